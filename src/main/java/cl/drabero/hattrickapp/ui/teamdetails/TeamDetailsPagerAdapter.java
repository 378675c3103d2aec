package cl.drabero.hattrickapp.ui.teamdetails;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cl.drabero.hattrickapp.R;

/**
 * Three fixed tabs: overview, season and table. TeamDetailActivity casts getItem(0), getItem(1)
 * and getItem(2) to those fragments, so the positions must stay.
 */
public class TeamDetailsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private FragmentManager fm;
    private ViewPager viewPager;
    private String homeTeamID;

    public TeamDetailsPagerAdapter(FragmentManager fm, ViewPager viewPager, Context c, String homeTeamID) {
        super(fm);
        context = c;
        this.fm = fm;
        this.viewPager = viewPager;
        this.homeTeamID = homeTeamID;
    }

    /**
     * The fragment FragmentPagerAdapter attached at this position, found by the tag it gives it,
     * or null when none is attached yet.
     */
    public Fragment findFragmentByPosition(int position) {
        return fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":"
                + getItemId(position));
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Each tab reuses the attached fragment if there is one, so the activity's calls reach the
        // fragment on screen.
        Fragment fragment = findFragmentByPosition(position);
        if (fragment != null) {
            return fragment;
        }
        switch (position) {
            case 0:
                fragment = OverviewTeamFragment.newInstance(homeTeamID);
                break;
            case 1:
                fragment = SeasonTeamFragment.newInstance(homeTeamID);
                break;
            case 2:
                fragment = TableTeamFragment.newInstance(homeTeamID);
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.OVERVIEW);
                break;
            case 1:
                title = context.getString(R.string.SEASON);
                break;
            case 2:
                title = context.getString(R.string.TABLE);
                break;
            default:
                break;
        }
        return title;
    }
}
