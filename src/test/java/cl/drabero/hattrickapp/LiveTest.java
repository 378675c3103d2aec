/*
 * Drives the main screen's Live list and the live match screen under Robolectric, with the server
 * that Host and TestHattrickApplication control. Each test starts from openMain, which signs in
 * and waits until matches 600602 and 810001 are rows, then acts through views, menu actions,
 * dialogs and the pager's fragments. It checks list rows, what MatchUtils stored in preferences,
 * toasts and the server's live list. Every activity built goes into opened and is torn down after
 * the test, and each test that changes the server's live list undoes that in a finally block, so
 * the next test starts from the same listed matches.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simpleframework.xml.core.Persister;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.matches.lineup.MatchLineup;
import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;
import cl.drabero.hattrickapp.ui.livedetails.LiveDetailActivity;
import cl.drabero.hattrickapp.ui.livedetails.LiveDetailsPagerAdapter;
import cl.drabero.hattrickapp.ui.livedetails.lineup.LineUpMatchFragment;
import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.ui.teamdetails.TeamDetailActivity;
import cl.drabero.hattrickapp.utils.MatchUtils;

/** The Live tab and the live match screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Application context, used to read back the match settings saved through MatchHelper.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** Activities opened by the test, closed after it so that their fragments leave the bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after every test, whether it passed or failed, so fragments from one test never see
     * events posted in the next.
     */
    @After
    public void closeActivities() {
        // Walks backwards so the activity opened last, such as a match screen over MainActivity,
        // is torn down before the one under it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Skips controllers a test already destroyed, as
            // matchNotificationSettingsAreStoredAndReadBack does, so their lifecycle is not driven
            // a second time.
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }

    /** Signs in, opens MainActivity and waits until the Live list shows the user's starting matches. */
    private ActivityController<MainActivity> openMain() throws Exception {
        // Sign-in must come before setup, because setup runs create, start and resume in one call
        // and the Live list loads during them.
        Host.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        // Both a finished match (600602, shown as FT) and a running one (810001) must be rows,
        // because tests read both. settle then lets any work still queued behind them run.
        Host.idleUntil(() -> group(main.get(), "600602") >= 0 && group(main.get(), "810001") >= 0);
        Host.settle();
        return main;
    }

    private static ExpandableListView list(MainActivity main) {
        return (ExpandableListView) main.findViewById(R.id.list);
    }

    /** The row of the match on the Live list, or -1. */
    private static int group(MainActivity main, String matchId) {
        // Matches on the adapter's group ids, so the list must use the numeric match id as its
        // group id. An id that is not a number makes Long.parseLong throw.
        ExpandableListAdapter adapter = list(main).getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroupId(i) == Long.parseLong(matchId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Casts without a check: the id must exist in the row and be a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the list MatchUtils saved in preferences, not the one on screen, so tests can check
     * stored and shown state separately.
     */
    private static List<String> storedLive() {
        List<String> ids = new ArrayList<>();
        for (MatchLive match : MatchUtils.loadMatchesFromPreferences(RuntimeEnvironment.getApplication())) {
            ids.add(match.getMatchID());
        }
        return ids;
    }

    /** Taps the latest-event row of the match, as the user does, and gives back the screen it opens. */
    private static Intent tapEventRow(MainActivity main, String matchId) {
        ExpandableListView list = list(main);
        // Child 0 is the latest-event row. The view is built straight from the adapter, so the row
        // exists whether or not the list has laid it out.
        View row = list.getExpandableListAdapter().getChildView(group(main, matchId), 0, true, null, list);
        row.findViewById(R.id.text_event).performClick();
        // Gives back the Intent the click asked for; nothing is started until the caller passes it
        // to openDetails.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opens the match screen. On a device the answers to its requests come after its first layout
     * has attached the tab pages they fill; the local stand-in is faster, so it is held back until
     * the screen is up.
     */
    private ActivityController<LiveDetailActivity> openDetails(Intent intent) {
        // The test's requests reach TestHattrickApplication.server, whose answers are held back
        // while this thread owns its monitor.
        ActivityController<LiveDetailActivity> details;
        synchronized (TestHattrickApplication.server) {
            // setup returns only after create, start, resume and the first layout, so once the
            // lock is released the answers land in pages that are already attached.
            details = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        }
        opened.add(details);
        return details;
    }

    /** Pulls to refresh once with the network down and once refused by the server, each until it ends. */
    private static void refreshWhileItFails(SwipeRefreshLayout swipe) throws Exception {
        // First pass: network down, token accepted. Second pass: network up, token refused. So
        // each failure path runs exactly once.
        for (boolean networkDown : new boolean[]{true, false}) {
            Host.networkDown(networkDown);
            Host.tokenRefused(!networkDown);
            try {
                refresh(swipe);
                // A failed refresh that left the spinner on would keep this wait from ending.
                Host.idleUntil(() -> !swipe.isRefreshing());
            } finally {
                // Restores both switches even when the wait or the refresh throws, so a failing
                // test does not leave later ones offline or refused.
                Host.networkDown(false);
                Host.tokenRefused(false);
            }
        }
    }

    /** A line-up of a keeper, three defenders, five midfielders and two forwards. */
    private static ArrayList<Player> threeFiveTwo() throws Exception {
        // Builds eleven Player elements, one per role id in the array. Role 100 is named Keeper
        // and every other one "Player <role>". The page is later expected to draw this as 3-5-2
        // with Keeper in the home keeper slot.
        StringBuilder xml = new StringBuilder("<HattrickData><Team><Lineup>");
        for (int role : new int[]{100, 101, 102, 103, 106, 107, 108, 109, 110, 111, 112}) {
            xml.append("<Player><PlayerName>").append(role == 100 ? "Keeper" : "Player " + role)
                    .append("</PlayerName><RoleID>").append(role).append("</RoleID></Player>");
        }
        // Parsed with Simple XML's Persister in non-strict mode (false), through the same
        // MatchLineup mapping the app uses for line-up answers.
        return new Persister().read(MatchLineup.class, xml.append("</Lineup></Team></HattrickData>").toString(), false).getLineup();
    }

    /**
     * Returns the dialog Host.typeInDialog typed into, so callers can tell whether a new dialog
     * replaced it.
     */
    private static Dialog addMatchById(MainActivity main, String id) {
        main.findViewById(R.id.action_add_match_id).performClick();
        return Host.typeInDialog(id);
    }

    private static void refresh(SwipeRefreshLayout swipe) {
        // setRefreshing only turns the spinner on and does not call the listener. So the listener
        // is read from SwipeRefreshLayout's private mListener field and called, as a user's pull
        // would. A rename of that field in the support library breaks this helper.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    @Test
    public void liveListShowsMatchesRefreshesAndIsStored() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        ExpandableListView list = list(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Rows are looked up by match id, not by position, because the list order can change
        // between runs.
        View over = adapter.getGroupView(group(main, "600602"), true, null, list);
        assertEquals("Deportivo Ejemplo", text(over, R.id.text_local_team_name));
        assertEquals("Racing Austral", text(over, R.id.text_away_team_name));
        assertEquals("2", text(over, R.id.text_local_team_score));
        assertEquals("1", text(over, R.id.text_away_team_score));
        assertEquals("FT", text(over, R.id.text_time));
        View lastEvent = adapter.getChildView(group(main, "600602"), 0, true, null, list);
        assertEquals("90", text(lastEvent, R.id.text_minute));
        assertEquals("Sebastián Lagos is sent off.", text(lastEvent, R.id.text_event));
        View running = adapter.getGroupView(group(main, "810001"), true, null, list);
        // The running match's clock depends on the current time, so only its form is checked:
        // minutes with an apostrophe, or HT.
        assertTrue(text(running, R.id.text_time).matches("\\d+'|HT"));
        // 600704 has not started: its event row counts down, and its time is INVISIBLE, so it
        // keeps its space in the row.
        View coming = adapter.getChildView(group(main, "600704"), 0, true, null, list);
        assertTrue(text(coming, R.id.text_event).startsWith("Match starts in "));
        assertEquals(View.INVISIBLE, adapter.getGroupView(group(main, "600704"), true, null, list)
                .findViewById(R.id.text_time).getVisibility());
        // containsAll, not equals, because matches added by other actions may be stored too.
        assertTrue(storedLive().containsAll(List.of("600602", "810001", "600704")));

        // One-slot array, so the anonymous observer can count redraws.
        final int[] redrawn = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        // Exactly one onChanged is expected in 61 seconds of main-looper time. None would mean the
        // timed redraw never ran; two would mean an extra redraw was fired in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, redrawn[0]);

        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.layout_live_swipe_refresh);
            // A refresh that fails, on the way or at the server, ends and lets the next one run.
            refreshWhileItFails(swipe);
            // The server's live list gains 600703, so the next good refresh must bring it in. The
            // finally block takes it off again.
            Host.changeServerLive(true, "600703");
            refresh(swipe);
            Host.idleUntil(() -> group(main, "600703") >= 0);
            // The new row alone is not enough: the refresh that brought it must also have stopped
            // the spinner.
            assertFalse(swipe.isRefreshing());
            assertTrue(storedLive().contains("600703"));
        } finally {
            Host.changeServerLive(false, "600703");
        }
    }

    @Test
    public void addMatchByIdFromLiveMenu() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        try {
            // An empty id gives the ID_EMPTY toast.
            addMatchById(main, "");
            assertEquals(main.getString(R.string.ID_EMPTY), ShadowToast.getTextOfLatestToast());

            Dialog dialog = addMatchById(main, "600602");
            Host.settle();
            // The typed dialog is still the latest one, so no progress dialog was opened and no
            // request was made for a match already listed.
            assertSame("an already listed match is not asked for", dialog, ShadowDialog.getLatestDialog());

            // Without a network the adding ends with an error.
            Host.networkDown(true);
            try {
                addMatchById(main, "600703");
                // The latest dialog is now the one shown while the request runs; its closing marks
                // the end of the failed add.
                Dialog adding = ShadowDialog.getLatestDialog();
                Host.idleUntil(() -> !adding.isShowing());
            } finally {
                Host.networkDown(false);
            }
            assertEquals(main.getString(R.string.GENERIC_ERROR), ShadowToast.getTextOfLatestToast());

            addMatchById(main, "600703");
            // A request that succeeds shows a ProgressDialog, which must be closed once the match
            // is a row.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Host.idleUntil(() -> group(main, "600703") >= 0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The match must also be on the server's live list, not only on the device.
            assertTrue(Host.serverLive().contains("600703"));
        } finally {
            // Takes 600703 off the server whatever happened, so other tests see it unlisted.
            Host.changeServerLive(false, "600703");
        }
    }

    @Test
    public void addMyLeaguesNextFourMatches() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        // Count before the action, so the check below is relative to whatever openMain listed.
        int listed = list(main).getExpandableListAdapter().getGroupCount();
        try {
            main.findViewById(R.id.action_add_my_league).performClick();
            Host.idleUntil(() -> group(main, "600701") >= 0 && group(main, "600702") >= 0
                    && group(main, "600703") >= 0);
            Host.settle();
            // 600704 was listed from the start, so of the four league matches only three are new:
            // listed + 3, not + 4.
            assertTrue(group(main, "600704") >= 0);
            assertEquals(listed + 3, list(main).getExpandableListAdapter().getGroupCount());
            assertTrue(Host.serverLive().containsAll(List.of("600701", "600702", "600703", "600704")));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Tapped again with all four listed: nothing is added and no dialog stays.
            main.findViewById(R.id.action_add_my_league).performClick();
            Host.settle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(listed + 3, list(main).getExpandableListAdapter().getGroupCount());
        } finally {
            // Removes only the three matches this test added. 600704 stays on the server as it was
            // before.
            Host.changeServerLive(false, "600701", "600702", "600703");
        }
    }

    @Test
    public void followingATeamAddsItsNextUnfinishedMatch() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        try {
            // Shows 600701 is not a row before the team is followed, so finding it afterwards
            // proves the follow added it.
            assertEquals(-1, group(main, "600701"));
            main.findViewById(R.id.action_add_team_id).performClick();
            Host.typeInDialog("5004");

            Host.idleUntil(() -> group(main, "600701") >= 0);
            // Following team 5004 must put 600701 on the server's list and must not put 600604
            // there.
            assertTrue(Host.serverLive().contains("600701"));
            assertFalse(Host.serverLive().contains("600604"));
        } finally {
            Host.changeServerLive(false, "600701");
        }
    }

    @Test
    public void removeMatchByLongPress() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        try {
            ExpandableListView list = list(main);
            // The long-click listener takes positions in the flattened list of groups and expanded
            // children, so the group index is packed and converted first.
            int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(main, "810001")));
            // Called straight on the listener with a null view, so the handler must not need the
            // row view.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getAdapter().getItemId(position));
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            // Confirms with the positive button; nothing is removed before this.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Removal must reach the list, the stored preferences and the server's list, while
            // 600602 stays in all of them.
            Host.idleUntil(() -> group(main, "810001") == -1);
            assertEquals(main.getString(R.string.MATCH_REMOVED), ShadowToast.getTextOfLatestToast());
            assertTrue(group(main, "600602") >= 0);
            assertFalse(storedLive().contains("810001"));
            assertTrue(storedLive().contains("600602"));
            assertFalse(Host.serverLive().contains("810001"));
        } finally {
            // Puts 810001 back on the server, since openMain in later tests waits for it.
            Host.changeServerLive(true, "810001");
        }
    }

    @Test
    public void liveMatchDetailsFillTheirTabs() throws Exception {
        ActivityController<MainActivity> mainController = openMain();
        MainActivity main = mainController.get();
        Intent intent = tapEventRow(main, "600602");
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LiveDetailActivity> controller = openDetails(intent);
        LiveDetailActivity detail = controller.get();
        // The test reads the pages by position: 0 the match report, 1 highlights, 2 line-ups, 3
        // ratings.
        LiveDetailsPagerAdapter pages = (LiveDetailsPagerAdapter) ((ViewPager) detail.findViewById(R.id.pager_tabs_match)).getAdapter();
        ListAdapter report = ((ListView) pages.findFragmentByPosition(0).getView().findViewById(R.id.list_details)).getAdapter();
        View highlightPage = pages.findFragmentByPosition(1).getView();
        ListView highlights = (ListView) highlightPage.findViewById(R.id.list_highlights);
        // Before the line-ups arrive, a row reused for a home event keeps no text of the row before.
        View reused = highlights.getAdapter().getView(0, null, highlights);
        assertEquals("", text(highlights.getAdapter().getView(1, reused, highlights), R.id.text_player_home_team_event));
        View lineup = pages.findFragmentByPosition(2).getView();
        ListView rating = (ListView) pages.findFragmentByPosition(3).getView().findViewById(R.id.list_rating_match);
        // The line-up page reuses the progress_bar_highlights id. A rating count above 1 shows the
        // ratings answer has been drawn.
        Host.idleUntil(() -> highlightPage.findViewById(R.id.progress_bar_highlights).getVisibility() == View.GONE
                && lineup.findViewById(R.id.progress_bar_highlights).getVisibility() == View.GONE
                && rating.getAdapter().getCount() > 1);

        assertEquals("Deportivo Ejemplo", ((TextView) detail.findViewById(R.id.text_local_team_name_details)).getText().toString());
        assertEquals("Racing Austral", ((TextView) detail.findViewById(R.id.text_away_team_name_details)).getText().toString());
        assertEquals("2 : 1", ((TextView) detail.findViewById(R.id.text_score_details)).getText().toString());
        assertEquals("FT", ((TextView) detail.findViewById(R.id.text_time_details)).getText().toString());
        // A width above 0 shows the time view went through layout and not only got its text.
        assertTrue(detail.findViewById(R.id.text_time_details).getWidth() > 0);

        // The report lists 10 events newest first: row 0 is FT and row 9 is minute 0.
        assertEquals(10, report.getCount());
        assertEquals("FT", text(report.getView(0, null, null), R.id.text_minute));
        assertEquals("Goal! Matías Fuentes scores from the edge of the box: 2 - 1.",
                text(report.getView(2, null, null), R.id.text_event));
        assertEquals("0", text(report.getView(9, null, null), R.id.text_minute));

        assertEquals(7, highlights.getAdapter().getCount());
        assertEquals("Tomás Riquelme", text(highlights.getAdapter().getView(1, null, highlights), R.id.text_player_home_team_event));
        assertEquals("Ignacio Toro", text(highlights.getAdapter().getView(2, null, highlights), R.id.text_player_away_team_event));

        assertEquals("I. Zárate", text(lineup, R.id.text_name_keeper_home));
        assertEquals("6\n☆", text(lineup, R.id.text_star_keeper_home));
        assertEquals("4-4-2", text(lineup, R.id.textLineUpHome));
        assertEquals("R. Ulloa", text(lineup, R.id.text_name_keeper_away));
        // The pager may destroy the line-up page's view and make it again; line-ups that came
        // meanwhile, one team at a time, are drawn then, and counted once.
        LineUpMatchFragment lineupPage = (LineUpMatchFragment) pages.findFragmentByPosition(2);
        // Detaching destroys the page's view while the fragment lives on. The line-ups loaded in
        // that state must be drawn by the view made on attach.
        detail.getSupportFragmentManager().beginTransaction().detach(lineupPage).commitNow();
        lineupPage.loadHomePlayers(threeFiveTwo());
        lineupPage.loadAwayPlayers(threeFiveTwo());
        detail.getSupportFragmentManager().beginTransaction().attach(lineupPage).commitNow();
        assertEquals("Keeper", text(lineupPage.getView(), R.id.text_name_keeper_home));
        // 3-5-2 from threeFiveTwo shows each player was counted once across the two loads, and the
        // earlier 4-4-2 line-up was replaced.
        assertEquals("3-5-2", text(lineupPage.getView(), R.id.textLineUpHome));

        assertEquals(1 + 13, rating.getAdapter().getCount());
        assertEquals("Deportivo Ejemplo", text(pages.findFragmentByPosition(3).getView(), R.id.text_name_home));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) pages.findFragmentByPosition(0).getView()
                .findViewById(R.id.live_details_pulltorefresh_layout);
        refresh(swipe);
        Host.idleUntil(() -> !swipe.isRefreshing());
        // A successful refresh leaves the same 10 report rows rather than appending the events
        // again.
        assertEquals(10, report.getCount());
        // A refresh that fails, on the way or at the server, ends with an error; the next one runs.
        ShadowToast.reset();
        refreshWhileItFails(swipe);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.GENERIC_ERROR)));
        assertEquals(main.getString(R.string.GENERIC_ERROR), ShadowToast.getTextOfLatestToast());
        // After two failures, one more refresh must still run and end.
        refresh(swipe);
        Host.idleUntil(() -> !swipe.isRefreshing());

        detail.findViewById(R.id.text_local_team_name_details).performClick();
        Intent team = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), team.getComponent().getClassName());
        // Tapping the home name opens the team screen for home team 5001, passed under the
        // home_team_id extra.
        assertEquals("5001", team.getStringExtra("home_team_id"));

        // A second match screen, for running match 810001, opens while the first is still alive;
        // both are torn down after the test.
        ActivityController<LiveDetailActivity> national = openDetails(tapEventRow(main, "810001"));
        LiveDetailsPagerAdapter runningPages = (LiveDetailsPagerAdapter) ((ViewPager) national.get()
                .findViewById(R.id.pager_tabs_match)).getAdapter();
        View startingLineup = runningPages.findFragmentByPosition(2).getView();
        Host.idleUntil(() -> startingLineup.findViewById(R.id.progress_bar_highlights).getVisibility() == View.GONE);
        assertEquals("Claudio Bravo Ríos", text(startingLineup, R.id.text_name_keeper_home));
        // For this match the keeper's star view is GONE, and the rating list holds 1 row.
        assertEquals(View.GONE, startingLineup.findViewById(R.id.text_star_keeper_home).getVisibility());
        assertEquals(1, ((ListView) runningPages.findFragmentByPosition(3).getView()
                .findViewById(R.id.list_rating_match)).getAdapter().getCount());
        national.get().findViewById(R.id.image_away_team).performClick();
        assertEquals(main.getString(R.string.SOON_STATS), ShadowToast.getTextOfLatestToast());
        // The away image gives only the SOON_STATS toast and starts no activity.
        assertNull(shadowOf(national.get()).getNextStartedActivity());
    }

    @Test
    public void matchNotificationSettingsAreStoredAndReadBack() throws Exception {
        ActivityController<MainActivity> mainController = openMain();
        // 600704 has not started; its screen must show the notification bell.
        Intent intent = tapEventRow(mainController.get(), "600704");
        ActivityController<LiveDetailActivity> controller = openDetails(intent);
        View bell = controller.get().findViewById(R.id.image_turn_notifications);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox goals = (CheckBox) dialog.findViewById(R.id.check_notifications_goals);
        CheckBox cards = (CheckBox) dialog.findViewById(R.id.check_notifications_cards);
        // With nothing stored for the match yet, only goals are checked.
        assertTrue(goals.isChecked());
        assertFalse(cards.isChecked() || ((CheckBox) dialog.findViewById(R.id.check_notifications_goal_chances)).isChecked()
                || ((CheckBox) dialog.findViewById(R.id.check_notifications_injuries)).isChecked());
        goals.setChecked(false);
        cards.setChecked(true);
        // The add button saves the choice and must close the dialog.
        dialog.findViewById(R.id.button_dialog_add).performClick();
        assertFalse(dialog.isShowing());
        // Destroyed here so the screen is built anew below; closeActivities then skips this
        // controller.
        controller.pause().stop().destroy();

        // The choice is read back through MatchHelper, not from the dialog, so it must have been
        // saved.
        SimpleMatch stored = MatchHelper.queryMatchById(context, "600704");
        assertFalse(stored.isFollowGoals());
        assertTrue(stored.isFollowCards());
        // Reopened with the same intent, the new dialog must show the saved choice rather than the
        // defaults.
        controller = openDetails(intent);
        controller.get().findViewById(R.id.image_turn_notifications).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertFalse(((CheckBox) again.findViewById(R.id.check_notifications_goals)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.check_notifications_cards)).isChecked());
    }
}
