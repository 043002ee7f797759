/*
 * Shows the message hits for one conversation from a search, built entirely from Intent extras,
 * and starts no search task of its own. startActivity packs the conversation name, the avatar
 * URLs, the search text and the matched messages into the Intent. initUI reads them back through
 * initExtra and closes the screen with a toast when the RefreshMessageObject extra is missing.
 * Otherwise it sets up the title bar and hands the list to an EaseMessageSearchAdapter. The
 * title-bar back button and the hardware back key both end the screen through back().
 */
package com.wellatra.seltelor.home.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.EaseMessageSearchAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @tag 消息搜索明细页面
 */
public class EaseMessageSearchDetailActivity extends BaseActivity {

	/**
	 * Key shared by startActivity and initExtra. The other extras use literal keys, which must
	 * match on both sides in the same way.
	 */
	private static final String EXTRA_REFRESH_MSGOBJ_KEY = "refreshMessageObject";
	PullToRefreshListView listView;
	/*
	 * top
	 */
	TextView titleTxtView;
	Button backBtn;
	Button rightBtn;
	ImageView arrowImgView;

	TextView tip_txt;
	String groupName;
	String[] groupHeadUrl;
	String similarTxt;
	protected RefreshMessageObject refreshMessageObject;
	private final int MESSAGE_SEARCH_DETAIL_TASK_ID = 1001;
	EaseMessageSearchAdapter messageSearchAdapter;
	List<EaseMessageObject> easeMessageObjectList = null;

	public static void startActivity(Context context,
			RefreshMessageObject refreshMessageObject, String groupName,
			String[] groupHeadUrl, String similarTxt,
			List<EaseMessageObject> list) {
		Intent intent = new Intent(context, EaseMessageSearchDetailActivity.class);
		intent.putExtra(EXTRA_REFRESH_MSGOBJ_KEY, refreshMessageObject);
		intent.putExtra("groupName", groupName);
		intent.putExtra("groupHeadUrl", groupHeadUrl);
		intent.putExtra("similarTxt", similarTxt);
		// The list is cast to Serializable to go into the Intent, so the concrete list passed in
		// must implement Serializable or this cast throws ClassCastException.
		intent.putExtra("messageData", (Serializable) list);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.ease_message_search_chatdetail;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initUI() {
		findView();
		// findView runs first so that every view field is set, and the extras must be read before
		// the null check below.
		initExtra();
		if (refreshMessageObject == null) {
			showToastMsgAndFinish("参数异常");
		} else {
			arrowImgView.setVisibility(View.GONE);
			backBtn.setText("返回");
			rightBtn.setVisibility(View.GONE);
			titleTxtView.setText(groupName);
			// This creates messageSearchAdapter, so it has to run before the adapter calls below.
			initSearchResultsListView();
			// With a null or empty list, the tip text stays unset and the adapter gets no data.
			if (easeMessageObjectList != null
					&& easeMessageObjectList.size() != 0) {
				// For 3 messages matching "hi", this reads 共3条与“hi”相关的聊天记录.
				tip_txt.setText("共" + easeMessageObjectList.size() + "条"
						+ "与“" + similarTxt + "”相关的聊天记录");
				messageSearchAdapter.setGroupName(groupName);
				messageSearchAdapter.setGroupHeadUrls(groupHeadUrl);
				messageSearchAdapter.refresh(easeMessageObjectList, similarTxt);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void initExtra() {
		easeMessageObjectList = (List<EaseMessageObject>) getIntent()
				.getSerializableExtra("messageData");
		groupName = getIntent().getStringExtra("groupName");
		groupHeadUrl = getIntent().getStringArrayExtra("groupHeadUrl");
		similarTxt = getIntent().getStringExtra("similarTxt");
		refreshMessageObject = (RefreshMessageObject) getIntent()
				.getSerializableExtra(EXTRA_REFRESH_MSGOBJ_KEY);

	}

	private void findView() {
		titleTxtView = (TextView) findViewById(R.id.title_tv);
		backBtn = (Button) findViewById(R.id.back);
		rightBtn = (Button) findViewById(R.id.right);
		arrowImgView = (ImageView) findViewById(R.id.user_arrow);

		tip_txt = (TextView) findViewById(R.id.tip_txt);
		listView = (PullToRefreshListView) findViewById(R.id.activity_sale_mgr_lead_listview);

	}

	/**
	 * 初始化搜索结果列表框
	 */
	private void initSearchResultsListView() {
		messageSearchAdapter = new EaseMessageSearchAdapter(
				EaseMessageSearchDetailActivity.this);
		listView.getRefreshableView().setAdapter(messageSearchAdapter);
		listView.getRefreshableView().setDivider(
				new ColorDrawable(getResources().getColor(R.color.gray6)));
		listView.getRefreshableView().setDividerHeight(2);
		listView.getRefreshableView().setCacheColorHint(0);
		// Pull-to-refresh is disabled, so the list only displays the results passed in.
		listView.setMode(com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode.DISABLED);
		listView.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new SearchDetailItemClickListener(this));
	}

	@Override
	public void backClick(View view) {
		back();
	}

	/**
	 * 返回
	 */
	private void back() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Returning true consumes the back key, so the default handling does not also run
			// after back().
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
