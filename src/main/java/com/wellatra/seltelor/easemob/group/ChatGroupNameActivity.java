/*
 * Lets the user edit a chat group's name and returns the updated group to the caller. The launcher
 * puts a ChatGroup extra in the Intent. initData reads it and keeps the starting name, which is
 * empty for a default-named group, and initView fills the field with that name. isEdit compares
 * the trimmed field text with it. Saving sends an UpdateGroupNameTask whose outcome arrives in
 * refreshUI; on success the activity sets RESULT_OK with the returned list and finishes. Leaving
 * with unsaved edits first asks whether to save.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.UpdateGroupNameTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;

import java.util.ArrayList;

public class ChatGroupNameActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Key for the ArrayList of updated groups placed in the result Intent after a successful save.
	 */
	public static final String EXTRA_RESULT_LIST_KEY = "resultList"; // 结果返回

	public static final String CHATGROUP = "chatGroup";

	ClearEditTextView mEtGroupName;
	private Button mRightBtn;
	private Button mBackBtn;
	private TextView mTitleTxtView;

	@SuppressWarnings("rawtypes")
	private ArrayList resultList;
	/**
	 * Set true once the server accepts the new name; back() then no longer shows the save dialog.
	 */
	private boolean isSaveNewName = false;
	/**
	 * Starting name shown in the field and compared against by isEdit; stays empty while the group
	 * has its default name.
	 */
	private String mGroupName;
	private boolean isEdited = false;
	private ChatGroup mChatGroup;

	private Intent mIntent;
	/**
	 * Passed to the task and matched in refreshUI to recognise the rename result.
	 */
	private final int UPDATE_GROUP_NAME_TASK_ID = 1011;

	/**
	 * The caller's onActivityResult gets REQUEST_CODE with RESULT_OK and the EXTRA_RESULT_LIST_KEY
	 * list only after a successful save.
	 */
	public static void startActivityForResult(Activity activity,
			int REQUEST_CODE, ChatGroup mchatGroup) {
		Intent intent = new Intent(activity, ChatGroupNameActivity.class);
		intent.putExtra(CHATGROUP, mchatGroup);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before initView, because initView fills the field from mGroupName.
		initData();
		initView();
		initTitleBar();
	}

	private void initData() {
		mIntent = getIntent();

		mIntent = getIntent();
		if (mIntent == null) {
			showToastMsgAndFinish("数据异常");
			return;
		}

		mChatGroup = (ChatGroup) mIntent.getSerializableExtra(CHATGROUP);

		if (mChatGroup == null) {
			showToastMsgAndFinish("数据异常");
			return;
		}

		// A default-named group starts with an empty field instead of the name the group reports.
		if (mChatGroup.isDefaultName()) {
			mGroupName = "";
		} else {
			mGroupName = mChatGroup.getGroupName();
		}

	}

	private void initView() {
		setContentView(R.layout.activity_chatgroupname);
		mTitleTxtView = (TextView) findViewById(R.id.main_top_txtView_title);
		mEtGroupName = (ClearEditTextView) findViewById(R.id.et_group_name);
		mBackBtn = (Button) findViewById(R.id.titlebar_btn_back);
		mRightBtn = (Button) findViewById(R.id.titlebar_btn_right);

		mEtGroupName.requestFocus();

		String groupName = "";
		if (mGroupName != null && !"".equals(mGroupName)) {

			groupName = mGroupName;
		}
		mEtGroupName.setText(groupName);
		// Puts the cursor after the prefilled text.
		mEtGroupName.setSelection(mEtGroupName.getText().length());

		mEtGroupName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void initTitleBar() {
		mTitleTxtView.setText("群名称");
		mRightBtn.setText("保存");
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}

	/**
	 * On success, the first element of the returned list becomes the current group and the whole
	 * list goes back to the caller. On failure the page stays open so the user can try again. The
	 * progress dialog closes for every task id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);
		if (taskId == UPDATE_GROUP_NAME_TASK_ID) {

			if (result.getIsSuccess()) {
				isSaveNewName = true;
				resultList = (ArrayList<ChatGroup>) result.getObj();
				mChatGroup = (ChatGroup) resultList.get(0);

				backToDeTailActivity(true);
				ToastUtil.showImageToast(this, R.drawable.member_icon,
						getString(R.string.change_group_name_ok));
			} else {
				isSaveNewName = false;
			}

		}
		dismissProgressDialog();
	}

	/**
	 * Closes at once when nothing changed; when there is an edit that has not been saved, it asks
	 * whether to save.
	 */
	private void back() {

		if (isEdit()) {

			if (!isSaveNewName) {
				showDialog();
			}
		} else {
			backToDeTailActivity(false);
		}

	}

	/**
	 * The positive button (保存) runs the same save as the title-bar button; the negative button
	 * (不保存) finishes without setting a result.
	 */
	private void showDialog() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					save();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					backToDeTailActivity(false);
					dialog.dismiss();
					break;
				}
			}
		};

		D.showCustomHorizontal(this, null, "保存本次编辑？", "不保存", "保存", listener);

	}

	/**
	 * Only a successful save sets RESULT_OK with resultList; otherwise the activity finishes with
	 * the default cancelled result.
	 */
	final void backToDeTailActivity(boolean isSuccess) {

		if (isSuccess) {

			Intent resultIntent = new Intent();
			resultIntent.putExtra(EXTRA_RESULT_LIST_KEY, resultList);
			setResult(RESULT_OK, resultIntent);
		}

		finish();

	}

	@Override
	public void onBackPressed() {

		back();

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// 左上角返回
		case R.id.titlebar_btn_back:
			back();
			break;
		case R.id.titlebar_btn_right:
			save();

			break;
		default:
			break;
		}
	}

	// ----------------------- 请求数据
	final void save() {

		// Blank or whitespace-only text goes to requestNet(""), so an empty name is still sent;
		// for example "   " trims to length 0 and takes that branch.
		if (!Util.isEmpty(mEtGroupName.getText().toString())
				&& mEtGroupName.getText().toString().trim().length() > 0) {
			String newName = mEtGroupName.getText().toString().trim();

			// If the trimmed text matches the starting name, no request is needed and the page
			// just closes.
			if (!isEdit()) {

				backToDeTailActivity(false);

			} else {
				requestNet(newName);
			}
		} else {
			requestNet("");
		}

	}

	private void requestNet(String newName) {
		showProgressDialog();
		execuTask(new UpdateGroupNameTask(UPDATE_GROUP_NAME_TASK_ID, mChatGroup,
				newName));
	}

	/**
	 * Compares the trimmed text with mGroupName, so " Team " against "Team" counts as unchanged.
	 * For a default-named group, an empty field also counts as unchanged. isEdited keeps its last
	 * value when mGroupName is null.
	 */
	public boolean isEdit() {

		if (mGroupName != null) {
			isEdited = !mEtGroupName.getText().toString().trim()
					.equals(mGroupName);
		}
		return isEdited;
	}
}
