/*
 * Shows the stored messages of one shop account as a pull-to-refresh list, with an optional bottom
 * menu from the server. Startup is a chain: getStatus, then in refreshUI the bottom menu request,
 * then a background database read of one page of messages. That page is posted to a handler and
 * merged by updateList. Each page read uses offset times MAX_LIMITED as its start, and updateList
 * moves offset back by one when a read finds nothing. A broadcast receiver is registered for
 * new-message updates and unregistered in onDestroy.
 */
package com.wellatra.seltelor.subscription;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SubscriptionAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.database.operation.SubscriberOperation;
import com.wellatra.seltelor.database.operation.SubscriptionMsgOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.SubscriptionMsgContent;
import com.wellatra.seltelor.entities.Model.marketing.ChildrenAdvertisement;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.entities.resp.SupplierStatusResp;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
* 订阅消息列表界面
* */
public class SubscriptionActivity extends BaseActivity{
	/**
	 * Ids that tell the two network replies apart in refreshUI.
	 */
	private final int REQ_ID_BOTTOM_NAV = 1001;				//底部导航栏
	private final int REQ_ID_STATUS = 1002;					//供应商状态
	
	/**
	 * Page size for the database read; page n starts at row n*10, so offset 2 reads rows 20 to 29.
	 */
	private final int MAX_LIMITED = 10;
	/**
	 * Page index shared with the worker thread and the refresh listener; it is read off the UI
	 * thread in SubscriptionMsgThread.run.
	 */
	int offset = 0;
	private SubscriptionMsgOperation operation = null;
	SubscriptionAdapter adapter = null;
	PullToRefreshListView listView = null;
	/**
	 * The rows shown: a time entry followed by its advertisement items, oldest pages at the top.
	 */
	private ArrayList<Object> list = null;

	TextView backBtn = null;
	private TextView tv_error_info;    //供应商状态异常提示
	private LinearLayout layout_menu;
	/**
	 * Package-visible so the menu click listener can look up an item by the tag set in getMenu.
	 */
	ArrayList<ChildrenAdvertisement> menuList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);

		// Without an aid there is nothing to query, so the page closes before any request, view
		// setup or receiver registration.
		if (segue == null || Util.isEmpty(segue.getAid())) {
			finish();
		}else {
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view");
			operation = new SubscriptionMsgOperation();
			initView();
			doRequest();
			initReceiver();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is null when the page closed early in onCreate, so it is unregistered only
		// if it was registered.
		if (receiver != null)
			UnReadMsgCountReceiver.unRegisterNewMsgReceiver(this, receiver);
	}

	private void initTitlebar() {
		TextView tvTitle = (TextView) findViewById(R.id.titleTxtView);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("");

		// As on the shop info page, the title is cleared and then set to the first local record's
		// name for the aid, if any.
		List<SubscriberInfo> list = new SubscriberOperation().getSubscriberListByAid(segue.getAid());
		if (list != null && list.size() > 0) {
			SubscriberInfo info = list.get(0);
			tvTitle.setText(info.getName());
		}

		//返回按钮
		backBtn = (TextView) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new SubscriptionBackListener(this));
		//右边文字
		TextView rightBtn = (TextView) findViewById(R.id.rightBtn);
		rightBtn.setText("");
		//设置drawable
		Drawable drawable= resources.getDrawable(R.drawable.icon_shopping_friends);
		// setCompoundDrawables needs explicit bounds; the intrinsic minimum size is used so the
		// icon is drawn unscaled to the left of the empty text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
		rightBtn.setCompoundDrawables(drawable, null, null, null);// 画在左边
		rightBtn.setOnClickListener(new ShopInfoClickListener(this));

		MoreDropDownView view = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		view.setVisibility(View.GONE);
	}

	private void initView() {
		initTitlebar();
		layout_menu = (LinearLayout) this.findViewById(R.id.layout_menu);
		tv_error_info = (TextView) findViewById(R.id.tv_error_info);
		initListView();
	}
	
	private void initListView() {
		list = new ArrayList<Object>();
		adapter = new SubscriptionAdapter(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Only pulling down from the top is enabled, which is how older pages are requested.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		//加个footerview占位，使最后一条记录底部留出一定空间
		View footerView = inflateView(R.layout.activity_subscription_footerview);
		// The footer is not selectable and carries no data, so it only adds space below the last
		// message.
		listView.getRefreshableView().addFooterView(footerView, null, false);

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullDownRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}
	
	private UnReadMsgCountReceiver receiver = null;  //接收广播
	private void initReceiver() {
		//创建广播接受者
		receiver = UnReadMsgCountReceiver.registerUnReadMsgCountReceiver(this, Constants.ACTION.ACTION_TABHOST_NEW_FRIEND_MESSAGE_UPDATE, null, false);
		receiver.setOnUnReadMsgCountListener(new UnReadMsgCountListener(this));
	}

	private ImageView getMenuIcon(String img) {
		ImageView view = new ImageView(this);
		// The icon is an 18dp square with a 6dp gap before the menu text.
		int len = Util.dpToPx(getResources(), 18);
		LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(len, len);
		parames.setMargins(0, 0, Util.dpToPx(getResources(), 6), 0);
		view.setLayoutParams(parames);
		ImageLoaderUtil.displayImage(this, img, view);
		return view;
	}

	private TextView getMenuText(String text) {
		TextView view = new TextView(this);
		LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(parames);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setTextSize(14);
		return view;
	}

	private LinearLayout getMenu(int pos, ChildrenAdvertisement adv) {
		LinearLayout menu = new LinearLayout(this);

		// The tag holds the item's index into menuList for the shared click listener.
		menu.setTag(Integer.valueOf(pos));
		// A weight of 1 on every item splits the menu bar evenly, so three items each take a
		// third.
		LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		menu.setLayoutParams(parames);
		menu.setOrientation(LinearLayout.HORIZONTAL);
		menu.setGravity(Gravity.CENTER);
		int padding = Util.dpToPx(getResources(), 5);
		menu.setPadding(padding, padding, padding, padding);
		// Every item except the first gets a one-pixel left border, which separates neighbouring
		// items.
		if (pos > 0)
			menu.setBackgroundResource(R.drawable.border_grey_one_pixel_only_left_no_padding);

		// A null entry still yields an empty, clickable slot, so positions stay in step with
		// menuList.
		if (adv != null) {
			if (!Util.isEmpty(adv.getImg()))
				menu.addView(getMenuIcon(adv.getImg()));
			menu.addView(getMenuText(adv.getName()));
		}
		menu.setOnClickListener(new MenuItemClickListener(this));
		return menu;
	}

	private void refreshBottomNav() {
		// Old items are removed first so a repeated reply does not duplicate them; an empty or
		// null list hides the bar.
		layout_menu.removeAllViews();
		if (menuList != null && menuList.size() > 0) {
			for (int pos = 0; pos < menuList.size(); pos ++) {
				layout_menu.addView(getMenu(pos, menuList.get(pos)));
			}
			layout_menu.setVisibility(View.VISIBLE);
		}else {
			layout_menu.setVisibility(View.GONE);
		}
	}
	
	//获取底部导航栏
	private void getBottomNav() {
		MarketingRestUsage.getBottomNav(REQ_ID_BOTTOM_NAV, getIdentification(), this, segue.getAid());
	}
	
	//获取供应商状态
	private void getStatus() {
		MarketingRestUsage.getStatus(REQ_ID_STATUS, getIdentification(), this, segue.getAid());
	}

	private void doRequest() {
		// Only the status is requested here; the menu and messages follow from its reply in
		// refreshUI.
		getStatus();
	}

	//实现消息下拉刷新，根据offset，步数为10
	final void getSubscriptionMessage() {
		// Every load starts a new worker thread, so the database query never runs on the UI thread.
		msgThread = new SubscriptionMsgThread();
		msgThread.start();
	}
	
	/**
	 * Called with one page of message groups, newest group first. For groups [A(t1: a1, a2), B(t2:
	 * b1)] it builds [t2, b1, t1, a1, a2] and puts it at the top of the list.
	 */
	final void updateList(ArrayList<SubscriptionMsgContent> list){
		//把取到的消息倒序插入到列表头部，首次加载时滚动到列表底部
		if (list != null && list.size() > 0) {
			ArrayList<Object> result = new ArrayList<Object>();
			//倒序添加到集合中
			for (int i = list.size() - 1; i >= 0; i--) {
				SubscriptionMsgContent content = list.get(i);
				// Groups with no advertisements are skipped completely, including their time
				// entry.
				if (content.getMessage() != null && content.getMessage().size() > 0) {
					result.add(content.getMessage_ctime());
					for (MarketingAdvertisement adv : content.getMessage()) {
						result.add(adv);
					}
				}
			}
			if (result.size() > 0)
				this.list.addAll(0, result);
			
			if (this.list != null && this.list.size() > 0) {
				adapter.setListAndNotifyDataSetChanged(this.list);
				// On the first page the list scrolls to the last row, so the newest messages are
				// in view; later pages keep the current position.
				if (offset == 0)
					listView.getRefreshableView().setSelection(adapter.getCount());
			}
		}else {
			//没有取到消息时回退offset
			offset = offset > 0 ? offset - 1 : 0;
		}
		// Always called, so the pull indicator stops even when nothing was added.
		listView.onRefreshComplete();
	}

	@Override
	public void refreshUI(int requestId, MSG m) {
		// Called for every reply so a pending pull indicator never stays stuck.
		listView.onRefreshComplete();
		switch (requestId) {
			case REQ_ID_BOTTOM_NAV:
				if(m.getIsSuccess()) {
					menuList = (ArrayList<ChildrenAdvertisement>) m.getObj();
					refreshBottomNav();
				}
				// Messages are loaded whether or not the menu request succeeded.
				getSubscriptionMessage();
				break;
			case REQ_ID_STATUS:
				if(m.getIsSuccess()) {
					SupplierStatusResp resp = (SupplierStatusResp) m.getObj();
					// A status of 2 shows the error text and stops the chain, so no menu or
					// messages load; a missing body counts as a normal status. A failed status
					// request also stops the chain.
					if (resp == null || resp.getStatus() != 2) {     //状态不为2时加载底部导航
						getBottomNav();
					} else {
						tv_error_info.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
		}

		super.refreshUI(requestId, m);
	}

	private SubscriptionMsgThread msgThread = null;
	/**
	 * Built when the activity is created; each worker posts its page here with what = 0.
	 */
	private Handler handler = new UpdateListHandler(this);

	//子线程
	public class SubscriptionMsgThread extends Thread {
		@Override
		public void run(){
			// Reads offset and segue from the activity while running on this thread; the page is
			// passed as the message object, and a null result is posted too.
			ArrayList<SubscriptionMsgContent> list = (ArrayList<SubscriptionMsgContent>) operation.getSubscriptionMsgList(segue.getAid(), offset * MAX_LIMITED, MAX_LIMITED);
			
			Message msg = handler.obtainMessage(0, list);
			handler.sendMessage(msg);
		}
	}
}
