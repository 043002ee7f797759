/*
 * Lists the daily auto-bill records for one bill in a pull-to-refresh list of 20 records per page.
 * initUI requests page 1 directly and then registers DailyBillsRefreshListener, which resets page
 * on pull-down and pages forward on load-more. refreshUI stores the response's pagination in
 * pageInfo and hands the records to the adapter, flagging whether they came from page 1. The
 * listener reads pageInfo to decide whether another page exists.
 */
package com.wellatra.seltelor.module.v6;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.DailyBillsAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.DailyBillsReq;
import com.wellatra.seltelor.entities.GatheringRecordInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.PageInfo;
import com.wellatra.seltelor.httpclient.AutoWithdrawRestUsage;

public class DailyBillsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private static final int TASK_FETCH_LIST = 8009;
    private TwinklingRefreshLayout refreshLayout;
    private DailyBillsAdapter adapter;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_daily_bills;
    }

    @Override
    public void initUI() {
        super.initUI();
        recyclerView = (RecyclerView) findViewById(R.id.rv_auto_withdraw);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        TextView toptitle2 = (TextView) findViewById(R.id.common_toplayout_title);
        toptitle2.setText(getString(R.string.daily_auto_bill));
        TextView commenTopLayoutLeft = (TextView) findViewById(R.id.common_toplayout_left);
        commenTopLayoutLeft.setOnClickListener(this);
        commenTopLayoutLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back),
                null, null, null);

        adapter = new DailyBillsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(this));
        // The listener is set only after the getDatas call below, so that call fetches the first
        // page.
        refreshLayout.onRefresh(refreshLayout);
        getDatas();
        refreshLayout.setOnRefreshListener(new DailyBillsRefreshListener(this));
    }

    /**
     * Starts at 1. The first load's response then takes the finishRefreshing branch and replaces
     * the data. Pull-down sets it to 1.
     */
    int page = 1;
    /**
     * Pagination from the last successful response. It stays null until then, and while it is null
     * load-more always sends a request.
     */
    PageInfo pageInfo;

    final void getDatas() {
        DailyBillsReq req = new DailyBillsReq();
        // The bill id comes from segue.getAid(); the page number and page size are sent as
        // strings.
        req.setBill_id(segue.getAid());
        req.setPageNumber("" + page);
        req.setPageSize("20");
        AutoWithdrawRestUsage.getDailyAutoBills(TASK_FETCH_LIST, getIdentification(), this, req);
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

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Page 1 means this response answers a refresh, so the header stops; any other page stops
        // the footer. This happens even when the request failed.
        if (page == 1) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (msg.getIsSuccess() && msg.getObj() != null) {
            GatheringRecordInfo recordInfo = (GatheringRecordInfo) msg.getObj();
            pageInfo = recordInfo.getPagination();
            // The flag is true only for a page-1 response, which tells a reload apart from an
            // appended page. page advances only on success.
            adapter.setData(recordInfo.getData(), page == 1);
            page++;
        }
    }
}
