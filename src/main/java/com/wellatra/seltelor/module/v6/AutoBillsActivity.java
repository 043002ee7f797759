/*
 * Shows the user's auto-withdrawal records in a pull-to-refresh list that loads one page at a
 * time. initUI sets up the views, requests the first page, and then registers
 * AutoBillsRefreshListener. On pull-down the listener resets page to 1 and calls getDatas; on
 * load-more it calls getDatas with the page as it stands. Each response reaches refreshUI, where
 * page decides which spinner stops and whether the list is replaced or extended. page is
 * package-visible state that the activity and the listener share.
 */
package com.wellatra.seltelor.module.v6;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AutoWithdrawAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.AutoWithdrawRestUsage;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;

import java.util.List;

public class AutoBillsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private static final int TASK_FETCH_LIST = 8008;
    private TwinklingRefreshLayout refreshLayout;
    private AutoWithdrawAdapter autoWithdrawAdapter;
    private ButtomLoadingView mButtomLoadingView;
    private TextView tvEmpty;

    /**
     * Needs no extras; the screen loads everything itself once it starts.
     */
    public static void startActivity(Context aContext) {
        Intent intent = new Intent(aContext, AutoBillsActivity.class);
        aContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_auto_bills;
    }

    @Override
    public void initUI() {
        super.initUI();
        recyclerView = (RecyclerView) findViewById(R.id.rv_auto_withdraw);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        TextView toptitle2 = (TextView) findViewById(R.id.common_toplayout_title);
        toptitle2.setText(getString(R.string.title_auto_withdraw));
        TextView commenTopLayoutLeft = (TextView) findViewById(R.id.common_toplayout_left);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        commenTopLayoutLeft.setOnClickListener(this);
        commenTopLayoutLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back),
                null, null, null);

        autoWithdrawAdapter = new AutoWithdrawAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(autoWithdrawAdapter);

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(R.color.grey22);
        refreshLayout.setTargetView(recyclerView);
        refreshLayout.setHeaderView(headerView);
        mButtomLoadingView = new ButtomLoadingView(this);
        refreshLayout.setBottomView(mButtomLoadingView);
        // The refresh listener is registered only after the getDatas call below, so that call, not
        // the listener, fetches the first page.
        refreshLayout.onRefresh(refreshLayout);
        //首次刷新时
        getDatas();

        refreshLayout.setOnRefreshListener(new AutoBillsRefreshListener(this));
    }

    /**
     * The next page to request, where 1 means a full reload. It advances only on a successful
     * response, so a failed load-more asks for the same page again. For example, the first load
     * sends 1 and leaves 2; a load-more sends 2 and, on success, leaves 3.
     */
    int page = 1;

    /**
     * Sends the request for the current page, tagged with TASK_FETCH_LIST and the activity's
     * identification; the reply is handled in refreshUI.
     */
    final void getDatas() {
        AutoWithdrawRestUsage.getWithDrawList(TASK_FETCH_LIST, getIdentification(), this, page);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // A page value of 1 means the response answers an initial load or a pull-down, so the
        // header stops; otherwise the footer stops. Both run before the success check, so a
        // failure also ends the spinner.
        if (page == 1) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        // On failure or a null payload the list and page stay unchanged.
        if (msg.getIsSuccess() && msg.getObj() != null) {
            List datas = (List) msg.getObj();
            if (page == 1) {
                autoWithdrawAdapter.setData(datas);
                // The empty label is updated only on a full reload.
                tvEmpty.setVisibility(autoWithdrawAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            } else {
                autoWithdrawAdapter.addData(datas);
                // An empty appended page marks the footer as having no more data, and any
                // non-empty page clears that mark.
                if (datas == null || datas.size() == 0) {
                    mButtomLoadingView.noMore(true);
                } else {
                    mButtomLoadingView.noMore(false);
                }
            }
            page++;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
        }
    }
}
