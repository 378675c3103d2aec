/*
 * Lists the teams the user follows, read from the local team table by a cursor loader, and lets
 * the user add teams by id, by name, from their own league or as their country's national team, or
 * remove one with a long press. Add requests come from the floating menu or from bus events, which
 * are received only while the fragment is resumed. They end in fetchTeamById or fetchNationalTeam,
 * which store new teams through TeamHelper and post TeamAddedEvent. Retrofit callbacks share the
 * single progressDialog field, which points at whichever dialog showProgressDialog created last.
 */
package cl.drabero.hattrickapp.ui.main.teams;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.database.TeamTable;
import cl.drabero.hattrickapp.events.AddSeveralTeamsEvent;
import cl.drabero.hattrickapp.events.BusProvider;
import cl.drabero.hattrickapp.events.SearchTeamByIdEvent;
import cl.drabero.hattrickapp.events.SearchTeamByNameEvent;
import cl.drabero.hattrickapp.events.TeamAddedEvent;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.league.LeagueDetails;
import cl.drabero.hattrickapp.network.responses.league.TeamLeague;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.AllNationalTeams;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.NationalTeamDetails;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.SimpleNationalTeam;
import cl.drabero.hattrickapp.network.responses.search.Result;
import cl.drabero.hattrickapp.network.responses.search.SearchResponse;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.BaseFragment;
import cl.drabero.hattrickapp.ui.main.dialogs.SearchByIdDialog;
import cl.drabero.hattrickapp.ui.main.dialogs.SearchByNameDialog;
import cl.drabero.hattrickapp.ui.main.dialogs.TeamsToFollowDialog;
import cl.drabero.hattrickapp.ui.teamdetails.TeamDetailActivity;
import cl.drabero.hattrickapp.utils.AnalyticsManager;
import cl.drabero.hattrickapp.utils.Utils;

import com.crashlytics.android.Crashlytics;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * The position of each name fixes the cursor indices read elsewhere: index 1 is team_id, 2 is
     * team_name and 5 is owner, so reordering this array changes what onItemClick, onItemLongClick
     * and fetchMatchesFromFollowedTeams read.
     */
    private static final String[] TEAM_COLUMNS = {
            "team._id",
            "team_id",
            "team_name",
            "logo_url",
            "fetched_date",
            "owner",
            "primary_team"
    };

    /**
     * These views are assigned by the generated ViewBinder in ButterKnife.bind and are null before
     * that call.
     */
    @Bind(R.id.layout_empty_add_teams)
    RelativeLayout layoutEmptyAddTeams;
    @Bind(R.id.floating_action_add_teams)
    FloatingActionsMenu floatingActionsMenuAddTeams;
    @Bind(R.id.action_add_team_id)
    FloatingActionButton buttonAddTeamById;
    @Bind(R.id.action_add_team_name)
    FloatingActionButton buttonAddTeamByName;
    @Bind(R.id.action_add_my_league)
    FloatingActionButton buttonAddMyLeague;
    @Bind(R.id.action_add_national_team)
    FloatingActionButton buttonAddNationalTeam;
    @Bind(R.id.listview_teams)
    ListView listview;

    /**
     * Replaced on every showProgressDialog call; each callback dismisses whatever dialog this
     * field holds when the reply arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Created with a null cursor and filled later by onLoadFinished.
     */
    private TeamItemAdapter teamItemAdapter;

    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The own team is requested here on every view creation, with no progress dialog, and is
        // stored when it arrives.
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        ButterKnife.bind(this, view);

        teamItemAdapter = new TeamItemAdapter(getActivity(), null, 0);
        listview.setAdapter(teamItemAdapter);

        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);

        buttonAddTeamById.setOnClickListener(this);
        buttonAddTeamByName.setOnClickListener(this);
        buttonAddMyLeague.setOnClickListener(this);
        buttonAddNationalTeam.setOnClickListener(this);

        fetchMyTeamDetails();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means the @Subscribe handlers below
        // run only while the fragment is resumed.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onSearchByNameEvent(SearchTeamByNameEvent event) {
        showProgressDialog(getString(R.string.SEARCHING_TEAM));
        AnalyticsManager.sendEvent("TeamsFragment", "action_add_team_name", "");
        // The name is trimmed before searching, so surrounding spaces typed in the dialog do not
        // affect the keyword.
        searchByName(event.getTeamName().trim());
    }

    @Subscribe
    public void onSearchTeamByIdEvent(SearchTeamByIdEvent event) {
        showProgressDialog(getString(R.string.ADDING_NEW_TEAM));
        AnalyticsManager.sendEvent("TeamsFragment", "action_add_team_id", "");
        // The id string is trimmed and then parsed as an integer inside fetchTeamById, so it must
        // hold only decimal digits after trimming.
        fetchTeamById(event.getTeamId().trim());
    }

    @Subscribe
    public void onAddSeveralTeamsEvent(AddSeveralTeamsEvent event) {
        // Search results take priority: when the event carries search teams, the check list is
        // read against them; otherwise it is read against the league team list. Each checked index
        // starts its own fetchTeamById. For example, with checks [true, false, true], teams 0 and
        // 2 are requested, and each reply dismisses the shared dialog.
        if (event.getSearchTeams() != null && event.getSearchTeams().size() > 0) {
            showProgressDialog(getString(R.string.ADDING_NEW_TEAM));
            for (int i = 0; i < event.getCheckList().size(); i++) {
                if (event.getCheckList().get(i)) {
                    fetchTeamById(event.getSearchTeams().get(i).getResultID().trim());
                }
            }
        } else if (event.getCheckList().size() > 0) {
            showProgressDialog(getString(R.string.ADDING_LEAGUE_TEAMS));
            for (int i = 0; i < event.getCheckList().size(); i++) {
                if (event.getCheckList().get(i)) {
                    fetchTeamById(event.getTeamList().get(i).getTeamID().trim());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Collapsing first closes the menu whichever button was pressed, including ids the switch
        // ignores.
        floatingActionsMenuAddTeams.collapse();

        switch (view.getId()) {
            case R.id.action_add_team_id:
                final SearchByIdDialog searchByIdDialog = new SearchByIdDialog(
                        getActivity().getApplicationContext(),
                        new Dialog(getActivity(), R.style.Theme_Dialog), true);
                searchByIdDialog.setupAndShow();
                break;
            case R.id.action_add_team_name:
                final SearchByNameDialog searchByNameDialog = new SearchByNameDialog(
                        getActivity().getApplicationContext(),
                        new Dialog(getActivity(), R.style.Theme_Dialog));
                searchByNameDialog.setupAndShow();
                break;
            case R.id.action_add_my_league:
                showProgressDialog(getString(R.string.GETTING_LEAGUE_TEAMS));
                AnalyticsManager.sendEvent("TeamsFragment", "action_add_teams_my_league", "");
                fetchMyLeagueTable();
                break;
            case R.id.action_add_national_team:
                AnalyticsManager.sendEvent("TeamsFragment", "action_add_national_team", "");
                // A country id above zero read from stored data skips one request; otherwise the
                // user's team details are fetched first to learn the country.
                int ownCountryId = TeamHelper.queryOwnCountryId(getActivity().getApplicationContext());
                showProgressDialog(getString(R.string.ADDING_NEW_TEAM));
                if (ownCountryId > 0) {
                    fetchAllNationalTeams(ownCountryId);
                } else fetchMyTeamsForKnowMyCountry();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor teamCursor = (Cursor) listview.getItemAtPosition(position);
        // Column 1 is team_id and column 2 is team_name, in the order given by TEAM_COLUMNS.
        int teamId = teamCursor.getInt(1);
        String teamName = teamCursor.getString(2);

        // National teams get only a toast; other teams open the detail screen with the id passed
        // as a string.
        if (Utils.isNationalTeam(teamId)) {
            Toast.makeText(getActivity(), getString(R.string.SOON_STATS), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
            intent.putExtra("home_team_id", String.valueOf(teamId));
            intent.putExtra("home_team_name", teamName);
            getActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor teamCursor = (Cursor) listview.getItemAtPosition(position);
        // Returning true below consumes the long press, so a normal click is not also delivered
        // for the same touch.
        int teamId = teamCursor.getInt(1);
        String teamName = teamCursor.getString(2);
        showRemoveTeamDialog(teamName, teamId);
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loader id 0 is the only loader this fragment uses; initLoader reuses an existing loader
        // with that id rather than building a new one.
        getLoaderManager().initLoader(0, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Sorting by owner descending puts rows with larger owner values at the top of the list.
        String sortOrder = "owner DESC";
        return new CursorLoader(getActivity(),
                TeamTable.CONTENT_URI,
                TEAM_COLUMNS,
                null,
                null,
                sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Any of the three can be null, and in that case the list is left as it was.
        if (loader != null && data != null && teamItemAdapter != null) {
            teamItemAdapter.swapCursor(data);

            // Announce the followed teams so their matches get fetched
            if (data.getCount() > 1) {
                fetchMatchesFromFollowedTeams(data);
                layoutEmptyAddTeams.setVisibility(View.GONE);
            }
        }
    }

    private void fetchMatchesFromFollowedTeams(Cursor followedTeams) {
        // moveToFirst returns false on an empty cursor, so nothing is posted in that case. Only
        // rows whose owner column (index 5) is 0 produce an event. For example, rows with owner
        // values 1, 0 and 0 post two TeamAddedEvent messages.
        if (followedTeams.moveToFirst()) {
            while (!followedTeams.isAfterLast()) {
                String teamId = followedTeams.getString(1);
                int teamOwner = followedTeams.getInt(5);

                if (teamOwner == 0) {
                    // The id is read as a string and parsed back to an int for the event.
                    BusProvider.getInstance().post(new TeamAddedEvent(Integer.parseInt(teamId)));
                }
                followedTeams.moveToNext();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaching the cursor drops the adapter's reference before the loader releases its data.
        teamItemAdapter.swapCursor(null);
    }

    private void fetchMyLeagueTable() {
        HattrickApi.fetchMyLeague(new Callback<LeagueDetails>() {
            @Override
            public void onResponse(Call<LeagueDetails> call, Response<LeagueDetails> response) {
                if (isFragmentAlive()) {
                    if (response.isSuccessful()) {
                        LeagueDetails leagueDetails = response.body();
                        // A null body or an empty team list falls through to a generic error. An
                        // unsuccessful HTTP status shows nothing and only closes the dialog below.
                        if (leagueDetails != null && leagueDetails.getTeams() != null && !leagueDetails.getTeams().isEmpty()) {
                            final TeamsToFollowDialog teamsToFollowDialog = new TeamsToFollowDialog(
                                    getActivity().getApplicationContext(),
                                    new Dialog(getActivity(), R.style.Theme_Dialog));
                            teamsToFollowDialog.setTeamLeagues(leagueDetails.getTeams());
                            teamsToFollowDialog.setupAndShow();
                        } else {
                            Log.v("TeamsFragment", "Error GetLeagueFixtureTask");
                            Utils.showGenericError(getActivity().getApplicationContext());
                        }
                    }

                    // The dialog is dismissed for every reply that reaches a live fragment, after
                    // the team dialog is shown.
                    Utils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<LeagueDetails> call, Throwable t) {
                if (isFragmentAlive()) {
                    Utils.dismissProgressDialog(progressDialog);
                }
            }
        });
    }

    private void searchByName(String searchTerm) {
        HattrickApi.searchTeamByKeyword(searchTerm, new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (isFragmentAlive()) {
                    if (response.isSuccessful()) {
                        final SearchResponse searchResponse = response.body();
                        if (searchResponse != null && searchResponse.getSearchResults() != null
                                && !searchResponse.getSearchResults().isEmpty()) {
                            // With exactly one match, the open dialog is kept and relabelled, and
                            // fetchTeamById dismisses it when its own reply arrives. With several
                            // matches, the user chooses from a dialog instead.
                            if (searchResponse.getSearchResults().size() == 1) {
                                progressDialog.setMessage(getString(R.string.ADDING_NEW_TEAM));
                                fetchTeamById(searchResponse.getSearchResults().get(0).getResultID().trim());
                            } else {
                                Utils.dismissProgressDialog(progressDialog);
                                final TeamsToFollowDialog teamsToFollowDialog = new TeamsToFollowDialog(
                                        getActivity().getApplicationContext(),
                                        new Dialog(getActivity(), R.style.Theme_Dialog));
                                teamsToFollowDialog.setSearchTeams(searchResponse.getSearchResults());
                                teamsToFollowDialog.setupAndShow();
                            }
                        } else {
                            Utils.dismissProgressDialog(progressDialog);
                            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.NO_RESULT_FOUND), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Utils.dismissProgressDialog(progressDialog);
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.NO_RESULT_FOUND), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                if (isFragmentAlive()) {
                    Utils.dismissProgressDialog(progressDialog);
                }
            }
        });
    }

    private void fetchMyTeamDetails() {
        HattrickApi.fetchMyTeamDetails(new Callback<TeamDetails>() {
            @Override
            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                // The success check comes before the liveness check, so an unsuccessful reply is
                // ignored even while the fragment is alive.
                if (response.isSuccessful()) {
                    if (isFragmentAlive()) {
                        final TeamDetails teamDetails = response.body();
                        if (teamDetails != null) {
                            // setupFirstTeamOnList runs before the name, id and country are read,
                            // and those reads depend on it.
                            teamDetails.setupFirstTeamOnList();
                            // A team is stored only with a non-empty name and a non-zero id, and
                            // the Crashlytics identity is set only in that case.
                            if (Utils.checkNotNullOrEmpty(teamDetails.getTeamName())
                                    && teamDetails.getTeamID() != 0) {
                                TeamHelper.insertTeam(getActivity().getApplicationContext(), teamDetails, true);
                                BusProvider.getInstance().post(new TeamAddedEvent(teamDetails.getTeamID()));
                                //Guarda los datos necesarios para Crashlytics
                                Crashlytics.getInstance().core.setUserIdentifier(String.valueOf(teamDetails.getTeamID()));
                                Crashlytics.getInstance().core.setUserName(teamDetails.getTeamName());
                            }
                            // A second team is stored only when the reply lists more than one
                            // team; like the first, it is inserted with the flag set to true.
                            if (Utils.checkListNotNullOrEmpty(teamDetails.getTeams()) && teamDetails.getTeams().size() > 1) {
                                TeamDetails secondTeam = teamDetails.generateSecondTeam();
                                TeamHelper.insertTeam(getActivity().getApplicationContext(), secondTeam, true);
                                BusProvider.getInstance().post(new TeamAddedEvent(secondTeam.getTeamID()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamDetails> call, Throwable t) {
                // Failures here only print the request to standard output; no message is shown to
                // the user.
                System.out.println("failure: " + call.request().body() + " " +
                        call.request().url() + " " +
                        call.request().method() + " " +
                        call.request().headers() + " " +
                        call.request());
            }
        });
    }

    private void fetchMyTeamsForKnowMyCountry() {
        HattrickApi.fetchMyTeamDetails(new Callback<TeamDetails>() {
            @Override
            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                if (isFragmentAlive()) {
                    if (response.isSuccessful()) {
                        final TeamDetails teamDetails = response.body();
                        if (teamDetails != null) {
                            teamDetails.setupFirstTeamOnList();
                            // A country id of 0 counts as unknown. That case and each failure
                            // branch below show a generic error and close the dialog, so the user
                            // is never left with an open non-cancelable dialog.
                            if (teamDetails.getCountryID() != 0) {
                                fetchAllNationalTeams(teamDetails.getCountryID());
                            } else {
                                Utils.showGenericError(getActivity());
                                Utils.dismissProgressDialog(progressDialog);
                            }
                        } else {
                            Utils.showGenericError(getActivity());
                            Utils.dismissProgressDialog(progressDialog);
                        }
                    } else {
                        Utils.showGenericError(getActivity());
                        Utils.dismissProgressDialog(progressDialog);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamDetails> call, Throwable t) {
                // Unlike the success path, this branch runs without checking isFragmentAlive.
                Utils.showGenericError(getActivity());
                Utils.dismissProgressDialog(progressDialog);
            }
        });
    }

    private void fetchAllNationalTeams(final int countryId) {
        HattrickApi.fetchAllNationalTeams(new Callback<AllNationalTeams>() {
            @Override
            public void onResponse(Call<AllNationalTeams> call, Response<AllNationalTeams> response) {
                if (response.isSuccessful()) {
                    final AllNationalTeams allNationalTeams = response.body();
                    if (allNationalTeams != null && allNationalTeams.getNationalTeams() != null && !allNationalTeams.getNationalTeams().isEmpty()) {
                        // A linear search picks the first national team whose country id matches.
                        // The return hands the open dialog over to fetchNationalTeam, which
                        // dismisses it later.
                        for (int i = 0; i < allNationalTeams.getNationalTeams().size(); i++) {
                            if (allNationalTeams.getNationalTeams().get(i).getCountryID() == countryId) {
                                fetchNationalTeam(allNationalTeams.getNationalTeams().get(i).getNationalTeamID());
                                return;
                            }
                        }
                        // No national team of this country.
                        Utils.dismissProgressDialog(progressDialog);
                        Utils.showGenericError(getActivity());
                    } else {
                        Utils.dismissProgressDialog(progressDialog);
                        Utils.showGenericError(getActivity());
                    }
                } else {
                    Utils.dismissProgressDialog(progressDialog);
                    Utils.showGenericError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<AllNationalTeams> call, Throwable t) {
                Utils.dismissProgressDialog(progressDialog);
                Utils.showGenericError(getActivity());
            }
        });
    }

    private void fetchNationalTeam(final int teamID) {
        HattrickApi.fetchNationalTeamDetails(teamID, new Callback<NationalTeamDetails>() {
            @Override
            public void onResponse(Call<NationalTeamDetails> call, Response<NationalTeamDetails> response) {
                if (isFragmentAlive()) {
                    if (response.isSuccessful()) {
                        NationalTeamDetails nationalTeamDetails = response.body();
                        // A reply counts as valid only with a non-null name and a non-zero id. A
                        // team already in the database is skipped silently, with no event and no
                        // error.
                        if (nationalTeamDetails != null && nationalTeamDetails.getTeamName() != null
                                && nationalTeamDetails.getTeamID() != 0) {
                            Log.v("TeamsFragment", "Success GetTeamInfoTask");
                            if (!TeamHelper.checkIfTeamExistsOnDB(getActivity().getApplicationContext(),
                                    String.valueOf(nationalTeamDetails.getTeamID()))) {
                                TeamHelper.insertNationalTeam(getActivity().getApplicationContext(), nationalTeamDetails);
                                BusProvider.getInstance().post(new TeamAddedEvent(nationalTeamDetails.getTeamID()));
                            }
                        } else {
                            Log.v("TeamsFragment", "Error GetTeamInfoTask");
                            Utils.showGenericError(getActivity().getApplicationContext());
                        }
                    }

                    // The dialog is dismissed for every reply that reaches a live fragment,
                    // whether or not a team was inserted.
                    Utils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<NationalTeamDetails> call, Throwable t) {
                if (isFragmentAlive()) {
                    Utils.dismissProgressDialog(progressDialog);
                }
            }
        });
    }

    private void fetchTeamById(final String teamId) {
        // parseInt throws NumberFormatException before any request is sent when teamId is not a
        // decimal integer.
        HattrickApi.fetchTeamDetailsById(Integer.parseInt(teamId), new Callback<TeamDetails>() {
            @Override
            public void onResponse(Call<TeamDetails> call, Response<TeamDetails> response) {
                if (isFragmentAlive()) {
                    if (response.isSuccessful()) {
                        final TeamDetails teamDetails = response.body();
                        if (teamDetails != null) {
                            // setupTeamById gets the requested id before the check below. The team
                            // is stored only when the resulting id equals the requested one, for
                            // example 123 against "123", and only when that id is not already
                            // stored.
                            teamDetails.setupTeamById(Integer.parseInt(teamId));
                            if (teamDetails.getTeamID() == Integer.parseInt(teamId) &&
                                    !TeamHelper.checkIfTeamExistsOnDB(getActivity().getApplicationContext(), "" + teamDetails.getTeamID())) {
                                // The flag passed here is false, while fetchMyTeamDetails passes
                                // true for the user's own teams.
                                TeamHelper.insertTeam(getActivity().getApplicationContext(), teamDetails, false);
                                BusProvider.getInstance().post(new TeamAddedEvent(teamDetails.getTeamID()));
                            }
                        } else {
                            Log.v("TeamsFragment", "Error GetTeamInfoTask");
                            Utils.showGenericError(getActivity().getApplicationContext());
                        }
                    }

                    Utils.dismissProgressDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<TeamDetails> call, Throwable t) {
                // This failure path shows a generic error without checking isFragmentAlive, unlike
                // the failure paths of the other team fetches.
                System.out.println("call: " + call);
                Utils.showGenericError(getActivity());
                Utils.dismissProgressDialog(progressDialog);
            }
        });
    }

    private void deleteTeamById(int teamId) {
        // Only the stored row is removed here; the list itself is not touched directly.
        TeamHelper.deleteTeam(getActivity().getApplicationContext(), teamId);
    }

    void showProgressDialog(String message) {
        // A new dialog replaces the field's previous value. Because it is non-cancelable, only a
        // dismiss in one of the callbacks closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    void showRemoveTeamDialog(final String teamName, final int teamId) {
        // The cancel button gets a null listener, so pressing it only closes the alert; confirming
        // deletes the team by id.
        Utils.showMaterialAlertDialog(getActivity(), getString(R.string.REMOVE_TEAM),
                getString(R.string.STOP_FOLLOWING_TEAM, teamName), getString(R.string.REMOVE),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTeamById(teamId);
                    }
                }, getString(android.R.string.cancel), null);
    }

    public boolean checkIfMenuIsOpen() {
        // The null check covers calls made before the views are bound or after they are unbound.
        return floatingActionsMenuAddTeams != null && floatingActionsMenuAddTeams.isExpanded();
    }

    public void closeMenu() {
        // Calling this is harmless when the views are not bound, because nothing is done while the
        // field is null.
        if (floatingActionsMenuAddTeams != null) {
            floatingActionsMenuAddTeams.collapse();
        }
    }
}
