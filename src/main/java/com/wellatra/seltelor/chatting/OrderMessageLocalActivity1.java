/*
 * Shows order messages from the local holder in a pull-to-refresh list, one page at a time. initUI
 * finds the views and calls init, which creates the helpers and adapter, sets the labels and loads
 * page 1. Pulling down reloads page 1. Pulling up moves to the next page and replaces the list
 * contents with that page instead of appending.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.OrderMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.OrderMessageContentOperation;
import com.wellatra.seltelor.database.operation.OrderMessageOperation;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.holders.OrderMessageHolder;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageLocalActivity1 extends BaseActivity {

	private OrderMessageOperation OrderMessageOperation;

	PullToRefreshListView listView;

	// 获取本地消息类
	private OrderMessageHolder holder;

	private List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();

	private OrderMessageAdapter adapter;

	/**
	 * Routes pull-down to refresh and pull-up to load_more.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new onRefreshListener();

	private OrderMessageContentOperation orderMessageItemOperation;
	/**
	 * Current page number passed to the holder; refresh sets it to 1 and load_more adds 1.
	 */
	int page = 1;
	/**
	 * Set when load_more gets an empty page and reset by refresh; the labels are chosen once in
	 * init from its value at that time.
	 */
	private boolean isOver = false;

	void init() {
		topTitle.setText(getString(R.string.order_message));
		showTopLeftArrow();

		holder = OrderMessageHolder.getHolder();
		OrderMessageOperation = new OrderMessageOperation();
		orderMessageItemOperation = new OrderMessageContentOperation();
		adapter = new OrderMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(onRefreshListener);
		// init runs before any load, so isOver is false here and the else labels apply.
		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.refreshover));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshover));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.refreshover));

		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.refreshup));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshing));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.refreshdown));
		}
		refresh();
	}

	class onRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉（向下）刷新
			refresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉（向上）刷新
			load_more();
		}

	}

	void refresh() {
		// The refresh indicator is ended first, since the load below is synchronous.
		listView.onRefreshComplete();
		page = 1;
		if (list.size() > 0) {
			list.clear();
		}
		list.addAll(holder.listPage(page));
		isOver = false;
		adapter.setListAndNotifyDataSetChanged(list);
	}

	void load_more() {
		listView.onRefreshComplete();
		page += 1;

		if (list.size() > 0) {
			list.clear();
		}
		// Example: on page 3 the list holds only the rows of page 3, not those of pages 1 to 3.
		list.addAll(holder.listPage(page));
		// An empty page sets isOver, but page stays advanced, so the next pull-up asks for the
		// page after it.
		if (list.size() < 1) {
			isOver = true;
		}
		adapter.setListAndNotifyDataSetChanged(list);
	}

	@Override
	public void initUI() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		topLeft = (TextView) findViewById(R.id.top_left);
		topTitle = (TextView) findViewById(R.id.top_center);
		topRight = (TextView) findViewById(R.id.top_right);

		// init runs before the back listener is attached and needs the listView and topTitle found
		// above.
		init();
		topLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_new_message_content_list;
	}

}
