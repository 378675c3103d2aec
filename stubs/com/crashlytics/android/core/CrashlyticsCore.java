// Stand-in for the Crashlytics library (not served by any registry); not its real code. It keeps
// the user details it is given and logs them; nothing is reported anywhere.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private String userIdentifier;
    private String userName;

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.d("Crashlytics", "user identifier: " + identifier);
    }

    public void setUserName(String name) {
        userName = name;
        Log.d("Crashlytics", "user name: " + name);
    }
}
