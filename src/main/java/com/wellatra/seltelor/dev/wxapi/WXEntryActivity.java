/*
 * Handles requests that the WeChat SDK passes to the app through its handler activity. A "get
 * message" request simply opens the app's own launch activity. A "show message" request shows the
 * extInfo text in a short toast, but only when the message carries an app-extension object.
 */
package com.wellatra.seltelor.dev.wxapi;

import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg)
	{
		//这里直接跳到程序
		PackageManager packageManager = getPackageManager();
		// The launch intent is looked up from this app's own package name, so the app starts at
		// its normal entry screen.
		startActivity(packageManager.getLaunchIntentForPackage(getPackageName()));
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg)
	{
		// Any other media type, or a missing message, is ignored without showing anything.
		if (msg != null && msg.mediaObject != null
				&& msg.mediaObject instanceof WXAppExtendObject) 
		{
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
	}
}
