/*
 * Supplies the main pager's two pages, live at position 0 and teams at 1, with their tab titles.
 * Before creating a new fragment it reuses one already registered with the fragment manager.
 */
package cl.drabero.hattrickapp.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.ui.main.live.LiveFragment;
import cl.drabero.hattrickapp.ui.main.teams.TeamsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private int viewPagerId;
    private Context context;

    public MainPagerAdapter(Context context, FragmentManager fm, int viewPagerId) {
        super(fm);
        this.fm = fm;
        this.viewPagerId = viewPagerId;
        this.context = context;
    }

    /**
     * Looks the fragment up by the tag form the fragment pager uses, pager id then item id. The
     * item id equals the position here.
     */
    public Fragment findFragmentByPosition(int position) {
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position));
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = findFragmentByPosition(position);
                if (fragment == null)
                    fragment = LiveFragment.newInstance();
                break;
            case 1:
                fragment = findFragmentByPosition(position);
                if (fragment == null)
                    fragment = TeamsFragment.newInstance();
                break;
            // Positions past the two counted ones get an empty fragment rather than null.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    /**
     * Every position other than 0 gets the teams title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.LIVE);
        else
            return context.getString(R.string.TEAMS);
    }
}
