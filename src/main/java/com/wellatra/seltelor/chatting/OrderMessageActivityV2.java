/*
 * Shows a paged list of messages of the type passed in the launching intent, fetched ten per
 * request into a pull-to-refresh list. refresh() resets to page one and load_more() advances the
 * page, and both send a request whose reply comes back through refreshUI, keyed by request code.
 * refreshUI passes each non-empty page to updateAllData, which merges it into the shared list and
 * hands that list to the adapter. The page counter, the isOver flag and the list are state shared
 * across these calls. While resumed, the activity receives push callbacks and schedules a delayed
 * task for each new message.
 */
package com.wellatra.seltelor.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MDMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.MDMessageData;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.MessageRestUsageV2;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 微店聊天消息
 * */
public class OrderMessageActivityV2 extends BaseActivity implements
		PushSDKManager.IPushCalback {

	private Button backBtn;

	private TextView titleTxtView;
	private LinearLayout layout_title_right;

	/**
	 * Backing list given to the adapter; updateAllData clears it for page one and inserts later
	 * pages at the front, so older pages end up above newer ones.
	 */
	List<MDMessageObj> list = new ArrayList<MDMessageObj>();

	public PullToRefreshListView listView;

	private MDMessageAdapter adapter;

	private MDMessageData mMDMessageData;

	/**
	 * Request codes that refreshUI uses to tell a first-page reply from a load-more reply.
	 */
	protected final int REQ_ID_GET_MESSAGEDATA = 1001;
	protected final int REQ_ID_GET_MORE_MESSAGEDATA = 1002;

	/**
	 * When the list holds more than this many items, the ListView stacks from the bottom; the
	 * first page is reversed only above this size.
	 */
	private final int MAX_LIST_SIZE_TO_TURN = 3;

	/**
	 * One-based page number: refresh() sets it to 1, load_more() increments it, and a failed
	 * load-more decrements it so the next attempt asks for the same page.
	 */
	int page = 1;

	/**
	 * Set when a load-more reply has no items and cleared by a successful first-page reply; it is
	 * read only once, in initListView.
	 */
	private boolean isOver = false;

	private String msgType;

	/**
	 * Created during field initialisation, so it already exists when initListView attaches it.
	 */
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new OrderMessageRefreshListener(
			OrderMessageActivityV2.this);

	private AdapterView.OnItemClickListener onItemClickListener = new OrderMessageItemClickListener2(
			OrderMessageActivityV2.this);

	@Override
	protected int getLayoutResID() {
		return R.layout.message_chatting_vshop_v2;
	}

	/**
	 * The extra is read back in initUI under the same "msgType" key.
	 */
	public static void startActivity(Context context, String msgType) {
		Intent intent = new Intent(context, OrderMessageActivityV2.class);
		intent.putExtra("msgType", msgType);
		context.startActivity(intent);
	}

	@Override
	public void initUI() {
		msgType = getIntent().getStringExtra("msgType");
		initTitle();
		initListView();
	}

	private void initTitle() {
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);

		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		backBtn.setCompoundDrawablePadding(5);
		backBtn.setPadding(Util.dpToPx(getResources(), 10), 0,
				Util.dpToPx(getResources(), 10), 0);

		// Unread total from the local store; the count is appended in parentheses only when it is
		// nonzero, e.g. 5 gives the xiaoxi text followed by "(5)".
		int res = new RefreshMessageOperation().getSumUnReadCount();
		if (res != 0) {
			backBtn.setText(getResources().getString(R.string.xiaoxi) + "("
					+ res + ")");
		} else {
			backBtn.setText(getResources().getString(R.string.xiaoxi));
		}

		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleTxtView.setText(getString(R.string.dingdanxiaoxi));

		layout_title_right = (LinearLayout) findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.GONE);

	}

	private void initListView() {

		listView = (PullToRefreshListView) findViewById(R.id.vshop_message_listView);

		adapter = new MDMessageAdapter(OrderMessageActivityV2.this);
		// A cache colour hint of 0 is transparent, which keeps rows from drawing a solid
		// background while scrolling.
		listView.getRefreshableView().setCacheColorHint(0);
		listView.setAdapter(adapter);

		// BOTH enables pulls at either end of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// isOver is still false during setup, so the else labels are the ones applied; the labels
		// are not updated later.
		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(
					getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setRefreshingLabel(
					getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setReleaseLabel(
					getResources().getString(R.string.meiyougengduojilu));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(
					getResources().getString(R.string.jiazaixia10tiao));
			listView.getLoadingLayoutProxy().setRefreshingLabel(
					getResources().getString(R.string.jiazaizhong));
			listView.getLoadingLayoutProxy().setReleaseLabel(
					getResources().getString(R.string.shifangjiazai));
		}

		listView.setOnRefreshListener(onRefreshListener);

		listView.setOnItemClickListener(this.onItemClickListener);

		// The dialog opened here is closed by refreshUI when any reply arrives.
		showProgressDialog();
		refresh();
	}

	@Override
	public void refreshUI(int reqCode, MSG msg) {
		// The dialog is dismissed and onRefreshComplete is called on every path, so the spinner
		// also stops after a failure.
		super.refreshUI(reqCode, msg);
		dismissProgressDialog();
		switch (reqCode) {
		case REQ_ID_GET_MESSAGEDATA:
			if (msg.getIsSuccess()) {
				mMDMessageData = (MDMessageData) msg.getObj();
				List<MDMessageObj> msgObj = mMDMessageData.getDatalist();

				isOver = false;

				listView.onRefreshComplete();

				if (msgObj != null && msgObj.size() > 0) {
					updateAllData(msgObj);
				}
			} else {
				listView.onRefreshComplete();
			}

			break;
		case REQ_ID_GET_MORE_MESSAGEDATA:
			if (msg.getIsSuccess()) {

				mMDMessageData = (MDMessageData) msg.getObj();
				List<MDMessageObj> msgObj = mMDMessageData.getDatalist();

				// An empty or null load-more page marks the end of the data.
				if (msgObj == null || msgObj.size() < 1) {
					isOver = true;
				}

				listView.onRefreshComplete();

				if (msgObj != null && msgObj.size() > 0) {
					updateAllData(msgObj);
				}
			} else {
				// Rolls back the increment made in load_more so that the failed page is requested
				// again.
				page--;
				listView.onRefreshComplete();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onProvideAssistData(Bundle data) {
		super.onProvideAssistData(data);
	}

	final void refresh() {

		// Resetting to 1 before the reply arrives makes updateAllData clear the list.
		page = 1;
		GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
		getAllMessageObject.setShop_id(user.shop_id);
		getAllMessageObject.setPage_num(String.valueOf(page));
		getAllMessageObject.setMessage_type(msgType);
		getAllMessageObject.setPage_size("10");
		MessageRestUsageV2.getAllMessage(REQ_ID_GET_MESSAGEDATA,
				getIdentification(), this, getAllMessageObject);
	}

	final void load_more() {
		// Increments before building the request; with a page size of 10, page 2 asks for items 11
		// to 20.
		page++;
		GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
		getAllMessageObject.setShop_id(user.shop_id);
		getAllMessageObject.setPage_num(String.valueOf(page));
		getAllMessageObject.setMessage_type(msgType);
		getAllMessageObject.setPage_size("10");
		MessageRestUsageV2.getAllMessage(REQ_ID_GET_MORE_MESSAGEDATA,
				getIdentification(), this, getAllMessageObject);
	}

	/**
	 * Page 1 with [a,b] is appended unchanged. Page 1 with [a..e] is reversed to [e..a] and put at
	 * the front. Page 2 with [f,g] becomes [g,f] ahead of the existing items. Collections.reverse
	 * reorders the caller's list in place.
	 */
	protected void updateAllData(List<MDMessageObj> listTemp) {

		if (page == 1) {
			list.clear();
		}

		if (listTemp != null && listTemp.size() > 0) {
			// 第一页且不超过 3 条时按原顺序追加，否则倒序插到最前
			if (page != 1 || (page == 1 && listTemp.size() > 3)) {
				Collections.reverse(listTemp);
				list.addAll(0, listTemp);
			} else {
				list.addAll(listTemp);
			}
		}

		// Stacking from the bottom keeps the last rows in view once the list exceeds 3 items.
		if (list.size() > MAX_LIST_SIZE_TO_TURN) {
			L.d("消息数目大于 " + MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(true);
		} else {
			L.d("消息数目不大于 " + MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(false);
		}

		D.dismissProgress();

		// The adapter receives this same list instance, not a copy.
		adapter.setListAndNotifyDataSetChanged(list);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means callbacks reach the activity only
		// while it is resumed.
		PushHandlerManager.getInstance().registerCallBack(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PushHandlerManager.getInstance().unRegisterCallBack(this);
	}

	@Override
	public void receiveNewMessage(int type) {
		// Guards against pushes that arrive before initListView has set listView; the task runs on
		// the view after 1800 ms.
		if (listView != null) {
			listView.postDelayed(new OrderMessageRefreshTask(
					OrderMessageActivityV2.this), 1800);
		}
	}

}
