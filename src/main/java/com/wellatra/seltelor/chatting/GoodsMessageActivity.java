/*
 * Shows the list of type "2" messages with pull-to-refresh. init works out the back-label count
 * and sends a request sized by the stored type-2 count. It then fills the list from
 * GoodsMessageHolder and requests page 1. Server responses go to separate handler objects that
 * receive this activity, while page, isOver, list and listView are package-visible fields they can
 * reach. While resumed, a push message triggers refresh.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.holders.GoodsMessageHolder;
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

public class GoodsMessageActivity extends BaseActivity implements PushSDKManager.IPushCalback{
	PullToRefreshListView listView;
	GoodsMessageHolder    holder;
	List<GoodsMessageObject> list = new ArrayList<GoodsMessageObject>();
	private	GoodsMessageAdapter adapter;
	int 		page    = 1;
	boolean     isOver = false;               
	/**
	 * Receives the response to the request sent by cleanCounts.
	 */
	private IJsonHttpResponseHandler no = new GoodsMessageActivityHandler(this);
	/**
	 * Requests page 1 of type "2" with the stored count string as the page size, and resets page
	 * to 1.
	 */
	private void cleanCounts(String count) {                
    	page 					= 1;
    	GetAllMessageObject obj = new GetAllMessageObject();
    	obj.setShop_id(user.shop_id);
		obj.setPage_num(String.valueOf(page));
		obj.setMessage_type("2");
		obj.setPage_size(count);
		MessageRestUsage.allMessage(GoodsMessageActivity.this, obj, no);
    }
	/**
	 * Integer.parseInt also throws NumberFormatException for null, so a null count parses to 0 as
	 * well.
	 */
	private static int parseCount(String count) {
		try {
			return Integer.parseInt(count);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	void init()
	{
		RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();             
		String allCount = refreshMessageOperation.getAllCount();
		// parseCount treats an empty or non-numeric count string as 0.
		int refreshOtherCount = parseCount(allCount);   
		String countReturn = refreshMessageOperation.getTypeCount("2");
		// The label count is the total minus the type-2 count, e.g. "7" and "3" give 4. When the
		// result is 0, the label text is left unchanged.
		refreshOtherCount -= parseCount(countReturn);
	    if(refreshOtherCount!=0) {
			topLeft.setText(getResources().getString(R.string.xiaoxi)+"("+refreshOtherCount+")");
		}
		// Any string that Util.isEmpty accepts as non-empty is sent as the page size, including
		// "0".
		if(!Util.isEmpty(countReturn)){
			cleanCounts(countReturn);
		}
		topTitle.setText(getString(R.string.shangpingxiaoxi));                   
		showTopLeftArrow();
		holder  = GoodsMessageHolder.getHolder();
		adapter = new GoodsMessageAdapter(this);
		listView.getRefreshableView().setCacheColorHint(0);
		listView.setAdapter(adapter);
		//刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// isOver is false at this point, so the loading labels in the else branch are the ones
		// installed.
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
		listView.setOnItemClickListener(onItemClickListener);
		// Shows whatever GoodsMessageHolder already has before the page-1 request below returns.
		updateAllData();
		refresh();
	}

	   /** 向服务器请求所有message数据.
     *
     */
    final void refresh() {
        page 					= 1;
        GetAllMessageObject obj = new GetAllMessageObject();
        	obj.setShop_id(user.shop_id);
        	obj.setPage_num(String.valueOf(page));
        	obj.setMessage_type("2");
        	obj.setPage_size("10");
        MessageRestUsage.allMessage(this, obj, refresh_iJsonHttpResponseHandler);
    }
    
    /**
	 * 加载更多
	 */
	final void load_more() {
		// page is advanced before sending, so the request asks for the next page.
		page ++;
        GetAllMessageObject obj = new GetAllMessageObject();
        	obj.setShop_id(user.shop_id);
        	obj.setPage_num(String.valueOf(page));
        	obj.setMessage_type("2");
        	obj.setPage_size("10");
        MessageRestUsage.allMessage(this, obj, load_more_iJsonHttpResponseHandler);
	}
	
	/** 更新Adapter
	 */
	final void updateAllData() {
		// The list is always replaced wholesale by the holder's contents. Here the
		// bottom-anchoring threshold is 1, so two or more items stack from the bottom.
		List<GoodsMessageObject> tmpList = holder.list();
		
		if (this.list.size() > 0) {
			this.list.clear();
		}
		
		this.list.addAll(tmpList);
				
		if(this.list.size() > 1) {
			L.d("消息数目大于 1");
			listView.getRefreshableView().setStackFromBottom(true);
		} else {
			L.d("消息数目不大于 1");
			listView.getRefreshableView().setStackFromBottom(false);
		}
		adapter.setListAndNotifyDataSetChanged(this.list);
	}
	
     /**
     * 加载更多的响应处理
     */
    private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new GoodsMessageLoadMoreHandler(this, false);

    /**
     * 刷新的请求处理
     */
    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new GoodsMessageRefreshHandler(this, false);
	/**
	 * The refresh and item-click listeners are separate classes that each receive this activity.
	 */
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new GoodsMessageActivityRefreshListener(this);
	private AdapterView.OnItemClickListener onItemClickListener = new GoodsMessageItemClickListener(this);
    @Override
    public void initUI() 
    {
        // All views are looked up before init runs, because init uses listView, topLeft and
        // topTitle.
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        topLeft       = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle      = (TextView) findViewById(R.id.common_toplayout_title);
		topRight       = (TextView) findViewById(R.id.common_toplayout_right);
		topLeft.setOnClickListener(this);
		init();
	}
    
    
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId() ;
		// The top-left view acts as back and closes this screen.
		if (viewId == R.id.common_toplayout_left)
		{
			finish();
		} 
		
		
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.message_chatting_vshop;
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Same register-on-resume, unregister-on-pause pairing, so pushes refresh the list only
		// while this screen is in the foreground.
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
		refresh();
	}
}
