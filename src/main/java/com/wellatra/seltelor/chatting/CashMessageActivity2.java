package com.wellatra.seltelor.chatting;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CashMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.BaseObject;
import com.wellatra.seltelor.entities.CashMessageObject;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.GetAllMessageResult;
import com.wellatra.seltelor.holders.CashMessageHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.UIHelperUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows type "3" messages from CashMessageHolder, with pull-down refresh and pull-up paging. A
 * response body is never read here; each success rebuilds the list from the holder.
 */
public class CashMessageActivity2 extends BaseActivity {
	PullToRefreshListView listView;
	CashMessageHolder holder;
	private CashMessageAdapter adapter;
	List<CashMessageObject> list = new ArrayList<CashMessageObject>();
	int page = 1;
	boolean isOver = false;

	void init() {
		RefreshMessageOperation op = new RefreshMessageOperation();
		String msg22 = op.getAllCount();
		String msg23 = op.getTypeCount("3");
		// The back label shows the total count minus the type "3" count, e.g. "12" and "5" give
		// "(7)". Both strings must parse as integers, or Integer.parseInt throws
		// NumberFormatException.
		int count22 = Integer.parseInt(msg22) - Integer.parseInt(msg23);
		// A result of zero leaves the back label as it was.
		if (count22 != 0) {
			topLeft.setText(getResources().getString(R.string.back_btn) + "(" + count22 + ")");
		}

		if (!Util.isEmpty(msg23)) {
			cleanCounts(msg23);
		}

		topTitle.setText(getString(R.string.title_wealth_news));
		showTopLeftArrow();
		holder = CashMessageHolder.getHolder();
		adapter = new CashMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);

		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.tip_over));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.tip_over));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.tip_over));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_pull_refreshing_label));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.pull_to_refresh_pull_release_to_refresh));
		}

		listView.setOnRefreshListener(onRefreshListener);
		listView.setOnItemClickListener(onItemClickListener);
		// Fills the list from the holder's current contents before any network call finishes.
		updateAllData();
	}

	/**
	 * Asks for page 1 of type "3" with a page size equal to the type "3" count, so a single
	 * request covers them all, e.g. "5" gives page_size "5". Only the handler below zeroes the
	 * stored count.
	 */
	private void cleanCounts(String msg23) {
		page = 1;
		GetAllMessageObject messageObject = new GetAllMessageObject();
		messageObject.setShop_id(user.shop_id);
		messageObject.setPage_num(String.valueOf(page));
		messageObject.setMessage_type("3");
		messageObject.setPage_size(msg23);

		MessageRestUsage.allMessage(this, messageObject, no);
	}

	/**
	 * refresh always resets to page 1 with a page size of 10. load_more increments the page before
	 * requesting, so its first request is page 2.
	 */
	final void refresh() {
		page = 1;
		GetAllMessageObject messageObject = new GetAllMessageObject();
		messageObject.setShop_id(user.shop_id);
		messageObject.setPage_num(String.valueOf(page));
		messageObject.setMessage_type("3");
		messageObject.setPage_size("10");

		MessageRestUsage.allMessage(this, messageObject, refresh_iJsonHttpResponseHandler);
	}

	final void load_more() {
		page++;
		GetAllMessageObject messageObject = new GetAllMessageObject();
		messageObject.setShop_id(user.shop_id);
		messageObject.setPage_num(String.valueOf(page));
		messageObject.setMessage_type("3");
		messageObject.setPage_size("10");

		MessageRestUsage.allMessage(this, messageObject, load_more_iJsonHttpResponseHandler);
	}

	final void updateAllData() {
		// The list is cleared and refilled from the holder each time rather than appended to. The
		// adapter gets the same list instance back.
		List<CashMessageObject> temp = holder.list();
		if (list.size() > 0) {
			list.clear();
		}
		list.addAll(temp);
		// With three or more items the list is anchored to the bottom; with two or fewer it stays
		// anchored to the top.
		if (list.size() > 2) {
			L.d("消息数目大于 1");
			listView.getRefreshableView().setStackFromBottom(true);
		} else {
			L.d("消息数目不大于 1");
			listView.getRefreshableView().setStackFromBottom(false);
		}

		adapter.setListAndNotifyDataSetChanged(list);
	}

	@Override
	public void new_cash() {
		super.new_cash();
		refresh();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			CashMessageActivity2.this.refresh();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			CashMessageActivity2.this.load_more();
		}
	};

	/**
	 * Both outcomes call onRefreshComplete so the pull indicator stops even when the request
	 * fails.
	 */
	private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		private Dialog dialog;
		
		@Override
		public void onJsonFailure(String response) {
			UIHelperUtil.closeProgressDialog(dialog);
			listView.onRefreshComplete();
		}

		@Override
		public void onJsonSuccess(BaseObject r) {
			UIHelperUtil.closeProgressDialog(dialog);
			listView.onRefreshComplete();
			updateAllData();
		}

		@Override
		public void onJsonStart() {
			// The dialog is only assigned here, so closing it in the other callbacks depends on
			// this one running first.
			dialog = UIHelperUtil.showProgressDialog(context, "加载中...");
		}
	};

	private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		private Dialog dialog;
		
		@Override
		public void onJsonFailure(String response) {
			UIHelperUtil.closeProgressDialog(dialog);
			listView.onRefreshComplete();
		}

		@Override
		public void onJsonSuccess(BaseObject r) {
			listView.onRefreshComplete();
			updateAllData();
			UIHelperUtil.closeProgressDialog(dialog);
		}

		@Override
		public void onJsonStart() {
			dialog = UIHelperUtil.showProgressDialog(context, "加载中...");
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The pull-to-refresh list counts its header views in position, so they are subtracted
			// to index into list.
			String id2 = list.get(position - listView.getRefreshableView().getHeaderViewsCount()).getSubMsg_id();
			mIntent(CashMessageDetailActivity.class, "messageId", id2);
		}
	};

	private IJsonHttpResponseHandler no = new IJsonHttpResponseHandler() {
		private Dialog dialog;

		@Override
		protected void onJsonStart() {
			dialog = UIHelperUtil.showProgressDialog(CashMessageActivity2.this, "", false);
		}

		@Override
		public void onJsonFailure(String response) {
			UIHelperUtil.closeProgressDialog(dialog);
			UIHelperUtil.doTip(CashMessageActivity2.this, getResources().getString(R.string.net_fail));
		}

		@Override
		public void onJsonSuccess(BaseObject http_response) {
			UIHelperUtil.closeProgressDialog(dialog);

			GetAllMessageResult getAllMessageResult = (GetAllMessageResult) http_response;

			// Only code "1" resets the stored type "3" count to "0"; any other code leaves it
			// unchanged.
			if ("1".equals(getAllMessageResult.code)) {
				setCountWhithName("3", "0");
			}
		}
	};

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
	protected int getLayoutResID() {
		return R.layout.activity_chatting;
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
}
