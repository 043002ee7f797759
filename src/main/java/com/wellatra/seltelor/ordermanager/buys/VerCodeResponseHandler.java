/*
 * Handles the verification-code image response. On status 200 it stores the first Set-Cookie value
 * in the activity and decodes the body on a new thread through BitmapDecodeTask, which then
 * displays the image. Any other status is ignored here.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.httpclient.CustomResponseHandler;

import java.util.List;
import java.util.Map;

/**
 * 验证码请求响应 -- RiskVerCodeActivity中使用
 */
class VerCodeResponseHandler extends CustomResponseHandler {

    final RiskVerCodeActivity activity;

    VerCodeResponseHandler(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> headersMap, final byte[] bytes) {
        if (statusCode == 200) {
            //处理Cookie
            if (headersMap != null) {
                // The lookup uses the exact key "Set-Cookie", so a missing key or an empty list
                // keeps the cookie the activity already holds.
                List<String> setCookieList = headersMap.get("Set-Cookie");
                if (setCookieList != null && setCookieList.size() != 0) {
                    //只取第一个为cookie
                    activity.cookie = setCookieList.get(0);
                }
            }

            //子线程解析bitmap
            new Thread(new BitmapDecodeTask(this, bytes)).start();
        }
    }
}
