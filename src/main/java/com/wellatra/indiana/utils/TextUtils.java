/*
 * Static string checks and number formatting helpers: emptiness, digit-only and Android pattern
 * matches, plus DecimalFormat rounding to two decimals or to a whole number.
 */
package com.wellatra.indiana.utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Matches ASCII digits only, so "123" passes while "-1", "1.5" and " 7" fail; the empty
        // string is already excluded by the check above.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    /**
     * The CharSequence validators below resolve to this overload, so they test the toString() form
     * of their input.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null ? true : isEmpty(obj.toString());
    }

    /**
     * 判断是否为邮箱地址
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * 判断是否为网址
     */
    public static final boolean isValidWebUrl(CharSequence input) {
        return !isEmpty(input) && android.util.Patterns.WEB_URL.matcher(input).matches();
    }

    /**
     * 判断是否为手机号码
     */
    public static final boolean isValidPhone(CharSequence input) {
        return !isEmpty(input) && android.util.Patterns.PHONE.matcher(input).matches();
    }

    /**
     * 获取两位小数
     */
    public static String decimalFormat(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (Util.isEmpty(String.valueOf(num))) {
            return "";
        }
        return df.format(num);
    }

    /**
     * 获取整数
     */
    public static String decimalFormatInteger(double num) {
        DecimalFormat df = new DecimalFormat("0");
        if (Util.isEmpty(String.valueOf(num))) {
            return "";
        }
        return df.format(num);
    }

    /**
     * 获取整数
     */
    public static String decimalFormatInteger(float num) {
        DecimalFormat df = new DecimalFormat("0");
        if (Util.isEmpty(String.valueOf(num))) {
            return "";
        }
        return df.format(num);
    }

    /**
     * 统计报表专用
     */
    public static Float statistic_string2float(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0f;
        }
        // Parses the text, rounds it to a whole number with DecimalFormat's default half-even
        // mode, and parses the result back: "2.5" gives 2.0 and "3.5" gives 4.0. Text that is not
        // a number makes Float.valueOf throw NumberFormatException.
        return Float.valueOf(Float.valueOf(decimalFormatInteger(Float.valueOf(num))));
    }
}
