/*
 * Supplies a four-tab pager for live match details: report, highlights, line-up and ratings. The
 * constructor keeps the match's events, date and team and match IDs, and getItem passes them to
 * each tab's newInstance factory. Before building a tab, getItem asks the FragmentManager for a
 * fragment already attached under the tag FragmentPagerAdapter gives it, so a tab the manager has
 * restored is returned instead of a fresh one. getPageTitle maps the same four positions to string
 * resources.
 */
package cl.drabero.hattrickapp.ui.livedetails;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.ui.livedetails.highlight.HighlightMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.lineup.LineUpMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.rating.RatingMatchFragment;
import cl.drabero.hattrickapp.ui.livedetails.report.ReportMatchFragment;

import java.util.ArrayList;

public class LiveDetailsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private FragmentManager fm;
    /**
     * Replaced by the list passed to the constructor; that same reference goes to the report and
     * highlight tabs.
     */
    ArrayList<Event> eventList = new ArrayList<>();
    private long date;
    private String homeTeamID;
    private String awayTeamID;
    private String matchID;
    /**
     * ID of the ViewPager this adapter feeds; it is part of the fragment tag built in
     * findFragmentByPosition.
     */
    private int viewPagerId;

    public LiveDetailsPagerAdapter(FragmentManager fm,int viewPagerId, Context c, ArrayList<Event> eventList,
                                   long date, String homeTeamID, String awayTeamID, String matchID) {
        super(fm);
        context = c;
        this.fm = fm;
        this.viewPagerId = viewPagerId;
        this.date = date;
        this.eventList = eventList;
        this.homeTeamID = homeTeamID;
        this.awayTeamID = awayTeamID;
        this.matchID = matchID;
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives attached fragments: "android:switcher:", the
     * pager ID, a colon, then the item ID. With the default getItemId returning the position,
     * pager 7 and position 1 give "android:switcher:7:1". Returns null when no fragment with that
     * tag is attached.
     */
    public Fragment findFragmentByPosition(int position) {
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":"
                + getItemId(position));
    }

    @Override
    public int getCount() {
        // Fixed at four tabs, matching cases 0 to 3 in getItem and getPageTitle.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;


        // Each case reuses an attached fragment if one exists, keeping its state and arguments;
        // only on null is a new instance created from the constructor's values.
        switch (position) {
            case 0:

                fragment = findFragmentByPosition(position);
                if (fragment == null){
                    fragment = ReportMatchFragment.newInstance(date, eventList, matchID);
                }

                break;

            case 1:

                fragment = findFragmentByPosition(position);
                if (fragment != null)
                    break;
                fragment = HighlightMatchFragment.newInstance(date, eventList, homeTeamID, awayTeamID);
                break;

            case 2:

                fragment = findFragmentByPosition(position);
                if (fragment == null){
                    fragment = LineUpMatchFragment.newInstance();
                }
                break;

            case 3:

                fragment = findFragmentByPosition(position);
                if (fragment == null){
                    fragment = RatingMatchFragment.newInstance();
                }
                break;

            default:
                // Positions outside 0 to 3 get an empty Fragment.
                fragment = new Fragment();
                break;
        }


        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 to 3 keep this empty title.
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.REPORT);
                break;

            case 1:
                title = context.getString(R.string.HIGHLIGHT);
                break;

            case 2:
                title = context.getString(R.string.LINEUP);
                break;

            case 3:
                title = context.getString(R.string.RATING);
                break;

            default:
                break;
        }
        return title;
    }

}
