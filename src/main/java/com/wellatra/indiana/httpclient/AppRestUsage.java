/*
 * Static wrappers for the app-level endpoints, each pairing a relative URL with one of the
 * inherited send helpers (post, post2, execute or executeRequest). Two calling styles are mixed:
 * some methods take a handler from the caller, while the task_id/object methods build a
 * GsonHttpResponseHandler bound to the class the response is read into, AppVersion or ZongAnInfo.
 * No state is kept between calls.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.CheckVersionObject;
import com.wellatra.indiana.entities.FeedbackObject;
import com.wellatra.indiana.entities.Model.AppVersion;
import com.wellatra.indiana.entities.Model.ZongAnInfo;
import com.wellatra.indiana.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRestUsage extends BaseV2RestUsage {
	private static final String ADD_FEEDBACK_RELATIVE_URL = "/info/addFeedback";
	private static final String CHECK_VERSION_RELATIVE_URL = "/appversion/checkversion";
	private static final String GET_VERSION_RELATIVE_URL = "/appversion/getversion";
	// 保险页面接口
	private static final String V3_ZONGAN_URL = "/v3/frontpage/zhonganbaoxian";

	public static void feedback(Context context, FeedbackObject param, IJsonHttpResponseHandler handler) {
		post(context, ADD_FEEDBACK_RELATIVE_URL, param, handler);
	}

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @param handler
	 */
	public static void getVersion(Context context, com.loopj.android.http.JsonHttpResponseHandler handler) {
		// The body is an ad hoc JSON object rather than an entity bean. The catch only prints the
		// stack trace, so the request is still sent with whatever keys were added before a
		// failure.
		JSONObject param = new JSONObject();
		try {
			param.put("appId", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		execute(context, GET_VERSION_RELATIVE_URL, param, handler);
	}

	/**
	 * All three checkVersion overloads target the same URL and differ only in how the body is
	 * built and which helper sends it.
	 */
	public static void checkVersion(Context context, CheckVersionObject param, com.loopj.android.http.JsonHttpResponseHandler handler) {
		post2(context, CHECK_VERSION_RELATIVE_URL, param, handler);
	}

	/**
	 * 检测版本更新
	 */
	public static void checkVersion(int task_id, String object, Context context, CheckVersionObject param) {
		executeRequest(context, CHECK_VERSION_RELATIVE_URL, param, new GsonHttpResponseHandler(task_id, object,
				AppVersion.class));
	}

	/**
	 * 检测版本更新
	 * 
	 * @param context
	 * @param handler
	 */
	public static void checkVersion(Context context, com.loopj.android.http.JsonHttpResponseHandler handler) {
		JSONObject param = new JSONObject();
		try {
			param.put("appId", "android");
			// Unlike getVersion, this call also sends the installed version code under
			// "_version_".
			param.put("_version_", Util.getVersionCode(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		execute(context, CHECK_VERSION_RELATIVE_URL, param, handler);
	}

	public static void getInsurance(int task_id, String object, Context context) {
		// The body is a bare BaseEntities with no fields set here.
		executeRequest(context, V3_ZONGAN_URL, new BaseEntities(),
				new GsonHttpResponseHandler(task_id, object, ZongAnInfo.class));
	}
}
