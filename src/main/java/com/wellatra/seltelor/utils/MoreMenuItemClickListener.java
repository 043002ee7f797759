/*
 * Handles taps in the more-menu list. It closes the popup, looks up the tapped MenuInfo from the
 * adapter and forwards the item's icon id, name and position to the popup's optional item
 * listener. Two names also trigger navigation after that forward. "首页" builds a GlobalPageSegue to
 * VDNewMainActivity with pid "SellerHome" and runs it through a WebViewNativeMethodController.
 * "消息" on a login-required item asks the application to open the main activity's message page.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.MenuInfo;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    final MoreMenuListPopWindow popWindow;
    MoreMenuItemClickListener(MoreMenuListPopWindow moreMenuListPopWindow) {
        popWindow = moreMenuListPopWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal happens before the lookup, so the popup closes even when the item is null and
        // nothing else runs.
        popWindow.dismissPopWin();
        MenuInfo menuInfo = popWindow.moreMenuListAdapter.getItem(position);
        if (menuInfo != null) {
            if ("首页".equals(menuInfo.getMenuName())) {
                if (popWindow.onItemClickListener != null) {
                    popWindow.onItemClickListener.onItemClick(menuInfo.getMenuIconResId(), menuInfo.getMenuName(), position);
                }
                // The branch returns after navigating, so the home entry never reaches the login
                // checks below.
                GlobalPageSegue globalPageSegue = new GlobalPageSegue();
                globalPageSegue.setDest(VDNewMainActivity.class.getSimpleName());
                BaseSegueParams pageSeguePrams = new BaseSegueParams();
                pageSeguePrams.setPid("SellerHome");
                globalPageSegue.setSegue(pageSeguePrams);
                // The controller is built from the popup's context with a null second argument,
                // only to run this segue.
                WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(popWindow.context, null);
                webViewNativeMethodController.segueAppSpecifiedPages(globalPageSegue);
                return;
            }
            if (menuInfo.isNeedLoginClick()) {
                if ("消息".equals(menuInfo.getMenuName())) {
                    if (popWindow.onItemClickListener != null) {
                        popWindow.onItemClickListener.onItemClick(menuInfo.getMenuIconResId(), menuInfo.getMenuName(), position);
                    }
                    MdSellerApplication.getInstance().goToMainActivityMessage();
                } else {
                    if (popWindow.onItemClickListener != null) {
                        popWindow.onItemClickListener.onItemClick(menuInfo.getMenuIconResId(), menuInfo.getMenuName(), position);
                    }
                }
            } else {//点击的不是需要登录的界面
                if (popWindow.onItemClickListener != null) {
                    popWindow.onItemClickListener.onItemClick(menuInfo.getMenuIconResId(), menuInfo.getMenuName(), position);
                }
            }
        }
    }
}
