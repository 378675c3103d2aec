/*
 * Copies the list view and the swipe-refresh layout from the inflated view into the fragment's
 * fields by id, casting each to the field's type; unbind clears both fields so the fragment holds
 * no views after teardown.
 */
package cl.drabero.hattrickapp.ui.livedetails.report;

import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class ReportMatchFragment$$ViewBinder<T extends cl.drabero.hattrickapp.ui.livedetails.report.ReportMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent.
    view = finder.findRequiredView(source, R.id.list_details, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_details, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.live_details_pulltorefresh_layout, "field 'mSwipeToRefresh'");
    target.mSwipeToRefresh = finder.castView(view, R.id.live_details_pulltorefresh_layout, "field 'mSwipeToRefresh'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSwipeToRefresh = null;
  }
}
