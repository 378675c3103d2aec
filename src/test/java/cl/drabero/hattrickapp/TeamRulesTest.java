/*
 * Checks the rules behind the Season tab and the team-details answer on XML parsed by Simple XML's
 * Persister with strict mode off. match and score build fixture XML, and
 * buildTeamStatsBasedOnMatches must count results, goals, clean sheets and blanks for one team,
 * kept apart for home and away. TEAM_DETAILS holds one user with two teams; setupTeamById and
 * generateSecondTeam must copy one team's fields into a flat TeamDetails and keep the user's
 * fields with it.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import cl.drabero.hattrickapp.entity.TeamLeagueStats;
import cl.drabero.hattrickapp.network.responses.league.LeagueFixture;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.utils.MatchUtils;

/** The rules under the Season tab and the team answers, on XML read as the app's converter reads it. */
@RunWith(RobolectricTestRunner.class)
public class TeamRulesTest {

    /**
     * Passing "" for goals leaves out both goal elements, which the stats treat as a match not yet
     * played.
     */
    private static String match(int home, int away, String goals) {
        return "<Match><HomeTeam><HomeTeamID>" + home + "</HomeTeamID></HomeTeam><AwayTeam><AwayTeamID>" + away
                + "</AwayTeamID></AwayTeam>" + goals + "</Match>";
    }

    private static String score(int home, int away) {
        return "<HomeGoals>" + home + "</HomeGoals><AwayGoals>" + away + "</AwayGoals>";
    }

    @Test
    public void seasonStatsCountHomeAndAwayResultsGoalsCleanSheetsAndBlanks() throws Exception {
        // Team 7 at home: 2-0 W, 3-0 W, 1-1 D, 0-2 L gives 2/1/1, 6 for, 3 against, two clean
        // sheets and one blank. Away: 1-2 W, 0-0 D, 4-0 L, 2-0 L gives 1/1/2, 2 for, 7 against,
        // one clean sheet (0-0) and three blanks. The two games against team 5 have no score and
        // 1-2 excludes team 7, so 8 games count.
        String xml = "<HattrickData>"
                + match(7, 1, score(2, 0)) + match(7, 2, score(3, 0)) + match(7, 3, score(1, 1)) + match(7, 4, score(0, 2))
                + match(1, 7, score(1, 2)) + match(2, 7, score(0, 0)) + match(3, 7, score(4, 0)) + match(4, 7, score(2, 0))
                + match(7, 5, "") + match(5, 7, "") + match(1, 2, score(5, 5))
                + "</HattrickData>";
        // false turns off strict parsing, so elements the XML leaves out, such as team names, do
        // not fail the read.
        LeagueFixture fixture = new Persister().read(LeagueFixture.class, xml, false);

        TeamLeagueStats stats = MatchUtils.buildTeamStatsBasedOnMatches(fixture.getMatches(), 7);

        assertEquals(8, stats.getGamesPlayed());
        assertEquals(2, stats.getHomeGamesWin());
        assertEquals(1, stats.getHomeGamesDraw());
        assertEquals(1, stats.getHomeGamesLost());
        assertEquals(1, stats.getAwayGamesWin());
        assertEquals(1, stats.getAwayGamesDraw());
        assertEquals(2, stats.getAwayGamesLost());
        assertEquals(6, stats.getGoalsForHome());
        assertEquals(3, stats.getGoalsAgainstHome());
        assertEquals(2, stats.getGoalsForAway());
        assertEquals(7, stats.getGoalsAgainstAway());
        assertEquals(2, stats.getCleanSheetHome());
        assertEquals(1, stats.getCleanSheetAway());
        assertEquals(1, stats.getFailToScoreHome());
        assertEquals(3, stats.getFailToScoreAway());
    }

    /**
     * Team 11 is the primary club with few fields; team 12 carries every field assertSecondTeam
     * checks, and its logo stays protocol-relative because no storage step rewrites it here.
     */
    private static final String TEAM_DETAILS = "<HattrickData><User><UserID>9</UserID><Loginname>coach9</Loginname>"
            + "<LastLoginDate>2026-12-17 09:00:00</LastLoginDate></User><FetchedDate>2026-12-17 10:00:00</FetchedDate><Teams>"
            + "<Team><TeamID>11</TeamID><TeamName>First</TeamName><IsPrimaryClub>True</IsPrimaryClub>"
            + "<LeagueLevelUnit><LeagueLevelUnitID>8</LeagueLevelUnitID></LeagueLevelUnit></Team>"
            + "<Team><TeamID>12</TeamID><TeamName>Second</TeamName><IsPrimaryClub>False</IsPrimaryClub>"
            + "<Arena><ArenaID>120</ArenaID><ArenaName>Second Park</ArenaName></Arena>"
            + "<League><LeagueID>70</LeagueID><LeagueName>Narnia</LeagueName></League>"
            + "<Region><RegionID>700</RegionID><RegionName>North</RegionName></Region>"
            + "<LeagueLevelUnit><LeagueLevelUnitID>9</LeagueLevelUnitID><LeagueLevelUnitName>VI.3</LeagueLevelUnitName>"
            + "<LeagueLevel>6</LeagueLevel></LeagueLevelUnit><NumberOfVictories>3</NumberOfVictories>"
            + "<NumberOfUndefeated>5</NumberOfUndefeated><Fanclub><FanclubSize>40</FanclubSize></Fanclub>"
            + "<LogoURL>//logo/12.png</LogoURL></Team></Teams></HattrickData>";

    private static void assertSecondTeam(TeamDetails team) {
        assertEquals(12, team.getTeamID());
        assertEquals("Second", team.getTeamName());
        assertFalse(team.isPrimaryClub());
        assertEquals("Second Park", team.getArenaName());
        assertEquals(70, team.getCountryID());
        assertEquals("Narnia", team.getCountryName());
        assertEquals("North", team.getRegionName());
        assertEquals(9, team.getLeagueLevelUnitID());
        assertEquals("VI.3", team.getLeagueLevelUnitName());
        assertEquals(3, team.getNumberOfVictories());
        assertEquals(5, team.getNumberOfUndefeated());
        assertEquals(40, team.getFanclubSize());
        assertEquals("//logo/12.png", team.getLogoURL());
    }

    @Test
    public void setupTeamByIdTakesTheAskedTeamAndKeepsItsFieldsForAnUnknownId() throws Exception {
        TeamDetails details = new Persister().read(TeamDetails.class, TEAM_DETAILS, false);

        // An unknown ID before any team is chosen leaves the team ID at 0.
        details.setupTeamById(99);
        assertEquals(0, details.getTeamID());

        details.setupTeamById(12);
        assertSecondTeam(details);
        // The user's login name stays after a team is chosen.
        assertEquals("coach9", details.getLoginname());

        // After team 12 is chosen, another unknown ID keeps team 12's fields rather than clearing
        // them.
        details.setupTeamById(99);
        assertEquals(12, details.getTeamID());
    }

    @Test
    public void generateSecondTeamCopiesTheSecondTeamWithTheUser() throws Exception {
        TeamDetails details = new Persister().read(TeamDetails.class, TEAM_DETAILS, false);
        // setupFirstTeamOnList makes team 11 current; generateSecondTeam must return team 12 with
        // the user, dates and follow-everything off, and leave details on team 11.
        details.setupFirstTeamOnList();

        TeamDetails second = details.generateSecondTeam();

        assertSecondTeam(second);
        assertEquals("coach9", second.getLoginname());
        assertEquals("2026-12-17 09:00:00", second.getLastLoginDate());
        assertEquals("2026-12-17 10:00:00", second.getFetchedDate());
        assertFalse(second.isFollowEverything());
        assertEquals(11, details.getTeamID());
    }
}
