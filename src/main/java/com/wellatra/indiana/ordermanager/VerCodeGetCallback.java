/*
 * Response handler for the captcha download. It stores the first Set-Cookie header on the activity
 * and shows the response body, decoded as a bitmap, on the captcha view.
 */
package com.wellatra.indiana.ordermanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 取验证码图片：记下返回的cookie并显示图片
 */
class VerCodeGetCallback extends AsyncHttpResponseHandler {
    final IndianaRiskVerCodeActivity activity;

    VerCodeGetCallback(IndianaRiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (headers != null) {
            for (Header header : headers) {
                // Header names are matched ignoring case, and only the first Set-Cookie value is
                // kept.
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    activity.cookie = header.getValue();
                    break;
                }
            }
        }
        if (responseBody != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
            // decodeByteArray returns null for bytes it cannot decode, so the view keeps its
            // previous image.
            if (bitmap != null) {
                activity.verCodeImgView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Failures are ignored, so the cookie and the image stay as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
