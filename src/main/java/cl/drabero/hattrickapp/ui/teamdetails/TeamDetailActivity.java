/*
 * Shows one team's header (badge, name, division and notification icon) above a tabbed pager, and
 * fills both from a stored row or from the network. onCreate reads the team ID and name from the
 * intent, builds the pager and starts a loader on the team table. onLoadFinished chooses a path: a
 * stored team is shown shortly afterwards and then refreshed from the network, keeping its follow
 * setting; any other team is fetched as not followed. processTeamInfo is where both paths end: it
 * sets teamDetails, the header and the icon's action, then hands the team to page 0 and requests
 * the fixture for page 1 and the table for page 2. teamDetails is the shared state that the follow
 * and notification dialogs change and save.
 */
package cl.drabero.hattrickapp.ui.teamdetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.database.TeamTable;
import cl.drabero.hattrickapp.entity.TeamLeagueStats;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.league.LeagueDetails;
import cl.drabero.hattrickapp.network.responses.league.LeagueFixture;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;
import cl.drabero.hattrickapp.utils.AnalyticsManager;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamDetailActivity extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    @Bind(R.id.image_team_details)
    ImageView imageBadgeHome;
    @Bind(R.id.text_team_name_details)
    TextView textNameTeamDetails;
    @Bind(R.id.text_team_division_details)
    TextView textDivisionTeamDetails;
    @Bind(R.id.image_turn_notifications)
    ImageView imageTurnNotifications;
    @Bind(R.id.pager_tabs_team_details)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Created along with the activity on the main thread, so the tasks it posts run there.
     */
    private Handler handler = new Handler();
    /**
     * homeTeamID must be numeric text, because several paths pass it to Integer.parseInt, which
     * throws for null or non-numeric values.
     */
    private String homeTeamID;
    private String homeTeamName;
    /**
     * Null until the loader or processTeamInfo sets it; while null, the notification toggle and
     * the follow tap do nothing.
     */
    private TeamDetails teamDetails;
    private TeamDetailsPagerAdapter teamDetailsPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);
        ButterKnife.bind(this);
        // Runs before the name text, the pager and the loader, all of which read homeTeamID or
        // homeTeamName.
        handleIntent();
        AnalyticsManager.sendScreenView("TeamDetailActivity");

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // processTeamInfo replaces this listener with the follow dialog when the team is not
        // stored locally.
        imageTurnNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnNotifications();
            }
        });

        textNameTeamDetails.setText(homeTeamName);

        setupViewPager();
        getSupportLoaderManager().initLoader(0, null, this);
    }

    private void handleIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            homeTeamID = intent.getStringExtra("home_team_id");
            homeTeamName = intent.getStringExtra("home_team_name");
        }
    }

    private void setupViewPager() {
        // The casts elsewhere expect page 0 to be an OverviewTeamFragment, page 1 a
        // SeasonTeamFragment and page 2 a TableTeamFragment.
        teamDetailsPagerAdapter =
                new TeamDetailsPagerAdapter(getSupportFragmentManager(), mViewPager, getApplicationContext(), homeTeamID);
        mViewPager.setAdapter(teamDetailsPagerAdapter);
        tabs.setViewPager(mViewPager);
        tabs.setTextColorResource(R.color.white);
        tabs.setDividerColorResource(R.color.colorTransparent);
        tabs.setShouldExpand(true);
        // 13 sp and 4 dp are converted to pixels for the current display; at a density of 2 with
        // default font scale, they become 26 px and 8 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mViewPager.setPageMargin(pageMargin);
        // Pages up to four places away from the current one are kept alive instead of being
        // destroyed.
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * The dialog offers the opposite of the current followEverything value. Confirming sets all
     * four follow flags together, saves them through TeamHelper.updateTeam with 0 for off or 1 for
     * on, and switches the icon. Cancel has a null listener and changes nothing.
     */
    private void turnNotifications() {
        if (teamDetails != null) {
            if (teamDetails.isFollowEverything()) {
                Utils.showMaterialAlertDialog(this, getString(R.string.TURN_OFF_NOTIFICATION_TITLE),
                        getString(R.string.TURN_OFF_NOTIFICATION_PARAGRAPH),
                        getString(R.string.TURN_OFF),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                teamDetails.setFollowEverything(false);
                                teamDetails.setFollowCards(false);
                                teamDetails.setFollowGoals(false);
                                teamDetails.setFollowInjuries(false);
                                TeamHelper.updateTeam(TeamDetailActivity.this, teamDetails, 0);
                                imageTurnNotifications.setImageResource(R.drawable.ic_notifications_off);
                                AnalyticsManager.sendEvent("TeamDetailActivity", "action_turn_off_notifications", "");
                            }
                        }, getString(android.R.string.cancel), null
                );
            } else {
                Utils.showMaterialAlertDialog(this, getString(R.string.TURN_ON_NOTIFICATION_TITLE),
                        getString(R.string.TURN_ON_NOTIFICATION_PARAGRAPH),
                        getString(R.string.TURN_ON),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                teamDetails.setFollowEverything(true);
                                teamDetails.setFollowCards(true);
                                teamDetails.setFollowGoals(true);
                                teamDetails.setFollowInjuries(true);
                                TeamHelper.updateTeam(TeamDetailActivity.this, teamDetails, 1);
                                imageTurnNotifications.setImageResource(R.drawable.ic_notifications_on);
                                AnalyticsManager.sendEvent("TeamDetailActivity", "action_turn_on_notifications","");
                            }
                        }, getString(android.R.string.cancel), null
                );
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Queries TeamTable for rows whose team_id equals homeTeamID, with all columns and default
        // order.
        return new CursorLoader(this, TeamTable.CONTENT_URI,
                null,
                "team_id=?",
                new String[]{homeTeamID},
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A team counts as stored only if the cursor has a row that TeamHelper can convert; in
        // every other case it is fetched as a new team and the icon stays hidden until
        // processTeamInfo shows it.
        if (loader != null && cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            teamDetails = TeamHelper.convertCursorToTeam(cursor);
            if (teamDetails != null) {
                showTeamInfo();
                fetchAndUpdateFollowedTeam();
            } else {
                fetchNewTeam();
                imageTurnNotifications.setVisibility(View.GONE);
            }
        } else {
            fetchNewTeam();
            imageTurnNotifications.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Runs processTeamInfo on the stored teamDetails 100 ms later through the handler, treating
     * the team as followed.
     */
    private void showTeamInfo() {
        Runnable showInfoTask = new Runnable() {
            @Override
            public void run() {
                processTeamInfo(teamDetails, true);
            }
        };
        handler.postDelayed(showInfoTask, 100);
    }

    private void fetchNewTeam() {
        // A response is used only if it succeeded, has a body, and setupTeamById leaves a team ID
        // equal to the requested one; that team is then shown as not followed. A successful call
        // with no body, or a failed call, shows the generic error, while an unsuccessful response
        // shows nothing.
        HattrickApi.fetchTeamDetailsById(Integer.parseInt(homeTeamID), new Callback<TeamDetails>() {
            @Override
            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                if (response.isSuccessful()) {
                    TeamDetails teamDetailsResponse = response.body();
                    if (teamDetailsResponse != null) {
                        teamDetailsResponse.setupTeamById(Integer.parseInt(homeTeamID));
                        if (teamDetailsResponse.getTeamID() == Integer.parseInt(homeTeamID)) {
                            processTeamInfo(teamDetailsResponse, false);
                        }
                    } else {
                        Utils.showGenericError(TeamDetailActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamDetails> call, Throwable t) {
                Utils.showGenericError(TeamDetailActivity.this);
            }
        });
    }

    private void fetchAndUpdateFollowedTeam() {
        HattrickApi.fetchTeamDetailsById(Integer.parseInt(homeTeamID), new Callback<TeamDetails>() {
            @Override
            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                TeamDetails freshTeam = response.body();
                // Both the body and the stored teamDetails are required, because the follow
                // setting is copied from the stored one.
                if (response.isSuccessful() && freshTeam != null && teamDetails != null) {
                    freshTeam.setupTeamById(Integer.parseInt(homeTeamID));
                    // The fresh details are shown with the follow state stored for this team.
                    if (freshTeam.getTeamID() == Integer.parseInt(homeTeamID)) {
                        freshTeam.setFollowEverything(teamDetails.isFollowEverything());
                        processTeamInfo(freshTeam, true);
                    }
                }
            }

            // Failures are ignored, and the stored details stay on screen.
            @Override
            public void onFailure(Call<TeamDetails> call, Throwable t) {

            }
        });
    }

    /**
     * An empty logo URL is turned into null because Picasso rejects an empty path but shows the
     * placeholder for a null one.
     */
    private void processTeamInfo(TeamDetails team, boolean isFollowed) {
        if (team != null) {
            if (team.getLogoURL() != null &&
                    team.getLogoURL().isEmpty()) {
                team.setLogoURL(null);
            }
            Picasso.with(this)
                    .load(team.getLogoURL())
                    .placeholder(R.drawable.ic_no_badge)
                    .into(imageBadgeHome);
            // A team with ID 0 or league unit ID 0 only gets its badge, and everything else stays
            // as it was; for team 123 in unit 456 the code goes on and requests fixture 456 and
            // table "456".
            if (team.getTeamID() != 0 &&
                    team.getLeagueLevelUnitID() != 0) {
                teamDetails = team;
                textNameTeamDetails.setText(team.getTeamName());
                textDivisionTeamDetails.setText(team.getLeagueLevelUnitName());
                imageTurnNotifications.setVisibility(View.VISIBLE);
                if (isFollowed) {
                    if (team.isFollowEverything()) {
                        imageTurnNotifications.setImageResource(R.drawable.ic_notifications_on);
                    } else {
                        imageTurnNotifications.setImageResource(R.drawable.ic_notifications_off);
                    }
                } else {
                    // A team that is not followed shows a star, and tapping it opens
                    // followTeamDialog instead of the notification toggle.
                    imageTurnNotifications.setImageResource(R.drawable.ic_star_outline);
                    imageTurnNotifications.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (teamDetails != null) {
                                followTeamDialog();
                            }
                        }
                    });
                }
                fetchLeagueFixture(team.getLeagueLevelUnitID(), team.getTeamID());
                fetchLeagueTableById(team.getLeagueLevelUnitID() + "");
                if (teamDetailsPagerAdapter != null) {
                    OverviewTeamFragment overviewFragment = (OverviewTeamFragment) teamDetailsPagerAdapter.getItem(0);
                    overviewFragment.loadTeamDetails(team);
                }
            }
        }
    }

    /**
     * Builds the team's season stats from the league matches through MatchUtils and hands them to
     * page 1. Unsuccessful responses, empty bodies, null match lists and failures are ignored.
     */
    private void fetchLeagueFixture(int leagueID, final int teamID) {
        HattrickApi.fetchLeagueFixtureById(leagueID, new Callback<LeagueFixture>() {
            @Override
            public void onResponse(Call<LeagueFixture> call, Response<LeagueFixture> response) {
                if (response.isSuccessful()) {
                    LeagueFixture leagueFixture = response.body();
                    if (leagueFixture != null) {
                        if (leagueFixture.getMatches() != null) {
                            TeamLeagueStats teamLeagueStats = MatchUtils.buildTeamStatsBasedOnMatches(leagueFixture.getMatches(), teamID);
                            if (teamDetailsPagerAdapter != null) {
                                SeasonTeamFragment seasonFragment = (SeasonTeamFragment) teamDetailsPagerAdapter.getItem(1);
                                seasonFragment.loadTeamLeagueStats(teamLeagueStats);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LeagueFixture> call, Throwable t) {

            }
        });
    }

    /**
     * Confirming turns on all four follow flags, inserts the team through TeamHelper.insertTeam
     * and shows the notifications-on icon. It also rebinds the icon's click to turnNotifications,
     * so the next tap toggles notifications instead of following again.
     */
    private void followTeamDialog() {
        Utils.showMaterialAlertDialog(this, getString(R.string.FOLLOW_TEAM_TITLE),
                getString(R.string.FOLLOW_TEAM_PARAGRAPH),
                getString(R.string.FOLLOW),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AnalyticsManager.sendEvent("TeamDetailActivity", "action_follow_new_team", "");

                teamDetails.setFollowEverything(true);
                teamDetails.setFollowInjuries(true);
                teamDetails.setFollowGoals(true);
                teamDetails.setFollowCards(true);
                TeamHelper.insertTeam(getApplicationContext(), teamDetails, false);
                imageTurnNotifications.setImageResource(R.drawable.ic_notifications_on);
                imageTurnNotifications.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnNotifications();
                    }
                });
            }
        }, getString(android.R.string.cancel), null
        );
    }

    /**
     * The ID arrives as text and is parsed back to an int. Only a successful response with a
     * non-empty team list reaches page 2; anything else leaves that page as it was.
     */
    private void fetchLeagueTableById(String leagueID) {
        HattrickApi.fetchLeagueById(Integer.parseInt(leagueID), new Callback<LeagueDetails>() {
            @Override
            public void onResponse(Call<LeagueDetails> call, Response<LeagueDetails> response) {
                if (response.isSuccessful()) {
                    LeagueDetails leagueDetails = response.body();
                    if (leagueDetails != null &&
                            leagueDetails.getTeams() != null &&
                            !leagueDetails.getTeams().isEmpty()) {
                        if (teamDetailsPagerAdapter != null) {
                            TableTeamFragment tableFragment = (TableTeamFragment) teamDetailsPagerAdapter.getItem(2);
                            tableFragment.loadTeamsTable(leagueDetails.getTeams());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LeagueDetails> call, Throwable t) {

            }
        });
    }
}
