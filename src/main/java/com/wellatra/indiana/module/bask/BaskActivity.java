/*
 * Shows a paged list of appraisals for the goods named by the segue, with pull-down refresh and
 * pull-up paging. initUI closes the screen when there is no goods id. Otherwise it builds the
 * title bar and the list, then requestData asks AppraiseRestUsage for page pageNum, and the reply
 * arrives in refreshUI under REQ_ID_APPRAISE_LIST. pageNum is the shared state: pull-down resets
 * it to 1, pull-up increments it, and refreshUI uses it to choose between replacing and appending
 * rows. An empty page switches the list to pull-down only and adds the end-of-list footer view.
 */
package com.wellatra.indiana.module.bask;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.adapter.GoodsCommentAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.GetAppraiseListObject;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.ResponseGoodsComment;
import com.wellatra.indiana.httpclient.AppraiseRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshListView;

/**
 * 晒单列表
 */
public class BaskActivity extends BaseActivity{
    /**
     * Request id passed with the list call and matched in refreshUI to route the reply.
     */
    private final int REQ_ID_APPRAISE_LIST = 1000;
    private static final String GET_APPRAISE_LIST = "getAppraiseList";
    GoodsCommentAdapter adapter;
    private TextView topLeft;
    private TextView topTitle;
    MoreDropDownView moreView;
    PullToRefreshListView comment_list_view;
    TextView footView;
    /**
     * 1-based page index sent as page_num; the refresh listeners change it and refreshUI reads it.
     */
    int pageNum = 1;
    /**
     * Rows requested per page, sent as page_size.
     */
    private final int pageCount = 10;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bask_indiana_layout;
    }

    @Override
    public void initUI() {
        // Without a goods id there is nothing to query, so the screen closes before any view is
        // set up.
        if (segue == null || segue.getGoods_id() == null) {
            finish();
        } else {
            // The list and adapter must exist before requestData, because refreshUI uses
            // comment_list_view and adapter when the reply arrives.
            initTitle();
            initRecyclerView();
            requestData();
        }
    }

    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        topLeft.setCompoundDrawablePadding(5);

        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topTitle.setText(getString(R.string.fillbask));
        moreView = (MoreDropDownView) (findViewById(R.id.moreDropDownView));
        moreView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the request for the current pageNum and starts it; the result is delivered to
     * refreshUI. Each call creates a new footer TextView and stores it in footView.
     */
    final void requestData() {
        showProgressDialog();
        GetAppraiseListObject object = new GetAppraiseListObject();
        footView = new TextView(this);
        footView.setWidth(Util.getScreenWidth(this));
        footView.setHeight(Util.dpToPx(getResources(), 60.0f));
        footView.setTextColor(Color.parseColor("#cccccc"));
        footView.setText(getString(R.string.mengzhudaodil));
        footView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        object.setGoods_id(segue.getGoods_id());
        object.setSell_shop_id(segue.getShop_id());
        object.setIs_wp("1");
        // Paging values are sent as strings, e.g. page 3 with size 10 becomes page_num "3" and
        // page_size "10".
        object.setPage_num(String.valueOf(pageNum));
        object.setPage_size(String.valueOf(pageCount));
        AppraiseRestUsage.getAppraiseListIn(REQ_ID_APPRAISE_LIST, getIdentification(), this, object);

    }

    private void initRecyclerView() {
        comment_list_view = (PullToRefreshListView) findViewById(R.id.activity_bask_listview);
        adapter = new GoodsCommentAdapter(this);
        comment_list_view.getRefreshableView().setAdapter(adapter);
        comment_list_view.getRefreshableView().setCacheColorHint(0);
        // BOTH enables pull-down refresh and pull-up load-more; refreshUI narrows this to
        // PULL_FROM_START once a page comes back empty.
        comment_list_view.setMode(PullToRefreshBase.Mode.BOTH);
        // 上下拉动画效果接口
        comment_list_view.setOnRefreshListener(new com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2() {

            /**
             * 下拉刷新
             *
             * @param refreshView
             */
            @Override
            public void onPullDownToRefresh(com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase refreshView) {
                // Restores the pull-up paging that an earlier empty page turned off and removes
                // the end-of-list footer before reloading from page 1.
                comment_list_view.setMode(PullToRefreshBase.Mode.BOTH);
                comment_list_view.getRefreshableView().removeFooterView(footView);

                pageNum = 1;
                requestData();
            }

            /**
             * 上拉加载更多
             *
             * @param refreshView
             */
            @Override
            public void onPullUpToRefresh(com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase refreshView) {
                // Advances to the next page; refreshUI appends its rows because pageNum is no
                // longer 1.
                pageNum++;
                requestData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        switch (requestId) {
            case REQ_ID_APPRAISE_LIST:
                // The refresh indicator is stopped first, whether or not the request succeeded.
                comment_list_view.onRefreshComplete();
                if (msg.getIsSuccess()) {
                    ResponseGoodsComment comment = (ResponseGoodsComment) msg.getObj();
                    if (comment != null) {
                        if (comment.getData_lists() != null && comment.getData_lists().size() > 0) {
                            // Page 1 replaces the list (first load or pull-down), and any later
                            // page appends to it. Example: after pages 1 and 2 of 10 rows each,
                            // the adapter holds 20; a pull-down then clears it and loads the fresh
                            // 10.
                            if (pageNum == 1) {
                                adapter.getDataList().clear();
                            }
                            adapter.getDataList().addAll(comment.getData_lists());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page means there is no more data: pull-up is turned off and
                            // the footer text is shown. pageNum stays at the empty page's number
                            // until the next pull-down.
                            comment_list_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            comment_list_view.getRefreshableView().addFooterView(footView);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every request id, after this screen's own handling; the empty state and
        // progress dialog are updated after it.
        super.refreshUI(requestId, msg);
        switchEmptyView();
        dismissProgressDialog();
    }

    private void switchEmptyView(){
        // An empty view is inflated and given to the list only when the adapter holds no rows; its
        // button row is hidden so that only the icon and text show.
        if (adapter.getDataList().size() == 0) {
            View mEmptyView = getLayoutInflater().inflate(R.layout.data_empty_view, null);
            View emtptRelay = mEmptyView.findViewById(R.id.emptyRelay);
            TextView emptyTxtView = (TextView) emtptRelay.findViewById(R.id.emptyTxtView);
            LinearLayout emptyBtnLinLay = (LinearLayout) emtptRelay.findViewById(R.id.emptyBtnLinLay);
            emptyBtnLinLay.setVisibility(View.GONE);
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bask_no), null, null);
            emptyTxtView.setText(getString(R.string.no_bask_history));
            comment_list_view.setEmptyView(mEmptyView);

        }else{
            comment_list_view.setVisibility(View.VISIBLE);
        }
    }
}
