/*
 * Shows a team's season record: a pie chart of wins, draws and losses, a line of coloured counts,
 * per-game goal averages, and clean-sheet and failed-to-score percentages. The chart is configured
 * once in onCreateView. Later, loadTeamLeagueStats sums home and away figures, hides the progress
 * bar, fills the text views and passes the totals to setData, which builds the slices and the
 * counts text. Nothing is drawn until loadTeamLeagueStats is called while isFragmentAlive holds.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.entity.TeamLeagueStats;
import cl.drabero.hattrickapp.ui.BaseFragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SeasonTeamFragment extends BaseFragment {

    @Bind(R.id.text_games_played)
    TextView textGamesPlayed;
    @Bind(R.id.text_goals_for) TextView textGoalsFor;
    @Bind(R.id.text_goals_conceded) TextView textGoalsConceded;
    @Bind(R.id.text_clean_sheet) TextView textCleanSheet;
    @Bind(R.id.text_fail_score) TextView textFailScore;

    @Bind(R.id.chart_games) PieChart chartGames;
    @Bind(R.id.progress_bar_stats) ProgressBar progressBarStats;

    private String homeTeamID;

    public static SeasonTeamFragment newInstance(String homeID) {
        SeasonTeamFragment seasonFragment = new SeasonTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_team_id", homeID);
        seasonFragment.setArguments(bundle);
        return seasonFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_season_team, container, false);
        ButterKnife.bind(this, view);
        homeTeamID = getArguments().getString("home_team_id");
        // Must come after ButterKnife.bind, since it uses the bound chartGames field.
        setupChartAttributes();
        return view;
    }

    private void setupChartAttributes()
    {
        chartGames.setTouchEnabled(false);
        chartGames.setNoDataText("");
        chartGames.setDescription("");
        chartGames.setDrawCenterText(true);
        chartGames.setDrawHoleEnabled(true);
        chartGames.setRotationAngle(0);
        chartGames.setRotationEnabled(false);
    }

    /**
     * Example: 40 goals for (23 home plus 17 away) over 12 games shows "3.3", and 5 clean sheets
     * (3 plus 2) give 500 / 12 = 41 in integer division, shown as "41%".
     */
    public void loadTeamLeagueStats(TeamLeagueStats teamLeagueStats) {
        if(isFragmentAlive()) {
            progressBarStats.setVisibility(View.GONE);
            setData(teamLeagueStats.getHomeGamesWin() + teamLeagueStats.getAwayGamesWin(),
                    teamLeagueStats.getHomeGamesDraw() + teamLeagueStats.getAwayGamesDraw(),
                    teamLeagueStats.getHomeGamesLost() + teamLeagueStats.getAwayGamesLost());

            DecimalFormat df = new DecimalFormat("#0.0");

            // This check keeps the integer percentage divisions from dividing by zero; with no
            // games, the texts fall back to fixed values.
            if(teamLeagueStats.getGamesPlayed() > 0) {
                // Casting the first summand to double makes the sum and the division floating
                // point, and DecimalFormat #0.0 then rounds the result to one decimal.
                textGoalsFor.setText("" + df.format(((double) teamLeagueStats.getGoalsForHome() + teamLeagueStats.getGoalsForAway())
                        / teamLeagueStats.getGamesPlayed()));
                textGoalsConceded.setText("" + df.format(((double) teamLeagueStats.getGoalsAgainstHome() + teamLeagueStats.getGoalsAgainstAway()) / teamLeagueStats.getGamesPlayed()));
                // Multiplication and division bind tighter than the string concatenation, so the
                // integer percentage is computed before % is appended.
                textCleanSheet.setText(((teamLeagueStats.getCleanSheetHome() + teamLeagueStats.getCleanSheetAway()) * 100) /
                        teamLeagueStats.getGamesPlayed() + "%");
                textFailScore.setText((((teamLeagueStats.getFailToScoreHome() + teamLeagueStats.getFailToScoreAway()) * 100) /
                        teamLeagueStats.getGamesPlayed()) + "%");
            } else {
                textGoalsFor.setText("0.0");
                textGoalsConceded.setText("0.0");
                textCleanSheet.setText("100%");
                textFailScore.setText("0%");
            }
        }
    }

    private void setData(int wins, int ties, int lost) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        String W = getString(R.string.W);
        String D = getString(R.string.D);
        String L = getString(R.string.L);

        // Only categories with a positive count get a slice. Entries, labels and colours are
        // appended in step, so the nth colour belongs to the nth slice, in the order losses, wins,
        // draws.
        if(lost > 0) {
            yVals1.add(new Entry(lost, 0));
            xVals.add(L);
            colors.add(getResources().getColor(R.color.color1));
        }
        if(wins >0) {
            yVals1.add(new Entry(wins, 1));
            xVals.add(W);
            colors.add(getResources().getColor(R.color.color2));
        }
        if(ties > 0) {
            yVals1.add(new Entry(ties, 2));
            xVals.add(D);
            colors.add(getResources().getColor(R.color.color3));
        }


        // The dataset label "Results" is not shown, because the legend is disabled further down.
        PieDataSet dataSet = new PieDataSet(yVals1, "Results");
        dataSet.setSliceSpace(2f);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new EmptyValueFormatter());
        data.setDrawValues(false);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        // Builds two HTML lines, with counts on top and the W, D, L labels beneath, in dark, mid
        // and light grey; the branches below only change the leading spacing and line breaks.
        String text = "&nbsp;&nbsp;<b><font color=#333333>" + wins + "</font>" +
                "&nbsp;&nbsp;<font color=#999999>" + ties +
                "</font>&nbsp;&nbsp;<font color=#DDDDDD>" + lost +"</font></b>"
                +
                "<br> <font color=#333333>&nbsp;" + W + "</font>  " +
                "<font color=#999999>&nbsp;"+ D + "</font>  " +
                "<font color=#DDDDDD>&nbsp;" + L + "</font> ";

        // Only the first matching branch applies: wins=12 uses the layout without leading spaces
        // even if ties also exceed 9, while wins=4 with ties=11 adds a leading line break.
        if(wins > 9){
            text = "<b><font color=#333333>" + wins + "</font>" +
                    "&nbsp;&nbsp;<font color=#999999>" + ties +
                    "</font>&nbsp;&nbsp;<font color=#DDDDDD>" + lost +"</font></b>"
                    +
                    "<br><font color=#333333>&nbsp;"+ W + "</font>  " +
                    "<font color=#999999>&nbsp;"+ D + "</font>  " +
                    "<font color=#DDDDDD>&nbsp;"+ L +"</font> ";
        }
        else if(ties > 9) {
            text = "<b><br>&nbsp;&nbsp;<font color=#333333>" + wins + "</font>" +
                    "&nbsp;&nbsp;<font color=#999999>" + ties +
                    "</font>&nbsp;&nbsp;<font color=#DDDDDD>" + lost +"</font></b>"
                    +
                    "<br> <font color=#333333>&nbsp;"+ W + "</font> " +
                    " <font color=#999999>&nbsp;"+ D + "</font>  " +
                    "<font color=#DDDDDD>&nbsp;"+ L +"</font> ";
        }
        else if(lost > 9) {
            text = "<b><br>&nbsp;&nbsp;<font color=#333333>" + wins + "</font>" +
                    "&nbsp;&nbsp;<font color=#999999>" + ties +
                    "</font>&nbsp;&nbsp;<font color=#DDDDDD>" + lost +"</font></b>"
                    +
                    "<br> <font color=#333333>&nbsp;"+ W + "</font>  " +
                    "<font color=#999999>&nbsp;"+ D + "</font>  " +
                    "<font color=#DDDDDD>&nbsp;"+ L +"</font> ";
        }

        // The counts text goes into textGamesPlayed through Html.fromHtml, which turns the tags
        // and &nbsp; entities into styled text.
        textGamesPlayed.setText(Html.fromHtml(text));

        chartGames.setData(data);
        chartGames.setNoDataTextDescription("");
        chartGames.setUsePercentValues(false);
        chartGames.setDrawCenterText(true);
        chartGames.getLegend().setEnabled(false);
        // Clears any highlighted slice before redrawing, then animates both axes over 1500 ms.
        chartGames.highlightValues(null);
        chartGames.invalidate();
        chartGames.animateXY(1500, 1500);
    }

    /**
     * Returns an empty string for every value, so no numbers are printed on the slices.
     */
    public class EmptyValueFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "";
        }
    }

}
