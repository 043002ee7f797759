/*
 * Handles the buttons of the auth-state prompt shown by CheckAuthStateTool. The positive button
 * opens the page named by the second action item's segue, after recording a tap on the position
 * element. Any other button records a tap on the navigation element instead. The tool is cleaned
 * and finished afterwards in both branches.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CheckAuthStateDialogListener implements DialogInterface.OnClickListener {
    final CheckAuthStateTool tool;
    final int itemCount;
    final AuthInfoResp authInfo;

    CheckAuthStateDialogListener(CheckAuthStateTool tool, int itemCount,
                                 AuthInfoResp authInfo) {
        this.tool = tool;
        this.itemCount = itemCount;
        this.authInfo = authInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {//跳转到下个页面
            // itemCount is tested first so get(1) is reached only when a second item exists; with
            // fewer items a positive tap just finishes.
            if (itemCount >= 2 && authInfo.getActionItems().get(1).getAction() != null) {
                // A statistic is sent only when both the page name and element id are set.
                if (!com.wellatra.seltelor.utils.TextUtils.isEmpty(tool.mPageName) && !com.wellatra.seltelor.utils.TextUtils.isEmpty(tool.mElementIdPos)) {
                    IStatistics.getInstance(MdSellerApplication.getInstance()).
                            pageStatistic(tool.mPageName, tool.mElementIdPos, "tap");
                }
                // The tool is passed as the context for the controller that performs the page
                // jump.
                WebViewNativeMethodController controller = new WebViewNativeMethodController(tool, null);
                controller.segueAppSpecifiedPages(authInfo.getActionItems().get(1).getAction().getSegue());
            }
        } else {//上报统计
            if (!com.wellatra.seltelor.utils.TextUtils.isEmpty(tool.mPageName) && !com.wellatra.seltelor.utils.TextUtils.isEmpty(tool.mElementIdNav)) {
                IStatistics.getInstance(MdSellerApplication.getInstance()).
                        pageStatistic(tool.mPageName, tool.mElementIdNav, "tap");
            }
        }
        // Runs after either branch, including a positive tap that has just started a page jump.
        tool.cleanAndFinish();
    }
}
