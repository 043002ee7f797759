/*
 * Click listener that opens the page named by a CouponDetail's segue, through
 * WebViewNativeMethodController on the cashier fragment's activity. It then dismisses that
 * fragment's redDialog.
 */
package com.wellatra.seltelor.home;

import android.view.View;

import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class CouponDetailClickListener implements android.view.View.OnClickListener
{

    final CashierFragment cashierFragment;
    final CouponDetail couponDetail;

    CouponDetailClickListener(CashierFragment cashierFragment, CouponDetail couponDetail)
    {
        this.cashierFragment = cashierFragment;
        this.couponDetail = couponDetail;
    }

    @Override
    public void onClick(View view)
    {
        (new WebViewNativeMethodController(cashierFragment.getActivity(), null)).segueAppSpecifiedPages(couponDetail.getSegue());
        // Dismissal comes after the segue call. If that call throws, the dialog stays open.
        cashierFragment.redDialog.dismiss();
    }
}
