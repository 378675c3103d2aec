/*
 * Maps each content URI to one of two tables through a UriMatcher, then runs the query, insert,
 * update or delete on the helper's database. Queries register the request URI on the returned
 * cursor, and writes that change at least one row call notifyChange on that same URI, which is how
 * observing cursors learn to reload. Any URI that does not match makes every operation throw
 * before the database is touched.
 */
package cl.drabero.hattrickapp.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the team and match tables of HattrickDbHelper at their CONTENT_URIs. Changes notify the
 * URI so CursorLoaders reload.
 */
public class HattrickProvider extends ContentProvider {

    /**
     * Match codes returned by uriMatcher; a URI outside the two added paths yields NO_MATCH, which
     * getTable turns into an exception.
     */
    private static final int TEAMS = 100;
    private static final int MATCHES = 200;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    private HattrickDbHelper dbHelper;

    /**
     * Each table's path is registered under the authority taken from its own base URI, and only
     * the bare table path is added, so a URI with a row id appended does not match.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String teamAuthority = TeamTable.BASE_CONTENT_URI.getAuthority();
        String matchAuthority = MatchTable.BASE_CONTENT_URI.getAuthority();
        matcher.addURI(teamAuthority, TeamTable.TABLE_NAME, TEAMS);
        matcher.addURI(matchAuthority, MatchTable.TABLE_NAME, MATCHES);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new HattrickDbHelper(getContext());
        // Returning true reports the provider as loaded.
        return true;
    }

    private String getTable(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case TEAMS:
                return TeamTable.TABLE_NAME;
            case MATCHES:
                return MatchTable.TABLE_NAME;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = getTable(uri);
        Cursor cursor = dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Ties the cursor to the request URI so the notifyChange calls in insert, update and
        // delete reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always a directory type, since only whole-table URIs match; a teams URI under authority
        // A gives CURSOR_DIR_BASE_TYPE, then "/A/", then the team table name.
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + uri.getAuthority() + "/" + getTable(uri);
    }

    /**
     * Returns the new row's URI, or null when the row could not be inserted.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = getTable(uri);
        long id = dbHelper.getWritableDatabase().insert(table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so no change is announced and null goes
        // back.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The row URI comes from the matching table's builder, so a team insert returns a team row
        // URI and a match insert a match row URI.
        return table.equals(TeamTable.TABLE_NAME) ? TeamTable.buildTeamUri(id) : MatchTable.buildMatchUri(id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        int rows = dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        // Notifying only when rows changed keeps loaders from reloading after a delete or update
        // that matched nothing.
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = getTable(uri);
        int rows = dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
        if (rows != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }
}
