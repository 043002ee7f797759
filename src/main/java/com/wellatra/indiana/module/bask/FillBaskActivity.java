/*
 * Reuses the buyer evaluation screen, with its own layout and title, to write an appraisal for an
 * order. Both static starters put the OrderInfo into the intent under "orderInfo" and start the
 * screen for a result. initUI reads the order back. When it is absent, initUI fetches the order
 * detail by the segue's order number, and refreshUI builds the evaluation view once that reply
 * arrives.
 */
package com.wellatra.indiana.module.bask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.IndianBuyerEvaluationActivity;
import com.wellatra.indiana.utils.Util;

/**
 * 填写晒单
 * 继承买家评价进行修改
 */
public class FillBaskActivity extends IndianBuyerEvaluationActivity {
    private final int REQ_ORDER_DETAIL_TASK = 1000;

    public static void startFillBaskActivityForResult(Context activity, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(activity, FillBaskActivity.class);

        if (orderInfo != null) {
            intent.putExtra("orderInfo",orderInfo);
        }

        // A context that is not an Activity cannot start for a result, so in that case nothing is
        // launched.
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }
    }

    public static void startFillBaskActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo) {
        if(fragment != null) {
            Intent intent = new Intent(fragment.getActivity(), FillBaskActivity.class);

            if (orderInfo != null) {
                intent.putExtra("orderInfo",orderInfo);
            }

            // The launch goes through the fragment's host activity.
            fragment.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_buyer_evaluation_indiana_layout;
    }

    @Override
    public void initUI() {
        // Converts the serializable extra; the result is null when the caller passed no OrderInfo.
        orderInfo = Util.getTransform(getIntent().getSerializableExtra("orderInfo"),OrderInfo.class);

        initTitle();
        titleTxtView.setText("晒单");

        // Without an order, the view can only be built after the detail request returns; without a
        // segue order either, there is nothing to load, so the screen closes.
        if(orderInfo == null){
            if(segue == null || segue.getOrder() == null){
                finish();
                return;
            }

            showProgressDialog();
            OrderRestUsage.orderBuyerDetail(REQ_ORDER_DETAIL_TASK, getIdentification(), this, segue.getOrder().getOrder_no(), "");
        }else{
            addEvalView();
        }

        setEvalShop(getString(R.string.your_evaluation));
    }

    @Override
    protected String getEvaluateText() {
        return getString(R.string.edit_hint);
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        // The parent handles each reply first. A successful order detail reply then supplies
        // orderInfo and builds the evaluation view. The progress dialog is dismissed for every
        // reply.
        super.refreshUI(requestId, msg);

        switch (requestId) {
            case REQ_ORDER_DETAIL_TASK:
                if (msg.getIsSuccess()) {
                    orderInfo = (OrderInfo) msg.getObj();
                    addEvalView();
                }
                break;
        }
        dismissProgressDialog();
    }
}
