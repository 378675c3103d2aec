/*
 * Plain in-memory form of a match. Its fields mirror the match table's columns apart from _ID and
 * fetched_date, with ids held as strings and the follow flags as booleans that default to false.
 */
package cl.drabero.hattrickapp.entity;

public class SimpleMatch {

    private String matchID;
    private String homeTeamID;
    private String awayTeamID;
    /**
     * Each flag is stored independently, so setting followEverything leaves the other four
     * unchanged.
     */
    private boolean followGoals;
    private boolean followGoalChances;
    private boolean followCards;
    private boolean followInjuries;
    private boolean followEverything;

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public void setHomeTeamID(String homeTeamID) {
        this.homeTeamID = homeTeamID;
    }

    public void setAwayTeamID(String awayTeamID) {
        this.awayTeamID = awayTeamID;
    }

    public boolean isFollowGoals() {
        return followGoals;
    }

    public void setFollowGoals(boolean followGoals) {
        this.followGoals = followGoals;
    }

    public boolean isFollowCards() {
        return followCards;
    }

    public void setFollowCards(boolean followCards) {
        this.followCards = followCards;
    }

    public boolean isFollowInjuries() {
        return followInjuries;
    }

    public void setFollowInjuries(boolean followInjuries) {
        this.followInjuries = followInjuries;
    }

    public void setFollowEverything(boolean followEverything) {
        this.followEverything = followEverything;
    }

    public boolean isFollowGoalChances() {
        return followGoalChances;
    }

    public void setFollowGoalChances(boolean followGoalChances) {
        this.followGoalChances = followGoalChances;
    }
}
