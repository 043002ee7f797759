/*
 * Handles a click on the cashier authorization dialog. Only the positive button does anything, and
 * only when authLevel is 2 or more: it then opens the page named by the segue of the second action
 * item, through a WebViewNativeMethodController bound to the cashier fragment's activity.
 */
package com.wellatra.seltelor.home;

import android.content.DialogInterface;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CashierAuthDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final CashierFragment cashierFragment;
    final int authLevel;
    final AuthInfoResp authInfo;

    CashierAuthDialogClickListener(CashierFragment cashierFragment, int authLevel, AuthInfoResp authInfoResp)
    {
        this.cashierFragment = cashierFragment;
        this.authLevel = authLevel;
        authInfo = authInfoResp;
    }

    /**
     * Reads index 1 of getActionItems(), so the list must hold at least two entries whenever this
     * branch can be reached. If that item's action is null, nothing happens.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // -1 is the positive button
        if(which == DialogInterface.BUTTON_POSITIVE && authLevel >= 2 && authInfo.getActionItems().get(1).getAction() != null)
        {
            (new WebViewNativeMethodController(cashierFragment.getActivity(), null)).segueAppSpecifiedPages(authInfo.getActionItems().get(1).getAction().getSegue());
        }
    }
}
