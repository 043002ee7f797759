/*
 * Shows the user's winning records in a paged list with an empty-state view. initUI sets up the
 * title, the list and the empty view, then requests page 1. Header refresh resets pageNum to 1 and
 * footer refresh advances it, and both call requestData, which shows a progress dialog and asks
 * for pageCount rows. refreshUI replaces the accumulated rows on page 1 or appends them otherwise,
 * then switches between list and empty view and closes the dialog. A RESULT_OK from any activity
 * started here reloads from page 1.
 */
package com.wellatra.indiana.module.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.GetDBPrizeRecordRequest;
import com.wellatra.indiana.entities.GetDBPrizeRecordResponse;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.RecordPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.WinHistoryAdapter;
import com.wellatra.indiana.module.adapter.viewholder.DividerLinearItemDecoration;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WinHistoryActivity extends BaseActivity {
	public static final int CODE_REQUST_START_ACTIVITY = 102;
	private TextView topLeft;
	private TextView topTitle;
	MoreDropDownView moreView;
	WinHistoryAdapter winAdapter;
	View emptyView;
	/**
	 * Holds every row loaded so far across pages; the adapter is handed this list after each page.
	 */
	List<GetDBRecord> listAll;
	ExRecyclerView recyclerView;

	public static void startActivity(Activity context) {
		Intent intent = new Intent(context, WinHistoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK triggers the reload; the request code is not checked.
		if (resultCode == Activity.RESULT_OK) {
			pageNum = 1;
			requestData();
		}
	}

	@Override
	public void initUI() {
		initTitle();
		initRecyclerView();
		initEmptyView();
		// listAll is created in initRecyclerView before this request, because refreshUI and
		// switchEmptyView read it.
		requestData();
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_winhistory_layout_indiana;
	}

	private void initTitle() {
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topLeft.setOnClickListener(this);
		Drawable drawable = getResources().getDrawable(R.drawable.btn_black_back);
		topLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		topLeft.setCompoundDrawablePadding(5);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topTitle.setText(getString(R.string.win_history));
		moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		moreView.setVisibility(View.VISIBLE);
	}

	private void initEmptyView() {
		emptyView = findViewById(R.id.activity_win_empty);
		TextView noRecordView = (TextView) emptyView.findViewById(R.id.emptyTxtView);
		LinearLayout btnViews = (LinearLayout) emptyView.findViewById(R.id.emptyBtnLinLay);
		btnViews.setVisibility(View.GONE);
		noRecordView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.win_history_no), null, null);
		noRecordView.setText(getString(R.string.no_win_history));
	}

	final void requestData() {
		// The dialog is closed at the end of refreshUI, after each reply whatever its request id.
		showProgressDialog();
		GetDBPrizeRecordRequest request = new GetDBPrizeRecordRequest();
		request.setWid(GlobalHolder.getHolder().getUser().wid);
		request.setPage(pageNum);
		request.setPageCount(pageCount);
		RecordPageRestUsage.getDBPrizeRecordRequest(this, REQ_ID_WIN_HISTORY, getIdentification(), request);
	}

	private void initRecyclerView() {
		recyclerView = (ExRecyclerView) findViewById(R.id.win_history_recyclerView);
		listAll = new ArrayList<>();
		winAdapter = new WinHistoryAdapter(this);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerLinearItemDecoration(this, R.color.grey34, Util.dpToPx(getResources(), 8), 1));
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1
				, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(winAdapter);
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
	public void refreshUI(int reqId, MSG msg) {
		switch (reqId) {
			case REQ_ID_WIN_HISTORY:
				if (msg.getIsSuccess()) {
					GetDBPrizeRecordResponse response = (GetDBPrizeRecordResponse) msg.getObj();
					List<GetDBRecord> list = response.getGetDBPrizeRecordList();
					if (list != null) {

						// Page 1 clears the old rows so a refresh replaces the list instead of
						// duplicating it.
						if (pageNum == 1) {
							listAll.clear();
						}
						// A short page ends loading: 7 rows against a page size of 10 stop the
						// footer, while 10 rows allow another request.
						if (list.size() < pageCount) {
							recyclerView.onLoadNoMoreComplete();
						} else {
							recyclerView.onRefreshComplete();
						}
						listAll.addAll(list);
						winAdapter.setListsAndRefresh(listAll);
					}
				} else {
					// A failed request stops the indicator and keeps the rows already loaded.
					recyclerView.onRefreshComplete();
				}

				break;
			default:
				break;
		}

		// The base class handles the reply first, then the empty state is updated and the progress
		// dialog closed.
		super.refreshUI(reqId, msg);
		switchEmptyView();
		dismissProgressDialog();
	}

	private void switchEmptyView() {
		// The empty view also shows when the first load fails, since listAll is still empty then.
		if (listAll.size() == 0) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	private final int REQ_ID_WIN_HISTORY = 1000;
	int pageNum = 1;
	/**
	 * Serves as both the page size sent to the server and the threshold that marks the last page.
	 */
	private final int pageCount = 10;
}
