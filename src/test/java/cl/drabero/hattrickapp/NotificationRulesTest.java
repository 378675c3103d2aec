/*
 * Tests MatchUtils' notification and alarm rules directly, without screens. filterMatches compares
 * a fetched list of MatchLive with a stored one and posts a notification, whose sound shows which
 * rule fired; per-match flags stored through MatchHelper and team follows stored through
 * TeamHelper change that choice. getNewDateForAlarm and createAlarmForNextEvent compute when
 * alarms ring, and Utils.getDifferenceNoSeconds rounds a clock offset to the hour. filterMatches
 * is also checked to drop matches that kicked off seven hours ago and delete them on the server.
 * Matches are parsed from live XML with Simple XML, so they carry fields just as the app reads
 * them.
 */
package cl.drabero.hattrickapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.live.Live;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;
import cl.drabero.hattrickapp.utils.MatchUtils;
import cl.drabero.hattrickapp.utils.Utils;

/** The rules under the alarms and notifications: which events notify, when the alarms ring, the hour snap, the 7-hour drop. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    /**
     * Milliseconds, like the Date and alarm times compared below.
     */
    private static final long MINUTE = 60000;
    private static final long HOUR = 60 * MINUTE;

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** A match of 5001 v 5006 as the live answer gives it, kicked off at that time, with events of these keys at minutes 10, 20, ... */
    private static MatchLive match(String id, long kickOff, int nextEventMinute, String... keys) throws Exception {
        // Event i goes at minute 10 * (i + 1) with key "<key>_0". For keys "31","100" that is 31_0
        // at minute 10 and 100_0 at minute 20.
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            events.append("<Event><Minute>").append(10 * (i + 1)).append("</Minute><EventKey>").append(keys[i]).append("_0</EventKey><EventText>event ")
                    .append(keys[i]).append("</EventText></Event>");
        }
        // Parsed non-strictly. Home team 5001 and away team 5006 are fixed, so team settings for
        // either one apply to every match built here.
        Live live = new Persister().read(Live.class, "<HattrickData><MatchList><Match><MatchID>" + id + "</MatchID>"
                + "<HomeTeam><HomeTeamID>5001</HomeTeamID><HomeTeamName>Home</HomeTeamName></HomeTeam>"
                + "<AwayTeam><AwayTeamID>5006</AwayTeamID><AwayTeamName>Away</AwayTeamName></AwayTeam>"
                + "<HomeGoals>1</HomeGoals><AwayGoals>0</AwayGoals><NextEventMinute>" + nextEventMinute + "</NextEventMinute>"
                + "<EventList>" + events + "</EventList></Match></MatchList></HattrickData>", false);
        MatchLive match = live.getMatchList().get(0);
        // The XML has no date, so kick-off is set after parsing; alarm and drop rules measure from
        // it.
        match.setMatchDateFormatted(new Date(kickOff));
        return match;
    }

    private static ArrayList<MatchLive> list(MatchLive... matches) {
        return new ArrayList<>(Arrays.asList(matches));
    }

    /** The raw sound of the notification filterMatches posts for match 700 going from the stored events to the fetched ones; 0 for none. */
    private int sound(String stored, String fetched) throws Exception {
        // Cancels earlier notifications, so only one posted by this call can be read.
        notifications.cancelAll();
        // Kick-off one hour ago keeps the match well inside the seven-hour window.
        long kickOff = System.currentTimeMillis() - HOUR;
        // The fetched list comes first and the stored one second; events in fetched but not in
        // stored are the new ones.
        MatchUtils.filterMatches(context, list(match("700", kickOff, 0, fetched.split(","))),
                list(match("700", kickOff, 0, stored.split(","))));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // The sound's last path segment is taken as the raw resource id and compared with R.raw
        // values; with nothing posted the result is 0.
        return posted.isEmpty() ? 0 : Integer.parseInt(posted.get(0).sound.getLastPathSegment());
    }

    private static TeamDetails team(int id) {
        TeamDetails team = new TeamDetails();
        team.setTeamID(id);
        team.setTeamName("Team " + id);
        team.setFetchedDate("2026-12-17 10:00:00");
        return team;
    }

    @Test
    public void withoutStoredSettingsOnlyGoalsAndWhistlesNotifyNewEvents() throws Exception {
        // Each key follows a stored 31 event, so it is the one new event; the sound shows how that
        // key alone was judged.
        for (String goal : new String[] {"100", "187", "55", "59"}) {
            assertEquals(goal, R.raw.goal, sound("31", "31," + goal));
        }
        for (String whistle : new String[] {"30", "33", "550", "599"}) {
            assertEquals(whistle, R.raw.whistle, sound("31", "31," + whistle));
        }
        for (String silent : new String[] {"188", "54", "34", "597", "200", "90", "510"}) {
            assertEquals(silent, 0, sound("31", "31," + silent));
        }
        // The same events on both sides post nothing.
        assertEquals(0, sound("31,100", "31,100"));
        // A last event replaced by another one with as many events counts as new.
        assertEquals(R.raw.goal, sound("31,210", "31,100"));
        // With two new events, a goal's title carries the goal's minute, not the newest one's.
        assertEquals(R.raw.goal, sound("31", "31,100,210"));
        assertEquals("Goal (1 - 0) - 20'", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aMatchsStoredSettingsChooseGoalsChancesInjuriesAndCards() throws Exception {
        MatchHelper.insertMatch(context, "700", "5001", "5006");
        // As the assertions show, the four flags switch goals, chances, injuries and cards in that
        // order. Here goals are off and the rest on.
        MatchHelper.updateMatch(context, "700", false, true, true, true);
        assertEquals(0, sound("31", "31,100"));
        assertEquals(R.raw.miss_goal, sound("31", "31,58"));
        assertEquals(R.raw.miss_goal, sound("31", "31,200"));
        assertEquals(R.raw.miss_goal, sound("31", "31,289"));
        assertEquals(R.raw.injury, sound("31", "31,90"));
        assertEquals(R.raw.injury, sound("31", "31,97"));
        assertEquals(R.raw.yellow_red_card, sound("31", "31,510"));
        assertEquals(R.raw.yellow_red_card, sound("31", "31,514"));
        // 514 still gives the card sound but 515 gives none, so the card rule stops between the
        // two.
        assertEquals(0, sound("31", "31,515"));
        // 550 still whistles with goals off, so whistles do not depend on these flags.
        assertEquals(R.raw.whistle, sound("31", "31,550"));

        MatchHelper.updateMatch(context, "700", true, false, false, false);
        // With only goals on, 58 gives the goal sound, where it gave miss_goal under chances.
        assertEquals(R.raw.goal, sound("31", "31,58"));
        assertEquals(0, sound("31", "31,200"));
        assertEquals(0, sound("31", "31,90"));
        assertEquals(0, sound("31", "31,510"));
    }

    @Test
    public void aStoredTeamThatFollowsNothingSilencesItsMatch() throws Exception {
        // A stored home team, inserted with false, still lets the goal sound.
        TeamHelper.insertTeam(context, team(5001), false);
        assertEquals(R.raw.goal, sound("31", "31,100"));

        // After updateTeam with 0, the same team silences both goals and the 550 whistle.
        TeamHelper.updateTeam(context, team(5001), 0);
        assertEquals(0, sound("31", "31,100"));
        assertEquals(0, sound("31", "31,550"));

        // Once the away team 5006 is stored as well, the goal notifies again.
        TeamHelper.insertTeam(context, team(5006), false);
        assertEquals(R.raw.goal, sound("31", "31,100"));
    }

    @Test
    public void alarmTimeAddsTheBreakAfterMinute45AndThirtySeconds() throws Exception {
        long kickOff = 1700000000000L;
        // Up to minute 45 the alarm is kick-off plus that many minutes plus 30 s. From 46 on, 15
        // minutes are added: 46 gives 61 and 90 gives 105.
        assertEquals(kickOff + 20 * MINUTE + 30000, MatchUtils.getNewDateForAlarm(match("1", kickOff, 20)).getTime());
        assertEquals(kickOff + 45 * MINUTE + 30000, MatchUtils.getNewDateForAlarm(match("1", kickOff, 45)).getTime());
        assertEquals(kickOff + 61 * MINUTE + 30000, MatchUtils.getNewDateForAlarm(match("1", kickOff, 46)).getTime());
        assertEquals(kickOff + 105 * MINUTE + 30000, MatchUtils.getNewDateForAlarm(match("1", kickOff, 90)).getTime());
    }

    @Test
    public void alarmsRingAtKickOffOrTheNextEventAndNotForMatchesOver() throws Exception {
        long now = System.currentTimeMillis();
        // Trace: toCome rings at kick-off, now + 1 h. underWay began 30 min ago with its next
        // event at 40, so it rings at now + 10 min + 30 s. For nextEventPassed, minute 80 plus the
        // 15-minute break is 95 minutes after a kick-off 100 minutes ago, already past, so no
        // alarm. No alarm is expected for over either.
        MatchLive toCome = match("1", now + HOUR, 0);
        MatchLive underWay = match("2", now - 30 * MINUTE, 40);
        MatchLive over = match("3", now - 2 * HOUR, 0);
        MatchLive nextEventPassed = match("4", now - 100 * MINUTE, 80);

        MatchUtils.createAlarmForNextEvent(context, list(toCome, underWay, over, nextEventPassed));

        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            times.add(alarm.triggerAtTime);
        }
        Collections.sort(times);
        // Sorted because the order of the scheduled alarms is not what is checked; exactly two
        // must exist.
        assertEquals(Arrays.asList(now + 10 * MINUTE + 30000, now + HOUR), times);
    }

    @Test
    public void differenceSnapsToTheHourOnlyWithinTwoMinutes() {
        // After the seconds are cut, offsets within 2 minutes of an hour snap to it: 5 h 1 min 20
        // s and 4 h 58 min 20 s both give 5 h. Offsets 3 minutes off stay exact: 5 h 3 min 20 s
        // gives 5 h 3 min. A date ahead of the device clock gives a negative offset, such as -2 h
        // 3 min.
        long now = System.currentTimeMillis();
        // The Stockholm date that far behind (or ahead of) the device clock, 20 s into the minute.
        assertEquals(5 * HOUR, Utils.getDifferenceNoSeconds(new Date(now - 5 * HOUR - MINUTE - 20000)));
        assertEquals(5 * HOUR, Utils.getDifferenceNoSeconds(new Date(now - 5 * HOUR - 2 * MINUTE - 20000)));
        assertEquals(5 * HOUR + 3 * MINUTE, Utils.getDifferenceNoSeconds(new Date(now - 5 * HOUR - 3 * MINUTE - 20000)));
        assertEquals(5 * HOUR, Utils.getDifferenceNoSeconds(new Date(now - 4 * HOUR - 58 * MINUTE - 20000)));
        assertEquals(5 * HOUR, Utils.getDifferenceNoSeconds(new Date(now - 4 * HOUR - 59 * MINUTE - 20000)));
        assertEquals(-3 * HOUR, Utils.getDifferenceNoSeconds(new Date(now + 2 * HOUR + 59 * MINUTE + 20000)));
        assertEquals(-2 * HOUR, Utils.getDifferenceNoSeconds(new Date(now + 2 * HOUR + MINUTE + 20000)));
        assertEquals(-2 * HOUR - 3 * MINUTE, Utils.getDifferenceNoSeconds(new Date(now + 2 * HOUR + 3 * MINUTE + 20000)));
    }

    @Test
    public void matchesThatKickedOffSevenHoursAgoAreDroppedAndDeletedOnTheServer() throws Exception {
        Host.signIn();
        // The API is built after sign-in, so its calls go out signed in.
        HattrickApi.createApi();
        final boolean[] added = new boolean[1];
        // 600703 is put on the server first, so its later deletion can be seen there.
        HattrickApi.addLiveMatchByIdUsingSourceSystem(600703, null, new retrofit2.Callback<Live>() {
            @Override
            public void onResponse(retrofit2.Call<Live> call, retrofit2.Response<Live> response) {
                added[0] = true;
            }

            @Override
            public void onFailure(retrofit2.Call<Live> call, Throwable t) {
            }
        });
        // Waits for the add to be answered before filtering; a failed add never sets the flag.
        Host.idleUntil(() -> added[0]);
        long now = System.currentTimeMillis();

        // 600703 kicked off 7 h and 10 s ago and is dropped. 600701 kicked off 7 h minus 1 minute
        // ago and is kept. The stored list is empty, so no events count as new.
        ArrayList<MatchLive> kept = MatchUtils.filterMatches(context, list(match("600703", now - 7 * HOUR - 10000, 0),
                match("600701", now - 7 * HOUR + MINUTE, 0)), new ArrayList<MatchLive>());

        assertEquals(1, kept.size());
        assertEquals("600701", kept.get(0).getMatchID());
        // The server-side deletion is not awaited by filterMatches, so the server's live list is
        // polled until 600703 is gone.
        Host.idleUntil(() -> {
            for (MatchLive match : HattrickApi.fetchLiveSynchronous().getMatchList()) {
                if (match.getMatchID().equals("600703")) {
                    return false;
                }
            }
            return true;
        });
    }
}
