/*
 * Shows a paged list of withdrawal records, with a header that holds the total amount once data
 * arrives. initUI reads the filter argument, builds the header and empty views, and attaches a
 * TwinklingRefreshLayout whose WithdrawalsRefreshListener sets the inherited pageNum and calls
 * requestWithdrawal. Replies come back to refreshUI by task id: page 1 replaces the list and later
 * pages append to it. Row taps go to WithdrawalsItemClickListener. A detail-screen result with
 * code 101 and a true "hasUpdate" flag reloads the list from page 1.
 */
package com.wellatra.seltelor.fortune.billfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BillFlowWithdrawalsAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.utils.MathUtil;

/**
 * 提现流水
 */
public class BillFlowWithdrawalsFragment extends BaseFragment {
    /**
     * Argument key for the filter type; newInstance stores it and initUI reads it back, defaulting
     * to -1 when absent.
     */
    private static final String EXTRA_BILL_POPU_TYPE = "pwType";
    private ListView billListView;
    private View headLayout;
    private RelativeLayout withdrawalsMoneyReLay;
    private TextView withdrawalsMoneyTxtView;
    BillFlowWithdrawalsAdapter billFlowWithdrawalAdapter ;
    private final int FINANCE_WITHDRAWAL_LIST_TASK_ID=1001;
    private View mRootView;
    private View emptyView;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Filter sent with every list request; it stays -1 until initUI reads the fragment arguments.
     */
    private int idxPopuWindow = -1;
    private ButtomLoadingView mButtomLoadingView;
    private boolean isPullDownToRefresh=true;
    private boolean hasLoadCompleted=false;
    //提现详情requectCode
    private final int WITHDRAWALS_DETAIL_ID =101;

    public static BillFlowWithdrawalsFragment newInstance(int pwType) {
        BillFlowWithdrawalsFragment fragment = new BillFlowWithdrawalsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BILL_POPU_TYPE, pwType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bill_flow_withdrawals, container, false);
        return mRootView;
    }

    @Override
    public void initUI() {
        idxPopuWindow = getArguments().getInt(EXTRA_BILL_POPU_TYPE, -1);
        billListView = (ListView) mRootView.findViewById(R.id.billListView);
        initListView();
    }

    private void initListView() {
        initHeadLayout();
        initEmptyView();
        // The header takes list position 0, so adapter rows sit one position lower than list rows;
        // WithdrawalsItemClickListener subtracts 1 for this reason.
        billListView.addHeaderView(headLayout);
        billListView.setEmptyView(emptyView);
        billFlowWithdrawalAdapter=new BillFlowWithdrawalsAdapter(this);
        // getView() is non-null only after onCreateView has returned mRootView, so this setup must
        // run after the view exists.
        refreshLayout = (TwinklingRefreshLayout)getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new WithdrawalsRefreshListener(this));

        ProgressLayout progressLayout = new ProgressLayout(getActivity());

        progressLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);

        refreshLayout.setHeaderView(progressLayout);
        mButtomLoadingView = new ButtomLoadingView(getActivity());
        refreshLayout.setBottomView(mButtomLoadingView);
        // Calls the listener's onRefresh directly, which sets pageNum to 1 and sends the first
        // request without a user pull.
        refreshLayout.onRefresh(refreshLayout);
        billListView.setAdapter(billFlowWithdrawalAdapter);
        billListView.setOnItemClickListener(new WithdrawalsItemClickListener(this));
    }
    private void initHeadLayout() {
        headLayout=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_flow_withdrawals_head,null);
        withdrawalsMoneyReLay=(RelativeLayout) headLayout.findViewById(R.id.withdrawalsMoneyReLay);
        withdrawalsMoneyTxtView=(TextView)headLayout.findViewById(R.id.withdrawalsMoneyTxtView);
        // The header stays hidden until a non-empty first page arrives in refreshUI.
        headLayout.setVisibility(View.GONE);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_empty_view, null);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.zw_icon1_1);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_text);
        TextView bt = (TextView) emptyView.findViewById(R.id.empty_button);
        bt.setVisibility(View.GONE);

    }

    final void requestWithdrawal(){
        // Sends the current pageNum and the filter; the reply reaches refreshUI tagged with
        // FINANCE_WITHDRAWAL_LIST_TASK_ID.
        FinanceRestUsage.financeWithdrawalList(FINANCE_WITHDRAWAL_LIST_TASK_ID, getIdentification(), getActivity(), pageNum, idxPopuWindow);
    }
    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // pageNum shows which gesture started the request: page 1 comes from a refresh, any later
        // page from load-more, so the matching animation is stopped.
        if (pageNum == 1) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        switch (taskId) {
            case FINANCE_WITHDRAWAL_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    ResponseObj obj = (ResponseObj) msg.getObj();
                    if (obj != null && obj.getDatalist() != null && obj.getDatalist().size() > 0) {
                    // On page 1 the old rows are dropped and the header is filled with the total,
                    // formatted by MathUtil.with2DEC.
                    if(pageNum==1){
                        billFlowWithdrawalAdapter.getDataList().clear();
                        headLayout.setVisibility(View.VISIBLE);
                        withdrawalsMoneyTxtView.setText(""+MathUtil.with2DEC(obj.getTotal_amount()));
                    }
                    billFlowWithdrawalAdapter.getDataList().addAll((obj.getDatalist()));
                    billFlowWithdrawalAdapter.notifyDataSetChanged();

                        // A short page marks the end: 7 rows on page 3 disables load-more, while
                        // exactly 10 keeps it enabled until a later page comes back empty.
                        if(obj.getDatalist().size()<10){
                            mButtomLoadingView.noMore(true);
                        }
                } else {
                    // After an empty page, pageNum steps back so the next load-more asks for the
                    // same page again: page 4 empty gives pageNum 3, and the next load-more
                    // requests 4.
                    mButtomLoadingView.noMore(true);
                    if(pageNum>1) pageNum--;
                }
            }
                break;
            default:
                break;
        }


    }

    /**
     * 提现详情页返回
     * @param requestCode
     * @param data
     */
    public void onActivityResult(int requestCode, Intent data) {
        // Only code 101 is handled; a null Intent counts as no update, and a reload resets the
        // list to page 1.
        switch (requestCode){
            case WITHDRAWALS_DETAIL_ID://提现详情
                boolean hasUpdate = false;
                if(data != null ){
                    hasUpdate = data.getBooleanExtra("hasUpdate", false);
                }
                if(hasUpdate){//数据有变化
                    refreshLayout.onRefresh(refreshLayout);
                }
                break;
            default:
                break;
        }
    }
}
