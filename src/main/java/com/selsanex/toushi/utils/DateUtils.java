/*
 * Every call builds a new SimpleDateFormat because that class is not safe to share between
 * threads. Unreadable or null text becomes null, false or 0 rather than an exception, so callers
 * need no exception handling.
 */
package com.selsanex.toushi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: "yyyy-MM-dd HH:mm:ss" for times, "yyyy.MM.dd" for VIP end days.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DOT_DATE = "yyyy.MM.dd";

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    public static String formatDotDate(Date date) {
        return new SimpleDateFormat(DOT_DATE, Locale.CHINA).format(date);
    }

    /** The time, or null when the text is not "yyyy-MM-dd HH:mm:ss". */
    public static Date parseDateTime(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whether the day endDay ("yyyy.MM.dd") is today's day or later; an unreadable day is not. */
    public static boolean isNotBeforeDay(String today, String endDay) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DOT_DATE, Locale.CHINA);
            // Equal days count as not before, so an end day equal to today returns true.
            return !format.parse(endDay).before(format.parse(today));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Whole minutes from start to end, both "yyyy-MM-dd HH:mm:ss". */
    public static long getMinuteDiff(String start, String end) {
        Date from = parseDateTime(start), to = parseDateTime(end);
        // For a start at 10:00:00 and an end at 11:30:59 on the same day, the difference is
        // 5459000 ms, which gives 90. Integer division drops partial minutes toward zero, and
        // unreadable input gives 0.
        return from == null || to == null ? 0 : (to.getTime() - from.getTime()) / 60000;
    }

    /**
     * Whether time is later than limit. Mode 1 compares to the second; any other mode compares
     * whole days.
     */
    public static boolean isAfterSecondWithMode(String time, String limit, int mode) {
        Date a = parseDateTime(time), b = parseDateTime(limit);
        if (a == null || b == null) {
            return false;
        }
        if (mode == 1) {
            // Dividing by 1000 compares whole seconds, so times equal to the second are not later.
            return a.getTime() / 1000 > b.getTime() / 1000;
        }
        // Zero-padded "yyyy.MM.dd" strings sort in day order. A time of 01:00 the next day is
        // later than 23:00 the day before, but two times on the same day give false.
        return formatDotDate(a).compareTo(formatDotDate(b)) > 0;
    }
}
