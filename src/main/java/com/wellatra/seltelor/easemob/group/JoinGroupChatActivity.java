/*
 * Shows an invitation to join a group chat, opened with a mark code, the group and an invite id.
 * onCreate picks the first view from the mark through switchGroupView. The join button sends a
 * QrCodeUserToGroupTask. refreshUI either opens the group chat for the returned group or switches
 * to a failure view for the two server codes it recognises.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.group.task.QrCodeUserToGroupTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.ChatGroupUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;

/**
 * 加入群聊界面
 */
public class JoinGroupChatActivity extends BaseActivity {

	private static final String CHATGROUP = "chatgroup";
	private static final String MARK = "mark";
	private static final String INVITEID = "inviteId";
    private TextView common_toplayout_left;    
    private TextView common_toplayout_right;
    private TextView tv_title = null;
    
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private GroupIconView groupIconView;
    private TextView groupNameTxtView;
    private TextView groupMemberCountTxtView;
    private Button joinGroupBtn;
    private TextView failReasonTxtView;
    ChatGroup chatGroup;   //可能有用的chatGroup
    private int mark;//0标示成功 ,1标识群成员已达上限,2标示群解散,3标示群主设置不能加好友
    private String inviteId;
    private final int QR_CODE_USER_GROUP_TASK_ID = 1003;
    
    /**
     * chatGroup may be null, in which case mark 0 falls back to failure view 2.
     */
    public static void startActivity(Context context,int mark,ChatGroup chatGroup,String inviteId) {
		Intent intent = new Intent(context, JoinGroupChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(MARK, mark);
		bundle.putSerializable(CHATGROUP, chatGroup);
		bundle.putString(INVITEID, inviteId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_group_chat);
		
		Bundle bundle = getIntent().getExtras();
		mark = bundle.getInt(MARK);
		chatGroup = (ChatGroup) bundle.getSerializable(CHATGROUP);
		inviteId = bundle.getString(INVITEID);
		
		initView();
		switchGroupView(mark);   
	}

	@Override
	public void refreshUI(int taskId,MSG msg) {
		super.refreshUI(taskId, msg);
		if(taskId == QR_CODE_USER_GROUP_TASK_ID){
			if(msg.getIsSuccess()){
				ChatGroup qrCodeUserToGroupRes = (ChatGroup) msg.getObj();
				if(qrCodeUserToGroupRes != null){
					// The capture activity held by the application is closed before the group chat
					// opens, then this screen finishes.
					MdSellerApplication.getInstance().exitCaptureActivity();
					SingleChatActivity.goGroupChat(this, qrCodeUserToGroupRes.getEasemobId(),null,qrCodeUserToGroupRes.getRefMsgObj(),null,null);
					finish();
				}else
					ToastUtil.showCenter(this, "获取群信息失败");
			}else{
				// These two codes switch to failure views 1 and 2; any other code shows the server
				// message as a toast and keeps the current view.
				if("10001101".equals(msg.getCode()))
					switchGroupView(1);
				else if("10000001".equals(msg.getCode()))
					switchGroupView(2);
				else
					ToastUtil.showCenterForServer(this, msg);
			}
		}
		// Dismisses the dialog that joinChatGroup shows, for every task id.
		dismissProgressDialog();
	}

    public void initView(){
    	tv_title = (TextView) findViewById(R.id.tv_title);
		common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
		common_toplayout_right = (TextView) findViewById(R.id.common_toplayout_right);
        
		successLayout = (LinearLayout) findViewById(R.id.successLayout);
		failLayout = (LinearLayout) findViewById(R.id.failLayout);
		groupIconView = (GroupIconView) findViewById(R.id.groupIconView);
		groupNameTxtView = (TextView) findViewById(R.id.groupNameTxtView);
		groupMemberCountTxtView = (TextView) findViewById(R.id.groupMemberCountTxtView);
		joinGroupBtn = (Button) findViewById(R.id.joinGroupBtn);
		failReasonTxtView = (TextView) findViewById(R.id.failReasonTxtView);
		
		common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_title_back), null, null, null);
		common_toplayout_right.setVisibility(View.GONE);
		
        common_toplayout_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving by the back button also closes the capture activity, as a successful
				// join does.
				MdSellerApplication.getInstance().exitCaptureActivity();
				finish();
			}
		});
        tv_title.setText("加入群聊");
        joinGroupBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				joinChatGroup();
			}
		});
	}
    
	final void switchGroupView(int mark){
		// Marks outside 0 to 3 change no visibility.
		if(mark == 0){
			// Mark 0 without a group falls back to view 2, so the success layout is made visible
			// only when there is a group to describe.
			if(chatGroup != null){
				successLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);
				// The icon is set only when the head-image list is non-empty; otherwise the view
				// keeps its layout default.
				if(!Util.isEmpty(ChatGroupUtil.getGroupHeadImgs(chatGroup)))
					groupIconView.setData(ChatGroupUtil.getGroupHeadImgs(chatGroup));
				groupNameTxtView.setText(ChatGroupUtil.getGroupName(chatGroup));
				// For example, a group of 12 shows （共12人）.
				groupMemberCountTxtView.setText("（共" + chatGroup.getAffiliationsCountInt() + "人）");
			}else
				switchGroupView(2);
		}else if(mark == 1){
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			failReasonTxtView.setText("群聊人数已达上限，无法进入");
		}else if(mark == 2){
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			failReasonTxtView.setText("此群不存在");
		}else if(mark == 3){
			successLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			failReasonTxtView.setText("群主已开启禁止群成员邀请好友的功能，\n您无法加入该合伙人群聊哦~");
		}
	}
	
	/**
	 * Shows the progress dialog that refreshUI dismisses; the request uses chatGroup's group id
	 * with the invite id, so chatGroup must be set.
	 */
	final void  joinChatGroup(){
		showProgressDialog();
		execuTask(new QrCodeUserToGroupTask(QR_CODE_USER_GROUP_TASK_ID,chatGroup.getGroupId(),inviteId));
	}
}
