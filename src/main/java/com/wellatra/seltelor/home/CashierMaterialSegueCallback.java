/*
 * Callback for CheckAuthStateTool that, when execute runs, opens the page named by the
 * MaterialInfo's segue. It uses a WebViewNativeMethodController bound to the cashier fragment's
 * activity.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CashierMaterialSegueCallback implements CheckAuthStateTool.CheckAuthCallback
{
    final CashierFragment cashierFragment;
    final MaterialInfo materialInfo;

    CashierMaterialSegueCallback(CashierFragment cashierFragment, MaterialInfo materialInfo)
    {
        this.cashierFragment = cashierFragment;
        this.materialInfo = materialInfo;
    }

    /**
     * The result depends only on the MaterialInfo captured at construction. The activity is read
     * from the fragment at call time.
     */
    @Override
    public void execute(String s, String s1, String s2)
    {
        (new WebViewNativeMethodController(cashierFragment.getActivity(), null)).segueAppSpecifiedPages(materialInfo.getSegue());
    }
}
