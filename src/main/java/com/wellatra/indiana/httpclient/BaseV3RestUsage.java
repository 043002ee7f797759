/*
 * Third request path: the caller's params become the ParameterInput of a BaseRequest envelope,
 * alongside session fields, device fields, the package name and a UTC timestamp. The envelope's
 * JSON is signed, serialized again with _sign_, and posted to the URL that Protocols.getSimpleUrl
 * derives from uri and params.
 */
package com.wellatra.indiana.httpclient;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.melnerix.library.net.bean.model.base.BaseRequest;
import com.melnerix.library.net.engine.Protocols;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.MD5Util;
import com.wellatra.indiana.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description V3.0 - 执行请求数据的方法
 */
public class BaseV3RestUsage extends BaseRestUsage {

    /**
     * Current time in UTC with milliseconds, in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; the
     * literal Z is correct because the formatter's zone is set to UTC. A new SimpleDateFormat per
     * call avoids sharing that non-thread-safe class.
     */
    private static String getTimeFormat() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        String requestTime = df.format(cal.getTime());
        return requestTime;
    }

    /**
     * All fields and the timestamp are set before the first toJson, so the signature covers them.
     * Any exception is printed and nothing is sent, and the Activity is attached only when context
     * is one.
     */
    protected static void executeRequest(Context context, String uri, Object params, JsonHttpResponseHandler jsonHttpResponseHandler) {
        try {
            BaseRequest baseRequest = new BaseRequest();
            // 拼接TOKEN参数
            appendTokenParam(baseRequest);
            baseRequest.setAppIdentifier(context.getPackageName());
            baseRequest.setParameterInput(params);
            baseRequest.setTimeStamp(getTimeFormat());
            String paramJson = baseRequest.toJson();
            baseRequest.set_sign_(getSignStr(paramJson));
            paramJson = baseRequest.toJson();

            L.v("=======request params=====>" + paramJson);

            StringEntity entity = null;
            if (context instanceof Activity) {
                ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
            }

            entity = new StringEntity(paramJson, "UTF-8");
            YjSellerRestClient.post(context, Protocols.getSimpleUrl(uri, params), entity, jsonHttpResponseHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接Token参数-AccessToken
     *
     * @param baseRequest
     */
    private static void appendTokenParam(BaseRequest baseRequest) {
        // With no else branch, a missing user leaves the session fields of the new BaseRequest
        // unset.
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser())) {
            baseRequest.set_token_(GlobalHolder.getHolder().getUser().token);
            baseRequest.set_wid_(GlobalHolder.getHolder().getUser().wid);
            baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        baseRequest.setBaseAppType(Util.getSystemType());
        baseRequest.setBaseAppVersion(Util.getVersionName(IndApplication.getInstance().getApplicationContext()));
        baseRequest.setSystemVersion(android.os.Build.VERSION.RELEASE);
    }

    /**
     * Same signing scheme as the other classes: upper-cased MD5 of the JSON plus a fixed suffix.
     */
    private static String getSignStr(String paramJson) {
        String signBeforeStr = paramJson + "SIGN_SALT_PLACEHOLDER";
        String signStr = MD5Util.md5(signBeforeStr).toUpperCase();
        return signStr;
    }

    /**
     * Puts _sign_ into the same object and returns it; a JSONException leaves it without the
     * signature.
     */
    private static JSONObject appendSign(JSONObject jsonObject) {
        // 增加签名
        try {
            jsonObject.put("_sign_", getSignStr(jsonObject.toString()));
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Builds "uri?k=v&…" with the same position-based "&" rule as the V2 version, but values are
     * appended without URL encoding.
     */
    private static String appendUrlParam(String uri, JSONObject jsonObject) {
        StringBuffer urlParam = new StringBuffer();
        urlParam.append(uri + "?");
        Iterator<?> it = jsonObject.keys();
        int i = -1;
        while (it.hasNext()) {
            i++;
            String key = it.next().toString();
            Object value = null;
            try {
                value = jsonObject.get(key);
            } catch (JSONException e) {
                continue;
            }
            urlParam.append(key).append("=").append(value);
            if (i != jsonObject.length() - 1) {
                urlParam.append("&");
            }
        }

        return urlParam.toString();
    }
}
