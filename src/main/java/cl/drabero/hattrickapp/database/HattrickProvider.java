package cl.drabero.hattrickapp.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Serves the team and match tables of HattrickDbHelper. A URI ending in an id (buildTeamUri,
 * buildMatchUri) addresses the row with that _id. Changes notify the URI so CursorLoaders reload.
 */
public class HattrickProvider extends ContentProvider {

    private static final int TEAMS = 100;
    private static final int TEAM_ID = 101;
    private static final int MATCHES = 200;
    private static final int MATCH_ID = 201;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    private HattrickDbHelper dbHelper;

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String teamAuthority = TeamTable.BASE_CONTENT_URI.getAuthority();
        String matchAuthority = MatchTable.BASE_CONTENT_URI.getAuthority();
        matcher.addURI(teamAuthority, TeamTable.TABLE_NAME, TEAMS);
        matcher.addURI(teamAuthority, TeamTable.TABLE_NAME + "/#", TEAM_ID);
        matcher.addURI(matchAuthority, MatchTable.TABLE_NAME, MATCHES);
        matcher.addURI(matchAuthority, MatchTable.TABLE_NAME + "/#", MATCH_ID);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new HattrickDbHelper(getContext());
        return true;
    }

    private String getTable(int match, Uri uri) {
        switch (match) {
            case TEAMS:
            case TEAM_ID:
                return TeamTable.TABLE_NAME;
            case MATCHES:
            case MATCH_ID:
                return MatchTable.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * For an id URI, returns the row id to add as "_id=?"; otherwise null.
     */
    private String getRowId(int match, Uri uri) {
        if (match == TEAM_ID) {
            return TeamTable.getTeamIdFromUri(uri);
        } else if (match == MATCH_ID) {
            return MatchTable.getMatchIdFromUri(uri);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        String table = getTable(match, uri);
        String rowId = getRowId(match, uri);
        if (rowId != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{rowId});
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        String table = getTable(match, uri);
        String base = getRowId(match, uri) != null ? ContentResolver.CURSOR_ITEM_BASE_TYPE : ContentResolver.CURSOR_DIR_BASE_TYPE;
        return base + "/" + uri.getAuthority() + "/" + table;
    }

    /**
     * Returns the new row's URI, or null when the row could not be inserted.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        if (match != TEAMS && match != MATCHES) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(getTable(match, uri), null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return match == TEAMS ? TeamTable.buildTeamUri(id) : MatchTable.buildMatchUri(id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        String table = getTable(match, uri);
        String rowId = getRowId(match, uri);
        if (rowId != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{rowId});
        }
        int rows = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        String table = getTable(match, uri);
        String rowId = getRowId(match, uri);
        if (rowId != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{rowId});
        }
        int rows = dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }
}
