/*
 * Third request style, in which callers pass only a parameter object. executeRequest wraps it in a
 * fresh BaseRequest as parameterInput, adding the user's token, app info and a UTC timestamp. It
 * signs the request's own toJson output with the same MD5-plus-suffix scheme and posts it
 * asynchronously. getSignStr is protected here so subclasses can reuse the signing.
 */
package com.wellatra.seltelor.httpclient;

import android.app.Activity;
import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseV3RestUsage extends BaseRestUsage {


    protected static String getTimeFormat() {
        // The pattern prints the date, a T, the time to milliseconds and then a literal Z; setting
        // the zone to UTC makes that Z hold whatever the device's zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        return format.format(time);
    }


    /**
     * 公共入口方法，
     * 1. 将参数放入BaseRequest的parameterInput
     * 2. 补充token、时间戳等公共参数
     * 3. 对请求json进行签名
     * 4. 异步post请求
     *
     * @param ctx
     * @param api
     * @param handler
     * @param requestParam
     */
    protected static void executeRequest(Context ctx, final String api, Object requestParam, CustomResponseHandler handler) {
        try {
            BaseRequest request = new BaseRequest();
            appendTokenParam(request);
            // ctx must be non-null here, and the identifier comes from this context's package
            // rather than from a constant.
            request.setAppIdentifier(ctx.getPackageName());
            request.setParameterInput(requestParam);
            // The timestamp is set before signing, so it is covered by the signature.
            request.setTimeStamp(getTimeFormat());

            // The hash is taken before _sign_ is set, and toJson is then called again so the
            // posted body carries the signature.
            String signStr = getSignStr(request.toJson());
            request.set_sign_(signStr);
            L.v("paramJson sign ====>  " + request.toJson());
            if (ctx instanceof Activity) {
                handler.setActivity((Activity) ctx);
            }
            YjSellerRestClient.post(ctx, api, request.toJson(), handler);

        } catch (Exception e) {
            // Any failure is only printed, so nothing is sent and the handler is not called.
            e.printStackTrace();
        }
    }


    private static void appendTokenParam(BaseRequest request) {

        // user, token
        if (!Util.isEmpty(MdSellerApplication.getInstance().getUserInfo())) {
            // The request is always new here, so with no UserInfo the token fields simply stay
            // unset.
            request.set_token_(MdSellerApplication.getInstance().getUserInfo().token);
            request.set_wid_(MdSellerApplication.getInstance().getUserInfo().wid);
            request.setShop_id(MdSellerApplication.getInstance().getUserInfo().shop_id);
            if (!Util.isEmpty(MdSellerApplication.getInstance().getUserInfo().cashierId)) {
                request.setCashierId(MdSellerApplication.getInstance().getUserInfo().cashierId);
            }
        }

        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(MdSellerApplication.getInstance()));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);


    }

    /*
     * 生成签名.
     */
    protected static String getSignStr(String paramJson) {
        StringBuilder stringBuilder = new StringBuilder();
        String json = paramJson;
        stringBuilder.append(json).append("YOUR_SIGN_KEY");
        return MD5Util.md5(stringBuilder.toString()).toUpperCase();
    }

    /**
     * Adds the hash of the object's current text under DEFAULT_SIGN_KEY; a JSONException is
     * ignored and the object is returned as it was.
     */
    private static JSONObject appendSign(JSONObject jsonObject) {

        try {
            String signStr = getSignStr(jsonObject.toString());
            jsonObject = jsonObject.put(DEFAULT_SIGN_KEY, signStr);
        } catch (JSONException e) {
        }
        return jsonObject;
    }


    /**
     * Same query builder as in BaseV2: & goes after every key except the last, so {"a":1,"b":2}
     * gives api?a=1&b=2.
     */
    private static String appendUrlParam(String api, JSONObject obj) {
        StringBuffer urlBuffer = new StringBuffer(api + "?");
        Iterator iter = obj.keys();
        int index = -1;
        while (iter.hasNext()) {
            index++;
            String key = iter.next().toString();
            Object value = null;
            try {
                value = obj.get(key);
            } catch (JSONException e) {
                continue;
            }
            urlBuffer.append(key).append("=").append(value);
            if (index != obj.length() - 1) {
                urlBuffer.append("&");
            }
        }
        return urlBuffer.toString();
    }
}
