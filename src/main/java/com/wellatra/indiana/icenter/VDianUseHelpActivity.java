/*
 * Shows the seller handbook page under the configured base URL, ignoring the URL passed to
 * willLoading, with a share icon as the right button and its own MyWebViewClient.
 */
package com.wellatra.indiana.icenter;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.webview.BaseWebViewActivity;

public class VDianUseHelpActivity extends BaseWebViewActivity {
    /**
     * Built during construction, so the application config must already exist at that point. For
     * example, base X gives X/seller/handbook.
     */
    String mRootUrl = IndApplication.getInstance().getConfig().getHbase_url() + "/seller/handbook";

    @Override
    public void willLoading(String url) {
        super.willLoading(mRootUrl);
        hideRightBtn(false);
        setRightBtnOnlyImage(0, R.drawable.icon_black_share, 0, 0);
        hideMoreDropDownView(true);
    }

    @Override
    public void setWebViewClient() {
        getWebview().setWebViewClient(new MyWebViewClient(this));
    }
}
