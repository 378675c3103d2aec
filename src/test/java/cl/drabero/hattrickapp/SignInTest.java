/*
 * Drives LoginActivity under Robolectric through the sign-in flow: tapping the access button must
 * start a VIEW intent, its URL goes to Host.authorize to get the callback URI, and that callback
 * is handed back to the same activity with newIntent. A good callback must store a token and a
 * secret, start MainActivity and finish the login screen. A changed verifier must store nothing,
 * show the generic error toast, and leave MainActivity sending the user back to login. The last
 * test checks that Back first collapses an expanded add menu and only a second Back finishes
 * MainActivity.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.start.LoginActivity;
import cl.drabero.hattrickapp.utils.PrefUtils;

/** Sign-in against the stand-in, and Back on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Taps "access" and gives back the callback the authorize page redirects to. */
    private static Uri tapAccessAndAuthorize(ActivityController<LoginActivity> login) throws Exception {
        final ShadowActivity shadow = shadowOf(login.get());
        login.get().findViewById(R.id.button_access_hattrick).performClick();
        final Intent[] opened = new Intent[1];
        Host.idleUntil(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        return Host.authorize(opened[0].getData().toString());
    }

    /**
     * Delivers the callback as a new intent to the running login activity, as a browser redirect
     * would, then waits for the next activity it starts.
     */
    private static Intent callbackOpens(ActivityController<LoginActivity> login, Uri callback) throws Exception {
        login.newIntent(new Intent(Intent.ACTION_VIEW, callback));
        final ShadowActivity shadow = shadowOf(login.get());
        final Intent[] opened = new Intent[1];
        Host.idleUntil(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        return opened[0];
    }

    @Test
    public void signInStoresTokenPairAndOpensMain() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Uri callback = tapAccessAndAuthorize(login);
        assertTrue(callback.toString().startsWith("hattrick://oauth"));

        Intent main = callbackOpens(login, callback);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(PrefUtils.getToken(context).isEmpty());
        assertFalse(PrefUtils.getTokenSecret(context).isEmpty());
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void wrongVerifierStoresNothingAndMainSendsBackToLogin() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        Uri callback = tapAccessAndAuthorize(login);
        // Putting "wrong" right after "oauth_verifier=" prefixes the real verifier, so the URL
        // stays well formed but the verifier no longer matches.
        Uri wrong = Uri.parse(callback.toString().replace("oauth_verifier=", "oauth_verifier=wrong"));

        login.newIntent(new Intent(Intent.ACTION_VIEW, wrong));
        // A failed exchange starts no activity, so the test waits for the toast instead.
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(context.getString(R.string.GENERIC_ERROR), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertFalse(login.get().isFinishing());
        // With nothing stored, getToken is expected to give an empty string, not null.
        assertEquals("", PrefUtils.getToken(context));
        // MainActivity built with no stored token must start LoginActivity and finish itself.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mainActivity.isFinishing());
    }

    @Test
    public void backClosesAnOpenAddMenuBeforeLeaving() throws Exception {
        Host.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Host.settle();
        FloatingActionsMenu liveMenu = (FloatingActionsMenu) main.findViewById(R.id.floating_action_add_matches);
        // Opening the menu directly gives the first Back something to collapse.
        liveMenu.expand();

        // The first Back must only collapse the menu; the screen stays open until the second Back
        // below.
        main.onBackPressed();
        assertFalse(liveMenu.isExpanded());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Closed so that its fragments leave the bus that later tests use.
        controller.pause().stop().destroy();
    }
}
