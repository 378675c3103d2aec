/*
 * ButterKnife binder for SeasonTeamFragment: bind looks up the five statistic text views, the pie
 * chart and the progress bar in source and stores each in its fragment field; unbind nulls the
 * same seven fields.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;

import com.github.mikephil.charting.charts.PieChart;

public class SeasonTeamFragment$$ViewBinder<T extends SeasonTeamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is missing, and each castView throws when the view is
   * not the field's type, such as chart_games not being a PieChart.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_games_played, "field 'textGamesPlayed'");
    target.textGamesPlayed = finder.castView(view, R.id.text_games_played, "field 'textGamesPlayed'");
    view = finder.findRequiredView(source, R.id.text_goals_for, "field 'textGoalsFor'");
    target.textGoalsFor = finder.castView(view, R.id.text_goals_for, "field 'textGoalsFor'");
    view = finder.findRequiredView(source, R.id.text_goals_conceded, "field 'textGoalsConceded'");
    target.textGoalsConceded = finder.castView(view, R.id.text_goals_conceded, "field 'textGoalsConceded'");
    view = finder.findRequiredView(source, R.id.text_clean_sheet, "field 'textCleanSheet'");
    target.textCleanSheet = finder.castView(view, R.id.text_clean_sheet, "field 'textCleanSheet'");
    view = finder.findRequiredView(source, R.id.text_fail_score, "field 'textFailScore'");
    target.textFailScore = finder.castView(view, R.id.text_fail_score, "field 'textFailScore'");
    view = finder.findRequiredView(source, R.id.chart_games, "field 'chartGames'");
    target.chartGames = finder.castView(view, R.id.chart_games, "field 'chartGames'");
    view = finder.findRequiredView(source, R.id.progress_bar_stats, "field 'progressBarStats'");
    target.progressBarStats = finder.castView(view, R.id.progress_bar_stats, "field 'progressBarStats'");
  }

  /**
   * After this the fragment holds no view references, so callers must not touch these fields until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.textGamesPlayed = null;
    target.textGoalsFor = null;
    target.textGoalsConceded = null;
    target.textCleanSheet = null;
    target.textFailScore = null;
    target.chartGames = null;
    target.progressBarStats = null;
  }
}
