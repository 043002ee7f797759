/*
 * Lets the user pick members of a chat group and remove them, then hands the removed ids back to
 * the caller. A caller starts it with startActivityForResult, which puts the group in the intent.
 * initUI reads the group back and, if it is present, loads the group owner through
 * LoadChatGroupMasterTask. updateMasterView draws the owner in the list header and then reloads
 * all members with LoadGroupUsersTask, while searchPartnerList looks members up by keyword.
 * Selections live in the adapter's selected map, keyed by IM user id; the title bar's right button
 * asks for confirmation and runs DelUsersFromGroupTask, and refreshUI handles that task's result.
 */
package com.wellatra.seltelor.contacts.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ChatGroupDelAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.adapters.GroupUserSearchLocalAdapter;
import com.wellatra.seltelor.contacts.BaseContactsActivity;
import com.wellatra.seltelor.contacts.task.LoadChatGroupMasterTask;
import com.wellatra.seltelor.contacts.task.LoadGroupUsersTask;
import com.wellatra.seltelor.contacts.task.SimilarFromGroupUserTask;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.group.task.DelUsersFromGroupTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群组成员
 *
 */
public class ChatGroupMemberDelActivity extends BaseContactsActivity<ChatGroupUser> {
	
	/**
	 * Intent extra key under which the ArrayList of removed user ids is returned with RESULT_OK.
	 */
	public static final String EXTRA_RESULT_LIST_KEY = "resultList";
	
	/**
	 * Created lazily in getAdapter and reused, so its selected map keeps the current selection for
	 * every handler in this class.
	 */
	ChatGroupDelAdapter adapter;
	
	private CircleImageView search_layout_master_item_img;
	private TextView search_layout_master_item_name;
	private TextView search_contacts_adapter_item_title;
	private View search_layout_master;
	private View search_contacts_adapter_item_empty;
	private ImageView search_layout_master_item_selecte;

	/**
	 * Lets refreshUI tell the deletion result apart from the other task ids this screen runs
	 * (1001, 1006, 1007), which it leaves to the base class.
	 */
	private final int DEL_USERS_GROUP_TASK_ID = 2003;
	
	/**
	 * Read from the intent in initUI; refreshPartnerList, searchPartnerList and
	 * requestDelUsersFromGroup dereference it without a null check.
	 */
	private ChatGroup chatGroup = null;

	public static void startActivityForResult(Activity activity,int requestCode,ChatGroup chatGroup) {
		Intent intent = new Intent(activity, ChatGroupMemberDelActivity.class);
		// The "chatGroup" key must match the one initUI reads with getSerializableExtra.
		intent.putExtra("chatGroup", chatGroup);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initUI() {
		super.initUI();
		chatGroup = (ChatGroup) getIntent().getSerializableExtra("chatGroup");
		sidebar.setClickable(false);
		updateTopView();
	}
	
	@Override
	protected void updateMasterView(ChatGroupUser master) {
		if (this.master != null) {
			// The icon shows selected only when the owner's IM uid is already a key in the
			// adapter's selected map.
			search_layout_master_item_selecte.setImageResource(adapter.getSelectedMap().containsKey(this.master.getImucUid())?R.drawable.big_selected:R.drawable.big_unselected);
			search_layout_master.setVisibility(View.VISIBLE);
			search_layout_master_item_selecte.setVisibility(View.VISIBLE);
			search_layout_master_item_name.setText(this.master.getGroupNameForUI());
			search_contacts_adapter_item_title.setText(this.master.getPinyinGroup());
			ImageLoaderUtil.displayImage(this, this.master.getHeadImgUrl(), search_layout_master_item_img,  getDisplayImageOptionsDefaultAvatar());
		}else{
			search_layout_master.setVisibility(View.GONE);
		}
		// Runs in both branches, so the member list is reloaded whether or not an owner was found.
		refreshPartnerList();
	}
	
	@Override
	protected void updateRefreshView(List<ChatGroupUser> dataList) {
		if (dataList != null && dataList.size() != 0) {
			search_contacts_adapter_item_empty.setVisibility(View.VISIBLE);
		} else {
			search_contacts_adapter_item_empty.setVisibility(View.GONE);
		}
		updateNoDataView(false);
	}
	
	/**
	 * 刷新聊天组信息
	 */
	synchronized private void updateTopView() {
		// Without a group there is no id to query, so the owner load is skipped entirely.
		if (chatGroup != null) {
			getMasterObjectTask();
		}
	}

	@Override
	protected void getMasterObjectTask() {
		// The task returns a failure MSG if either the group id or the owner id is empty.
		execuTask(new LoadChatGroupMasterTask(1006, chatGroup.getGroupId(),
				chatGroup.getOwnerImucId()));
	}

	@Override
	protected void refreshPartnerList() {
		// Resets the base class's paging state before a full reload; 300 is the same size passed
		// to ChatGroupDelAdapter in getAdapter.
		firstItemNum = 0;
		currentValue = 300;
		execuTask(new LoadGroupUsersTask(1001, chatGroup.getGroupId(),
			chatGroup.getOwnerImucId(), null));
	}
	
	@Override
	protected void frontPartnerList() {
		
	}
	
	@Override
	protected void nextPartnerList(int currentValue) {
		
	}
	
	@Override
	protected void slidePartnerList(char c) {
		
	}
	
	@Override
	protected void searchPartnerList(String keyword) {
		// Searches by the group's easemob id rather than its group id.
		execuTask(new SimilarFromGroupUserTask(1007, chatGroup.getEasemobId(), keyword));
	}
	
	final void requestDelUsersFromGroup(List<ChatGroupUser> delUserIdList) {
		// The dialog shown here is dismissed in refreshUI once the DEL_USERS_GROUP_TASK_ID result
		// comes back.
		showProgressDialog();
        execuTask(new DelUsersFromGroupTask(DEL_USERS_GROUP_TASK_ID, this.chatGroup, delUserIdList));
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
		case DEL_USERS_GROUP_TASK_ID:
			if (msg.getIsSuccess()) {
				@SuppressWarnings("unchecked")
				ArrayList<String> userIdList = (ArrayList<String>)msg.getObj();
				// The screen closes only when the task returns a non-empty id list; on failure or
				// an empty list it stays open and only the progress dialog is dismissed.
				if(userIdList !=null && userIdList.size() != 0){
					ToastUtil.showOK(ChatGroupMemberDelActivity.this, null);
					setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_LIST_KEY, userIdList));
					finish();
				}
			}
			// Reached on success and on failure, so the dialog opened in requestDelUsersFromGroup
			// never stays up.
			dismissProgressDialog();
			break;
		}
	}
	
	private void okClick(){
		// With nothing selected the button does nothing, so no empty delete request is ever sent.
		if (adapter.getSelectedMap().size() != 0) {
			// The confirmation text lists the names of the selected users.
			D.showCustomHorizontal(this, "", "确定要删除"+adapter.getDelUserNameList()+"?", getString(R.string.positive), getString(R.string.negative), new NavigateOneItem());
		}
	}
	
	protected class NavigateOneItem implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Deletion is requested only when the dialog reports which == 0; any other value
			// closes without action.
			if (which == 0) {
				requestDelUsersFromGroup(adapter.getDelSelectObjectList());
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == common_toplayout_right.getId()) {
			okClick();
		} else if (v.getId() == search_layout_master.getId()) {
			// Toggles the owner's selection, changing the adapter's map and the base class's
			// selected-item strip together, then redraws the icon from the map's new state.
			if (master !=null) {
				if (adapter.getSelectedMap().containsKey(this.master.getImucUid())) {
					adapter.getSelectedMap().remove(this.master.getImucUid());
					removeItem(this.master.getImucUid(), true);
				} else {
					adapter.getSelectedMap().put(this.master.getImucUid(), this.master);
					addItem(this.master.getImucUid(), master.getHeadImgUrl(), true);
				}
				search_layout_master_item_selecte.setImageResource(adapter.getSelectedMap().containsKey(this.master.getImucUid())?R.drawable.big_selected:R.drawable.big_unselected);
			}
		}
	}
	
	@Override
	protected void updateHeaderView(String imucUid, boolean isSelect){
		// Only the header row is touched, and only when the uid belongs to the shown owner.
		if (master!=null&&master.getImucUid().equals(imucUid)) {
			search_layout_master_item_selecte.setImageResource(isSelect?R.drawable.big_unselected:R.drawable.big_selected);
		}
	}

	@Override
	protected void updateHeaderViewFromSearch(ChatGroupUser obj, boolean isSelect) {
		// Same owner match as updateHeaderView, but taking the uid from a search result object.
		if (master!=null&&master.getImucUid().equals(obj.getImucUid())) {
			search_layout_master_item_selecte.setImageResource(isSelect?R.drawable.big_unselected:R.drawable.big_selected);
		}
	}
	
	@Override
	protected ContactsBaseAdapter getAdapter() {
		// Created once so the selection map survives repeated calls.
		if (adapter == null)
		adapter = new ChatGroupDelAdapter(this,300);
		return adapter;
	}
	
	@Override
	protected ContactsBaseAdapter getSearchAdapter() {
		// A new search adapter is built on every call.
		return new GroupUserSearchLocalAdapter(this,ContactsBaseAdapter$Model.MODEL_FIREND);
	}

	@Override
	protected View initHeaderView() {
		View headerView = this.getLayoutInflater().inflate(R.layout.customer_sift_item, null);
		search_layout_master = headerView.findViewById(R.id.search_layout_master);
		search_layout_master_item_name = (TextView) headerView.findViewById(R.id.search_layout_master_item_name);
		search_contacts_adapter_item_title = (TextView) headerView.findViewById(R.id.search_contacts_adapter_item_title);
		search_layout_master_item_img = (CircleImageView) headerView.findViewById(R.id.search_layout_master_item_img);
		search_layout_master_item_selecte = (ImageView) headerView.findViewById(R.id.search_layout_master_item_selecte);
		search_contacts_adapter_item_empty = headerView.findViewById(R.id.search_contacts_adapter_item_empty);
		// Registering this activity lets onClick recognise header taps by search_layout_master's
		// id.
		search_layout_master.setOnClickListener(this);
		return headerView;
	}
	
	@Override
	protected int getEmptyViewIconResId() {
		return R.drawable.shequn_chengyuan;
	}

	@Override
	protected String getEmptyViewTipTxt() {
		return "还没有联系人哦~";
	}
	
	@Override
	protected Spanned getEmptyViewBtnTxt(){
		return Html.fromHtml("<font color='#000000'>添加好友</font>");
	}
	
	@Override
	protected int getEmptyViewBtnBackGround(){
		return -1;
	}
	
	@Override
	protected String getTitleViewTxt() {
		return "删除成员";
	}

	@Override
	protected String getTitleViewRightTxt() {
		return getResources().getString(R.string.title_finish);
	}

	@Override
	protected void emptyBtnClick() {
		// The empty-state button opens the add-friend screen.
		AddFriendActivity.startActivity(this);
	}
}
