/*
 * Static helpers that subclasses call to send requests to the seller backend and to read fields
 * out of JSON replies. The BaseRequest methods first add the signed-in user's wid, token, shop and
 * cashier, plus app and OS info, to the request. They then serialize it with Gson and take an
 * upper-cased MD5 of that JSON followed by a fixed suffix. That value is stored as _sign_, the
 * request is serialized again, and the string goes to YjSellerRestClient. The JSONObject variants
 * sign the same way but put the hash under DEFAULT_SIGN_KEY, and get turns the signed object into
 * a query string.
 */
package com.wellatra.seltelor.httpclient;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public abstract class BaseRestUsage {

    /**
     * Sentinel that the int and long isEmpty overloads treat as unset, so a real value of -1 also
     * counts as empty.
     */
    public static final int EMPTY_INT_VALUE = -1;

    /**
     * JSON key under which the JSONObject-based methods store the signature that the BaseRequest
     * methods keep in their _sign_ field.
     */
    public static final String DEFAULT_SIGN_KEY = "_sign_";


    public BaseRestUsage() {
        super();
    }

    protected static boolean isEmpty(String value) {
        return Util.isEmpty(value);

    }

    protected static boolean isEmpty(int value) {

        return value == EMPTY_INT_VALUE;
    }

    /**
     * The int constant widens to -1L, so only -1 counts as empty; 0 does not.
     */
    protected static boolean isEmpty(long value) {

        return value == EMPTY_INT_VALUE;
    }

    /**
     * http post请求，签名后异步发送
     */
    protected static void post(Context ctx, String api,
                               BaseRequest request, CustomResponseHandler handler) {


        // User fields are added only when GlobalHolder reports a sign-in; otherwise the request
        // goes out with whatever wid and token it already holds.
        if (GlobalHolder.getHolder().hasSignIn()) {
            request.set_wid_(GlobalHolder.getHolder().getUser().wid);
            request.set_token_(GlobalHolder.getHolder().getUser().token);
            request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            // cashierId is copied only when non-empty, so a value already on the request is not
            // replaced by an empty one.
            if (!Util.isEmpty(GlobalHolder.getHolder().getUser().cashierId)) {
                request.setCashierId(GlobalHolder.getHolder().getUser().cashierId);
            }
        }
        request.setAppIdentifier(MdSellerApplication.getInstance()
                .getPackageName());
        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(ctx));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);

        // This first serialization is the text that gets hashed, taken after every common field is
        // set; changing a field after this step would make the signature disagree with the body
        // that is sent.
        String jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        request.set_sign_(generateMD5SignString(jsonString));
        // Serializing again after set_sign_ puts the signature into the sent body, so the signed
        // text and the sent text differ only by that field.
        jsonString = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        L.v("jsonString second ====> :" + jsonString);

        if (handler != null) {
            // The unchecked cast means ctx must be an Activity whenever a handler is passed, or a
            // ClassCastException is thrown before anything is sent.
            handler.setActivity((Activity) ctx);
        }
        YjSellerRestClient.post(ctx, api, jsonString, handler);
    }

    /**
     * http post请求，签名后通过postSync发送
     */
    protected static void postASync(Context ctx, String api,
                                    BaseRequest request, CustomResponseHandler handler) {
        if (GlobalHolder.getHolder().hasSignIn()) {
            request.set_wid_(GlobalHolder.getHolder().getUser().wid);
            request.set_token_(GlobalHolder.getHolder().getUser().token);
            request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            if (!Util.isEmpty(GlobalHolder.getHolder().getUser().cashierId)) {
                request.setCashierId(GlobalHolder.getHolder().getUser().cashierId);
            }
        }
        request.setAppIdentifier(MdSellerApplication.getInstance()
                .getPackageName());
        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(ctx));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);

        // One Gson with HTML escaping off is reused for both passes, so characters such as < or &
        // are written literally in both the signed and the sent JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonString = gson.toJson(request);
        L.d("jsonString first -> :" + jsonString);
        //签名
        String signStr = generateMD5SignString(jsonString);
        request.set_sign_(signStr);
        jsonString = gson.toJson(request);
        L.d("jsonString second -> :" + jsonString);

        // Unlike post, this goes through YjSellerRestClient.postSync, the same client call
        // postSync below uses, and it never attaches an Activity to the handler.
        YjSellerRestClient.postSync(ctx, api, jsonString, handler);
    }

    /**
     * http post请求，签名后异步发送，返回请求句柄
     */
    protected static Call post2(Context ctx, String api, BaseRequest request, CustomResponseHandler handler) {

        if (GlobalHolder.getHolder().hasSignIn()) {
            request.set_wid_(GlobalHolder.getHolder().getUser().wid);
            request.set_token_(GlobalHolder.getHolder().getUser().token);
            request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            if (!Util.isEmpty(GlobalHolder.getHolder().getUser().cashierId)) {
                request.setCashierId(GlobalHolder.getHolder().getUser().cashierId);
            }
        }
        request.setAppIdentifier(MdSellerApplication.getInstance()
                .getPackageName());
        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(ctx));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);

        // A plain new Gson() keeps HTML escaping on, so characters such as < > & are written as
        // unicode escapes; the hashed text and the sent text are both made this way, so they still
        // agree.
        String signStr = generateMD5SignString(new Gson().toJson(request));
        request.set_sign_(signStr);
        String jsonString = new Gson().toJson(request);
        L.v("jsonString second ==========> :" + jsonString);
        // Returns the OkHttp Call from the client so the caller can keep it or cancel the request.
        return YjSellerRestClient.post(ctx, api, jsonString, handler);
    }

    /**
     * 发送同步请求（注意调用线程）
     */
    protected static void postSync(Context ctx, String api,
                                   BaseRequest request, CustomResponseHandler handler) {

        if (GlobalHolder.getHolder().hasSignIn()) {
            request.set_wid_(GlobalHolder.getHolder().getUser().wid);
            request.set_token_(GlobalHolder.getHolder().getUser().token);
            request.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            if (!Util.isEmpty(GlobalHolder.getHolder().getUser().cashierId)) {
                request.setCashierId(GlobalHolder.getHolder().getUser().cashierId);
            }
        }
        // The setter order here does not matter, because serialization happens only after all of
        // them have run.
        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(ctx));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);
        request.setAppIdentifier(MdSellerApplication.getInstance()
                .getPackageName());


        String signStr = generateMD5SignString(new Gson().toJson(request));
        request.set_sign_(signStr);
        String jsonString = new Gson().toJson(request);
        L.v("jsonString second ==============> :" + jsonString);
        // No setActivity call is made on this path, so the handler gets no Activity from it.
        YjSellerRestClient.postSync(ctx, api, jsonString, handler);
    }

    /**
     * 将文件上传到服务端
     *
     * @param handler
     */
    protected static void execute(final Context ctx,
                                  String url,
                                  String fileName,
                                  List<File> files,
                                  Map<String, String> reqParams,
                                  CustomResponseHandler handler
    ) {
        // Here the Activity is attached only when ctx really is one, so other contexts are
        // accepted; handler must still be non-null.
        if (ctx instanceof Activity) {
            handler.setActivity((Activity) ctx);
        }
        // Files and form params go to the client unsigned, and no user or app fields are added on
        // this path.
        YjSellerRestClient.upload(url, fileName, files, reqParams, handler);
    }



    /**
     * 专门用于处理JsonHttpResponseHandler返回的JSONObject对象，并不需要特定的ResponseHandler
     *
     * @param ctx
     */
    protected static void execute(final Context ctx, String url, JSONObject jsonRequest, CustomResponseHandler handler) {
        //append sign
        final StringBuilder stringBuilder = new StringBuilder();
        // The signature input is the object's current JSON text plus the fixed suffix, taken
        // before DEFAULT_SIGN_KEY is added, so the sign itself is not part of the hashed text.
        stringBuilder.append(jsonRequest.toString());
        stringBuilder.append("YOUR_SIGN_KEY");
        L.d(" - [ string builder ] - " + jsonRequest.toString());
        try {
            // put replaces any existing DEFAULT_SIGN_KEY entry; a JSONException is only printed,
            // and the object is then sent unsigned.
            jsonRequest.put(DEFAULT_SIGN_KEY, MD5Util.md5(stringBuilder.toString()).toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ctx is cast without a check, so it must be an Activity.
        handler.setActivity((Activity) ctx);
        YjSellerRestClient.post(ctx, url, jsonRequest.toString(), handler);
    }


    /**
     * 带tag参数的请求，实际以GET方式发送，tag未使用
     *
     * @param ctx
     * @param url
     * @param jsonRequest
     * @param handler
     * @param requestTag
     */
    protected static void execute(final Context ctx, String url, JSONObject jsonRequest, CustomResponseHandler handler, String requestTag) {
        get(ctx, url, jsonRequest, handler);
    }

    /**
     * 上传jsonRequest中uploadimage字段指定的图片文件
     */
    protected static void execute(final Context ctx,
                                  String url,
                                  JSONObject jsonRequest,
                                  IJsonHttpResponseHandler handler
    ) {
        String fileStr = null;
        try {
            // A missing uploadimage key is only logged, leaving fileStr null, and the File
            // constructor then throws a NullPointerException; callers must always supply that key.
            fileStr = jsonRequest.getString("uploadimage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        File file = new File(fileStr);
        List<File> files = new ArrayList<>();
        files.add(file);
        handler.setActivity((Activity) ctx);
        // A single-file list is uploaded to the fixed path, with the caller's url passed as the
        // second argument and no extra form params.
        YjSellerRestClient.upload("/uploadimage/saveimage", url, files, null, handler);
    }


    /**
     * 处理Get请求，签名后将参数拼接到url上
     *
     * @param ctx
     * @param url
     * @param jsonRequest
     * @param handler
     */
    protected static void get(final Context ctx, String url, JSONObject jsonRequest, CustomResponseHandler handler) {
        //append sign
        final StringBuilder stringBuilder = new StringBuilder();
        // Same signing as execute: the hash covers the JSON before the sign key is added.
        stringBuilder.append(jsonRequest.toString());
        stringBuilder.append("YOUR_SIGN_KEY");
        try {
            jsonRequest.put(DEFAULT_SIGN_KEY, MD5Util.md5(stringBuilder.toString()).toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //process json --> key value pair
        StringBuilder sbUrl = new StringBuilder();
        @SuppressWarnings("unchecked")
        Iterator<String> iter = jsonRequest.keys();
        // Every key, including the sign just added, becomes key=value&, with values written in
        // their string form as they are; {"a":1} yields a=1&_sign_=HASH& before trimming.
        while (iter.hasNext()) {
            try {
                String key = iter.next().toString();
                Object value = jsonRequest.get(key);
                sbUrl.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing & left by the loop; if there are no pairs, the url still gets a bare
        // ?.
        if (sbUrl.length() > 0) {
            sbUrl.deleteCharAt(sbUrl.length() - 1);
        }
        L.d(" - [ excute ] - " + jsonRequest.toString());
        url += "?" + sbUrl.toString();
        handler.setActivity((Activity) ctx);
        YjSellerRestClient.get(url, handler);
    }


    /*
     * 生成签名.
     */
    private static String generateMD5SignString(String paramJson) {
        // Appends the fixed suffix to the JSON and upper-cases the MD5Util digest of the result;
        // the JSON {"a":1} is hashed as {"a":1} immediately followed by the suffix.
        StringBuilder stringBuilder = new StringBuilder();
        String json = paramJson;
        stringBuilder.append(json).append("YOUR_SIGN_KEY");
        return MD5Util.md5(stringBuilder.toString()).toUpperCase();
    }


    public static boolean isSuccess(JSONObject response) {

        // parseCode yields "" when code is missing, so such replies count as failure; a numeric
        // code 0 also passes, since getString turns it into "0".
        if (response != null && parseCode(response).equals("0")) {
            return true;
        }
        return false;
    }

    public static boolean isReturnSuccess(JSONObject response) {

        // Success here means returnCode is exactly "000000"; a missing field gives "" and
        // therefore false.
        if (response != null && parseReturnCode(response).equals("000000")) {
            return true;
        }
        return false;
    }

    /**
     * jsonObject must be non-null: only JSONException is caught, so a null argument throws,
     * whereas isSuccess checks for null before calling this.
     */
    public static String parseCode(JSONObject jsonObject) {
        String code = "";
        try {
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String parseReturnCode(JSONObject jsonObject) {
        String code = "";
        try {
            code = jsonObject.getString("returnCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns "" for a null object or a missing message field instead of throwing.
     */
    public static String errorMessage(JSONObject jsonObject) {
        String msg = "";
        if (jsonObject != null) {
            try {
                if (jsonObject.has("message")) {
                    msg = jsonObject.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * Reads returnMsg, the message that goes with the returnCode checked by isReturnSuccess.
     */
    public static String returnMessage(JSONObject jsonObject) {
        String msg = "";
        if (jsonObject != null) {
            try {
                if (jsonObject.has("returnMsg")) {
                    msg = jsonObject.getString("returnMsg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * JSONObject中的update_desc取出
     *
     * @param jsonObject jsonObject
     * @return 更新说明
     */
    public static String parseUpdate_desc(JSONObject jsonObject) {
        // Reads data.update_desc; a missing data object is caught as a JSONException and gives "",
        // but a null jsonObject still throws.
        String update_desc = "";
        try {
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            if (jsonObject1.has("update_desc")) {
                update_desc = jsonObject1.getString("update_desc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return update_desc;
    }

    /**
     * JSONObject中的message取出
     *
     * @param jsonObject jsonObject
     * @return data中的message
     */
    public static String parseUpdate_message(JSONObject jsonObject) {
        String message = "";
        try {
            // Same lookup as parseUpdate_desc, but for the message field inside data instead of
            // the top-level one that errorMessage reads.
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            if (jsonObject1.has("message")) {
                message = jsonObject1.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * JSONObject中的url取出
     *
     * @param jsonObject jsonObject
     * @return 升级地址
     */
    public static String parseUpdate_Url(JSONObject jsonObject) {
        String update_Url = "";
        try {
            // Reads data.download_url, giving "" when data or the field is absent.
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            if (jsonObject1.has("download_url")) {
                update_Url = jsonObject1.getString("download_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return update_Url;
    }


    /**
     * Reads the same returnMsg field as returnMessage, with the same handling of null and missing
     * fields.
     */
    public static String errorReturnMessage(JSONObject jsonObject) {
        String msg = "";
        if (jsonObject != null) {
            try {
                if (jsonObject.has("returnMsg")) {
                    msg = jsonObject.getString("returnMsg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    public static String parseImgUrlCode(JSONObject msg) {
        // Starts at null rather than "", so callers must null-check when data or
        // app_static_source_url is absent.
        String data = null;
        try {
            JSONObject jsonObject = msg.getJSONObject("data");
            if (jsonObject.has("app_static_source_url")) {
                data = jsonObject.getString("app_static_source_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * JSONObject中的uuid取出
     *
     * @param jsonObject jsonObject
     * @return uuid
     */
    public static String parseUUID(JSONObject jsonObject) {
        // Returns data.uuid, or null when data or uuid is absent, like parseImgUrlCode.
        String update_desc = null;
        try {
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            if (jsonObject1.has("uuid")) {
                update_desc = jsonObject1.getString("uuid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return update_desc;
    }
}
