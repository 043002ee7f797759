/*
 * Opens the withdrawal detail screen for the tapped row when that row's record has a non-empty id;
 * rows whose id is empty do nothing.
 */
package com.wellatra.seltelor.fortune.billfragments;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.FlowWithdrawals;
import com.wellatra.seltelor.fortune.WithdrawalsDetailActivity;
import com.wellatra.seltelor.utils.Util;

class WithdrawalsItemClickListener implements AdapterView.OnItemClickListener{
    final BillFlowWithdrawalsFragment fragment;

    WithdrawalsItemClickListener(BillFlowWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The list header takes position 0, so the adapter row is one lower; a tap on the header
        // gives -1 here.
        FlowWithdrawals fw = fragment.billFlowWithdrawalAdapter.getItem(i-1);
        if(fw==null)return;
        if(!Util.isEmpty(fw.getWw_id())){
            // 101: 提现详情requestCode
            WithdrawalsDetailActivity.startActivityForResult(fragment.getActivity(),
                    101,fw.getWw_id());
        }
    }
}
