/*
 * Shows a paged, pull-to-refresh list of messages whose type comes from the "msgType" intent
 * extra. refresh asks for page 1 and load_more for the next page, each under its own request code.
 * Both responses return through refreshUI, which tells them apart by that code and hands non-empty
 * pages to updateAllData. updateAllData merges the page into list and pushes it to the adapter.
 * The page counter and isOver flag are shared between these steps. While resumed, a push message
 * triggers a refresh, and item clicks route either by the message's segue or by its content type.
 */
package com.wellatra.seltelor.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.fortune.FortuneListActivity;
import com.wellatra.seltelor.httpclient.MessageRestUsageV2;
import com.wellatra.seltelor.icenter.bank.PaymentPasswordTransitActivity;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.ArrayList;
import java.util.List;

public class CashMessageActivityV2 extends BaseActivity implements AdapterView.OnItemClickListener, PushSDKManager.IPushCalback{

    private TextView 	titleTxtView;
	public PullToRefreshListView listView;
	List<MDMessageObj> list = new ArrayList<MDMessageObj>();
	private	MDMessageAdapter adapter;
	private MDMessageData mMDMessageData;
    
	private LinearLayout layout_title_right;
    
	private Button backBtn;
	
	private String msgType;
	
	/**
	 * The extra key "msgType" must match the key initUI reads back.
	 */
	public static void startActivity(Context context, String msg_type) {
		Intent intent = new Intent(context, CashMessageActivityV2.class);
		intent.putExtra("msgType", msg_type);
		context.startActivity(intent);
	}
    
	/**
	 * REQ_ID_GET_MESSAGEDATA and REQ_ID_GET_MORE_MESSAGEDATA are the request codes refreshUI uses
	 * to tell a page-1 reload from a next-page load.
	 */
	private final int REQ_ID_GET_MESSAGEDATA = 1001;
    private final int REQ_ID_GET_MORE_MESSAGEDATA = 1002;
    
    /**
     * Threshold used twice in updateAllData. Page-1 results longer than this are stored reversed,
     * and a list longer than this is anchored to the bottom.
     */
    private final int MAX_LIST_SIZE_TO_TURN = 3;	// 最大从底部开始显示的消息数.
	int 		page = 1;					// 分页需要
	private boolean isOver = false;			// 是否最后一页
	
	
	@Override
	public void initUI()
	{
		// msgType must be set before initListView, because that method ends with refresh(), which
		// sends msgType in the request.
		msgType = getIntent().getStringExtra("msgType");
		
		super.initUI();
		initTitle();	
		initListView();
    }
	
	private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
	    
	    backBtn = (Button) findViewById(R.id.backBtn);
		backBtn.getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
	    backBtn.setCompoundDrawablePadding(5);// 设置图片和text之间的间距
	    backBtn.setPadding(Util.dpToPx(getResources(), 10), 0,
			    Util.dpToPx(getResources(), 10), 0);
	    // The unread total is appended to the back label only when nonzero, e.g. 5 gives the label
	    // followed by "(5)". A total of 0 shows the bare label.
	    int allCount = new RefreshMessageOperation().getSumUnReadCount();
		if(allCount!=0) {
			backBtn.setText(getResources().getString(R.string.xiaoxi)+"("+allCount+")");
		} else {
			backBtn.setText(getResources().getString(R.string.xiaoxi));
		}
	    
        titleTxtView = (TextView)findViewById(R.id.titleTxtView);
        titleTxtView.setText("财富消息");
    	layout_title_right = (LinearLayout)findViewById(R.id.layout_title_right);
    	layout_title_right.setVisibility(View.GONE);
	}
	
	private void initListView() {
		listView = (PullToRefreshListView)findViewById(R.id.vshop_message_listView);
        	adapter = new MDMessageAdapter(this);
        listView.getRefreshableView().setCacheColorHint(0);
		listView.setAdapter(adapter);
		//刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// isOver is still false during setup, so the loading labels in the else branch are the
		// ones installed.
		if(isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.meiyougengduojilu));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.meiyougengduojilu));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.jiazaixia10tiao));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.jiazaizhong));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.shifangjiazai));
		}
		listView.setOnRefreshListener(onRefreshListener);
		listView.getRefreshableView().setOnItemClickListener(this);
		refresh();
		
	}
	
    /**
     * Pulling down reloads page 1. Pulling up fetches the next page.
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>()
	{//刷新监听器
		public void onPullDownToRefresh(com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase<android.widget.ListView> refreshView)
		{
			refresh();
		}

		public void onPullUpToRefresh(com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase<android.widget.ListView> refreshView)
		{
			load_more();	
		}
	};
	
	@Override
	public void refreshUI(int requestCode, MSG msg) 
	{
		super.refreshUI(requestCode, msg);
		if(requestCode == REQ_ID_GET_MESSAGEDATA) {// 请求刷新
            // An empty successful reload does not reach updateAllData, so the old list is not
            // cleared and stays on screen.
            if(msg.getIsSuccess()) {
                mMDMessageData = (MDMessageData)msg.getObj();
                List<MDMessageObj> datalist = mMDMessageData.getDatalist();
                isOver = false;
	 			listView.onRefreshComplete();
		        if(datalist!=null&&datalist.size()>0){
		        	updateAllData(datalist);
		        }
            } else {
                listView.onRefreshComplete();
                // On failure the progress dialog is dismissed here, since updateAllData, which
                // normally dismisses it, is skipped.
                D.dismissProgress();
            }
        } else if(requestCode == REQ_ID_GET_MORE_MESSAGEDATA) {
            if(msg.getIsSuccess()){
                mMDMessageData = (MDMessageData)msg.getObj();
                List<MDMessageObj> datalist = mMDMessageData.getDatalist();
                // An empty next page marks the end of the data.
                if(datalist==null||datalist.size()<1) {
					isOver = true;
				}
				listView.onRefreshComplete();
                if(datalist!=null&&datalist.size()>0){
		        	updateAllData(datalist);
		        }
            } else {
                // Undoes the increment made in load_more, so the next pull-up asks for the same
                // page again. For example, a failed page 3 drops back to 2, and the retry requests
                // 3.
                page --;
                listView.onRefreshComplete();
                D.dismissProgress();
            }
        }
    }
	
	
	@Override
    public void onProvideAssistData(Bundle data) {
        super.onProvideAssistData(data);
    }
	
	
	   /** 向服务器请求所有message数据.
     *
     */
    final void refresh() {
        // Resetting page to 1 makes updateAllData clear the list when this response arrives.
        page 					= 1;
        GetAllMessageObject obj = new GetAllMessageObject();
        	obj.setShop_id(user.shop_id);
        	obj.setPage_num(String.valueOf(page));
        	obj.setMessage_type(msgType);
        	obj.setPage_size("10");
        // The response is delivered to refreshUI with REQ_ID_GET_MESSAGEDATA.
        MessageRestUsageV2.getAllMessage(REQ_ID_GET_MESSAGEDATA, getIdentification(), this, obj);
    }
    
    /**
	 * 加载更多
	 */
	final void load_more() {
		// page is incremented before the request and is rolled back in refreshUI if the request
		// fails.
		page ++;
        GetAllMessageObject obj = new GetAllMessageObject();
        	obj.setShop_id(user.shop_id);
        	obj.setPage_num(String.valueOf(page));
        	obj.setMessage_type(msgType);
        	obj.setPage_size("10");
        MessageRestUsageV2.getAllMessage(REQ_ID_GET_MORE_MESSAGEDATA, getIdentification(), this, obj);
	}
	
	/** 更新Adapter
	 */
	private void updateAllData(List<MDMessageObj> tmpList) {
		// Page 1 replaces the list; later pages are merged into it.
		if (page == 1) {
			list.clear();
		}
		
		if (tmpList != null && tmpList.size() > 0) {
			List<MDMessageObj> reverseList = new ArrayList<MDMessageObj>();
			// Builds a reversed copy of the page and skips null entries.
			for (int i = tmpList.size() - 1; i >= 0 ; i--) {
				MDMessageObj obj = tmpList.get(i);
				if (obj != null) {
					reverseList.add(obj);
				}
			}
			
			// The condition reduces to page 1 with at most 3 items, which are appended in server
			// order, nulls included. Every other case inserts the reversed page at the front. For
			// example, page 1 [a,b,c,d,e] becomes [e,d,c,b,a], and a page 2 of [f,g] then gives
			// [g,f,e,d,c,b,a].
			if (page == 1 && ! (page == 1 && reverseList.size() > MAX_LIST_SIZE_TO_TURN)) {
				list.addAll(tmpList);
			} else {
				list.addAll(0, reverseList);
			}
		}
		
		// With more than 3 items the list is anchored to the bottom, so the newest entries (at the
		// end) show first and older pages sit above them.
		if(list.size() > MAX_LIST_SIZE_TO_TURN) {// 如果从底部开始
			L.d("消息数目大于 " + MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(true);
		} else {// 否则
			L.d("消息数目不大于 " + MAX_LIST_SIZE_TO_TURN);
			listView.getRefreshableView().setStackFromBottom(false);
		}
		
		D.dismissProgress();
		// The adapter is given this same list instance on every update.
		adapter.setListAndNotifyDataSetChanged(list);
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent,
			View view, int position, long id) 
	{
		// The list's positions count header views, so they are subtracted before indexing.
		// Positions that fall outside list are ignored.
		int tempPosition = position - listView.getRefreshableView().getHeaderViewsCount();
        if (tempPosition >= 0 && tempPosition < list.size())
		{
			MDMessageInfo info = list.get(tempPosition).getMessage();
			String contentType = info.getContent_type();
			
			// A message with a segue always opens that page, with the segue passed as JSON to
			// WebViewNativeMethodController. The content type is checked only when there is no
			// segue.
			boolean isSegue = info.getSegue() == null ? false : true;
			if (isSegue)
		    {
		        WebViewNativeMethodController controller = new WebViewNativeMethodController(this, null);
		        controller.segueAppSpecifiedPage(info.getSegue().toJson());
		    } else if(!Util.isEmpty(contentType)){
				// The content-type values are distinct strings, so at most one of these checks
				// matches. "cash7" and "cash8" open the same screen.
				if(contentType.equals("cash1")){
					PaymentPasswordTransitActivity.startActivity(this, null, "bindBankCard");
				}
				if(contentType.equals("cash2")){
					FortuneListActivity.startActivityCashFlowFragment(this);
				}
				if(contentType.equals("cash3")){

				}
				if(contentType.equals("cash4")){
					FortuneListActivity.startActivityHoustonBill(this);
				}
				if(contentType.equals("cash5")){

				}
				if(contentType.equals("cash6")){
					// Dialing happens only when the message carries a non-empty mobile number.
					if (info.getOther() != null && !Util.isEmpty(info.getOther().getMobile())) {
		                PhoneUtil.callPhoneDial(this, info.getOther().getMobile());
		            }
				}
				if(contentType.equals("cash7")){
					FortuneListActivity.startActivity(this);
				}
				if(contentType.equals("cash8")){
					FortuneListActivity.startActivity(this);
				}
				if(contentType.equals("cash9")){
	            	if (info.getOther() != null && !Util.isEmpty(info.getOther().getCouponSn())) {
					}
				}
			} 
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Registering on resume and unregistering on pause means push messages only refresh the
		// list while this screen is in the foreground.
		PushHandlerManager.getInstance().registerCallBack(this);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		PushHandlerManager.getInstance().unRegisterCallBack(this);
	}
	
	@Override
	public void receiveNewMessage(int messageType) {
		// Every push, whatever its messageType, triggers a full page-1 reload.
		refresh();
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.message_chatting_vshop_v2;
	}
}
