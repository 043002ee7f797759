package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.VShopMessageItemOperation;
import com.wellatra.seltelor.database.operation.VShopMessageOperation;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.holders.MessageHolder;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through local MessageHolder data with no network request, so every pull finishes at once.
 */
public class CashMessageLocalActivity1 extends BaseActivity {
	PullToRefreshListView listView;
	private MessageHolder holder;
	private VShopMessageAdapter adapter;
	private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();
	int page = 1;
	private boolean isOver = false;
	private VShopMessageOperation vShopMessageOperation;
	private VShopMessageItemOperation vShopMessageItemOperation;

	void init() {
		topTitle.setText(getString(R.string.title_goods_store));
		showTopLeftArrow();
		holder = MessageHolder.getHolder();
		vShopMessageOperation = new VShopMessageOperation();
		vShopMessageItemOperation = new VShopMessageItemOperation();
		adapter = new VShopMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		listView.setOnRefreshListener(onRefreshListener);
		
		// isOver is still false on the first init, so the normal pull labels are set.
		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.tip_over));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.tip_over));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.tip_over));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_pull_refreshing_label));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.pull_to_refresh_pull_release_to_refresh));
		}
		refresh();
	}

	/**
	 * onRefreshComplete is called first because the data below loads synchronously from the
	 * holder.
	 */
	final void refresh() {
		listView.onRefreshComplete();
		page = 1;
		// Each call replaces the list with one page, so only the current page is shown and earlier
		// pages are not kept.
		if (list.size() > 0)
			list.clear();
		list.addAll(holder.listPage(page));
		// Going back to page 1 clears the end-of-data flag.
		isOver = false;
		adapter.setListAndNotifyDataSetChanged(list);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			CashMessageLocalActivity1.this.refresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			CashMessageLocalActivity1.this.load_more();
		}
	};

	final void load_more() {
		listView.onRefreshComplete();
		page++;
		if (list.size() > 0)
			list.clear();
		list.addAll(holder.listPage(page));
		// An empty page sets isOver. page stays incremented, so the next pull-up asks for the page
		// after it.
		if (list.size() < 1)
			isOver = true;
		adapter.setListAndNotifyDataSetChanged(list);
	}

	@Override
	public void initUI() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		topLeft = (TextView) findViewById(R.id.topLeft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		topLeft.setOnClickListener(this);

		init();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topLeft:
			finish();
			break;
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_chatting;
	}
}
