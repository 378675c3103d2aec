/*
 * Holds one live match parsed from XML. Ids, names and goals are kept as text, and the team fields
 * are reached inside HomeTeam and AwayTeam with @Path. Events and both lineups come from wrapped
 * list elements. Along with Event, the class is Serializable, so a match and its events can be
 * passed on as one object. matchDateFormatted is not read from XML; Live.fixMatchesDate fills it
 * from matchDate.
 */
package cl.drabero.hattrickapp.network.responses.live;

import cl.drabero.hattrickapp.network.responses.matches.lineup.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchLive implements Serializable {

    @Element(name = "SourceSystem", required = false)
    String sourceSystem;
    @Element(name = "MatchID", required = false)
    String matchID;
    @Element(name = "MatchDate", required = false)
    String matchDate;
    /**
     * This field has no annotation, so parsing leaves it null until setMatchDateFormatted is
     * called.
     */
    Date matchDateFormatted;
    @Element(name = "HomeTeamID", required = false)
    @Path("HomeTeam")
    String homeTeamID;
    @Element(name = "HomeTeamName", required = false)
    @Path("HomeTeam")
    String homeTeamName;
    @Element(name = "AwayTeamID", required = false)
    @Path("AwayTeam")
    String awayTeamID;
    @Element(name = "AwayTeamName", required = false)
    @Path("AwayTeam")
    String awayTeamName;
    /**
     * Goals stay as text and are null when the element is missing.
     */
    @Element(name = "HomeGoals", required = false)
    String homeGoals;
    @Element(name = "AwayGoals", required = false)
    String awayGoals;
    /**
     * Stays 0 when NextEventMinute is absent.
     */
    @Element(name = "NextEventMinute", required = false)
    int nextEventMinute;
    /**
     * Null rather than empty when the reply has no EventList element.
     */
    @ElementList(name = "EventList", required = false)
    ArrayList<Event> eventList;
    /**
     * Both lineups use the same element name, StartingLineup; only the HomeTeam or AwayTeam path
     * decides which field receives it.
     */
    @ElementList(name ="StartingLineup", required = false)
    @Path("HomeTeam")
    ArrayList<Player> homeStartingLineup;
    @ElementList(name ="StartingLineup", required = false)
    @Path("AwayTeam")
    ArrayList<Player> awayStartingLineup;

    public Date getMatchDateFormatted() {
        return matchDateFormatted;
    }

    public void setMatchDateFormatted(Date matchDateFormatted) {
        this.matchDateFormatted = matchDateFormatted;
    }

    public int getNextEventMinute() {
        return nextEventMinute;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public String getMatchID() {
        return matchID;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getHomeTeamID() {
        return homeTeamID;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamID() {
        return awayTeamID;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public ArrayList<Event> getEventList() {
        return eventList;
    }

    public String getHomeGoals() {
        return homeGoals;
    }

    public String getAwayGoals() {
        return awayGoals;
    }

    public ArrayList<Player> getHomeStartingLineup() {
        return homeStartingLineup;
    }

    public ArrayList<Player> getAwayStartingLineup() {
        return awayStartingLineup;
    }
}
