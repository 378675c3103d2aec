/*
 * Connects the highlight fragment to its layout. bind looks up the list and the progress bar by
 * resource ID, each of them required, and stores them cast into the fragment's fields. unbind
 * clears both fields so the fragment no longer holds the views.
 */
package cl.drabero.hattrickapp.ui.livedetails.highlight;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class HighlightMatchFragment$$ViewBinder<T extends HighlightMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_highlights, "field 'highlightList'");
    target.highlightList = finder.castView(view, R.id.list_highlights, "field 'highlightList'");
    view = finder.findRequiredView(source, R.id.progress_bar_highlights, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_highlights, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.highlightList = null;
    target.progressBar = null;
  }
}
