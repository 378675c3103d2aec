/*
 * Base receiver that reads a serialized list of live matches from the "LIVE" extra and passes it
 * to the subclass's liveMatchesUpdated. Null intents and intents without that extra are ignored.
 */
package cl.drabero.hattrickapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cl.drabero.hattrickapp.network.responses.live.MatchLive;

import java.util.ArrayList;

public abstract class LiveUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent) {
        if (intent != null && intent.hasExtra("LIVE")) {
            liveMatchesUpdated((ArrayList<MatchLive>) intent.getSerializableExtra("LIVE"));
        }
    }

    public abstract void liveMatchesUpdated(ArrayList<MatchLive> matches);
}
