/*
 * Shows the user's followed live matches in an expandable list and keeps that list in step with
 * the server. A fetch runs when the view is created and on each pull-to-refresh. Its result passes
 * through processLiveResponse into responseFromLiveTask, which updates matchesLive, alarms, shared
 * preferences and the adapter. Matches are added by match id via SearchMatchByIdEvent, from the
 * league fixture, or from a TeamAddedEvent, and each successful add triggers a full refetch rather
 * than a local insert. A long press asks to remove a match, and live-update broadcasts replace the
 * list directly. matchesLive, isRefreshing and the single progress dialog are shared by all these
 * callbacks.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.broadcast.LiveUpdateReceiver;
import cl.drabero.hattrickapp.events.BusProvider;
import cl.drabero.hattrickapp.events.SearchMatchByIdEvent;
import cl.drabero.hattrickapp.events.TeamAddedEvent;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.SimpleResponse;
import cl.drabero.hattrickapp.network.responses.league.LeagueFixture;
import cl.drabero.hattrickapp.network.responses.league.MatchFixture;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.matches.Match;
import cl.drabero.hattrickapp.network.responses.matches.MatchesResponse;
import cl.drabero.hattrickapp.ui.BaseFragment;
import cl.drabero.hattrickapp.ui.livedetails.LiveDetailActivity;
import cl.drabero.hattrickapp.ui.main.dialogs.SearchByIdDialog;
import cl.drabero.hattrickapp.utils.AnalyticsManager;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, long-click and match-selection listener, so the menu buttons, the list
 * and the adapter all call back into this instance.
 */
public class LiveFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemLongClickListener,
        LiveItemAdapter.OnLiveMatchSelectedListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it runs,
     * which is why the receiver and the delayed runnables check views and the adapter before use.
     */
    @Bind(R.id.list)
    ExpandableListView listView;
    @Bind(R.id.floating_action_add_matches)
    FloatingActionsMenu floatingActionsMenuAddMatches;
    @Bind(R.id.action_add_match_id)
    FloatingActionButton buttonAddMatchById;
    @Bind(R.id.action_add_my_league)
    FloatingActionButton buttonAddLeagueMatches;

    @Bind(R.id.layout_empty_add_matches)
    RelativeLayout layoutEmptyAddMatches;

    @Bind(R.id.layout_live_swipe_refresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * Created lazily and reused by showProgressDialog. The add-match callbacks close it through
     * Utils.dismissProgressDialog, so every add flow shares this one dialog.
     */
    private ProgressDialog progressDialog;

    private LiveItemAdapter liveMatchesAdapter;

    /**
     * Created with no looper argument, so they post to the looper of the thread that constructs
     * the fragment. onDestroy removes everything still queued on either one.
     */
    private Handler updateAdapterHandler = new Handler();
    private Handler expandListViewHandler = new Handler();

    /**
     * The list the adapter shows. It is replaced wholesale on full reloads, deletes and
     * broadcasts, appended to in addMatch mode, and searched so that an already followed match is
     * not added twice.
     */
    private ArrayList<MatchLive> matchesLive = new ArrayList<>();

    /**
     * True while a pull-to-refresh fetch is in flight, so repeated pulls do not start another
     * request. Each completion path of fetchLiveMatches clears it, including the error and failure
     * paths.
     */
    private boolean isRefreshing = false;

    /**
     * Applies match lists pushed by broadcast. It ignores updates that arrive before the adapter
     * and swipe layout exist, and updates that are null or empty, so an empty broadcast never
     * clears the screen.
     */
    private LiveUpdateReceiver liveUpdateReceiver = new LiveUpdateReceiver() {
        @Override
        public void liveMatchesUpdated(ArrayList<MatchLive> matchesUpdated) {
            if (liveMatchesAdapter == null || swipeToRefresh == null) {
                return;
            }
            if (!Utils.checkListNotNullOrEmpty(matchesUpdated)) {
                return;
            }
            // Fewer than two matches keeps the add-matches prompt visible beside the list. For
            // example, one match shows it and two hide it; responseFromLiveTask uses the same
            // threshold.
            if (matchesUpdated.size() < 2) {
                layoutEmptyAddMatches.setVisibility(View.VISIBLE);
            } else {
                layoutEmptyAddMatches.setVisibility(View.GONE);
            }
            // The broadcast list replaces the local one as given, without the MatchUtils
            // filtering, alarms or shared-preference save that responseFromLiveTask performs.
            matchesLive = matchesUpdated;
            swipeToRefresh.setRefreshing(false);
            liveMatchesAdapter.setMatches(matchesLive);
            liveMatchesAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The arguments bundle is empty, but setting it means getArguments returns a bundle rather
     * than null.
     */
    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        Bundle extras = new Bundle();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live, container, false);
        // Binding must come first; setupSwipeToRefresh and setupListView dereference the bound
        // views.
        ButterKnife.bind(this, v);

        setupSwipeToRefresh();
        setupListView();

        buttonAddMatchById.setOnClickListener(this);
        buttonAddLeagueMatches.setOnClickListener(this);

        // This is the first load. The spinner was already switched on in setupSwipeToRefresh and
        // is switched off when this fetch resolves.
        fetchLiveMatches();

        // Runs updateAdapter once now; it then reposts itself every 60 seconds until onDestroy
        // clears the handler.
        updateAdapterEveryMinute();

        return v;
    }

    private void setupSwipeToRefresh() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a refresh is already in flight is ignored instead of issuing a
                // second request.
                if (!isRefreshing) {
                    initRefresh();
                }
            }
        });
        // The margin dimension is converted to whole pixels by truncation and moves the spinner's
        // end position down by that amount.
        int topMargin = (int) getResources().getDimension(R.dimen.margin_swipe_to_refresh);
        swipeToRefresh.setProgressViewOffset(false, 0, topMargin);
        // Shows the spinner at once because onCreateView starts the first fetch right after this
        // setup.
        swipeToRefresh.setRefreshing(true);
        swipeToRefresh.setColorSchemeResources(R.color.colorHattrick, R.color.colorHattrick);
    }

    private void setupListView() {
        // The adapter gets the application context rather than the activity, and this fragment as
        // its selection listener.
        liveMatchesAdapter = new LiveItemAdapter(getActivity().getApplicationContext(), this);
        listView.setAdapter(liveMatchesAdapter);
        listView.setOnItemLongClickListener(LiveFragment.this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Pull-to-refresh is re-enabled only when the list rests at its top, checked once
                // scrolling stops. Anywhere else it is disabled, so a downward drag scrolls the
                // list instead of refreshing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isViewAtTop()) {
                        swipeToRefresh.setEnabled(true);
                    } else {
                        swipeToRefresh.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id is a packed position. Only group rows open the removal dialog and consume the
        // press; any other row type returns false.
        int itemType = ExpandableListView.getPackedPositionType(id);
        if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(id);
            for (int i=0; i < matchesLive.size(); i++) {
                // Looks for the followed match whose id string equals the group position written
                // in decimal; for example, group 3 matches an id of "3". The first hit opens the
                // dialog, and true is returned even when nothing matches.
                if (matchesLive.get(i).getMatchID().contentEquals(""+groupPosition)) {
                    MatchLive matchLive = matchesLive.get(i);
                    showRemoveMatchDialog(matchLive.getMatchID(), matchLive.getHomeTeamName(),
                            matchLive.getAwayTeamName());
                    break;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Starts the repeating refresh by running the runnable directly once instead of posting it.
     */
    void updateAdapterEveryMinute() {
        updateAdapter.run();
    }

    /**
     * Re-notifies the adapter every minute even without new data, so its rows are redrawn. It then
     * schedules itself again on updateAdapterHandler with a 60,000 ms delay, and onDestroy stops
     * the loop by clearing that handler's queue.
     */
    Runnable updateAdapter = new Runnable() {
        @Override
        public void run() {
            if (liveMatchesAdapter != null)
                liveMatchesAdapter.notifyDataSetChanged();

            updateAdapterHandler.postDelayed(updateAdapter, 60000);
        }
    };

    private boolean isViewAtTop() {
        // An empty list counts as being at the top. Otherwise the first visible child's top edge
        // must sit exactly at offset 0.
        return (listView.getChildCount() == 0) || (listView.getChildAt(0).getTop() == 0);
    }

    void showRemoveMatchDialog(final String idMatch, String teamHome, String teamAway) {
        // Asks for confirmation with both team names in the message. Only the positive button
        // deletes; cancel has a null listener, so it just closes the dialog.
        Utils.showMaterialAlertDialog(getActivity(),
                getString(R.string.REMOVE_MATCH),
                getString(R.string.STOP_FOLLOWING_MATCH, teamHome, teamAway),
                getString(R.string.REMOVE),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The analytics event is sent before the delete request, so it records the
                        // user's choice whatever the server answers.
                        AnalyticsManager.sendEvent("LiveFragment", "action_delete_match", "");
                        deleteLiveMatch(idMatch);
                    }
                }, getString(android.R.string.cancel), null);
    }

    /**
     * Marks the refresh as user-started so onRefresh ignores repeats until a fetch outcome clears
     * the flag.
     */
    public void initRefresh() {
        isRefreshing = true;
        fetchLiveMatches();
    }

    @Override
    public void onMatchSelected(MatchLive matchLive) {
        // Packs the match into extras for LiveDetailActivity. The activity is started through the
        // hosting activity with request code 1, so the result goes to the activity's
        // onActivityResult, not to this fragment's.
        Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
        intent.putExtra("home_team_name", matchLive.getHomeTeamName());
        intent.putExtra("away_team_name", matchLive.getAwayTeamName());
        intent.putExtra("home_team_id", matchLive.getHomeTeamID());
        intent.putExtra("away_team_id", matchLive.getAwayTeamID());
        intent.putExtra("match_id", matchLive.getMatchID());
        intent.putExtra("home_team_score", matchLive.getHomeGoals());
        intent.putExtra("away_team_score", matchLive.getAwayGoals());
        intent.putExtra("events", matchLive.getEventList());
        intent.putExtra("date", matchLive.getMatchDateFormatted().getTime());
        // A null or empty source system falls back to "hattrick", so the detail screen always
        // receives a value.
        if (matchLive.getSourceSystem() != null && !matchLive.getSourceSystem().isEmpty()) {
            intent.putExtra("source_system", matchLive.getSourceSystem());
        } else {
            intent.putExtra("source_system", "hattrick");
        }
        // The home team id must parse as an int, or parseInt throws. Only the home side decides
        // the national-team flag, and the extra is left out rather than set to false when it does
        // not apply.
        int teamId = Integer.parseInt(matchLive.getHomeTeamID());
        if (Utils.isNationalTeam(teamId)) {
            intent.putExtra("national_team_match", true);
        }
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View view) {
        // Collapses the menu before either action, so it closes whichever button was tapped.
        floatingActionsMenuAddMatches.collapse();
        switch (view.getId()) {
            case R.id.action_add_match_id:
                // The search dialog is built with the application context and a themed Dialog tied
                // to the activity.
                SearchByIdDialog searchByIdDialog = new SearchByIdDialog(getActivity()
                        .getApplicationContext(), new Dialog(getActivity(), R.style.Theme_Dialog),
                        false);
                searchByIdDialog.setupAndShow();
                break;
            case R.id.action_add_my_league:
                // The progress dialog is shown first; the fixture callbacks, or the addLiveMatch
                // callbacks they start, are what dismiss it.
                showProgressDialog(getString(R.string.ADDING_LEAGUE_MATCHES));
                AnalyticsManager.sendEvent("LiveFragment", "action_league_matches", "");
                fetchLeagueFixture();
                break;
        }
    }

    /**
     * Fetches the user's league fixture, narrows it with MatchUtils.filterFourUpcomingMatches, and
     * starts an add request for each match that MatchUtils.checkIfAddNewMatch reports as not yet
     * followed.
     */
    private void fetchLeagueFixture() {
        HattrickApi.fetchMyLeagueFixture(new Callback<LeagueFixture>() {
            @Override
            public void onResponse(Call<LeagueFixture> call, Response<LeagueFixture> response) {
                // Stops when the fragment is no longer alive, before any view or activity is
                // touched.
                if (!isFragmentAlive()) {
                    return;
                }
                if (response.isSuccessful()) {
                    LeagueFixture leagueFixture = response.body();
                    if (leagueFixture != null && leagueFixture.getMatches() != null
                            && !leagueFixture.getMatches().isEmpty()) {
                        ArrayList<MatchFixture> upcomingMatches = MatchUtils.
                                filterFourUpcomingMatches(leagueFixture.getMatches());
                        // When matches are added, the dialog is dismissed in addLiveMatch's
                        // response; when all are already listed, here.
                        if (upcomingMatches.size() > 0) {
                            boolean added = false;
                            // Each new match starts its own addLiveMatch request, and each
                            // response dismisses the shared dialog and refetches the list. With
                            // three new matches, the list is therefore fetched three times.
                            for (int i=0; i < upcomingMatches.size(); i++) {
                                if (MatchUtils.checkIfAddNewMatch(
                                        upcomingMatches.get(i).getMatchID(), matchesLive)) {
                                    addLiveMatch(upcomingMatches.get(i).getMatchID(), null);
                                    added = true;
                                }
                            }
                            if (!added) {
                                Utils.dismissProgressDialog(progressDialog);
                            }
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "No upcoming matches",
                                    Toast.LENGTH_LONG).show();
                            Utils.dismissProgressDialog(progressDialog);
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "No upcoming matches",
                                Toast.LENGTH_LONG).show();
                        Utils.dismissProgressDialog(progressDialog);
                    }
                } else {
                    // A non-success HTTP status only closes the dialog, with no message shown.
                    Utils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<LeagueFixture> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows the generic error.
                Utils.dismissProgressDialog(progressDialog);
                Utils.showGenericError(getActivity());
            }
        });
    }

    private void fetchLiveMatches() {
        // Success goes through processLiveResponse. An error status or a failure only resets the
        // refresh flag and the spinner, leaving the current list on screen.
        HattrickApi.fetchLive(new Callback<Live>() {
            @Override
            public void onResponse(Call<Live> call, Response<Live> response) {
                if (response.isSuccessful()) {
                    processLiveResponse(response.body());
                } else {
                    isRefreshing = false;
                    swipeToRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<Live> call, Throwable t) {
                isRefreshing = false;
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * On success the whole live list is fetched again, not merged from this response. The dialog
     * is dismissed on any response, successful or not, and on a failure, which shows an error.
     */
    private void addLiveMatch(final String matchID, final String sourceSystem) {
        // matchID must be numeric because it is parsed to an int before the request. A null
        // sourceSystem is handed to the API call as is, which the id search and league flows both
        // do.
        HattrickApi.addLiveMatchByIdUsingSourceSystem(Integer.parseInt(matchID), sourceSystem,
                new Callback<Live>() {
            @Override
            public void onResponse(Call<Live> call, Response<Live> response) {
                Utils.dismissProgressDialog(progressDialog);
                System.out.println("matchID: " + matchID + "  sourceSystem: " + sourceSystem);
                if (response.isSuccessful()) {
                    fetchLiveMatches();
                }
            }

            @Override
            public void onFailure(Call<Live> call, Throwable t) {
                Utils.dismissProgressDialog(progressDialog);
                Utils.showGenericError(getActivity());
            }
        });
    }

    /**
     * A non-empty list has its dates fixed, is merged in replace mode (addMatch false) and its
     * groups are expanded. A null body or an empty list switches the screen to the empty
     * placeholder.
     */
    private void processLiveResponse(Live live) {
        if (live != null && Utils.checkListNotNullOrEmpty(live.getMatchList())) {
            // Dates are fixed before the list is handed on, so the filtering, alarms and saved
            // copy all see the fixed values.
            live.fixMatchesDate();
            responseFromLiveTask(live, false);
            expandAllMatchesAfterOneSecond();
        } else {
            loadEmptyMatchesPlaceholder();
        }
    }

    private void expandAllMatchesAfterOneSecond() {
        // Runs after a one-second delay and rechecks the list view and adapter when it runs, since
        // either may be gone by then. The group count is read on each pass, and onDestroy removes
        // a pending run.
        Runnable r = new Runnable() {
            public void run() {
                if (listView != null && liveMatchesAdapter != null && liveMatchesAdapter.getGroupCount() > 0) {
                    for(int i=0; i < liveMatchesAdapter.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                }
            }
        };
        expandListViewHandler.postDelayed(r, 1000);
    }

    private void deleteLiveMatch(final String matchId) {
        // The id must parse as an int. The local cleanup happens only after the server confirms
        // the delete.
        HattrickApi.deleteLiveMatchById(Integer.parseInt(matchId),
                new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call,
                                   Response<SimpleResponse> response) {
                if (!isFragmentAlive()) {
                    return;
                }
                if (response.isSuccessful()) {
                    SimpleResponse simpleResponse = response.body();
                    // A success status whose body carries a non-empty error still counts as a
                    // failure, while a null body counts as a success.
                    if (simpleResponse != null
                            && Utils.checkNotNullOrEmpty(simpleResponse.getError())) {
                        Utils.showGenericError(getActivity().getApplicationContext());
                    } else {
                        if (Utils.checkNotNullOrEmpty(matchId))
                            MatchHelper.deleteMatch(getActivity().getApplicationContext(), matchId);
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.MATCH_REMOVED), Toast.LENGTH_LONG).show();
                        // Builds a new list without every entry whose id equals matchId, rather
                        // than removing in place. For example, ids 10, 20 and 30 minus 20 leave 10
                        // and 30.
                        ArrayList<MatchLive> newMatchesLive = new ArrayList<>();
                        for(int i=0; i < matchesLive.size(); i++) {
                            if (!matchId.contentEquals(matchesLive.get(i).getMatchID())) {
                                newMatchesLive.add(matchesLive.get(i));
                            }
                        }

                        // The prompt is only shown here, never hidden, because removing a match
                        // cannot raise the count to two or more.
                        if (newMatchesLive.size() < 2) {
                            layoutEmptyAddMatches.setVisibility(View.VISIBLE);
                        }

                        matchesLive = newMatchesLive;
                        // Adapter and shared preferences receive the same new list, so the saved
                        // copy matches the screen.
                        liveMatchesAdapter.setMatches(matchesLive);
                        liveMatchesAdapter.notifyDataSetChanged();
                        MatchUtils.saveLiveMatchesOnSharedPreferences(getActivity().getApplicationContext(),
                                matchesLive);
                    }
                } else {
                    // A non-success status shows the generic error and leaves the list unchanged.
                    Utils.showGenericError(getActivity().getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Utils.showGenericError(getActivity());
            }
        });
    }

    private void fetchMatchesByTeamId(int teamId) {
        // Looks up a team's matches and handles the first one whose status is not "FINISHED". The
        // method returns at that match whether or not it was added, so later unfinished matches
        // are never considered.
        HattrickApi.fetchMatches(teamId, new Callback<MatchesResponse>() {
            @Override
            public void onResponse(Call<MatchesResponse> call,
                                   Response<MatchesResponse> response) {
                if (!isFragmentAlive()) {
                    return;
                }

                if (response.isSuccessful()) {
                    MatchesResponse matchesResponse = response.body();
                    if (matchesResponse != null && matchesResponse.getMatchList() != null
                            && !matchesResponse.getMatchList().isEmpty()) {
                        for (Match match : matchesResponse.getMatchList()) {
                            // getStatus must not be null here, since contentEquals is called on
                            // it.
                            if (!match.getStatus().contentEquals("FINISHED")) {
                                // Only a match not already in matchesLive is sent to addLiveMatch,
                                // along with its own source system.
                                if (MatchUtils.checkIfAddNewMatch(match.getMatchID(), matchesLive)) {
                                    addLiveMatch(match.getMatchID(), match.getSourceSystem());
                                }
                                return;
                            }
                        }
                    } else {
                        Utils.dismissProgressDialog(progressDialog);
                    }
                } else {
                    Utils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<MatchesResponse> call, Throwable t) {
                // A failure shows the generic error.
                Utils.showGenericError(getActivity());
            }
        });
    }

    /**
     * Handles a fetched list. It always clears isRefreshing but touches the UI only while the
     * fragment is alive. With addMatch true, the matches returned by MatchUtils.addNewMatches are
     * appended to the current list; with false, the list is rebuilt from MatchUtils.filterMatches,
     * which also receives the old list. Either way, alarms and shared preferences are refreshed
     * before the adapter.
     */
    public void responseFromLiveTask(Live result, boolean addMatch) {
        isRefreshing = false;
        if (isFragmentAlive()) {
            if (result != null) {
                if (Utils.checkListNotNullOrEmpty(result.getMatchList())) {
                    Log.v("LiveFragment", "Success GetLiveMatchTask");
                    // Uses the same threshold as the broadcast receiver: a single match keeps the
                    // add-matches prompt visible.
                    if (result.getMatchList().size() <= 1) {
                        layoutEmptyAddMatches.setVisibility(View.VISIBLE);
                    } else {
                        layoutEmptyAddMatches.setVisibility(View.GONE);
                    }
                    if (addMatch) {
                        matchesLive.addAll(MatchUtils.addNewMatches(result.getMatchList(),
                                matchesLive));
                    } else {
                        // Wrapping the result in a new ArrayList means matchesLive is never the
                        // same list object that MatchUtils returned.
                        matchesLive = new ArrayList<>(MatchUtils.filterMatches(
                                getActivity().getApplicationContext(),
                                result.getMatchList(), matchesLive));
                    }
                    MatchUtils.createAlarmForNextEvent(getActivity(), matchesLive);
                    MatchUtils.saveLiveMatchesOnSharedPreferences(getActivity(), matchesLive);
                    swipeToRefresh.setRefreshing(false);
                    liveMatchesAdapter.setMatches(matchesLive);
                    liveMatchesAdapter.notifyDataSetChanged();
                } else {
                    Log.v("LiveFragment", "Empty GetLiveMatchTask");
                    loadEmptyMatchesPlaceholder();
                }
            } else {
                // A null result keeps the old list, shows the prompt only if the adapter holds
                // nothing, and reports a generic error.
                Log.v("LiveFragment", "Error GetLiveMatchTask");
                swipeToRefresh.setRefreshing(false);
                if (liveMatchesAdapter.getMatches() == null ||
                        liveMatchesAdapter.getMatches().isEmpty()) {
                    layoutEmptyAddMatches.setVisibility(View.VISIBLE);
                }
                Utils.showGenericError(getActivity().getApplicationContext());
            }
        }
    }

    /**
     * Resets the refresh flag and spinner and shows the prompt over a fresh empty adapter list;
     * matchesLive itself is not changed here.
     */
    private void loadEmptyMatchesPlaceholder() {
        isRefreshing = false;
        layoutEmptyAddMatches.setVisibility(View.VISIBLE);
        swipeToRefresh.setRefreshing(false);
        liveMatchesAdapter.setMatches(new ArrayList<MatchLive>());
        liveMatchesAdapter.notifyDataSetChanged();
    }

    /**
     * Bus events arrive only while the fragment is registered, which is between onResume and
     * onPause.
     */
    @Subscribe
    public void onTeamAddedEvent(TeamAddedEvent event) {
        fetchMatchesByTeamId(event.getTeamId());
    }

    @Subscribe
    public void onSearchMatchByIdEvent(SearchMatchByIdEvent event) {
        // Compares the requested id with every followed match id as strings. A duplicate is
        // dropped silently, with no dialog or request.
        boolean isAlreadyAdded = false;
        String idMatch = event.getMatchId();
        for (int i=0; i < matchesLive.size(); i++) {
            if (idMatch.contentEquals(""+matchesLive.get(i).getMatchID())) {
                isAlreadyAdded = true;
            }
        }

        if (!isAlreadyAdded) {
            AnalyticsManager.sendEvent("LiveFragment", "action_add_match_id", "");
            showProgressDialog(getString(R.string.ADDING_NEW_MATCH));
            // Adds without a source system; on success the whole list is fetched again.
            addLiveMatch(idMatch, null);
        }
    }

    private void showProgressDialog(String message) {
        // Reuses one dialog across adds. It cannot be cancelled, so the user waits for a callback
        // to dismiss it, and the progress and maximum are reset on each show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for bus events and for live-update broadcasts each time the fragment resumes.
        BusProvider.getInstance().register(this);
        IntentFilter intentFilter = new IntentFilter("cl.example.hattrickapp.LIVE_UPDATE");
        getActivity().registerReceiver(liveUpdateReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the bus is unregistered here; the broadcast receiver stays registered until
        // onDestroy.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, then stops the minute loop and any pending group expansion by
        // clearing both handlers' queues.
        getActivity().unregisterReceiver(liveUpdateReceiver);
        if (updateAdapterHandler != null)
            updateAdapterHandler.removeCallbacksAndMessages(null);
        if (expandListViewHandler != null)
            expandListViewHandler.removeCallbacksAndMessages(null);

        if (updateAdapter != null)
            updateAdapter = null;
    }

    public boolean checkIfMenuIsOpen() {
        // Null-checked because the menu field is only bound once the view has been created.
        return floatingActionsMenuAddMatches != null && floatingActionsMenuAddMatches.isExpanded();
    }

    public void closeMenu() {
        // Safe to call before the view exists; it does nothing until the menu is bound.
        if (floatingActionsMenuAddMatches != null) {
            floatingActionsMenuAddMatches.collapse();
        }
    }
}
