/*
 * Static helpers that send app-level requests through BaseV2RestUsage. One fetches the insurance
 * info payload, and two forms of version check post a CheckVersionObject to the same relative URL.
 * The callback-style methods route results by the what code and catch_id carried in a
 * GsonHttpResponseHandler. The Call-returning overload instead takes the caller's own handler and
 * hands back the Call.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.JsonObject;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.CheckVersionObject;
import com.wellatra.seltelor.entities.Model.ZongAnInfo;
import com.wellatra.seltelor.entities.resp.UpdateInfo;
import com.wellatra.seltelor.utils.ChannelUtil;
import com.wellatra.seltelor.utils.Util;

import okhttp3.Call;

public class AppRestUsage extends BaseV2RestUsage {
    private static final String CHECK_VERSION_RELATIVE_URL = "/prettyStoreApp/appVersionCheck";
    private static final String V3_ZHONGAN_URL = "/v3/frontpage/zhonganbaoxian";

    public static void getInsurance(int what, String catch_id, Context context) {
        // No parameters are set on the BaseRequest, and the reply is parsed into ZongAnInfo.
        executeRequest(context, V3_ZHONGAN_URL, new BaseRequest(),
                new GsonHttpResponseHandler(what, catch_id, ZongAnInfo.class, false));
    }

    /**
     * 检查版本更新
     */
    public static void checkVersion(int what, String catch_id, Context context) {
        // The request carries the system type as appId and the channel from ChannelUtil. The
        // version name is read from the application instance, not from the passed context.
        String channel = ChannelUtil.getChannel();
        CheckVersionObject object = new CheckVersionObject();
        object.setAppId(Util.getSystemType());
        object.setChannel(channel);

        object.set_version_(Util.getVersionName(MdSellerApplication.getInstance()));
        // A success is parsed as a raw JsonObject, and UpdateInfo is given separately to
        // setErrorClazz.
        executeRequest(
                context,
                CHECK_VERSION_RELATIVE_URL,
                object,
                new GsonHttpResponseHandler(what, catch_id, JsonObject.class, false)
                        .setErrorClazz(UpdateInfo.class));
    }

    public static Call checkVersion(Context context, CheckVersionObject object, CustomResponseHandler handler) {
        // Uses post2 instead of executeRequest and returns the OkHttp Call, so the caller can hold
        // or cancel it.
        return post2(context, CHECK_VERSION_RELATIVE_URL, object, handler);
    }

}
