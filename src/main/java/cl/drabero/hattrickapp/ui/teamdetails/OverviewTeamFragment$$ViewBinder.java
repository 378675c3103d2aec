/*
 * ButterKnife binder for OverviewTeamFragment: bind finds each of the eight text views of the team
 * overview layout in source and stores it in the matching fragment field, and unbind sets all
 * eight fields back to null.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class OverviewTeamFragment$$ViewBinder<T extends OverviewTeamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the id is absent from the source,
   * and castView throws likewise when the found view is not a TextView. A layout change that drops
   * or retypes one of these ids therefore breaks binding at once rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name_manager, "field 'textNameManager'");
    target.textNameManager = finder.castView(view, R.id.text_name_manager, "field 'textNameManager'");
    view = finder.findRequiredView(source, R.id.text_name_stadium, "field 'textNameStadium'");
    target.textNameStadium = finder.castView(view, R.id.text_name_stadium, "field 'textNameStadium'");
    view = finder.findRequiredView(source, R.id.text_date_founded, "field 'textDateFounded'");
    target.textDateFounded = finder.castView(view, R.id.text_date_founded, "field 'textDateFounded'");
    view = finder.findRequiredView(source, R.id.text_fanclub_size, "field 'textFanclubSize'");
    target.textFanclubSize = finder.castView(view, R.id.text_fanclub_size, "field 'textFanclubSize'");
    view = finder.findRequiredView(source, R.id.text_undefeated_in_row, "field 'textUndefeatedInRow'");
    target.textUndefeatedInRow = finder.castView(view, R.id.text_undefeated_in_row, "field 'textUndefeatedInRow'");
    view = finder.findRequiredView(source, R.id.text_victories_in_row, "field 'textVictoriesInRow'");
    target.textVictoriesInRow = finder.castView(view, R.id.text_victories_in_row, "field 'textVictoriesInRow'");
    view = finder.findRequiredView(source, R.id.text_name_country, "field 'textNameCountry'");
    target.textNameCountry = finder.castView(view, R.id.text_name_country, "field 'textNameCountry'");
    view = finder.findRequiredView(source, R.id.text_name_region, "field 'textNameRegion'");
    target.textNameRegion = finder.castView(view, R.id.text_name_region, "field 'textNameRegion'");
  }

  /**
   * Clearing the fields drops the fragment's references to views of a destroyed layout; any
   * setText after this would hit a null field.
   */
  @Override public void unbind(T target) {
    target.textNameManager = null;
    target.textNameStadium = null;
    target.textDateFounded = null;
    target.textFanclubSize = null;
    target.textUndefeatedInRow = null;
    target.textVictoriesInRow = null;
    target.textNameCountry = null;
    target.textNameRegion = null;
  }
}
