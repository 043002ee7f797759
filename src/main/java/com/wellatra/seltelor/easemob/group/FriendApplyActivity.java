/*
 * Shows a friend-request form with an editable message and sends it through one of two
 * EasemobRestUsage calls. The two static launchers fill different extras: one passes a
 * ContactsObjectV3 and an optional group name, the other passes a shop id and waits for a result.
 * initUI reads the extras, prefills the message and wires the commit view. onClick picks the
 * request by which extra is present. On success, refreshUI records the contact through
 * LocalOperation, sets RESULT_OK and finishes.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.LocalOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.LimitedTextWatcher;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;

import java.util.Locale;

/**
 * 申请添加好友页面
 * 
 */
public class FriendApplyActivity extends BaseActivity {

	/**
	 * refreshUI handles both task ids the same way; they only tell the two request kinds apart.
	 */
	private final int ADD_FRIEND_WITH_SHOP_ID_TASK_ID = 1001;
	private final int ADD_FRIEND_TASK_ID = 1002;

	private static final String SHOP_ID = "shopid";
	private static final String NICK_NAME = "nickName";
	private TextView titleTxtView = null;
	private EditText et_message = null;
	private TextView tv_number = null;
	private TextView tv_commit = null;
	private ContactsObjectV3 userinfo = null;

	private static final String GROUP_NAME = "groupname";

	private static final String USER_INFO = "userinfo";

	private String groupName = null;

	private String ShopId = null;
	private String nickName = null;

	/**
	 * Limit handed to LimitedTextWatcher together with the counter view tv_number.
	 */
	private final int MAX_TEXT_LENGTH = 40;

	/**
	 * The sender nickname is taken from the application's current shop rather than from the intent
	 * extras. A key missing from the extras leaves its field null.
	 */
	private void initParameters() {

		nickName = MdSellerApplication.getInstance().getShop().getNickname();
		Bundle extras = getIntent().getExtras();
		ShopId = extras.getString(SHOP_ID);
		userinfo = (ContactsObjectV3) extras.getSerializable(USER_INFO);
		groupName = extras.getString(GROUP_NAME);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_addcontact_firend;
	}

	@Override
	public void initUI() {
		super.initUI();

		initParameters();

		titleTxtView = (TextView) findViewById(R.id.main_top_txtView_title);
		titleTxtView.setText("好友申请");

		tv_number = (TextView) findViewById(R.id.tv_number);

		et_message = (EditText) findViewById(R.id.et_message);

		et_message.addTextChangedListener(new LimitedTextWatcher(this,
				tv_number, et_message, MAX_TEXT_LENGTH));
		et_message.setSelection(et_message.getText().toString().length());

		// Builds the default message. For example, group "Sales" and nickname "Shop A" give
		// 我是群聊"Sales"的Shop A, 想要加你为好友. With no nickname, the text stops after 我是 or after the
		// group part.
		String defaultMsg = "我是";
		if (groupName != null) {
			defaultMsg = "我是群聊\"" + groupName + "\"的";
		}

		if (!TextUtils.isEmpty(nickName)) {
			defaultMsg += nickName + ", 想要加你为好友.";
		}

		et_message.setText(String.format(Locale.getDefault(), "%1$s",
				defaultMsg));
		// Moves the cursor to the end of the prefilled message that setText just put in.
		et_message.setSelection(et_message.getText().toString().length());

		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_commit:

			// 通讯录加好友
			if (!TextUtils.isEmpty(ShopId)) {
				showProgressDialog();

				EasemobRestUsage.addFriendWithShopId(this,
						ADD_FRIEND_WITH_SHOP_ID_TASK_ID, getIdentification(),
						ShopId, et_message.getText().toString());

			} else {
				// 通讯录加好友
				if (userinfo != null) {
					showProgressDialog();
					EasemobRestUsage.addFriend(this, ADD_FRIEND_TASK_ID,
							getIdentification(), userinfo.getImucUid(),
							et_message.getText().toString());
				}
			}

			break;
		}
	}

	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);

		// The dialog closes for every result, so a failed send leaves the form open for another
		// try.
		dismissProgressDialog();

		switch (taskId) {
		case ADD_FRIEND_WITH_SHOP_ID_TASK_ID:
		case ADD_FRIEND_TASK_ID:
			// 任务执行成功
			if (result.getIsSuccess()) {
				ToastUtil.showOK(this, "已发送");
				LocalOperation local = new LocalOperation();

				// Records the operation under the user's shop id when a user was passed, otherwise
				// under the shop id extra.
				local.updateOperateInfo(userinfo != null ? userinfo.getShopId()
						: ShopId);

				setResult(RESULT_OK, null);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the form for a contact without expecting a result; a null groupName drops the group
	 * part of the greeting.
	 */
	public static void startActivity(Context context, ContactsObjectV3 user,
			String groupName) {
		Intent intent = new Intent(context, FriendApplyActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable(USER_INFO, user);
		extras.putString(GROUP_NAME, groupName);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	/**
	 * Opens the form for a shop id and delivers RESULT_OK under requestcode after a successful
	 * send.
	 */
	public static void startActivity(Activity activity, int requestcode,
			String shopId, String nickName) {
		Intent intent = new Intent(activity, FriendApplyActivity.class);
		Bundle extras = new Bundle();
		extras.putString(SHOP_ID, shopId);
		extras.putString(NICK_NAME, nickName);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, requestcode);
	}
}
