/*
 * Shows a paged order list in a pull-to-refresh list view with an empty-state panel. initUI reads
 * the status and activeType arguments, builds the empty panel, then sets up the list, which starts
 * a top refresh at once. A pull-down sets pageNum to 1 and a pull-up keeps it; both store the task
 * id returned by requestOrderList. refreshUI handles only that task: it replaces rows on a
 * pull-down, appends them otherwise, advances pageNum on success and then switches between list
 * and empty panel.
 */
package com.wellatra.indiana.ordermanager.base;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

public abstract class BaseOrderListFragment extends BaseFragment {
	protected static final String EXTRA_STATUS_KEY = "status";
	protected static final String EXTRA_ACTIVE_TYPE_KEY = "activeType";
	protected int orderState;
	protected int activeType;
	protected PullToRefreshListView orderListView;
	private View mRootView;
	protected View emptyRelay;
	protected abstract BaseOrderListAdapter getAdapter();
	protected abstract String getEmptyViewTipTxt();
	protected abstract String getEmptyViewBtnTxt();
	protected abstract int getEmptyViewIconResId();
	protected abstract int requestOrderList();
	/**
	 * Id of the latest order request; refreshUI ignores responses carrying any other id.
	 */
	int requestOrderListTaskId;
	/**
	 * May return null; the rows then stay as they are, but pageNum still advances because the
	 * response succeeded.
	 */
	protected abstract List<OrderInfo> getResponseOrderList(MSG msg);
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mRootView = inflater.inflate(
				R.layout.fragment_base_order_list, container, false);
		return this.mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI();
	}
	
	@Override
	public void initUI() {
		if (getArguments() != null) {
			// A missing key makes getInt return 0.
			this.orderState = getArguments().getInt(EXTRA_STATUS_KEY);
			this.activeType = getArguments().getInt(EXTRA_ACTIVE_TYPE_KEY);
		}
		this.orderListView = (PullToRefreshListView) this.mRootView.findViewById(R.id.orderListView);
		this.emptyRelay = mRootView.findViewById(R.id.emptyRelay);
		initEmptyView();
		initListView();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == requestOrderListTaskId) {
			if (msg.getIsSuccess()) {
				List<OrderInfo> orderItemInfos = getResponseOrderList(msg);
				if (null != orderItemInfos) {
					// The list view's adapter is a HeaderViewListAdapter wrapping the one from
					// getAdapter; this cast relies on that wrapping and on the wrapped adapter
					// being a CustomBaseAdapter.
					CustomBaseAdapter adapter = ((CustomBaseAdapter) ((HeaderViewListAdapter) orderListView
							.getRefreshableView().getAdapter()).getWrappedAdapter());
					if (this.orderListView.isPullDownToRefresh()) {// 刷新要清楚数据
						adapter.getDataList().clear();
					}
					adapter.getDataList().addAll(orderItemInfos);
					adapter.notifyDataSetChanged();
				}
				this.pageNum++;
			}
			orderListView.onRefreshComplete();
			switchEmptyView();
		}
	}

	private void initListView() {
		// Transparent selector, cache hint and divider remove the default list styling.
		this.orderListView.getRefreshableView().setSelector(new ColorDrawable(0));
		this.orderListView.getRefreshableView().setCacheColorHint(0);
		this.orderListView.getRefreshableView().setDivider(new ColorDrawable(0));
		this.orderListView.setMode(Mode.BOTH);
		this.orderListView.setAdapter(getAdapter());
		this.orderListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down always restarts at page 1; there is no start-page hook here.
				pageNum = 1;
				requestOrderListTaskId = requestOrderList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNum already names the next page: it advances after each successful response.
				requestOrderListTaskId = requestOrderList();
			}
		});
		// Starts the first load through onPullDownToRefresh.
		this.orderListView.setTopRefreshing();
	}
	
	//====================================初始化空视图===================================
	private void initEmptyView() {
		// Stays hidden until switchEmptyView runs after the first response.
		this.emptyRelay.setVisibility(View.GONE);
		TextView emptyTxtView = (TextView) this.emptyRelay.findViewById(R.id.emptyTxtView);
		Drawable drawable = null;
		try {
			// A missing icon is only logged; the panel then shows its text without an icon and is
			// still displayed when the list is empty.
			drawable = getResources().getDrawable(getEmptyViewIconResId());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		emptyTxtView.setText(getEmptyViewTipTxt());
		Button emptyBtn = (Button) this.emptyRelay.findViewById(R.id.emptyBtn);
		if (Util.isEmpty(getEmptyViewBtnTxt())) {
			emptyBtn.setVisibility(View.GONE);
		}else {
			emptyBtn.setVisibility(View.VISIBLE);
			emptyBtn.setText(getEmptyViewBtnTxt());
			emptyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					emptyBtnClick();
				}
			});
		}
	}
	public void switchEmptyView() {
		ListAdapter adapter = ((HeaderViewListAdapter) orderListView
				.getRefreshableView().getAdapter()).getWrappedAdapter();
		// Counts only the wrapped adapter's rows, so header and footer views do not count as data.
		if (adapter.getCount() == 0) {
			this.emptyRelay.setVisibility(View.VISIBLE);
			this.orderListView.setVisibility(View.GONE);
		} else {
			this.emptyRelay.setVisibility(View.GONE);
			this.orderListView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Default does nothing; subclasses override it to react to the empty-panel button.
	 */
	protected void emptyBtnClick() {};
}
