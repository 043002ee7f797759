/*
 * Callback for CheckAuthStateTool that behaves like CashierMaterialSegueCallback: execute opens
 * the captured MaterialInfo's segue page from the cashier fragment's activity.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CashierMaterialSegueCheckCallback implements CheckAuthStateTool.CheckAuthCallback
{
    final CashierFragment cashierFragment;
    final MaterialInfo materialInfo;

    CashierMaterialSegueCheckCallback(CashierFragment cashierFragment, MaterialInfo materialInfo)
    {
        this.cashierFragment = cashierFragment;
        this.materialInfo = materialInfo;
    }

    /**
     * Navigation depends only on the stored MaterialInfo, not on the three strings passed in.
     * getActivity() is looked up at call time.
     */
    @Override
    public void execute(String s, String s1, String s2)
    {
        (new WebViewNativeMethodController(cashierFragment.getActivity(), null)).segueAppSpecifiedPages(materialInfo.getSegue());
    }
}
