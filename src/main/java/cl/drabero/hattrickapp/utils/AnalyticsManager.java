// Stand-in for the analytics service (not rebuilt here): it only writes to the log.
package cl.drabero.hattrickapp.utils;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    public static void initializeAnalyticsTracker(Context context) {
        Log.d(TAG, "tracker initialized");
    }

    public static void sendScreenView(String screenName) {
        Log.d(TAG, "screen view: " + screenName);
    }

    public static void sendEvent(String category, String action, String label) {
        Log.d(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
