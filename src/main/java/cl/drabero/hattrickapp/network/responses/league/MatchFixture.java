/*
 * Maps one Match element of a fixture list, reading the two team ids from the nested HomeTeam and
 * AwayTeam elements through @Path.
 */
package cl.drabero.hattrickapp.network.responses.league;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "Match", strict = false)
public class MatchFixture {

    @Element(name = "MatchID", required = false)
    String matchID;
    @Element(name = "HomeTeamID", required = false)
    @Path("HomeTeam")
    long homeTeamID;
    @Element(name = "AwayTeamID", required = false)
    @Path("AwayTeam")
    long awayTeamID;
    /**
     * Goals start at -1, so a match with no HomeGoals or AwayGoals element reads as -1 and can be
     * told apart from a real score of 0.
     */
    @Element(name = "HomeGoals", required = false)
    int homeGoals = -1;
    @Element(name = "AwayGoals", required = false)
    int awayGoals = -1;

    public String getMatchID() {
        return matchID;
    }

    public long getHomeTeamID() {
        return homeTeamID;
    }

    public long getAwayTeamID() {
        return awayTeamID;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }
}
