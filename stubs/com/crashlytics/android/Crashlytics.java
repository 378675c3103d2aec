// Stand-in for the Crashlytics library (not served by any registry); not its real code. Written
// from the app's calls only: it holds a CrashlyticsCore that keeps the user's details.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final Crashlytics instance = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return instance;
    }
}
