/*
 * Lists a shop's cashiers and lets the user add or remove them. Every onResume fetches the list
 * again, so the rows are reloaded each time the screen comes back, including on return from the
 * editor. The top-right button first asks the server whether a cashier may be added and opens
 * EditCashierActivity only if that succeeds. removeCashier sends a delete and reloads the list
 * when it succeeds. All three requests reply through refreshUI, which matches them by the TASK_
 * constants.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v4.adapter.CashierAdapter;
import com.wellatra.seltelor.module.v4.entity.Cashier;
import com.wellatra.seltelor.module.v4.entity.CheckAddCashier;
import com.wellatra.seltelor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
* Description 管理收银员
*/
public class CashierManageActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CashierManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cashier_manager;
    }

    @Override
    public void initUI() {
        super.initUI();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle.setText(getString(R.string.title_cashier_manager));
        topRight.setText(getString(R.string.button_add));
        topLeft.setOnClickListener(this);
        topRight.setOnClickListener(this);
        showTopLeftArrow();
        initRecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchCashierList();
        // Sets the statistics page name on each resume; the add-button event in onClick reads it
        // back.
        MdSellerApplication.getInstance().setPageName("manage_cashier");
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CashierAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts the adapter with an empty list, so rows appear only when the fetch from onResume
        // returns.
        List<Cashier> list =new ArrayList();
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new CashierManageAdapterListener(this));
    }

    @Override
    public void refreshUI(int TaskStatus, MSG msg) {
        super.refreshUI(TaskStatus, msg);
        if (TaskStatus == TASK_GET_CASHIRE) {
            List<Cashier> cashierList = (List<Cashier>) msg.getObj();
            // A failed list result keeps the rows already shown. An empty list clears them.
            if (cashierList == null) {
                return;
            }
            adapter.getDataList().clear();
            adapter.getDataList().addAll(cashierList);
            adapter.notifyDataSetChanged();
        } else if (TaskStatus == TASK_GET_CHECK_ADD) {
            if (!msg.getIsSuccess()) {
                return;
            }
            CheckAddCashier checkAddCashier = (CheckAddCashier) msg.getObj();
            // Opens the editor with a Cashier that carries only the shop serial from the check
            // reply.
            Cashier c = new Cashier();
            c.setShopSn(checkAddCashier.getShopSn());
            EditCashierActivity.startActivity(CashierManageActivity.this, c);
        } else if (TaskStatus == TASK_REMOVE_CASHIER) {
            if (!msg.getIsSuccess()) {
                return;
            }
            ToastUtil.showCenterForBusiness(CashierManageActivity.this, "删除成功");
            // Reloads the list after a delete so the removed row disappears.
            fetchCashierList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.common_toplayout_right:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addcashier", "tap", null);
                checkAdd();
                break;
            default:
                break;
        }
    }

    private void fetchCashierList() {
        CashierRestUsage.fetchCashierList(TASK_GET_CASHIRE, getIdentification(), this);
    }

    private void checkAdd() {
        CashierRestUsage.checkAddCashier(TASK_GET_CHECK_ADD, getIdentification(), this);
    }

    /**
     * Package-visible and final; callers in this package pass the cashier ID, and a successful
     * reply shows a toast and reloads the list.
     */
    final void removeCashier(String cashierId) {
        CashierRestUsage.removeCashier(TASK_REMOVE_CASHIER, getIdentification(), this, cashierId);
    }

    private RecyclerView recyclerView;


    CashierAdapter adapter;

    private static final int TASK_GET_CASHIRE = 1101;
    private static final int TASK_GET_CHECK_ADD = 1102;
    private static final int TASK_REMOVE_CASHIER = 1103;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the item listener so the adapter no longer holds the listener created with this
        // activity.
        adapter.setOnItemClickListener(null);
    }
}
