/*
 * Exercises local storage directly: TeamHelper and MatchHelper write, read, update and delete rows
 * through the content provider, and MatchUtils saves and reloads the live match list in
 * SharedPreferences. Teams are built in memory by team, matches are inserted by ID, and the live
 * list is parsed from inline XML with Simple XML's Persister. Each test checks what comes back,
 * including the conversions the helpers apply to values on the way in or out.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;

import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;
import cl.drabero.hattrickapp.utils.MatchUtils;

/** The provider through TeamHelper and MatchHelper, and the live list in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills the fields the team rows need; league unit and fetched date are fixed so only the
     * arguments differ between rows.
     */
    private static TeamDetails team(int id, int countryId, int victories, int undefeated, String logo) {
        TeamDetails team = new TeamDetails();
        team.setTeamID(id);
        team.setTeamName("Team " + id);
        team.setCountryID(countryId);
        team.setNumberOfVictories(victories);
        team.setNumberOfUndefeated(undefeated);
        team.setLogoURL(logo);
        team.setLeagueLevelUnitID(9);
        team.setFetchedDate("2026-12-17 10:00:00");
        return team;
    }

    @Test
    public void teamRowsStoreReadUpdateAndDelete() {
        // The last argument marks the user's own team; with only a non-own team stored,
        // queryOwnCountryId gives -1.
        TeamHelper.insertTeam(context, team(11, 0, 0, 0, "//logo/11.png"), false);
        assertEquals(-1, TeamHelper.queryOwnCountryId(context));
        TeamHelper.insertTeam(context, team(12, 70, 0, 5, null), true);

        TeamDetails stored = TeamHelper.queryTeamById(context, 11);
        assertEquals("Team 11", stored.getTeamName());
        // A team inserted with 0 victories reads back -1, while 5 undefeated on team 12 reads back
        // 5.
        assertEquals(-1, stored.getNumberOfVictories());
        // A protocol-relative logo "//logo/11.png" comes back with "http:" in front, and the null
        // logo of team 12 comes back as "".
        assertEquals("http://logo/11.png", stored.getLogoURL());
        // A newly inserted team reads back as following everything.
        assertTrue(stored.isFollowEverything());
        TeamDetails own = TeamHelper.queryTeamById(context, 12);
        assertEquals(5, own.getNumberOfUndefeated());
        assertEquals("", own.getLogoURL());
        assertEquals(70, TeamHelper.queryOwnCountryId(context));

        // Passing 0 as the last argument clears follow-everything on update.
        TeamHelper.updateTeam(context, stored, 0);
        assertFalse(TeamHelper.queryTeamById(context, 11).isFollowEverything());

        TeamHelper.deleteTeam(context, 11);
        assertNull(TeamHelper.queryTeamById(context, 11));
        // checkIfTeamExistsOnDB takes the team ID as a string; deleting 11 must leave 12 in place.
        assertFalse(TeamHelper.checkIfTeamExistsOnDB(context, "11"));
        assertTrue(TeamHelper.checkIfTeamExistsOnDB(context, "12"));
    }

    @Test
    public void matchRowsStoreReadUpdateAndDelete() {
        assertNull(MatchHelper.queryMatchById(context, "501"));
        // A newly inserted match follows goals only.
        MatchHelper.insertMatch(context, "501", "11", "12");
        SimpleMatch match = MatchHelper.queryMatchById(context, "501");
        assertEquals("501", match.getMatchID());
        assertTrue(match.isFollowGoals());
        assertFalse(match.isFollowGoalChances() || match.isFollowCards() || match.isFollowInjuries());

        // The four flags map in order to goals, goal chances, cards and injuries, as the checks
        // below show.
        MatchHelper.updateMatch(context, "501", false, true, true, false);
        match = MatchHelper.queryMatchById(context, "501");
        assertFalse(match.isFollowGoals());
        assertTrue(match.isFollowGoalChances());
        assertTrue(match.isFollowCards());
        assertFalse(match.isFollowInjuries());

        MatchHelper.deleteMatch(context, "501");
        assertNull(MatchHelper.queryMatchById(context, "501"));
    }

    @Test
    public void liveListSurvivesPreferences() throws Exception {
        // With nothing saved, loading gives an empty list rather than null.
        assertTrue(MatchUtils.loadMatchesFromPreferences(context).isEmpty());
        Live live = new Persister().read(Live.class, "<HattrickData><FetchedDate>2026-12-17 10:00:00</FetchedDate>"
                + "<MatchList><Match><MatchID>77</MatchID><MatchDate>2026-12-17 09:00:00</MatchDate>"
                + "<HomeTeam><HomeTeamID>1</HomeTeamID><HomeTeamName>A</HomeTeamName></HomeTeam>"
                + "<AwayTeam><AwayTeamID>2</AwayTeamID><AwayTeamName>B</AwayTeamName></AwayTeam>"
                + "<HomeGoals>1</HomeGoals><AwayGoals>0</AwayGoals><EventList><Event Index=\"1\">"
                + "<Minute>12</Minute><EventKey>100_1</EventKey><EventText>Goal!</EventText></Event>"
                + "</EventList></Match></MatchList></HattrickData>", false);
        // Dates are fixed before saving; the last check proves the formatted date survives the
        // round trip through preferences.
        live.fixMatchesDate();

        MatchUtils.saveLiveMatchesOnSharedPreferences(context, live.getMatchList());
        ArrayList<MatchLive> loaded = MatchUtils.loadMatchesFromPreferences(context);

        assertEquals(1, loaded.size());
        assertEquals("77", loaded.get(0).getMatchID());
        assertEquals("1", loaded.get(0).getHomeGoals());
        // The event key "100_1" read from XML comes back as the int 100.
        assertEquals(100, loaded.get(0).getEventList().get(0).getEventKey());
        assertEquals(live.getMatchList().get(0).getMatchDateFormatted(), loaded.get(0).getMatchDateFormatted());
    }
}
