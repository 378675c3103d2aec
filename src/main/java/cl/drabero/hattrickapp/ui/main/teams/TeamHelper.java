/*
 * Reads and writes rows of the team table through the content resolver at TeamTable.CONTENT_URI.
 * The insert methods turn a TeamDetails or NationalTeamDetails into ContentValues, replacing
 * missing text with empty strings and setting all four follow flags to 1. The read methods map a
 * cursor row back to a TeamDetails by column position. Rows are matched on the team_id column, and
 * the owner column, set on insert, is what queryOwnCountryId looks up. Every public method does
 * nothing when context is null, and the query methods close their cursor before returning.
 */
package cl.drabero.hattrickapp.ui.main.teams;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cl.drabero.hattrickapp.database.TeamTable;
import cl.drabero.hattrickapp.network.responses.nationalteamdetails.NationalTeamDetails;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.utils.Utils;

public class TeamHelper {

    /**
     * Projection used only by queryOwnCountryId, which reads country_id by its position, index 1,
     * so reordering this array changes the value returned there.
     */
    private static final String[] TEAM_COLUMNS = {"team._id",
            "country_id",
            "primary_team"};

    /**
     * Reads the cursor's current row by fixed column index, so the caller must already have moved
     * the cursor onto a row, and the row must hold every column in table order with _id first, as
     * a query with a null projection returns. A null cursor gives null.
     */
    public static TeamDetails convertCursorToTeam(Cursor cursor) {

        TeamDetails team = null;

        if (cursor != null) {

            // Column 0 holds the row _id; team data starts at column 1
            team = new TeamDetails();
            team.setTeamID(cursor.getInt(1));
            team.setTeamName(cursor.getString(2));
            team.setLoginname(cursor.getString(3));
            team.setArenaName(cursor.getString(4));
            team.setFoundedDate(cursor.getString(5));
            team.setLastLoginDate(cursor.getString(6));
            team.setNumberOfVictories(cursor.getInt(7));
            team.setNumberOfUndefeated(cursor.getInt(8));
            team.setFanclubSize(cursor.getInt(9));
            team.setLogoURL(cursor.getString(10));
            team.setRegionName(cursor.getString(11));
            team.setCountryID(cursor.getInt(12));
            team.setCountryName(cursor.getString(13));
            team.setLeagueLevelUnitID(cursor.getInt(14));
            team.setLeagueLevelUnitName(cursor.getString(15));
            // The flags are stored as integers, and any value above 0 reads as true: a stored 1
            // becomes true and a stored 0 becomes false.
            team.setFollowGoals(cursor.getInt(16) > 0);
            team.setFollowCards(cursor.getInt(17) > 0);
            team.setFollowInjuries(cursor.getInt(18) > 0);
            team.setFollowEverything(cursor.getInt(19) > 0);
            team.setIsOwner(cursor.getInt(20) > 0);
            team.setIsPrimaryClub(cursor.getInt(21) > 0);

        }

        return team;
    }

    /**
     * Removes every row whose team_id matches, so a team stored more than once is removed
     * entirely.
     */
    public static void deleteTeam(Context context, long teamID) {
        if (context != null) {
            context.getContentResolver().delete(TeamTable.CONTENT_URI,
                    "team_id=?", new String[]{String.valueOf(teamID)});
        }
    }

    /**
     * When owner is true, 1 is stored in the owner column, which is the row queryOwnCountryId
     * later picks up.
     */
    public static void insertTeam(Context context, TeamDetails team, boolean owner) {
        if (context != null) {
            final ContentValues teamTableCV = buildTeamContentValues(team, owner);
            context.getContentResolver().insert(TeamTable.CONTENT_URI, teamTableCV);
            Log.d("TeamsFragment", "1 TeamTable Inserted");
        }

    }

    public static void insertNationalTeam(Context context, NationalTeamDetails team) {
        if (context != null) {
            // National teams are always stored with owner 0, so they never count as the user's own
            // team.
            final ContentValues teamTableCV = buildNationalTeamContentValues(team, false);
            context.getContentResolver().insert(TeamTable.CONTENT_URI, teamTableCV);
            Log.d("TeamsFragment", "1 TeamTable Inserted");
        }

    }

    /**
     * The same value goes into all four follow flags, so they change together: 0 turns all of them
     * off, and convertCursorToTeam then reads false for each. Only the team id is taken from team.
     */
    public static void updateTeam(Context context, TeamDetails team, int value) {
        if (context != null) {
            final ContentValues teamTableCV = new ContentValues();
            teamTableCV.put("follow_goals", value);
            teamTableCV.put("follow_cards", value);
            teamTableCV.put("follow_injuries", value);
            teamTableCV.put("follow_everything", value);
            int rowsUpdated = context.getContentResolver().update(TeamTable.CONTENT_URI,
                    teamTableCV,
                    "team_id=?",
                    new String[]{String.valueOf(team.getTeamID())});
            Log.d("TeamsFragment", rowsUpdated + " Teams Updated");
        }
    }

    /**
     * Returns the country_id of the first row with owner = 1. It returns -1 when context is null,
     * when the query gives no cursor, or when no owned team is stored.
     */
    public static int queryOwnCountryId(Context context) {
        Cursor cursor;
        int ownCountryId = -1;
        if (context != null) {
            cursor = context.getContentResolver().query(TeamTable.CONTENT_URI, TEAM_COLUMNS,
                    "owner=?", new String[]{Integer.toString(1)}, null);

            // The count check and moveToFirst together keep -1 for an empty result instead of
            // reading a row that does not exist.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                // country_id is the second column of TEAM_COLUMNS
                ownCountryId = cursor.getInt(1);
            }
            if (cursor != null) {
                // A failure while closing only prints a stack trace, so an id already read is
                // still returned.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ownCountryId;
    }

    public static TeamDetails queryTeamById(Context context, int teamId) {

        TeamDetails team = null;
        if (context != null) {
            // A null projection returns all columns, which gives the index layout that
            // convertCursorToTeam depends on. When several rows match, only the first is
            // converted.
            Cursor cursor = context.getContentResolver().query(TeamTable.CONTENT_URI, null,
                    "team_id=?",
                    new String[]{Integer.toString(teamId)},
                    null
            );

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                team = convertCursorToTeam(cursor);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return team;
    }

    /**
     * The id is passed as text straight into the selection. The method returns true when at least
     * one row matches.
     */
    public static boolean checkIfTeamExistsOnDB(Context context, String teamID) {

        boolean exists = false;

        if (context != null) {
            Cursor cursor = context.getContentResolver().query(TeamTable.CONTENT_URI, null,
                    "team_id=?", new String[]{teamID}, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                exists = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return exists;
    }

    /**
     * Builds the full row for a club team. Any text field that is null or empty becomes "", so
     * none of the text columns receives null from here.
     */
    private static ContentValues buildTeamContentValues(TeamDetails team, boolean owner) {
        int teamID = team.getTeamID();
        String teamName = team.getTeamName();
        String coachName = team.getLoginname();
        if (!Utils.checkNotNullOrEmpty(team.getLoginname())) {
            coachName = "";
        }
        String stadiumName = "";
        if (Utils.checkNotNullOrEmpty(team.getArenaName())) {
            stadiumName = team.getArenaName();
        }
        String foundationDate = "";
        if (Utils.checkNotNullOrEmpty(team.getFoundedDate())) {
            foundationDate = team.getFoundedDate();
        }
        String lastActiveness = team.getLastLoginDate();
        if (!Utils.checkNotNullOrEmpty(lastActiveness)) {
            lastActiveness = "";
        }
        // A streak of 0 is stored as -1, while any other value is kept as it is. For example, 0
        // victories in a row is written as -1, and 3 is written as 3.
        int numberOfVictories = -1;
        if (team.getNumberOfVictories() != 0) {
            numberOfVictories = team.getNumberOfVictories();
        }
        int numberOfUnbeaten = -1;
        if (team.getNumberOfUndefeated() != 0) {
            numberOfUnbeaten = team.getNumberOfUndefeated();
        }
        // Unlike the streaks, a fan club size of 0 is stored as 0.
        int fanclubSize = team.getFanclubSize();
        String logoURL = team.getLogoURL();
        // The column takes no null; an empty URL is what the readers treat as no logo.
        if (logoURL == null) {
            logoURL = "";
        } else if (!logoURL.isEmpty() && !logoURL.contains("http")) {
            logoURL = "http:" + logoURL;
        }
        String regionName = "";
        if (Utils.checkNotNullOrEmpty(team.getRegionName())) {
            regionName = team.getRegionName();
        }
        int countryID = team.getCountryID();
        String countryName = "";
        if (Utils.checkNotNullOrEmpty(team.getCountryName())) {
            countryName = team.getCountryName();
        }
        int leagueID = team.getLeagueLevelUnitID();
        String leagueName = "";
        if (Utils.checkNotNullOrEmpty(team.getLeagueLevelUnitName())) {
            leagueName = team.getLeagueLevelUnitName();
        }
        // New rows start with every follow flag on; only updateTeam changes them afterwards.
        int followGoals = 1;
        int followCards = 1;
        int followInjuries = 1;
        int followEverything = 1;

        int ownTeam = 0;
        int primaryTeam = 0;

        if (owner) {
            ownTeam = 1;
        }

        // primary_team comes from the team object itself, while owner comes from the caller's
        // argument.
        if (team.isPrimaryClub()) {
            primaryTeam = 1;
        }

        final ContentValues teamTableCV = new ContentValues();
        teamTableCV.put("team_id", teamID);
        teamTableCV.put("team_name", teamName);
        teamTableCV.put("coach_name", coachName);
        teamTableCV.put("stadium_name", stadiumName);
        teamTableCV.put("foundation_date", foundationDate);
        teamTableCV.put("activeness", lastActiveness);
        teamTableCV.put("victories_in_row", numberOfVictories);
        teamTableCV.put("undefeated_in_row", numberOfUnbeaten);
        teamTableCV.put("fan_club_size", fanclubSize);
        teamTableCV.put("logo_url", logoURL);
        teamTableCV.put("region_name", regionName);
        teamTableCV.put("country_id", countryID);
        teamTableCV.put("country_name", countryName);
        teamTableCV.put("league_id", leagueID);
        teamTableCV.put("league_name", leagueName);
        teamTableCV.put("follow_goals", followGoals);
        teamTableCV.put("follow_cards", followCards);
        teamTableCV.put("follow_injuries", followInjuries);
        teamTableCV.put("follow_everything", followEverything);
        teamTableCV.put("owner", ownTeam);
        teamTableCV.put("primary_team", primaryTeam);
        teamTableCV.put("fetched_date", team.getFetchedDate());

        return teamTableCV;
    }

    /**
     * Builds a row in the same column layout as a club team. Only the id, name, coach, logo,
     * country id, fan club size and fetched date come from the source; every other column gets a
     * fixed default, and primary_team is always 0.
     */
    private static ContentValues buildNationalTeamContentValues(NationalTeamDetails team, boolean owner) {
        int teamID = team.getTeamID();
        String teamName = team.getTeamName();
        String coachName = team.getNationalCoachLoginname();
        if (!Utils.checkNotNullOrEmpty(team.getNationalCoachLoginname())) {
            coachName = "";
        }
        String stadiumName = "";
        String foundationDate = "";
        String lastActiveness = "";
        int numberOfVictories = -1;
        int numberOfUnbeaten = -1;
        String logoURL = team.getLogoUrl();
        // The column takes no null; an empty URL is what the readers treat as no logo.
        if (logoURL == null) {
            logoURL = "";
        } else if (!logoURL.isEmpty() && !logoURL.contains("http")) {
            logoURL = "http:" + logoURL;
        }
        String regionName = "";
        int countryID = team.getCountryID();
        String countryName = "";
        // league_id is fixed at 0 here, whereas club rows take it from the team.
        int leagueID = 0;
        String leagueName = "";
        int followGoals = 1;
        int followCards = 1;
        int followInjuries = 1;
        int followEverything = 1;

        int ownTeam = 0;
        int primaryTeam = 0;

        if (owner) {
            ownTeam = 1;
        }

        final ContentValues teamTableCV = new ContentValues();
        teamTableCV.put("team_id", teamID);
        teamTableCV.put("team_name", teamName);
        teamTableCV.put("coach_name", coachName);
        teamTableCV.put("stadium_name", stadiumName);
        teamTableCV.put("foundation_date", foundationDate);
        teamTableCV.put("activeness", lastActiveness);
        teamTableCV.put("victories_in_row", numberOfVictories);
        teamTableCV.put("undefeated_in_row", numberOfUnbeaten);
        teamTableCV.put("fan_club_size", team.getFanclubSize());
        teamTableCV.put("logo_url", logoURL);
        teamTableCV.put("region_name", regionName);
        teamTableCV.put("country_id", countryID);
        teamTableCV.put("country_name", countryName);
        teamTableCV.put("league_id", leagueID);
        teamTableCV.put("league_name", leagueName);
        teamTableCV.put("follow_goals", followGoals);
        teamTableCV.put("follow_cards", followCards);
        teamTableCV.put("follow_injuries", followInjuries);
        teamTableCV.put("follow_everything", followEverything);
        teamTableCV.put("owner", ownTeam);
        teamTableCV.put("primary_team", primaryTeam);
        teamTableCV.put("fetched_date", team.getFetchedDate());

        return teamTableCV;
    }
}
