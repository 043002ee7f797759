/*
 * Callback for CheckAuthStateTool used by the home fragment. When execute runs, it opens the
 * MaterialInfo's segue page through a WebViewNativeMethodController bound to the home fragment's
 * activity.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class HomeMaterialSegueCallback implements CheckAuthStateTool.CheckAuthCallback
{
    final HomeFragment homeFragment;
    final MaterialInfo materialInfo;

    HomeMaterialSegueCallback(HomeFragment homeFragment, MaterialInfo materialInfo)
    {
        this.homeFragment = homeFragment;
        this.materialInfo = materialInfo;
    }

    /**
     * Only the captured MaterialInfo decides the target; the string arguments do not.
     */
    @Override
    public void execute(String s, String s1, String s2)
    {
        (new WebViewNativeMethodController(homeFragment.getActivity(), null)).segueAppSpecifiedPages(materialInfo.getSegue());
    }
}
