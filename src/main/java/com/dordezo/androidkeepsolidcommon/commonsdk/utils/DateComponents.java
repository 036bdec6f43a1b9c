/*
 * Breaks one fixed number of seconds into whole-unit counts with integer division and remainders.
 * Every method works from the same stored value, so none depends on another or on the order of
 * calls.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

/**
 * Splits a duration in seconds into whole units (a year is 365 days, a month 30 days). X() is the
 * total count of a unit; xYPart() is the count of the smaller unit Y left over after whole X.
 */
public class DateComponents {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    private final long seconds;

    public DateComponents(long seconds) {
        this.seconds = seconds;
    }

    public long years() {
        return seconds / YEAR;
    }

    /**
     * Takes the remainder after whole 365-day years and divides it into 30-day months: 400 days
     * gives years() = 1 and yearMonthPart() = 1 (35 days left over), while months() = 13.
     */
    public long yearMonthPart() {
        return seconds % YEAR / MONTH;
    }

    public long months() {
        return seconds / MONTH;
    }

    public long monthsDayPart() {
        return seconds % MONTH / DAY;
    }

    public long days() {
        return seconds / DAY;
    }

    /**
     * 90061 seconds gives days() = 1, daysHourPart() = 1, hours() = 25 and hourMinutePart() = 1;
     * Java division truncates toward zero, so negative input gives negative parts.
     */
    public long daysHourPart() {
        return seconds % DAY / HOUR;
    }

    public long hours() {
        return seconds / HOUR;
    }

    public long hourMinutePart() {
        return seconds % HOUR / MINUTE;
    }

    public long minutes() {
        return seconds / MINUTE;
    }
}
