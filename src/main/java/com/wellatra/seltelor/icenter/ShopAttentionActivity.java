/*
 * Shows the user's saved shops in a pull-to-refresh list that loads 50 per page, lets a row be
 * swiped to cancel its saving, and keeps a keyword search history. A pull from the top resets
 * pageNum to 1 and clears mList, a pull from the bottom increments pageNum, and both call
 * getShopAttention. Replies arrive in refreshUI, which appends to mList and switches between the
 * list and the empty layout. A swipe-menu delete stores the row in deletePosition before
 * cancelShopAttention reads it, and refreshUI resets it to -1. Search submissions go through
 * doSearch to setHistory, which stores keywords most recent first.
 */
package com.wellatra.seltelor.icenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SearchHistoryAdapter;
import com.wellatra.seltelor.adapters.ShopAttentionAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.HistorySimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.CollectShopCancel;
import com.wellatra.seltelor.entities.Model.CollectShopParam;
import com.wellatra.seltelor.entities.Model.ShopAttentionList;
import com.wellatra.seltelor.entities.resp.CollectShopListResp;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 
 * 商户信息_我的店铺收藏页面
 * 
 */
public class ShopAttentionActivity extends BaseActivity
{

	/**
	 * Request ids that let refreshUI tell a page reply from a cancel reply.
	 */
	private final int REQ_ID_SHOP_ATTENTION = 1001;
	private final int REQ_ID_SHOP_ATTENTION_CANCEL = 1002;
	private MoreDropDownView moreView = null;
	private ShopAttentionAdapter adapter = null;
	private PullToRefreshSwipeMenuListView listView = null;
	/**
	 * Holds every loaded page. A top pull clears it and each successful list reply appends, so
	 * after pages 1 and 2 it holds up to 100 entries.
	 */
	ArrayList<ShopAttentionList> mList = new ArrayList<ShopAttentionList>();
	/**
	 * 1-based page number sent with the list request. It starts at 1 and changes only in the
	 * refresh listener.
	 */
	int pageNum = 1; // 查询第几页的产品
	private final int PAGE_SIZE = 50; // 每页显示多少条产品
	/**
	 * Index into mList of the row being cancelled, or -1 when there is none. The swipe menu sets
	 * it and the cancel reply clears it.
	 */
	int deletePosition = -1;
	private LinearLayout layout_empty = null;
	private RelativeLayout searchRelay;
	TextView cancelBtn;
	private ClearEditTextView editTextView;
	private View coverView;
	private ListView list_history;
	private ArrayList<String> mHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shop_attention);
		initViews();
		// The caller sees a cancelled result unless a later call sets another one.
		this.setResult(RESULT_CANCELED);
	} 

	@Override
	protected void onResume()
	{
		super.onResume();
		// Puts the list into its top-refreshing state on every resume. When this reaches the
		// refresh listener as PULL_FROM_START, the list reloads from page 1.
		listView.setTopRefreshing();
	}

	/**
	 * 
	 * 初始化view
	 */
	private void initViews()
	{
		initTitle();
		initSearchLayout();
		initListView();
		initEmpty();
	}

	/**
	 * 
	 * 加载标题
	 */
	private void initTitle()
	{
		moreView = (MoreDropDownView) this.findViewById(R.id.more);
	}
	
	private void initSearchLayout(){
		searchRelay = (RelativeLayout) findViewById(R.id.search_relay);
		editTextView = (ClearEditTextView) findViewById(R.id.search_content_edit);
		cancelBtn = (TextView) findViewById(R.id.cancle_txt);
		coverView = findViewById(R.id.mask_cover);
		list_history = (ListView) this.findViewById(R.id.activity_search_history_listView);
		// The edit box reports keyboard searches and switch on/off events. Switching changes
		// cancelBtn's label, and onClick reads that label to choose between closing the panel and
		// searching.
		editTextView.setSearchActionListener(new ClearEditTextView.SearchListener() {
			@Override
			public void onSearch(String content) {
				doSearch(content);
			}

			@Override
			public void onSwitchOn() {
				cancelBtn.setText(R.string.search);
			}

			@Override
			public void onSwitchOff() {
				cancelBtn.setText(R.string.cancel);
			}
		});

		cancelBtn.setOnClickListener(this);
		// Loads the saved history now, so the first opening of the search panel can choose between
		// the history list and the mask cover.
		mHistory = HistorySimpleDB.getHistoryShopAttentionSearch(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Opens the search panel. With no saved history the mask cover is shown instead of the
		// history list.
		if (id == R.id.lefthomebtn) {
			searchRelay.setVisibility(View.VISIBLE);
			editTextView.requestFocus();

			if (mHistory == null || mHistory.isEmpty()) {
				coverView.setVisibility(View.VISIBLE);
				list_history.setVisibility(View.GONE);
			} else {
				list_history.setVisibility(View.VISIBLE);
				coverView.setVisibility(View.GONE);
			}
		}else if (id == R.id.cancle_txt) {
			// Compares the button's current label with a fixed literal. A match closes the panel
			// and hides both overlays; any other label searches with the edit box text.
			if ("\u53d6\u6d88".equals(cancelBtn.getText().toString()))
			{
				searchRelay.setVisibility(View.GONE);
				list_history.setVisibility(View.GONE);
				coverView.setVisibility(View.GONE);
			}
			else
			{
				String keywords = editTextView.getText().toString();
				doSearch(keywords);
			}
		}
	}
	
	private void doSearch(String keywords) {
		// Records the keywords through setHistory.
		setHistory(keywords);
	}

	/**
	 * 保存历史记录。
	 */
	private void setHistory(String keywords) {
		// Re-reads the stored list, removes any equal entry and puts the keywords first, so a
		// repeat moves to the front instead of appearing twice: [a, b] with b gives [b, a]. Empty
		// keywords are stored like any other.
		mHistory = HistorySimpleDB.getHistoryShopAttentionSearch(this);
		mHistory.remove(keywords);
		mHistory.add(0, keywords);
		HistorySimpleDB.setHistoryShopAttentionSearch(this, mHistory);
	}

	@SuppressWarnings("deprecation")
	final void initHistoryListView() {
		mHistory = HistorySimpleDB.getHistoryShopAttentionSearch(this);
		// Appends one trailing row: an empty string when nothing is stored, otherwise the
		// clear-history label. After this call mHistory is never empty, so onClick takes the
		// history-list branch.
		if (mHistory.size() == 0) {
			mHistory.add("");
		} else {
			mHistory.add(getResources().getString(R.string.clear_search_history));
		}
		SearchHistoryAdapter adapter = new SearchHistoryAdapter(this);
		adapter.setList(mHistory);
		list_history.setAdapter(adapter);
	}

	/**
	 * 
	 * 加载listView
	 */
	private void initListView()
	{
		adapter = new ShopAttentionAdapter(this);
		listView = (PullToRefreshSwipeMenuListView) this.findViewById(R.id.pulllist);
		listView.setAdapter(adapter);
		// Mode.BOTH allows pulling from both ends, which the listener below maps to a reload and a
		// load-more.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
				// A top pull restarts at page 1 and clears mList, so the reply replaces the list.
				// A bottom pull asks for the next page, e.g. 2 becomes 3, and that reply is
				// appended.
				if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
					pageNum = 1;
					mList.clear();
				}else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
					pageNum++;
				}
				getShopAttention();
			}
		});

		// 设置滑动菜单
		listView.getRefreshableView().setEnableSwipeMenu(true);
		// 设置创建菜单
		listView.getRefreshableView().setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu, int position) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(253, 123, 123)));
				// Converts 90 dp to pixels, e.g. a density of 2.0 gives 180 px.
				deleteItem.setWidth((int) (90.0f * getResources().getDisplayMetrics().density));
				deleteItem.setTitle(R.string.delete);
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		});
		//设置删除
		listView.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// The swipe position is one ahead of mList, so row position 3 cancels mList
					// index 2.
					deletePosition = position -1;
					cancelShopAttention();
					break;
				}
				return false;
			}
		});
	}

	private void initEmpty(){
		layout_empty = (LinearLayout) this.findViewById(R.id.empty_shop_attention);
		//文本栏状态的设置
		layout_empty.setVisibility(View.GONE);
		TextView emptyMsg = (TextView) this.findViewById(R.id.empty_msg);
		emptyMsg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens NearbyShopActivity by name and closes this screen.
				Util.startActivity(ShopAttentionActivity.this, "NearbyShopActivity", null, -1);
				finish();
			}
		});
	}

	/**
	 * 
	 * 查询店铺收藏
	 */
	final void getShopAttention()
	{
		// Sends the current pageNum and PAGE_SIZE. The reply comes back to refreshUI under
		// REQ_ID_SHOP_ATTENTION.
		CollectRestUsage.shopList(REQ_ID_SHOP_ATTENTION, this.getIdentification(), this, pageNum, PAGE_SIZE);
	}

	/**
	 * 
	 * 取消店铺收藏
	 */
	final void cancelShopAttention()
	{
		// Shows a progress dialog that refreshUI dismisses. Then it sends a one-element delete
		// list holding the shop id, with the getAid value as supplier id, of mList at
		// deletePosition.
		showProgressDialog();
		CollectShopCancel shop_param = new CollectShopCancel();
		ArrayList<CollectShopParam> list = new ArrayList<CollectShopParam>();
		CollectShopParam collectparam = new CollectShopParam();
		collectparam.setShop_id(mList.get(deletePosition).getShop_id());
		collectparam.setSupplier_id(mList.get(deletePosition).getAid());
		list.add(collectparam);
		shop_param.setDel_data(list);
		CollectRestUsage.cancelShopAttention(REQ_ID_SHOP_ATTENTION_CANCEL, this.getIdentification(), this, shop_param);
	}

	/**
	 * 
	 * 接收handler消息，更新UI
	 */

	@Override
	public void refreshUI(int requestId, MSG msg)
	{
		super.refreshUI(requestId, msg);
		// The dialog is dismissed and the pull state ended for every reply, whichever request it
		// answers.
		dismissProgressDialog();
		listView.onRefreshComplete();
		if (requestId == REQ_ID_SHOP_ATTENTION)
		{// 店铺收藏
			if (msg.getIsSuccess())
			{
				CollectShopListResp listResp = (CollectShopListResp) msg.getObj();
				if (listResp != null && mList != null)
				{
					// Appends the page to mList. A failed or null reply leaves mList as it is.
					mList.addAll(listResp.getDatalist());
				}
			}

		}
		else if (requestId == REQ_ID_SHOP_ATTENTION_CANCEL)
		{// 取消店铺收藏
			if (msg.getIsSuccess())
			{
				if (deletePosition >= 0)
				{
				}
			}
			// Reset whatever the outcome, so a later reply never sees the old row index.
			deletePosition = -1;
		}
		// The adapter receives mList only when mList has entries. Otherwise the list view is
		// hidden behind the empty layout and the adapter is left unchanged.
		if (mList != null && mList.size() > 0)
		{
			layout_empty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setListAndNotifyDataSetChanged(mList);
		}
		else
		{
			layout_empty.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

}
