package com.wellatra.indiana.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalysisURLUtil {

    private static final Pattern SIZE = Pattern.compile("(\\d+)[xX*](\\d+)");

    /**
     * Height to width ratio of a picture whose URL names its size, as in "..._640x480.jpg"; 1
     * when the URL names none.
     */
    public static float getBitmapStaio(String url) {
        // A null or empty URL gives 1.
        if (!Util.isEmpty(url)) {
            Matcher matcher = SIZE.matcher(url);
            float ratio = 0f;
            // The last match with a non-zero width wins. "a_100x100/b_640x480.jpg" gives 480 / 640
            // = 0.75.
            while (matcher.find()) {
                float width = Float.parseFloat(matcher.group(1));
                float height = Float.parseFloat(matcher.group(2));
                if (width > 0) ratio = height / width;
            }
            if (ratio > 0) return ratio;
        }
        return 1f;
    }
}
