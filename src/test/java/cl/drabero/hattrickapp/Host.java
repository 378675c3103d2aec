package cl.drabero.hattrickapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.utils.PrefUtils;

/** What the host does for tests: the browser's part of sign-in, and running the main looper. */
public final class Host {

    private Host() {
    }

    /** Types into the latest dialog's field and taps its add button, as the user does; returns that dialog. */
    public static Dialog typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_dialog)).setText(text);
        dialog.findViewById(R.id.button_dialog_add).performClick();
        return dialog;
    }

    /** Opens the authorize page as the browser does and gives back the callback it redirects to. */
    public static Uri authorize(String authorizeUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(authorizeUrl).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return Uri.parse(location);
    }

    /**
     * Signs the user in through the app's own OAuth provider against the stand-in and stores the
     * token pair, as LoginActivity does, so MainActivity starts signed in.
     */
    public static void signIn() throws Exception {
        String authorizeUrl = HattrickApi.getProvider().retrieveRequestToken(HattrickApi.getConsumer(), "hattrick://oauth");
        String verifier = authorize(authorizeUrl).getQueryParameter("oauth_verifier");
        HattrickApi.getProvider().retrieveAccessToken(HattrickApi.getConsumer(), verifier);
        PrefUtils.setToken(RuntimeEnvironment.getApplication(), HattrickApi.getConsumer().getToken());
        PrefUtils.setTokenSecret(RuntimeEnvironment.getApplication(), HattrickApi.getConsumer().getTokenSecret());
    }

    /** Runs the main looper while OkHttp's and AsyncTask's threads work, until done holds (10 s at most). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Runs the main looper for a while so that answers in flight arrive. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Points the app at a closed port, as when the network is down (true), or back at the stand-in (false). */
    public static void networkDown(boolean down) throws Exception {
        String url = TestHattrickApplication.server.url();
        if (down) {
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            url = "http://localhost:" + closed.getLocalPort();
        }
        System.setProperty("chpp.url", url);
        HattrickApi.createApi();
    }

    /** Signs the app's calls with a token the stand-in never issued, so it answers 401 (true), or with the stored one (false). */
    public static void tokenRefused(boolean refused) {
        String token = PrefUtils.getToken(RuntimeEnvironment.getApplication());
        HattrickApi.getConsumer().setTokenWithSecret(refused ? "refused" : token, PrefUtils.getTokenSecret(RuntimeEnvironment.getApplication()));
    }

    /** The ids of the user's live list on the server, asked with the app's own call. */
    public static List<String> serverLive() throws Exception {
        List<String> ids = new ArrayList<>();
        Live live = HattrickApi.fetchLiveSynchronous();
        if (live.getMatchList() != null) {
            for (MatchLive match : live.getMatchList()) {
                ids.add(match.getMatchID());
            }
        }
        return ids;
    }

    /**
     * Adds (true) or deletes (false) matches on the user's live list on the server with the app's
     * own calls, as a change made elsewhere, and waits for the answers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void changeServerLive(boolean add, String... matchIds) throws Exception {
        final int[] answered = {0};
        Callback callback = new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                answered[0]++;
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                answered[0]++;
            }
        };
        for (String id : matchIds) {
            if (add) {
                HattrickApi.addLiveMatchByIdUsingSourceSystem(Integer.parseInt(id), null, callback);
            } else {
                HattrickApi.deleteLiveMatchById(Integer.parseInt(id), callback);
            }
        }
        idleUntil(() -> answered[0] == matchIds.length);
    }
}
