/*
 * Builds, signs and sends the app's HTTP requests, and reads fields out of the JSON replies. The
 * bean-based post variants fill a request object through setters named "set" plus a key constant,
 * using session values from GlobalHolder and device values. They then serialize it with Gson,
 * store an upper-cased MD5 of that JSON plus a fixed suffix in _sign_, serialize again so the body
 * carries the signature, and hand it to YjSellerRestClient. The JSONObject variants sign the
 * object itself, and get turns it into a query string. The static parse helpers read code, message
 * and data fields, falling back to an empty string or null.
 */
package com.wellatra.indiana.httpclient;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.InvokeUtil;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.MD5Util;
import com.wellatra.indiana.utils.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 请求执行模板
 */
public abstract class BaseRestUsage {

    /**
     * Each setter name passed to InvokeUtil is "set" plus one of these keys, so DEFAULT_WID_KEY
     * gives set_wid_ and DEFAULT_SHOP_ID gives setShop_id; renaming a key changes the setter name
     * used.
     */
    public static final String DEFAULT_WID_KEY = "_wid_";
    public static final String DEFAULT_TOKEN_KEY = "_token_";
    public static final String DEFAULT_SIGN_KEY = "_sign_";
    public static final String DEFAULT_SHOP_ID = "Shop_id";

    /**
     * Device and build keys, used the same way as setter-name suffixes, for example
     * setBaseAppVersion.
     */
    public static final String DEFAULT_BASE_APP_TYPE = "BaseAppType";
    public static final String DEFAULT_BASE_APP_VERSION = "BaseAppVersion";
    public static final String DEFAULT_SYSTEM_VERSION = "SystemVersion";
    public static final String DEFAULT_APP_IDENTIFIER = "AppIdentifier";

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    /**
     * Sentinel for "no value" in int and long fields; the isEmpty overloads compare against it, so
     * a real value of -1 also counts as empty.
     */
    public static final int EMPTY_INT_VALUE = -1;

    protected static boolean isEmpty(long value) {
        return value == EMPTY_INT_VALUE;
    }

    protected static boolean isEmpty(int value) {
        return value == EMPTY_INT_VALUE;
    }

    /**
     * Delegates to Util.isEmpty so string checks follow the app-wide rule.
     */
    protected static boolean isEmpty(String value) {
        return Util.isEmpty(value);
    }

    /**
     * Signs the bean and posts it asynchronously. Order matters: session and device fields are set
     * first, _sign_ is computed from the first serialization, and the second serialization adds
     * _sign_ to the body. A setter moved after the signing step would send a value the signature
     * does not cover.
     */
    protected static void post(Context context, String uri, Object object, JsonHttpResponseHandler responseHandler) {
        // Only a signed-in session supplies wid, token and shop_id; otherwise these fields keep
        // whatever the caller set on the bean.
        if (GlobalHolder.getHolder().hasSignIn()) {
            InvokeUtil.setStringValue(object, "set" + DEFAULT_WID_KEY,
                    GlobalHolder.getHolder().getUser().wid);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_TOKEN_KEY,
                    GlobalHolder.getHolder().getUser().token);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_SHOP_ID,
                    GlobalHolder.getHolder().getUser().shop_id);
        }

        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_TYPE, Util.getSystemType());
        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_VERSION,
                Util.getVersionName(context));
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SYSTEM_VERSION,
                android.os.Build.VERSION.RELEASE);


        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();

        // The signature is computed over JSON that does not yet hold the new _sign_ value; the
        // next toJson includes it.
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SIGN_KEY, generateMD5SignString(gson.toJson(object)));
        String jsonString = gson.toJson(object);
        L.v("jsonString second ====> :" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // The handler must implement IJsonHttpResponseHandler and context must be an Activity
        // here, since both are cast; the check only guards against a null handler.
        if (responseHandler != null) {
            ((IJsonHttpResponseHandler) responseHandler).setActivity((Activity) context);
        }
        YjSellerRestClient.post(context, uri, entity, responseHandler);
    }

    /**
     * Same steps as post, also with HTML escaping off, but it logs both serializations, sends
     * through YjSellerRestClient.postSync and attaches no Activity to the handler.
     */
    protected static void postASync(Context context, String uri, Object object, JsonHttpResponseHandler jsonHttpResponseHandler) {
        if (GlobalHolder.getHolder().hasSignIn()) {
            InvokeUtil.setStringValue(object, "set" + DEFAULT_WID_KEY,
                    GlobalHolder.getHolder().getUser().wid);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_TOKEN_KEY,
                    GlobalHolder.getHolder().getUser().token);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_SHOP_ID,
                    GlobalHolder.getHolder().getUser().shop_id);
        }

        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_TYPE, Util.getSystemType());
        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_VERSION,
                Util.getVersionName(context));
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SYSTEM_VERSION,
                android.os.Build.VERSION.RELEASE);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        // This first serialization is what gets signed; reassigning jsonString below picks up the
        // _sign_ field.
        String jsonString = gson.toJson(object);
        L.d("jsonString first -> :" + jsonString);
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SIGN_KEY,
                generateMD5SignString(jsonString));

        jsonString = gson.toJson(object);
        L.d("jsonString second -> :" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        YjSellerRestClient.postSync(context, uri, entity, jsonHttpResponseHandler);

    }

    /**
     * Like post, but a default Gson is used, so HTML-sensitive characters are escaped in both the
     * signed text and the body; it sends asynchronously without attaching an Activity.
     */
    protected static void post2(Context context, String uri, Object object, JsonHttpResponseHandler jsonHttpResponseHandler) {
        if (GlobalHolder.getHolder().hasSignIn()) {
            InvokeUtil.setStringValue(object, "set" + DEFAULT_WID_KEY,
                    GlobalHolder.getHolder().getUser().wid);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_TOKEN_KEY,
                    GlobalHolder.getHolder().getUser().token);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_SHOP_ID,
                    GlobalHolder.getHolder().getUser().shop_id);
        }

        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_TYPE, Util.getSystemType());
        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_VERSION,
                Util.getVersionName(context));
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SYSTEM_VERSION,
                android.os.Build.VERSION.RELEASE);

        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        L.v("jsonString first ========> :" + jsonString);
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SIGN_KEY,
                generateMD5SignString(jsonString));
        jsonString = gson.toJson(object);
        L.v("jsonString second ==========> :" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        YjSellerRestClient.post(context, uri, entity, jsonHttpResponseHandler);
    }

    /**
     * Default Gson like post2, sent through postSync; any Exception while building the entity is
     * caught.
     */
    protected static void postSync(Context context, String uri, Object object, JsonHttpResponseHandler jsonHttpResponseHandler) {
        if (GlobalHolder.getHolder().hasSignIn()) {
            InvokeUtil.setStringValue(object, "set" + DEFAULT_WID_KEY,
                    GlobalHolder.getHolder().getUser().wid);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_TOKEN_KEY,
                    GlobalHolder.getHolder().getUser().token);
            InvokeUtil.setStringValue(object, "set" + DEFAULT_SHOP_ID,
                    GlobalHolder.getHolder().getUser().shop_id);
        }

        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_TYPE, Util.getSystemType());
        InvokeUtil.setStringValue(object, "set" + DEFAULT_BASE_APP_VERSION,
                Util.getVersionName(context));
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SYSTEM_VERSION,
                android.os.Build.VERSION.RELEASE);
        Gson gson = new Gson();
        InvokeUtil.setStringValue(object, "set" + DEFAULT_SIGN_KEY,
                generateMD5SignString(gson.toJson(object)));
        String jsonString = gson.toJson(object);
        L.v("jsonString second ==============> :" + jsonString);
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        YjSellerRestClient.postSync(context, uri, entity, jsonHttpResponseHandler);
    }


    /**
     * Posts a RequestParams form. getEntity turns the params into an HTTP entity for this handler,
     * and the Activity is attached only when context is one, so a non-Activity context is
     * accepted. No signature or session fields are added.
     */
    protected static void execute(Context context, String uri, RequestParams params,
                                  JsonHttpResponseHandler jsonHttpResponseHandler) {
        HttpEntity entity = null;
        try {
            entity = params.getEntity(jsonHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (context instanceof Activity) {
            ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
        }
        YjSellerRestClient.post(context, uri, entity, jsonHttpResponseHandler);
    }

    /**
     * Same as the RequestParams execute but sent through postSync, and context must be an Activity
     * because it is cast without a check.
     */
    protected static void executeSync(Context context, String uri, RequestParams params, JsonHttpResponseHandler jsonHttpResponseHandler) {
        HttpEntity entity = null;
        try {
            entity = params.getEntity(jsonHttpResponseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
        YjSellerRestClient.postSync(context, uri, entity, jsonHttpResponseHandler);
    }

    /**
     * Signs a JSONObject in place and posts its text as the UTF-8 body; the caller's object gains
     * or overwrites the _sign_ key.
     */
    protected static void execute(Context context, String uri, JSONObject requestParams,
                                  JsonHttpResponseHandler jsonHttpResponseHandler) {
        StringBuilder strbuilder = new StringBuilder();
        // The signed text is the object's toString followed by a fixed suffix; its MD5 is
        // upper-cased before storing.
        strbuilder.append(requestParams.toString());
        strbuilder.append("SIGN_SALT_PLACEHOLDER");
        try {
            requestParams.put("_sign_", MD5Util.md5(strbuilder.toString()).toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.d(" - [ excute ] - " + requestParams.toString());
        StringEntity entity = null;
        try {
            entity = new StringEntity(requestParams.toString(), "UTF-8");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
        YjSellerRestClient.post(context, uri, entity, jsonHttpResponseHandler);
    }

    /**
     * Passes requestParams to get, which signs them and appends them to uri as a query string.
     */
    protected static void execute(Context context, String uri, JSONObject requestParams,
                                  JsonHttpResponseHandler jsonHttpResponseHandler, String method) {
        get(context, uri, requestParams, jsonHttpResponseHandler);
    }

    /**
     * Uploads one image. The "uploadimage" key of params holds a file path, which is added as a
     * file part and posted to the fixed /uploadimage/saveimage path; context only sets the
     * handler's Activity.
     */
    protected static void execute(Context context, JSONObject params, JsonHttpResponseHandler jsonHttpResponseHandler) {
        String uploadimage = null;
        try {
            uploadimage = params.getString("uploadimage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        File file = new File(uploadimage);
        RequestParams uploadParams = new RequestParams();
        try {
            uploadParams.put("uploadimage", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
        YjSellerRestClient.upload("/uploadimage/saveimage", uploadParams, jsonHttpResponseHandler);
    }

    /**
     * Signs requestParams the same way execute does, then builds the query from every key, _sign_
     * included. Example: keys a=1 and b=x give "uri?a=1&b=x&_sign_=…" in the order keys() returns
     * them. Values are appended as get returns them, without URL encoding.
     */
    protected static void get(Context context, String uri, JSONObject requestParams,
                              JsonHttpResponseHandler jsonHttpResponseHandler) {
        StringBuilder sb = new StringBuilder();
        sb.append(requestParams.toString());
        sb.append("SIGN_SALT_PLACEHOLDER");
        try {
            requestParams.put("_sign_", MD5Util.md5(sb.toString()).toUpperCase());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Iterator<?> iterator = requestParams.keys();
        StringBuilder sb1 = new StringBuilder();
        while (iterator.hasNext()) {
            String next;
            try {
                next = iterator.next().toString();
                sb1.append(next);
                sb1.append("=");
                sb1.append(requestParams.get(next));
                sb1.append("&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Drops the "&" the loop leaves after the last pair.
        if (sb1.length() > 0) {
            sb1.deleteCharAt(sb1.length() - 1);
        }
        L.d(" - [ excute ] - " + requestParams.toString());
        String url = uri + "?" + sb1.toString();
        ((IJsonHttpResponseHandler) jsonHttpResponseHandler).setActivity((Activity) context);
        YjSellerRestClient.get(url, jsonHttpResponseHandler);
    }


    /**
     * Upper-cased MD5 of the JSON followed by the same fixed suffix used by execute and get, so
     * every signing path here gives the same result for the same text.
     */
    private static String generateMD5SignString(String jsonString) {
        String signBeforeStr = jsonString + "SIGN_SALT_PLACEHOLDER";
        return MD5Util.md5(signBeforeStr).toUpperCase();
    }

    /**
     * 校验返回这边返回的code是否为成功
     *
     * @param response
     * @return
     */
    public static boolean isSuccess(JSONObject response) {
        // A null response counts as failure; otherwise success means the "code" field reads "0". A
        // missing field makes parseCode return "", which gives false.
        if (response == null) {
            return false;
        } else {
            return parseCode(response).equals("0");
        }
    }

    /**
     * 校验返回这边返回的code是否为成功
     *
     * @param response
     * @return
     */
    public static boolean isReturnSuccess(JSONObject response) {
        // Same test on the "returnCode" field, whose success value is "000000".
        if (response == null) {
            return false;
        } else {
            return parseReturnCode(response).equals("000000");
        }
    }

    /**
     * 解析结果码
     *
     * @param response
     * @return
     */
    public static String parseCode(JSONObject response) {
        // getString also accepts a numeric code, so 0 becomes "0"; a missing key is caught and
        // leaves "", which lets callers use equals without a null check.
        String code = "";
        try {
            code = response.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 解析结果码
     *
     * @param response
     * @return
     */
    public static String parseReturnCode(JSONObject response) {
        String code = "";
        try {
            code = response.getString("returnCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取异常时候的message
     *
     * @param response
     * @return
     */
    public static String errorMessage(JSONObject response) {
        // Returns "" for a null response or for one without a message key.
        String message = "";
        try {
            if (response != null) {
                if (response.has("message")) {
                    message = response.getString("message");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 获取异常时候的message
     *
     * @param response
     * @return
     */
    public static String returnMessage(JSONObject response) {
        // Returns returnMsg, or "" for a null response or a missing key.
        String message = "";
        try {
            if (response != null) {
                if (response.has("returnMsg")) {
                    message = response.getString("returnMsg");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 升级逻辑中的更新介绍
     *
     * @param response
     * @return
     */
    public static String parseUpdate_desc(JSONObject response) {
        // Reads data.update_desc; a missing or non-object data is caught and gives "", as does a
        // data without update_desc.
        JSONObject json = null;
        String message = "";
        try {
            json = response.getJSONObject("data");
            if (json.has("update_desc")) {
                message = json.getString("update_desc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Same lookup for data.message.
     */
    public static String parseUpdate_message(JSONObject response) {
        JSONObject json = null;
        String message = "";
        try {
            json = response.getJSONObject("data");
            if (json.has("message")) {
                message = json.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 解析升级逻辑中更新新版本所要下载的地址
     *
     * @param response
     * @return
     */
    public static String parseUpdate_Url(JSONObject response) {
        // Same lookup for data.download_url.
        String message = "";
        try {
            JSONObject json = response.getJSONObject("data");
            if (json.has("download_url")) {
                message = json.getString("download_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 获取异常时候的message
     *
     * @param response
     * @return
     */
    public static String errorReturnMessage(JSONObject response) {
        // Reads returnMsg exactly as returnMessage does.
        String message = "";
        try {
            if (response != null) {
                if (response.has("returnMsg")) {
                    message = response.getString("returnMsg");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 获取图片前缀
     */
    public static String parseImgUrlCode(JSONObject response) {
        // Unlike the message helpers, the default here is null, so callers get null when data or
        // app_static_source_url is absent.
        String imgUrlPrefix = null;
        try {
            JSONObject json = response.getJSONObject("data");
            if (json.has("app_static_source_url")) {
                imgUrlPrefix = json.getString("app_static_source_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imgUrlPrefix;
    }

    /**
     * 获取uuid
     */
    public static String parseUUID(JSONObject response) {
        // Same null default, for data.uuid.
        String uuid = null;
        try {
            JSONObject json = response.getJSONObject("data");
            if (json.has("uuid")) {
                uuid = json.getString("uuid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uuid;
    }

}
