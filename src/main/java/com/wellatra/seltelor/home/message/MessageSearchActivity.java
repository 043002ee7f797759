/*
 * Runs a search page whose mode, held in currentModel, decides which search task
 * requestSearchMessage starts; the query is remembered in currentSimilarStr. refreshUI routes each
 * finished task by its id either to the global result adapter or to the current detail adapter,
 * then updates the empty placeholder. Tapping "more" on a global result (OnMoreClick) picks a
 * detail adapter by result type, switches the mode and slides the detail panel in. The back key or
 * back icon slides the panel out and restores the first-page query, or closes the screen when no
 * panel is shown. currentModel, currentSimilarStr and firstPageStr are the state these paths
 * share.
 */
package com.wellatra.seltelor.home.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GlobalMessageSearchAdapter;
import com.wellatra.seltelor.adapters.GlobalMessageSearchAdapter$OnMoreClickListener;
import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.home.message.task.MessageSearchTask;
import com.wellatra.seltelor.home.message.task.SearchGroupMessageTask;
import com.wellatra.seltelor.home.message.task.SearchGroupUserTask;
import com.wellatra.seltelor.home.task.SearchContactsTask;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 
 * @tag 消息搜索页面
 */
public class MessageSearchActivity extends BaseActivity implements GlobalMessageSearchAdapter$OnMoreClickListener {

	private static final String EXTRA_IMAGE_PATH_KEY = "blurImg";
	ClearEditTextView searchEdit;
	RelativeLayout empty_layout;
	ImageView empty_img;
	TextView empty_txt;
	PullToRefreshListView listView;
	RelativeLayout topLayout;
	/**
	 * 全部搜索结果适配器
	 */
	GlobalMessageSearchAdapter messageSearchAdapter;

	/**
	 * 显示更多搜索列表的布局
	 */
	LinearLayout message_search_detial_list_layout;
	TextView message_search_detial_list_layout_title;
	PullToRefreshListView detial_list_view;
	private View search_footerview_layout;
	private TextView search_footerview_name;
	private TextView search_footerview_content;
	ImageView isearch_back;
	private MessageSearchMoreBaseAdapter messageSearchMoreAdapter;

	String blurImgPath;
	/**
	 * Selects the task requestSearchMessage runs and the adapter switchEmptyView checks. It starts
	 * as GLOBAL_MESSAGE and becomes CONTACTS, CHAT_GROUP_USER or GROUP_MESSAGE when a detail panel
	 * opens.
	 */
	SearchModel currentModel;
	/**
	 * Last query given to requestSearchMessage. The adapters, the empty text and the footer all
	 * use it as the highlight term.
	 */
	String currentSimilarStr;
	/**
	 * Each mode has its own task id so refreshUI can tell which search a result belongs to; the
	 * four values must stay distinct.
	 */
	private final int MESSAGE_SEARCH_TASK_ID = 1001;// 消息搜索任务id
	private final int CONTACTS_SEARCH_TASK_ID = 1002;// 联系人搜索任务id
	private final int CHAT_GROUP_USER_SEARCH_TASK_ID = 1003;// 群聊成员搜索任务id
	private final int GROUP_MESSAGE_SEARCH_TASK_ID = 1004;// 单个群聊消息搜索任务id
	SearchSimilarRunnable searchSimilarRunnable = new SearchSimilarRunnable(
			this);

	public static void startActivity(Context context, String blurImgPath) {
		Intent intent = new Intent(context, MessageSearchActivity.class);
		intent.putExtra(EXTRA_IMAGE_PATH_KEY, blurImgPath);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.ease_message_search_activity;
	}

	@Override
	public void initUI() {
		findView();
		initExtra();
		// The mode is set before the text watcher is attached, so any search request already sees
		// a valid mode.
		currentModel = SearchModel.GLOBAL_MESSAGE;
		searchEdit.addTextChangedListener(mTextWatcher);
		searchEdit.requestFocus();
		// The keyboard runnable is posted with a 500 ms delay rather than run at once.
		searchEdit.postDelayed(new ShowKeyboardRunnable(this), 500);
		// The placeholder is shown before any search result arrives.
		initEmptyView();
		initSearchResultsListView();

	}

	private void initExtra() {
		blurImgPath = getIntent().getStringExtra(EXTRA_IMAGE_PATH_KEY);
	}

	private void findView() {
		topLayout = (RelativeLayout) findViewById(R.id.ease_top_ll);
		searchEdit = (ClearEditTextView) findViewById(R.id.isearch_edit);
		empty_layout = (RelativeLayout) findViewById(R.id.isearch_empty_layout);
		empty_img = (ImageView) findViewById(R.id.activity_search_empty_img);
		empty_txt = (TextView) findViewById(R.id.activity_search_empty_txt);
		listView = (PullToRefreshListView) findViewById(R.id.sale_mgr_lead_listview);
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.isearch_back).setOnClickListener(
				new IsearchBackClickListener(this));

		isearch_back = (ImageView) findViewById(R.id.isearch_back);
		message_search_detial_list_layout = (LinearLayout) findViewById(R.id.message_search_detial_list_layout);
		message_search_detial_list_layout_title = (TextView) findViewById(R.id.message_search_detial_list_layout_title);
		detial_list_view = (PullToRefreshListView) findViewById(R.id.message_search_detial_list_view);

	}

	@Override
	public void refreshUI(int what, MSG msg) {
		super.refreshUI(what, msg);
		if (what == MESSAGE_SEARCH_TASK_ID) {
			// A failed task yields null, which is passed on to the adapter as the result list.
			List<SearchMessageObject> searchMessageObjectList = msg
					.getIsSuccess() ? (List<SearchMessageObject>) msg.getObj()
					: null;
			messageSearchAdapter.refresh(currentSimilarStr,
					searchMessageObjectList);
			switchEmptyView();
		} else if (what == CONTACTS_SEARCH_TASK_ID) {
			List listData = msg.getIsSuccess() ? (List) msg
					.getObj() : null;
			// Detail results are dropped when no detail adapter exists, for example when
			// OnMoreClick matched no known type.
			if (messageSearchMoreAdapter != null) {
				messageSearchMoreAdapter.refresh(currentSimilarStr, listData);
			}
			switchEmptyView();
		} else if (what == CHAT_GROUP_USER_SEARCH_TASK_ID) {
			List listData = msg.getIsSuccess() ? (List) msg
					.getObj() : null;
			if (messageSearchMoreAdapter != null) {
				messageSearchMoreAdapter.refresh(currentSimilarStr, listData);
			}
			switchEmptyView();
		} else if (what == GROUP_MESSAGE_SEARCH_TASK_ID) {
			List listData = msg.getIsSuccess() ? (List) msg
					.getObj() : null;
			if (messageSearchMoreAdapter != null) {
				messageSearchMoreAdapter.refresh(currentSimilarStr, listData);
			}
			switchEmptyView();
		}
	}

	/**
	 * 初始化搜索结果列表框
	 */
	private void initSearchResultsListView() {
		messageSearchAdapter = new GlobalMessageSearchAdapter(
				MessageSearchActivity.this);
		listView.getRefreshableView().setAdapter(messageSearchAdapter);
		listView.getRefreshableView().setDivider(
				new ColorDrawable(getResources().getColor(R.color.gray6)));
		// The divider is 0.5 dp, converted to pixels for the screen density.
		listView.getRefreshableView().setDividerHeight(
				Util.dpToPx(getResources(), 0.5f));
		listView.getRefreshableView().setCacheColorHint(0);
		listView.setMode(com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode.DISABLED);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		listView.setOnScrollListener(new SearchListScrollListener(this));

		// The detail list gets the same divider styling but no adapter here; OnMoreClick attaches
		// one when the panel opens.
		detial_list_view.getRefreshableView().setDivider(
				new ColorDrawable(getResources().getColor(R.color.gray6)));
		detial_list_view.getRefreshableView().setDividerHeight(
				Util.dpToPx(getResources(), 0.5f));
		detial_list_view.getRefreshableView().setCacheColorHint(0);
		detial_list_view.setMode(com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode.DISABLED);
		detial_list_view
				.setOnScrollListener(new DetailListScrollListener(this));
	}

	/**
	 * 更多的footerview
	 * 
	 * @return
	 */
	private View getFooterView() {
		// Inflated with a null parent and left GONE. showFooterView writes to the fields set here,
		// so this method must run before it.
		search_footerview_layout = getLayoutInflater().inflate(
				R.layout.ease_message_search_footerview, null);
		search_footerview_name = (TextView) search_footerview_layout
				.findViewById(R.id.search_item_name);
		search_footerview_content = (TextView) search_footerview_layout
				.findViewById(R.id.search_item_content);
		search_footerview_layout.setVisibility(View.GONE);
		search_footerview_layout.setOnClickListener(new FooterClickListener(
				this));
		return search_footerview_layout;
	}

	private void showFooterView() {
		// The query is shown in #fd6847, set between black and grey text.
		search_footerview_name.setText(Html
				.fromHtml("<font color='#000000'>搜一搜</font>" + "<font color='"
						+ "#fd6847" + "'>" + currentSimilarStr + "</font>"));
		search_footerview_content.setText(Html
				.fromHtml("<font color='#a1a1a1'>找"
						+ "</font>"
						+ "<font color='"
						+ "#fd6847"
						+ "'>"
						+ currentSimilarStr
						+ "</font>"
						+ "<font color='#a1a1a1'>的萌主添加好友" + "</font>"));

		search_footerview_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 重设消息提示
	 */
	private void initEmptyView() {
		// The placeholder background comes from the image path passed to startActivity. The layout
		// stays visible with blank text until a search finishes.
		Bitmap blurBitmap = ImageUtils.compressImageFromFile(blurImgPath);
		empty_layout.setVisibility(View.VISIBLE);
		empty_img.setImageBitmap(blurBitmap);
		empty_txt.setText("");

	}

	/**
	 * 根据列表是否有数据，切换空页面占位view
	 */
	private void switchEmptyView() {
		if (currentModel == SearchModel.GLOBAL_MESSAGE) {// 全局消息搜索
			if (messageSearchAdapter.getCount() == 0) {
				// For the query "abc", this becomes 没有找到 “abc” 相关结果 with abc in red. A null or
				// blank query leaves the placeholder text empty.
				String emptyTxtContent = currentSimilarStr == null
						|| currentSimilarStr.trim().isEmpty() ? "" : "没有找到"
						+ " “<font color='#F95538'>" + currentSimilarStr
						+ "</font>”" + " 相关结果";
				ViewGroup.LayoutParams layout = empty_layout
						.getLayoutParams();
				// The placeholder takes the result list's current height so it covers the list
				// area.
				layout.height = listView.getHeight();
				empty_txt.setText(Html.fromHtml(emptyTxtContent));
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.INVISIBLE);
			}
		} else {
			// In a detail mode with no adapter, the else branch hides the placeholder.
			if (messageSearchMoreAdapter != null
					&& messageSearchMoreAdapter.getCount() == 0) {
				String emptyTxtContent = currentSimilarStr == null
						|| currentSimilarStr.trim().isEmpty() ? "" : "没有找到"
						+ " “<font color='#F95538'>" + currentSimilarStr
						+ "</font>”" + " 相关结果";

				ViewGroup.LayoutParams layout = empty_layout
						.getLayoutParams();
				layout.height = listView.getHeight();
				empty_txt.setText(Html.fromHtml(emptyTxtContent));
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void OnMoreClick(int position) {
		SearchMessageObject searchMessageObject = messageSearchAdapter
				.getItem(position);
		// Type codes follow the inline comments: 5 contacts, 6 group members, 3 chat records. Each
		// branch fills the detail adapter from the list already stored on the tapped global
		// result, so no search task runs here.
		if (searchMessageObject.getType() == 5) {// 联系人
			currentModel = SearchModel.CONTACTS;
			messageSearchMoreAdapter = new ContactsMoreAdapter(
					MessageSearchActivity.this, MessageSearchActivity.this);
			message_search_detial_list_layout_title.setText("联系人");
			messageSearchMoreAdapter.refresh(currentSimilarStr,
					messageSearchAdapter.getDataList().get(position)
							.getContactsObjectV3List());
			
		} else if (searchMessageObject.getType() == 6) {// 群聊成员
			currentModel = SearchModel.CHAT_GROUP_USER;
			messageSearchMoreAdapter = new ChatGroupMoreAdapter(
					MessageSearchActivity.this, MessageSearchActivity.this);
			message_search_detial_list_layout_title.setText("群聊");
			messageSearchMoreAdapter.refresh(currentSimilarStr,
					messageSearchAdapter.getDataList().get(position)
							.getChatGroupList());
	
		} else if (searchMessageObject.getType() == 3) {// 聊天记录
			currentModel = SearchModel.GROUP_MESSAGE;
			messageSearchMoreAdapter = new ChatRecordMoreAdapter(
					MessageSearchActivity.this, MessageSearchActivity.this);
			message_search_detial_list_layout_title.setText("聊天记录");
			messageSearchMoreAdapter.refresh(currentSimilarStr,
					messageSearchAdapter.getDataList().get(position)
							.getRefreshMessageObjectList());
		
		}else{
			// Any other type clears the detail adapter and leaves currentModel unchanged.
			messageSearchMoreAdapter = null;
		}
		
		// The panel opens only when the chosen detail list has at least one entry.
		if (messageSearchMoreAdapter != null
				&& messageSearchMoreAdapter.getDataList().size() != 0) {
			detial_list_view.setAdapter(messageSearchMoreAdapter);
			isearch_back.setVisibility(View.VISIBLE);
			// Saves the query so isearch_dismiss can restore it when the panel closes.
			firstPageStr = currentSimilarStr;
			showMenuAnim(message_search_detial_list_layout);
		}
	}

	boolean isAniming;
	private long ANIM_DURATION = 400;

	/**
	 * 显示就动画
	 * 
	 * @param targetView
	 */
	private void showMenuAnim(final View targetView) {
		// A new slide is ignored while isAniming is true; this method does not set the flag
		// itself.
		if (isAniming) {
			return;
		}

		// Slides the target from an offset equal to its measured width back to 0 over
		// ANIM_DURATION, which is 400 ms.
		ObjectAnimator moveIn = ObjectAnimator.ofFloat(targetView,
				"translationX", targetView.getMeasuredWidth(), 0f);
		moveIn.setDuration(ANIM_DURATION);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(moveIn);
		animSet.addListener(new ShowMenuAnimListener(this, targetView));
		animSet.start();
	}

	/**
	 * 隐藏的动画
	 * 
	 * @param targetView
	 */
	private void hiddenMenuAnim(final View targetView) {
		// Also returns when the target is already INVISIBLE.
		if (isAniming || targetView.getVisibility() == View.INVISIBLE) {
			return;
		}

		ObjectAnimator moveOut = ObjectAnimator.ofFloat(targetView,
				"translationX", 0f, targetView.getMeasuredWidth());
		moveOut.setDuration(ANIM_DURATION);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(moveOut);
		animSet.addListener(new HiddenMenuAnimListener(this, targetView));
		animSet.start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes to isearch_dismiss, so an open detail panel closes before the
			// screen does.
			isearch_dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private String firstPageStr;

	void isearch_dismiss() {
		if (message_search_detial_list_layout.isShown()) {
			if (empty_layout.isShown()) {
				empty_layout.setVisibility(View.GONE);
			}
			// While currentModel is UNKNOWN, a requestSearchMessage call matches no branch and
			// starts no task, only updating currentSimilarStr. The mode returns to GLOBAL_MESSAGE
			// once the text is restored.
			currentModel = SearchModel.UNKNOWN;
			searchEdit.setText(firstPageStr);
			isearch_back.setVisibility(View.GONE);
			// Puts the caret at the end of the restored query.
			searchEdit.setSelection(searchEdit.getText().length());
			hiddenMenuAnim(message_search_detial_list_layout);
			currentModel = SearchModel.GLOBAL_MESSAGE;

		} else {
			finish();
			// Closes the screen with the still/popup_hide transition instead of the default one.
			overridePendingTransition(R.anim.still, R.anim.popup_hide);
		}
	}

	/**
	 * 编辑框的监听
	 */
	TextWatcher mTextWatcher = new SearchTextWatcher(this);

	/**
	 * 按当前搜索模式执行对应的搜索任务
	 * 
	 * @param similarStr
	 */
	final void requestSearchMessage(String similarStr) {
		// Each mode maps to the task id that refreshUI later matches. With UNKNOWN or any other
		// mode, no task is started.
		if (currentModel == SearchModel.GLOBAL_MESSAGE) {// 全部消息搜索

			execuTask(new MessageSearchTask(MESSAGE_SEARCH_TASK_ID, similarStr));

		} else if (currentModel == SearchModel.CONTACTS) {// 联系人消息
			execuTask(new SearchContactsTask(CONTACTS_SEARCH_TASK_ID,
					similarStr, false));

		} else if (currentModel == SearchModel.CHAT_GROUP_USER) {// 群聊用户消息
			execuTask(new SearchGroupUserTask(CHAT_GROUP_USER_SEARCH_TASK_ID,
					similarStr));

		} else if (currentModel == SearchModel.GROUP_MESSAGE) {// 群聊记录消息
			execuTask(new SearchGroupMessageTask(
					GROUP_MESSAGE_SEARCH_TASK_ID, similarStr));

		}
		// Stored after the task is handed to execuTask. refreshUI and switchEmptyView read this
		// value as the highlight term.
		currentSimilarStr = similarStr;
	}

}
