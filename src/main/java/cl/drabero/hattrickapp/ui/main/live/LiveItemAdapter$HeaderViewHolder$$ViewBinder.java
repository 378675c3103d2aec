/*
 * Wires the seven views of a match header row into a LiveItemAdapter.HeaderViewHolder. bind looks
 * each one up by id in the source view and stores it in the holder's field, and unbind clears the
 * same fields so the holder stops referencing the views.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.view.View;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

public class LiveItemAdapter$HeaderViewHolder$$ViewBinder<T extends LiveItemAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a header layout lacking one of these views fails
    // at bind time, and the quoted field name labels that failure.
    view = finder.findRequiredView(source, R.id.text_local_team_score, "field 'textLocalTeamScore'");
    target.textLocalTeamScore = finder.castView(view, R.id.text_local_team_score, "field 'textLocalTeamScore'");
    view = finder.findRequiredView(source, R.id.text_local_team_name, "field 'textLocalTeamName'");
    target.textLocalTeamName = finder.castView(view, R.id.text_local_team_name, "field 'textLocalTeamName'");
    view = finder.findRequiredView(source, R.id.text_away_team_score, "field 'textAwayTeamScore'");
    target.textAwayTeamScore = finder.castView(view, R.id.text_away_team_score, "field 'textAwayTeamScore'");
    view = finder.findRequiredView(source, R.id.text_away_team_name, "field 'textAwayTeamName'");
    target.textAwayTeamName = finder.castView(view, R.id.text_away_team_name, "field 'textAwayTeamName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.image_expandable, "field 'imageExpandable'");
    target.imageExpandable = finder.castView(view, R.id.image_expandable, "field 'imageExpandable'");
    // The live indicator is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.indicator_match_live, "field 'indicatorMatch'");
    target.indicatorMatch = view;
  }

  @Override public void unbind(T target) {
    target.textLocalTeamScore = null;
    target.textLocalTeamName = null;
    target.textAwayTeamScore = null;
    target.textAwayTeamName = null;
    target.textTime = null;
    target.imageExpandable = null;
    target.indicatorMatch = null;
  }
}
