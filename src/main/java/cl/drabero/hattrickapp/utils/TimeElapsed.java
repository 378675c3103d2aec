package cl.drabero.hattrickapp.utils;

/**
 * A time span split into days, hours and minutes, as built by MatchUtils.getTimeElapsed.
 */
public class TimeElapsed {

    private int days;
    private int hours;
    private int minutes;

    public TimeElapsed(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
