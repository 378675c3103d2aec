/*
 * Binds the event row's four views (event text, minute, action icon and background layout) into a
 * LiveItemAdapter.ViewHolder by id, and nulls those fields again in unbind.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class LiveItemAdapter$ViewHolder$$ViewBinder<T extends LiveItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_event, "field 'textEvent'");
    target.textEvent = finder.castView(view, R.id.text_event, "field 'textEvent'");
    view = finder.findRequiredView(source, R.id.text_minute, "field 'textMinute'");
    target.textMinute = finder.castView(view, R.id.text_minute, "field 'textMinute'");
    view = finder.findRequiredView(source, R.id.image_action, "field 'imageAction'");
    target.imageAction = finder.castView(view, R.id.image_action, "field 'imageAction'");
    // castView assigns the found view to the RelativeLayout field, so a layout whose
    // layout_last_event is another view type fails here rather than later in getChildView.
    view = finder.findRequiredView(source, R.id.layout_last_event, "field 'layoutLastEvent'");
    target.layoutLastEvent = finder.castView(view, R.id.layout_last_event, "field 'layoutLastEvent'");
  }

  @Override public void unbind(T target) {
    target.textEvent = null;
    target.textMinute = null;
    target.imageAction = null;
    target.layoutLastEvent = null;
  }
}
