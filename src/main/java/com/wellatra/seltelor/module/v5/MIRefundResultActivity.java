/*
 * Shows the outcome of a refund commit. The launcher stores a success flag under PAY_RESULT and
 * the server message under the class's simple name. initUI reads both and picks the icon, title
 * and description, using the message only on failure. The back button leads to a home screen
 * chosen by the user's role.
 */
package com.wellatra.seltelor.module.v5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.module.v4.CashierHomeActivity;

/**
 *
 * 退款结果
 */
public class MIRefundResultActivity extends BaseActivity {

    public static final String PAY_RESULT = "PAY_CODE";
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = 1;

    /**
     * Started for result with the caller's request code. isSuccees is compared against
     * PAY_SUCCESS; any other value is treated as failure.
     */
    public static void startActivityForResult(Activity context, int requsetCode, String msg, int isSuccees) {
        Intent intent = new Intent(context, MIRefundResultActivity.class);
        intent.putExtra(PAY_RESULT, isSuccees);
        intent.putExtra(MIRefundResultActivity.class.getSimpleName(), msg);
        context.startActivityForResult(intent, requsetCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mirefund_result;
    }

    @Override
    public void initUI() {
        ImageView iv_refund_result = (ImageView) findViewById(R.id.iv_refund_result);
        TextView tv_refund_result = (TextView) findViewById(R.id.tv_refund_result);
        TextView tv_refund_des = (TextView) findViewById(R.id.tv_refund_des);
        TextView tv_title = (TextView) findViewById(R.id.common_toplayout_title);
        TextView tv_left = (TextView) findViewById(R.id.common_toplayout_left);
        tv_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        tv_left.setOnClickListener(this);
        // Defaults to PAY_FAIL, so a missing flag, or any value other than PAY_SUCCESS, shows the
        // failure layout.
        int isSuccess = getIntent().getIntExtra(PAY_RESULT, PAY_FAIL);
        String msg = getIntent().getStringExtra(MIRefundResultActivity.class.getSimpleName());
        if (isSuccess == PAY_SUCCESS) {
            iv_refund_result.setBackgroundResource(R.drawable.icon_refund_success);
            tv_title.setText("退款成功");
            tv_refund_result.setText("退款成功");
            tv_refund_des.setText("款项将在2个工作日内原路退回买家的支付账号中");
        } else {
            iv_refund_result.setBackgroundResource(R.drawable.icon_refund_fail);
            tv_title.setText("退款失败");
            tv_refund_result.setText("退款失败");
            tv_refund_des.setText(msg);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                // Role 2 goes to CashierHomeActivity and every other role to VDNewMainActivity.
                // This screen does not call finish itself.
                if (user.role == 2) {
                    CashierHomeActivity.startActivity(MIRefundResultActivity.this);
                } else {
                    VDNewMainActivity.startActivity(MIRefundResultActivity.this);
                }
                break;
        }
    }
}
