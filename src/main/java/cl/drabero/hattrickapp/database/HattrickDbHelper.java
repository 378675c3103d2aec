/*
 * Creates and versions the SQLite database that holds teams and matches, building both tables from
 * the column names in TeamTable and MatchTable. Each table has an auto-increment _ID plus a unique
 * external id, so inserting a row with a known id replaces the earlier row. When the stored schema
 * is older than DATABASE_VERSION, both tables are dropped and rebuilt from scratch. normalizeDate
 * is a standalone helper that rounds a timestamp down to local midnight.
 */
package cl.drabero.hattrickapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

public class HattrickDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop and rebuild both tables on existing installs,
     * discarding all their rows.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "hattrick.db";

    public HattrickDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created together, and onUpgrade calls this method again after dropping
        // them.
        db.execSQL(createTeamTable());
        db.execSQL(createMatchTable());
    }

    /**
     * Every column is NOT NULL, so an insert must supply all of them. The UNIQUE clause on team_id
     * makes SQLite delete an existing row with that id before inserting, so the replacement gets a
     * new _ID.
     */
    private String createTeamTable() {
        //create table team
        return "CREATE TABLE " + TeamTable.TABLE_NAME + " (" +
                TeamTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TeamTable.TEAM_ID + " INTEGER NOT NULL, " +
                TeamTable.TEAM_NAME + " TEXT NOT NULL, " +
                TeamTable.COACH_NAME + " TEXT NOT NULL, " +
                TeamTable.STADIUM_NAME + " TEXT NOT NULL, " +
                TeamTable.FOUNDATION_DATE + " TEXT NOT NULL, " +
                TeamTable.ACTIVENESS + " TEXT NOT NULL, " +
                TeamTable.VICTORIES_IN_ROW + " INTEGER NOT NULL, " +
                TeamTable.UNDEFEATED_IN_ROW + " INTEGER NOT NULL, " +
                TeamTable.FAN_CLUB_SIZE + " INTEGER NOT NULL, " +
                TeamTable.LOGO_URL + " TEXT NOT NULL, " +
                TeamTable.REGION_NAME + " TEXT NOT NULL, " +
                TeamTable.COUNTRY_ID + " INTEGER NOT NULL, " +
                TeamTable.COUNTRY_NAME + " TEXT NOT NULL, " +
                TeamTable.LEAGUE_ID + " INTEGER NOT NULL, " +
                TeamTable.LEAGUE_NAME + " TEXT NOT NULL, " +
                TeamTable.FOLLOW_GOALS + " INTEGER NOT NULL, " +
                TeamTable.FOLLOW_CARDS + " INTEGER NOT NULL, " +
                TeamTable.FOLLOW_INJURIES + " INTEGER NOT NULL, " +
                TeamTable.FOLLOW_EVERYTHING + " INTEGER NOT NULL, " +
                TeamTable.OWNER + " INTEGER NOT NULL, " +
                TeamTable.PRIMARY_TEAM + " INTEGER NOT NULL, " +
                TeamTable.FETCHED_DATE + " TEXT NOT NULL, " +
                " UNIQUE (" + TeamTable.TEAM_ID + ") ON CONFLICT REPLACE" +
                ");";
    }

    /**
     * Same pattern as the team table, keyed on match_id. The home and away team ids are plain
     * integers with no foreign key to the team table.
     */
    private String createMatchTable() {
        //create table match
        return "CREATE TABLE " + MatchTable.TABLE_NAME + " (" +
                MatchTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                MatchTable.MATCH_ID + " INTEGER NOT NULL, " +
                MatchTable.HOME_TEAM_ID + " INTEGER NOT NULL, " +
                MatchTable.AWAY_TEAM_ID + " INTEGER NOT NULL, " +
                MatchTable.FOLLOW_GOALS + " INTEGER NOT NULL, " +
                MatchTable.FOLLOW_GOAL_CHANCES + " INTEGER NOT NULL, " +
                MatchTable.FOLLOW_CARDS + " INTEGER NOT NULL, " +
                MatchTable.FOLLOW_INJURIES + " INTEGER NOT NULL, " +
                MatchTable.FOLLOW_EVERYTHING + " INTEGER NOT NULL, " +
                MatchTable.FETCHED_DATE + " TEXT NOT NULL, " +
                " UNIQUE (" + MatchTable.MATCH_ID + ") ON CONFLICT REPLACE" +
                ");";
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //delete team table
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TeamTable.TABLE_NAME);

        //delete match table
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MatchTable.TABLE_NAME);

        onCreate(sqLiteDatabase);
    }

    /**
     * Rounds a millisecond timestamp down to the start of its day in the default time zone. The
     * Julian day is computed from the millis and the zone's offset, and setJulianDay moves the
     * time to midnight of that day and returns it in millis. For example, 18:30 local time maps to
     * 00:00 local time on the same day.
     */
    public static long normalizeDate(long startDate) {
        Time time = new Time();
        time.set(startDate);
        int julianDay = Time.getJulianDay(startDate, time.gmtoff);
        return time.setJulianDay(julianDay);
    }
}
