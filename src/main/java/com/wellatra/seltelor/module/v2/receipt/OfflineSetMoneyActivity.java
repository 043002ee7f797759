/*
 * Keypad screen where an amount is built as a sum of terms such as 12.5+3: the typed expression
 * sits in tvCal and its formatted total in tvResult. onClick checks each key against the
 * expression's format, appends it with update and recomputes the total with calculate, which is
 * built on add. The collect key sends the total to checkLimit. refreshUI handles the reply by
 * calling grantCamera, opening an authorisation dialog or toasting the server's message, and
 * afterGantCamera opens OfflineScanActivity with the total parsed from tvResult.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 设置线下收款金额
 */
public class OfflineSetMoneyActivity extends PermissionBaseActivity {

    /**
     * Task id that matches the checkLimit request to its reply in refreshUI.
     */
    private static final int TASK_CHECK_LIMIT = 7001;
    private TextView topTitle;
    private TextView topLeft;
    /**
     * Holds focus with the soft keyboard turned off in initUI, so input comes from the layout's
     * keys.
     */
    private EditText editFocus;

    private TextView tvCal;
    /**
     * Formatted total of the expression, "0.00" after reset; the collect key and afterGantCamera
     * parse it back with Double.parseDouble.
     */
    private TextView tvResult;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OfflineSetMoneyActivity.class));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cashier_offline_receipt_set_money;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // A launch that reaches this existing screen starts from a cleared amount.
        super.onNewIntent(intent);
        reset();
    }

    @Override
    public void initUI() {
        super.initUI();
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        editFocus = (EditText) findViewById(R.id.edit_focus);
        InputMethodUtil.disableShowSoftInput(this, editFocus);
        topTitle.setText("设置金额");
        topLeft.setOnClickListener(this);
        findViewById(R.id.tv_0).setOnClickListener(this);
        findViewById(R.id.tv_1).setOnClickListener(this);
        findViewById(R.id.tv_2).setOnClickListener(this);
        findViewById(R.id.tv_3).setOnClickListener(this);
        findViewById(R.id.tv_4).setOnClickListener(this);
        findViewById(R.id.tv_5).setOnClickListener(this);
        findViewById(R.id.tv_6).setOnClickListener(this);
        findViewById(R.id.tv_7).setOnClickListener(this);
        findViewById(R.id.tv_8).setOnClickListener(this);
        findViewById(R.id.tv_9).setOnClickListener(this);
        findViewById(R.id.tv_clean_back).setOnClickListener(this);
        findViewById(R.id.tv_clean_all).setOnClickListener(this);
        findViewById(R.id.tv_receipt).setOnClickListener(this);
        findViewById(R.id.tv_point).setOnClickListener(this);
        findViewById(R.id.tv_plus).setOnClickListener(this);
        tvCal = (TextView) findViewById(R.id.tv_cal);
        tvResult = (TextView) findViewById(R.id.tv_result);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (R.id.common_toplayout_left == i) {
            finish();
        } else if (i == R.id.tv_plus) {//加号
            String oldStr = tvCal.getText().toString();
            // A plus is appended only after a digit: never as the first character, never after
            // another plus and never straight after a point, so every term stays non-empty.
            if (!(oldStr.endsWith("+") || oldStr.endsWith(".") || TextUtils.isEmpty(oldStr))) {
                update(((TextView) v).getText().toString());
            }
        } else if (i == R.id.tv_point) {//点
            String oldStr = tvCal.getText().toString();
            int indexOfPlus = oldStr.lastIndexOf("+");
            // The current term runs from the last plus, or from the start, to the end. A point is
            // refused right after a point, or when that term already holds one: "1.5" is refused,
            // while for "1.5+2" only "+2" is examined, so the point is accepted.
            if (!oldStr.endsWith(".") && !(oldStr.length() >= 3 && oldStr.substring(indexOfPlus >= 0 ? indexOfPlus : 0, oldStr.length()).contains("."))) {//不能连续点
                if (oldStr.endsWith("+") || TextUtils.isEmpty(oldStr)) {//加号或者空的时候
                    // Starting a term with "0." keeps it numeric, e.g. "3+" becomes "3+0."; the
                    // total is left alone because the value has not changed.
                    update("0.");
                } else {
                    update(((TextView) v).getText().toString());
                }
            }
        } else if (i == R.id.tv_clean_back) {//退格
            String oldStr = tvCal.getText().toString();
            if (!TextUtils.isEmpty(oldStr)) {
                String newStr = oldStr.substring(0, oldStr.length() - 1);
                // "3+" and "3." still parse, because calculate drops empty terms and BigDecimal
                // accepts a trailing point. Removing the last character makes calculate reset both
                // views and return 0.
                double result = calculate(newStr);
                tvResult.setText(com.wellatra.seltelor.utils.TextUtils.decimalFormat(result));
                tvCal.setText(newStr);
            }
        } else if (i == R.id.tv_clean_all) {//全删
            reset();
        } else if (i == R.id.tv_receipt) {//收款
            double dResult = Double.parseDouble(tvResult.getText().toString());
            if (dResult <= 0) {
                ToastUtil.show(this, "收款金额不能为0");
            } else {
               checkLimit();
            }
        } else if (i == R.id.tv_0 || i == R.id.tv_1 || i == R.id.tv_2
                || i == R.id.tv_3 || i == R.id.tv_4 || i == R.id.tv_5
                || i == R.id.tv_6 || i == R.id.tv_7 || i == R.id.tv_8
                || i == R.id.tv_9) {//数字
            String oldStr = tvCal.getText().toString();
            String valStr = ((TextView) v).getText().toString();
            // Digits stop at two decimals. A digit is refused when the third character from the
            // end is a point, so "12.34" takes no more, but "12.34+" accepts one because a new
            // term starts after the plus. Expressions under 4 characters always accept a digit, so
            // "1.2" can become "1.23".
            if (oldStr.length() < 4 || !TextUtils.equals("" + oldStr.charAt(oldStr.length() - 3), ".") || oldStr.endsWith("+")) {
                double dResult = calculate(oldStr + valStr);
                // The total the digit would give is checked before the digit is appended:
                // "199999+2" would reach 200001, so the key is dropped and a toast is shown.
                if (dResult > 200000) {
                    ToastUtil.showCustomToast(this, "单笔收款最高20万元");
                } else {
                    update(valStr);
                    tvResult.setText(com.wellatra.seltelor.utils.TextUtils.decimalFormat(dResult));
                }
            }
        }
    }

    private void checkLimit() {
        showProgressDialog();
        OfflineReceiptRestUsage.checkLimit(TASK_CHECK_LIMIT, getIdentification(), this, tvResult.getText().toString(), "OfflineSellerScanApp");
    }
    @Override
    protected void afterGantCamera() {
        super.afterGantCamera();
        OfflineScanActivity.startActivity(this, Double.parseDouble(tvResult.getText().toString()));
    }
    /**
     * Adds through BigDecimal built from the two strings, so 0.1 and 0.2 sum to exactly 0.3 before
     * the result goes back to double. A string that is not a number throws NumberFormatException.
     */
    public double add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    private void reset() {
        tvResult.setText("0.00");
        tvCal.setText("");
    }

    private void update(String val) {
        tvCal.setText(tvCal.getText().toString() + val);
    }
    /**
     * Splits on plus and folds each non-empty term into the result through add: "1.5+2.25" gives
     * 0+1.5 = 1.5, then 1.5+2.25 = 3.75. A trailing plus adds no term, because split drops
     * trailing empty strings. An empty expression instead resets both views and returns the reset
     * total, 0.
     */
    private double calculate(String oldStr) {
        double result = 0;
        if (!TextUtils.isEmpty(oldStr)) {
            String[] numArr = oldStr.split("\\+");
            for (int i = 0; i < numArr.length; i++) {
                if (!TextUtils.isEmpty(numArr[i])) {
                    result = add(Double.toString(result), numArr[i]);
                }
            }
        } else {
            reset();
            result = Double.parseDouble(tvResult.getText().toString());
        }
        return result;
    }

    /**
     * Without action items only the title is toasted. Otherwise D.show gets the title, the first
     * item's text and the second item's text, or null when there is only one item.
     * OfflineSetMoneyAuthListener gets the item count and the info.
     */
    private void showAuthDialog(AuthInfoResp info) {
        if (info.getActionItems() == null || info.getActionItems().isEmpty()) {
            ToastUtil.showCenterForBusiness(this, info.getTitle());
            return;
        }
        int size = info.getActionItems().size();
        String right = size < 2 ? null : info.getActionItems().get(1).getText();
        D.show(this, "提示", info.getTitle(), info.getActionItems().get(0).getText(), right, new OfflineSetMoneyAuthListener(this, size, info));
    }

    @Override
    public void refreshUI(int WHAT, MSG msg) {
        super.refreshUI(WHAT, msg);
        dismissProgressDialog();
        switch (WHAT) {
            case TASK_CHECK_LIMIT:
                // Success leads to the camera request. A failure carrying AuthInfoResp opens its
                // dialog, and any other failure is toasted only if it has a message.
                if(msg.getIsSuccess()){//可以扫码
                    grantCamera();
                } else if (msg.getErrorResponseObj() instanceof AuthInfoResp) {
                    showAuthDialog((AuthInfoResp) msg.getErrorResponseObj());
                } else if (!TextUtils.isEmpty(msg.getMsg())) {
                    ToastUtil.showCenterForBusiness(this, msg.getMsg());
                }
                break;
        }
    }
}
