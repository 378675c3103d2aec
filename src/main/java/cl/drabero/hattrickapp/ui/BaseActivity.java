/*
 * Base for the app's activities: requests window features before the content exists, then
 * initializes the analytics tracker once the activity is created.
 */
package cl.drabero.hattrickapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import cl.drabero.hattrickapp.utils.AnalyticsManager;

/**
 * Base activity that sets window features and initializes the analytics tracker
 *
 * @see android.support.v7.app.AppCompatActivity
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, and requesting them
        // afterwards throws, so these calls come before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AnalyticsManager.initializeAnalyticsTracker(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
