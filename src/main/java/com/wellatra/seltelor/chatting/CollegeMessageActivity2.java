package com.wellatra.seltelor.chatting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollegeMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.CollegeMessageObject;
import com.wellatra.seltelor.entities.GetNoticeAllObject;
import com.wellatra.seltelor.entities.ResponseBodyObject;
import com.wellatra.seltelor.holders.CollegeMessageHolder;
import com.wellatra.seltelor.httpclient.BaseHttpRequestObject;
import com.wellatra.seltelor.httpclient.BaseHttpResponseObject;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.wellatra.seltelor.adapters.CollegeMessageAdapter$OnPushWellatraMsgOnCLicker;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * Same screen as CollegeMessageActivity, except that init() sets no refresh listener and does not
 * call refresh(), so it only shows what the holder already holds.
 */
public class CollegeMessageActivity2 extends BaseActivity {
	
	PullToRefreshListView listView;
	CollegeMessageHolder holder;
	private CollegeMessageAdapter adapter;
	private List<CollegeMessageObject> list = new ArrayList<CollegeMessageObject>();
	int page = 1;
	/**
	 * Set from the size of a successful response; init() reads it only once, at start, so the "no
	 * more" labels are not chosen there.
	 */
	boolean isOver = false;
	/**
	 * Handler with empty callbacks for the cleanCounts request, whose response is not read.
	 */
	private IJsonHttpResponseHandler no = new IJsonHttpResponseHandler() {
		
		@Override
		public void onLoadingSuccess(BaseHttpResponseObject obj, Serializable reaponseBodyObj) {
			
		}
		
		@Override
		public void onLoadingProgress(int progress, BaseHttpRequestObject baseRequestObject, BaseHttpResponseObject reponseObject) {
			
		}
		
		@Override
		public void onLoadingFinished(BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			
		}
		
		@Override
		public void onLoadingFailed(String errorMessage, Throwable var, BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			
		}
	};
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			L.d("========== load_more");
			load_more();
		}
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			L.d("========== refresh");
			refresh();
			
		}
	};
	
	/**
	 * Writes the response into the holder, then rebuilds the list from it; a null body or a false
	 * flag changes nothing.
	 */
	private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		
		@Override
		public void onLoadingSuccess(BaseHttpResponseObject obj, Serializable bodyObj) {
			listView.onRefreshComplete();
			ResponseBodyObject body = (ResponseBodyObject) bodyObj;
			if (body != null && body.flag) {
				holder.addAllAndRenewTime(body.list, body.flag);
				if (body.list.size() < 1) {
					isOver = true;
				} else {
					isOver = false;
				}
				updateAllData();
			}
		}
		
		@Override
		public void onLoadingProgress(int progress, BaseHttpRequestObject baseRequestObject, BaseHttpResponseObject reponseObject) {
			
		}
		
		@Override
		public void onLoadingFinished(BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			// Stops the pull indicator even when onLoadingSuccess does not run.
			listView.onRefreshComplete();
		}
		
		@Override
		public void onLoadingFailed(String errorMessage, Throwable var, BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			
		}
	};
	
	/**
	 * Same as the refresh handler, but on an unsuccessful response it scrolls to the last row so
	 * the user stays where the pull-up began.
	 */
	private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		
		@Override
		public void onLoadingSuccess(BaseHttpResponseObject obj, Serializable bodyObj) {
			listView.onRefreshComplete();
			ResponseBodyObject body = (ResponseBodyObject) bodyObj;
			if (body != null && body.flag) {
				holder.addAllAndRenewTime(body.list, body.flag);
				if (body.list.size() < 1) {
					isOver = true;
				} else {
					isOver = false;
				}
				updateAllData();
			} else
				listView.getRefreshableView().setSelection(list.size());
		}
		
		@Override
		public void onLoadingProgress(int progress, BaseHttpRequestObject baseRequestObject, BaseHttpResponseObject reponseObject) {
			
		}
		
		@Override
		public void onLoadingFinished(BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			listView.onRefreshComplete();
			
		}
		
		@Override
		public void onLoadingFailed(String errorMessage, Throwable var, BaseHttpRequestObject requestObject, BaseHttpResponseObject responseObject) {
			
		}
	};
	
	private CollegeMessageAdapter$OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker = new CollegeMessageAdapter$OnPushWellatraMsgOnCLicker() {
		
		@Override
		public void onClick(MultiClickObject object) {
			startActivity(new Intent(CollegeMessageActivity2.this, CollegeMessageDetailActivity.class)
					.putExtra(BaseWebViewActivity.EXTRA_URL, object.getUrl()).putExtra(BaseWebViewActivity.EXTRA_TITLE, object.getTitle())
					.putExtra("desc", object.getMessage()).putExtra("imageUrl", object.getImageUrl()));
		}
	};
	
	/**
	 * Sends a type "5" request with a page size equal to the unread count; the response goes to
	 * the no-op handler.
	 */
	private void cleanCounts(String count) {
		GetNoticeAllObject cleanRequest = new GetNoticeAllObject();
		cleanRequest.setShop_id(user.shop_id);
		cleanRequest.setPage_num(String.valueOf(page));
		cleanRequest.setMessage_type("5");
		cleanRequest.setPage_size(count);
		MessageRestUsage.allNotice(this, cleanRequest, no);
	}
	
	void init() {
		RefreshMessageOperation operation = new RefreshMessageOperation();
		String all = operation.getAllCount();
		String current = operation.getTypeCount("5");
		// Unread messages of other types; throws NumberFormatException if either count does not
		// parse, for example 12 - 5 shows "(7)".
		int count = Integer.parseInt(all) - Integer.parseInt(current);
		if (count != 0) {
			topLeft.setText(getResources().getString(R.string.back_messageCenter) + "(" + (count) + ")");
		}
		if (!Util.isEmpty(current)) {
			cleanCounts(current);
		}
		topTitle.setText(R.string.title_college_message_activity);
		showTopLeftArrow();
		holder = CollegeMessageHolder.getHolder();
		adapter = new CollegeMessageAdapter(this);
		adapter.setOnClickItem(onPushWellatraMsgOnCLicker);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		
		if (isOver) {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.nomore));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.nomore));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.nomore));
		} else {
			listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.pull_to_refresh));
			listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshing));
			listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.release_to_refresh));
		}
		// The only data load here: it shows whatever the holder holds now, with no network
		// request.
		updateAllData();
	}
	
	final void refresh() {
		page = 1;
		GetNoticeAllObject noticeAllObject = new GetNoticeAllObject();
		noticeAllObject.setShop_id(user.shop_id);
		noticeAllObject.setPage_num(String.valueOf(page));
		noticeAllObject.setMessage_type("5");
		noticeAllObject.setPage_size("10");
		MessageRestUsage.allNotice(this, noticeAllObject, refresh_iJsonHttpResponseHandler);
	}
	
	final void load_more() {
		page += 1;
		GetNoticeAllObject noticeAllObject = new GetNoticeAllObject();
		noticeAllObject.setShop_id(user.shop_id);
		noticeAllObject.setPage_num(String.valueOf(page));
		noticeAllObject.setMessage_type("5");
		noticeAllObject.setPage_size("10");
		MessageRestUsage.allNotice(this, noticeAllObject, load_more_iJsonHttpResponseHandler);
	}
	
	/**
	 * Refills the list from the holder; two or more items stack from the bottom.
	 */
	final void updateAllData() {
		List<CollegeMessageObject> hList = holder.list();
		if (list.size() > 0) {
			list.clear();
		}
		list.addAll(hList);
		
		if (list.size() > 1) {
			L.d("消息数目大于 1");
			listView.getRefreshableView().setStackFromBottom(true);
		} else {
			L.d("消息数目不大于 1");
			listView.getRefreshableView().setStackFromBottom(false);
		}
		adapter.setListAndNotifyDataSetChanged(list);
		
	}
	
	@Override
	public void initUI() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		topLeft = (TextView) findViewById(R.id.topleft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		topLeft.setOnClickListener(this);
		init();
		
		
	}
	
	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topleft:
			finish();
			break;
		}
	}
	
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_college_message;
	}
}
