/*
 * Loads the community URL from the application config instead of the URL passed to willLoading,
 * and enables the child back button.
 */
package com.wellatra.indiana.icenter;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.webview.BaseWebViewActivity;

public class VDianCommunityActivity extends BaseWebViewActivity {

    @Override
    public void willLoading(String rootIfo) {
        super.willLoading(IndApplication.getInstance().getConfig().getCommunity_url());
        childHasBackBtn(true);
    }
}
