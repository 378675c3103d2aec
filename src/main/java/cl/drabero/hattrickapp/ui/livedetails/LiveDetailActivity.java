/*
 * Shows the details of one match. The intent supplies both teams, the score, the match ID, a date,
 * the events and the source system, which fill the header and a pager of highlight, lineup and
 * rating tabs. onCreate starts asynchronous Hattrick API calls for both team badges and the
 * starting lineup; when the last event marks the match as over, it also fetches the final lineups
 * and match details. Each callback pushes its result into the matching tab through the pager
 * adapter. The header bell opens a dialog for the match's notification settings, kept in a local
 * match record that is created on first view.
 */
package cl.drabero.hattrickapp.ui.livedetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.matches.MatchDetails;
import cl.drabero.hattrickapp.network.responses.matches.lineup.MatchLineup;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.NationalTeamDetails;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.BaseActivity;
import cl.drabero.hattrickapp.ui.livedetails.highlight.HighlightMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.lineup.LineUpMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.rating.RatingMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.report.ReportMatchFragment;
import cl.drabero.hattrickapp.ui.main.dialogs.ChangeMatchNotificationsDialog;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;
import cl.drabero.hattrickapp.ui.teamdetails.TeamDetailActivity;
import cl.drabero.hattrickapp.utils.AnalyticsManager;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that handles all details from a specific live match
 *
 * @see android.app.Activity
 */
public class LiveDetailActivity extends BaseActivity implements View.OnClickListener, ReportMatchFragment.OnUpdateTimeListener {

    /**
     * Callbacks reach the tabs through getItem by position (1 highlights, 2 lineup, 3 ratings) and
     * skip the update while this is still null.
     */
    private LiveDetailsPagerAdapter liveDetailsPagerAdapter;
    /**
     * Events passed in the intent; the last one decides whether the match counts as over.
     */
    private ArrayList<Event> eventList = new ArrayList<>();
    private Date date = new Date();
    /**
     * IDs are kept as strings and parsed with Integer.parseInt wherever the API or a comparison
     * needs a number, so a non-numeric ID throws NumberFormatException there.
     */
    private String homeTeamID, awayTeamID, homeTeamScore, awayTeamScore, homeTeamName, awayTeamName, matchID, sourceSystem;
    /**
     * Local notification record for this match, set in fetchMatchById; it stays null when matchID
     * is empty.
     */
    private SimpleMatch simpleMatch;
    /**
     * Match time in epoch milliseconds, or -1 when the intent carries no date.
     */
    private long dateMilli;
    /**
     * When true, tapping a team shows a toast instead of opening team details.
     */
    private boolean nationalTeamMatch = false;

    @Bind(R.id.pager_tabs_match) ViewPager pager;
    @Bind(R.id.tabs) PagerSlidingTabStrip tabs;
    @Bind(R.id.image_away_team) ImageView imageBadgeAway;
    @Bind(R.id.image_local_team) ImageView imageBadgeHome;
    @Bind(R.id.image_back) ImageView imageBack;
    @Bind(R.id.image_turn_notifications) ImageView imageTurnNotifications;
    @Bind(R.id.text_time_details) TextView textTimeDetails;
    @Bind(R.id.text_local_team_name_details) TextView textLocalTeamName;
    @Bind(R.id.text_away_team_name_details) TextView textAwayTeamName;
    @Bind(R.id.text_score_details) TextView textScoreDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        // Binding must follow setContentView so the @Bind fields find their views; every later
        // line that touches those fields depends on it.
        ButterKnife.bind(this);
        AnalyticsManager.sendScreenView("LiveDetailActivity");
        // The API client is made ready before any of the fetches below are issued.
        HattrickApi.createApiIfIsNull(this.getApplicationContext());
        // Extras are read before the fetches because every call below uses the IDs, names and
        // source system they set.
        processIntentExtras();
        imageBack.setOnClickListener(this);
        imageBadgeHome.setOnClickListener(this);
        imageBadgeAway.setOnClickListener(this);
        imageTurnNotifications.setOnClickListener(this);
        // Each team's badge is shown at once from the local store, or later from an asynchronous
        // API call.
        fetchTeamById(homeTeamID);
        fetchTeamById(awayTeamID);

        if (Utils.checkNotNullOrEmpty(matchID)) {

            // A finished match also gets the final lineups of both teams and its ratings; the
            // starting lineup and the notification record are fetched in every case.
            if (checkIfMatchIsOver()) {
                fetchFinalLineup(matchID, homeTeamID, sourceSystem);
                fetchFinalLineup(matchID, awayTeamID, sourceSystem);
                fetchMatchDetails(Integer.parseInt(matchID), sourceSystem);
            }
            fetchStartingLineup(matchID);
            fetchMatchById();
        }

        textLocalTeamName.setText(homeTeamName);
        textLocalTeamName.setOnClickListener(this);
        textAwayTeamName.setText(awayTeamName);
        textAwayTeamName.setOnClickListener(this);
        // Example: scores "2" and "1" show as "2 : 1"; a missing score extra shows as "null".
        textScoreDetails.setText(homeTeamScore + " : " + awayTeamScore);

        // The pager is built last, after the calls are queued; their Retrofit callbacks run later
        // on the main thread and so find the adapter set.
        setupPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys the intent uses, so restored values line up with what
        // processIntentExtras reads.
        outState.putString("match_id", matchID);
        outState.putString("home_team_id", homeTeamID);
        outState.putString("away_team_id", awayTeamID);
        outState.putString("home_team_name", homeTeamName);
        outState.putString("away_team_name", awayTeamName);
        outState.putString("home_team_score", homeTeamScore);
        outState.putString("away_team_score", awayTeamScore);
        outState.putString("source_system", sourceSystem);
        outState.putLong("date", dateMilli);
        outState.putBoolean("national_team_match", nationalTeamMatch);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so restored values replace the fields but trigger no new
        // fetches or header updates.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            matchID = savedInstanceState.getString("match_id");
            homeTeamID = savedInstanceState.getString("home_team_id");
            awayTeamID = savedInstanceState.getString("away_team_id");
            homeTeamName = savedInstanceState.getString("home_team_name");
            awayTeamName = savedInstanceState.getString("away_team_name");
            homeTeamScore = savedInstanceState.getString("home_team_score");
            awayTeamScore = savedInstanceState.getString("away_team_score");
            sourceSystem = savedInstanceState.getString("source_system");
            // Falls back to the current dateMilli when the key is missing, then syncs date to that
            // value.
            dateMilli = savedInstanceState.getLong("date", dateMilli);
            if (date == null) {
                date = new Date();
            }
            date.setTime(dateMilli);
            nationalTeamMatch = savedInstanceState.getBoolean("national_team_match");
        }
    }

    /**
     * Handle intent extras
     */
    private void processIntentExtras() {
        // Missing string extras set their fields to null, and a missing events extra sets
        // eventList to null.
        Intent intent = getIntent();
        if (intent != null) {
            //Set all parameters
            eventList = (ArrayList<Event>) intent.getSerializableExtra("events");
            homeTeamID = intent.getStringExtra("home_team_id");
            awayTeamID = intent.getStringExtra("away_team_id");
            homeTeamName = intent.getStringExtra("home_team_name");
            awayTeamName = intent.getStringExtra("away_team_name");
            homeTeamScore = intent.getStringExtra("home_team_score");
            awayTeamScore = intent.getStringExtra("away_team_score");
            matchID = intent.getStringExtra("match_id");
            // When absent this is -1, so date becomes one millisecond before the epoch.
            dateMilli = intent.getLongExtra("date", -1);
            date.setTime(dateMilli);
            nationalTeamMatch = intent.getBooleanExtra("national_team_match", false);
            sourceSystem = intent.getStringExtra("source_system");
        }
    }

    /**
     * Create the pager with the match detail fragments and its tabs
     */
    private void setupPager() {

        // The adapter receives the events, date and IDs so each tab can build its own content.
        liveDetailsPagerAdapter = new LiveDetailsPagerAdapter(getSupportFragmentManager(), pager.getId(),
                getApplicationContext(), eventList, dateMilli, homeTeamID, awayTeamID, matchID);
        pager.setAdapter(liveDetailsPagerAdapter);

        // Converts 4dp to pixels for this screen; at a density of 2.0 that gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Keeps up to four pages on each side of the current one alive, so callbacks can load data
        // into tabs that are not on screen.
        pager.setOffscreenPageLimit(4);

        tabs.setViewPager(pager);
        tabs.setTextColorResource(android.R.color.white);
        tabs.setDividerColorResource(android.R.color.transparent);
        tabs.setShouldExpand(true);
        // Converts 13sp to pixels; with a scaled density of 2.0 that gives 26 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    @Override
    public void onUpdateTime(String time) {
        if (textTimeDetails != null) {
            textTimeDetails.setText(time);
        }
    }

    @Override
    public void onClick(View view) {
        // The badge and the name of each side lead to the same team screen.
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.image_turn_notifications:
                // The dialog edits simpleMatch, so it works on the record loaded by
                // fetchMatchById.
                ChangeMatchNotificationsDialog changeMatchSettingsDialog = new ChangeMatchNotificationsDialog(getApplicationContext(), new Dialog(LiveDetailActivity.this, R.style.Theme_Dialog), simpleMatch);
                changeMatchSettingsDialog.setupAndShow();
                break;
            case R.id.image_local_team:
            case R.id.text_local_team_name_details:
                startTeamDetailActivity(homeTeamID, homeTeamName);
                break;
            case R.id.image_away_team:
            case R.id.text_away_team_name_details:
                startTeamDetailActivity(awayTeamID, awayTeamName);
                break;
        }
    }

    /**
     * Check if this match is actually over
     *
     * @return return True or false based on the match status
     */
    private boolean checkIfMatchIsOver() {
        // Only the last event decides; when the list check fails, the match counts as not over.
        return Utils.checkListNotNullOrEmpty(eventList) && MatchUtils.checkIfMatchIsOver(eventList.get(eventList.size() - 1));
    }

    /**
     * Start team detail activity from one of the team passed & currently shown on the activity
     *
     * @param teamId   will be one of the parameters passed to this activity (home/away team ID)
     * @param teamName will be one of the parameters passed to this activity (home/away team Name)
     */
    private void startTeamDetailActivity(String teamId, String teamName) {
        // Both sides are passed under the home_team_* keys, so TeamDetailActivity reads the tapped
        // team from those keys.
        if (!nationalTeamMatch) {
            Intent intent = new Intent(LiveDetailActivity.this, TeamDetailActivity.class);
            intent.putExtra("home_team_id", teamId);
            intent.putExtra("home_team_name", teamName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (getApplicationContext() != null) {
                Toast.makeText(getApplicationContext(), getString(R.string.SOON_STATS), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Query team by ID & load if found locally, otherwise fetch it from the API and fall back to a national team
     *
     * @param teamID to query
     */
    private void fetchTeamById(final String teamID) {

        // A null or empty ID skips this team and leaves its badge as the layout set it.
        if (Utils.checkNotNullOrEmpty(teamID)) {
            TeamDetails team = TeamHelper.queryTeamById(getApplicationContext(), Integer.parseInt(teamID));

            if (team != null) {
                processTeamResponse(team);
            } else {
                // The team is not stored locally, so the API is asked and the badge is filled when
                // the callback runs.
                HattrickApi.fetchTeamDetailsById(Integer.parseInt(teamID),
                        new Callback<TeamDetails>() {
                            @Override
                            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                                if (response.isSuccessful()) {
                                    TeamDetails teamFromApi = response.body();
                                    teamFromApi.setupTeamById(Integer.parseInt(teamID));
                                    // Example: asking for 123 and getting back ID 123 shows that
                                    // team; getting a nonzero other ID shows the result of
                                    // generateSecondTeam instead; getting 0 falls back to the
                                    // national team endpoint.
                                    if (teamFromApi.getTeamID() != 0) {
                                        if (teamFromApi.getTeamID() == Integer.parseInt(teamID)) {
                                            processTeamResponse(teamFromApi);
                                        } else {
                                            processTeamResponse(teamFromApi.generateSecondTeam());
                                        }
                                    } else {
                                        fetchNationalTeam(teamID);
                                    }
                                }
                            }

                            // A failed request leaves the badge unchanged.
                            @Override
                            public void onFailure(Call<TeamDetails> call, Throwable t) {
                            }
                        });
            }
        }
    }

    /**
     * Populate match notification dialog & enable if should show notifications based on the retrieved object
     */
    private void fetchMatchById() {
        // Looks up the local record, inserts one for this match and both teams when it is missing,
        // then reads it back.
        simpleMatch = MatchHelper.queryMatchById(getApplicationContext(), matchID);
        if (simpleMatch == null) {
            MatchHelper.insertMatch(getApplicationContext(), matchID, homeTeamID, awayTeamID);
            simpleMatch = MatchHelper.queryMatchById(getApplicationContext(), matchID);
        }
        // If the second lookup also finds nothing, the bell keeps the visibility set in the
        // layout.
        if (simpleMatch != null) {
            imageTurnNotifications.setVisibility(View.VISIBLE);

            // The bell shows as off only when none of the four follow flags (cards, goals,
            // injuries, goal chances) is set.
            if (!simpleMatch.isFollowCards() && !simpleMatch.isFollowGoals() && !simpleMatch.isFollowInjuries() && !simpleMatch.isFollowGoalChances()) {
                imageTurnNotifications.setImageResource(R.drawable.ic_notifications_off);
            } else {
                imageTurnNotifications.setImageResource(R.drawable.ic_notifications_on);
            }
        }
    }

    /**
     * Get full details from a finished match and load its ratings
     *
     * @param matchID       of our selected match
     * @param sourceSystem, parameter passed to hattrick servers
     */
    private void fetchMatchDetails(int matchID, String sourceSystem) {
        HattrickApi.fetchMatchDetails(matchID, sourceSystem,
                new Callback<MatchDetails>() {
                    @Override
                    public void onResponse(Call<MatchDetails> call, Response<MatchDetails> response) {
                        // Ratings load only for a body with a non-empty finished date.
                        if (response.isSuccessful()) {
                            MatchDetails liveMatch = response.body();
                            if (liveMatch != null && Utils.checkNotNullOrEmpty(liveMatch.getFinishedDate())) {
                                // Position 3 is the ratings tab; the cast throws if the adapter
                                // puts a different fragment there.
                                if (liveDetailsPagerAdapter != null) {
                                    ((RatingMatchFragment) liveDetailsPagerAdapter.getItem(3)).loadRating(liveMatch);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchDetails> call, Throwable t) {
                        System.out.println("call: " + call);
                    }
                });
    }

    /**
     * Fill view with given team parameter
     *
     * @param team to query and show data
     */
    private void processTeamResponse(TeamDetails team) {

        // Picasso rejects an empty path but treats null as no image and shows the placeholder, so
        // an empty logo URL is turned into null first.
        final String probablyNullStringURL = team.getLogoURL();
        if (probablyNullStringURL != null) {
            if (probablyNullStringURL.isEmpty()) {
                team.setLogoURL(null);
            }
        }

        // The logo goes to the home or away badge by matching the team ID, and a team matching
        // neither is not shown; both team IDs must parse as integers here.
        if (team.getTeamID() == Integer.parseInt(homeTeamID)) {
            Picasso.with(this)
                    .load(team.getLogoURL())
                    .placeholder(R.drawable.ic_no_badge)
                    .into(imageBadgeHome);
        } else if (team.getTeamID() == Integer.parseInt(awayTeamID)) {
            Picasso.with(this)
                    .load(team.getLogoURL())
                    .placeholder(R.drawable.ic_no_badge)
                    .into(imageBadgeAway);
        }
    }

    /**
     * Show a national team instead a club team (different model)
     *
     * @param nationalTeam is our NationalTeam object that will be inflated
     */
    private void processNationalTeamResponse(NationalTeamDetails nationalTeam) {

        // Same handling as processTeamResponse, applied to the national team model and its own
        // logo accessors.
        final String probablyNullStringURL = nationalTeam.getLogoUrl();
        if (probablyNullStringURL != null) {
            if (probablyNullStringURL.isEmpty()) {
                nationalTeam.setLogoUrl(null);
            }
        }

        if (nationalTeam.getTeamID() == Integer.parseInt(homeTeamID)) {
            Picasso.with(this)
                    .load(nationalTeam.getLogoUrl())
                    .placeholder(R.drawable.ic_no_badge)
                    .into(imageBadgeHome);
        } else if (nationalTeam.getTeamID() == Integer.parseInt(awayTeamID)) {
            Picasso.with(this)
                    .load(nationalTeam.getLogoUrl())
                    .placeholder(R.drawable.ic_no_badge)
                    .into(imageBadgeAway);
        }
    }

    /**
     * Fetch national team details for the given team ID and show them if found
     *
     * @param teamID we want to query
     */
    private void fetchNationalTeam(final String teamID) {
        // Reached only when the club lookup returned team ID 0.
        HattrickApi.fetchNationalTeamDetails(Integer.parseInt(teamID), new Callback<NationalTeamDetails>() {
            @Override
            public void onResponse(Call<NationalTeamDetails> call, Response<NationalTeamDetails> response) {
                if (response.isSuccessful()) {
                    NationalTeamDetails fetchedNationalTeam = response.body();
                    // A team ID of 0 counts as no team and leaves the badge unchanged.
                    if (fetchedNationalTeam != null && fetchedNationalTeam.getTeamID() != 0) {
                        processNationalTeamResponse(fetchedNationalTeam);
                    }
                }
            }

            @Override
            public void onFailure(Call<NationalTeamDetails> call, Throwable t) {
            }
        });
    }

    /**
     * Fetch the starting players of a live match and load them into the highlight tab, and into the lineup tab
     * while the match is not over
     *
     * @param matchID to query lineup
     */
    private void fetchStartingLineup(final String matchID) {
        // The highlight tab always gets the starting players, but the lineup tab gets them only
        // while the match is not over, because fetchFinalLineup fills it for a finished match.
        HattrickApi.fetchLiveMatchWithLineup(Integer.parseInt(matchID),
                new Callback<Live>() {
                    @Override
                    public void onResponse(Call<Live> call, Response<Live> response) {
                        if (response.isSuccessful()) {
                            Live liveWithLineup = response.body();
                            if (liveWithLineup != null && Utils.checkListNotNullOrEmpty(liveWithLineup.getMatchList())) {
                                if (liveDetailsPagerAdapter != null) {
                                    // Dates are fixed before the players are read, in the same way
                                    // NextEventService does with the live list.
                                    liveWithLineup.fixMatchesDate();
                                    ((HighlightMatchFragment) liveDetailsPagerAdapter.getItem(1)).loadPlayers(liveWithLineup.getHomePlayersFromMatchId(matchID),
                                            liveWithLineup.getAwayPlayersFromMatchId(matchID));

                                    if (!checkIfMatchIsOver()) {
                                        ((LineUpMatchFragment) liveDetailsPagerAdapter.getItem(2)).loadPlayers(
                                                liveWithLineup.getHomePlayersFromMatchId(matchID),
                                                liveWithLineup.getAwayPlayersFromMatchId(matchID)
                                                , false);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Live> call, Throwable t) {

                    }
                });
    }

    /**
     * Query match lineup with 2 of the most important parameters (matchID & teamID)
     *
     * @param matchID       to query
     * @param teamID        of one of the teams in the match
     * @param sourceSysytem is a parameter that needs to be passed to hattrick servers
     */
    private void fetchFinalLineup(final String matchID, final String teamID, final String sourceSysytem) {
        // Called once per team, so the two responses arrive independently and in any order.
        HattrickApi.fetchMatchLineup(Integer.parseInt(matchID), Integer.parseInt(teamID), sourceSysytem,
                new Callback<MatchLineup>() {
                    @Override
                    public void onResponse(Call<MatchLineup> call, Response<MatchLineup> response) {
                        if (response.isSuccessful()) {
                            MatchLineup matchLineup = response.body();
                            // Nothing loads unless the lineup is non-empty, the adapter exists and
                            // both IDs are present.
                            if (matchLineup != null && liveDetailsPagerAdapter != null &&
                                    Utils.checkNotNullOrEmpty(teamID) && Utils.checkNotNullOrEmpty(homeTeamID) &&
                                    Utils.checkListNotNullOrEmpty(matchLineup.getLineup())) {

                                // A response for the home team ID fills the home side; any other
                                // ID fills the away side.
                                if (teamID.contentEquals(homeTeamID)) {
                                    ((LineUpMatchFragment) liveDetailsPagerAdapter.getItem(2)).loadHomePlayers(matchLineup.getLineup());
                                } else {
                                    ((LineUpMatchFragment) liveDetailsPagerAdapter.getItem(2)).loadAwayPlayers(matchLineup.getLineup());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchLineup> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Hands the launching intent back unchanged as an OK result to the caller, then closes the
        // activity.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
