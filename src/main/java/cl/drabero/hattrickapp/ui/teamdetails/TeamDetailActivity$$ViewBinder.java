/*
 * Binds TeamDetailActivity's six views. bind finds each id as a required view, casts it to the
 * field's type and assigns it, so a layout that lacks any of these ids makes bind throw. unbind
 * sets all six fields to null.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class TeamDetailActivity$$ViewBinder<T extends TeamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_team_details, "field 'imageBadgeHome'");
        target.imageBadgeHome = finder.castView(view, R.id.image_team_details, "field 'imageBadgeHome'");
        view = finder.findRequiredView(source, R.id.text_team_name_details, "field 'textNameTeamDetails'");
        target.textNameTeamDetails = finder.castView(view, R.id.text_team_name_details, "field 'textNameTeamDetails'");
        view = finder.findRequiredView(source, R.id.text_team_division_details, "field 'textDivisionTeamDetails'");
        target.textDivisionTeamDetails = finder.castView(view, R.id.text_team_division_details, "field 'textDivisionTeamDetails'");
        view = finder.findRequiredView(source, R.id.image_turn_notifications, "field 'imageTurnNotifications'");
        target.imageTurnNotifications = finder.castView(view, R.id.image_turn_notifications, "field 'imageTurnNotifications'");
        view = finder.findRequiredView(source, R.id.pager_tabs_team_details, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager_tabs_team_details, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    }

    /**
     * After this the activity holds no references to these views, and any use of the fields throws
     * a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.imageBadgeHome = null;
        target.textNameTeamDetails = null;
        target.textDivisionTeamDetails = null;
        target.imageTurnNotifications = null;
        target.mViewPager = null;
        target.tabs = null;
    }
}
