/*
 * Refreshes the live matches in the background. When a network is available it loads the matches
 * stored in shared preferences and fetches the live list from the Hattrick API. It then filters
 * that list against the stored matches, schedules an alarm for the next event, saves the filtered
 * list and broadcasts it. An IOException from the fetch is printed, and the run ends without
 * saving or broadcasting.
 */
package cl.drabero.hattrickapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class NextEventService extends IntentService {

    private ArrayList<MatchLive> matchesFromPreferences = new ArrayList<>();

    public NextEventService() {
        super("NextEventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Without a network the intent is dropped, and nothing is read, fetched or sent.
        if (Utils.isNetworkAvailable(this.getApplicationContext())) {
            matchesFromPreferences = MatchUtils.loadMatchesFromPreferences(this.getApplicationContext());
            try {
                HattrickApi.initIfServiceNull(getApplicationContext());
                // A blocking call is acceptable here because onHandleIntent runs on the
                // IntentService worker thread, not the main thread.
                Live liveResponse = HattrickApi.fetchLiveSynchronous();

                // A null response or an empty match list leaves the stored matches and the alarm
                // untouched.
                if (liveResponse != null && Utils.checkListNotNullOrEmpty(liveResponse.getMatchList())) {
                    liveResponse.fixMatchesDate();
                    //Filter matches and create next event alarm
                    ArrayList<MatchLive> realMatches = MatchUtils.filterMatches(this.getApplicationContext(), liveResponse.getMatchList(), matchesFromPreferences);
                    MatchUtils.createAlarmForNextEvent(this.getApplicationContext(), realMatches);

                    //Save to temporal list
                    matchesFromPreferences = new ArrayList<>(realMatches);

                    //Save matches on shared prefs
                    MatchUtils.saveLiveMatchesOnSharedPreferences(this.getApplicationContext(), realMatches);

                    //Broadcast the updated live matches
                    Bundle dataLive = new Bundle();
                    dataLive.putSerializable("LIVE", realMatches);
                    // Receivers registered for this action get the filtered list under the key
                    // LIVE as a serializable extra.
                    sendBroadcast(new Intent("cl.example.hattrickapp.LIVE_UPDATE").putExtras(dataLive));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
