/*
 * Shows one match's events in a list and reports a match clock to the host activity. Arguments
 * from newInstance supply the events, the start time and the match id. onCreateView binds the
 * views, builds the adapter and starts a task that updates the clock at once and then every
 * minute. A pull to refresh fetches all live matches, finds the one with this id, hands its events
 * and next-event minute to the adapter and the clock, and saves the match list. The host must
 * implement OnUpdateTimeListener, since onAttach sets the callback that the clock task calls.
 */
package cl.drabero.hattrickapp.ui.livedetails.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.ui.BaseFragment;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportMatchFragment extends BaseFragment {

    private ReportItemAdapter reportItemAdapter;

    @Bind(R.id.list_details)
    ListView mListView;

    @Bind(R.id.live_details_pulltorefresh_layout)
    SwipeRefreshLayout mSwipeToRefresh;
    private Date date = new Date();
    private OnUpdateTimeListener mCallback;
    private Handler mHandler = new Handler();
    private ArrayList<Event> matchEventList = new ArrayList<>();
    private String idMatch = "";
    /**
     * Minute of the next event from the last refresh; it stays 0 until a refresh finds the match,
     * and 0 lets updateTime show FT after 105 minutes.
     */
    private int nextEvent = 0;
    /**
     * Blocks a second fetch while one is in flight; it is cleared when any response or failure
     * arrives.
     */
    private boolean isRefreshing = false;

    public interface OnUpdateTimeListener {
        void onUpdateTime(String time);
    }

    /**
     * The bundle keys here must match those read in processBundle.
     */
    public static ReportMatchFragment newInstance(long dateLong, ArrayList<Event> matchEventList, String idMatch) {
        ReportMatchFragment fr = new ReportMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("events", matchEventList);
        bundle.putLong("date", dateLong);
        bundle.putString("matchID", idMatch);
        fr.setArguments(bundle);
        return fr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_live_details, container, false);
        ButterKnife.bind(this, rootView);
        processBundle();
        setupListAdapter();
        startUpdatedTask();
        return rootView;
    }

    private void processBundle() {
        Bundle bundle = getArguments();
        // A missing date falls back to -1 milliseconds.
        date = new Date(bundle.getLong("date", -1));
        matchEventList = (ArrayList<Event>) bundle.getSerializable("events");
        idMatch = bundle.getString("matchID");
    }

    private void setupListAdapter() {
        // The adapter receives the argument list itself, so both share the same list until a
        // refresh replaces the adapter's.
        reportItemAdapter = new ReportItemAdapter(getActivity().getApplicationContext(), matchEventList, date);
        mListView.setAdapter(reportItemAdapter);
        mSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!isRefreshing) initRefresh();
            }
        });
    }

    void startUpdatedTask() {
        // Runs the first update immediately on the calling thread; later runs come from the
        // handler.
        mHandlerTask.run();
    }

    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            // Reposting stops once the fragment has no activity, and onDestroy also removes any
            // queued run.
            if (getActivity() != null) {
                updateTime();
                mHandler.postDelayed(mHandlerTask, 60000);
            }
        }
    };

    public void updateTime() {
        Date timeNow = new Date();
        if (timeNow.after(date)) {
            int hours = MatchUtils.getTimeElapsed(date, false).getHours();
            int minutes = MatchUtils.getTimeElapsed(date, false).getMinutes();
            // Elapsed hours and minutes are combined into total minutes, and 15 is taken off after
            // 60 for the break: 50 shows HT, 70 shows 55', and 110 shows FT when nextEvent is 0
            // and 95' otherwise.
            minutes = minutes + (hours * 60);
            if (minutes >= 45 && minutes <= 60) {
                mCallback.onUpdateTime("HT");
            } else if (minutes >= 105 && nextEvent == 0)
                mCallback.onUpdateTime("FT");
            else if ((minutes >= 105) && (nextEvent != 0))
                mCallback.onUpdateTime(minutes - 15 + "'");
            else if (minutes > 60)
                mCallback.onUpdateTime(minutes - 15 + "'");
            else
                mCallback.onUpdateTime(minutes + "'");
        } else {
            // Before the start time the clock is blank.
            mCallback.onUpdateTime("");
        }
    }

    public void initRefresh() {
        isRefreshing = true;
        fetchLiveMatches();
    }

    private void fetchLiveMatches() {
        HattrickApi.fetchLive(new Callback<Live>() {
            @Override
            public void onResponse(Call<Live> call, Response<Live> response) {
                processLiveResponse(response.body());
            }

            @Override
            public void onFailure(Call<Live> call, Throwable t) {
                responseFromLiveTask(null);
            }
        });
    }

    private void processLiveResponse(Live live) {
        if (live == null || !Utils.checkListNotNullOrEmpty(live.getMatchList())) {
            // An error body (null) or an empty list still ends the refresh.
            responseFromLiveTask(live);
            return;
        }
        live.fixMatchesDate();
        responseFromLiveTask(live);
    }

    public void responseFromLiveTask(Live result) {
        // The flag is cleared before the liveness check, so a response that arrives after the
        // fragment is gone still allows later refreshes.
        isRefreshing = false;
        if (!isFragmentAlive()) return;
        if (result != null) {
            if (!Utils.checkListNotNullOrEmpty(result.getMatchList())) {
                Log.v("ReportMatchFragment", "Empty GetLiveMatchTask");
                mSwipeToRefresh.setRefreshing(false);
                reportItemAdapter.notifyDataSetChanged();
                return;
            }
            Log.v("ReportMatchFragment", "Success GetLiveMatchTask");
            for (MatchLive matchLive : result.getMatchList()) {
                // Only the first match whose id equals idMatch updates the adapter and nextEvent;
                // if none matches, the list stays as it was, but the matches are still saved.
                if (matchLive.getMatchID().contentEquals(idMatch)) {
                    nextEvent = matchLive.getNextEventMinute();
                    reportItemAdapter.setEventList(matchLive.getEventList());
                    break;
                }
            }

            MatchUtils.saveLiveMatchesOnSharedPreferences(getActivity(), result.getMatchList());
            mSwipeToRefresh.setRefreshing(false);
            reportItemAdapter.notifyDataSetChanged();
        } else {
            // Null means the call failed or returned no body, so the spinner stops and a generic
            // error is shown.
            Log.v("ReportMatchFragment", "Error GetLiveMatchTask");
            mSwipeToRefresh.setRefreshing(false);
            Utils.showGenericError(getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnUpdateTimeListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails here with a clearer message,
            // before updateTime could call a missing callback.
            throw new ClassCastException(context.toString()
                    + " must implement OnUpdateTimeListener");
        }
    }

    @Override
    public void onDestroy() {
        // Removing all queued messages stops the per-minute task before the fragment goes away.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mHandlerTask != null) {
            mHandlerTask = null;
        }
        super.onDestroy();
    }
}
