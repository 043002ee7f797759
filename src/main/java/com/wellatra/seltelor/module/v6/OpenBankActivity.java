/*
 * Picks a bank branch for the address passed in by the caller. It fetches the branches for that
 * AddressInfo under task 34952, keeps the full result in subbranches, and shows a subset through
 * the adapter's own list. Typing into the search field or tapping the search/cancel label filters
 * that list by bank title. Tapping a row, handled in OpenViewHolder, returns the branch to the
 * caller. Load-more is disabled, and each pull-down reloads the whole list.
 */
package com.wellatra.seltelor.module.v6;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OpenBankActivity extends BaseActivity {

    private RecyclerView rv_gathering;
    private TwinklingRefreshLayout refreshLayout;
    OpenBankAdapter mOpenBankAdapter;
    private AddressInfo mAddressInfo;//地址信息
    private EditText searchEditTxt;
    TextView tv_search;
    TextView tv_empty;
    /**
     * The full, unfiltered branch list from the last non-empty response; the adapter's list holds
     * whatever subset is on screen.
     */
    List<AddressInfo> subbranches = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_open_bank;
    }

    @Override
    public void initUI() {
        super.initUI();
        rv_gathering = (RecyclerView) findViewById(R.id.rv_gathering);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_search.setOnClickListener(this);
        // The label shows 取消 (cancel) while the search box is empty, and onClick then closes the
        // screen.
        tv_search.setText("取消");
        mOpenBankAdapter = new OpenBankAdapter(this);
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableLoadmore(false);
        rv_gathering.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_gathering.addItemDecoration(new LineDecoration(this));
        rv_gathering.setAdapter(mOpenBankAdapter);
        refreshLayout.setOnRefreshListener(new OpenBankRefreshListener(this));
        // The extra is keyed by this class's simple name, the same key startActivityForResult
        // uses; when it is missing, requestBill sends nothing.
        mAddressInfo = (AddressInfo) getIntent().getSerializableExtra(getClass().getSimpleName());
        // No direct request follows here. The listener is already registered, so this programmatic
        // refresh is what starts the first fetch.
        refreshLayout.onRefresh(refreshLayout);
        searchEditTxt = (EditText) findViewById(R.id.searchEditTxt);
        searchEditTxt.addTextChangedListener(new OpenBankSearchWatcher(this));
    }

    /**
     * Rebuilds the adapter list from subbranches, keeping branches whose title contains keyWord as
     * a case-sensitive substring. When subbranches is empty, the adapter list is left as it is. In
     * either case the empty label follows the resulting size.
     */
    final void selectList(String keyWord) {
        if (subbranches.size() > 0) {
            mOpenBankAdapter.getTts().clear();
            for (int i = 0; i < subbranches.size(); i++) {
                if (subbranches.get(i).getBankTitle().contains(keyWord)) {
                    mOpenBankAdapter.getTts().add(subbranches.get(i));
                }
            }
        }
        if (mOpenBankAdapter.getTts().size() == 0)
            tv_empty.setVisibility(View.VISIBLE);
        else
            tv_empty.setVisibility(View.GONE);
        mOpenBankAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no AddressInfo was passed in.
     */
    final void requestBill() {
        if (mAddressInfo != null)
            OrderRestUsage.getBranchBankInfo(34952, getIdentification(),
                    this, mAddressInfo);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        dismissProgressDialog();
        switch (taskId) {
            case 34952:
                // The header stops before the success check, so failures also end the spinner.
                refreshLayout.finishRefreshing();
                if (msg.getIsSuccess()) {
                    AddressInfo addressInfo = (AddressInfo) msg.getObj();
                    // A non-empty result refills both lists with the full set, which drops any
                    // active filter even if the search box still has text.
                    if (addressInfo.subbranchList != null && addressInfo.subbranchList.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        subbranches.clear();
                        mOpenBankAdapter.getTts().clear();
                        subbranches.addAll(addressInfo.subbranchList);
                        mOpenBankAdapter.getTts().addAll(addressInfo.subbranchList);
                        mOpenBankAdapter.notifyDataSetChanged();
                    } else {
                        mOpenBankAdapter.getTts().clear();
                        mOpenBankAdapter.notifyDataSetChanged();
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * The chosen branch comes back with result code 6666 and the extra "open", both set in
     * OpenViewHolder.
     */
    public static void startActivityForResult(Activity mContext, AddressInfo obj, int requset) {
        Intent intent = new Intent(mContext, OpenBankActivity.class);
        intent.putExtra(OpenBankActivity.class.getSimpleName(), obj);
        mContext.startActivityForResult(intent, requset);
    }

    /**
     * tv_search is the only view this class registers. With text in the search box the click
     * re-runs the filter, and with an empty box it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (!Util.isEmpty(searchEditTxt.getText().toString()))
            selectList(searchEditTxt.getText().toString());
        else
            finish();
    }
}
