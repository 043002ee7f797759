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
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 拒绝申请页面
 */
public class RefuseActivity extends BaseActivity {

    private final int REFUSE_REFUND_TASK_ID = 1001;
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    public static final String EXTRA_POSITION_KEY = "position";
    TextView titleTxtView;
    Button backBtn;
    EditText contentEditTxt;
    OrderInfo orderInfo;
    int position;

    public static void startActivityForResult(Fragment fragment, int requestCode, int position, OrderInfo orderInfo) {
        final Intent intent = new Intent(fragment.getActivity(), RefuseActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Context context, int requestCode, int position, OrderInfo orderInfo) {
        final Intent intent = new Intent(context, RefuseActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_refuse;
    }

    @Override
    public void initUI() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        backBtn = (Button) findViewById(R.id.backBtn);
        contentEditTxt = (EditText) findViewById(R.id.contentEditTxt);
        findViewById(R.id.saveBtn).setOnClickListener(new RefuseSaveClickListener(this));
        titleTxtView.setText("拒绝原因");
        backBtn.setText("取消");
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == REFUSE_REFUND_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.show(this, "拒绝成功");
                orderInfo.getRefund_info().setRejected();
                orderInfo.getRefund_info().setReject_reason(contentEditTxt.getText().toString());
                orderInfo.getRefund_info().setConfirm_time(DateUtil.getNowString("yyyy-MM-dd HH:mm:ss"));
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo).putExtra(EXTRA_POSITION_KEY, position));
                finish();
            }
        }
    }

    public void saveClick() {
        if (Util.isEmpty(contentEditTxt.getText().toString())) {
            ToastUtil.show(this, "请输入拒绝原因");
        } else {
            OrderRestUsage.refuseRefund(REFUSE_REFUND_TASK_ID, getIdentification(), this, orderInfo.getShop_id(), orderInfo.getOrder_no(), orderInfo.getRefund_info().getRefund_no(), orderInfo.getRefund_info().getRefund_type(), contentEditTxt.getText().toString());
        }
    }

}
