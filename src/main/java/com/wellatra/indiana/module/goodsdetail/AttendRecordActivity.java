/*
 * Shows the participation records for one goods item as a paged list grouped under subtitle
 * headers. initUI checks the segue, builds the title bar and the list, then requestData sends page
 * pageNum. The reply arrives in refreshUI, which appends it to joinDetailListAll and has
 * handleData rebuild the whole grouped list for RecordAdapter. Pull-down (onHeaderRefresh) clears
 * the list and restarts at page 1, and pull-up (onFooterRefresh) asks for the next page. pageNum
 * and joinDetailListAll are the state shared between requests and replies.
 */
package com.wellatra.indiana.module.goodsdetail;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.GetJoinDetailRequest;
import com.wellatra.indiana.entities.JoinDetailResponse;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.RecordPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.RecordAdapter;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 夺宝参与记录
 */
public class AttendRecordActivity extends BaseActivity implements OnRefreshListener {
    ExRecyclerView recyclerView;
    RecordAdapter periodAdapter;
    /**
     * Raw records of every page loaded so far, in arrival order; handleData always regroups from
     * this full list, not from the newest page alone.
     */
    List<PictureInfo> joinDetailListAll;
    MoreDropDownView moreView;
    FrameLayout empty;
    private TextView topLeft, topTitle;
    /**
     * Task id sent with the request and matched in refreshUI to route its reply.
     */
    private final int REQ_ID_JOIN_DETAIL = 1000;
    private int pageNum = 1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_attendrecord_indiana_layout;
    }

    @Override
    public void initUI() {
        // Without a goods id there is nothing to query, so the activity closes before any view is
        // set up.
        if (segue == null || segue.getGoods_id() == null) {
            finish();
        } else {
            initTitle();
            initRecyclerView();
            requestData();
        }
    }

    private void requestData() {
        showProgressDialog();
        GetJoinDetailRequest request = new GetJoinDetailRequest();
        request.setGoodsId(segue.getGoods_id());
        // The segue's linkInfo map must hold a "shopType" entry, since toString is called on it
        // directly.
        request.setShopType(segue.getLinkInfo().get("shopType").toString());
        request.setFindType(0);
        request.setPage(pageNum);
        // Page size 10 matches the size check in refreshUI, where a page shorter than 10 marks the
        // end of the list.
        request.setPage_size("10");
        RecordPageRestUsage.getJoinDetailRequest(this, REQ_ID_JOIN_DETAIL, getIdentification(), request);
    }

    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back),
                null, null, null);
        topLeft.setCompoundDrawablePadding(5);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);

        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);

        topTitle.setText(getString(R.string.attend_record));
        moreView.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView(){
        joinDetailListAll = new ArrayList<>();
        periodAdapter = new RecordAdapter(this);

        empty = (FrameLayout) findViewById(R.id.activity_attend_empty);
        recyclerView = (ExRecyclerView) findViewById(R.id.attend_record_recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(periodAdapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
        recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }

    @Override
    public void refreshUI(int taskid, MSG msg) {
        switch (taskid) {
            case REQ_ID_JOIN_DETAIL:
                if (msg.getIsSuccess()) {
                    List<PictureInfo> newList = ((JoinDetailResponse) msg.getObj()).getJoinDetailListAll();
                    if (null != newList) {
                        // Example: a page of 7 records calls onLoadNoMoreComplete, so the footer
                        // stops offering more; a full page of 10 only ends the refresh and allows
                        // another onFooterRefresh.
                        if (newList.size() < 10) {
                            recyclerView.onLoadNoMoreComplete();
                        } else {
                            recyclerView.onRefreshComplete();
                        }
                        joinDetailListAll.addAll(newList);
                        handleData(joinDetailListAll);
                    }
                } else {
                    // On failure the refresh indicator stops and pageNum drops back from any
                    // increment already made by onFooterRefresh.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    recyclerView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
        // These steps run for every task id and for failures too, so the empty view and the
        // progress dialog are updated whatever the outcome.
        super.refreshUI(taskid, msg);
        switchEmptyView();
        dismissProgressDialog();
    }

    private void switchEmptyView() {
        if (joinDetailListAll.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeaderRefresh() {
        pageNum = 1;
        // Clearing before the request means the first page's reply is not appended to old rows.
        joinDetailListAll.clear();
        requestData();
    }

    @Override
    public void onFooterRefresh() {
        pageNum++;
        requestData();
    }

    /**
     * Builds the adapter's mixed list: a String header for each distinct first word of a subtitle,
     * placed just before the first record that has it, then the records themselves. Example:
     * subtitles "A 1", "A 2", "B 3" give ["A", r1, r2, "B", r3]; with "A 1", "B 2", "A 3" the
     * third record follows r2 with no new header, since "A" was already seen.
     */
    private void handleData(List<PictureInfo> joinDetailListAll) {
        List<Object> tempList = new ArrayList<>();
        Map<String, Integer> checkedMap = new HashMap<>();
        for (PictureInfo pictureInfo : joinDetailListAll) {
            // 非空校验
            if (null == pictureInfo) {
                continue;
            }
            // The header key is the text before the first space, or the whole subtitle if it has
            // no space.
            String title = pictureInfo.getSubtitle().split(" ")[0];

            if (checkedMap.get(title) == null) {
                tempList.add(title);
                checkedMap.put(title, 1);
            }
            tempList.add(pictureInfo);
        }
        periodAdapter.setLists(tempList);
    }
}
