/*
 * Hosts the main screen. After inflating its layout and binding views, it reads the stored token
 * pair and either builds the two-page pager with its tab strip or sends the user to login and
 * closes itself. The pager adapter is created only in setupPager. Back handling and
 * findFragmentByPosition both read it to find the live and teams fragments by the tag the fragment
 * pager gives them.
 */
package cl.drabero.hattrickapp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.ui.BaseActivity;
import cl.drabero.hattrickapp.ui.main.live.LiveFragment;
import cl.drabero.hattrickapp.ui.main.teams.TeamsFragment;
import cl.drabero.hattrickapp.ui.start.LoginActivity;
import cl.drabero.hattrickapp.utils.AnalyticsManager;
import cl.drabero.hattrickapp.utils.PrefUtils;
import cl.drabero.hattrickapp.utils.Utils;

import com.astuetz.PagerSlidingTabStrip;

import org.codechimp.apprater.AppRater;

public class MainActivity extends BaseActivity {


    @Bind(R.id.main_pager_tabs) ViewPager mainPagerTabs;
    @Bind(R.id.tabs) PagerSlidingTabStrip tabs;

    private MainPagerAdapter mainPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        String token = PrefUtils.getToken(getApplicationContext());
        String tokenSecret = PrefUtils.getTokenSecret(getApplicationContext());

        // The pager, API client and rating prompt are set up only when the token check passes.
        // Otherwise the activity starts login and finishes, so it leaves the back stack.
        if (Utils.checkTokensNotEmpties(token, tokenSecret)) {
            AnalyticsManager.sendScreenView("MainActivity");
            setupPager();
            HattrickApi.createApi();
            AppRater.app_launched(this);
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    }

    private void setupPager() {
        mainPagerAdapter = new MainPagerAdapter(getApplicationContext(), getSupportFragmentManager(), mainPagerTabs.getId());
        mainPagerTabs.setAdapter(mainPagerAdapter);
        tabs.setViewPager(mainPagerTabs);
        tabs.setTextColorResource(R.color.colorHattrick);
        tabs.setDividerColorResource(R.color.colorTransparent);
        tabs.setShouldExpand(true);
        // Sizes are given in scaled or density units and turned into pixels, with the cast
        // truncating. At a scaled density of 2.0, 13sp becomes 26 pixels.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mainPagerTabs.setPageMargin(pageMargin);
        // The adapter has two pages, so a limit of 4 keeps both fragments alive while the user
        // swipes between them.
        mainPagerTabs.setOffscreenPageLimit(4);
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever fragment menu is open, checking the live page before teams.
        // Only when neither menu is open does the activity handle back normally. Either lookup may
        // give null if that fragment was never added.
        LiveFragment liveFragment = (LiveFragment) findFragmentByPosition(0);
        TeamsFragment teamsFragment = (TeamsFragment) findFragmentByPosition(1);

        if (liveFragment != null && liveFragment.checkIfMenuIsOpen())
            liveFragment.closeMenu();
        else if (teamsFragment != null && teamsFragment.checkIfMenuIsOpen())
            teamsFragment.closeMenu();
        else
            super.onBackPressed();
    }

    /**
     * Needs setupPager to have run. With pager id 42 and position 1 the tag is
     * android:switcher:42:1, because getItemId is not overridden and returns the position
     * unchanged.
     */
    public Fragment findFragmentByPosition(int position) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag("android:switcher:" + mainPagerTabs.getId() + ":" + mainPagerAdapter.getItemId(position));
    }
}
