package com.wellatra.seltelor.ordermanager;

import android.os.Bundle;

import com.wellatra.seltelor.base.BaseActivity;

public class UserOrderDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (segue != null && segue.getOrder() != null) {
            if (segue.getOrder().getMd_order_type() == 1) {
                // order type 1 opens no detail page
            } else if (segue.getOrder().getMd_order_type() == 2) {
                BaseActivity.startActivity(this, OrderInfoDetailActivity.class, segue);
            }
        }
        finish();
    }

}
