/*
 * Edits the user's nickname inside one chat group. The group arrives under CHATGROUP. initData
 * takes its current nickname, or the shop nickname if that is empty. afterTextChanged clips input
 * to the 32 limit and turns the save button on only when the text has changed and is not blank.
 * Save sends the trimmed text with UpdateUserNickNameTask. On success, the group returned by the
 * task goes back to the caller under CHATGROUP with RESULT_OK.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.UpdateUserNickNameTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.ClearEditTextView.SearchActionListener;

/**
 * 修改我在本群的昵称
 */
public class UserGroupNickRemarkActivity extends BaseActivity implements
		SearchActionListener {
	private Button mBackBtn; // 后退按钮
	private Button mRightBtn;
	private TextView mTitleTxtView; // 标题
	private ClearEditTextView mEtUserNickName; // 昵称输入框
	private Intent mIntent;
	public static final String CHATGROUP = "chatGroup";
	/**
	 * Starting value. afterTextChanged compares against it to decide whether saving is allowed,
	 * and it is never changed later.
	 */
	private String mUserGroupNickRemark; // 单次获取
	private ChatGroup mChatGroup;

	/**
	 * 任务ID 修改群昵称
	 */
	private final int OP_USER_GROUP_NICK_TASK_ID = 1014;

	public static void startActivityForResult(Activity activity,
			int requestCode, ChatGroup chatGroup) {
		Intent intent = new Intent(activity, UserGroupNickRemarkActivity.class);
		intent.putExtra(CHATGROUP, chatGroup);
		activity.startActivityForResult(intent, requestCode);
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initView, because initView puts mUserGroupNickRemark into the
		// field.
		initData();
		initView();
		// Runs last, so the save button starts disabled whatever text initView put in the field.
		initTitleBar();
	}

	// 回调刷新
	@Override
	public void refreshUI(int id, MSG msg) {

		super.refreshUI(id, msg);
		if (id == OP_USER_GROUP_NICK_TASK_ID) {
			if (msg.getIsSuccess()) {
				ToastUtil.showImageToast(this, R.drawable.icon_success,
						getString(R.string.set_user_nick_name_suc_tip));
				// The group from the task result replaces the one passed in, and sucBack returns
				// this new one.
				mChatGroup = (ChatGroup) msg.getObj();
				sucBack();
			}
		}
		dismissProgressDialog();
	}

	private void initData() {
		mIntent = getIntent();
		if (null == mIntent) {
			showToastMsgAndFinish("数据异常");
			return;
		}
		mChatGroup = (ChatGroup) mIntent.getSerializableExtra(CHATGROUP);
		if (null == mChatGroup) {
			showToastMsgAndFinish("数据异常");
			return;
		}
		mUserGroupNickRemark = mChatGroup.getUserGroupNickRemark();
		// A null or empty group nickname falls back to the shop's nickname, so the field is never
		// prefilled empty from here.
		if (null == mUserGroupNickRemark || "".equals(mUserGroupNickRemark)) {
			mUserGroupNickRemark = MdSellerApplication.getApplication()
					.getShop().getNickname();
		}
	}

	/**
	 * 初始化视图首部
	 */
	private void initView() {
		setContentView(R.layout.user_group_nick_remark);

		mTitleTxtView = (TextView) findViewById(R.id.activity_title_tv);
		mEtUserNickName = (ClearEditTextView) findViewById(R.id.et_group_user_nick);
		mBackBtn = (Button) findViewById(R.id.activity_back_btn);
		mRightBtn = (Button) findViewById(R.id.activity_right_btn);

		mBackBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mEtUserNickName.setSearchActionListener(this);
		mEtUserNickName.setText(mUserGroupNickRemark);
		mEtUserNickName.requestFocus();
		if (!Util.isEmpty(mUserGroupNickRemark)) {
			mEtUserNickName.setSelection(mUserGroupNickRemark.length());
		}
	}

	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		mTitleTxtView.setText("我在本群的昵称");
		mRightBtn.setText("保存");
		mRightBtn.setTextColor(Color.parseColor("#FF7551"));
		mRightBtn.setVisibility(View.VISIBLE);
		// The orange colour set above is replaced at once by grey, because the button starts
		// disabled; afterTextChanged switches between the two.
		mRightBtn.setEnabled(false);
		mRightBtn.setTextColor(Color.GRAY);
	}

	/**
	 * Closes without setResult, so the caller gets Activity.RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Empty bodies that the listener interface requires; only afterTextChanged does any work.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if ((!Util.isEmpty(s))
				&& (!Util
						.isEmpty(((String) Util.getLimitSubstring(
								s.toString(), 32).get(0))))) {
			// If clipping changed the text, the field is replaced by the clipped form and the
			// cursor moves to the end. If this runs again for the new text, that text already
			// equals its clipped form, so it is not replaced again.
			if (!((s.toString()).equals((String) Util.getLimitSubstring(
					s.toString(), 32).get(0)))) {
				mEtUserNickName
						.setText((String) Util.getLimitSubstring(s.toString(),
								32).get(0));
				mEtUserNickName.setSelection(mEtUserNickName.getText().length());
			}
		}
		// Saving stays off when the text matches the starting value exactly or is only whitespace.
		// For example, with a start value of "abc", typing "abcd" turns it on and deleting back to
		// "abc" turns it off.
		if ((s.toString()).equals(mUserGroupNickRemark)
				|| (s.toString()).trim().equals("")) {
			mRightBtn.setEnabled(false);
			mRightBtn.setTextColor(Color.GRAY);
		} else {
			mRightBtn.setEnabled(true);
			mRightBtn.setTextColor(Color.parseColor("#FF7551"));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back_btn:
			finish();
			break;
		case R.id.activity_right_btn:
			requestFromNet();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改群昵称
	 */
	private void requestFromNet() {
		showProgressDialog();
		execuTask(new UpdateUserNickNameTask(OP_USER_GROUP_NICK_TASK_ID,
				mChatGroup, mEtUserNickName.getText().toString().trim()));
	}

	private void sucBack() {
		Intent intent = new Intent();
		// Returns the updated group under the same CHATGROUP key that startActivityForResult used
		// to send it.
		intent.putExtra(CHATGROUP, mChatGroup);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
