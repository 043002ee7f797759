/*
 * Handles taps on the My fragment's list of PictureInfo entries; an entry without a segue is
 * ignored. One fixed title goes through CheckAuthStateTool with MyPictureSegueCallback when
 * isMChina() is true, and otherwise shows the cashier_tip toast. Every other entry opens its segue
 * directly.
 */
package com.wellatra.seltelor.home;

import android.view.View;
import android.widget.AdapterView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v4.CashierManageActivity;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MyItemClickListener implements AdapterView.OnItemClickListener
{
    final MyFragment myFragment;

    MyItemClickListener(MyFragment myFragment)
    {
        this.myFragment = myFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        PictureInfo pictureInfo = myFragment.listAdapter.getItem(position);
        if(pictureInfo != null && pictureInfo.getSegue() != null)
        {
            // An exact, case-sensitive match against the fixed title literal. Any other title
            // takes the direct-navigation branch.
            if("\u6536\u94F6\u5458\u7BA1\u7406".equals(pictureInfo.getTitle()))
            {
                if(GlobalHolder.getHolder().getUser().isMChina())
                {
                    CheckAuthStateTool.startCheck(myFragment.getActivity(), new MyPictureSegueCallback(this, pictureInfo), "OfflineReceipt");
                } else
                {
                    ToastUtil.showCenterForBusiness(myFragment.getActivity(), myFragment.getString(R.string.cashier_tip));
                }
            } else
            {
                (new WebViewNativeMethodController(myFragment.getActivity(), null)).segueAppSpecifiedPages(pictureInfo.getSegue());
            }
            // Runs after either branch, so taps whose destination contains "CashierManageActivity"
            // are logged even on the toast path. getDest() must not be null here.
            if(pictureInfo.getSegue().getDest().contains(CashierManageActivity.class.getSimpleName()))
            {
                IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("mine", "cashier_manage", "tap", null);
            }
        }
    }
}
