/*
 * Hosts the buyer's refund list. initUI sets the title and places a new BuyerRefundListFragment
 * into refundFrameLay, which supplies the list itself.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class BuyerRefundListActivity extends BaseActivity{

    protected TextView titleTxtView;

    /**
     * Launches with no extras, so the screen reads nothing from the intent.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,BuyerRefundListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView)findViewById(R.id.titleTxtView);
        titleTxtView.setText("退款/维权");
        replaceFragment(R.id.refundFrameLay, BuyerRefundListFragment.newInstance(), false);
    }



    @Override
    public int getLayoutResID() {
        return R.layout.activity_buyer_refund_list;
    }
}
