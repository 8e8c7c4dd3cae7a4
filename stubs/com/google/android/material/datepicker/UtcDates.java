package com.google.android.material.datepicker;

import java.util.Calendar;

/** Stand-in for Material's date utilities. */
public class UtcDates {

    /** The start of the day that holds the time, in the device's time zone, as the app's day lists count it. */
    public static long canonicalYearMonthDay(long time) {
        // Uses the default time zone here, while Material's version works in UTC.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
