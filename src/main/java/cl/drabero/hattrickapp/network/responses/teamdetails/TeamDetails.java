/*
 * Combines the user block and the list of teams from a team details response, then exposes one
 * chosen team through flat fields. The parser fills the User fields, FetchedDate, the follow flags
 * and the teams list. The flat team fields start at 0, false or null and are filled only by
 * setupTeamById, setupFirstTeamOnList or the setters. Until one of these runs, the team getters
 * return those defaults. generateSecondTeam instead returns a new object that carries the user
 * data and the team at index 1.
 */
package cl.drabero.hattrickapp.network.responses.teamdetails;

import cl.drabero.hattrickapp.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class TeamDetails implements Serializable
{
    /**
     * User data sits in the nested User element; UserID is kept as text rather than as a number.
     */
    @Element(name = "UserID", required = false)
    @Path("User")
    private String userID;

    @Element(name = "Loginname", required = false)
    @Path("User")
    private String loginname;

    @Element(name = "Name", required = false)
    @Path("User")
    private String name;

    @Element(name = "SupporterTier", required = false)
    @Path("User")
    private String supporterTier;

    @Element(name = "ActivationDate", required = false)
    @Path("User")
    private String activationDate;

    @Element(name = "LastLoginDate", required = false)
    @Path("User")
    private String lastLoginDate;

    @Element(name = "SignupDate", required = false)
    @Path("User")
    private String signupDate;

    /**
     * Read from the response root, not from User, and passed on unchanged by generateSecondTeam.
     */
    @Element(name = "FetchedDate", required = false)
    private String fetchedDate;

    /**
     * Every team selection method reads from this list, which is null when the Teams element is
     * absent; each entry is a full Team parsed by its own mappings.
     */
    @ElementList(name = "Teams", required = false)
    ArrayList<Team> teams;

    /**
     * These flat fields carry no Simple XML annotation, so parsing leaves them at their defaults;
     * they mirror the Team fields of whichever entry was last selected or set.
     */
    int teamID;

    String teamName;

    String shortTeamName;

    boolean isPrimaryClub;

    String foundedDate;

    int arenaID;

    String arenaName;

    int countryID;

    String countryName;

    int regionID;

    String regionName;

    int leagueLevelUnitID;

    String leagueLevelUnitName;

    int leagueLevel;

    int numberOfVictories;

    int numberOfUndefeated;

    int fanclubSize;

    String logoURL;

    /**
     * With no name given, Simple XML matches these flags against elements named after the fields
     * themselves, such as followGoals; missing ones stay false.
     */
    @Element(required = false)
    private boolean followGoals;

    @Element(required = false)
    private boolean followCards;

    @Element(required = false)
    private boolean followInjuries;

    @Element(required = false)
    private boolean followEverything;

    /**
     * Not bound to XML; it changes only through setIsOwner.
     */
    private boolean isOwner;

    /**
     * Scans teams in order and copies the first entry whose TeamID equals id_team into the flat
     * fields. For IDs [100, 200] and id_team 200, the loop skips index 0 and copies index 1. If
     * the list is null, empty or has no match, nothing is written, so the flat fields keep their
     * previous values or defaults.
     */
    public void setupTeamById(int id_team)
    {
        if (Utils.checkListNotNullOrEmpty(teams))
        {
            for (int i = 0; i < teams.size(); i++)
            {
                // Compares against Team.getTeamID, which is 0 for an entry with no TeamID element,
                // so passing 0 can match such an entry.
                if (teams.get(i).getTeamID() == id_team)
                {
                    teamID = teams.get(i).getTeamID();
                    teamName = teams.get(i).getTeamName();
                    shortTeamName = teams.get(i).getShortTeamName();
                    isPrimaryClub = teams.get(i).isPrimaryClub();
                    foundedDate = teams.get(i).getFoundedDate();
                    arenaID = teams.get(i).getArenaID();
                    arenaName = teams.get(i).getArenaName();
                    countryID = teams.get(i).getCountryID();
                    countryName = teams.get(i).getCountryName();
                    regionID = teams.get(i).getRegionID();
                    regionName = teams.get(i).getRegionName();
                    leagueLevelUnitID = teams.get(i).getLeagueLevelUnitID();
                    leagueLevelUnitName = teams.get(i).getLeagueLevelUnitName();
                    leagueLevel = teams.get(i).getLeagueLevel();
                    numberOfVictories = teams.get(i).getNumberOfVictories();
                    numberOfUndefeated = teams.get(i).getNumberOfUndefeated();
                    fanclubSize = teams.get(i).getFanclubSize();
                    logoURL = teams.get(i).getLogoURL();

                    // Stops at the first match, so a later entry with the same ID is never copied.
                    break;
                }
            }
        }
    }

    /**
     * Copies the entry at index 0 into the flat fields without checking its ID; it does nothing
     * when teams is null or empty.
     */
    public void setupFirstTeamOnList()
    {
        if (Utils.checkListNotNullOrEmpty(teams))
        {
            // The bound of 1 makes the body run exactly once, with i equal to 0.
            for (int i = 0; i<1; i++)
            {
                teamID = teams.get(i).getTeamID();
                teamName = teams.get(i).getTeamName();
                shortTeamName = teams.get(i).getShortTeamName();
                isPrimaryClub = teams.get(i).isPrimaryClub();
                foundedDate = teams.get(i).getFoundedDate();
                arenaID = teams.get(i).getArenaID();
                arenaName = teams.get(i).getArenaName();
                countryID = teams.get(i).getCountryID();
                countryName = teams.get(i).getCountryName();
                regionID = teams.get(i).getRegionID();
                regionName = teams.get(i).getRegionName();
                leagueLevelUnitID = teams.get(i).getLeagueLevelUnitID();
                leagueLevelUnitName = teams.get(i).getLeagueLevelUnitName();
                leagueLevel = teams.get(i).getLeagueLevel();
                numberOfVictories = teams.get(i).getNumberOfVictories();
                numberOfUndefeated = teams.get(i).getNumberOfUndefeated();
                fanclubSize = teams.get(i).getFanclubSize();
                logoURL = teams.get(i).getLogoURL();
            }
        }
    }

    /**
     * Builds a separate TeamDetails for the team at index 1, copying the user fields and
     * FetchedDate, then that team's values through the setters. The result's teams list stays
     * null, and its follow flags and owner flag stay false.
     */
    public TeamDetails generateSecondTeam()
    {
        TeamDetails secondTeam = new TeamDetails();

        // The user fields are copied first, so the new object reports the same account as this
        // one; the strings are shared references rather than duplicates.
        secondTeam.setName(name);
        secondTeam.setLoginname(loginname);
        secondTeam.setLastLoginDate(lastLoginDate);
        secondTeam.setSupporterTier(supporterTier);
        secondTeam.setUserID(userID);
        secondTeam.setActivationDate(activationDate);
        secondTeam.setSignupDate(signupDate);
        secondTeam.setFetchedDate(fetchedDate);

        // Index 1 is the second team in parse order. Reading it unchecked means teams must be
        // non-null and hold at least two entries; with one entry this throws
        // IndexOutOfBoundsException, and with a null list it throws NullPointerException.
        secondTeam.setTeamID(teams.get(1).getTeamID());
        secondTeam.setTeamName(teams.get(1).getTeamName());
        secondTeam.setShortTeamName(teams.get(1).getShortTeamName());
        secondTeam.setIsPrimaryClub(teams.get(1).isPrimaryClub());
        secondTeam.setFoundedDate(teams.get(1).getFoundedDate());
        secondTeam.setArenaID(teams.get(1).getArenaID());
        secondTeam.setArenaName(teams.get(1).getArenaName());
        secondTeam.setCountryID(teams.get(1).getCountryID());
        secondTeam.setCountryName(teams.get(1).getCountryName());
        secondTeam.setRegionID(teams.get(1).getRegionID());
        secondTeam.setRegionName(teams.get(1).getRegionName());
        secondTeam.setLeagueLevelUnitID(teams.get(1).getLeagueLevelUnitID());
        secondTeam.setLeagueLevelUnitName(teams.get(1).getLeagueLevelUnitName());
        secondTeam.setLeagueLevel(teams.get(1).getLeagueLevel());
        secondTeam.setNumberOfVictories(teams.get(1).getNumberOfVictories());
        secondTeam.setNumberOfUndefeated(teams.get(1).getNumberOfUndefeated());
        secondTeam.setFanclubSize(teams.get(1).getFanclubSize());
        secondTeam.setLogoURL(teams.get(1).getLogoURL());
        return secondTeam;
    }

    /**
     * Returns the parsed list itself, so any change a caller makes to it is seen by the selection
     * methods.
     */
    public ArrayList<Team> getTeams() {
        return teams;
    }

    public String getFetchedDate() {
        return fetchedDate;
    }

    public void setFetchedDate(String fetchedDate) {
        this.fetchedDate = fetchedDate;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public int getTeamID() {
        return teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isPrimaryClub() {
        return isPrimaryClub;
    }

    public String getFoundedDate() {
        return foundedDate;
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

    public String getRegionName() {
        return regionName;
    }

    public int getLeagueLevelUnitID() {
        return leagueLevelUnitID;
    }

    public String getLeagueLevelUnitName() {
        return leagueLevelUnitName;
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

    public boolean isFollowEverything() {
        return followEverything;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setSupporterTier(String supporterTier) {
        this.supporterTier = supporterTier;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setSignupDate(String signupDate) {
        this.signupDate = signupDate;
    }

    /**
     * The team setters let generateSecondTeam fill a fresh object whose teams list is null; they
     * write the flat fields directly and bypass the teams list.
     */
    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setShortTeamName(String shortTeamName) {
        this.shortTeamName = shortTeamName;
    }

    public void setIsPrimaryClub(boolean isPrimaryClub) {
        this.isPrimaryClub = isPrimaryClub;
    }

    public void setFoundedDate(String foundedDate) {
        this.foundedDate = foundedDate;
    }

    public void setArenaID(int arenaID) {
        this.arenaID = arenaID;
    }

    public void setArenaName(String arenaName) {
        this.arenaName = arenaName;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegionID(int regionID) {
        this.regionID = regionID;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setLeagueLevelUnitID(int leagueLevelUnitID) {
        this.leagueLevelUnitID = leagueLevelUnitID;
    }

    public void setLeagueLevelUnitName(String leagueLevelUnitName) {
        this.leagueLevelUnitName = leagueLevelUnitName;
    }

    public void setLeagueLevel(int leagueLevel) {
        this.leagueLevel = leagueLevel;
    }

    public void setNumberOfVictories(int numberOfVictories) {
        this.numberOfVictories = numberOfVictories;
    }

    public void setNumberOfUndefeated(int numberOfUndefeated) {
        this.numberOfUndefeated = numberOfUndefeated;
    }

    public void setFanclubSize(int fanclubSize) {
        this.fanclubSize = fanclubSize;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public void setFollowGoals(boolean followGoals) {
        this.followGoals = followGoals;
    }

    public void setFollowCards(boolean followCards) {
        this.followCards = followCards;
    }

    public void setFollowInjuries(boolean followInjuries) {
        this.followInjuries = followInjuries;
    }

    /**
     * The follow setters change only this object; generateSecondTeam does not carry the flags
     * over, so a second team starts with all four false.
     */
    public void setFollowEverything(boolean followEverything) {
        this.followEverything = followEverything;
    }

    public void setIsOwner(boolean owner) {
        isOwner = owner;
    }
}
