/*
 * Names the team table and its columns used by the database helper's CREATE statement, and builds
 * and parses content URIs of the form base/team/<id> for single teams.
 */
package cl.drabero.hattrickapp.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class TeamTable implements BaseColumns {

    public static final String TABLE_NAME = "team";
    public static final String TEAM_ID = "team_id";
    public static final String TEAM_NAME = "team_name";
    public static final String COACH_NAME = "coach_name";
    public static final String STADIUM_NAME = "stadium_name";
    public static final String FOUNDATION_DATE = "foundation_date";
    public static final String ACTIVENESS = "activeness";
    public static final String VICTORIES_IN_ROW = "victories_in_row";
    public static final String UNDEFEATED_IN_ROW = "undefeated_in_row";
    public static final String FAN_CLUB_SIZE = "fan_club_size";
    public static final String LOGO_URL = "logo_url";
    public static final String REGION_NAME = "region_name";
    public static final String COUNTRY_ID = "country_id";
    public static final String COUNTRY_NAME = "country_name";
    public static final String LEAGUE_ID = "league_id";
    public static final String LEAGUE_NAME = "league_name";
    /**
     * These follow flags and fetched_date share their names with MatchTable columns, but they sit
     * in a separate table, so the names do not clash.
     */
    public static final String FOLLOW_GOALS = "follow_goals";
    public static final String FOLLOW_CARDS = "follow_cards";
    public static final String FOLLOW_INJURIES = "follow_injuries";
    public static final String FOLLOW_EVERYTHING = "follow_everything";
    public static final String OWNER = "owner";
    public static final String PRIMARY_TEAM = "primary_team";
    public static final String FETCHED_DATE = "fetched_date";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://cl.example.hattrickapp.teams");
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * Appends the id as the last path segment, after the table name.
     */
    public static Uri buildTeamUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Segment 0 is the table name and segment 1 is the id, so buildTeamUri(7) gives back "7". A
     * URI with only the table segment makes get(1) throw IndexOutOfBoundsException.
     */
    public static String getTeamIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }
}
