package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.OrderMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.holders.OrderMessageHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店聊天消息
 * */
public class OrderMessageActivity2 extends BaseActivity implements PushSDKManager.IPushCalback {

	OrderMessageHolder holder;
	
	List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();
	
	PullToRefreshListView listView;
	
	private OrderMessageAdapter adapter;
	
	int page = 1;
	
	boolean isOver = false;
	
	/**
	 * Requests page 1 of type "1" with the page size set to the unread count of that type, so one
	 * call covers every unread message. It also resets page to 1, which later load_more calls
	 * build on.
	 */
	private void cleanCounts(String count) {
		page = 1;
		GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
		getAllMessageObject.setShop_id(user.shop_id);
		getAllMessageObject.setPage_num(String.valueOf(page));
		getAllMessageObject.setMessage_type("1");
		getAllMessageObject.setPage_size(count);
		MessageRestUsage.allMessage(this, getAllMessageObject,
				cleanCountHandler);
	}
	/**
	 * Handles the reply to the request sent by cleanCounts.
	 */
	private IJsonHttpResponseHandler cleanCountHandler = new OrderMessageActivity2Handler(
			this);

	/**
	 * Sets up the title, labels and list from stored counts and the holder's cached messages. This
	 * runs from initUI, after the views are looked up.
	 */
	void init() {
		RefreshMessageOperation rf = new RefreshMessageOperation();
		String curAll = rf.getAllCount();
		String curType = rf.getTypeCount("1");
		// Both counts are parsed as integers, so each must be a numeric string. The result is the
		// unread total minus the type "1" unread count: for example, 12 total and 5 of type "1"
		// give 7, shown as "(7)".
		int res = Integer.parseInt(curAll)-Integer.parseInt(curType);
		if (res!=0) {
			topLeft.setText(getResources().getString(R.string.xiaoxi)+"("+res+")");
		}
		// 一进来就清空未读消息数
		if (!Util.isEmpty(curType)) {
			cleanCounts(curType);
		}
		// The title is set after the count request has been issued, so the text does not depend on
		// that reply.
		topTitle.setText(getString(R.string.dingdanxiaoxi));
		showTopLeftArrow();
		holder = OrderMessageHolder.getHolder();
		adapter = new OrderMessageAdapter(OrderMessageActivity2.this);

		this.listView.setAdapter(adapter);

		this.listView.setMode(PullToRefreshBase.Mode.BOTH);

		// The labels are picked once here from isOver. Changing isOver later does not relabel the
		// list.
		if (isOver) {
			this.listView.getLoadingLayoutProxy().setPullLabel(
					getResources().getString(R.string.meiyougengduojilu));
			this.listView.getLoadingLayoutProxy().setRefreshingLabel(
					getResources().getString(R.string.meiyougengduojilu));
			this.listView.getLoadingLayoutProxy().setReleaseLabel(
					getResources().getString(R.string.meiyougengduojilu));
		} else {
			this.listView.getLoadingLayoutProxy()
					.setPullLabel(
							getResources().getString(R.string.jiazaixia10tiao));
			this.listView.getLoadingLayoutProxy().setRefreshingLabel(
					getResources().getString(R.string.jiazaizhong));
			this.listView.getLoadingLayoutProxy().setReleaseLabel(
					getResources().getString(R.string.shifangjiazai));
		}

		this.listView.setOnItemClickListener(this.onItemClickListener);

		// Fills the list from the holder right away, before any network reply arrives.
		updateAllData();

	}

	/**
	 * Always reloads from page 1 with 10 items per page, and resets the paging cursor for
	 * load_more.
	 */
	final void refresh() {

		page = 1;
		GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
		getAllMessageObject.setShop_id(user.shop_id);
		getAllMessageObject.setPage_num(String.valueOf(page));
		getAllMessageObject.setMessage_type("1");
		getAllMessageObject.setPage_size("10");
		MessageRestUsage.allMessage(this, getAllMessageObject,
				refresh_iJsonHttpResponseHandler);
	}

	/**
	 * page is incremented before the request, so the first call after a refresh asks for page 2.
	 */
	final void load_more() {
		page++;
		GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
		getAllMessageObject.setShop_id(user.shop_id);
		getAllMessageObject.setPage_num(String.valueOf(page));
		getAllMessageObject.setMessage_type("1");
		getAllMessageObject.setPage_size("10");
		MessageRestUsage.allMessage(this, getAllMessageObject,
				load_more_iJsonHttpResponseHandler);
	}
	
	/**
	 * Replaces the shown list with the holder's list and does not append to it.
	 */
	final void updateAllData() {

		List<OrderMessageObject> listTemp = holder.list();

		if (this.list.size() > 0) {
			this.list.clear();
		}

		this.list.addAll(listTemp);
		
		// With more than one message the list stacks from the bottom, so the newest entries sit at
		// the lower end. With zero or one message it stays top-aligned.
		if (list.size() > 1) {
			L.d("消息数目大于 1");
			this.listView.getRefreshableView().setStackFromBottom(true);
		}else {
			L.d("消息数目不大于 1");
			this.listView.getRefreshableView().setStackFromBottom(false);
		}

		this.adapter.setListAndNotifyDataSetChanged(this.list);
	}

	private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new OrderMessageActivity2RefreshHandler(
			this, false);

	private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new OrderMessageActivity2LoadMoreHandler(
			this, false);

	private AdapterView.OnItemClickListener onItemClickListener = new OrderMessageActivity2ItemClickListener(
	this);
	
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new OrderMessageActivity2RefreshListener(this);

	@Override
	public void initUI() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		
		topLeft.setOnClickListener(this);

		init();
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.message_chatting_vshop;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.common_toplayout_left:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The push callback is registered only while the screen is in the foreground. onPause removes
	 * it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PushHandlerManager.getInstance().registerCallBack(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PushHandlerManager.getInstance().unRegisterCallBack(this);
	}
	

	/**
	 * Any push, whatever its type, triggers a full reload of page 1.
	 */
	@Override
	public void receiveNewMessage(int type) {
		refresh();
	}

}
