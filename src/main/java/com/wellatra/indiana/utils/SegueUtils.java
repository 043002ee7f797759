/*
 * Opens app pages from segue data sent by the server, passing it to the web-view controller with
 * no web view. goActionItem unwraps an ActionItem's action and defers to goProductDetail.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

/**
 * 按服务端下发的跳转信息打开页面
 */
public class SegueUtils {

    public static void goProductDetail(Context context, GlobalPageSegue segue) {
        if (segue != null) {
            // The controller's boolean result is dropped, so a segue it cannot open does nothing
            // here.
            new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(segue);
        }
    }

    public static void goActionItem(Context context, ActionItem item) {
        if (item != null && item.getAction() != null) {
            goProductDetail(context, item.getAction().getSegue());
        }
    }
}
