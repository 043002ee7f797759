/*
 * Settings screen for one contact: open their card, delete them as a friend, and toggle a
 * blacklist switch. initUI reads the contact from the intent and finishes if it is missing;
 * otherwise it wires the views and sets the switch and delete button from the contact's state.
 * Deleting and cancelling a relationship first show confirmation dialogs, and confirmation is
 * passed to listener classes that receive this activity. Task results return to refreshUI, keyed
 * by the int ids below. A successful delete returns RESULT_OK with EXTRA_IS_DEL_USER_KEY set to
 * true.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.easemob.group.task.CancelRelationShipTask;
import com.wellatra.seltelor.easemob.group.task.DelFriendContactTask;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.home.message.ContactsSearchActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SwitchButton;

/**
 * 个人设置页面
 * 
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Result extra; it is set to true only after a successful delete, just before finish.
	 */
	public static final String EXTRA_IS_DEL_USER_KEY = "isDelUser";
	private static final String USER_INFO = "userinfo";
	/**
	 * Task ids. refreshUI branches on these values, so each must stay distinct from the others.
	 */
	private final int DELETE_FRIEND = 1001;// 删除好友
	private final int ADD_FRIEND_TO_BLACK_LIST = 1002;// 加入黑名单
	private final int RECOVER_FRIEND_FROM_BLACK_LIST = 1003;// 从黑名单删除
	private final int CHECK_RELATIONSHIP = 1004;// 解除关系检验
	private final int CANCEL_RELATIONSHIP = 1005;// 解除关系

	ContactsObjectV3 userinfo = null;// 用户信息

	private TextView tv_title = null; // 标题

	private RelativeLayout layout_person_setting_recommand = null;// 个人名片
	private TextView tv_person_setting_delete = null;// 删除好友
	SwitchButton sb_person_setting_black_list;// 黑名单

	/**
	 * Started for a result so that the caller can read EXTRA_IS_DEL_USER_KEY when a delete
	 * succeeds.
	 */
	public static void startActivityForResult(Activity context, int requestCode, ContactsObjectV3 model) {
		Intent intent = new Intent(context, PersonalSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(USER_INFO, model);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_personal_setting;
	}

	@Override
	public void initUI() {
		Intent intent = getIntent();
		userinfo = (ContactsObjectV3) intent.getExtras()
				.getSerializable(USER_INFO);

		// Returning here skips all view wiring and the switchBottomBtn call, both of which need
		// userinfo.
		if (userinfo == null) {
			showToastMsgAndFinish("userInfo为空");
			return;
		}

		// 右边more键
		MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.title_bar_more_iv);
		moreDropDownView.setVisibility(View.GONE);

		// 标题
		tv_title = (TextView) findViewById(R.id.activity_title_tv);
		tv_title.setText("设置");

		// 删除好友
		tv_person_setting_delete = (TextView) findViewById(R.id.tv_person_setting_delete);
		tv_person_setting_delete.setOnClickListener(this);

		// 黑名单
		sb_person_setting_black_list = (SwitchButton) findViewById(R.id.sb_person_setting_black_list);

		// 个人名片
		layout_person_setting_recommand = (RelativeLayout) findViewById(R.id.layout_person_setting_recommand);
		layout_person_setting_recommand.setOnClickListener(this);

		if (userinfo != null) {
			// Only "0" and "1" set the switch; any other value leaves its default state. The
			// listener is attached after this so that the first setChecked does not open the
			// dialog or change the blacklist.
			if ("0".equals(userinfo.getIsBlackList())) {
				sb_person_setting_black_list.setChecked(false);
			} else if ("1".equals(userinfo.getIsBlackList())) {
				sb_person_setting_black_list.setChecked(true);
			}
			sb_person_setting_black_list
					.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(boolean isChecked) {
							// Turning the switch on asks for confirmation; turning it off takes
							// the contact out of the blacklist again.
							if (isChecked) {
								showBlackDiaolog();
							} else {
								// Switching off only changes the local copy and saves it through
								// ContactsOperation; no task is sent from this branch.
								userinfo.setIsBlackList("0");
								new ContactsOperation().addOrUpdateContactsObjectV3(userinfo);
							}
						}
					});
		}
		switchBottomBtn();
	}

	/**
	 * 黑名单提示框
	 */
	final void showBlackDiaolog() {
		// 提示框
		IosAlertDialog iosAlertDialog = new IosAlertDialog(this);
		iosAlertDialog.setCancelTextSize(20);
		iosAlertDialog.setCancelTextColor(R.color.default_hint_color);
		// The three arrays are aligned by index: each position gives one entry's text, text size
		// and colour.
		String[] bt_Tilie_array={"加入黑名单,你将不再收到对方的消息","确定"};
		int[] bt_Tilie_size_array={15,20};
		int[] bt_Tilie_color_array={R.color.default_hint_color,R.color.defult_text_color};
		iosAlertDialog.setBtnGruops(bt_Tilie_array,bt_Tilie_size_array,bt_Tilie_color_array);
		iosAlertDialog.setListener(new AddBlacklistConfirmListener(this));
		iosAlertDialog.show();
	}

	/**
	 * 删除好友提示框
	 */
	private void showDelUserDialog() {
		// 提示框
		IosAlertDialog iosAlertDialog = new IosAlertDialog(this);
		iosAlertDialog.setCancelTextSize(20);
		iosAlertDialog.setCancelTextColor(R.color.default_hint_color);
		// The contact's name is put in quotes in the message, so the user sees which contact will
		// be deleted.
		String[] bt_Tilie_array={"将联系人\""+userinfo.getName()+"\"及聊天记录删除","删除联系人"};
		int[] bt_Tilie_size_array={15,20};
		int[] bt_Tilie_color_array={R.color.default_hint_color,R.color.defult_text_color};
		iosAlertDialog.setBtnGruops(bt_Tilie_array,bt_Tilie_size_array,bt_Tilie_color_array);
		iosAlertDialog.setListener(new DeleteContactConfirmListener(this,iosAlertDialog));
		iosAlertDialog.show();
	}

	/**
	 * 根据用户好友关系操作删除按钮
	 */
	private void switchBottomBtn() {
		// Only a friend gets a visible delete button. isMySelf is tested first, so your own entry
		// stays hidden even if isFriend would also be true.
		if (userinfo.isMySelf()) {
			// 自己 不显示
			tv_person_setting_delete.setVisibility(View.GONE);
		} else if (userinfo.isFriend()) {
			// 好友
			tv_person_setting_delete.setVisibility(View.VISIBLE);
		} else if (userinfo.isPartner()) {
			// 合作伙伴
			tv_person_setting_delete.setVisibility(View.GONE);
		} else if (userinfo.isMaster()) {
			tv_person_setting_delete.setVisibility(View.GONE);
		} else {
			// 普通用户
			tv_person_setting_delete.setVisibility(View.GONE);
		}

	}

	/**
	 * 删除好友
	 */
	final void requestDelFriendContact() {
		// The matching dismissProgressDialog runs in refreshUI when DELETE_FRIEND comes back.
		showProgressDialog();
		// 删除请求
		execuTask(new DelFriendContactTask(DELETE_FRIEND, userinfo));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (userinfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.layout_person_setting_recommand://个人名片
			ContactsSearchActivity.startActivityPersonalCard(this,userinfo);
			break;
		case R.id.tv_person_setting_delete:// 删除好友
			showDelUserDialog();
			break;
		}
	}

	@Override
	public void refreshUI(int id, MSG msg) {
		// This flag is set on msg before super.refreshUI is called at the end of this method.
		msg.setIsCallSuperRefreshUI(false);
		if (msg.getIsSuccess()) {
			if (id == DELETE_FRIEND) {
				if (msg.getIsSuccess()) {
					ToastUtil.showCenter(this, "删除成功");
					setResult(Activity.RESULT_OK,new Intent().putExtra(EXTRA_IS_DEL_USER_KEY, true));
					finish();
				}
			} else if (id == ADD_FRIEND_TO_BLACK_LIST) {

				// On success the switch is set to match the new blacklist state for this contact.
				sb_person_setting_black_list.setChecked(true);
			} else if (id == RECOVER_FRIEND_FROM_BLACK_LIST) {
				sb_person_setting_black_list.setChecked(false);
			} 
			else if(id == CHECK_RELATIONSHIP){
				// A successful check only asks for confirmation; the actual cancel request is made
				// after the user confirms.
				D.show(PersonalSettingActivity.this, "",
						"确定要和Ta解除关系吗?", "确定", "取消", new CancelRelationConfirmListener(this));
			}
			else if(id == CANCEL_RELATIONSHIP){
				ToastUtil.showCenterForBusiness(this, "解除成功");
				// If the chat that is open is with this contact, it is closed too. An empty
				// current chat name skips the comparison.
				if (!Util.isEmpty(EasemobHolder.getInstance().getCurrentChatUsername()) 
						&& EasemobHolder.getInstance().getCurrentChatUsername().equals(userinfo.getImucUid()) ) {
					MdSellerApplication.getInstance().exitChatActivity();
				}
				MdSellerApplication.getInstance().finishDeleteFriend();
			}
		}else{
			// On failure, only the two relationship ids show a dialog; failed deletes or blacklist
			// changes show nothing here.
			if(id == CHECK_RELATIONSHIP){
				D.show(PersonalSettingActivity.this, msg.getMsg());
			}
			else if(id == CANCEL_RELATIONSHIP){
				D.show(this, "解除失败");
			} 
		}
		// Runs for every id before the base class handles the result.
		dismissProgressDialog();
		super.refreshUI(id, msg);
	}

	/**
	 * 提交解除请求
	 */
	final void requestCancelRelationShip(){
		// Its result arrives in refreshUI as CANCEL_RELATIONSHIP.
		showProgressDialog();
		//解除请求
		execuTask(new CancelRelationShipTask(CANCEL_RELATIONSHIP, userinfo));
	}
	
}
