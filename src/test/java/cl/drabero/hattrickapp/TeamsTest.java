/*
 * Drives the Teams tab of MainActivity and TeamDetailActivity under Robolectric, talking to the
 * server through HattrickApi and checking the team table through the content provider. Before each
 * test Host signs in, the API is built and the server's live list is recorded; after each test
 * every activity opened through open is destroyed and any live entries the test added are removed
 * with Host.changeServerLive. Tests tap buttons, fill dialogs with Host.typeInDialog, tick rows in
 * the follow dialog or confirm alerts, then wait with Host.idleUntil until the list or the screen
 * shows the result.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cl.drabero.hattrickapp.database.TeamTable;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;
import cl.drabero.hattrickapp.ui.teamdetails.TeamDetailActivity;
import cl.drabero.hattrickapp.ui.teamdetails.TeamDetailsPagerAdapter;

/**
 * The Teams tab of MainActivity and the team screen it opens, against the
 * stand-in. Following a team adds its next match to the user's live list on the server, so each
 * test gives the list back as it found it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened through open, in order; teardown destroys each one, so a test that
     * destroys one itself must remove it from here first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The server's live list as it was before the test, so teardown removes only entries the test
     * added.
     */
    private List<String> liveBefore;
    private ListView list;
    private View teamsTab;

    @Before
    public void signIn() throws Exception {
        Host.signIn();
        HattrickApi.createApi();
        liveBefore = Host.serverLive();
    }

    @After
    public void closeAndGiveBackTheLiveList() throws Exception {
        // Pending work is run before the screens are closed and the live list is read again.
        Host.settle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        List<String> added = Host.serverLive();
        // removeAll leaves only new entries: before [A], after [A, B] gives [B], so the user's
        // earlier entries stay on the server.
        added.removeAll(liveBefore);
        Host.changeServerLive(false, added.toArray(new String[0]));
    }

    /**
     * Registers the controller so teardown closes it; a null intent makes Robolectric use a
     * default launch intent for the activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the main screen and waits until the Teams list shows the user's own team. */
    private MainActivity openTeamsTab() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // Position 1 of the main pager is the Teams fragment, so its buttons and list are looked
        // up in that fragment's view.
        teamsTab = main.findFragmentByPosition(1).getView();
        list = (ListView) teamsTab.findViewById(R.id.listview_teams);
        // The own team "Deportivo Ejemplo" showing up means the tab has finished its first load.
        Host.idleUntil(() -> names().contains("Deportivo Ejemplo"));
        return main;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Column 2 of each row's cursor is the team name.
            names.add(((Cursor) list.getItemAtPosition(i)).getString(2));
        }
        return names;
    }

    /** Waits for TeamsToFollowDialog, ticks the named teams and taps its add button. One row view serves every row, as when the list scrolls. */
    private void pickInTeamsToFollow(String... teams) throws Exception {
        // Polls until the latest dialog is the one holding the team list, as the add action may
        // show another dialog first.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = (ListView) dialog.findViewById(R.id.listview);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Handing back the previous row as the recycled view means the adapter must reset each
            // checkbox; assertFalse catches a tick carried over from an earlier row.
            row = rows.getAdapter().getView(i, row, rows);
            String name = ((TextView) row.findViewById(R.id.text_title_team_to_add)).getText().toString();
            CheckBox box = (CheckBox) row.findViewById(R.id.checkBox);
            assertFalse(name, box.isChecked());
            if (Arrays.asList(teams).contains(name)) {
                box.performClick();
            }
        }
        dialog.findViewById(R.id.button_dialog_add).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // The resource ID the drawable was created from, so icons are compared by resource rather
        // than by drawable object.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The four follow flags and the owner flag of a stored team, as a string like "1111 0". */
    private String storedFlags(int teamId) {
        Cursor cursor = context.getContentResolver().query(TeamTable.CONTENT_URI,
                new String[]{"follow_goals", "follow_cards", "follow_injuries", "follow_everything", "owner"},
                "team_id=?", new String[]{String.valueOf(teamId)}, null);
        cursor.moveToFirst();
        // For example "1111 1" is goals, cards, injuries and everything on, owned by the user;
        // "0000 0" is all off on a followed team.
        String flags = "" + cursor.getInt(0) + cursor.getInt(1) + cursor.getInt(2) + cursor.getInt(3) + " " + cursor.getInt(4);
        cursor.close();
        return flags;
    }

    @Test
    public void ownTeamIsStoredAsOwnerAndTheListShowsEveryStoredTeam() throws Exception {
        TeamDetails followed = new TeamDetails();
        followed.setTeamID(3016);
        followed.setTeamName("Brasil");
        followed.setFetchedDate("2026-12-17 10:00:00");
        // Stored as not owned, so the list must show it next to the own team the tab stores when
        // it opens.
        TeamHelper.insertTeam(context, followed, false);

        openTeamsTab();

        // The own team 5001 is stored with every flag on and owner 1, and its country 18 becomes
        // the own country.
        assertEquals("1111 1", storedFlags(5001));
        assertEquals(18, TeamHelper.queryOwnCountryId(context));
        // Two rows: the own team first, then the team inserted before the tab opened.
        assertEquals(2, list.getCount());
        assertEquals("Deportivo Ejemplo", names().get(0));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Brasil", ((TextView) row.findViewById(R.id.text_team_name)).getText().toString());
    }

    @Test
    public void addTeamById() throws Exception {
        MainActivity main = openTeamsTab();

        teamsTab.findViewById(R.id.action_add_team_id).performClick();
        // An empty ID must give the ID_EMPTY toast and add nothing.
        Host.typeInDialog("");
        assertEquals(context.getString(R.string.ID_EMPTY), ShadowToast.getTextOfLatestToast());

        teamsTab.findViewById(R.id.action_add_team_id).performClick();
        Host.typeInDialog("5004");
        Host.idleUntil(() -> names().contains("Real Cordillera"));
        assertEquals(2, list.getCount());
        // A team added by ID follows everything but is not owned.
        assertEquals("1111 0", storedFlags(5004));

        // The user leaves the screen before a failed request comes back.
        Host.networkDown(true);
        try {
            teamsTab.findViewById(R.id.action_add_team_id).performClick();
            Host.typeInDialog("5006");
            // opened.remove(0) is the MainActivity from openTeamsTab; taking it out of the list
            // keeps teardown from destroying it twice, and finally brings the network back for
            // later steps.
            opened.remove(0).pause().stop().destroy();
            Host.settle();
        } finally {
            Host.networkDown(false);
        }
        // The request that failed after the screen closed must not have stored team 5006.
        assertFalse(TeamHelper.checkIfTeamExistsOnDB(context, "5006"));
    }

    @Test
    public void addTeamsByName() throws Exception {
        MainActivity main = openTeamsTab();

        teamsTab.findViewById(R.id.action_add_team_name).performClick();
        Host.typeInDialog("zzz");
        // A search with no match must end with the NO_RESULT_FOUND toast.
        Host.idleUntil(() -> context.getString(R.string.NO_RESULT_FOUND).equals(ShadowToast.getTextOfLatestToast()));

        teamsTab.findViewById(R.id.action_add_team_name).performClick();
        // A search for "Real" adds "Real Cordillera" with no picker step in this test.
        Host.typeInDialog("Real");
        Host.idleUntil(() -> names().contains("Real Cordillera"));

        teamsTab.findViewById(R.id.action_add_team_name).performClick();
        // "ing" gives a picker where only "Racing Austral" is ticked, so "Sporting Valle" must not
        // be added.
        Host.typeInDialog("ing");
        pickInTeamsToFollow("Racing Austral");
        Host.idleUntil(() -> names().contains("Racing Austral"));
        Host.settle();
        assertFalse(names().contains("Sporting Valle"));
        // Three rows: the own team, "Real Cordillera" and "Racing Austral".
        assertEquals(3, list.getCount());
    }

    @Test
    public void addTeamsOfMyLeague() throws Exception {
        MainActivity main = openTeamsTab();

        teamsTab.findViewById(R.id.action_add_my_league).performClick();
        pickInTeamsToFollow("Unión Costera", "Los Pinos FC");

        Host.idleUntil(() -> names().contains("Unión Costera") && names().contains("Los Pinos FC"));
        Host.settle();
        // Three rows: the own team and the two teams picked from the league.
        assertEquals(3, list.getCount());
    }

    @Test
    public void addMyNationalTeamWithAndWithoutAStoredCountryThenTapItForSoonStats() throws Exception {
        MainActivity main = openTeamsTab();

        teamsTab.findViewById(R.id.action_add_national_team).performClick();
        Host.idleUntil(() -> names().contains("Chile"));
        // The national team 3018 is stored following everything and not owned.
        assertEquals("1111 0", storedFlags(3018));

        // A country with no national team on the server ends with an error.
        ContentValues noNationalTeam = new ContentValues();
        noNationalTeam.put("country_id", 999);
        // Changing the owner row's country to 999 makes the next add fail; the test waits for the
        // progress dialog to close before reading the toast.
        context.getContentResolver().update(TeamTable.CONTENT_URI, noNationalTeam, "owner=?", new String[]{"1"});
        teamsTab.findViewById(R.id.action_add_national_team).performClick();
        Dialog adding = ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !adding.isShowing());
        assertEquals(context.getString(R.string.GENERIC_ERROR), ShadowToast.getTextOfLatestToast());

        // Without a stored own team the country is learned from the server first.
        TeamHelper.deleteTeam(context, 3018);
        TeamHelper.deleteTeam(context, 5001);
        // Waits for an empty list so the next add runs with no own team stored.
        Host.idleUntil(() -> list.getCount() == 0);
        teamsTab.findViewById(R.id.action_add_national_team).performClick();
        Host.idleUntil(() -> names().contains("Chile"));

        // Tapping a national team row must show the SOON_STATS toast and start no activity.
        list.performItemClick(null, 0, 0);
        assertEquals(context.getString(R.string.SOON_STATS), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void removeTeamByLongPress() throws Exception {
        openTeamsTab();

        // Calls the long-press listener directly on row 0, the own team, then confirms the removal
        // alert.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm();

        Host.idleUntil(() -> list.getCount() == 0);
        assertFalse(TeamHelper.checkIfTeamExistsOnDB(context, "5001"));
    }

    @Test
    public void tapAStoredTeamShowsItsDetailsRefreshedWithSeasonAndTable() throws Exception {
        MainActivity main = openTeamsTab();
        // A stale stored copy: the screen must end up with the server's arena.
        ContentValues stale = new ContentValues();
        stale.put("stadium_name", "Old Ground");
        context.getContentResolver().update(TeamTable.CONTENT_URI, stale, "team_id=?", new String[]{"5001"});

        // Robolectric records the started intent without launching it, so the test opens
        // TeamDetailActivity itself from that intent.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), intent.getComponent().getClassName());
        TeamDetailActivity details = open(TeamDetailActivity.class, intent);
        ListView shown = (ListView) details.findViewById(R.id.list_table_team);
        // Waits until the server's stadium has replaced "Old Ground", the table shows 9 rows and
        // the average goals for is shown.
        Host.idleUntil(() -> "Estadio Ejemplo".equals(text(details, R.id.text_name_stadium))
                && shown.getCount() == 9 && "1.8".equals(text(details, R.id.text_goals_for)));

        assertEquals("standin_manager", text(details, R.id.text_name_manager));
        assertEquals("IV.12", text(details, R.id.text_team_division_details));
        assertEquals(R.drawable.ic_notifications_on, icon((ImageView) details.findViewById(R.id.image_turn_notifications)));
        // Season of team 5001: 3-0, 1-1, 0-1 away, 2-2, 1-2 away, 2-1; round 7 not played yet.
        assertEquals("0.8", text(details, R.id.text_goals_conceded));
        assertEquals("33%", text(details, R.id.text_clean_sheet));
        assertEquals("0%", text(details, R.id.text_fail_score));
        // Spaces and no-break spaces are squeezed to one space before looking for "4 2 0".
        assertTrue(text(details, R.id.text_games_played).replaceAll("[\\s\u00a0]+", " ").contains("4 2 0"));
        // Leaving the screen and coming back shows the team again.
        opened.get(opened.size() - 1).pause().stop().restart().start().resume();
        Host.settle();
        assertEquals("Estadio Ejemplo", text(details, R.id.text_name_stadium));
        // The pager may destroy the table page's view and make it again; the table comes back.
        Fragment tablePage = ((TeamDetailsPagerAdapter) ((ViewPager) details.findViewById(R.id.pager_tabs_team_details))
                .getAdapter()).findFragmentByPosition(2);
        // Detaching and attaching with commitNow destroys and rebuilds the table page's view at
        // once, so the count below reads the rebuilt list.
        details.getSupportFragmentManager().beginTransaction().detach(tablePage).commitNow();
        details.getSupportFragmentManager().beginTransaction().attach(tablePage).commitNow();
        ListView table = (ListView) tablePage.getView().findViewById(R.id.list_table_team);
        assertEquals(9, table.getCount());

        for (int i = 1; i < table.getCount(); i++) {
            View row = table.getAdapter().getView(i, null, table);
            if ("Racing Austral".equals(((TextView) row.findViewById(R.id.text_team_name)).getText().toString())) {
                // Tapping "Racing Austral" in the table must open its team screen with ID 5006
                // passed as home_team_id.
                table.performItemClick(row, i, i);
            }
        }
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5006", next.getStringExtra("home_team_id"));
    }

    @Test
    public void followATeamFromItsDetailsThenTurnItsNotificationsOffAndOn() throws Exception {
        // Opens the team screen directly with the same extras a table row tap sends.
        Intent intent = new Intent(context, TeamDetailActivity.class)
                .putExtra("home_team_id", "5006").putExtra("home_team_name", "Racing Austral");
        TeamDetailActivity details = open(TeamDetailActivity.class, intent);
        ImageView bell = (ImageView) details.findViewById(R.id.image_turn_notifications);
        Host.idleUntil(() -> "austral".equals(text(details, R.id.text_name_manager)));
        // A team not yet stored shows the outline star; tapping it and confirming stores the team
        // with every flag on.
        assertEquals(R.drawable.ic_star_outline, icon(bell));

        bell.performClick();
        confirm();
        assertEquals("1111 0", storedFlags(5006));
        assertEquals(R.drawable.ic_notifications_on, icon(bell));

        // The second tap, once confirmed, turns every flag off but keeps the team stored, and the
        // bell shows notifications off.
        bell.performClick();
        confirm();
        assertEquals("0000 0", storedFlags(5006));
        assertEquals(R.drawable.ic_notifications_off, icon(bell));

        // Reopened, the stored team is refreshed from the server and the bell keeps the stored flags.
        TeamDetailActivity again = open(TeamDetailActivity.class, intent);
        ImageView bellAgain = (ImageView) again.findViewById(R.id.image_turn_notifications);
        Host.idleUntil(() -> "austral".equals(text(again, R.id.text_name_manager)));
        Host.settle();
        assertEquals(R.drawable.ic_notifications_off, icon(bellAgain));

        bellAgain.performClick();
        confirm();
        // Turning notifications back on sets all four flags again on the same stored row.
        assertEquals("1111 0", storedFlags(5006));
        assertEquals(R.drawable.ic_notifications_on, icon(bellAgain));
    }
}
