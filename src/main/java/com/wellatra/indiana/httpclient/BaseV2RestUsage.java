/*
 * Second request path: executeRequest takes a request bean, clears any old _sign_, fills session
 * and device fields, and signs the JSON. It then either posts the JSON as the body or sends it as
 * a URL-encoded GET query. The overloads only choose the method and whether YjSellerRestClient's
 * sync or async call is used, with POST and async as defaults. appendTokenParam, getSignStr,
 * appendSign and appendUrlParam are the steps it chains, and they write into the same params
 * object the caller passed in.
 */
package com.wellatra.indiana.httpclient;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.InvokeUtil;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.MD5Util;
import com.wellatra.indiana.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description V2.0 - 执行请求数据的方法
 */
public class BaseV2RestUsage extends BaseRestUsage {

    /**
     * 网络请求方式
     */
    public enum ReuqestMethod {
        /**
         * Method selector; executeRequest has branches for POST and GET.
         */
        POST, GET, PUT, DELETE, HEAD
    }

    /**
     * Builds and sends one signed request. _sign_ is cleared first because Gson leaves null fields
     * out, so the signature is computed over JSON without a signature left from an earlier send of
     * the same bean. Any exception in the try is printed and the method returns, possibly before
     * anything is sent.
     */
    protected static void executeRequest(Context context, String uri, Object params,
                                         JsonHttpResponseHandler jsonHttpResponseHandler, ReuqestMethod requestMethod, boolean isSync) {
        try {
            // 清除旧的签名参数
            InvokeUtil.setStringValue(params, "set" + DEFAULT_SIGN_KEY, null);

            // 拼接TOKEN参数
            appendTokenParam(params);
            // 提交参数拼接处理
            GsonBuilder gsonBuilder = new GsonBuilder();
            // With HTML escaping off, characters like < and = stay literal, and the same instance
            // serializes both the signed text and the sent JSON.
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();
            // 增加签名参数
            InvokeUtil.setStringValue(params, "set" + DEFAULT_SIGN_KEY,
                    getSignStr(gson.toJson(params)));

            // This second serialization includes the _sign_ just set.
            String paramJson = gson.toJson(params);

            L.v("paramJson sign ====>  " + paramJson);
            StringEntity entity = null;

            // A non-Activity context is accepted; the handler then gets no Activity.
            if (context instanceof Activity) {
                ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
            }

            if (requestMethod == ReuqestMethod.POST) {
                // 请求方法：POST
                entity = new StringEntity(paramJson, "UTF-8");

                if (isSync) {
                    YjSellerRestClient.postSync(context, uri, entity, jsonHttpResponseHandler);
                } else {
                    YjSellerRestClient.post(context, uri, entity, jsonHttpResponseHandler);
                }

            } else if (requestMethod == ReuqestMethod.GET) {
                // 请求方法：GET
                JSONObject getParams = new JSONObject(paramJson);
                // GET is signed twice: paramJson already holds the first _sign_, and appendSign
                // signs that JSON and overwrites the key, so the query carries the second
                // signature.
                getParams = appendSign(getParams);
                if (isSync) {
                    YjSellerRestClient.getSync(appendUrlParam(uri, getParams), jsonHttpResponseHandler);
                } else {
                    YjSellerRestClient.get(appendUrlParam(uri, getParams), jsonHttpResponseHandler);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void executeRequest(Context context, String uri, Object params,
                                         JsonHttpResponseHandler jsonHttpResponseHandler, ReuqestMethod requestMethod) {
        executeRequest(context, uri, params, jsonHttpResponseHandler, requestMethod, false);
    }

    protected static void executeRequestSync(Context context, String uri, Object params,
                                             JsonHttpResponseHandler jsonHttpResponseHandler, ReuqestMethod requestMethod) {
        executeRequest(context, uri, params, jsonHttpResponseHandler, requestMethod, true);
    }

    protected static void executeRequestSync(Context context, String uri, Object params, JsonHttpResponseHandler jsonHttpResponseHandler) {
        // Defaults to POST with a synchronous send.
        executeRequest(context, uri, params, jsonHttpResponseHandler, ReuqestMethod.POST, true);
    }

    /**
     * Sends a plain GET through get_normal with no signature or session fields; context must be an
     * Activity because it is cast.
     */
    protected static void executeRequestNoInvoke(Context context, String uri, MyAsyncHttpResponseHandler<String> jsonHttpResponseHandler,
                                                 ReuqestMethod requestMethod) {
        jsonHttpResponseHandler.setContext((Activity) context);
        if (requestMethod == ReuqestMethod.GET) {
            // 请求方法：GET
            YjSellerRestClient.get_normal(context, uri, jsonHttpResponseHandler);
        }
    }

    /**
     * http请求执行
     *
     * @param context
     * @param uri
     * @param params
     * @param jsonHttpResponseHandler
     */
    public static void executeRequest(Context context, String uri, Object params, JsonHttpResponseHandler jsonHttpResponseHandler) {
        executeRequest(context, uri, params, jsonHttpResponseHandler, ReuqestMethod.POST);
    }

    /**
     * 拼接Token参数-AccessToken
     *
     * @param params
     */
    private static void appendTokenParam(Object params) {
        // With a user, token, wid and shop_id come from the session. Without one, token and wid
        // are nulled so Gson omits them, while shop_id keeps whatever the bean held. Device fields
        // and the package name as AppIdentifier are set in both cases.
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser())) {
            InvokeUtil.setStringValue(params, "set_token_", GlobalHolder.getHolder().getUser().token);
            InvokeUtil.setStringValue(params, "set_wid_", GlobalHolder.getHolder().getUser().wid);
            InvokeUtil.setStringValue(params, "setShop_id", GlobalHolder.getHolder().getUser().shop_id);
        } else {
            InvokeUtil.setStringValue(params, "set_token_", null);
            InvokeUtil.setStringValue(params, "set_wid_", null);
        }
        InvokeUtil.setStringValue(params, "setBaseAppType", Util.getSystemType());
        InvokeUtil.setStringValue(params, "setBaseAppVersion",
                Util.getVersionName(IndApplication.getInstance().getApplicationContext()));
        InvokeUtil.setStringValue(params, "setSystemVersion", android.os.Build.VERSION.RELEASE);
        InvokeUtil.setStringValue(params, "setAppIdentifier", IndApplication.getInstance().getPackageName());
    }

    /**
     * 拼接【GET】-请求参数
     *
     * @param uri
     * @param jsonObject
     * @return
     */
    private static String appendUrlParam(String uri, JSONObject jsonObject) {
        // i counts keys seen so far, and "&" follows every pair except the one at position length
        // - 1. Example: a = "x y", b = 2 gives "uri?a=x+y&b=2", since URLEncoder turns the space
        // into "+".
        StringBuffer urlParam = new StringBuffer();
        urlParam.append(uri + "?");
        Iterator<?> it = jsonObject.keys();
        int i = -1;
        while (it.hasNext()) {
            i++;
            String key = it.next().toString();
            Object value = null;
            try {
                value = URLEncoder.encode(String.valueOf(jsonObject.get(key)), "UTF-8");
            } catch (JSONException e) {
                // A key whose value can't be read is skipped, but i has already advanced for it.
                continue;
            } catch (UnsupportedEncodingException e) {
                continue;
            }
            urlParam.append(key).append("=").append(value);
            if (i != jsonObject.length() - 1) {
                urlParam.append("&");
            }
        }
        L.v("appendUrlParam ====> " + urlParam.toString());
        return urlParam.toString();
    }

    /**
     * Upper-cased MD5 of the JSON followed by a fixed suffix, the same scheme as the base class.
     */
    private static String getSignStr(String paramJson) {
        String signBeforeStr = paramJson + "SIGN_SALT_PLACEHOLDER";
        String signStr = MD5Util.md5(signBeforeStr).toUpperCase();
        return signStr;
    }

    /**
     * Mutates and returns the same object; a JSONException is swallowed and leaves it without the
     * new signature.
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
     * Returns 0 for null or non-numeric input, so "12" gives 12 and "abc" or "" gives 0; a result
     * of 0 can't be told apart from a real zero.
     */
    protected static int parseInt(String string) {
        int result = 0;
        try {
            result = Integer.parseInt(string);
        } catch (Exception e) {
        }
        return result;
    }

}
