/*
 * Drives the live-match alarm cycle end to end under Robolectric: signing in through Host, seeding
 * the stored list, firing the scheduled alarm by hand and running the NextEventService it starts
 * until its broadcast appears. The checks then compare notifications, alarm times and the stored
 * list with what the service sent. The boot tests send BOOT_COMPLETED and wait for alarms, with
 * the fetch succeeding, refused or unreachable. freshProcess clears HattrickApi's static service
 * so each path has to build it again, as after a process restart.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.simpleframework.xml.core.Persister;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.services.NextEventService;
import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.utils.MatchUtils;

/** The alarm starts NextEventService, and DeviceBootReceiver runs after a reboot, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlarmsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real AlarmManager, so alarms the app sets are recorded and can be listed or
     * fired.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** The system starts the app's process anew: HattrickApi has built no service yet (its static field outlives a test here). */
    private static void freshProcess() throws Exception {
        // Reflection reaches the private static field; for a static field, set ignores its
        // instance argument, so null is passed.
        Field service = HattrickApi.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    /** Fires the earliest alarm and runs the service it starts, as the system does, until it has broadcast. */
    private Intent fireNextAlarm() throws Exception {
        // peekNextScheduledAlarm leaves the alarm scheduled; fireAlarm then sends its pending
        // intent, which must start the service.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NextEventService.class.getName(), started.getComponent().getClassName());
        IntentServiceController<NextEventService> service = Robolectric.buildIntentService(NextEventService.class, started);
        // startCommand runs the service's work, whose network answer arrives on other threads,
        // hence the polling wait below.
        service.create().startCommand(0, 1);
        final Intent[] sent = new Intent[1];
        Host.idleUntil(() -> {
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                // Every matching broadcast is scanned, and the last one in the list is kept.
                if ("cl.example.hattrickapp.LIVE_UPDATE".equals(intent.getAction())) {
                    sent[0] = intent;
                }
            }
            return sent[0] != null;
        });
        service.destroy();
        return sent[0];
    }

    /**
     * Throws rather than returning null, so a missing id fails the test with that id named.
     */
    private static MatchLive byId(List<MatchLive> matches, String id) {
        for (MatchLive match : matches) {
            if (match.getMatchID().equals(id)) {
                return match;
            }
        }
        throw new AssertionError("no match " + id);
    }

    private List<Long> alarmTimes() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
        }
        // Sorted so the comparison does not depend on the order in which the alarms were set.
        Collections.sort(times);
        return times;
    }

    /** The world's list: 600602 over (no alarm), 810001 under way (its next event), 600704 to come (its kick-off). */
    private static List<Long> expectedAlarms(List<MatchLive> matches) {
        return Arrays.asList(MatchUtils.getNewDateForAlarm(byId(matches, "810001")).getTime(),
                byId(matches, "600704").getMatchDateFormatted().getTime());
    }

    private String soundOf(int rawId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId).toString();
    }

    @Test
    public void alarmRunsServiceThatNotifiesNewEventsSetsAlarmsStoresAndBroadcasts() throws Exception {
        Host.signIn();
        freshProcess();
        // The service is rebuilt after freshProcess so the test's own fetch can go through.
        HattrickApi.initIfServiceNull(context);
        Live answer = HattrickApi.fetchLiveSynchronous();
        // Dates are moved to the device clock before anything is saved or used for alarms.
        answer.fixMatchesDate();
        // The user last saw 600602 before its final whistle and 810001 before its first goal.
        List<MatchLive> seen = answer.getMatchList();
        // Removing event index 9 leaves 9 of the 10 fetched events, so the 10th is new to the
        // service; 810001 keeps only its first two events, so the rest are new.
        byId(seen, "600602").getEventList().remove(9);
        byId(seen, "810001").getEventList().subList(2, byId(seen, "810001").getEventList().size()).clear();
        // The trimmed list is what the service compares against, and the alarm set from it is the
        // one fired below.
        MatchUtils.saveLiveMatchesOnSharedPreferences(context, answer.getMatchList());
        MatchUtils.createAlarmForNextEvent(context, answer.getMatchList());

        Intent broadcast = fireNextAlarm();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up by match id, used here as the notification id.
        Notification ended = shadowOf(notifications).getNotification(600602);
        assertEquals("Match ended (2 - 1)", ended.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(soundOf(R.raw.whistle), ended.sound.toString());
        Notification goal = shadowOf(notifications).getNotification(810001);
        assertTrue(goal.extras.getString(Notification.EXTRA_TITLE).startsWith("Goal ("));
        assertEquals(soundOf(R.raw.goal), goal.sound.toString());

        ArrayList<MatchLive> sent = (ArrayList<MatchLive>) broadcast.getSerializableExtra("LIVE");
        // The alarms left after the run must be those derived from the broadcast list, not from
        // the seeded one.
        assertEquals(expectedAlarms(sent), alarmTimes());
        ArrayList<MatchLive> stored = MatchUtils.loadMatchesFromPreferences(context);
        assertEquals(sent.size(), stored.size());
        // The stored copy has caught up with all 10 fetched events of 600602.
        assertEquals(10, byId(stored, "600602").getEventList().size());
        assertEquals(byId(sent, "810001").getEventList().size(), byId(stored, "810001").getEventList().size());
    }

    @Test
    public void liveTabShowsWhatTheServiceBroadcasts() throws Exception {
        Host.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final ExpandableListView list = (ExpandableListView) main.get().findViewById(R.id.list);
        // Waits until the first fetch has filled the list and set an alarm, so there is an alarm
        // to fire below.
        Host.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0 && !alarms.getScheduledAlarms().isEmpty());
        final int shown = list.getExpandableListAdapter().getGroupCount();
        // Meanwhile the user follows one more match elsewhere (e.g. on the site).
        Host.changeServerLive(true, "600703");
        try {
            fireNextAlarm();
            // The list grows by one only if the service's broadcast reached the running activity.
            Host.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == shown + 1);
        } finally {
            Host.changeServerLive(false, "600703");
            main.pause().stop().destroy();
        }
    }

    @Test
    public void bootSetsTheNextAlarmsFromAFreshFetch() throws Exception {
        Host.signIn();
        freshProcess();

        // The app's boot receiver handles this broadcast; the test only sends it and then watches
        // the results.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The stored list turns non-empty only once the fresh fetch is saved, so alarms are
        // compared after that.
        Host.idleUntil(() -> !MatchUtils.loadMatchesFromPreferences(context).isEmpty());
        assertEquals(expectedAlarms(MatchUtils.loadMatchesFromPreferences(context)), alarmTimes());
    }

    @Test
    public void bootWhoseFetchIsRefusedOrFailsSetsTheAlarmFromTheStoredList() throws Exception {
        // A one-match list is saved, so when the fetch gives nothing the only possible alarm is
        // this stored kick-off.
        Live stored = new Persister().read(Live.class, "<HattrickData><MatchList><Match><MatchID>600704</MatchID>"
                + "<HomeTeam><HomeTeamID>5007</HomeTeamID></HomeTeam><AwayTeam><AwayTeamID>5001</AwayTeamID></AwayTeam>"
                + "</Match></MatchList></HattrickData>", false);
        // One hour ahead, so the kick-off lies in the future when the alarm is set.
        Date kickOff = new Date(System.currentTimeMillis() + 3600000);
        stored.getMatchList().get(0).setMatchDateFormatted(kickOff);
        MatchUtils.saveLiveMatchesOnSharedPreferences(context, stored.getMatchList());
        // First no token is stored, so the stand-in refuses the fetch (401) and it gives nothing;
        // then the server cannot be reached at all (a closed port), as just after a boot.
        for (boolean networkDown : new boolean[]{false, true}) {
            // getNextScheduledAlarm removes each alarm it returns, so the loop empties the
            // schedule and the wait below sees only alarms from this pass.
            while (alarms.getNextScheduledAlarm() != null) {
                // The alarm of the try before is taken off.
            }
            Host.networkDown(networkDown);
            try {
                context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                Host.idleUntil(() -> !alarms.getScheduledAlarms().isEmpty());
            } finally {
                // Restored in finally so a timeout cannot leave later code pointed at a closed
                // port; freshProcess then drops the service built for this pass.
                Host.networkDown(false);
                freshProcess();
            }
            // Exactly one alarm, at the stored kick-off, on both passes.
            assertEquals(Arrays.asList(kickOff.getTime()), alarmTimes());
        }
    }
}
