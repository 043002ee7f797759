/*
 * Handles a tap on a material row's action label. If the item has no toast text, it opens the page
 * given by the item's segue through WebViewNativeMethodController. Otherwise it shows the toast
 * and does not navigate. Either way it then records a "tap" statistic for the "device" page.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.view.View;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MaterialClickListener implements View.OnClickListener {

    final MaterialAdapter adapter;
    final PictureInfo info;

    MaterialClickListener(MaterialAdapter adapter, PictureInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(info.getToast())){
            new WebViewNativeMethodController(adapter.context, null).segueAppSpecifiedPages(info.getSegue());
        }else{
            ToastUtil.showCenterForBusiness(adapter.context, info.getToast());
        }
        String page = "detail";
        // android.text.TextUtils.equals accepts null, so a null description simply stays "detail".
        // Only a label equal to 免费申请 is recorded as "apply".
        if(android.text.TextUtils.equals("免费申请", info.getDescript())){
            page = "apply";
        }
        IStatistics.getInstance(adapter.context).pageStatistic("device", page, "tap", null);
    }
}
