/*
 * Handles Tencent XG push deliveries and acts only on text messages; the other receiver callbacks
 * are empty. The message content is parsed as JSON: t is the type, c is the body, and s is a JSON
 * string that Gson turns into a GlobalPageSegue. A nonzero integer type first triggers new_message
 * on each listener in the static callbacks list, then posts a notification through
 * NotificationUtil.
 */
package com.wellatra.seltelor.push;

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

public class IXGPushMessageReceiver extends XGPushBaseReceiver{

	public static List<XgPushCallback> callbacks=new ArrayList<XgPushCallback>();

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (message != null) {
			String text = message.getContent();
			L.v("IXGPushMessageReceiver信鸽接收到的新消息==========>  " + text);
			// 获取自定义key-value
			if(!Util.isEmpty(text)){
				String type = "";
				String content = "";
				String s="";
				GlobalPageSegue segue=null;
				// Keys are read in the order t, c, n, s, so a failure partway keeps what was
				// already read. Bad JSON leaves type empty, while a malformed s still lets the
				// notification go out with a null segue.
				try {
					JSONObject jsonObject = new JSONObject(text);
					if(jsonObject.has("t"))
						type = jsonObject.getString("t");
					if(jsonObject.has("c"))
						content = jsonObject.getString("c");
					if (jsonObject.has("n"))
						jsonObject.getString("n");
					if(jsonObject.has("s"))
						s=jsonObject.getString("s");
					if(s!=null&&!"".equals(s)){
						segue=new Gson().fromJson(s,GlobalPageSegue.class);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// A missing, empty or non-numeric t makes parseInt throw, which leaves t at 0. For
				// example, {"t":"2","c":"hi"} gives t = 2 and a notification, while {"c":"hi"}
				// gives 0 and nothing happens.
				int t=0;
				try {
					t=Integer.parseInt(type);
				}catch (Exception e){
					e.printStackTrace();
				}
				if(t!=0) {
					for (XgPushCallback callback : callbacks) {
						callback.new_message();
					}
					NotificationUtil.notify(context, t, content, segue);
				}
			}
		}
		
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {
	}

}
