/*
 * Connects LiveDetailActivity's annotated view fields to the views of its layout. bind looks up
 * each required view by resource ID in the source and casts it to the field's type, and unbind
 * clears the same ten fields. The quoted field descriptions appear only in the error ButterKnife
 * raises when a view is missing or has the wrong type, so bind fails at once if the layout lacks
 * any of these IDs. bind needs the layout already set, which the activity does by calling
 * ButterKnife.bind right after setContentView.
 */
package cl.drabero.hattrickapp.ui.livedetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

import com.astuetz.PagerSlidingTabStrip;

public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup; a type mismatch surfaces in castView rather than
    // at the assignment.
    View view;
    view = finder.findRequiredView(source, R.id.pager_tabs_match, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_tabs_match, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.image_away_team, "field 'imageBadgeAway'");
    target.imageBadgeAway = finder.castView(view, R.id.image_away_team, "field 'imageBadgeAway'");
    view = finder.findRequiredView(source, R.id.image_local_team, "field 'imageBadgeHome'");
    target.imageBadgeHome = finder.castView(view, R.id.image_local_team, "field 'imageBadgeHome'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_turn_notifications, "field 'imageTurnNotifications'");
    target.imageTurnNotifications = finder.castView(view, R.id.image_turn_notifications, "field 'imageTurnNotifications'");
    view = finder.findRequiredView(source, R.id.text_time_details, "field 'textTimeDetails'");
    target.textTimeDetails = finder.castView(view, R.id.text_time_details, "field 'textTimeDetails'");
    view = finder.findRequiredView(source, R.id.text_local_team_name_details, "field 'textLocalTeamName'");
    target.textLocalTeamName = finder.castView(view, R.id.text_local_team_name_details, "field 'textLocalTeamName'");
    view = finder.findRequiredView(source, R.id.text_away_team_name_details, "field 'textAwayTeamName'");
    target.textAwayTeamName = finder.castView(view, R.id.text_away_team_name_details, "field 'textAwayTeamName'");
    view = finder.findRequiredView(source, R.id.text_score_details, "field 'textScoreDetails'");
    target.textScoreDetails = finder.castView(view, R.id.text_score_details, "field 'textScoreDetails'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; any use of them after unbind
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.tabs = null;
    target.imageBadgeAway = null;
    target.imageBadgeHome = null;
    target.imageBack = null;
    target.imageTurnNotifications = null;
    target.textTimeDetails = null;
    target.textLocalTeamName = null;
    target.textAwayTeamName = null;
    target.textScoreDetails = null;
  }
}
