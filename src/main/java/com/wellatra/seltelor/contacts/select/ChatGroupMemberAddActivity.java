/*
 * Picks contacts to invite into an existing chat group passed in by the caller, sends the
 * invitation and returns the list the invite task reports. initUI reads the group, and
 * updateTopView loads the title counts and the group's master contact. When the master arrives,
 * updateMasterView fills the header row and only then starts the first list load. The list is
 * fetched from the group in windows of at most 300 rows, with separate loaders for a fresh load,
 * an earlier page, a later page and a jump to an index letter.
 */
package com.wellatra.seltelor.contacts.select;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ChatGroupAddAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.adapters.ContactsSearchLocalAdapter;
import com.wellatra.seltelor.contacts.BaseContactsActivity;
import com.wellatra.seltelor.contacts.task.LoadContactsMasterTask;
import com.wellatra.seltelor.contacts.task.LoadGroupContactsTask;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.group.task.InviteUsersToGroupTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupMemberAddActivity extends
		BaseContactsActivity<ContactsObjectV3> {

	public static final String EXTRA_RESULT_LIST_KEY = "resultList";
	private View search_layout_master;
	private TextView search_layout_master_item_name;
	private ImageView search_layout_master_item_selecte;
	private TextView search_contacts_adapter_item_title;
	private CircleImageView search_layout_master_item_img;
	/**
	 * Separates the invite result in refreshUI from the list and master loads, which use ids 1001
	 * to 1004 and 1006.
	 */
	private final int INVITE_USERS_GROUP_TASK_ID = 2002;
	private ChatGroup chatGroup = null;

	public static void startActivityForResult(Activity context, int requestCode,ChatGroup chatGroup) { //---可邀请已经存在的群组中
		context.startActivityForResult(
				new Intent(context, ChatGroupMemberAddActivity.class).putExtra("chatGroup", chatGroup),requestCode);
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
		// Read before the inherited setup so the group is set before later steps use it; the
		// master and list loaders dereference it without a null check.
		chatGroup = (ChatGroup) getIntent().getSerializableExtra("chatGroup");
		super.initUI();
		updateTopView();
	}

	@Override
	protected void updateMasterView(ContactsObjectV3 masterObj) {
		if (master != null) {
			// A master with a group id is pinned: the fixed map is reset to hold only the master,
			// its icon shows the fixed state, and onClick will not toggle it. A master without a
			// group id is left for onClick to toggle.
			if(!Util.isEmpty(master.getGroupId()))
			{
				adapter.getFixedSelectedMap().clear();
				//---有群组的master固定选中
				adapter.getFixedSelectedMap().put(master.getShopId(), master);
			}

			search_layout_master_item_selecte
					.setImageResource(adapter.getFixedSelectedMap().containsKey(
							master.getShopId()) ? R.drawable.contacts_select_fixed
							: R.drawable.ic_select_normal);
			search_layout_master.setVisibility(View.VISIBLE);
			search_contacts_adapter_item_title.setText(master.getPinyinGroup());
			search_layout_master_item_selecte.setVisibility(View.VISIBLE);
			search_layout_master_item_name
					.setText(master.getGroupNameForUI());
			ImageLoaderUtil.displayImage(this, master.getAvatar(), search_layout_master_item_img,getDisplayImageOptionsDefaultAvatar());
		} else {
			search_layout_master.setVisibility(View.GONE);
		}
		// The first list load is chained here, after the master result, so the header row is
		// filled before the list arrives.
		refreshPartnerList();
	}

	@Override
	protected void updateRefreshView(List<ContactsObjectV3> data) {
		updateNoDataView(false);
	}

	private synchronized void updateTopView() {
		// Without a group nothing is loaded at all, since every loader below needs its id.
		if(chatGroup !=null) {
			getGroupTitleCountTask();
			getMasterObjectTask();
		}
	}

	@Override
	protected void getMasterObjectTask() {
		execuTask(new LoadContactsMasterTask(
				1006, chatGroup.getGroupId()));
	}

	@Override
	protected void refreshPartnerList() {
		// A fresh load always restarts at row 0 with a 300-row window.
		firstItemNum = 0;
		currentValue = 300;
		execuTask(new LoadGroupContactsTask(1001,
				firstItemNum, currentValue,chatGroup.getGroupId()));
	}

	@Override
	protected void frontPartnerList() {
		int itemOffset = 100;
		// Nothing loads when the window already starts at row 0. The page reaches back at most 100
		// rows: with firstItemNum 250 it loads rows 150 to 249; with 40 it loads rows 0 to 39.
		if (firstItemNum != 0) {
			if (!isLoading) {
				isLoading = true;
				currentValue = firstItemNum < itemOffset ? firstItemNum : itemOffset;
				execuTask(new LoadGroupContactsTask(1002,
						firstItemNum - currentValue, currentValue,chatGroup.getGroupId()));
			}
		}
	}

	@Override
	protected void nextPartnerList(int itemCount) {
		// The caller's count is relative to the window, so firstItemNum is added to get the
		// absolute next row; this.itemCount is the group total. With window start 100, 300 rows
		// loaded and a total of 450, the next row is 400, and since 400 + 100 exceeds 450 only 50
		// rows are requested. When the next row equals the total, nothing loads.
		itemCount += firstItemNum;
		if (itemCount != this.itemCount && !isLoading) {
			isLoading = true;
			int itemOffset = 100;
			currentValue = itemCount + itemOffset > this.itemCount ? this.itemCount
					- itemCount
					: itemOffset;
			execuTask(new LoadGroupContactsTask(1003,
					itemCount, currentValue,chatGroup.getGroupId()));
		}
	}

	@Override
	protected void slidePartnerList(char firstChar) {
		if (!isLoading) {
			isLoading = true;
			int frontCount = getGroupTitleFrontCount(firstChar);
			int nextCount = getGroupTitleNextCount(firstChar);
			// Chooses a 300-row window from the rows before the letter (frontCount) and from it
			// onward (nextCount); slideItemNum is the letter's place inside the window. With 120
			// and 100 everything fits, so the window starts at 0 and the letter sits at 120. With
			// 500 and 150 the window starts at 350 and ends at row 649, putting the letter at 150.
			// With 500 and 400 the window starts at the letter.
			if (frontCount + nextCount <= 300) {
				firstItemNum = 0;
				currentValue = 300;
				slideItemNum = frontCount;
			} else if (nextCount < 300) {
				firstItemNum = frontCount + nextCount - 300;
				currentValue = 300;
				slideItemNum = 300 - nextCount;
			} else {
				firstItemNum = frontCount;
				currentValue = 300;
				slideItemNum = 0;
			}
			execuTask(new LoadGroupContactsTask(
					1004, firstItemNum,
					currentValue, chatGroup.getGroupId()));
		}
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);

		if(taskId == INVITE_USERS_GROUP_TASK_ID){
			if(msg.getIsSuccess()){
				// The screen closes only on success with a non-empty list; the progress dialog is
				// dismissed for every invite result, failures included.
				ArrayList<ContactsObjectV3> resultList = (ArrayList<ContactsObjectV3>)msg.getObj();
				if(resultList != null && resultList.size() != 0){
					ToastUtil.showOK(this, null);
					setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT_LIST_KEY, resultList));
					finish();
				}
			}
			dismissProgressDialog();
		}
	}

	private void requestInviteUsersToGroup(List<ContactsObjectV3> users){
		showProgressDialog();
		execuTask(new InviteUsersToGroupTask(INVITE_USERS_GROUP_TASK_ID, chatGroup, users));
	}


	private void okClick() {
		// An empty set of new picks sends nothing and shows no dialog.
		if (adapter.getAddObjectList().size() != 0) {
			requestInviteUsersToGroup(adapter.getAddObjectList());			
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == common_toplayout_right.getId()) {
			okClick();
		} else if (v.getId() == search_layout_master.getId() && master != null) {
			// Only a master without a group id is toggled, and the selection map, addItem or
			// removeItem, and the header icon are updated together.
			if(Util.isEmpty(master.getGroupId())) {
				if (adapter.getSelectedMap().containsKey(master.getShopId())) {
					adapter.getSelectedMap().remove(master.getShopId());
					removeItem(master.getShopId(), true);
				} else {
					adapter.getSelectedMap().put(master.getShopId(), master);
					addItem(master.getShopId(), master.getAvatar(), true);
				}
				search_layout_master_item_selecte
						.setImageResource(adapter.getSelectedMap()
								.containsKey(master.getShopId()) ? R.drawable.ic_select_selected
								: R.drawable.ic_select_normal);

			}
		}
	}

	@Override
	protected void updateHeaderView(String shopId, boolean isSelected) {
		if (master != null && master.getShopId().equals(shopId)) {
			search_layout_master_item_selecte
					.setImageResource(isSelected ? R.drawable.ic_select_normal
							: R.drawable.ic_select_selected);
		}
	}

	@Override
	protected void updateHeaderViewFromSearch(ContactsObjectV3 obj,
			boolean isSelected) {
		if (master != null && master.getShopId().equals(obj.getShopId())
				&& !adapter.getFixedSelectedMap().containsKey(obj.getShopId())) {
			search_layout_master_item_selecte
					.setImageResource(isSelected ? R.drawable.ic_select_normal
							: R.drawable.ic_select_selected);
		}
	}

	@Override
	protected ContactsBaseAdapter getAdapter() {
		if (adapter == null) {
			adapter = new ChatGroupAddAdapter(this, 300);
		}
		return adapter;
	}

	@Override
	protected ContactsBaseAdapter getSearchAdapter() {
		return new ContactsSearchLocalAdapter(this, ContactsBaseAdapter$Model.MODEL_FIREND);
	}

	@Override
	protected View initHeaderView() {
		View headerView = getLayoutInflater().inflate(
				R.layout.search_layout_master, null);
		search_layout_master = headerView.findViewById(R.id.search_layout_master);
		search_layout_master_item_name = (TextView) headerView.findViewById(R.id.search_layout_master_item_name);
		search_contacts_adapter_item_title = (TextView) headerView.findViewById(R.id.search_contacts_adapter_item_title);
		search_layout_master_item_img = (CircleImageView) headerView.findViewById(R.id.search_layout_master_item_img);
		search_layout_master_item_selecte = (ImageView) headerView.findViewById(R.id.search_layout_master_item_selecte);
		search_layout_master.setOnClickListener(this);

		return headerView;
	}

	@Override
	protected void emptyBtnClick() {
		// 添加好友
		AddFriendActivity.startActivity(this);
	}

	@Override
	protected int getEmptyViewIconResId() {
		return R.drawable.v3_icon_frist;
	}

	@Override
	protected String getEmptyViewTipTxt() {
		return "还没有联系人哦~";
	}

	@Override
	protected Spanned getEmptyViewBtnTxt() {
		return Html.fromHtml("<font color='#000000'>添加好友</font>");
	}

	@Override
	protected int getEmptyViewBtnBackGround() {
		return -1;
	}

	@Override
	protected String getTitleViewTxt() {
		return "选择联系人";
	}

	@Override
	protected String getTitleViewRightTxt() {
		return getResources().getString(R.string.ensure);
	}
}
