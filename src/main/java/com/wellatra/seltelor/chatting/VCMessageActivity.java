/*
 * Shows paged notices in a pull-to-refresh list through NewMessageAdapter, fetched ten per
 * request. onCreate reads msgType and calls finish() when it is empty, then sets up the title and
 * list and calls refresh(). Replies come back through refreshUI, which passes each non-empty page
 * to updateAllData to rebuild the shared list. While resumed, each push message triggers refresh()
 * straight away.
 */
package com.wellatra.seltelor.chatting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.NewMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetNoticeAllObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.NewMessageContent;
import com.wellatra.seltelor.entities.Model.WrapperMessageContent;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店聊天消息
 * */
public class VCMessageActivity extends BaseActivity implements PushSDKManager.IPushCalback {

	private Button backBtn;  

	private TextView titleTxtView;
	private LinearLayout layout_title_right;
	
	List<NewMessageContent> list = new ArrayList<NewMessageContent>();
	
	public PullToRefreshListView listView;
	
	private NewMessageAdapter adapter;
	
	private WrapperMessageContent mWrapperMessageContent;

	/**
	 * Intent key under which the message type is passed in.
	 */
	private String EXTRA_MSG_TYPE = "msgType";
	private String msgType = null;

	private final int REQ_ID_GET_MESSAGEDATA = 1001;
	private final int REQ_ID_GET_MORE_MESSAGEDATA = 1002;
	
	private final int MAX_LIST_SIZE_TO_TURN = 3; 
	
	int page = 1;
	
	private boolean isOver = false;

	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new VCMessageRefreshListener(
			VCMessageActivity.this);

	/**
	 * Passed to the adapter through setOnClickItem rather than set on the ListView.
	 */
	private NewMessageAdapter.OnPushWellatraMsgOnCLicker onItemClickListener = new VCMessageItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_chatting_vshop_v2);
		msgType = getIntent().getStringExtra(EXTRA_MSG_TYPE);
		// An extra that Util.isEmpty rejects leads to a call to finish().
		if(Util.isEmpty(msgType)){
			finish();
		}
		initView();
	}

	public void initView() {
		initTitle();
		initListView();
	}
	
	private void initTitle() {
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleTxtView.setText(getString(R.string.dingdanxiaoxi));

		backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		backBtn.setCompoundDrawablePadding(5); 
		backBtn.setPadding(Util.dpToPx(getResources(), 10),0,Util.dpToPx(getResources(), 10),
				0);
		// The type "126" replaces the dingdanxiaoxi title set above with str_sys_msg; any other
		// type keeps it.
		if ("126".equals(msgType)) {
			titleTxtView.setText(R.string.str_sys_msg);
		}
		
		// Unread total from the local store; the count is shown in parentheses only when it is
		// nonzero.
		int res = new RefreshMessageOperation().getSumUnReadCount();
		if(res!=0){
			backBtn.setText(getResources().getString(R.string.xiaoxi)+"("+res+")");
		}else{
			backBtn.setText(getResources().getString(R.string.xiaoxi));
		}
		
		layout_title_right = (LinearLayout) findViewById(R.id.layout_title_right);
		layout_title_right.setVisibility(View.GONE);
		
	}

	private void initListView() {

		listView = (PullToRefreshListView) findViewById(R.id.vshop_message_listView);
		
		adapter = new NewMessageAdapter(this);
		adapter.setOnClickItem(onItemClickListener);
		listView.getRefreshableView().setCacheColorHint(0);
		listView.setAdapter(adapter);

		listView.setMode(PullToRefreshBase.Mode.BOTH);

		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.meiyougengduojilu));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.jiazaixia10tiao));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.jiazaizhong));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.shifangjiazai));
		}
		
		listView.setOnRefreshListener(onRefreshListener);
		// The first page is requested as soon as the list is set up.
		refresh();
	}

	@Override
	public void refreshUI(int reqCode,MSG msg) {
		super.refreshUI(reqCode,msg);
		// Only successful replies call onRefreshComplete and pass data to updateAllData.
		switch (reqCode) {
		case REQ_ID_GET_MESSAGEDATA:
			if (msg.getIsSuccess()) {
				mWrapperMessageContent = (WrapperMessageContent) msg.getObj();
				List<NewMessageContent> msgObj = mWrapperMessageContent.getDatalist();

				isOver = false;

				listView.onRefreshComplete();

				if (msgObj != null && msgObj.size() > 0) {
					updateAllData(msgObj);
				}
			}

			break;
		case REQ_ID_GET_MORE_MESSAGEDATA:
			if (msg.getIsSuccess()) {

				mWrapperMessageContent = (WrapperMessageContent) msg.getObj();
				List<NewMessageContent> msgObj = mWrapperMessageContent.getDatalist();

				// An empty or null page sets isOver.
				if (msgObj == null || msgObj.size() < 1) {
					isOver = true;
				}

				listView.onRefreshComplete();

				if (msgObj != null && msgObj.size() > 0) {
					updateAllData(msgObj);
				}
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
		// Each request sends the literal message type "126", whatever msgType holds.
		page = 1;
		GetNoticeAllObject getNoticeAllObject = new GetNoticeAllObject();
		getNoticeAllObject.setShop_id(user.shop_id);
		getNoticeAllObject.setPage_num(String.valueOf(page));
		getNoticeAllObject.setMessage_type("126");
		getNoticeAllObject.setPage_size("10");
		MessageRestUsage.allNotice(REQ_ID_GET_MESSAGEDATA, getIdentification(),
				this, getNoticeAllObject);
	}

	final void load_more() {
		// Advances the page and sends the request with the same REQ_ID_GET_MESSAGEDATA code as
		// refresh(), so refreshUI handles the reply in its first-page branch.
		page++;
		GetNoticeAllObject getNoticeAllObject = new GetNoticeAllObject();
		getNoticeAllObject.setShop_id(user.shop_id);
		getNoticeAllObject.setPage_num(String.valueOf(page));
		getNoticeAllObject.setMessage_type("126");
		getNoticeAllObject.setPage_size("10");
		MessageRestUsage.allNotice(REQ_ID_GET_MESSAGEDATA, getIdentification(),
				this, getNoticeAllObject);
	}
	
	/**
	 * Clears the list on every call, so it holds only the latest page. cp is a reversed copy with
	 * null entries dropped, and listTemp itself is left unchanged. For example, on page 1
	 * [a,null,b,c,d] gives cp=[d,c,b,a]; 4 is greater than 3, so the list becomes [d,c,b,a]. On
	 * page 1, [a,b] is added in its original order, nulls included.
	 */
	private void updateAllData(List<NewMessageContent> listTemp) {

		if (list.size() > 0) {
			list.clear();
		}
		
		if (listTemp != null && listTemp.size() > 0) {
			List<NewMessageContent> cp = new ArrayList<NewMessageContent>();
			for (int i = listTemp.size()-1; i >= 0; i--) {
				NewMessageContent obj = listTemp.get(i);
				if (obj != null) {
					cp.add(obj);
				}
			}
			// 第一页且不超过 3 条时按原顺序加入，否则加入倒序后的非空项
			if (page != 1 || (page == 1 && cp.size() > MAX_LIST_SIZE_TO_TURN)) {
				list.addAll(0, cp);
			}else {
				list.addAll(listTemp);
			}
		}
		
		// Stacking from the bottom keeps the last rows in view once the list exceeds 3 items.
		if (list.size() > MAX_LIST_SIZE_TO_TURN) {
			L.d("消息数目大于 "+MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(true);
		}else {
			L.d("消息数目不大于 "+MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(false);
		}
		
		D.dismissProgress();
		
		// The adapter receives this same list instance.
		adapter.setListAndNotifyDataSetChanged(list);
		
	}
	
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

	@Override
	public void receiveNewMessage(int type) {
		// Resets to page 1 and reloads, which replaces whatever page the list was showing.
		refresh();
	}
	
}
