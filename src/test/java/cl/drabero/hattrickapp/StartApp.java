/*
 * Runs the whole sign-in flow as one JUnit method and prints what each screen shows to standard
 * output instead of asserting. It taps access, passes the browser URL to Host.authorize, feeds the
 * callback into LoginActivity, then builds MainActivity from the intent the login screen starts.
 * After Host.settle it prints both tab titles, every Teams row, and each Live group with its first
 * child, flattening each view tree to text with texts.
 */
package cl.drabero.hattrickapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.start.LoginActivity;

/**
 * The start (not a test; see README): launches LoginActivity in the host against the stand-in,
 * signs in as a user does, lands in MainActivity and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        System.out.println("LoginActivity shows: " + texts(login.get().findViewById(android.R.id.content)));
        login.get().findViewById(R.id.button_access_hattrick).performClick();
        // One array slot holds the browser intent first and then, reused below, the intent the
        // callback starts.
        final Intent[] opened = new Intent[1];
        Host.idleUntil(() -> (opened[0] = shadowOf(login.get()).getNextStartedActivity()) != null);
        System.out.println("Browser opens: " + opened[0].getData());
        login.newIntent(new Intent(Intent.ACTION_VIEW, Host.authorize(opened[0].getData().toString())));
        Host.idleUntil(() -> (opened[0] = shadowOf(login.get()).getNextStartedActivity()) != null);

        // Building from opened[0] gives MainActivity the same intent the login screen started,
        // extras included.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened[0]).setup().get();
        Host.settle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager_tabs);
        System.out.println("MainActivity tabs: " + pager.getAdapter().getPageTitle(0) + " | " + pager.getAdapter().getPageTitle(1));
        ListAdapter teams = ((ListView) main.findViewById(R.id.listview_teams)).getAdapter();
        for (int i = 0; i < teams.getCount(); i++) {
            System.out.println("Teams: " + texts(teams.getView(i, null, null)));
        }
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.list);
        ExpandableListAdapter live = list.getExpandableListAdapter();
        for (int i = 0; i < live.getGroupCount(); i++) {
            // Only a group's first child is printed, and only when the group has children, so
            // getChildView is never asked for a missing child.
            System.out.println("Live: " + texts(live.getGroupView(i, true, null, list))
                    + (live.getChildrenCount(i) > 0 ? " / " + texts(live.getChildView(i, 0, true, null, list)) : ""));
        }
    }

    /**
     * Collects the text of visible TextViews in depth-first order, each followed by a space; a
     * hidden ViewGroup drops its whole subtree and any other view adds nothing. Runs of spaces are
     * then squeezed to one, so children "A", a hidden label and "B" give "A B ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString().replaceAll(" +", " ");
    }
}
