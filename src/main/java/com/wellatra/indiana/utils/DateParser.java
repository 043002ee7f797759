/*
 * Turns a date string in a caller-given pattern into epoch milliseconds using the default locale,
 * with 0 and -1 as sentinel results.
 */
package com.wellatra.indiana.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateParser {

    /**
     * 按给定格式把日期字符串转为毫秒时间戳；空字符串返回0，解析失败返回-1
     */
    public static long dateString2timestamp(String dateStr, String format) {
        if (Util.isEmpty(dateStr)) {
            return 0;
        }
        try {
            // A new formatter is built on each call, so concurrent callers never share one.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
