/*
 * Pulls and pushes the user's profile settings through two endpoints. Both use SoundSettingParam
 * as the body and parse the reply into MessageInfo, with setShowLoading(false) set on the handler.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.MessageInfo;
import com.wellatra.seltelor.entities.SoundSettingParam;

public class SoundRestUsage extends BaseV2RestUsage {

	private static final String USER_PROFILE_PULL_URL = "/prettyStoreApp/userProfilePull";
	private static final String USER_PROFILE_PUSH_URL = "/prettyStoreApp/userProfilePush";

	public SoundRestUsage() {
	}

	public static void getProfilePullInfo(int requestId, String methodId,
			Context context) {
		SoundSettingParam settingParam = new SoundSettingParam();
		settingParam.setBiz_type("1");
		settingParam.setScope("");
		executeRequest(context, USER_PROFILE_PULL_URL, settingParam,
				new GsonHttpResponseHandler<MessageInfo>(requestId, methodId,
						MessageInfo.class).setShowLoading(false));
	}

	public static void profilePushInfo(int requestId, String methodId,
			Context context, String node, String value) {
		SoundSettingParam settingParam = new SoundSettingParam();
		// Pull and push share biz_type "1"; only the push sets scope "message" and adds the node
		// and value to be written.
		settingParam.setBiz_type("1");
		settingParam.setScope("message");
		settingParam.setNode(node);
		settingParam.setValue(value);
		executeRequest(context, USER_PROFILE_PUSH_URL, settingParam,
				new GsonHttpResponseHandler<MessageInfo>(requestId, methodId,
						MessageInfo.class).setShowLoading(false));
	}

}
