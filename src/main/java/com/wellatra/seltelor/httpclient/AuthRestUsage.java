/*
 * Wraps the shop verification endpoints. These cover reading verification types, the card fields
 * for a type and the shop store fields; submitting both kinds of field map; uploading certificate
 * images; and reading results and page status. Most calls build a BaseRequest whose parameter
 * input is a String map. They pass it to executeRequest with a GsonHttpResponseHandler that
 * decodes into the matching resp class. The image upload is different: it goes through
 * UploadRestUsage with the user's wid and attaches the scene id to the handler. Every result
 * reaches the caller by its what code and catch_id.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.resp.AuthCommitResp;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.entities.resp.ReqAuthFieldsResp;
import com.wellatra.seltelor.entities.resp.ReqAuthResultResp;
import com.wellatra.seltelor.entities.resp.ReqAuthTypeResp;
import com.wellatra.seltelor.entities.resp.ShopAuthFieldsResp;
import com.wellatra.seltelor.holders.GlobalHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthRestUsage extends BaseV2RestUsage {
    private static final String POST_SHOP_AUTH_FIELDS = "/prettyStoreApp/shopStoreAuthCommit";
    private static final String FETCH_SHOP_AUTH_RESULT = "/prettyStoreApp/shopStoreAuthResult";
    private static final String FETCH_SHOP_AUTH_URL = "/prettyStoreApp/shopStoreAuthVray";
    private static final String FETCH_AUTH_RESULT_URL = "/prettyStoreApp/shopAuthResult";
    private static final String POST_AUTH_FIELDS = "/prettyStoreApp/shopAuthInfoCommit";
    private static final String FETCH_AUTH_FIELDS = "/prettyStoreApp/shopAuthCardSupport";
    private static final String FETCH_AUTH_TYPE_URL = "/prettyStoreApp/shopAuthType";
    private static final String CHECK_AUTH_STATE = "/prettyStoreApp/shopAuthStatus";
    private static final String POST_AUTH_CASHIER = "/prettyStoreApp/cashier/shopAuthStatus";

    //获取认证类型
    public static void getAuthType(int what, String catch_id, Context context) {
        // An empty map is still set as parameter input here. getShopAuthFields, by contrast,
        // leaves the parameter input unset.
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(new HashMap<String, String>());

        executeRequest(context, FETCH_AUTH_TYPE_URL, request,
                new GsonHttpResponseHandler(what, catch_id, ReqAuthTypeResp.class));
    }

    //获取认证卡字段
    public static void getAuthFields(int what, String catch_id, Context context, String authType) {
        // The chosen authType is the only key sent.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("authType", authType);
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, FETCH_AUTH_FIELDS, request,
                new GsonHttpResponseHandler(what, catch_id, ReqAuthFieldsResp.class));
    }

    /**
     * Sends a bare BaseRequest with no parameter input set, and decodes the reply into
     * ShopAuthFieldsResp.
     */
    public static void getShopAuthFields(int what, String catch_id, Context context) {
        BaseRequest request = new BaseRequest();
        executeRequest(context, FETCH_SHOP_AUTH_URL, request,
                new GsonHttpResponseHandler(what, catch_id, ShopAuthFieldsResp.class));
    }

    //提交认证卡字段
    public static void postAuthFields(int what, String catch_id, Context context,
                                      Map<String, String> keyValue) {
        // keyValue is sent exactly as given; this method adds no keys of its own.
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, POST_AUTH_FIELDS, request,
                new GsonHttpResponseHandler(what, catch_id, AuthCommitResp.class));
    }

    //提交认证卡字段
    public static void postShopAuthFields(int what, String catch_id, Context context,
                                          Map<String, String> keyValue) {
        // Same as postAuthFields but posted to the store-auth commit URL; both decode into
        // AuthCommitResp.
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, POST_SHOP_AUTH_FIELDS, request,
                new GsonHttpResponseHandler(what, catch_id, AuthCommitResp.class));
    }

    //上传认证照片
    public static void uploadCertImg(int what, String catch_id, Context context,
                                     List<String> certImgPaths, String sceneId) {
        // Reads wid from the current user, so GlobalHolder must already hold one or this line
        // throws.
        String wid = GlobalHolder.getHolder().getUser().wid;

        // The handler expects a list type taken from StringListToken rather than a single entity
        // class.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler
                (what, catch_id, new StringListToken().getType(), false, false);
        // sceneId travels on the handler through setTargetObj, not inside the upload request
        // itself.
        handler.setTargetObj(sceneId);

        // The upload goes through UploadRestUsage.uploadMultiImg instead of executeRequest.
        UploadRestUsage.uploadMultiImg(context, wid, certImgPaths, handler);
    }

    //获取认证结果
    public static void getMlAuthResult(int what, String catch_id, Context context, String authType) {
        // Asks for the result of one authType. getShopAuthResult below sends an empty map to a
        // different URL and decodes the same ReqAuthResultResp.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("authType", authType);
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, FETCH_AUTH_RESULT_URL, request,
                new GsonHttpResponseHandler(what, catch_id, ReqAuthResultResp.class));
    }

    //获取认证结果
    public static void getShopAuthResult(int what, String catch_id, Context context) {
        // No keys are added, so the parameter map stays empty.
        Map<String, String> keyValue = new HashMap<>();
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, FETCH_SHOP_AUTH_RESULT, request,
                new GsonHttpResponseHandler(what, catch_id, ReqAuthResultResp.class));
    }

    //检查认证页开启状态
    public static void checkAuthState(int what, String catch_id, Context context, String sceneId) {
        // sceneId is the only key. checkCashierAuthState sends the same map to the cashier URL.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("sceneId", sceneId);
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, CHECK_AUTH_STATE, request,
                new GsonHttpResponseHandler(what, catch_id, AuthInfoResp.class, false));
    }


    /**
     * Identical to checkAuthState apart from the endpoint; both decode into AuthInfoResp.
     */
    public static void checkCashierAuthState(int what, String catch_id, Context context, String sceneId) {
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("sceneId", sceneId);
        BaseRequest request = new BaseRequest<Map<String, String>>();
        request.setParameterInput(keyValue);

        executeRequest(context, POST_AUTH_CASHIER, request,
                new GsonHttpResponseHandler(what, catch_id, AuthInfoResp.class, false));
    }

}
