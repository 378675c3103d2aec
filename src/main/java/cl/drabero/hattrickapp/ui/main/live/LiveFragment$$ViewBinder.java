/*
 * Connects the six view fields of a LiveFragment to the views in its inflated layout, and clears
 * them again. bind looks up each view by resource id through the ButterKnife finder, then casts it
 * to the field's type. unbind nulls the same six fields, so the fragment keeps no references to
 * its views after teardown.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fetches the view from source, and castView
    // assigns it to the matching field. The quoted text only names the field in the error raised
    // when the view is absent.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.floating_action_add_matches, "field 'floatingActionsMenuAddMatches'");
    target.floatingActionsMenuAddMatches = finder.castView(view, R.id.floating_action_add_matches, "field 'floatingActionsMenuAddMatches'");
    view = finder.findRequiredView(source, R.id.action_add_match_id, "field 'buttonAddMatchById'");
    target.buttonAddMatchById = finder.castView(view, R.id.action_add_match_id, "field 'buttonAddMatchById'");
    view = finder.findRequiredView(source, R.id.action_add_my_league, "field 'buttonAddLeagueMatches'");
    target.buttonAddLeagueMatches = finder.castView(view, R.id.action_add_my_league, "field 'buttonAddLeagueMatches'");
    view = finder.findRequiredView(source, R.id.layout_empty_add_matches, "field 'layoutEmptyAddMatches'");
    target.layoutEmptyAddMatches = finder.castView(view, R.id.layout_empty_add_matches, "field 'layoutEmptyAddMatches'");
    view = finder.findRequiredView(source, R.id.layout_live_swipe_refresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = finder.castView(view, R.id.layout_live_swipe_refresh, "field 'swipeToRefresh'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.floatingActionsMenuAddMatches = null;
    target.buttonAddMatchById = null;
    target.buttonAddLeagueMatches = null;
    target.layoutEmptyAddMatches = null;
    target.swipeToRefresh = null;
  }
}
