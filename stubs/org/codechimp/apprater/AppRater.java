// Stand-in for the AppRater library (not served by any registry); not its real code. It never
// asks the user to rate the app.
package org.codechimp.apprater;

import android.content.Context;

public class AppRater {

    public static void app_launched(Context context) {
    }
}
