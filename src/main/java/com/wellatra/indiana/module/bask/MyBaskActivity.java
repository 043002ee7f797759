/*
 * Shows the user's appraisal list in an ExRecyclerView with header refresh and footer paging.
 * initUI sets up the title, the list and the empty view in that order. requestData then sends a
 * fixed query for page pageNum, and refreshUI receives the reply. listAll collects rows across
 * pages and is passed whole to the adapter. After each reply, switchEmptyView shows either the
 * list or the empty view, depending on listAll's size.
 */
package com.wellatra.indiana.module.bask;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.GetAppraiseListObject;
import com.wellatra.indiana.entities.GoodsDetialComment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.ResponseGoodsComment;
import com.wellatra.indiana.httpclient.AppraiseRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.BaskAdapter;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的晒单列表
 */
public class MyBaskActivity extends BaseActivity {

    ExRecyclerView recyclerView;
    BaskAdapter adapter;
    private TextView topLeft;
    private TextView topTitle;
    MoreDropDownView moreView;
    /**
     * Request id matched in refreshUI to route the appraisal list reply.
     */
    private final int REQ_ID_APPRAISE_LIST = 1000;
    /**
     * 1-based page number shared by the refresh callbacks and refreshUI.
     */
    int pageNum = 1;
    private final int pageCount = 10;
    /**
     * All rows loaded so far, across pages; each successful non-empty reply hands this whole list
     * to the adapter.
     */
    List<GoodsDetialComment> listAll;
    /**
     * Placeholder from the layout, shown instead of the list while listAll is empty.
     */
    View emptyView;

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, MyBaskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mybask_indiana_layout;
    }

    @Override
    public void initUI() {
        initTitle();

        initRecyclerView();
        // Must run before the first reply, since switchEmptyView sets emptyView's visibility.
        initEmptyView();
        requestData();
    }

    private void initTitle(){
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        topLeft.setCompoundDrawablePadding(5);

        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topTitle.setText(getString(R.string.my_menu));
        moreView = (MoreDropDownView)(findViewById(R.id.moreDropDownView));
        moreView.setVisibility(View.VISIBLE);
    }

    private void initEmptyView(){
        emptyView = findViewById(R.id.activity_bask_empty);
        TextView emptyTxtView = (TextView) emptyView.findViewById(R.id.emptyTxtView);
        LinearLayout emptyBtnLinLay = (LinearLayout) emptyView.findViewById(R.id.emptyBtnLinLay);
        // The button row is hidden so that only the icon and message show.
        emptyBtnLinLay.setVisibility(View.GONE);
        emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bask_no), null, null);
        emptyTxtView.setText(getString(R.string.no_bask_history));
    }

    /**
     * The goods, shop and period ids are fixed; only page_num changes between calls.
     */
    final void requestData() {
        showProgressDialog();

        GetAppraiseListObject object = new GetAppraiseListObject();
        object.setPage_num(String.valueOf(pageNum));
        object.setGoods_id("197932");
        object.setPage_size(String.valueOf(pageCount));
        object.setSell_shop_id("100507400");
        object.setIs_wp("1");
        object.setIndiana_periods_id("1127000001677932");
        object.setShop_id("13650286");

        AppraiseRestUsage.getAppraiseListIn(REQ_ID_APPRAISE_LIST, getIdentification(), this, object);
    }

    private void initRecyclerView(){
        recyclerView = (ExRecyclerView) findViewById(R.id.bask_recyclerView);
        listAll = new ArrayList<>();
        adapter = new BaskAdapter(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A single-column staggered grid lays the posts out as a vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
        recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);

        recyclerView.setOnRefreshListener(new ExRecyclerView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                // A header pull reloads from page 1, so refreshUI replaces listAll.
                pageNum = 1;
                requestData();
            }

            @Override
            public void onFooterRefresh() {
                // A footer pull asks for the next page, which refreshUI appends.
                pageNum ++;
                requestData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.common_toplayout_left){
            finish();
        }
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        switch (requestId){
            case REQ_ID_APPRAISE_LIST:
                if(msg.getIsSuccess()){
                    ResponseGoodsComment comment = (ResponseGoodsComment) msg.getObj();
                    if(comment != null) {
                        // A failed or empty reply leaves listAll unchanged, but pageNum stays
                        // advanced. Example: pages 1 and 2 give 20 rows; page 3 is empty, so the
                        // 20 rows remain, and the next footer pull asks for page 4.
                        if(comment.getData_lists() != null && comment.getData_lists().size() > 0) {
                            if(pageNum == 1){
                                listAll.clear();
                            }
                            listAll.addAll(comment.getData_lists());
                            adapter.setListsAndRefresh(listAll);
                        }
                    }
                }
                break;
        }
        // Refresh completion, empty-state switching and dialog dismissal run for every reply,
        // successful or not.
        super.refreshUI(requestId, msg);
        recyclerView.onRefreshComplete();
        switchEmptyView();
        dismissProgressDialog();
    }

    private void switchEmptyView() {
        // Visibility follows listAll, so an empty first page shows the placeholder, while a later
        // empty page keeps the existing rows visible.
        if(listAll.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
