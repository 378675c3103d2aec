/*
 * Names the match table and its columns for SQL, and builds and parses content URIs of the form
 * base/match/<id> for single matches.
 */
package cl.drabero.hattrickapp.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class MatchTable implements BaseColumns {

    public static final String TABLE_NAME = "match";
    public static final String MATCH_ID = "match_id";
    public static final String HOME_TEAM_ID = "home_team_id";
    public static final String AWAY_TEAM_ID = "away_team_id";
    public static final String FOLLOW_GOALS = "follow_goals";
    public static final String FOLLOW_GOAL_CHANCES = "follow_goal_chances";
    public static final String FOLLOW_CARDS = "follow_cards";
    public static final String FOLLOW_INJURIES = "follow_injuries";
    public static final String FOLLOW_EVERYTHING = "follow_everything";
    public static final String FETCHED_DATE = "fetched_date";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://cl.example.hattrickapp.matches");
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    public static Uri buildMatchUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * The path segments are [match, id], so index 1 is the id as text; for buildMatchUri(42) this
     * returns "42".
     */
    public static String getMatchIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }
}
