package com.wellatra.indiana.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtil {

    private static float parse(String value) {
        if (Util.isEmpty(value)) {
            // Empty, null and non-numeric text all count as 0.
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Rounded half up to two decimals; text that is no number counts as 0.
     */
    public static float with2DEC(String value) {
        // Float.toString gives the shortest decimal text, so 2.675f is rounded as 2.675 to 2.68.
        return new BigDecimal(Float.toString(parse(value))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Always two decimals: "3.14159" gives "3.14", "2" gives "2.00".
     */
    public static String with2DECStr(String value) {
        return new DecimalFormat("0.00").format(with2DEC(value));
    }

    public static float with1DEC(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Ten thousand and more is shown in units of 万 with one decimal; smaller amounts without
     * trailing zeros.
     */
    public static String getFormatMoney(String value) {
        float number = parse(value);
        // For example, "123456" gives "12.3万", "10000" gives "1万", and "9999.5" stays "9999.5".
        if (number >= 10000) {
            return new DecimalFormat("0.#").format(with1DEC(number / 10000)) + "万";
        }
        return new DecimalFormat("0.##").format(with2DEC(value));
    }
}
