/*
 * Handles taps on the personal center list. The PictureInfo at the tapped position is routed by
 * its segue through a WebViewNativeMethodController. Taps whose destination names CSettingActivity
 * also send a "setting" tap statistic for the current page. Items that are null or have no segue
 * are ignored.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;
import android.widget.AdapterView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class PersonalCenterItemClickListener
implements AdapterView.OnItemClickListener {
    final CPersonalCenterActivity activity;

    PersonalCenterItemClickListener(final CPersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        PictureInfo item = activity.listAdapter.getItem(position);
        if (item != null && item.getSegue() != null) {
            // 按segue跳转到指定页面
            WebViewNativeMethodController wvc = new WebViewNativeMethodController(
                    activity, null);
            wvc.segueAppSpecifiedPages(item.getSegue());
            // This is a substring test on the destination string, so it also fires for any
            // destination that merely contains CSettingActivity.
            if (item.getSegue().getDest().contains("CSettingActivity")) {
             //埋点，
             MdSellerApplication mIns = MdSellerApplication.getInstance();
             IStatistics.getInstance(mIns).pageStatistic(
                     mIns.getPageName(), "setting",
                     "tap", null);
            }
        }
    }
}
