/*
 * Provides static helpers for following live matches: time arithmetic on match dates, scheduling
 * exact wake-up alarms that start NextEventService, storing the live-match list in
 * SharedPreferences, and raising sound notifications for new match events. filterMatches compares
 * a fresh list with an earlier one by match ID, announces events that appeared since, and drops
 * matches that kicked off seven or more whole hours ago, also asking the server to delete them.
 * createAlarmForNextEvent numbers its alarms with dense request codes from 0, and this lets a
 * later call cancel leftover alarms from an earlier one. The remaining methods work on league
 * fixtures, where a home goal count of -1 marks a match not yet played.
 */
package cl.drabero.hattrickapp.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.Log;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.entity.SimpleMatch;
import cl.drabero.hattrickapp.entity.TeamLeagueStats;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.network.responses.SimpleResponse;
import cl.drabero.hattrickapp.network.responses.league.MatchFixture;
import cl.drabero.hattrickapp.network.responses.live.Event;
import cl.drabero.hattrickapp.network.responses.live.MatchLive;
import cl.drabero.hattrickapp.network.responses.teamdetails.TeamDetails;
import cl.drabero.hattrickapp.services.NextEventService;
import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.ui.main.live.MatchHelper;
import cl.drabero.hattrickapp.ui.main.teams.TeamHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchUtils {

    /**
     * Splits the gap between now and matchDate into whole days, hours and minutes, and drops the
     * seconds. With reverse false the gap is now minus matchDate, so a future match gives a
     * negative gap, and truncating division makes each part zero or negative. Example: a gap of 1
     * day 3 h 20 min 45 s gives (1, 3, 20).
     */
    public static TimeElapsed getTimeElapsed(Date matchDate, boolean reverse) {
        Date localDate = new Date();
        long difference = localDate.getTime() - matchDate.getTime();
        if (reverse) {
            difference = matchDate.getTime() - localDate.getTime();
        }

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = difference / daysInMilli;
        difference = difference % daysInMilli;

        long elapsedHours = difference / hoursInMilli;
        difference = difference % hoursInMilli;

        long elapsedMinutes = difference / minutesInMilli;

        return new TimeElapsed((int) elapsedDays, (int) elapsedHours, (int) elapsedMinutes);
    }


    /**
     * True when matchDate is within 30 seconds of now on either side, because the sign is dropped
     * first. Each larger unit must be zero, so this matches an absolute gap below 31,000 ms: 30.9
     * s truncates to 30 and passes, while 31 s fails.
     */
    public static boolean lessThanThirtySeconds(Date matchDate) {
        Date localDate = new Date();
        long difference = localDate.getTime() - matchDate.getTime();
        if (difference < 0)
            difference = difference * -1;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = difference / daysInMilli;
        difference = difference % daysInMilli;

        long elapsedHours = difference / hoursInMilli;
        difference = difference % hoursInMilli;

        long elapsedMinutes = difference / minutesInMilli;
        difference = difference % minutesInMilli;

        long elapsedSeconds = difference / secondsInMilli;

        return elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds <= 30;
    }

    /**
     * Computes the wall-clock time of the next live event: kickoff plus the event minute plus 30
     * seconds.
     */
    public static Date getNewDateForAlarm(MatchLive matchLive) {
        long secondsInMilli = 1000;
        long thirtySeconds = 30 * secondsInMilli;
        long minutesInMilli = secondsInMilli * 60;

        /*
         * If the next event is after the first half (45 mins), 15 more minutes are added
         * before counting the minutes of the second half
         */
        int nextEventMinute = matchLive.getNextEventMinute();

        // Example: next event minute 60 becomes 75, so the alarm fires at kickoff + 75 min + 30 s.
        // Minute 45 stays at 45 because the test is strictly greater.
        if (nextEventMinute > 45) {
            nextEventMinute += 15;
        }

        // minutesInMilli is a long, so the product is computed in long arithmetic and does not
        // overflow int.
        long nextEventMinuteInMilli = nextEventMinute * minutesInMilli;

        return new Date(matchLive.getMatchDateFormatted().getTime()
                + nextEventMinuteInMilli
                + thirtySeconds);
    }

    /**
     * Alarms for all matches are rebuilt on each call: one per distinct future date, holding
     * request codes 0..n-1, and any higher codes left from an earlier call are cancelled.
     */
    public static void createAlarmForNextEvent(Context context, ArrayList<MatchLive> matchesNextEvent) {
        // A TreeSet removes equal dates and iterates in ascending order, so two matches sharing a
        // kickoff or event time get a single alarm, and the codes follow time order.
        Set<Date> alarmDates = new TreeSet<>();
        for (MatchLive matchLive : matchesNextEvent) {
            // Matches already started, or kicking off within 30 seconds, are scheduled for their
            // next event. Matches further in the future get an alarm at kickoff itself.
            if (new Date().after(matchLive.getMatchDateFormatted())
                    || lessThanThirtySeconds(matchLive.getMatchDateFormatted())) {
                // Here we are filling events that are currently done with their event minute + the match date
                if (matchLive.getNextEventMinute() != 0) {
                    alarmDates.add(getNewDateForAlarm(matchLive));
                }
            } else {
                alarmDates.add(matchLive.getMatchDateFormatted());
            }
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int requestCode = 0;
        for (Date dt : alarmDates) {
            // Dates already in the past are skipped without taking a request code, so the codes
            // stay dense.
            if (new Date().before(dt)) {
                Intent alarmIntent = new Intent(context, NextEventService.class);
                // Flag 0 returns the existing PendingIntent for this code if there is one, so
                // setting it again replaces that alarm rather than adding a second.
                PendingIntent pi = PendingIntent.getService(context, requestCode, alarmIntent, 0);

                System.out.println("Alarm created at: " + dt.getHours() + "." + dt.getMinutes() + "   millis: " +  dt.getTime());
                // setExact is used from KitKat on, because plain set may be deferred there. Older
                // releases fire set at the exact time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, dt.getTime(), pi);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, dt.getTime(), pi);
                }
                requestCode++;
            }
        }

        // Now we need to cancel the rest of the alarms, which an earlier call may have set under
        // the codes that follow
        for (int i = requestCode; ; i++) {
            Intent alarmIntent = new Intent(context, NextEventService.class);
            // FLAG_NO_CREATE returns null when no such PendingIntent exists; codes are dense, so
            // the first missing one ends the alarms that were actually set.
            PendingIntent pi = PendingIntent.getService(context, i, alarmIntent, PendingIntent.FLAG_NO_CREATE);

            if (pi == null) {
                break;
            }
            // Both the alarm and the PendingIntent are cancelled, so a later FLAG_NO_CREATE lookup
            // for this code returns null.
            alarmManager.cancel(pi);
            pi.cancel();
        }
    }

    /**
     * Stores the whole list as one serialized string under LIVE_MATCHES, in the preferences file
     * named after the package. A null context does nothing.
     */
    public static void saveLiveMatchesOnSharedPreferences(Context context, ArrayList<MatchLive> liveMatches) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            try {
                // If serialization throws, nothing is put, so apply() leaves the previously stored
                // value unchanged.
                editor.putString("LIVE_MATCHES", ObjectSerializer.serialize(liveMatches));
            } catch (IOException e) {
                e.printStackTrace();
            }

            editor.apply();
        }
    }

    /**
     * Reads the list written by saveLiveMatchesOnSharedPreferences and always returns a non-null
     * list. A null context, a missing key, a null result or a failed read or cast all give an
     * empty list.
     */
    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    public static ArrayList<MatchLive> loadMatchesFromPreferences(Context context) {
        ArrayList<MatchLive> matchesFromPreferences = new ArrayList<>();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

            try {
                // The default is a serialized empty list, so a missing key deserializes to an
                // empty list instead of failing. If the cast throws, the assignment never happens
                // and the empty list from above is returned.
                matchesFromPreferences = (ArrayList<MatchLive>) ObjectSerializer.deserialize(sharedPreferences.getString("LIVE_MATCHES",
                        ObjectSerializer.serialize(new ArrayList<MatchLive>())));

                if (matchesFromPreferences == null) {
                    matchesFromPreferences = new ArrayList<>();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        return matchesFromPreferences;
    }

    /**
     * Returns, in their original order, the entries of newMatchesLive whose ID is absent from
     * oldMatchesLive. Duplicates inside the new list are each kept. Cost is new size times old
     * size.
     */
    public static ArrayList<MatchLive> addNewMatches(ArrayList<MatchLive> newMatchesLive, ArrayList<MatchLive> oldMatchesLive) {
        ArrayList<MatchLive> matchLivesCleaned = new ArrayList<>();
        for (int i = 0; i < newMatchesLive.size(); i++) {

            boolean foundMatch = false;

            for (int j = 0; j < oldMatchesLive.size(); j++)
                if (newMatchesLive.get(i).getMatchID().contentEquals(oldMatchesLive.get(j).getMatchID())) {
                    System.out.println(newMatchesLive.get(i).getHomeTeamName() + " vs " + newMatchesLive.get(i).getAwayTeamName());
                    foundMatch = true;
                    break;
                }
            if (!foundMatch) {
                System.out.println("Partido no encontrado, asi q se agrega: " + newMatchesLive.get(i).getHomeTeamName() + " vs " + newMatchesLive.get(i).getAwayTeamName());
                matchLivesCleaned.add(newMatchesLive.get(i));
            }
        }
        return matchLivesCleaned;
    }

    /**
     * For each new match it first raises notifications for events absent from the old copy with
     * the same ID, then decides whether to keep the match. The returned list holds the kept new
     * matches, and old entries with no counterpart are not carried over.
     */
    public static ArrayList<MatchLive> filterMatches(Context context, ArrayList<MatchLive> newMatches, ArrayList<MatchLive> oldMatches) {
        ArrayList<MatchLive> matchLivesCleaned = new ArrayList<>();
        Date now = new Date();
        boolean searchForNotification;


        System.out.println("**************\n**********\nSTART FILTER MATCHES\n**************\n**********\n");
        for (int i = 0; i < newMatches.size(); i++) {
            for (int j = 0; j < oldMatches.size(); j++) {
                // A pair is compared only when the IDs match, the new event list is non-empty and
                // the old one is not null. A match seen for the first time therefore raises
                // nothing here.
                if (newMatches.get(i).getMatchID().contentEquals(oldMatches.get(j).getMatchID())
                        && Utils.checkListNotNullOrEmpty(newMatches.get(i).getEventList())
                        && oldMatches.get(j).getEventList() != null) {

                    int limit = 1;
                    searchForNotification = false;

                    // Example: old 5 events, new 8, gives limit 3, and the loop below announces
                    // indexes 7, 6 and 5, newest first. A shorter new list announces nothing.
                    if (newMatches.get(i).getEventList().size() > oldMatches.get(j).getEventList().size()) {
                        limit = newMatches.get(i).getEventList().size() - oldMatches.get(j).getEventList().size();
                        searchForNotification = true;
                    } else if (newMatches.get(i).getEventList().size() == oldMatches.get(j).getEventList().size()
                            && Utils.checkNotNullOrEmpty(newMatches.get(i).getEventList().get(newMatches.get(i).getEventList().size() - 1).getEventText())
                            && oldMatches.get(j).getEventList().get(oldMatches.get(j).getEventList().size() - 1).getEventText() != null
                            && !newMatches.get(i).getEventList().get(newMatches.get(i).getEventList().size() - 1).getEventText()
                            .contains(oldMatches.get(j).getEventList().get(oldMatches.get(j).getEventList().size() - 1).getEventText())) {
                        searchForNotification = true;
                    }

                    // Integer.parseInt needs numeric team IDs, and a non-numeric one throws
                    // NumberFormatException.
                    TeamDetails homeTeam = TeamHelper.queryTeamById(context, Integer.parseInt(newMatches.get(i).getHomeTeamID()));
                    TeamDetails awayTeam = TeamHelper.queryTeamById(context, Integer.parseInt(newMatches.get(i).getAwayTeamID()));

                    // When neither team is stored locally, this gate is skipped and announcing
                    // stays on. When either is stored, at least one stored team must have
                    // follow-everything set.
                    if (homeTeam != null || awayTeam != null) {
                        boolean notificationActivated = false;
                        if (homeTeam != null && homeTeam.isFollowEverything())
                            notificationActivated = true;
                        if (awayTeam != null && awayTeam.isFollowEverything())
                            notificationActivated = true;

                        if (!notificationActivated)
                            searchForNotification = false;
                    }


                    if (searchForNotification) {
                        SimpleMatch simpleMatch = MatchHelper.queryMatchById(context, newMatches.get(i).getMatchID());

                        // Without a stored per-match setting, only goals are followed. The whistle
                        // branches below ignore these flags and always notify.
                        boolean followGoals = true;
                        boolean followChances = false;
                        boolean followCards = false;
                        boolean followInjuries = false;

                        if (simpleMatch != null) {
                            followGoals = simpleMatch.isFollowGoals();
                            followChances = simpleMatch.isFollowGoalChances();
                            followInjuries = simpleMatch.isFollowInjuries();
                            followCards = simpleMatch.isFollowCards();
                        }

                        if (oldMatches.get(j).getEventList().size() > 0)
                            System.out.println("last event saved on preferences: " + oldMatches.get(j).getEventList().get(oldMatches.get(j).getEventList().size() - 1).getEventText());
                        else
                            System.out.println("no last event");

                        for (int k = 0; k < limit; k++) {
                            Event event = newMatches.get(i).getEventList().get(newMatches.get(i).getEventList().size() - 1 - k);
                            int eventKey = event.getEventKey();

                            System.out.println(newMatches.get(i).getEventList().size() + " new event " + eventKey + " next " + newMatches.get(i).getNextEventMinute() + " " + newMatches.get(i).getHomeTeamName() + " - " + newMatches.get(i).getAwayTeamName());
                            System.out.println("event text: " + event.getEventText());
                            System.out.println("match id: " + newMatches.get(i).getMatchID() + "-" + 5926720);

                            // Keys 58 and 59 fall in both the goal and the chance ranges. The goal
                            // branch is tested first, so they announce a goal when goals are
                            // followed, and a chance only when goals are off and chances are on.
                            if (followGoals && ((eventKey >= 100 && eventKey < 188) || (eventKey >= 55 && eventKey <= 59))) {

                                Log.v("MatchUtils", "Create Notification Goal");
                                // The match ID is the notification ID, so each new notification
                                // for a match replaces the one shown before.
                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        context.getString(R.string.GOAL) + " (" + newMatches.get(i).getHomeGoals() + " - " + newMatches.get(i).getAwayGoals() + ") - "
                                                + event.getMinute() + "'",
                                        newMatches.get(i).getHomeTeamName() + " - " + newMatches.get(i).getAwayTeamName(),
                                        R.raw.goal);
                            } else if (eventKey >= 30 && eventKey <= 33) {
                                Log.v("MatchUtils", "Create Notification Whistle");
                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        context.getString(R.string.MATCH_STARTED),
                                        newMatches.get(i).getHomeTeamName() + " - " + newMatches.get(i).getAwayTeamName(),
                                        R.raw.whistle);
                            } else if (eventKey == 599 || eventKey == 550) {
                                Log.v("MatchUtils", "Create Notification Final Whistle");
                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        context.getString(R.string.MATCH_ENDED) + " (" + newMatches.get(i).getHomeGoals() + " - " + newMatches.get(i).getAwayGoals() + ")",
                                        newMatches.get(i).getHomeTeamName() + " - " + newMatches.get(i).getAwayTeamName(),
                                        R.raw.whistle);
                            } else if (followChances && ((eventKey >= 200 && eventKey <= 289) || eventKey == 58 || eventKey == 59)) {
                                Log.v("MatchUtils", "Create Notification for miss goal: " + event.getEventText());

                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        event.getMinute() + "' " + newMatches.get(i).getHomeTeamName() + " " + newMatches.get(i).getHomeGoals() + " - " + newMatches.get(i).getAwayGoals() + " " + newMatches.get(i).getAwayTeamName(),
                                        event.getEventText(),
                                        R.raw.miss_goal);

                            } else if (followInjuries && eventKey >= 90 && eventKey <= 97) {
                                Log.v("MatchUtils", "Create Notification for injury: " + event.getEventText());

                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        event.getMinute() + "' " + newMatches.get(i).getHomeTeamName() + " " + newMatches.get(i).getHomeGoals() + " - " + newMatches.get(i).getAwayGoals() + " " + newMatches.get(i).getAwayTeamName(),
                                        event.getEventText(),
                                        R.raw.injury);

                            } else if (followCards && eventKey >= 510 && eventKey <= 514) {
                                Log.v("MatchUtils", "Create Notification for yellow and red card: " + event.getEventText());

                                createNotificationWithResource(context,
                                        Integer.parseInt(newMatches.get(i).getMatchID()),
                                        event.getMinute() + "' " + newMatches.get(i).getHomeTeamName() + " " + newMatches.get(i).getHomeGoals() + " - " + newMatches.get(i).getAwayGoals() + " " + newMatches.get(i).getAwayTeamName(),
                                        event.getEventText(),
                                        R.raw.yellow_red_card);
                            }
                        }
                    }
                }
            }

            // Expiry runs for every new match, whether or not it was compared above.
            TimeElapsed timeElapsed = getTimeElapsed(newMatches.get(i).getMatchDateFormatted(), false);
            // Only started matches can expire. A whole day, or more than six hours within the day,
            // is required. Example: 6 h 59 min elapsed gives hours 6, so the match is kept; 7 h 0
            // min drops it.
            if (now.after(newMatches.get(i).getMatchDateFormatted()) && (timeElapsed.getDays() > 0 || timeElapsed.getHours() > 6)) {
                deleteLiveMatch(context, newMatches.get(i).getMatchID());
            } else {
                matchLivesCleaned.add(newMatches.get(i));
            }
        }
        System.out.println("**************\n**********\nEND FILTER MATCHES\n**************\n**********\n");
        return matchLivesCleaned;
    }

    /**
     * Posts a notification that opens MainActivity when tapped and plays the given raw resource as
     * its sound.
     */
    public static void createNotificationWithResource(Context context, int id, String title, String content, int resourceId) {
        Intent targetIntent = new Intent(context, MainActivity.class);
        // Request code 0 with flag 0 means every notification shares one PendingIntent to
        // MainActivity.
        PendingIntent pendingintent = PendingIntent.getActivity(context, 0, targetIntent, 0);
        // This URI form points the notification sound at a resource packaged in the app itself.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentIntent(pendingintent)
                .setSound(sound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(processContent(content)))
                .build();

        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(id, notification);
    }


    /**
     * Turns HTML in event text into styled text. Null gives an empty Spanned, so callers never
     * pass null to Html.fromHtml.
     */
    public static Spanned processContent(String content) {
        if (content == null) {
            return SpannedString.valueOf("");
        }

        return Html.fromHtml(content);
    }

    /**
     * Sends the delete request asynchronously and returns at once. Both callbacks are empty, so
     * the result is neither checked nor retried. matchId must parse as an int.
     */
    public static void deleteLiveMatch(Context context, String matchId) {
        HattrickApi.deleteLiveMatchById(Integer.parseInt(matchId), new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Returns true when no entry has this ID, so an empty list always gives true. Comparison uses
     * contentEquals on the ID strings.
     */
    public static boolean checkIfAddNewMatch(String matchId, ArrayList<MatchLive> matchesLive) {
        for (int i = 0; i < matchesLive.size(); i++) {
            if (matchId.contentEquals(matchesLive.get(i).getMatchID())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects, in list order, at most the first four fixtures whose home goals are -1. Fewer are
     * returned when fewer exist.
     */
    public static ArrayList<MatchFixture> filterFourUpcomingMatches(ArrayList<MatchFixture> matchFixtures) {
        ArrayList<MatchFixture> filteredMatches = new ArrayList<>();
        for (int i = 0; i < matchFixtures.size(); i++) {
            if (matchFixtures.get(i).getHomeGoals() == -1) {
                filteredMatches.add(matchFixtures.get(i));
            }

            // Checking after each add stops the scan as soon as the fourth unplayed fixture is
            // found.
            if (filteredMatches.size() == 4) {
                break;
            }
        }
        return filteredMatches;
    }

    /**
     * Adds up home and away records for teamId over the played fixtures, skipping those with home
     * goals of -1. Each side keeps its own goals, win, draw and loss, clean-sheet and
     * fail-to-score counts.
     */
    public static TeamLeagueStats buildTeamStatsBasedOnMatches(ArrayList<MatchFixture> matchFixtures, int teamId) {
        TeamLeagueStats teamLeagueStats = new TeamLeagueStats();
        int gamesPlayed = 0;
        int homeGamesPlayed = 0;
        int awayGamesPlayed = 0;
        int homeGamesWin = 0;
        int awayGamesWin = 0;
        int homeGamesLost = 0;
        int awayGamesLost = 0;
        int homeGamesDraw = 0;
        int awayGamesDraw = 0;
        int goalsForHome = 0;
        int goalsForAway = 0;
        int goalsAgainstHome = 0;
        int goalsAgainstAway = 0;
        int cleanSheetHome = 0;
        int cleanSheetAway = 0;
        int failToScoreHome = 0;
        int failToScoreAway = 0;

        for (int i = 0; i < matchFixtures.size(); i++) {
            if (matchFixtures.get(i).getHomeGoals()!= -1) {
                int homeGoals = matchFixtures.get(i).getHomeGoals();
                int awayGoals = matchFixtures.get(i).getAwayGoals();

                // Example: a home win of 2-0 adds 2 to goalsForHome and 0 to goalsAgainstHome, and
                // counts a clean sheet, a home win and a game played.
                if (matchFixtures.get(i).getHomeTeamID() == teamId) {
                    goalsForHome += homeGoals;
                    goalsAgainstHome += awayGoals;

                    if (homeGoals == 0) {
                        failToScoreHome++;
                    }

                    if (awayGoals == 0) {
                        cleanSheetHome++;
                    }

                    if (homeGoals > awayGoals) {
                        homeGamesWin++;
                    } else if (awayGoals > homeGoals) {
                        homeGamesLost++;
                    } else {
                        homeGamesDraw++;
                    }

                    homeGamesPlayed++;
                    gamesPlayed++;
                }

                // This is a separate if, not an else, so a fixture with teamId on both sides is
                // counted twice.
                if (matchFixtures.get(i).getAwayTeamID() == teamId) {

                    goalsForAway += awayGoals;
                    goalsAgainstAway += homeGoals;

                    // Away perspective: the opponent is the home side, so a home score of 0 is
                    // this team's clean sheet. Example: an away 1-1 adds one draw plus 1 to both
                    // goalsForAway and goalsAgainstAway.
                    if (homeGoals == 0) {
                        cleanSheetAway++;
                    }

                    if (awayGoals == 0) {
                        failToScoreAway++;
                    }

                    if (homeGoals > awayGoals) {
                        awayGamesLost++;
                    } else if (awayGoals > homeGoals) {
                        awayGamesWin++;
                    } else {
                        awayGamesDraw++;
                    }

                    awayGamesPlayed++;
                    gamesPlayed++;
                }
            }
        }

        teamLeagueStats.setGamesPlayed(gamesPlayed);
        teamLeagueStats.setHomeGamesPlayed(homeGamesPlayed);
        teamLeagueStats.setAwayGamesPlayed(awayGamesPlayed);
        teamLeagueStats.setFailToScoreHome(failToScoreHome);
        teamLeagueStats.setCleanSheetHome(cleanSheetHome);

        teamLeagueStats.setHomeGamesWin(homeGamesWin);
        teamLeagueStats.setHomeGamesDraw(homeGamesDraw);
        teamLeagueStats.setHomeGamesLost(homeGamesLost);
        teamLeagueStats.setAwayGamesWin(awayGamesWin);
        teamLeagueStats.setAwayGamesDraw(awayGamesDraw);
        teamLeagueStats.setAwayGamesLost(awayGamesLost);
        teamLeagueStats.setGoalsForHome(goalsForHome);
        teamLeagueStats.setGoalsForAway(goalsForAway);
        teamLeagueStats.setGoalsAgainstAway(goalsAgainstAway);
        teamLeagueStats.setGoalsAgainstHome(goalsAgainstHome);
        teamLeagueStats.setCleanSheetAway(cleanSheetAway);
        teamLeagueStats.setFailToScoreAway(failToScoreAway);

        return teamLeagueStats;
    }

    /**
     * True only for a non-null event whose key is 599 or 550, the keys filterMatches announces
     * with the final-whistle notification.
     */
    public static boolean checkIfMatchIsOver(Event event) {
        return event != null && (event.getEventKey() == 599 || event.getEventKey() == 550);
    }
}
