/*
 * Forwards a click on its view to the activity's checkboxClick method.
 */
package com.wellatra.seltelor.webview;

import android.view.View;

class CheckboxClickListener implements View.OnClickListener {

    final WebViewWithNativeActivity activity;

    CheckboxClickListener(WebViewWithNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkboxClick();
    }

}
