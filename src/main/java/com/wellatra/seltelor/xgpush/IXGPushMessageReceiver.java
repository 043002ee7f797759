/*
 * Receives pushed messages from the push SDK and turns text messages into local notifications;
 * registration, tag and notification results are accepted and ignored. A text message is parsed as
 * a JSON object, its page segue is decoded with Gson, and NotificationUtil.notify is called with
 * the numeric type, the content and the segue.
 */
package com.wellatra.seltelor.xgpush;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IXGPushMessageReceiver extends XGPushBaseReceiver {
	/**
	 * Static and public, so one listener list is shared by every receiver instance the system
	 * creates.
	 */
	public static List<XgPushCallback> callbacks = new ArrayList<XgPushCallback>();

	// 注册结果
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

	}

	// 反注册结果
	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

	// 设置标签
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	// 删除结果
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	// 获取的普通信息 （消息回调）
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (message != null) {
			String content = message.getContent();
			L.v("IXGPushMessageReceiver信鸽接收到的新消息==========>  " + content);

			// Empty content is dropped before any parsing.
			if(!Util.isEmpty(content)){


				GlobalPageSegue segue = null;
				String notify_type = "";
				String conten = "";
				String name = "";
				String segueJson = "";

				// 消息格式：t 通知类型，n 名称，c 内容，s 跳转页面 JSON
				try {
					JSONObject obj = new JSONObject(content);
					// A missing key leaves its field as an empty string; malformed JSON ends
					// parsing where it fails and keeps the fields already read.
					if (obj.has("t"))
						notify_type = obj.getString("t");

					if (obj.has("c"))
						conten = obj.getString("c");

					if (obj.has("n"))
						name = obj.getString("n");
					if (obj.has("s"))
						segueJson = obj.getString("s");
					// The segue stays null unless s holds a non-empty JSON string that Gson maps
					// onto GlobalPageSegue.
					if (segueJson!=null&&!"".equals(segueJson)){
						Gson gson = new Gson();
						segue = gson.fromJson(segueJson,GlobalPageSegue.class);
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
				int type = 0 ;
				try {
					// A missing or non-numeric t makes parseInt throw, which leaves type at 0.
					type = Integer.parseInt(notify_type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Type 0 sends nothing; for example {"t":"2","c":"hi"} notifies with type 2,
				// content hi and a null segue.
				if (type!=0){
					NotificationUtil.notify(context,type,conten,segue);

				}
			}
		}
	}


	@Override
	public void onNotifactionClickedResult(Context context,
											XGPushClickedResult result) {

	}


	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {

	}



}
