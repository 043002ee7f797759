/*
 * String checks and number formatting for display and statistics; a null or empty string counts as
 * empty in every check.
 */
package com.wellatra.seltelor.utils;

import android.util.Patterns;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // The pattern must match the whole string, and empty input is turned away above. So 123
        // gives true, while 12a, -1 and 1.5 give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;


    }

    public static boolean isEmpty(String str) {

        return (str == null || str.equals(""));

    }

    /**
     * Any non-null object whose toString is empty counts as empty. The CharSequence validators
     * below call this overload, since a CharSequence is not a String.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        return isEmpty(obj.toString());
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (isEmpty(target)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static final boolean isValidWebUrl(CharSequence target) {
        if (isEmpty(target)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(target).matches();
    }

    public static final boolean isValidPhone(CharSequence target) {
        if (isEmpty(target)) {
            return false;
        }
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Rounds to two places with DecimalFormat's default half-even mode: 3.456 gives 3.46 and 2
     * gives 2.00.
     */
    public static String decimalFormat(double price){
        DecimalFormat df = new DecimalFormat("0.00");
        String priceFm = "";
        if (!Util.isEmpty(String.valueOf(price))) {
            priceFm = df.format(price);
        }
        return priceFm;
    }

    /**
     * Rounds to a whole number: 7.8 gives 8, and halves go to the even neighbour, so 2.5 gives 2
     * and 3.5 gives 4.
     */
    public static String decimalFormatInteger(double price){
        DecimalFormat df = new DecimalFormat("0");
        String priceFm = "";
        if (!Util.isEmpty(String.valueOf(price))) {
            priceFm = df.format(price);
        }
        return priceFm;
    }

    /**
     * 小方法：统计需要解析小数度的float，取整。
     * @param price
     * @return
     */
    public static String decimalFormatInteger(float price){
        DecimalFormat df = new DecimalFormat("0");
        String priceFm = "";
        if (!Util.isEmpty(String.valueOf(price))) {
            priceFm = df.format(price);
        }
        return priceFm;
    }

	/**
	 * Rounds through decimalFormatInteger: 12.7 becomes 13.0, and null or empty becomes 0. Text
	 * that is not a number throws NumberFormatException.
	 */
	public static Float statistic_string2float(String json){
    	return TextUtils.isEmpty(json) ? 0 : Float.valueOf(TextUtils.decimalFormatInteger(Float.parseFloat(json)));
    }

    public static void priceFormat(TextView priceView,String priceJson){
        DecimalFormat df = new DecimalFormat("0.00");
        // BigDecimal keeps the exact value of the text before rounding to two places, so 12.5
        // shows 12.50. Null or empty shows 0.00, and text that is not a number throws
        // NumberFormatException.
        priceView.setText(TextUtils.isEmpty(priceJson) ? "0.00" : df.format(new BigDecimal(priceJson)));
    }
}
