/*
 * On device boot, reloads the stored live matches, fetches fresh live data and schedules an alarm
 * for the next match event. onReceive holds the broadcast open with goAsync and starts
 * fetchLiveMatches. processLivesResponse then runs from the Retrofit callback. It either filters,
 * schedules and saves the fetched matches, or falls back to the stored ones, and then finishes the
 * broadcast. The context and the stored list live in fields because the callback runs after
 * onReceive has returned.
 */
package cl.drabero.hattrickapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceBootReceiver extends BroadcastReceiver {

    private Context mContext;
    /**
     * Matches saved earlier. They are compared with the fetched list in filterMatches, and used
     * alone when the fetch yields nothing.
     */
    private ArrayList<MatchLive> matchesFromPreferences = new ArrayList<>();
    private PendingResult pendingResult;

    public DeviceBootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so goAsync is only called on boot.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            mContext = context;
            // The fetch answers after onReceive returns, so the broadcast is kept alive until
            // processLivesResponse has set the alarms.
            pendingResult = goAsync();
            // If the api is null, create it
            HattrickApi.createApiIfIsNull(context);
            matchesFromPreferences = MatchUtils.loadMatchesFromPreferences(mContext);
            fetchLiveMatches();
        }
    }

    private void fetchLiveMatches() {
        HattrickApi.fetchLive(new Callback<Live>() {
            @Override
            public void onResponse(Call<Live> call, Response<Live> response) {
                // body() is null for an unsuccessful HTTP response, so that case takes the same
                // fallback path as a network failure.
                processLivesResponse(response.body());
            }

            @Override
            public void onFailure(Call<Live> call, Throwable t) {
                processLivesResponse(null);
            }

        });
    }

    private void processLivesResponse(Live live) {
        if (live != null && Utils.checkListNotNullOrEmpty(live.getMatchList())) {
            // Fix matches date
            live.fixMatchesDate();

            ArrayList<MatchLive> realMatches = MatchUtils.filterMatches(mContext, live.getMatchList(), matchesFromPreferences);

            MatchUtils.createAlarmForNextEvent(mContext, realMatches);

            matchesFromPreferences = realMatches;
            // Save the new array of matches
            MatchUtils.saveLiveMatchesOnSharedPreferences(mContext, realMatches);
        } else if (matchesFromPreferences != null && matchesFromPreferences.size() > 0) {
            // No live data; schedule from the stored matches
            MatchUtils.createAlarmForNextEvent(mContext, matchesFromPreferences);
        }
        // Reached on every path, including when both lists are empty, so the pending broadcast is
        // released once the callback runs.
        pendingResult.finish();
    }

}
