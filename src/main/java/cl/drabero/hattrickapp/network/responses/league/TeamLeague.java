/*
 * Maps one Team row of a league table from XML. Every field is optional and kept as raw text, so a
 * missing element leaves its field null. Numeric columns such as Points or GoalsFor have to be
 * parsed by the caller.
 */
package cl.drabero.hattrickapp.network.responses.league;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Team", strict = false)
public class TeamLeague {

    /**
     * Ids and counts stay as String, so sorting Position or Points as text would put "10" before
     * "2"; parse them before comparing.
     */
    @Element(name = "TeamID", required = false)
    String teamID;
    @Element(name = "TeamName", required = false)
    String teamName;
    @Element(name = "Position", required = false)
    String position;
    @Element(name = "Matches", required = false)
    String matches;
    @Element(name = "GoalsFor", required = false)
    String goalsFor;
    @Element(name = "GoalsAgainst", required = false)
    String goalsAgainst;
    @Element(name = "Points", required = false)
    String points;
    @Element(name = "Won", required = false)
    String won;
    @Element(name = "Draws", required = false)
    String draws;
    @Element(name = "Lost", required = false)
    String lost;

    public String getTeamID() {
        return teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPosition() {
        return position;
    }

    public String getMatches() {
        return matches;
    }

    public String getGoalsFor() {
        return goalsFor;
    }

    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    public String getPoints() {
        return points;
    }

    public String getWon() {
        return won;
    }

    public String getDraws() {
        return draws;
    }

    public String getLost() {
        return lost;
    }
}
