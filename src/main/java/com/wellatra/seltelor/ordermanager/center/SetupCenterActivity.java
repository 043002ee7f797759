/*
 * Shows the orders passed in by another screen, under a title bar whose back button asks before
 * leaving. A caller starts it through startActivity with the order list. onCreate reads that list
 * back from the intent, then sets up the title bar and the list view in turn. The back button's
 * listener calls showCloseTipDialog, and the dialog's own listener decides whether to leave for
 * the buyer order list.
 */
package com.wellatra.seltelor.ordermanager.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SetupCenterOrderAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

public class SetupCenterActivity extends BaseActivity {

    /**
     * Key under which the order list travels in the intent; startActivity and onCreate must use
     * the same key.
     */
    private static final String EXTRA_ORDER_INFO_LIST_KEY = "orderInfoList";

    private List<OrderInfo> orderInfoList;

    private SetupCenterOrderAdapter setupCenterOrderAdapter = null;

    private ListView list_view = null;

    /**
     * The list goes in as a Serializable extra, so every OrderInfo in it must be serializable for
     * the intent to be delivered.
     */
    public static void startActivity(Context context, ArrayList<OrderInfo> orderInfoList) {
        Intent intent = new Intent(context, SetupCenterActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_LIST_KEY, orderInfoList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_center);

        // Unchecked cast. The extra is null when the screen was started without a list, and
        // initView allows for that.
        orderInfoList = (ArrayList<OrderInfo>) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_LIST_KEY);

        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(R.string.activity_setup_center_title);

        // INVISIBLE hides the drop-down but keeps its space in the title bar layout, unlike GONE.
        moreDropDownView.setVisibility(View.INVISIBLE);

        Button backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new BackButtonClickListener(this));
    }

    private void initView() {
        setupCenterOrderAdapter = new SetupCenterOrderAdapter(this, true).setIsGoToDetail(false);
        // Orders are copied into the adapter's own list before setAdapter runs, so the first
        // layout already shows them. A null or empty extra leaves the list view empty.
        if (orderInfoList != null && orderInfoList.size() != 0) {
            setupCenterOrderAdapter.getDataList().addAll(orderInfoList);
        }

        list_view = (ListView) findViewById(R.id.list_view);
        list_view.setAdapter(setupCenterOrderAdapter);
    }

    /**
     * Package-private so that BackButtonClickListener can call it. CloseTipDialogClickListener
     * receives the button the user picks.
     */
    final void showCloseTipDialog() {
        DialogUtil.showCustomHorizontal(this, "提示", "确定要取消支付这笔订单吗？", "确定", "继续支付", new CloseTipDialogClickListener(this));
    }

}
