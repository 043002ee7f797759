/*
 * Shows one refund's status, amount and notes in a layout built in code. The refund number comes
 * in as an intent extra. onCreate shows a progress dialog and sends a single detail request under
 * a fixed task id. refreshUI, called back with each task's result, closes the dialog and fills the
 * three text views when that task answers.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.RefundInfo;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;

/**
 * 退款详情：退款状态、退款金额和说明
 */
public class IndianaBuyerRefundInfoDetailActivity extends BaseActivity {
    private static final String EXTRA_REFUND_NO_KEY = "refundNo";
    /**
     * Request code given to startActivityForResult, so the calling activity can recognise this
     * screen when it returns.
     */
    private static final int REFUND_DETAIL_REQUEST_CODE = 106;
    /**
     * Task id that tags the detail request, so refreshUI can ignore callbacks from other tasks.
     */
    private final int REFUND_DETAIL_TASK_ID = 1001;
    /**
     * Indexed by the numeric refund status: "0" picks the first label and "7" the last; any other
     * value shows no label.
     */
    private static final String[] REFUND_STATUS_TXT = {"待审核", "待发货", "待收货", "已退款", "已关闭", "审核未通过", "买家撤销", "待协商"};

    private TextView statusTxtView;
    private TextView balanceTxtView;
    private TextView tipsTxtView;

    public static void startActivityForRequest(Activity activity, String refundNo) {
        Intent intent = new Intent(activity, IndianaBuyerRefundInfoDetailActivity.class);
        intent.putExtra(EXTRA_REFUND_NO_KEY, refundNo);
        activity.startActivityForResult(intent, REFUND_DETAIL_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 15 dp is converted to pixels once and used on all four sides.
        int padding = DensityUtil.dp2px(this, 15);
        LinearLayout rootLinLay = new LinearLayout(this);
        rootLinLay.setOrientation(LinearLayout.VERTICAL);
        rootLinLay.setBackgroundColor(0xFFFFFFFF);
        rootLinLay.setPadding(padding, padding, padding, padding);
        TextView titleTxtView = new TextView(this);
        titleTxtView.setGravity(Gravity.CENTER);
        titleTxtView.setTextSize(18);
        titleTxtView.setText("退款详情");
        rootLinLay.addView(titleTxtView);
        statusTxtView = new TextView(this);
        balanceTxtView = new TextView(this);
        tipsTxtView = new TextView(this);
        rootLinLay.addView(statusTxtView);
        rootLinLay.addView(balanceTxtView);
        rootLinLay.addView(tipsTxtView);
        setContentView(rootLinLay);
        // The dialog stays up until refreshUI receives this task's result.
        showProgressDialog();
        // getStringExtra returns null when the extra is missing, and that null is passed on as the
        // refund number.
        OrderRestUsage.orderBuyerRefundDetail(REFUND_DETAIL_TASK_ID, getIdentification(), this, null,
                getIntent().getStringExtra(EXTRA_REFUND_NO_KEY), null);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // The base class handles every task before the task id is checked.
        super.refreshUI(taskId, msg);
        if (taskId != REFUND_DETAIL_TASK_ID) {
            return;
        }
        dismissProgressDialog();
        RefundInfo refundInfo = null;
        // A failed response or a payload that is not an OrderInfo leaves refundInfo null. That
        // path shows a toast and leaves the views empty.
        if (msg.getIsSuccess() && msg.getObj() instanceof OrderInfo) {
            refundInfo = ((OrderInfo) msg.getObj()).getRefund_info();
        }
        if (refundInfo == null) {
            ToastUtil.showCenter(this, "获取退款详情失败");
            return;
        }
        String status = refundInfo.getRefund_status();
        // -1 is the fallback when the status is null or not a number, because the parse throws and
        // the exception is caught. It lies outside the table.
        int statusIndex = -1;
        try {
            statusIndex = Integer.parseInt(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: status "3" shows the fourth label; "8" or "-1" passes the text "退款状态：" followed
        // by an empty string.
        statusTxtView.setText("退款状态：" + (statusIndex >= 0 && statusIndex < REFUND_STATUS_TXT.length ? REFUND_STATUS_TXT[statusIndex] : ""));
        balanceTxtView.setText("退款金额：¥" + refundInfo.getFormatRefundBalance());
        // A null or empty tip is shown as an empty string.
        tipsTxtView.setText(Util.isEmpty(refundInfo.getTips()) ? "" : refundInfo.getTips());
    }
}
