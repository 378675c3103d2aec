/*
 * Binds the teams screen's views into TeamsFragment and clears them again. bind looks up each of
 * the seven view ids in the source, casts the view to the type of the matching field and assigns
 * it. unbind sets the same seven fields back to null. The fragment must therefore not use these
 * fields before bind runs or after unbind runs.
 */
package cl.drabero.hattrickapp.ui.main.teams;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class TeamsFragment$$ViewBinder<T extends cl.drabero.hattrickapp.ui.main.teams.TeamsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the quoted field when an id is missing from
   * the inflated layout, so a layout without any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_empty_add_teams, "field 'layoutEmptyAddTeams'");
    target.layoutEmptyAddTeams = finder.castView(view, R.id.layout_empty_add_teams, "field 'layoutEmptyAddTeams'");
    view = finder.findRequiredView(source, R.id.floating_action_add_teams, "field 'floatingActionsMenuAddTeams'");
    target.floatingActionsMenuAddTeams = finder.castView(view, R.id.floating_action_add_teams, "field 'floatingActionsMenuAddTeams'");
    view = finder.findRequiredView(source, R.id.action_add_team_id, "field 'buttonAddTeamById'");
    target.buttonAddTeamById = finder.castView(view, R.id.action_add_team_id, "field 'buttonAddTeamById'");
    view = finder.findRequiredView(source, R.id.action_add_team_name, "field 'buttonAddTeamByName'");
    target.buttonAddTeamByName = finder.castView(view, R.id.action_add_team_name, "field 'buttonAddTeamByName'");
    view = finder.findRequiredView(source, R.id.action_add_my_league, "field 'buttonAddMyLeague'");
    target.buttonAddMyLeague = finder.castView(view, R.id.action_add_my_league, "field 'buttonAddMyLeague'");
    view = finder.findRequiredView(source, R.id.action_add_national_team, "field 'buttonAddNationalTeam'");
    target.buttonAddNationalTeam = finder.castView(view, R.id.action_add_national_team, "field 'buttonAddNationalTeam'");
    view = finder.findRequiredView(source, R.id.listview_teams, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview_teams, "field 'listview'");
  }

  /**
   * Nulling every bound field lets the fragment's null checks in checkIfMenuIsOpen and closeMenu
   * tell that the views are gone.
   */
  @Override public void unbind(T target) {
    target.layoutEmptyAddTeams = null;
    target.floatingActionsMenuAddTeams = null;
    target.buttonAddTeamById = null;
    target.buttonAddTeamByName = null;
    target.buttonAddMyLeague = null;
    target.buttonAddNationalTeam = null;
    target.listview = null;
  }
}
