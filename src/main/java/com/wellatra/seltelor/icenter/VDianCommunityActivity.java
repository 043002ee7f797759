/*
 * Web view screen that ignores the URL it is given and loads the community URL from the app
 * config, with a back button.
 */
package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class VDianCommunityActivity extends BaseWebViewActivity{
    @Override
    public void willLoading(String url) {
        super.willLoading(MdSellerApplication.getInstance().getConfig().getCommunity_url());
        
        childHasBackBtn(true);
    }

}
