/*
 * Shows a pull-to-refresh list of messages from the shared MessageHolder, one page at a time, in
 * the same layout as the college message screen. initUI finds the views and calls init, which sets
 * the title, creates the adapter, registers the listener and loads page 1. A pull-down runs
 * refresh to go back to page 1, and a pull-up runs load_more for the next page. These methods
 * share the page counter, the isOver flag and the one list given to VShopMessageAdapter.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.VShopMessageItemOperation;
import com.wellatra.seltelor.database.operation.VShopMessageOperation;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.holders.MessageHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsMessageLocalActivity1 extends BaseActivity {
	
	PullToRefreshListView listView;
	private VShopMessageAdapter adapter;
	private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();
	
	private VShopMessageOperation vShopMessageOperation;
	private VShopMessageItemOperation vShopMessageItemOperation;
	private MessageHolder holder;
	/**
	 * Page passed to holder.listPage: 1 after refresh, then one higher after each load_more.
	 */
	int page = 1;
	/**
	 * Becomes true when load_more gets no items, and false again on refresh.
	 */
	private boolean isOver = false;
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_college_message;
	}
	
	void init() {
		topTitle.setText(getString(R.string.message_tolla));
		showTopLeftArrow();
		holder = MessageHolder.getHolder();
		vShopMessageOperation = new VShopMessageOperation();
		vShopMessageItemOperation = new VShopMessageItemOperation();
		adapter = new VShopMessageAdapter(this);
		listView.setAdapter(adapter);
		// Enables both pull directions, so both onPullUpToRefresh and onPullDownToRefresh are
		// reached.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(onRefreshListener);
		// isOver is still false when init runs from initUI, so the pull-to-refresh labels are the
		// ones set.
		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.nomore));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.nomore));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.nomore));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.pull_to_refresh));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshing));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.release_to_refresh));
		}
		
		refresh();
	}
	
	final void refresh() {
		// Stops the refresh indicator before the synchronous page read below.
		listView.onRefreshComplete();
		page = 1;
		if (list.size() > 0) {
			list.clear();
		}
		// Replaces the list with page 1 and clears isOver, so load_more can count pages from 1
		// again.
		list.addAll(holder.listPage(page));
		isOver = false;
		adapter.setListAndNotifyDataSetChanged(list);
	}
	
	final void load_more() {
		listView.onRefreshComplete();
		page += 1;
		// The list is emptied first, so each pull-up shows only the page just read, not the pages
		// before it.
		if (list.size() > 0) {
			list.clear();
		}
		list.addAll(holder.listPage(page));
		// An empty page, such as listPage(2) returning nothing, sets isOver and leaves the adapter
		// with no rows.
		if (list.size() < 1) {
			isOver = true;
		}
		adapter.setListAndNotifyDataSetChanged(list);
	}
	
	/**
	 * Created at construction, before init registers it on the list view.
	 */
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			L.d("========== load_more");
			load_more();
		}
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			L.d("========== refresh");
			refresh();
			
		}
	};
	
	
	@Override
	public void initUI() {
		topLeft = (TextView) findViewById(R.id.topleft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		
		topLeft.setOnClickListener(this);
		// Called last, because init needs topTitle and listView to be already found.
		init();
	}
	
	@Override public void onClick(View v) {
		// Base click handling comes first; the top-left view then finishes the activity.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topleft:
			finish();
			break;
		}
	}
}
