/*
 * Sends a GET with an empty map body to an absolute forum URL to ask whether there are new
 * messages. The current user's mobile number, taken from GlobalHolder, is appended to the query
 * string as username.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.utils.GlobalHolder;

import java.util.HashMap;

/**
 * 社区新消息提醒api
 */
public class CommunicationRestUsage extends BaseV2RestUsage {
    private static final String TIPS_URL = "http://bbs.forum.example/home.php?mod=api&do=isnew";

    public static void getTips(Context context, int requestCode, String tag) {
        executeRequest(context, TIPS_URL + "&username=" + GlobalHolder.getHolder().getUser().mobile,
                new HashMap(), new GsonHttpResponseHandler(requestCode, tag, String.class, false), ReuqestMethod.GET);
    }


}
