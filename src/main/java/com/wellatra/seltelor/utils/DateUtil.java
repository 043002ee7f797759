/*
 * String and Date conversions built on SimpleDateFormat with the default locale, plus countdown
 * text. Parsing goes through toDate, which returns null on empty or unreadable input, and the
 * higher methods turn that null into a fallback: the input string back, 0, or an empty string.
 * Durations come from getTimesBetween and are split into days, hours, minutes and seconds by
 * formatDuring or calFormatDatesDuringGrp.
 */
package com.wellatra.seltelor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getNowString() {
        return getNowString(DEFAULT_PATTERN);
    }

    public static String getNowString(String pattern) {
        return toPattern(new Date(), pattern);
    }

    public static String toPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on every call because SimpleDateFormat keeps mutable state and
        // cannot be shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String toPattern(long time, String pattern) {
        return toPattern(new Date(time), pattern);
    }

    public static String parseDateToString(Date date, String pattern) {
        return toPattern(date, pattern);
    }

    public static Date toDate(String date, String pattern) {
        if (Util.isEmpty(date)) {
            return null;
        }
        try {
            // Parsing is lenient by default, so out-of-range fields roll over instead of failing,
            // and text left after the pattern is matched is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String date) {
        // Tries the full date-time pattern first, then the date alone; a date with no time part
        // fails the first pattern and is read as midnight of that day.
        Date result = toDate(date, DEFAULT_PATTERN);
        if (result == null) {
            result = toDate(date, "yyyy-MM-dd");
        }
        return result;
    }

    public static String toMonthAndDay(Date date) {
        return toPattern(date, "MM月dd日");
    }

    public static String toHourMinute(long time) {
        return toPattern(time, "HH:mm");
    }

    /**
     * The date the given number of days before (negative) or after the given "yyyy-MM-dd" date.
     */
    public static String getBeforeAfterDate(String date, int days) {
        // Text that cannot be read as yyyy-MM-dd comes back unchanged.
        Date d = toDate(date, "yyyy-MM-dd");
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add carries across month and year ends, so adding 1 day to the 31st of a 31-day
        // month gives the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return toPattern(calendar.getTime(), "yyyy-MM-dd");
    }

    public static String getDateAfterTime(String time, long seconds) {
        Date d = toDate(time, DEFAULT_PATTERN);
        if (d == null) {
            return time;
        }
        // seconds is scaled to milliseconds before adding, so a negative value moves the time
        // back; unreadable input comes back as given.
        return toPattern(d.getTime() + seconds * 1000, DEFAULT_PATTERN);
    }

    /**
     * Milliseconds from start to end, both "yyyy-MM-dd HH:mm:ss"; 0 when one cannot be read.
     */
    public static long getTimesBetween(String start, String end) {
        Date s = toDate(start, DEFAULT_PATTERN);
        Date e = toDate(end, DEFAULT_PATTERN);
        if (s == null || e == null) {
            return 0;
        }
        // Negative when end is before start, which formatDuring then renders as an empty string.
        return e.getTime() - s.getTime();
    }

    /**
     * -1 when first is before second, 1 when after, 0 when equal or unreadable.
     */
    public static int compareDateTime(String first, String second, String pattern) {
        Date a = toDate(first, pattern);
        Date b = toDate(second, pattern);
        if (a == null || b == null) {
            return 0;
        }
        return a.before(b) ? -1 : (a.after(b) ? 1 : 0);
    }

    public static int compareDateTimeNoSecond(String first, String second) {
        // Parsing with this pattern leaves a trailing ":ss" unread, so full timestamps that differ
        // only in seconds compare equal.
        return compareDateTime(first, second, "yyyy-MM-dd HH:mm");
    }

    private static String formatDuring(long millis, boolean withHours, boolean withMinutes, boolean withSeconds) {
        // Zero or negative spans, including those from unreadable dates, give an empty string.
        if (millis <= 0) {
            return "";
        }
        // Each unit is the total count of that unit modulo the next larger one; for example
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long days = millis / (24L * 3600 * 1000);
        long hours = millis / (3600L * 1000) % 24;
        long minutes = millis / (60L * 1000) % 60;
        long seconds = millis / 1000 % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Once a larger unit has been written, enabled smaller units are written even when zero,
        // so exactly one day reads 1天0小时0分 in the minute format.
        if (withHours && (hours > 0 || builder.length() > 0)) {
            builder.append(hours).append("小时");
        }
        if (withMinutes && (minutes > 0 || builder.length() > 0)) {
            builder.append(minutes).append("分");
        }
        if (withSeconds) {
            builder.append(seconds).append("秒");
        }
        if (builder.length() == 0) {
            // Reached only when every enabled unit printed nothing; without seconds, a span under
            // a minute such as 30000 ms shows 1分.
            builder.append(withSeconds ? seconds + "秒" : "1分");
        }
        return builder.toString();
    }

    /**
     * Remaining time in days, hours and minutes; empty when the end has passed.
     */
    public static String calFormatDatesDuringToMin(String start, String end) {
        return formatDuring(getTimesBetween(start, end), true, true, false);
    }

    /**
     * Remaining time in days and hours; empty when the end has passed.
     */
    public static String calFormatDatesDuringMD(String start, String end) {
        long millis = getTimesBetween(start, end);
        // Under an hour the hours-only format would print only the 1分 fallback, so minutes are
        // added and 1800000 ms gives 30分; from one hour up only days and hours show, so 5400000 ms
        // gives 1小时.
        if (millis > 0 && millis < 3600L * 1000) {
            return formatDuring(millis, true, true, false);
        }
        return formatDuring(millis, true, false, false);
    }

    /**
     * Remaining time down to the second; empty when the end has passed.
     */
    public static String calFormatDatesDuringCom(String start, String end) {
        // Zero leading units are skipped but seconds always print, so 5000 ms gives 5秒 and 3661000
        // ms gives 1小时1分1秒.
        return formatDuring(getTimesBetween(start, end), true, true, true);
    }

    /**
     * Group-buy countdown: days, then hh:mm:ss.
     */
    public static String calFormatDatesDuringGrp(String start, String end) {
        long millis = getTimesBetween(start, end);
        if (millis <= 0) {
            return "";
        }
        long days = millis / (24L * 3600 * 1000);
        long hours = millis / (3600L * 1000) % 24;
        long minutes = millis / (60L * 1000) % 60;
        long seconds = millis / 1000 % 60;
        // Hours, minutes and seconds are zero-padded to two digits and days are prefixed only when
        // nonzero; 90061000 ms gives 1天01:01:01.
        String clock = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + clock : clock;
    }
}
