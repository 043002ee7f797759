/*
 * Screen for entering shipment details (courier company and tracking number) for an order, or for
 * the order's refund when opened through the refund launchers. On start it requests the courier
 * list. refreshUI routes each reply by task ID; for the list reply it appends an "other courier"
 * entry and preselects the company last saved in BaseSimpleDB. The company is picked in
 * ChooseExpressCompanyActivity, and the number is typed or scanned with CaptureActivity. saveClick
 * sends either a normal or a refund delivery request; on success the updated OrderInfo goes back
 * to the caller and the screen closes.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.BaseSimpleDB;
import com.wellatra.seltelor.entities.ExpressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.RefundInfo;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.KeyboardListenRelativeLayout;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货信息填写页面
 */
public class DeliverInfoActivity extends BaseActivity {

    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    public static final String EXTRA_POSITION_KEY = "position";
    public static final String EXTRA_IS_REFUND_KEY = "isRefund";
    /**
     * The order's position in the caller's list, echoed back with the normal-delivery result. The
     * refund launchers do not set it, so there it defaults to 0.
     */
    protected int position;

    protected KeyboardListenRelativeLayout keyboradListenReLay;

    protected TextView titleTxtView;

    protected EditText deliveryNoEditTxt;

    protected ProgressBar titleProgressBar;

    // 快递公司列表获取ID
    private final int EXPRESS_INFO_LIST_TASK_ID = 1001;

    /**
     * Courier list as the picker shows it: server entries followed by the "other courier" entry.
     * It is null until the list reply has been handled.
     */
    private ArrayList<ExpressInfo> expressInfoList;
    protected OrderInfo orderInfo;

    /**
     * True only when opened through a startActivityForResultByRefund overload; saveClick uses it
     * to choose the refund delivery request.
     */
    protected boolean isRefund;

    private TextView expressCompanyTexView;

    /**
     * The company currently chosen. It is set by checkExpress and by the picker result, and read
     * by saveClick and the success handlers.
     */
    private ExpressInfo expressInfo;

    // 保存发货信息
    private final int DELIVERY_TASK_ID = 1002;

    // 退款件发货
    private final int REFUND_DELIVERY_TASK_ID = 1003;

    /**
     * Differs from ChooseExpressCompanyActivity's 102, which lets onActivityResult tell scan
     * results apart from picker results.
     */
    private final int SCAN_DELIVERY_NO_REQUEST_CODE = 101;
    /**
     * Index of the chosen company in expressInfoList, passed to the picker so that it checks that
     * row; -1 means none.
     */
    private int companyPosition = -1;

    /**
     * Fragment overloads send the result to the fragment's onActivityResult rather than to its
     * activity's.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, OrderInfo orderInfo, int position) {
        Intent intent = new Intent(fragment.getActivity(), DeliverInfoActivity.class);
        intent.putExtra(DeliverInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(DeliverInfoActivity.EXTRA_POSITION_KEY, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Context context, int requestCode, OrderInfo orderInfo, int position) {
        Intent intent = new Intent(context, DeliverInfoActivity.class);
        intent.putExtra(DeliverInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(DeliverInfoActivity.EXTRA_POSITION_KEY, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The refund launchers set isRefund and pass no list position.
     */
    public static void startActivityForResultByRefund(Context context, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(context, DeliverInfoActivity.class);
        intent.putExtra(DeliverInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(DeliverInfoActivity.EXTRA_IS_REFUND_KEY, true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultByRefund(Fragment fragment, int requestCode, OrderInfo orderInfo) {
        Intent intent = new Intent(fragment.getActivity(), DeliverInfoActivity.class);
        intent.putExtra(DeliverInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(DeliverInfoActivity.EXTRA_IS_REFUND_KEY, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan (result not OK) is ignored without a message; an OK reply with an empty
        // "result" string shows a retry toast.
        if (requestCode == SCAN_DELIVERY_NO_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                if (!Util.isEmpty(result)) {
                    deliveryNoEditTxt.setText(result);
                    // Moves the cursor to the end of the scanned number.
                    deliveryNoEditTxt.setSelection(deliveryNoEditTxt.getText().length());
                } else {
                    ToastUtil.show(this, "扫描失败,请重试");
                }
            }
        } else if (requestCode == ChooseExpressCompanyActivity.CHOOSE_EXPRESS_COMPANY_ODE
                && resultCode == RESULT_OK && data != null) {
            // The picker returns the ExpressInfo itself, and its stamped index becomes
            // companyPosition so reopening the picker checks the same row. A reply without a title
            // keeps the previous choice.
            expressInfo = (ExpressInfo) data.getSerializableExtra(ChooseExpressCompanyActivity.EXPRESS_SELECTED_KEY);
            if (!Util.isEmpty(expressInfo) && !Util.isEmpty(expressInfo.getExpress_title())) {
                expressCompanyTexView.setText(expressInfo.getExpress_title());
                companyPosition = expressInfo.getSeleted_position();
            }
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.deliver_layout;
    }

    @Override
    public void initUI() {

        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
        isRefund = getIntent().getBooleanExtra(EXTRA_IS_REFUND_KEY, false);
        keyboradListenReLay = (KeyboardListenRelativeLayout) findViewById(R.id.keyboradListenReLay);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        deliveryNoEditTxt = (EditText) findViewById(R.id.deliveryNoEditTxt);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        expressCompanyTexView = (TextView) findViewById(R.id.expressCompanyTexView);
        findViewById(R.id.scandeliveryNoImgView).setOnClickListener(new DeliverInfoScanClickListener(this));
        findViewById(R.id.saveBtn).setOnClickListener(new DeliverInfoSaveClickListener(this));
        findViewById(R.id.expressReLay).setOnClickListener(new DeliverInfoChooseCompanyClickListener(this));

        titleTxtView.setText(getString(R.string.fahuo));
        moreDropDownView.setVisibility(View.GONE);
        requestExpressInfo();

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {

        super.refreshUI(taskId, msg);
        if (taskId == EXPRESS_INFO_LIST_TASK_ID) {

            // The list is rebuilt on every reply, so a failed request still leaves a list holding
            // only the "other courier" entry.
            expressInfoList = new ArrayList<>();

            if (msg.getIsSuccess()) {
                List<ExpressInfo> objectList = (List<ExpressInfo>) msg.getObj();
                if (objectList != null) {
                    expressInfoList.addAll(objectList);
                }
            }

            // The "other courier" entry must be last because the picker treats its final row as
            // free-text entry. checkExpress runs after the append so that entry is included in its
            // search.
            appendOtherData(expressInfoList);
            checkExpress();
        } else if (taskId == DELIVERY_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "发货成功");
                // The local copy gets status "2", the chosen company and the typed number, so the
                // caller receives these shipment details with the returned order.
                orderInfo.setOrder_delivery_status("2");
                if (expressInfo != null) {
                    orderInfo.setDelivery_company_code(expressInfo.getExpress_code());
                    orderInfo.setDelivery_company_name(expressInfo.getExpress_title());
                    orderInfo.setDelivery_company_logo("http://cdn.example/static/h5/03/res/imgs/logistics_logo/"
                            + expressInfo.getExpress_logo() + ".png");
                }
                orderInfo.setOrder_delivery_no(deliveryNoEditTxt.getText().toString());

                // When the reply carries an OrderInfo, only its auto-finish time and delivery time
                // are copied.
                OrderInfo tempOrderInfo = (OrderInfo) msg.getObj();
                if (tempOrderInfo != null) {
                    orderInfo.setOrder_auto_finish_time(tempOrderInfo.getOrder_auto_finish_time());
                    orderInfo.setOrder_delivery_time(tempOrderInfo.getOrder_delivery_time());
                }
                // The position is returned with the order so the caller can update the matching
                // row.
                setResult(RESULT_OK,
                        new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo).putExtra(EXTRA_POSITION_KEY, position));
                finish();
            }

        } else if (taskId == REFUND_DELIVERY_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "发货成功");
                // On refund success the company and number are written into the order's refund
                // info rather than the order itself.
                RefundInfo refundInfo = (RefundInfo) msg.getObj();
                if (expressInfo != null) {
                    orderInfo.getRefund_info().setDelivery_company_code(expressInfo.getExpress_code());
                    orderInfo.getRefund_info().setDelivery_company_name(expressInfo.getExpress_title());
                }
                orderInfo.getRefund_info().setDelivery_no(deliveryNoEditTxt.getText().toString());
                // The logo is copied from the reply only when the reply carries refund info.
                if (refundInfo != null) {
                    orderInfo.getRefund_info().setDelivery_company_logo(refundInfo.getDelivery_company_logo());
                }

                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
                finish();
            } else {
                // Server code "200016" shows the server's message in a dialog; every other refund
                // failure goes to a centered toast.
                if ("200016".equals(msg.getCode())) {
                    D.showCustomHorizontal(this, null, msg.getMsg(), "确定", null, null);
                } else {
                    ToastUtil.showCenterForServer(this, msg);
                }
            }
        }

        // This runs for every task ID, even after finish, so the indicators started by
        // requestExpressInfo and saveClick are cleared once a reply arrives.
        titleProgressBar.setVisibility(View.INVISIBLE);
        dismissProgressDialog();
    }

    private void appendOtherData(List<ExpressInfo> infoList) {
        // The entry carries only a title, "其他快递" (other courier).
        ExpressInfo expressInfo = new ExpressInfo("其他快递");
        infoList.add(expressInfo);
    }

    private void requestExpressInfo() {
        titleProgressBar.setVisibility(View.VISIBLE);
        showProgressDialog();
        // The reply comes back through refreshUI under EXPRESS_INFO_LIST_TASK_ID.
        InfoRestUsage.expressList(EXPRESS_INFO_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * 扫描快递单号
     */
    public void scandeliveryNoClick() {
        // The scanned number returns in onActivityResult under the "result" extra.
        CaptureActivity.startActivityForResult(this, SCAN_DELIVERY_NO_REQUEST_CODE);
    }

    /**
     * 填写发货信息保存
     */
    public void saveClick() {
        // A company counts as chosen only if the label is non-empty, differs from the
        // R.string.choose placeholder, and expressInfo is set. The label alone is not enough
        // because checkExpress can fill it from storage.
        if (!Util.isEmpty(expressCompanyTexView.getText().toString()) && !getString(R.string.choose).equals(expressCompanyTexView.getText().toString()) && expressInfo != null) {

            if (Util.isEmpty(deliveryNoEditTxt.getText().toString())) {

                ToastUtil.showCenterForBusiness(this, "请输入快递单号");

            } else {
                // The name and code are stored before the request is sent, so the next visit
                // preselects them even if this request fails.
                BaseSimpleDB.store(this, "express", expressCompanyTexView.getText().toString());
                BaseSimpleDB.store(this, "express_code", expressInfo.getExpress_code());
                showProgressDialog();
                // A refund shipment also sends the refund number from orderInfo's refund info;
                // both request types send the company title and code.
                if (isRefund) {
                    OrderRestUsage.orderBuyerRefundDelivery(REFUND_DELIVERY_TASK_ID, getIdentification(), this,
                            orderInfo.getOrder_no(), orderInfo.getShop_id(), orderInfo.getRefund_info().getRefund_no(),
                            deliveryNoEditTxt.getText().toString(), expressInfo.getExpress_title(), expressInfo.getExpress_code());
                } else {
                    //普通发货
                    OrderRestUsage.delivery(DELIVERY_TASK_ID, getIdentification(), this, orderInfo.getShop_id(),
                            orderInfo.getOrder_no(), deliveryNoEditTxt.getText().toString(), expressInfo.getExpress_title(), expressInfo.getExpress_code());

                }
            }

        } else {
            ToastUtil.showCenterForBusiness(this, "请选择快递公司");
        }
    }

    /**
     * 选择发货快递公司
     */
    final void chooseExpressCompanyClick() {
        // companyPosition makes the picker check the current row; the picker's choice returns
        // through onActivityResult.
        ChooseExpressCompanyActivity.startActivity(this, companyPosition, expressInfoList, ChooseExpressCompanyActivity.CHOOSE_EXPRESS_COMPANY_ODE);
    }

    /**
     * 检查接口请求的数据与store对比，选中接口中对应的公司信息
     */
    private void checkExpress() {
        // These values were saved by saveClick on an earlier save.
        String expree = BaseSimpleDB.getString(this, "express");
        String exCode = BaseSimpleDB.getString(this, "express_code");
        // There is nothing to preselect if the list is empty or no company name was saved.
        if (expressInfoList.size() < 1 || Util.isEmpty(expressInfoList)) {
            return;
        }
        if (Util.isEmpty(expree)) {
            return;
        }
        expressCompanyTexView.setText(expree);
        ExpressInfo expressInfo1 = new ExpressInfo();
        expressInfo1.setExpress_title(expree);
        // A saved company matches an entry only if both title and code are equal; expressInfo then
        // becomes that entry and companyPosition its index. Each mismatch before a match sets a
        // placeholder with the saved title, empty code and logo, and position -1. If nothing
        // matches, the placeholder stays chosen; for example, saved A/x against [A/y, B/z, other]
        // ends with the placeholder.
        for (int i = 0; i < expressInfoList.size(); i++) {
            ExpressInfo expressInfo = expressInfoList.get(i);
            String express_title = expressInfo.getExpress_title();
            String code = expressInfo.getExpress_code();
            if (express_title.equals(expree) && code.equals(exCode)) {
                this.expressInfo = expressInfo;
                this.companyPosition = i;
                break;
            } else {
                expressInfo1.setSeleted_position(-1);
                expressInfo1.setExpress_code("");
                expressInfo1.setExpress_logo("");
                this.companyPosition = -1;
                this.expressInfo = expressInfo1;
            }
        }
    }
}
