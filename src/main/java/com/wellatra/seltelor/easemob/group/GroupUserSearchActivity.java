/*
 * Searches the members of one group as the user types and lists the matches, for browsing or
 * picking according to the mode GroupUserActivity passes in. Each text change updates the result
 * frame and the empty message at once. Once typing pauses for 200 ms, searchSimilarRunnable clears
 * the adapter and starts a SearchGroupUserSimilarTask, and refreshUI then loads the matches. A
 * picked member returns as the chatGroupUser extra. In browse mode a tapped member opens the
 * profile screen, and that screen's result is forwarded to the caller.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupUserSearchAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.SearchGroupUserSimilarTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchUserObject;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

public class GroupUserSearchActivity extends BaseActivity {

	private static final String CHATGROUP = "chatGroup";
	private static final String MODETYPE = "modetype";
	int modeType = GroupUserActivity.MODE_TYPE_DEFAULT;
	ChatGroup chatGroup;
	private String easeGroupId;//环信groupId
	ClearEditTextView searchEdit;
	private RelativeLayout isearch_layout;
	private TextView isearch_dismiss;
	private FrameLayout frame_layout;
	PullToRefreshListView listView;
	GroupUserSearchAdapter groupUserSearchAdapter;
    private RelativeLayout empty_layout;
    private ImageView empty_img;
    private TextView empty_txt; 
    
    private final int CHAT_GROUP_UPDATE_REQUEST_CODE = 101;

	
	/**
	 * The mode is also the request code, so the caller receives 0 for browse and 1 for select; the
	 * group travels in the bundle as a Serializable.
	 */
	public static void startActivityForResult(Activity context,int modetype,ChatGroup chatGroup){
        Intent intent = new Intent(context, GroupUserSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHATGROUP, chatGroup);
        bundle.putInt(MODETYPE,modetype);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, modetype);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_search_list);
		Bundle bundle = getIntent().getExtras();
		chatGroup = (ChatGroup) bundle.getSerializable(CHATGROUP);
		// A missing mode extra reads as 0, which is browse mode.
		modeType = bundle.getInt(MODETYPE);
		initUI();
		initEmptyView();
		initSearchResultsListView();
	}
	
	@Override
	public void initUI() {
		isearch_layout = (RelativeLayout)findViewById(R.id.isearch_layout);
		isearch_dismiss = (TextView)findViewById(R.id.isearch_dismiss);
		searchEdit = (ClearEditTextView)findViewById(R.id.isearch_content);
		frame_layout = (FrameLayout)findViewById(R.id.frame_layout);
        listView = (PullToRefreshListView) findViewById(R.id.search_listView);
        empty_layout = (RelativeLayout) findViewById(R.id.empty_layout);
        empty_img = (ImageView) findViewById(R.id.empty_img);
        empty_txt = (TextView) findViewById(R.id.empty_txt);
		isearch_dismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Runs on every keystroke, so the frame and the empty message follow the text
				// before any search has returned.
				switchEmptyView(arg0.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// Removing the pending runnable before posting debounces the search: three letters
				// typed 100 ms apart start one search, 200 ms after the last letter.
				searchEdit.removeCallbacks(searchSimilarRunnable);
				searchEdit.postDelayed(searchSimilarRunnable, 200);
			}
		});
		searchEdit.requestFocus();
		// The keyboard is opened 500 ms after focus is requested rather than at once.
		searchEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				Util.openInputMethod(GroupUserSearchActivity.this);
			}
		}, 500);
	}
	
	private final int USER_SEARCH_TASK_ID = 1012;
	
	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId,MSG msg) {
		super.refreshUI(taskId, msg);
		if(taskId == USER_SEARCH_TASK_ID){
			if(msg.getIsSuccess()){

				// A null or empty list leaves the adapter as requestSearchMessage cleared it, and
				// switchEmptyView then shows the not-found message.
				List<SearchUserObject> list = (List<SearchUserObject>) msg.getObj();
				if(list != null && list.size() > 0)
					groupUserSearchAdapter.refresh(similarStr,list);
				switchEmptyView(similarStr);
			}
		}
	}
	
	/**
	 * Keyword of the latest request, passed to the adapter with its results and used for the empty
	 * message.
	 */
	private String similarStr = "";
	
	final void requestSearchMessage(String keyword) {
		// Old results are cleared before the task starts, so the list stays empty while a search
		// runs.
		groupUserSearchAdapter.getDataList().clear();
		groupUserSearchAdapter.notifyDataSetChanged();
		this.similarStr = keyword;
		// Needs the chatGroup from the intent; its easemob id limits the search to that group.
		execuTask(new SearchGroupUserSimilarTask(USER_SEARCH_TASK_ID,chatGroup.getEasemobId(),keyword,modeType));
	}
	
	@SuppressWarnings("static-access")
	private void initSearchResultsListView(){
		groupUserSearchAdapter = new GroupUserSearchAdapter(this);
        listView.getRefreshableView().setAdapter(groupUserSearchAdapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(0));
        listView.getRefreshableView().setCacheColorHint(0);
        // Pull-to-refresh is off, so the list changes only through searches.
        listView.setMode(Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if(position <=0){
					return ;
				}
				SearchUserObject searchUserObject = groupUserSearchAdapter.getItem(position - 1); //此处有头，有头去掉
				ChatGroupUser chatGroupUser = searchUserObject != null ? searchUserObject.getChatGroupUser() : null;
				if(chatGroupUser != null){
					if(modeType == GroupUserActivity.MODE_TYPE_DEFAULT){
						PersonalInfoActivity.startActivityForResult(GroupUserSearchActivity.this, CHAT_GROUP_UPDATE_REQUEST_CODE, chatGroup.getGroupName(), chatGroupUser);
					}else{
						selectAtTipBack(chatGroupUser);
					}
				}
			}
		});
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A touch drag on the results hides the keyboard.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}
        });
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on the first layout pass, using the method available
				// from API 16 or the older name below it.
				if(android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.JELLY_BEAN){
					listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}else{
					listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}
	
	// 输入停止后按当前关键字搜索群成员
	Runnable searchSimilarRunnable = new Runnable() {
		@Override
		public void run() {
			requestSearchMessage(searchEdit.getText().toString());
		}
	};
	
	final void switchEmptyView(String key){
		// The result frame is shown only for non-empty text; an empty string hides it.
		if(!"".equals(key)){
			frame_layout.setVisibility(View.VISIBLE);
		}else{
			frame_layout.setVisibility(View.GONE);
		}
		
		if(groupUserSearchAdapter.getCount() == 0){
			String showTxt = key;
			// Blank or whitespace-only text keeps showTxt as the raw key, so no not-found sentence
			// appears. Other text is HTML-escaped before Html.fromHtml, so a typed character such
			// as < stays literal.
			if(!key.trim().isEmpty())
				showTxt = "没有找到 “<font color='#F95538'>" + TextUtils.htmlEncode(key) +"</font>” 相关结果";
			// Stretches the empty layout to the screen height minus the search bar's current
			// height.
			empty_layout.getLayoutParams().height = (Util.getScreenHeight(this) - isearch_layout.getHeight());
			empty_txt.setText(Html.fromHtml(showTxt));
			empty_layout.setVisibility(View.VISIBLE);
	    }else{
	    	empty_layout.setVisibility(View.INVISIBLE);
	    }
	}
	
	private void initEmptyView(){
		// Visible with no text until the first keystroke changes it.
		empty_layout.setVisibility(View.VISIBLE);
	    empty_txt.setText("");
	}
	
	final void selectAtTipBack(ChatGroupUser chatGroupUser) {
		setResult(RESULT_OK,new Intent().putExtra("chatGroupUser",chatGroupUser));
		back();
	}
	
	final void back(){
		// Select mode leaves through backNoAnim; browse mode finishes with the close animation.
		if(modeType == GroupUserActivity.MODE_TYPE_SELECT){
			backNoAnim();
		}else{
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_close_exit); 
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the profile screen's result unchanged, then finishes whatever the request or
		// result code. GroupUserActivity reads the result under request code 0.
		if(requestCode == CHAT_GROUP_UPDATE_REQUEST_CODE && resultCode == RESULT_OK && data!=null)
			setResult(RESULT_OK,data);
		finish();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		 boolean bool;
	     // The back key is consumed on key down and sent to back(), so the mode-specific exit
	     // applies.
	     if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
	    	back();
			bool = true;
	     }else {
	    	bool = super.dispatchKeyEvent(event);
	     }
	     return bool;
	}
}
