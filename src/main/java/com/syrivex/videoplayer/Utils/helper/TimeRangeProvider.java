/*
 * Each method starts from midnight today, in the default time zone and locale, and moves back by
 * Calendar fields.
 */
package com.syrivex.videoplayer.Utils.helper;

import java.util.Calendar;

/**
 * The start, in milliseconds since the epoch, of time ranges that end now.
 */
public class TimeRangeProvider {

    /**
     * Zeroes every time field, so all results fall on a day boundary.
     */
    private Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public long today() {
        return startOfToday().getTimeInMillis();
    }

    public long thisWeek() {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // If setting the week day moved the date past now, a week is taken off so the start is
        // never in the future.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) calendar.add(Calendar.WEEK_OF_YEAR, -1);
        return calendar.getTimeInMillis();
    }

    public long thisMonth() {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public long thisYear() {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    public long pastDays(int days) {
        Calendar calendar = startOfToday();
        // pastDays(0) is midnight today; pastDays(7) is midnight seven days back.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    public long pastMonths(int months) {
        Calendar calendar = startOfToday();
        // add clamps the day when the target month is shorter; for example, one month back from
        // March 31 gives the last day of February.
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTimeInMillis();
    }
}
