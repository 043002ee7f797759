package com.wellatra.indiana.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getNowString() {
        return getNowString(DEFAULT_PATTERN);
    }

    public static String getNowString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Empty and unparsable text both give null, so callers check one value for both cases.
     */
    private static Date toDate(String date, String pattern) {
        if (Util.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time the given number of seconds after a "yyyy-MM-dd HH:mm:ss" time, in the same
     * pattern; null when the time cannot be read.
     */
    public static String getDateAfterTime(String time, long seconds) {
        Date d = toDate(time, DEFAULT_PATTERN);
        if (d == null) {
            return null;
        }
        // The seconds are scaled to milliseconds, and negative seconds give an earlier time. For
        // example, 10:00:00 plus 90 gives 10:01:30.
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(d.getTime() + seconds * 1000));
    }

    /**
     * Group-buy countdown from start to end: days, then hh:mm:ss, e.g. "1天02:03:04"; empty when
     * the end has passed or a time cannot be read.
     */
    public static String calFormatDatesDuringGrp(String start, String end) {
        Date s = toDate(start, DEFAULT_PATTERN);
        Date e = toDate(end, DEFAULT_PATTERN);
        // An end equal to the start counts as passed, so zero time left gives "".
        if (s == null || e == null || !e.after(s)) {
            return "";
        }
        long millis = e.getTime() - s.getTime();
        // Whole days go to the day part and hours wrap at 24. For example, 93784000 ms is 1 day, 2
        // h, 3 min and 4 s, giving "1天02:03:04".
        long days = millis / (24L * 3600 * 1000);
        String clock = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                millis / (3600L * 1000) % 24, millis / (60L * 1000) % 60, millis / 1000 % 60);
        // Under one day the day part is left out, e.g. "02:03:04".
        return days > 0 ? days + "天" + clock : clock;
    }

    /**
     * -1 when first is before second, 1 when after, 0 when equal or unreadable; both
     * "yyyy-MM-dd HH:mm".
     */
    public static int compareDateTimeNoSecond(String first, String second) {
        // DateFormat.parse ignores trailing text, so full "yyyy-MM-dd HH:mm:ss" times are also
        // read here and compared only to the minute.
        Date a = toDate(first, "yyyy-MM-dd HH:mm");
        Date b = toDate(second, "yyyy-MM-dd HH:mm");
        if (a == null || b == null) {
            return 0;
        }
        return a.before(b) ? -1 : (a.after(b) ? 1 : 0);
    }

    /**
     * Time left from start to end, both "yyyy-MM-dd HH:mm:ss", as days, hours, minutes and
     * seconds, e.g. "1天2小时3分4秒"; empty when the end has passed or a time cannot be read.
     */
    public static String calFormatDatesDuringCom(String start, String end) {
        Date s = toDate(start, DEFAULT_PATTERN);
        Date e = toDate(end, DEFAULT_PATTERN);
        if (s == null || e == null || !e.after(s)) {
            return "";
        }
        long millis = e.getTime() - s.getTime();
        long days = millis / (24L * 3600 * 1000);
        long hours = millis / (3600L * 1000) % 24;
        long minutes = millis / (60L * 1000) % 60;
        long seconds = millis / 1000 % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Once a larger unit is written, the smaller units follow even when they are zero, e.g.
        // "1天0小时0分5秒". Under a minute, only seconds show.
        if (hours > 0 || builder.length() > 0) {
            builder.append(hours).append("小时");
        }
        if (minutes > 0 || builder.length() > 0) {
            builder.append(minutes).append("分");
        }
        builder.append(seconds).append("秒");
        return builder.toString();
    }
}
