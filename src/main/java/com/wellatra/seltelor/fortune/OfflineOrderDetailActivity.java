/*
 * Screen for an offline order's detail: it sets the header title, attaches a click listener to the
 * header's left button and supplies the layout resource the base activity uses.
 */
package com.wellatra.seltelor.fortune;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class OfflineOrderDetailActivity extends BaseActivity{
    /**
     * The intent carries no extras, so no order data reaches the screen this way.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,OfflineOrderDetailActivity.class));
    }

    @Override
    public void initUI() {
        super.initUI();
        TextView headTitleTxtV = (TextView) findViewById(R.id.headTitle);
        //返回按钮
        ((Button) findViewById(R.id.headLeftBtn)).setOnClickListener(new OfflineOrderDetailClickListener(this));
        headTitleTxtV.setText("订单详情");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_complete_offline_order_detail;
    }

}
