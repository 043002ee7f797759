/*
 * Shows the waiting screen of a face-to-face group. The response passed in the intent supplies the
 * current members for the grid and the id used by later requests, and the entered number is shown
 * with spacing. While open, the activity is registered in NewMsgCallback.callbacks, so
 * face-to-face command messages append arriving members to the grid. The enter button runs the
 * join task, and its result in refreshUI opens the group chat and then finishes this screen.
 * onDestroy unregisters and, whenever a response is held, sends the request to dissolve the
 * face-to-face group.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupMemberAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.JoinFace2FaceGroupTask;
import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.resp.CreateFaceToFaceGroupResp;
import com.wellatra.seltelor.httpclient.ImucGroupActionRestUsage;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;

/**
 * 面对面建群详情界面
 */
public class FaceToFaceDetailActivity extends BaseActivity implements NewMsgCallback {

	/**
	 * Task ids that refreshUI switches on to pick out the join result. The abort request passes
	 * its own id but has no case there, so its result only reaches the base handling and the
	 * dialog dismissal.
	 */
	public final int ABORT_FACE_TO_FACE_TASK_ID = 1001;
	public final int JOIN_FACE_TO_FACE_TASK_ID = 1002;
	
	/**
	 * Intent extra keys written by startActivity and read back by onCreate and initContentView.
	 */
	private static final String EXTRA_RESPONSE = "response";
	private static final String EXTRA_FACE_NUM = "number";

	private TextView face_num;
	private GridView groupMemberGridView;
	private Button enterGroupBtn;

	GroupMemberAdapter adapter;
	/**面对面建群应答对象**/
	private CreateFaceToFaceGroupResp resp;
	private String faceNumStr;//面对面建群数字
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facetoface_detail);
		// Registration in the shared static callback list is what routes cmdFaceToFaceMsg here.
		// onDestroy removes it so the list holds no reference to a destroyed activity.
		NewMsgCallback.callbacks.add(this);
		
		//负责解析响应对象
		resp = (CreateFaceToFaceGroupResp)getIntent().getSerializableExtra(EXTRA_RESPONSE);
		
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NewMsgCallback.callbacks.remove(this);
		
		requestAbortGroup();
	}
	
	private void initView(){
		initTitleBar();
		initContentView();
		// initContentView must run first because it assigns groupMemberGridView. resp must be
		// non-null here, as its member list is dereferenced directly.
		initGridViewData(resp.getUsers());
	}
	
	private void initTitleBar(){
		((TextView)findViewById(R.id.topTitle)).setText(getString(R.string.create_face_chat_group));
		((MoreDropDownView)findViewById(R.id.dropMenu)).setVisibility(View.INVISIBLE);
	}
	
	private void initContentView(){
		face_num = (TextView) findViewById(R.id.face_num);
		groupMemberGridView = (GridView) findViewById(R.id.gv);
		enterGroupBtn = (Button) findViewById(R.id.enterGroupBtn);
		enterGroupBtn.setOnClickListener(this);
		
		// The raw number is kept for the join request, while only the spaced copy from
		// processNumber is displayed.
		faceNumStr = getIntent().getStringExtra(EXTRA_FACE_NUM);
		face_num.setText(processNumber(faceNumStr));
	}
	
	private void initGridViewData(ArrayList<ChatGroupUser> users){
		adapter = new GroupMemberAdapter(this);
		adapter.getDataList().addAll(users);
		groupMemberGridView.setAdapter(adapter);
	}
	
	/**
	 * Inserts two spaces after every character but the last. Each earlier character plus its
	 * spaces fills three positions, hence index 3i+1. For "1234": i=0 inserts at 1 giving "1
	 * 234", i=1 inserts at 4 giving "1  2  34", and i=2 inserts at 7 giving "1  2  3  4". A
	 * one-character string skips the loop and comes back unchanged, and an input that
	 * TextUtils.isEmpty accepts gives "".
	 */
	private String processNumber(String numstr){
		String result = "";
		if(TextUtils.isEmpty(numstr)){
			return result;
		}else{
			StringBuffer sb= new StringBuffer(numstr);
			for(int i=0; i<numstr.length() - 1; i++){
				int index = i*2 +(i+1);
				sb.insert(index, "  ");
			}
			return sb.toString();
		}
	}
	
	/**
	 * 请求解散面对面建群
	 */
	private void requestAbortGroup(){
		if(resp != null){
			// Sends the face-to-face user id from the response. The null check keeps onDestroy
			// from failing when no response arrived.
			ImucGroupActionRestUsage.abortFace2FaceGroup(ABORT_FACE_TO_FACE_TASK_ID, getIdentification(), this, resp.getF2fUserId());
		}
	}
	
	/**
	 * 加入群聊天
	 */
	private void requestJoinFace2FaceGroup(){
		showProgressDialog();
		// Shows the progress dialog first, and refreshUI dismisses it once the task reports back.
		// The id is passed as a string, together with the unspaced number.
		execuTask(new JoinFace2FaceGroupTask(JOIN_FACE_TO_FACE_TASK_ID, String.valueOf(resp.getF2fUserId()), faceNumStr));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterGroupBtn:
			requestJoinFace2FaceGroup();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		
		switch (taskId) {
		case JOIN_FACE_TO_FACE_TASK_ID:
			// A successful result carries the joined ChatGroup, and its Easemob id opens the group
			// chat. This screen then finishes 700 ms later through a runnable posted on the
			// button. A failed or empty result leaves the screen open.
			if(msg.getIsSuccess()){
				ChatGroup chatGroup = (ChatGroup)msg.getObj();
				if(chatGroup != null){
					SingleChatActivity.goGroupChat(this,chatGroup.getEasemobId(), null, chatGroup.getRefMsgObj(), null,null);
					
					//关闭此界面
					enterGroupBtn.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							finish();
						}
					}, 700);
				}
			}
			break;

		default:
			break;
		}
		
		// Runs after every task result, whatever its id, so the dialog opened for the join is
		// always closed.
		dismissProgressDialog();
	}

	/**启动界面*/
	public static void startActivity(Context  ctx, CreateFaceToFaceGroupResp resp, String facenum){
		Intent intent = new Intent(ctx, FaceToFaceDetailActivity.class);
		intent.putExtra(EXTRA_RESPONSE, resp);
		intent.putExtra(EXTRA_FACE_NUM, facenum);
		ctx.startActivity(intent);
	}

	@Override
	public void cmdFaceToFaceMsg(final CMDGroupMessageObj obj) {
		//验证数据
		if(obj == null  || Util.isEmpty(obj.getImucUid())){
			return;
		}
		
		// The member list is only changed inside a runnable posted to the grid view, so the
		// adapter update and notifyDataSetChanged run on the UI thread.
		groupMemberGridView.post(new Runnable() {
			
			@Override
			public void run() {
				// Each accepted message appends one member built from its id, sender, nickname,
				// IMUC uid and avatar.
				adapter.getDataList().add(new ChatGroupUser(String.valueOf(obj.getId()),String.valueOf(obj.getFrom()),obj.getNickname(),obj.getImucUid(), obj.getAvatar()));
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * The other NewMsgCallback hooks are left empty, so this screen only reacts to face-to-face
	 * command messages.
	 */
	@Override
	public void cmdNewFriendMsg(CMDGroupMessageObj obj) {
		
	}

	@Override
	public void newMsg(RefreshMessageObject refreshMsgObj,
			EaseMessageObject sysmesaage, boolean isCallBackMsg) {
		
	}

	@Override
	public void cmdMsg(RefreshMessageObject refreshObject,
			EaseMessageObject easeObject, boolean isCallBack) {
	}
}
