package com.wellatra.indiana.utils;

import android.text.Html;

/**
 * 聊天文字的显示处理
 */
public class SmileUtils {

    /**
     * The plain text of a chat message whose @-mentions are marked up, as a notification shows it.
     */
    public static String replaceAtTxt(String text) {
        if (Util.isEmpty(text)) {
            return text;
        }
        return Html.fromHtml(text).toString();
    }
}
