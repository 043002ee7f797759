/*
 * Shows the members of one chat group in a pull-to-refresh list, either for browsing (default
 * mode) or for picking one member to mention (select mode, set by the MODE_TYPE extra). onCreate
 * reads the group id and mode, builds the title bar and list, then starts a SearchGroupUserTask;
 * its result arrives in refreshUI, which fills the adapter. Taps open the group settings screen, a
 * member's profile or the search screen, and their results come back through onActivityResult.
 * That method patches the member count and collects changed members in chatGroupUpdateUserList,
 * which back() hands to the caller together with the count in default mode.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupUserListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.SearchGroupUserTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupUserActivity extends BaseActivity{

	/**
	 * Result extras the caller reads after back() or selectAtTipBack; the count is sent as a
	 * String, not an int.
	 */
	public static final String CHAT_GROUP_USER_COUNT_KEY = "chatGroupUserCount";
	public static final String CHAT_GROUP_USER_UPDATE_List_KEY = "chatGroupUpdateUserList";
	public static final String EXTRA_CHAT_GROUP_USER_KEY = "chatGroupUser";
	
	public static final String MODE_TYPE = "modeType";
	public static final int MODE_TYPE_DEFAULT = 0;
	public static final int MODE_TYPE_SELECT = 1;
	/**
	 * Defaults to browsing; only MODE_TYPE_SELECT changes the title bar, what an item tap does and
	 * how back() leaves.
	 */
	int modeType = MODE_TYPE_DEFAULT;
    PullToRefreshListView listView;
    GroupUserListAdapter groupUserListAdapter;
    View searchLayout;
    ChatGroup chatGroup;
	private static final String GROUPID = "easeGroupId";
    private String easeGroupId;//环信groupId
    private TextView common_toplayout_left;
    private TextView common_toplayout_right;
    private TextView tv_title = null;
    
    /**
     * Request codes for the settings and profile screens. onActivityResult also receives the
     * search screen's results under request codes 0 and 1, because GroupUserSearchActivity uses
     * the mode value as its request code.
     */
    private final int CHAT_GROUP_ADD_REQUEST_CODE = 101;
    private final int CHAT_GROUP_UPDATE_REQUEST_CODE = 102;
    
    /**
     * Opens the screen in default mode: no MODE_TYPE extra is put, so onCreate falls back to
     * MODE_TYPE_DEFAULT.
     */
    public static void startActivityForResult(Activity context,int requestCode,String groupId){
        Intent intent = new Intent(context, GroupUserActivity.class);
        intent.putExtra(GroupUserActivity.GROUPID,groupId);
        context.startActivityForResult(intent, requestCode);
	}
    
    /**
     * Opens the screen in select mode with the open animation; the picked member comes back as the
     * chatGroupUser extra.
     */
    public static void selectAtGroupUserActivityForResult(Activity context,String groupId,int requestCode){
    	 Intent intent = new Intent(context, GroupUserActivity.class);
         intent.putExtra(GROUPID,groupId);
         intent.putExtra(MODE_TYPE,MODE_TYPE_SELECT);
         context.startActivityForResult(intent, requestCode);
         context.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_hold);   
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        easeGroupId = getIntent().getStringExtra(GROUPID);
        modeType = getIntent().getIntExtra(MODE_TYPE, MODE_TYPE_DEFAULT);
        // initView must run before initListView, which attaches the search header that initView
        // inflates. Both must run before requestGroupUser, whose result fills the adapter that
        // initListView creates.
        initView();
        initListView();
        requestGroupUser();
    }

	public void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
		common_toplayout_right = (TextView) findViewById(R.id.common_toplayout_right);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		searchLayout = getLayoutInflater().inflate(R.layout.layout_search_bar, null);
		
		if(modeType == MODE_TYPE_DEFAULT){
			common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_title_back), null, null, null);
			common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.community_setting_icn), null, null, null);
			common_toplayout_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 onBackPressed();
				}
			});
			common_toplayout_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The settings screen opens only after a load has set chatGroup; taps before
					// that are ignored.
					if(chatGroup != null)
						ChatGroupDetailActivity.startActivityForResult(GroupUserActivity.this,CHAT_GROUP_ADD_REQUEST_CODE,chatGroup.getRefMsgObj());
				}
			});
			// Placeholder until the first load, when initGroupMemberData writes the real count.
			tv_title.setText("群成员（0）");
		}else{
			common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			common_toplayout_left.setText("取消");
			common_toplayout_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.activity_hold, R.anim.activity_close_exit); 
				}
			});
			common_toplayout_right.setVisibility(View.INVISIBLE);
			tv_title.setText("选择提醒的人");
		}
	}
    
	private final int SEARCH_GROUP_USER_TASK_ID = 1011;
	private SearchGroupUserTask searchGroupUserTask;
	/**
	 * The task result is a three-item list: the group, the current user's own member entry, and a
	 * page of the other members. The first result after a new task clears the adapter and puts the
	 * own entry first. Later results from pull-up refreshes with the same task are appended after
	 * it. A failed load closes the screen with a toast.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId,MSG msg) {
		super.refreshUI(taskId, msg);
		if(taskId == SEARCH_GROUP_USER_TASK_ID){
			if(msg.getIsSuccess()){
				List<Object> objList = (List<Object>) msg.getObj();
				chatGroup = (ChatGroup) objList.get(0);
				ChatGroupUser own = (ChatGroupUser) objList.get(1);
				List<ChatGroupUser> objectList = (List<ChatGroupUser>) objList.get(2);
				if(isFirstMark){
					isFirstMark = false;
					if(chatGroup != null)
						initGroupMemberData();
					else
						this.showToastMsgAndFinish(null);
					// The own entry is added after the clear in initGroupMemberData, so it sits at
					// adapter index 0.
					if(own != null) groupUserListAdapter.getDataList().add(own);
				}
				if(objectList != null && objectList.size() > 0){
					groupUserListAdapter.getDataList().addAll(objectList);
				}
				groupUserListAdapter.notifyDataSetChanged();
			}else{
				this.showToastMsgAndFinish(null);
			}
			// Ends the pull-up spinner on both success and failure.
			listView.onRefreshComplete();
		}
		// Runs for every task id, not only the member search.
		dismissProgressDialog();
	}

	/**
	 * requestGroupUser sets this to true whenever it creates a new task, and the first result
	 * clears it, so only that result resets the list.
	 */
	private boolean isFirstMark = false;
	private void initGroupMemberData(){
		if(chatGroup != null){
			// The owner's id is handed to the adapter before the list is cleared and refilled.
			groupUserListAdapter.setOwnerImucId(chatGroup.getOwnerImucId());
			groupUserListAdapter.getDataList().clear();
			if(modeType == MODE_TYPE_DEFAULT)
				tv_title.setText("群成员（" + chatGroup.getAffiliationsCountInt() + "）");
			else
				tv_title.setText("选择提醒的人");
		}
	}
    
    private void initListView(){
    	
    	groupUserListAdapter = new GroupUserListAdapter(GroupUserActivity.this);
    	
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        listView.getRefreshableView().setDivider(new ColorDrawable(0));
        listView.getRefreshableView().setCacheColorHint(0);
        // The search bar is the list's header, which shifts item positions by one.
        listView.getRefreshableView().addHeaderView(searchLayout);
        // Pulling from the end runs the same task again to load more members; see
        // requestGroupUser.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setAdapter(groupUserListAdapter);
        listView.setOnRefreshListener(new OnRefreshListener<ListView>(){
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	requestGroupUser();
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Position 0 is the search header, so tapping the first member gives position 1
				// and adapter item 0.
				if(position > 0){
					ChatGroupUser chatGroupUser = groupUserListAdapter.getItem(position - 1);
					if(chatGroupUser != null){
						if(modeType == MODE_TYPE_DEFAULT){
							PersonalInfoActivity.startActivityForResult(GroupUserActivity.this, CHAT_GROUP_UPDATE_REQUEST_CODE, chatGroup.getGroupName(), chatGroupUser);
				        }else{
							selectAtTipBack(chatGroupUser);
				        }
					}
				}
			}
        });
        searchLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode doubles as the request code, so onActivityResult tells this result
				// apart by the value 0 or 1.
				GroupUserSearchActivity.startActivityForResult(GroupUserActivity.this, modeType, chatGroup);
			}
		});
    }

    /**
     * Sets the picked member as the result, then back() finishes. In select mode back() sets no
     * other result, so this one reaches the caller.
     */
    final void selectAtTipBack(ChatGroupUser chatGroupUser) {
		setResult(RESULT_OK,new Intent().putExtra("chatGroupUser",chatGroupUser));
		back();
	}
    
    /**
     * Members added or edited while this screen is open, keyed by imucUid: an older entry for the
     * same user is removed before the newer one is added.
     */
    private List<ChatGroupUser> chatGroupUpdateUserList = new ArrayList<ChatGroupUser>();
	
    /**
     * Collects the first item of each result list returned by the settings screen.
     */
    private ArrayList<EaseMessageObject> cmdTipEaseMsgObjList = new ArrayList<EaseMessageObject>();
    
    @SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == CHAT_GROUP_ADD_REQUEST_CODE){
			if(resultCode == Activity.RESULT_OK && data!=null){
				 Object returnObj = data.getSerializableExtra("resultList");
				 // The group settings screen returns no member list, so the members are read again.
				 if(returnObj == null){
					 // Clearing the task makes requestGroupUser build a new one, so isFirstMark is
					 // raised and the list is rebuilt instead of appended to.
					 searchGroupUserTask = null;
					 requestGroupUser();
				 }
				 if(returnObj != null){
					 List<Object> returnList = (List<Object>) returnObj;
					 // A list with fewer than two items leaves the count, the list and the member
					 // data unchanged.
					 if(returnList != null && returnList.size() >= 2){
						//获取需要Db操作的对象
						EaseMessageObject easeMsgObj = (EaseMessageObject) returnList.get(0);
						if(easeMsgObj != null){
							cmdTipEaseMsgObjList.add(easeMsgObj);
						}
						
						//获取加入了群的用户
						List<ChatGroupUser> chatGroupUserList = (List<ChatGroupUser>) returnList.get(1);
						if(chatGroupUserList == null || chatGroupUserList.size() == 0) return ;
						
						//更新当前界面的群成员数
						String newMembNum = String.valueOf(chatGroup.getAffiliationsCountInt() + chatGroupUserList.size());
						chatGroup.setAffiliationsCount(newMembNum);
						searchGroupUserTask = null;
						requestGroupUser();
						
						//移除更新列表中与新加入用户相同的旧记录
						if(chatGroupUpdateUserList != null && chatGroupUpdateUserList.size() > 0){
								// Each new user drops at most one older entry with the same
								// imucUid; breaking right after remove keeps the for-each from
								// stepping on the changed list.
								for(ChatGroupUser newChatGroupUser : chatGroupUserList){
									for(ChatGroupUser chatGroupUser : chatGroupUpdateUserList){
										if(!Util.isEmpty(newChatGroupUser.getImucUid()) && newChatGroupUser.getImucUid().equals(chatGroupUser.getImucUid())){
											chatGroupUpdateUserList.remove(chatGroupUser);
											break;
										}
									}
								}
						}
						chatGroupUpdateUserList.addAll(chatGroupUserList);
					}
				 }
			}
		}else if(requestCode == MODE_TYPE_SELECT){
			if(resultCode == Activity.RESULT_OK && data!=null){
				ChatGroupUser chatGroupUser = (ChatGroupUser) data.getSerializableExtra("chatGroupUser");
				if(chatGroupUser != null)
					selectAtTipBack(chatGroupUser);
			}
		}else if(requestCode == MODE_TYPE_DEFAULT || requestCode == CHAT_GROUP_UPDATE_REQUEST_CODE){
			if(resultCode == Activity.RESULT_OK && data!=null){
				ContactsObjectV3 contactsObjectV3 = (ContactsObjectV3) data.getExtras().getSerializable("userinfo");
				if(contactsObjectV3 != null && (groupUserListAdapter != null && groupUserListAdapter.getCount() !=0)){
					ChatGroupUser curChatGroupUser = null;
					// Linear scan of the loaded members for the one whose imucUid matches the
					// edited contact; a contact outside the loaded pages is ignored by the return
					// below.
					for(int i = 0,length = groupUserListAdapter.getCount();i < length;i++){
						ChatGroupUser chatGroupUser_x = groupUserListAdapter.getItem(i);
						if(chatGroupUser_x != null && !Util.isEmpty(chatGroupUser_x.getImucUid()) && chatGroupUser_x.getImucUid().equals(contactsObjectV3.getImucUid())){
							curChatGroupUser = chatGroupUser_x;
							break;
						}
					}
					
					if(curChatGroupUser == null) return ;
					String updateRemarkName = contactsObjectV3.getRemarkName();
					// Only the remark name is copied from the profile result, then the rows are
					// redrawn.
					curChatGroupUser.setContactRemarkName(updateRemarkName);
					groupUserListAdapter.notifyDataSetChanged();
					
					if(chatGroupUpdateUserList != null){
						if(chatGroupUpdateUserList.size() == 0){
							chatGroupUpdateUserList.add(curChatGroupUser);
						}else{
							// Replaces any earlier entry for the same user so the list holds the
							// latest edit; the break after remove has the same iterator reason as
							// above.
							for(ChatGroupUser chatGroupUser : chatGroupUpdateUserList){
								if(!Util.isEmpty(chatGroupUser.getImucUid()) && chatGroupUser.getImucUid().equals(curChatGroupUser.getImucUid())){
									chatGroupUpdateUserList.remove(chatGroupUser);
									break;
								}
							}
							chatGroupUpdateUserList.add(curChatGroupUser);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void backClick(View view) {
		// Routed through back() like the hardware back key, so the result is set the same way.
		back();
	}

	/**
	 * In default mode the result, which carries the count, is set only once chatGroup is loaded.
	 */
	final void back(){
		if(modeType == MODE_TYPE_SELECT){
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_close_exit); 
		}else{
			// Without a loaded group there is no count to send, so the screen finishes with no
			// result set here.
			if(chatGroup != null)
				setResult(RESULT_OK,new Intent().putExtra(CHAT_GROUP_USER_UPDATE_List_KEY, (Serializable) chatGroupUpdateUserList).putExtra(CHAT_GROUP_USER_COUNT_KEY, String.valueOf(chatGroup.getAffiliationsCountInt())));
			finish();
		}
	}
	
	/**
	 * Pull-up refreshes reuse the existing task. A new task is created only when the field is
	 * null, at start or after onActivityResult clears it, and only then is isFirstMark raised.
	 */
	final void requestGroupUser(){
		if(searchGroupUserTask == null){
			isFirstMark = true;
			searchGroupUserTask = new SearchGroupUserTask(SEARCH_GROUP_USER_TASK_ID, easeGroupId,modeType);
		}
		execuTask(searchGroupUserTask);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		 boolean bool;
	     // The back key is consumed on key down and sent to back(), so the result is set before
	     // finishing instead of the default back handling running.
	     if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
	    	back();
			bool = true;
	     }else {
	    	bool = super.dispatchKeyEvent(event);
	     }
	     return bool;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Prevents a second copy of the search header when the list already holds more than one
		// header view.
		if(listView.getRefreshableView().getHeaderViewsCount() <= 1)
			listView.getRefreshableView().addHeaderView(searchLayout);	
	}
}
