package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.net.Uri;

import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalysisURLUtil {

    /**
     * Matches sizes in names such as "_750x1334", with x, X or * between width and height.
     */
    private static final Pattern SIZE_IN_NAME = Pattern.compile("_(\\d+)[xX*](\\d+)");

    /**
     * The query parameters of the URL, decoded.
     */
    public static Map<String, String> getUrlParam(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (Util.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        // Each name appears once; a repeated parameter keeps its first value, since
        // getQueryParameter returns only that.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Height to width of a picture whose URL tells its size ("w" and "h" parameters, or
     * "_WIDTHxHEIGHT" in the name); 0 when it does not.
     */
    public static float getBitmapStaio(String url) {
        if (Util.isEmpty(url)) {
            return 0;
        }
        try {
            Map<String, String> params = getUrlParam(url);
            // "w" and "h" win over "width" and "height" when both are present.
            String w = params.containsKey("w") ? params.get("w") : params.get("width");
            String h = params.containsKey("h") ? params.get("h") : params.get("height");
            if (MathUtil.isNumber(w) && MathUtil.isNumber(h) && Float.parseFloat(w) > 0) {
                return Float.parseFloat(h) / Float.parseFloat(w);
            }
            Matcher matcher = SIZE_IN_NAME.matcher(url);
            float ratio = 0;
            // The last size in the URL wins. For example, "_750x1334" gives 1334 / 750 ≈ 1.78.
            while (matcher.find()) {
                float width = Float.parseFloat(matcher.group(1));
                if (width > 0) {
                    ratio = Float.parseFloat(matcher.group(2)) / width;
                }
            }
            return ratio;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The URL with its host replaced by the given domain.
     */
    public static String replaceDomain(String url, String domain) {
        if (Util.isEmpty(url) || Util.isEmpty(domain)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return url;
        }
        // encodedAuthority replaces user info, host and port together and is not re-encoded, so
        // domain must carry any port it needs.
        return uri.buildUpon().encodedAuthority(domain).build().toString();
    }

    /**
     * Handles the app's own "mdapp" links; false for any other URL, which the caller loads.
     */
    public static boolean analysisUrl(Activity activity, String url) {
        // Prefix match only, case-sensitive: any URL starting with "mdapp" goes to ResultUtils.
        if (!Util.isEmpty(url) && url.startsWith("mdapp")) {
            ResultUtils.processResult(activity, url);
            return true;
        }
        return false;
    }
}
