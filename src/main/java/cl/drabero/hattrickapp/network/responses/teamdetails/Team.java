/*
 * Holds one team entry of a team details response, flattening the nested Arena, League, Region,
 * LeagueLevelUnit and Fanclub elements into plain fields through @Path. Every element is optional,
 * so anything missing reads back as 0, false or null. TeamDetails copies these values field by
 * field into its own flat fields. The class is Serializable so that the copies kept inside
 * TeamDetails can be serialized along with it.
 */
package cl.drabero.hattrickapp.network.responses.teamdetails;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.io.Serializable;

@Root(strict = false)
public class Team implements Serializable {

    /**
     * Compared against the requested ID in TeamDetails.setupTeamById; a missing TeamID reads as 0.
     */
    @Element(name = "TeamID", required = false)
    int teamID;

    @Element(name = "TeamName", required = false)
    String teamName;

    @Element(name = "ShortTeamName", required = false)
    String shortTeamName;

    @Element(name = "IsPrimaryClub", required = false)
    boolean isPrimaryClub;

    @Element(name = "FoundedDate", required = false)
    String foundedDate;

    /**
     * The arena ID and name both come from the same nested Arena element.
     */
    @Element(name = "ArenaID", required = false)
    @Path("Arena")
    int arenaID;

    @Element(name = "ArenaName", required = false)
    @Path("Arena")
    String arenaName;

    /**
     * Read from League/LeagueID and exposed as the country ID, with LeagueName likewise exposed as
     * the country name.
     */
    @Element(name = "LeagueID", required = false)
    @Path("League")
    int countryID;

    @Element(name = "LeagueName", required = false)
    @Path("League")
    String countryName;

    @Element(name = "RegionID", required = false)
    @Path("Region")
    int regionID;

    @Element(name = "RegionName", required = false)
    @Path("Region")
    String regionName;

    /**
     * Three values share the LeagueLevelUnit element: its ID, its name and the numeric level.
     */
    @Element(name = "LeagueLevelUnitID", required = false)
    @Path("LeagueLevelUnit")
    int leagueLevelUnitID;

    @Element(name = "LeagueLevelUnitName", required = false)
    @Path("LeagueLevelUnit")
    String leagueLevelUnitName;

    @Element(name = "LeagueLevel", required = false)
    @Path("LeagueLevelUnit")
    int leagueLevel;

    @Element(name = "NumberOfVictories", required = false)
    int numberOfVictories;

    @Element(name = "NumberOfUndefeated", required = false)
    int numberOfUndefeated;

    /**
     * Taken from FanclubSize inside the nested Fanclub element.
     */
    @Element(name = "FanclubSize", required = false)
    @Path("Fanclub")
    int fanclubSize;

    @Element(name = "LogoURL", required = false)
    String logoURL;

    public int getTeamID() {
        return teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getShortTeamName() {
        return shortTeamName;
    }

    public boolean isPrimaryClub() {
        return isPrimaryClub;
    }

    public String getFoundedDate() {
        return foundedDate;
    }

    public int getArenaID() {
        return arenaID;
    }

    public String getArenaName() {
        return arenaName;
    }

    public int getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getLeagueLevelUnitID() {
        return leagueLevelUnitID;
    }

    public String getLeagueLevelUnitName() {
        return leagueLevelUnitName;
    }

    public int getLeagueLevel() {
        return leagueLevel;
    }

    public int getNumberOfVictories() {
        return numberOfVictories;
    }

    public int getNumberOfUndefeated() {
        return numberOfUndefeated;
    }

    public int getFanclubSize() {
        return fanclubSize;
    }

    public String getLogoURL() {
        return logoURL;
    }
}
