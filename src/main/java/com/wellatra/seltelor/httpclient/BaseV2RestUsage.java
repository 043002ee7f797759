/*
 * Second request path built on BaseRestUsage, in which the executeRequest overloads for
 * BaseRequest lead into one method. That method clears any old signature, fills user and app
 * fields from MdSellerApplication's UserInfo and signs the Gson JSON. It then either posts that
 * JSON or, for GET, re-signs it as a JSONObject and flattens it into a query string, with the sync
 * flag choosing the blocking client call. A separate overload signs and posts BaseEntities
 * objects, and executeRequestNoInvoke sends a bare GET with no signing.
 */
package com.wellatra.seltelor.httpclient;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseV2RestUsage extends BaseRestUsage {

    /**
     * Chooses between the JSON body branch and the query-string branch in executeRequest.
     */
    public enum ReuqestMethod{
        POST, GET
    }

    public static void executeRequest(Context ctx, final String api, BaseRequest request, CustomResponseHandler handler) {
         // Shorthand for an asynchronous POST that includes the user token.
         executeRequest(ctx, api, request, handler, ReuqestMethod.POST);
    }

    /**
     * 默认异步请求
     *
     * @param ctx
     * @param api
     * @param request
     * @param handler
     * @param method
     */
    protected static void executeRequest(Context ctx, final String api, BaseRequest request, CustomResponseHandler handler, ReuqestMethod method) {
        executeRequest(ctx, api, request, handler, method, false,false);
    }


    /**
     * 同步请求，外部调用请注意线程
     *
     * @param ctx
     * @param api
     * @param request
     * @param handler
     * @param method
     */
    protected static void executeRequestSync(Context ctx, final String api, BaseRequest request, CustomResponseHandler handler, ReuqestMethod method) {
        executeRequest(ctx, api, request, handler, method, true,false);
    }
    /**
     * 同步请求，不用操心请求方法
     *
     * @param ctx
     * @param api
     * @param request
     * @param handler
     */
    protected static void executeRequestSync(Context ctx, final String api, BaseRequest request, CustomResponseHandler handler) {
        executeRequest(ctx, api, request, handler, ReuqestMethod.POST, true,false);
    }


    /**
     * 不经过任何处理，直接请求url（仅处理GET）
     * @param ctx
     * @param api
     * @param handler
     * @param method
     */
    protected static void executeRequestNoInvoke(Context ctx, final String api, CustomResponseHandler handler, ReuqestMethod method){
        // Only GET is handled; any other method value sends nothing, and the handler is never
        // called.
        if(method == ReuqestMethod.GET){
            YjSellerRestClient.get(api, handler);
        }
    }

    /**
     * 暴露两大参数，token是否需要跳过，是否是阻塞同步请求
     *
     * @param ctx
     * @param api
     * @param request
     * @param handler
     * @param method
     * @param sync
     * @param skipToken
     */
    protected static void executeRequest(Context ctx, final String api, BaseRequest request, CustomResponseHandler handler, ReuqestMethod method, boolean sync,@Nullable boolean skipToken) {
        try {

            // Clearing the old signature first keeps it out of the hashed JSON, because Gson
            // leaves null fields out by default; a request used a second time would otherwise have
            // its previous sign hashed along with it.
            request.set_sign_(null);
            appendTokenParam(request,skipToken);

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String signStr = getSignStr(gson.toJson(request));
            request.set_sign_(signStr);

            String jsonString = gson.toJson(request);
            // handler must be non-null; a null one throws here, the exception is caught below, and
            // nothing is sent.
            L.v("====taskId: " + handler.getTaskId() + "  传参 json ====>  " + jsonString);

            if (ctx instanceof Activity) {
                handler.setActivity((Activity) ctx);
            }

            if (method == ReuqestMethod.POST) {
                if (sync) {
                    YjSellerRestClient.postSync(ctx, api, jsonString, handler);
                } else {
                    YjSellerRestClient.post(ctx, api, jsonString, handler);
                }
            } else if (method == ReuqestMethod.GET) {
                // The JSON already holds _sign_ from the step above; appendSign hashes that text
                // and put overwrites _sign_, so the GET signature also covers the body signature.
                JSONObject jsonObject = appendSign(new JSONObject(jsonString));
                if (sync) {
                    YjSellerRestClient.getSync(appendUrlParam(api,jsonObject), handler);
                } else {
                    YjSellerRestClient.get(appendUrlParam(api,jsonObject), handler);
                }
            }

        } catch (Exception e) {
            // Any exception in the steps above is only printed, so a failed build sends nothing
            // and the handler is not notified.
            e.printStackTrace();
        }
    }


    /**
     * Signs and posts a request built on the older BaseEntities base, with the signed-in user's
     * token, wid and shop.
     */
    public static void executeRequest(Context ctx, final String api, BaseEntities request, CustomResponseHandler handler) {
        // getUserInfo must return non-null here because its token is read directly; an empty token
        // leaves the user fields unset, and the request is still sent.
        UserInfo userInfo = MdSellerApplication.getInstance().getUserInfo();
        if (!Util.isEmpty(userInfo.token)) {
            request.setNecessary(userInfo);
            request.setShop_id(userInfo.shop_id);
            if (!Util.isEmpty(userInfo.cashierId)) {
                request.setCashierId(userInfo.cashierId);
            }
        }
        // The stale sign is nulled for the same reason as on the BaseRequest path, so it does not
        // enter the hashed JSON.
        request.set_sign_(null);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        request.set_sign_(getSignStr(gson.toJson(request)));
        String jsonString = gson.toJson(request);
        if (ctx instanceof Activity) {
            handler.setActivity((Activity) ctx);
        }
        YjSellerRestClient.post(ctx, api, jsonString, handler);
    }

    /*
    * 生成签名.
    */
    private static String getSignStr(String paramJson) {
        StringBuilder stringBuilder = new StringBuilder();
        String json = paramJson;
        stringBuilder.append(json).append("YOUR_SIGN_KEY");
        return MD5Util.md5(stringBuilder.toString()).toUpperCase();
    }



    private static void appendTokenParam(BaseRequest request,boolean skipToken) {

        // user, token
        if (!Util.isEmpty(MdSellerApplication.getInstance().getUserInfo()) && !skipToken) {
            // Filled in only when a UserInfo exists and the caller did not ask to skip the token.
            request.set_token_(MdSellerApplication.getInstance().getUserInfo().token);
            request.set_wid_(MdSellerApplication.getInstance().getUserInfo().wid);
            request.setShop_id(MdSellerApplication.getInstance().getUserInfo().shop_id);
            if (!Util.isEmpty(MdSellerApplication.getInstance().getUserInfo().cashierId)) {
                request.setCashierId(MdSellerApplication.getInstance().getUserInfo().cashierId);
            }
        }else {
            // With no user, token and wid are nulled so Gson drops them; with skipToken true they
            // are left as the caller set them.
            if (!skipToken){
                request.set_token_(null);
                request.set_wid_(null);
            }
        }

        request.setBaseAppType(Util.getSystemType());
        request.setBaseAppVersion(Util.getVersionName(MdSellerApplication.getInstance()));
        request.setSystemVersion(android.os.Build.VERSION.RELEASE);
        // The identifier comes from a constant here, not from the running package as in
        // BaseRestUsage.
        request.setAppIdentifier(VKConstants.PACKAGE_NAME);


    }

    private static JSONObject appendSign(JSONObject jsonObject) {

        try {
            String signStr = getSignStr(jsonObject.toString());
            jsonObject = jsonObject.put(DEFAULT_SIGN_KEY, signStr);
        } catch (JSONException e) {
        }
        return jsonObject;
    }


    private static String appendUrlParam(String api, JSONObject obj) {
        // Builds api?k1=v1&k2=v2, writing & after every key except the last by comparing a running
        // index with obj.length(); an empty object gives just api?.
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
        L.v("appendUrlParam ====> " + urlBuffer.toString());
        return urlBuffer.toString();
    }


    /**
     * Returns 0 for null or non-numeric input, so a real 0 cannot be told apart from a parse
     * failure.
     */
    protected static int parseInt(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return result;
    }
}
