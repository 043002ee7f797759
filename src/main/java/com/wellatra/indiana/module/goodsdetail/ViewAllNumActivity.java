/*
 * Lists all lucky codes recorded in one period for the id taken from segue.getAid(), page by page,
 * with a summary line above the list. initUI requires the period id and the aid; requestData sends
 * page pageNum with pageCount rows. refreshUI replaces listAll on page 1 or appends to it on later
 * pages, then hands the whole list to AllNumAdapter. The anonymous refresh listener resets or
 * advances pageNum, so pageNum and listAll are the state shared between requests and replies.
 */
package com.wellatra.indiana.module.goodsdetail;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.DbNumRecordList;
import com.wellatra.indiana.entities.GetDBNumRequest;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.PeriodsResponse;
import com.wellatra.indiana.httpclient.RecordPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.AllNumAdapter;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与本期全部幸运码
 */
public class ViewAllNumActivity extends BaseActivity {

    ExRecyclerView recyclerView;
    AllNumAdapter allAdapter;
    TextView attendNum;
    List<DbNumRecordList> listAll;
    MoreDropDownView moreView;
    /**
     * Page last requested; at 1 a successful reply replaces listAll instead of extending it.
     */
    int pageNum = 1;
    private TextView topLeft, topTitle;
    private final int REQ_ID_VIEW_ALLNUM = 1000;
    /**
     * Sent as the page size and used in refreshUI to spot the last page.
     */
    private final int pageCount = 10;

    @Override
    public void initUI() {
        if (segue == null || segue.getPid() == null || segue.getAid() == null) {
            finish();
        } else {
            initTitle();
            initRecyclerView();
            requestData();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_allnum_indiana_layout;
    }

    final void requestData() {
        GetDBNumRequest request = new GetDBNumRequest();
        // The segue's aid is sent as the request's wid.
        request.setWid(segue.getAid());
        // getDBNumType is optional, but linkInfo itself must be non-null. The value must be a
        // Double, e.g. 2.0 becomes 2; any other type throws ClassCastException, which is caught
        // and printed, leaving the type unset.
        if (segue.getLinkInfo().get("getDBNumType") != null) {
            try {
                request.setGetDBNumType(((Double) segue.getLinkInfo().get("getDBNumType")).intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        request.setPeriodsId(segue.getPid());
        request.setPage(pageNum);
        request.setPageCount(pageCount);
        RecordPageRestUsage.getDBNumRequest(this, REQ_ID_VIEW_ALLNUM, getIdentification(), request);
        // The dialog is shown after the request call returns; refreshUI dismisses it once the
        // reply arrives.
        showProgressDialog();
    }

    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back),
                null, null, null);
        topLeft.setCompoundDrawablePadding(5);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topTitle.setText(getString(R.string.period_num));
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        moreView.setVisibility(View.VISIBLE);
        attendNum = (TextView) findViewById(R.id.tv_allnum_attend);
    }

    private void initRecyclerView(){
        listAll = new ArrayList<>();
        allAdapter = new AllNumAdapter(this);
        recyclerView = (ExRecyclerView) findViewById(R.id.view_allnum_recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(allAdapter);
        recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
        recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
        recyclerView.setOnRefreshListener(new ExRecyclerView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                pageNum = 1;
                requestData();
            }

            @Override
            public void onFooterRefresh() {
                // Only pageNum moves here; the new rows are appended in refreshUI because pageNum
                // is then above 1.
                pageNum++;
                requestData();
            }
        });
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
            case REQ_ID_VIEW_ALLNUM:
                if (msg.getIsSuccess()) {
                    List<DbNumRecordList> newList = ((PeriodsResponse) msg.getObj()).getDbNumRecordList();
                    PictureInfo picInfo = ((PeriodsResponse) msg.getObj()).getDesc();
                    // The summary title is HTML and is rendered with Html.fromHtml; it changes
                    // only when the reply carries a desc.
                    if(picInfo != null) {
                        attendNum.setText(Html.fromHtml(picInfo.getTitle()));
                    }
                    if (null != newList) {
                        if (pageNum == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(newList);
                        // Example: with pageCount 10, a reply of 4 rows ends loading with
                        // onLoadNoMoreComplete, while a full 10 rows allows another footer
                        // refresh.
                        if (newList.size() < pageCount) {
                            recyclerView.onLoadNoMoreComplete();
                        } else {
                            recyclerView.onRefreshComplete();
                        }
                        allAdapter.setListsAndRefresh(listAll);
                    }
                } else {
                    // On failure only the refresh indicator stops; listAll and pageNum keep their
                    // values.
                    recyclerView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
        super.refreshUI(taskid, msg);
        switchEmptyView();
        dismissProgressDialog();
    }

    private void switchEmptyView() {
        // There is no separate empty view here: with no rows both the list and the summary line
        // are hidden.
        if (listAll.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            attendNum.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            attendNum.setVisibility(View.VISIBLE);
        }
    }
}
