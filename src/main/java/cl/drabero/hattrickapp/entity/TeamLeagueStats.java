/*
 * Holds one team's league record split into home and away counts: wins, losses, draws, goals for
 * and against, clean sheets, games without scoring, and games played. It is a plain holder, so
 * each value stays exactly as set. Nothing here computes totals from the parts or checks that the
 * counts agree.
 */
package cl.drabero.hattrickapp.entity;

public class TeamLeagueStats {
    /**
     * Every count starts at 0 until set, and no setter rejects negative values.
     */
    private int homeGamesWin;
    private int awayGamesWin;
    private int homeGamesLost;
    private int awayGamesLost;
    private int homeGamesDraw;
    private int awayGamesDraw;
    /**
     * gamesPlayed is stored on its own rather than summed from the home and away played counts, so
     * changing those two leaves it as it was.
     */
    private int gamesPlayed;
    private int homeGamesPlayed;
    private int awayGamesPlayed;

    /**
     * Goals are kept per venue, so a caller wanting a season total or goal difference must combine
     * these four fields itself, e.g. home 10 and away 6 for against home 4 and away 5 gives a
     * difference of 7.
     */
    private int goalsForHome;
    private int goalsForAway;

    private int goalsAgainstHome;
    private int goalsAgainstAway;

    /**
     * Clean sheets and failures to score are also kept per venue and have no combined field.
     */
    private int cleanSheetHome;
    private int cleanSheetAway;

    private int failToScoreHome;
    private int failToScoreAway;

    public int getHomeGamesWin() {
        return homeGamesWin;
    }

    public void setHomeGamesWin(int homeGamesWin) {
        this.homeGamesWin = homeGamesWin;
    }

    public int getAwayGamesWin() {
        return awayGamesWin;
    }

    public void setAwayGamesWin(int awayGamesWin) {
        this.awayGamesWin = awayGamesWin;
    }

    public int getHomeGamesLost() {
        return homeGamesLost;
    }

    public void setHomeGamesLost(int homeGamesLost) {
        this.homeGamesLost = homeGamesLost;
    }

    public int getAwayGamesLost() {
        return awayGamesLost;
    }

    public void setAwayGamesLost(int awayGamesLost) {
        this.awayGamesLost = awayGamesLost;
    }

    public int getHomeGamesDraw() {
        return homeGamesDraw;
    }

    public void setHomeGamesDraw(int homeGamesDraw) {
        this.homeGamesDraw = homeGamesDraw;
    }

    public int getAwayGamesDraw() {
        return awayGamesDraw;
    }

    public void setAwayGamesDraw(int awayGamesDraw) {
        this.awayGamesDraw = awayGamesDraw;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public void setHomeGamesPlayed(int homeGamesPlayed) {
        this.homeGamesPlayed = homeGamesPlayed;
    }

    public void setAwayGamesPlayed(int awayGamesPlayed) {
        this.awayGamesPlayed = awayGamesPlayed;
    }

    public int getGoalsForHome() {
        return goalsForHome;
    }

    public void setGoalsForHome(int goalsForHome) {
        this.goalsForHome = goalsForHome;
    }

    public int getGoalsForAway() {
        return goalsForAway;
    }

    public void setGoalsForAway(int goalsForAway) {
        this.goalsForAway = goalsForAway;
    }

    public int getGoalsAgainstHome() {
        return goalsAgainstHome;
    }

    public void setGoalsAgainstHome(int goalsAgainstHome) {
        this.goalsAgainstHome = goalsAgainstHome;
    }

    public int getGoalsAgainstAway() {
        return goalsAgainstAway;
    }

    public void setGoalsAgainstAway(int goalsAgainstAway) {
        this.goalsAgainstAway = goalsAgainstAway;
    }

    public int getCleanSheetHome() {
        return cleanSheetHome;
    }

    public void setCleanSheetHome(int cleanSheetHome) {
        this.cleanSheetHome = cleanSheetHome;
    }

    public int getCleanSheetAway() {
        return cleanSheetAway;
    }

    public void setCleanSheetAway(int cleanSheetAway) {
        this.cleanSheetAway = cleanSheetAway;
    }

    public int getFailToScoreHome() {
        return failToScoreHome;
    }

    public void setFailToScoreHome(int failToScoreHome) {
        this.failToScoreHome = failToScoreHome;
    }

    public int getFailToScoreAway() {
        return failToScoreAway;
    }

    public void setFailToScoreAway(int failToScoreAway) {
        this.failToScoreAway = failToScoreAway;
    }
}
