/*
 * Interprets the version-check response for the about-us screen. The response code chooses a
 * result text and colour, and for codes 200004 and 200003 it also stores the download URL on the
 * activity and opens an update dialog whose buttons go to the matching activity listener.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.graphics.Color;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 版本检测<br>
 */
class VersionCheckHandler extends IJsonHttpResponseHandler {

	final AboutUsActivity activity;

	VersionCheckHandler(AboutUsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		L.d("check version response:" + response.toString());
		// parseCode is called again for each comparison. Code "0" only sets the green text and
		// shows no dialog.
		if (BaseRestUsage.parseCode(response).equals("0")) {
			activity.versionCheckResult.setText(activity.getString(R.string.yishizuixinbanben));
			activity.versionCheckResult.setTextColor(Color.GREEN);
		} else {
			// Code 200003 passes both this red-text check and the later else-if, so it gets the
			// red text and also the dialog wired to update_must_onClickListener.
			if (BaseRestUsage.parseCode(response).equals("200003")) {
				activity.versionCheckResult.setText(activity.getString(R.string.faxianxinbanben));
				activity.versionCheckResult.setTextColor(Color.RED);
			}
			// Code 200004 sets no result text, and its second button label is a literal string
			// rather than a resource.
			if (BaseRestUsage.parseCode(response).equals("200004")) {
				String msg = BaseRestUsage.parseUpdate_message(response);
				String desc = BaseRestUsage.parseUpdate_desc(response);
				activity.download_url = BaseRestUsage.parseUpdate_Url(response);
				L.d("msg:" + msg + "\n desc:" + desc + "\n url:" + activity.download_url);
				D.show(activity, msg, desc, activity.getString(R.string.lijigengxin), "稍后再说", activity.update_normal_onClickListener);
			} else if (BaseRestUsage.parseCode(response).equals("200003")) {
				String msg = BaseRestUsage.parseUpdate_message(response);
				String desc = BaseRestUsage.parseUpdate_desc(response);
				activity.download_url = BaseRestUsage.parseUpdate_Url(response);
				D.show(activity, msg, desc, activity.getString(R.string.gengxin), activity.getString(R.string.tuichu), activity.update_must_onClickListener);
			}
		}
	}
}
