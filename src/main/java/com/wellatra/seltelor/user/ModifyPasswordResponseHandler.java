/*
 * Handles the JSON reply to a password change. When BaseRestUsage.isSuccess accepts the body, it
 * shows a success dialog wired to the activity's onClickListener; otherwise it adds nothing to
 * what the base handler does.
 */
package com.wellatra.seltelor.user;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.utils.D;

import org.apache.http.Header;
import org.json.JSONObject;

class ModifyPasswordResponseHandler extends IJsonHttpResponseHandler {
    ModifyPasswordResponseHandler(ModifyPasswordActivty modifyPasswordActivity){
        this.modifyPasswordActivity=modifyPasswordActivity;
    }
    final ModifyPasswordActivty modifyPasswordActivity;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The base handler always runs first, whatever the body contains.
        super.onSuccess(statusCode, headers, response);
        if (BaseRestUsage.isSuccess(response)) {
            D.show(modifyPasswordActivity, modifyPasswordActivity.getString(R.string.chenggong), modifyPasswordActivity.getString(R.string.mimaresetchenggong),
                    modifyPasswordActivity.onClickListener);
        }
    }
}
