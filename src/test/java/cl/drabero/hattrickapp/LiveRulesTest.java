/*
 * Checks list rules of MatchUtils, Live and Event on XML answers parsed with Simple XML's
 * Persister, so the objects have the shape parsed network answers have. Helpers wrap a body in
 * HattrickData and build match lists from ids, and each test covers normal, empty and missing
 * cases. The date test shifts the answer's clock by whole hours and checks that the fix brings
 * kick-off back to the device's minute.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cl.drabero.hattrickapp.network.responses.league.LeagueFixture;
import cl.drabero.hattrickapp.network.responses.league.MatchFixture;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

/** The rules the Live tab rests on: which matches to add, line-up lookups, event keys, match times. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    private static <T> T read(Class<T> type, String body) throws Exception {
        // The false argument turns off strict mode, so elements the classes do not map are skipped
        // instead of failing the read.
        return new Persister().read(type, "<HattrickData>" + body + "</HattrickData>", false);
    }

    private static String fixture(int id, String goals) {
        return "<Match><MatchID>" + id + "</MatchID>" + goals + "</Match>";
    }

    /**
     * Takes either kind of match so one helper serves fixtures and live lists; any other element
     * type fails the cast.
     */
    private static List<String> ids(List<?> matches) {
        List<String> ids = new ArrayList<>();
        for (Object match : matches) {
            ids.add(match instanceof MatchFixture ? ((MatchFixture) match).getMatchID() : ((MatchLive) match).getMatchID());
        }
        return ids;
    }

    private static ArrayList<MatchLive> live(String... matchIds) throws Exception {
        StringBuilder body = new StringBuilder("<MatchList>");
        for (String id : matchIds) {
            body.append("<Match><MatchID>").append(id).append("</MatchID></Match>");
        }
        ArrayList<MatchLive> list = read(Live.class, body.append("</MatchList>").toString()).getMatchList();
        // A null match list is replaced by an empty one, so live() with no ids yields an empty
        // list.
        return list == null ? new ArrayList<MatchLive>() : list;
    }

    @Test
    public void fourUpcomingAreTheFirstUnplayedFixturesInOrder() throws Exception {
        String played = "<HomeGoals>2</HomeGoals><AwayGoals>1</AwayGoals>";
        // Matches 1 and 3 have goals and count as played, even at 0-0; of the five unplayed ones
        // only the first four, 2, 4, 5 and 6, are kept in order, and 7 is dropped.
        LeagueFixture season = read(LeagueFixture.class, fixture(1, played) + fixture(2, "")
                + fixture(3, "<HomeGoals>0</HomeGoals><AwayGoals>0</AwayGoals>") + fixture(4, "")
                + fixture(5, "") + fixture(6, "") + fixture(7, ""));
        assertEquals(List.of("2", "4", "5", "6"), ids(MatchUtils.filterFourUpcomingMatches(season.getMatches())));

        LeagueFixture lastRound = read(LeagueFixture.class, fixture(8, played) + fixture(9, ""));
        // Fewer than four unplayed fixtures give all of them, and none give an empty list.
        assertEquals(List.of("9"), ids(MatchUtils.filterFourUpcomingMatches(lastRound.getMatches())));
        LeagueFixture over = read(LeagueFixture.class, fixture(10, played));
        assertTrue(MatchUtils.filterFourUpcomingMatches(over.getMatches()).isEmpty());
    }

    @Test
    public void onlyMatchesNotListedYetAreAdded() throws Exception {
        ArrayList<MatchLive> listed = live("600602", "810001");
        // An id already listed is refused, while any id is accepted against an empty list.
        assertFalse(MatchUtils.checkIfAddNewMatch("810001", listed));
        assertTrue(MatchUtils.checkIfAddNewMatch("600704", listed));
        assertTrue(MatchUtils.checkIfAddNewMatch("600602", live()));

        // Only fetched matches absent from the listed ones are returned, in fetch order: 810001
        // and 600602 are dropped, leaving 600704 then 600701.
        assertEquals(List.of("600704", "600701"),
                ids(MatchUtils.addNewMatches(live("600704", "810001", "600701", "600602"), listed)));
        assertEquals(List.of("600704", "600701"), ids(MatchUtils.addNewMatches(live("600704", "600701"), live())));
        assertTrue(MatchUtils.addNewMatches(live("600602"), listed).isEmpty());
    }

    @Test
    public void lineUpsAreLookedUpByMatchId() throws Exception {
        Live live = read(Live.class, "<MatchList>" + lineupMatch("11", "Ana", "Bea") + lineupMatch("12", "Caro", "Dora")
                + "</MatchList>");
        assertEquals("Caro", live.getHomePlayersFromMatchId("12").get(0).getPlayerName());
        assertEquals("Dora", live.getAwayPlayersFromMatchId("12").get(0).getPlayerName());
        assertEquals("Bea", live.getAwayPlayersFromMatchId("11").get(0).getPlayerName());
        // An unknown id gives an empty list, not null.
        assertTrue(live.getHomePlayersFromMatchId("99").isEmpty());
        assertTrue(live.getAwayPlayersFromMatchId("99").isEmpty());
        // An answer with no MatchList at all gives an empty list too.
        ArrayList<Player> none = read(Live.class, "<FetchedDate>2026-01-01 10:00:00</FetchedDate>").getHomePlayersFromMatchId("11");
        assertTrue(none.isEmpty());
    }

    private static String lineupMatch(String id, String home, String away) {
        return "<Match><MatchID>" + id + "</MatchID>"
                + "<HomeTeam><StartingLineup><Player><PlayerID>1</PlayerID><PlayerName>" + home + "</PlayerName></Player></StartingLineup></HomeTeam>"
                + "<AwayTeam><StartingLineup><Player><PlayerID>2</PlayerID><PlayerName>" + away + "</PlayerName></Player></StartingLineup></AwayTeam>"
                + "</Match>";
    }

    @Test
    public void eventKeyIsTheTypeBeforeTheUnderscore() throws Exception {
        // Only the part before the underscore counts, so 123_4 gives 123; a value with no
        // underscore is taken whole, and an empty or missing key gives 0.
        assertEquals(123, new Persister().read(Event.class, "<Event><EventKey>123_4</EventKey></Event>").getEventKey());
        assertEquals(597, new Persister().read(Event.class, "<Event><EventKey>597</EventKey></Event>").getEventKey());
        assertEquals(0, new Persister().read(Event.class, "<Event><EventKey></EventKey></Event>").getEventKey());
        assertEquals(0, new Persister().read(Event.class, "<Event><Minute>3</Minute></Event>").getEventKey());
    }

    /**
     * The game's clock is hours off the device's (its own zone); FetchedDate tells by how much.
     * The answer was fetched a few seconds before it is read, so the offset is not whole hours.
     */
    @Test
    public void matchDatesAreMovedToTheDeviceClock() throws Exception {
        // Both signs are tried, so the fix is checked with the game clock ahead of the device and
        // behind it.
        for (int hoursAhead : new int[] {8, -5}) {
            long now = System.currentTimeMillis();
            long kickOff = now - 30 * 60000L;
            long shift = hoursAhead * 3600000L;
            // FetchedDate reads now minus 20 s on the shifted clock; at 8 h ahead that is now + 8
            // h - 20 s, so the measured gap between the clocks is not a whole number of hours.
            Live live = read(Live.class, "<FetchedDate>" + Utils.getHattrickDateFormat().format(new Date(now - 20000 + shift))
                    + "</FetchedDate><MatchList><Match><MatchID>1</MatchID><MatchDate>"
                    + Utils.getHattrickDateFormat().format(new Date(kickOff + shift)) + "</MatchDate></Match></MatchList>");

            live.fixMatchesDate();

            long fixed = live.getMatchList().get(0).getMatchDateFormatted().getTime();
            // Compared to the minute, so the seconds of the 20-second gap do not count.
            assertEquals("game clock " + hoursAhead + " h ahead", kickOff / 60000, fixed / 60000);
        }
    }
}
