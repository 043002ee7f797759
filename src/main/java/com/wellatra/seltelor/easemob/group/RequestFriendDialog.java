/*
 * Activity shown as a full-window dialog that sends a friend request to the user whose id arrives
 * in the intent. The message box is prefilled with "我是" plus the shop's nickname. The add button
 * sends that message through EasemobRestUsage.addFriend, and refreshUI shows a toast and closes
 * when the request succeeds. Cancel and the back key both close the screen with a slide-out
 * animation.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 申请添加好友
 */
public class RequestFriendDialog extends BaseActivity {
	

	private static final String EXTRA_IMUCID_KEY = "imucId";
	private static final int ADD_FRIEND_TASK_ID = 1001;
	/**
	 * 对方用户编码
	 */
	protected String imucId;
	protected EditText approveEditTxt;
	
	public static void startActivity(Context context,String imucId){
		Intent intent = new Intent(context, RequestFriendDialog.class);
		intent.putExtra(EXTRA_IMUCID_KEY, imucId);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_request_friend;
	}

	@Override
	public void initUI() {
		// Read without a check; a missing extra gives null, which is passed as is to addFriend.
		imucId = getIntent().getStringExtra(EXTRA_IMUCID_KEY);
		approveEditTxt = (EditText) findViewById(R.id.approve_edit_txt);
		findViewById(R.id.add_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		
		// Stretches the window to fill the screen in both directions.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		approveEditTxt.setText("我是"+MdSellerApplication.getInstance().getShop().getNickname());
		approveEditTxt.getViewTreeObserver().addOnGlobalLayoutListener(new RequestMessageFocusListener(this));
		
	}
	
	@Override
	public void refreshUI(int id, MSG msg) {
		super.refreshUI(id, msg);
		// Handles only this task's id, so the progress dialog is closed only for it, whatever the
		// outcome.
		if(id == ADD_FRIEND_TASK_ID){//申请添加好友
			if(msg.getIsSuccess()){
				ToastUtil.showCenterForBusiness(this, "申请成功");
				finish();
			}
			dismissProgressDialog();
		}
	}
	
	/**
	 * 申请添加好友
	 */
	private void requestAddFriend() {
		// An empty message shows a hint instead of sending, and no progress dialog opens.
		if(Util.isEmpty(approveEditTxt.getText().toString())){
			ToastUtil.showCenterForBusiness(this, "请输入验证信息");
		}else{
			showProgressDialog();
			EasemobRestUsage.addFriend(this, ADD_FRIEND_TASK_ID, this
					.getIdentification(), imucId, approveEditTxt
					.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.add_btn:
			sendClick();
			break;
		case R.id.cancel_btn:
			cancelClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 确认添加好友
	 */
	public void sendClick() {
		requestAddFriend();    
	}

	/**
	 * 点击取消
	 */
	public void cancelClick() {
		back();
	}

	private void back() {

		// Uses a custom slide-out animation for both the cancel button and the back key.
		overridePendingTransition(R.anim.out_to_bottom, R.anim.out_from_bottom);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on key-down and returns true, so the default back handling does not also
		// run; all other keys go to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				back();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
