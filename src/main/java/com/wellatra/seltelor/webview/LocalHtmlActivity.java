/*
 * Loads a bundled local page picked by the type extra instead of the URL given to willLoading, and
 * closes when LocalWebViewData has no page for that type.
 */
package com.wellatra.seltelor.webview;

import android.app.Activity;
import android.content.Intent;

import com.wellatra.seltelor.webview.Model.BaseModel.LocalWebViewData;

public class LocalHtmlActivity extends BaseWebViewActivity{

	public static void startLocalHtmlActivity(Activity activity, int requestCode){
		Intent intent = new Intent(activity, LocalHtmlActivity.class);
		// The request code serves only as the type; no result comes back.
		intent.putExtra("type",requestCode);
		activity.startActivity(intent);
	}

	@Override
	public void willLoading(String url) {
		Intent intent = this.getIntent();
		int type = intent.getIntExtra("type",0);
		String localPath = LocalWebViewData.getLocalHtmlData(type);
		if(localPath == null){
			finish();
		}else{
			super.willLoading(localPath);
		}
	}
}
