/*
 * Lets the seller change either an order's freight or the buyer's paid amount, chosen by a flag in
 * the launching Intent. A startActivityForResult helper packs the order, the flag and the list
 * position, and initUI unpacks them and fills the labels. saveClick validates the input and closes
 * without a request when the value is unchanged; otherwise it sends the value through
 * OrderRestUsage.editFreight. On success of that task, refreshUI updates the order's money fields
 * and returns the order with the same position to the caller, whose onActivityResult merges it
 * into its list.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 修改价格和运费页面<br>
 */
public class OrderModifyActivity extends BaseActivity {
    /**
     * Id given to the edit request and checked in refreshUI, so only that task's success produces
     * a result.
     */
    private final int EDIT_TASK_ID = 1001;
    /** 订单详情的requestCode (the order list handles it as ORDER_INFO_DETAIL_REQUEST_CODE) */
    public static final int NORMAL_ORDER_CODE = 104;
    public static final String EXTRA_ORDERINFO_KEY = "orderInfo";
    public static final String EXTRA_POSITION_KEY = "position";
    private static final String EXTRA_ISMODIFYSHIPPING_KEY = "isModifyShipping";

    /**
     * The order passed in the Intent; refreshUI edits this object and returns it, and the caller
     * copies fields from it.
     */
    OrderInfo orderInfo;
    int position;//点击项的位置
    boolean isModifyShipping;//是否是修改运费

    Button backBtn;

    TextView titleTxtView;

    TextView valueLabelTxtView;

    TextView valueTxtView;

    EditText valueEditTxt;

    /**
     * The Fragment overload makes the result arrive in that fragment's onActivityResult; the
     * Context overload casts to Activity and so needs an Activity context.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo, boolean isModifyShipping, int position) {
        Intent intent = new Intent(fragment.getActivity(), OrderModifyActivity.class);
        intent.putExtra(EXTRA_ORDERINFO_KEY, orderInfo);
        intent.putExtra(EXTRA_ISMODIFYSHIPPING_KEY, isModifyShipping);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Context context, int requestCode, OrderInfo orderInfo, boolean isModifyShipping, int position) {
        Intent intent = new Intent(context, OrderModifyActivity.class);
        intent.putExtra(EXTRA_ORDERINFO_KEY, orderInfo);
        intent.putExtra(EXTRA_ISMODIFYSHIPPING_KEY, isModifyShipping);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initUI() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDERINFO_KEY);
        // A missing position reads as 0 here, and a missing flag means freight mode.
        position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
        isModifyShipping = getIntent().getBooleanExtra(EXTRA_ISMODIFYSHIPPING_KEY, true);
        backBtn = (Button) findViewById(R.id.backBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        valueLabelTxtView = (TextView) findViewById(R.id.valueLabelTxtView);
        valueTxtView = (TextView) findViewById(R.id.valueTxtView);
        valueEditTxt = (EditText) findViewById(R.id.valueEditTxt);
        findViewById(R.id.saveBtn).setOnClickListener(new OrderModifySaveClickListener(OrderModifyActivity.this));
        backBtn.setText("取消");
        titleTxtView.setText(isModifyShipping ? "修改运费" : "修改价格");
        valueLabelTxtView.setText(isModifyShipping ? "当前运费：" : "买家实付：");
        valueTxtView.setText(isModifyShipping ? orderInfo.getOrder_freight_balance() : orderInfo.getOrder_pay_balance());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_order_modify;
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Only a successful edit task acts; on failure the screen stays open for another try.
        if (taskId == EDIT_TASK_ID && msg.getIsSuccess()) {
            ToastUtil.show(OrderModifyActivity.this, "修改成功");
            if (isModifyShipping) {
                // The typed text is parsed again here; saveClick checked that it was a number
                // before the request was sent.
                float freight = MathUtil.with2DEC(Float.parseFloat(valueEditTxt.getText().toString()));
                orderInfo.setOrder_freight_balance(freight + "");

                // Totals are rebuilt from the order lines plus the new freight. Example: income
                // totals 10 and 20, unit prices 12 with quantity 2 and 8 with none, freight 5:
                // income 10+20+5 = 35 and balance 12×2+8+5 = 37. A line whose value is not a
                // number adds nothing.
                if (orderInfo.getOrder_details() != null) {
                    float order_total_income = 0;
                    float order_total_balance = 0;
                    for (OrderDetail orderDetail : orderInfo.getOrder_details()) {
                        if (MathUtil.isNumber(orderDetail.getIncome_total())) {
                            order_total_income += Float.parseFloat(orderDetail.getIncome_total());
                        }
                        if (MathUtil.isNumber(orderDetail.getUnit_price())) {
                            // The total adds each line's unit price times its quantity; a line
                            // without a quantity counts once.
                            order_total_balance += Float.parseFloat(orderDetail.getUnit_price()) * (MathUtil.isNumber(orderDetail.getSku_quantity()) ? Float.parseFloat(orderDetail.getSku_quantity()) : 1);
                        }
                    }

                    orderInfo.setOrder_income_balance(MathUtil.with2DEC(order_total_income + freight) + "");
                    orderInfo.setOrder_balance(MathUtil.with2DEC(order_total_balance + freight) + "");
                }
            } else {
                // In price mode only the paid amount changes; the income and order totals are left
                // as they were.
                orderInfo.setOrder_pay_balance(MathUtil.with2DEC(Float.parseFloat(valueEditTxt.getText().toString())) + "");
            }

            // The result is set before finish() so the caller receives the updated order together
            // with the position it passed in.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDERINFO_KEY, orderInfo).putExtra(EXTRA_POSITION_KEY, position));
            finish();
        }
    }

    /**
     * 获取原始价格，无法解析时为-1
     */
    private float getValueTmp() {
        float orgValue = -1;
        try {
            orgValue = isModifyShipping ? Float.parseFloat(orderInfo.getOrder_freight_balance()) : Float.parseFloat(orderInfo.getOrder_pay_balance());
        } catch (NumberFormatException ex) {
        }
        // The original goes through the same with2DEC step as the input in saveClick, so the
        // comparison there uses matching forms.
        orgValue = MathUtil.with2DEC(orgValue);
        return orgValue;
    }

    /**
     * Checks run in order (empty, not a number, negative after the two-decimal step), and each
     * failure focuses the field and shows a toast.
     */
    public void saveClick() {
        if (Util.isEmpty(valueEditTxt.getText().toString())) {
            valueEditTxt.requestFocus();
            ToastUtil.show(OrderModifyActivity.this, "请输入修改的运费");
            return;
        }

        if (!MathUtil.isNumber(valueEditTxt.getText().toString())) {
            valueEditTxt.requestFocus();
            ToastUtil.show(OrderModifyActivity.this, "请输入合理的数字");
            return;
        }

        Float valueTmp = MathUtil.with2DEC(Float.parseFloat(valueEditTxt.getText().toString()));
        if (valueTmp < 0) {
            valueEditTxt.requestFocus();
            ToastUtil.show(OrderModifyActivity.this, "请输入大于等于0的数字");
            return;
        }

        // When the original is non-negative and equals the input after both pass through with2DEC
        // (for example "8" and "8.0"), the screen closes with a success toast and sends no
        // request.
        float orgValue = getValueTmp();
        if (orgValue >= 0 && orgValue == valueTmp) {
            ToastUtil.show(OrderModifyActivity.this, "修改成功");
            finish();
            return;
        }

        // The same editFreight call is used in both modes, carrying the two-decimal value as a
        // string.
        OrderRestUsage.editFreight(EDIT_TASK_ID, getIdentification(), this, orderInfo.getShop_id(), orderInfo.getOrder_no(), "" + valueTmp);
    }
}
