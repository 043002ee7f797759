/*
 * Confirms a refund for one order. The order number arrives as an intent extra, initUI requests
 * the order's refund details, and refreshUI stores them in mRefundDetail and fills the screen.
 * Pressing commit checks the entered amount against the order amount and posts it. The reply
 * re-enables the button and opens MIRefundResultActivity with a success or failure flag and the
 * server message. Both requests share this activity's callback and are told apart by their request
 * ids.
 */
package com.wellatra.seltelor.module.v5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefundRequest;
import com.wellatra.seltelor.entities.resp.RefundDetail;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * @description: 确认退款
 */
public class MIRefundDetailActivity extends BaseActivity {

    /**
     * Request id for the refund commit, also used as the request code when opening the result
     * screen.
     */
    private final int refundDetailId = 2020;
    private final int select_refund_info = 3232; // 查看退款信息
    private static final String REFUND_INFO = "PAGE";
    private TextView tv_order_value;
    private TextView tv_sum_value;
    private EditText et_refund_value;
    private Button btn_commit;
    private RefundDetail mRefundDetail;
    private String no;

    /**
     * Stores orderNum under REFUND_INFO, the key initUI reads back. The screen is opened with
     * plain startActivity, so no result reaches the caller.
     */
    public static void startActivityForResult(Activity context, String orderNum) {
        Intent intent = new Intent(context, MIRefundDetailActivity.class);
        intent.putExtra(REFUND_INFO, orderNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mirefund_detail;
    }

    @Override
    public void initUI() {
        tv_order_value = (TextView) findViewById(R.id.tv_order_value);
        tv_sum_value = (TextView) findViewById(R.id.tv_sum_value);
        et_refund_value = (EditText) findViewById(R.id.et_refund_value);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_toplayout_title);
        btn_commit = (Button)findViewById(R.id.btn_commit);
        TextView left = (TextView) findViewById(R.id.common_toplayout_left);
        left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        left.setOnClickListener(this);
        title.setText("确认退款信息");
        no = getIntent().getStringExtra(REFUND_INFO);
        RefundRequest refundRequest = new RefundRequest();
        refundRequest.setNumber(no);
        CashierRestUsage.getRefundDetailInfo("/prettyStoreApp/orderInfoByNumber4Refund", select_refund_info, getIdentification(), this, refundRequest);

    }

    /**
     * Runs only after a successful detail reply. It prefills the refund box with the full order
     * amount and moves the cursor to the end so the user can edit from there.
     */
    private void initRefundInfo() {
        tv_sum_value.setText("¥" + MathUtil.with2DECStr(String.valueOf(mRefundDetail.getOrderAmount())));
        tv_order_value.setText(mRefundDetail.getNumber());
        et_refund_value.setText(mRefundDetail.getOrderAmount() + "");
        et_refund_value.setSelection(et_refund_value.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.btn_commit:
                // Taps before the details arrive do nothing, since the order amount is needed for
                // the check.
                if (mRefundDetail != null) {
                    // The button stays disabled until the commit reply arrives, so repeated taps
                    // do not send a second refund. The over-limit branch below re-enables it at
                    // once.
                    btn_commit.setEnabled(false);
                    // An empty box means a full refund. With an order amount of 100, refund stays
                    // "100" and passes 100 <= 100. Typing 120 fails the check and shows the toast.
                    String refund = mRefundDetail.getOrderAmount() + "";
                    if (!Util.isEmpty(et_refund_value.getText().toString())) {
                        refund = et_refund_value.getText().toString().trim();
                    }
                    if (Double.valueOf(refund) <= mRefundDetail.getOrderAmount()) {
                        RefundRequest refundRequest = new RefundRequest();
                        refundRequest.setNumber(no);
                        refundRequest.setRefundAmount(refund);
                        CashierRestUsage.getRefundDetailInfo("/prettyStoreApp/refundCommit", refundDetailId, getIdentification(), this, refundRequest);
                    }else{
                        btn_commit.setEnabled(true);
                        ToastUtil.showCenter(this,"退款金额不得高于订单金额，请修改");
                    }


                }
                break;

        }
    }

    @Override
    public void refreshUI(int id, MSG msg) {
        switch (id) {
            case select_refund_info:
                // A failed or empty reply shows the server message in a dialog and leaves
                // mRefundDetail null, so the commit button does nothing.
                if (msg.getIsSuccess() && msg.getObj() != null) {
                    mRefundDetail = (RefundDetail) msg.getObj();
                    initRefundInfo();
                } else {
                    D.show(this, "温馨提示", msg.getMsg(), "我知道了", new DialogDismissListener(this));
                }
                break;

            case refundDetailId:
                // Re-enabled for both outcomes so another attempt is possible after returning from
                // the result screen.
                btn_commit.setEnabled(true);
                if (msg.getIsSuccess()) {
                    MIRefundResultActivity.startActivityForResult(MIRefundDetailActivity.this, refundDetailId, msg.getMsg(), MIRefundResultActivity.PAY_SUCCESS);
                } else {
                    MIRefundResultActivity.startActivityForResult(MIRefundDetailActivity.this, refundDetailId, msg.getMsg(), MIRefundResultActivity.PAY_FAIL);
                }
        }
    }
}
