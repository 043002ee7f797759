/*
 * Parses number text leniently, rounds half-up to one or two decimals and formats the result.
 * Empty or non-numeric text counts as 0.
 */
package com.wellatra.seltelor.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtil {

    public static boolean isNumber(String str) {
        if (Util.isEmpty(str)) {
            return false;
        }
        try {
            // The text is trimmed first. Double.parseDouble also accepts forms such as "1e3",
            // "NaN" and "Infinity".
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static float parse(String value) {
        if (!isNumber(value)) {
            return 0f;
        }
        return Float.parseFloat(value.trim());
    }

    public static float with2DEC(float value) {
        // Float.toString first gives the shortest decimal text, so 1.005f rounds to 1.01. Building
        // the BigDecimal from the raw float would give 1.00499… and round to 1.00.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float with2DEC(String value) {
        return with2DEC(parse(value));
    }

    public static String with2DECStr(String value) {
        return new DecimalFormat("0.00").format(with2DEC(value));
    }

    public static float with1DEC(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String with1DEC(String value) {
        return new DecimalFormat("0.0").format(with1DEC(parse(value)));
    }

    /**
     * Ten thousand and more is shown in units of 万 with one decimal; smaller amounts without
     * trailing zeros.
     */
    public static String getFormatMoney(String value) {
        float number = parse(value);
        // For example, "123456" becomes 12.3456, then 12.3, giving "12.3万"; 10000 gives "1万".
        // "12.50" gives "12.5".
        if (number >= 10000) {
            return new DecimalFormat("0.#").format(with1DEC(number / 10000)) + "万";
        }
        return new DecimalFormat("0.##").format(with2DEC(number));
    }
}
