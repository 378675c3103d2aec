/*
 * Reads and writes per-match follow preferences through the content provider at
 * MatchTable.CONTENT_URI, keyed by the match_id column. insertMatch creates a row, updateMatch
 * changes its four follow flags and the derived follow_everything flag, and deleteMatch removes
 * it. queryMatchById reads the first matching row back into a SimpleMatch through
 * convertCursorToMatch. Each method that takes a context does nothing, or returns null, when that
 * context is null.
 */
package cl.drabero.hattrickapp.ui.main.live;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cl.drabero.hattrickapp.database.MatchTable;
import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.Date;

public class MatchHelper {

    /**
     * Expects a cursor already positioned on a row whose columns 1 to 8 hold, in order, the match
     * id, home team id, away team id and the five follow flags. Column 0 is not read. Integer
     * flags above 0 become true, and a null cursor gives null.
     */
    public static SimpleMatch convertCursorToMatch(Cursor cursor){
        SimpleMatch match = null;
        if(cursor != null){
            match = new SimpleMatch();
            match.setMatchID(String.valueOf(cursor.getInt(1)));
            match.setHomeTeamID(String.valueOf(cursor.getInt(2)));
            match.setAwayTeamID(String.valueOf(cursor.getInt(3)));
            match.setFollowGoals(cursor.getInt(4) > 0 ? true : false);
            match.setFollowGoalChances(cursor.getInt(5) > 0 ? true : false);
            match.setFollowCards(cursor.getInt(6) > 0 ? true : false);
            match.setFollowInjuries(cursor.getInt(7) > 0 ? true : false);
            match.setFollowEverything(cursor.getInt(8) > 0 ? true : false);
        }
        return match;
    }

    public static void deleteMatch(Context context, String matchId){
        if(context != null) {
            context.getContentResolver().delete(MatchTable.CONTENT_URI,
                    "match_id=?",
                    new String[] {matchId});
        }
    }

    /**
     * Stores a row with the flags MatchUtils.filterMatches assumes when none exists: goals only.
     */
    public static void insertMatch(Context context, String matchId, String homeTeamId, String awayTeamId){
        if(context != null) {
            ContentValues matchValues = new ContentValues();
            matchValues.put("match_id", matchId);
            matchValues.put("home_team_id", homeTeamId);
            matchValues.put("away_team_id", awayTeamId);
            matchValues.put("follow_goals", true);
            matchValues.put("follow_goal_chances", false);
            matchValues.put("follow_cards", false);
            matchValues.put("follow_injuries", false);
            matchValues.put("follow_everything", false);
            // fetched_date is the current time, formatted with Utils.getHattrickDateFormat.
            matchValues.put("fetched_date", Utils.getHattrickDateFormat().format(new Date()));
            context.getContentResolver().insert(MatchTable.CONTENT_URI, matchValues);
        }
    }

    public static void updateMatch(Context context, String matchId, boolean followGoals, boolean followGoalChances, boolean followCards, boolean followInjuries){
        if(context != null) {
            ContentValues matchValues = new ContentValues();
            // follow_everything is derived rather than passed in: it is true only when all four
            // flags are true.
            boolean followEverything = (followGoals && followGoalChances && followCards && followInjuries);
            matchValues.put("follow_goals", followGoals);
            matchValues.put("follow_goal_chances", followGoalChances);
            matchValues.put("follow_cards", followCards);
            matchValues.put("follow_injuries", followInjuries);
            matchValues.put("follow_everything", followEverything);

            // Updates every row with this match_id. The logged count shows how many rows matched,
            // which is 0 if the match was never inserted.
            int rowsUpdated = context.getContentResolver().update(MatchTable.CONTENT_URI,
                    matchValues,
                    "match_id=?",
                    new String[] { String.valueOf(matchId) });

            Log.d("LiveFragment", rowsUpdated + " Match Updated");
        }
    }

    public static SimpleMatch queryMatchById(Context context, String matchId){
        SimpleMatch match = null;
        if(context != null){
            Cursor cursor = context.getContentResolver().query(MatchTable.CONTENT_URI,
                    null,
                    "match_id=?",
                    new String[]{ matchId }, null);
            // Only the first row is converted even if several share the match id, and the cursor
            // is closed whether or not a row was found.
            if(cursor != null && cursor.getCount() > 0){
                if(cursor.moveToFirst()) {
                    match = convertCursorToMatch(cursor);
                }
            }
            if(cursor != null) {
                try {cursor.close();} catch(Exception ex){ex.printStackTrace();}
            }
        }
        return match;
    }

}
