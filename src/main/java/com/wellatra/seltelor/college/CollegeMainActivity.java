package com.wellatra.seltelor.college;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * 微店学院: the sellers' college, a web page under the configured H5 base url, shown the way
 * icenter.VDianUseHelpActivity shows the handbook.
 */
public class CollegeMainActivity extends BaseWebViewActivity {

    /** Path of the college page under getHbase_url(). */
    public static final String COLLEGE_PATH = "/seller/college";

    /**
     * The page is always getHbase_url() + COLLEGE_PATH, so base "B" gives "B/seller/college". A
     * base ending in a slash yields a double slash.
     */
    @Override
    public void willLoading(String url) {
        // The url given is ignored in favour of the college root.
        super.willLoading(MdSellerApplication.getInstance().getConfig().getHbase_url() + COLLEGE_PATH);
        hideMoreDropDownView(true);
    }
}
