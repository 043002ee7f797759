/*
 * Click handler for a notice view: open stores a page target, and each later click hands it to a
 * new WebViewNativeMethodController built from the clicked view's context, asking it to show that
 * page. Before open is called, or after it is given null, clicks do nothing.
 */
package com.wellatra.indiana.view.noticeView;

import android.view.View;

import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

final class ActionClickListener implements View.OnClickListener {
    final NoticeView noticeView;
    private GlobalPageSegue segue;

    ActionClickListener(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    void open(GlobalPageSegue segue) {
        this.segue = segue;
    }

    @Override
    public void onClick(View v) {
        if (segue != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(segue);
        }
    }
}
