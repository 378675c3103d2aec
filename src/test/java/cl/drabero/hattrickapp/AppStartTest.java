/*
 * Runs LoginActivity under Robolectric in two cases: with nothing stored it keeps its sign-in
 * button visible and starts nothing, and with a token pair stored it starts MainActivity and
 * finishes itself. The second test then builds MainActivity from the intent it received and checks
 * the two tab titles of its pager.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.start.LoginActivity;
import cl.drabero.hattrickapp.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void loginShowsSignInButtonWithoutStoredToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.button_access_hattrick).getVisibility());
        // Null means no activity was started, so login did not skip ahead on its own.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedTokenPairOpensMainWithLiveAndTeamsTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // Both values are set before LoginActivity is built, because setup runs its whole
        // start-up, during which the stored pair must already be there.
        PrefUtils.setToken(app, "token");
        PrefUtils.setTokenSecret(app, "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The intent LoginActivity sent is passed on, so MainActivity starts with exactly what
        // login gave it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ViewPager pager = (ViewPager) main.get().findViewById(R.id.main_pager_tabs);
        assertEquals("Live", pager.getAdapter().getPageTitle(0));
        assertEquals("Teams", pager.getAdapter().getPageTitle(1));
        // Closed so that its fragments leave the bus that later tests use.
        main.pause().stop().destroy();
    }
}
