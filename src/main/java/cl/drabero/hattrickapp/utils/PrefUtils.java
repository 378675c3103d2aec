/*
 * Reads and writes the OAuth token and secret as two strings in a private preferences file named
 * after the package. Writes use apply, so the disk write is queued, while a read in the same
 * process sees the new value at once.
 */
package cl.drabero.hattrickapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the OAuth access token and its secret in the app's shared preferences. Getters return ""
 * when nothing is stored.
 */
public class PrefUtils {

    private static final String TOKEN = "TOKEN";
    private static final String TOKEN_SECRET = "TOKEN_SECRET";

    private static SharedPreferences getPreferences(Context context) {
        // Every call looks the file up again; the same name from any Context of the app gives the
        // same preferences.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return getPreferences(context).getString(TOKEN, "");
    }

    public static String getTokenSecret(Context context) {
        return getPreferences(context).getString(TOKEN_SECRET, "");
    }

    public static void setToken(Context context, String token) {
        getPreferences(context).edit().putString(TOKEN, token).apply();
    }

    public static void setTokenSecret(Context context, String tokenSecret) {
        getPreferences(context).edit().putString(TOKEN_SECRET, tokenSecret).apply();
    }
}
