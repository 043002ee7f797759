/*
 * Handles, on the looper it was created on, location messages coded 1002: it copies the province,
 * city, district and street into the address activity and reports them in a tip dialog. Messages
 * with any other code are ignored.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.os.Handler;
import android.os.Message;

import com.wellatra.seltelor.utils.Util;

class LocationResultHandler extends Handler {
    final ShopSettingSzdActivity activity;

    LocationResultHandler(ShopSettingSzdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1002:
                // The progress dialog is closed first so it goes away on both the failure and
                // success paths.
                this.activity.dismissProgressDialog();
                // An empty province marks a failed fix, because LocationChangedListener leaves the
                // bundle empty when the fix is null or has an error.
                if (Util.isEmpty(message.getData().getString("province"))) {
                    this.activity.showSendTipDialog("定位失败了");
                    return;
                }
                this.activity.provinceStr = message.getData().getString("province");
                this.activity.cityStr = message.getData().getString("city");
                this.activity.districtStr = message.getData().getString("district");
                this.activity.streetStr = message.getData().getString("street");
                // For the four listed names, substring(0, 2) keeps the first two characters and
                // drops the third, so a three-character name becomes the two-character form tested
                // below.
                if ((!Util.isEmpty(this.activity.provinceStr))
                        && ((this.activity.provinceStr.equals("北京市")) || (this.activity.provinceStr.equals("上海市")) || (this.activity.provinceStr.equals("天津市")) || (this.activity.provinceStr.equals("重庆市")))) {
                    this.activity.provinceStr = this.activity.provinceStr.substring(0, 2);
                }
                // The province is shortened before this update, so the text views receive the
                // short form.
                this.activity.updateTextViewByLocation();
                if (!Util.isEmpty(this.activity.provinceStr)) {
                    // For these four short names the province is left out and the tip starts with
                    // the city.
                    if ((this.activity.provinceStr.equals("北京")) || (this.activity.provinceStr.equals("天津")) || (this.activity.provinceStr.equals("上海")) || (this.activity.provinceStr.equals("重庆"))) {
                        this.activity.showSendTipDialog("您的地址为 " + this.activity.cityStr + " " + this.activity.districtStr + " " + this.activity.streetStr);
                        return;
                    }
                    this.activity.showSendTipDialog("您的地址为 " + this.activity.provinceStr + " " + this.activity.cityStr + " " + this.activity.districtStr + " " + this.activity.streetStr);
                    return;
                }
                break;
        }
    }
}
