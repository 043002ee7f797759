/*
 * Shows a group's announcement and lets the group owner edit and publish it. onCreate binds
 * EaseService, reads the ChatGroup from the intent and builds the views; only the owner gets an
 * enabled editor. The right button either enters edit mode or, when the text has changed, asks
 * through a dialog to publish or clear it. refreshAnnouncement runs the update task. Its success
 * reply in refreshUI sends an @all message with the text and returns the new text and update time
 * to the caller through back().
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.EaseService;
import com.wellatra.seltelor.easemob.group.task.UpdateGroupAnnouncementTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 群公告
 */
public class GroupAnnouncementActivity extends BaseActivity {

    private static final String CHATGROUP = "chatGroup";//群组
    private static final int UPDATE_GROUP_ANNOUNCEMENT_TASK_ID = 1012;

    private RelativeLayout mRelayUserInfo;//用户头像、昵称、时间
    private Button mBackBtn;//返回
    private Button mRightBtn;//编辑及完成
    private TextView mTitleTxtView;//标题

    private Intent mIntent;//intent数据传递
    /**
     * Becomes true once isGroupOwener finds a match and is never reset to false.
     */
    private boolean isGroupOwener = false;//群主标识
    /**
     * True from the first press of the right button until a successful update; it decides whether
     * that button enters editing or tries to publish.
     */
    private boolean isEditting = false;//编辑中标识

    private ChatGroup mChatGroup;//聊蔟对象
    private ChatGroup mResultChatGroup;//返回结果聊蔟
    private String mGroupOwnerNickName;//群主昵称
    private String mGroupOwnerHeadImgUrl;//群主的头像

    public static final String NEW_ANNOUNCEMENT = "new_announcement";//新的群公告
    public static final String LAST_UUPDATE_TIME = "last_uupdate_time";//群公告最后修改的时间

    /**
     * Bound in onCreate and unbound in onDestroy; sendAllAtTxt only sends while easeService is
     * non-null.
     */
    private ServiceConnection serviceConnection=new AnnouncementServiceConnection(this);
   EaseService easeService;

    EditText mEtAnnouncement;

    /**
     * The group is passed as a Serializable extra, and the result comes back under
     * NEW_ANNOUNCEMENT and LAST_UUPDATE_TIME.
     */
    public static void startActivityForResult(Activity activity, int requstCode, ChatGroup group) {
        Intent intent = new Intent(activity, GroupAnnouncementActivity.class);
        intent.putExtra(CHATGROUP, group);
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIMService();
        initData();
        // initData has already called showToastMsgAndFinish on this path; returning here skips
        // setContentView and all view setup.
        if (null == mChatGroup) {
            return;
        }
        initView();
        initTitleBar();
    }

    @Override//关闭页面时，解绑
    protected void onDestroy() {
        super.onDestroy();
        if(serviceConnection!=null){
            unbindService(serviceConnection);
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case UPDATE_GROUP_ANNOUNCEMENT_TASK_ID:
                // On success the edit state is reset, an @all message carrying the typed text is
                // sent for a non-empty description, and the new text and update time go back to
                // the caller.
                if (msg.getIsSuccess()) {
                    dismissProgressDialog();
                    mResultChatGroup = (ChatGroup) msg.getObj();
                    if(!Util.isEmpty(mResultChatGroup.getGroupDescription())){
                        ToastUtil.showImageToast(GroupAnnouncementActivity.this, R.drawable.success_icon,"发布成功");
                        sendAllAtTxt();
                    }
                    mRightBtn.setText("编辑");//UI显示为编辑
                    isEditting = false;//状态设为false
                // back must run after mResultChatGroup is set above, since it reads the update
                // time from it.
                back();
                } else {
                    dismissProgressDialog();
                    ToastUtil.showCenter(GroupAnnouncementActivity.this, "更新失败");
                }
                break;
        }
    }

    private void initIMService() {
        if(easeService==null){
            bindService(new Intent(GroupAnnouncementActivity.this, EaseService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Sends the editor's current text, not the description from the server reply, and does nothing
     * until the service field is set.
     */
    private void sendAllAtTxt() {
        if(easeService!=null){
            if(mChatGroup!=null){
                //@所有人
                easeService.sendAtAllText(mEtAnnouncement.getText().toString(), mChatGroup.getRefMsgObj());
            }
        }
    }

    //获取数据
    private void initData() {
        mIntent = getIntent();
        if (null == mIntent) {
            showToastMsgAndFinish("数据异常");
            return;
        }
        // A missing intent or group finishes the screen; the other init steps are skipped after
        // this return.
        mChatGroup = (ChatGroup) mIntent.getSerializableExtra(CHATGROUP);
        if (null == mChatGroup) {
            showToastMsgAndFinish("数据异常");
            return;
        }
        // The ChatGroupUser held in memory supplies the avatar and the name shown beside a
        // published announcement. The name falls back from the group remark to the plain nickname
        // when the remark is empty.
        ChatGroupUser chatGroupUser = mChatGroup.getChatGroupUserFromMemory();
        if (null != chatGroupUser) {
            mGroupOwnerHeadImgUrl = chatGroupUser.getHeadImgUrl();
        }
        if (null != chatGroupUser) {
            mGroupOwnerNickName = chatGroupUser.getUserGroupNickRemark();
            if (Util.isEmpty(mGroupOwnerNickName)) {
                mGroupOwnerNickName = mChatGroup.getChatGroupUserFromMemory().getNickName();
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activitity_group_announcement);
        mTitleTxtView = (TextView) findViewById(R.id.left_title_name_tv);
        mEtAnnouncement = (EditText) findViewById(R.id.et_announcement);
        mRelayUserInfo = (RelativeLayout) findViewById(R.id.relay_user_info);
        LinearLayout mLinNotice = (LinearLayout) findViewById(R.id.lin_notice);
        CircleImageView mCircleImg = (CircleImageView) findViewById(R.id.user_head_img);
        TextView mUserName = (TextView) findViewById(R.id.user_name_tv);
        mBackBtn = (Button) findViewById(R.id.action_bar_left_click);
        mRightBtn = (Button) findViewById(R.id.right_edit_btn);

        mEtAnnouncement.clearFocus();//清除焦点
        //若是群主
        if (isGroupOwener()) {
            mEtAnnouncement.setEnabled(true);
            mLinNotice.setVisibility(View.GONE);
            mBackBtn.setOnClickListener(this);
            mRightBtn.setOnClickListener(this);
        }
        //若不是群主
        else {
            mEtAnnouncement.setEnabled(false);
            mLinNotice.setVisibility(View.VISIBLE);
            mEtAnnouncement.setTextColor(Color.BLACK);
        }


        //有群公告
        if (null != mChatGroup.getGroupDescription() && !"".equals(mChatGroup.getGroupDescription().trim())) {

            TextView mTv_time = (TextView) findViewById(R.id.tv_time);
            ImageLoaderUtil.displayImage(this, mGroupOwnerHeadImgUrl, mCircleImg);
            mUserName.setText(mGroupOwnerNickName);
            // The last update time is shown in year.month.day hour:minute form.
            mTv_time.setText(DateUtil.toPattern(mChatGroup.getLastDescUpdateTimeLong(), "yyyy.MM.dd HH:mm"));


            String announcement = mChatGroup.getGroupDescription().trim();
            mEtAnnouncement.setText(announcement == null ? "" : mChatGroup.getGroupDescription());

        }
        //没有群公告
        else {
            mRelayUserInfo.setVisibility(View.GONE);//隐藏发布人信息
            mEtAnnouncement.requestFocus();
            // For an owner this click runs the non-editing branch of onClick, so the screen opens
            // in edit mode with the button reading 完成. initTitleBar runs afterwards and keeps that
            // label because isEditting is by then true.
            mRightBtn.performClick();    //默认弹出键盘
            mEtAnnouncement.postDelayed(new ShowKeyboardRunnable(this), 300);
        }
    }

    /**
     * Must run after initView, which finds mRightBtn and may already have switched into edit mode.
     */
    private void initTitleBar() {
        mTitleTxtView.setText("群公告");
        if (isGroupOwener()) {
            mRightBtn.setVisibility(View.VISIBLE);
            if (isEditting) {
                mRightBtn.setText("完成");
            } else {
                mRightBtn.setText("编辑");
            }
            mRightBtn.setTextColor(Color.parseColor("#FF7551"));
        } else {
            mRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares the logged-in user's IMUC id from EasemobHolder with the group's owner id; with no
     * group it returns the stored flag unchanged.
     */
    public boolean isGroupOwener() {
        if (null != mChatGroup) {
            String imucId = EasemobHolder.getInstance().getImucUid();
            String groupOwnerId = mChatGroup.getOwnerImucId();
            if (imucId.equals(groupOwnerId)) {
                isGroupOwener = true;
            }
            return isGroupOwener;
        }
        return isGroupOwener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.action_bar_left_click:
                InputMethodUtil.hiddenSoftInput(this, mEtAnnouncement);
                finish();
                break;
            case R.id.right_edit_btn:
                // Pressing 完成 with the trimmed text equal to the trimmed description, where a null
                // description counts as empty, closes the screen with no result and no request.
                if (isEditting) {
                    String et_info = mEtAnnouncement.getText().toString().trim();
                    String group_info = mChatGroup.getGroupDescription() == null ? "" : mChatGroup.getGroupDescription().trim();
                    if (et_info.equals(group_info)) {
                        finish();
                        return;
                    }

                    //弹出确认发布的对话框
                    InputMethodUtil.hiddenSoftInput(this, mEtAnnouncement);
                    // Empty text asks to clear the announcement; any other changed text asks to
                    // publish it.
                    if(Util.isEmpty(mEtAnnouncement.getText().toString())){
                        showTipDialog();
                    }else {
                        showConfirmDialog();
                    }

                } else {
                    mRightBtn.setText("完成");
                    isEditting = true;//状态设为true
                    mEtAnnouncement.setFocusable(true);
                    mEtAnnouncement.setFocusableInTouchMode(true);
                    mEtAnnouncement.requestFocus();
                    mEtAnnouncement.setSelection(mEtAnnouncement.getText().length());
                    InputMethodUtil.showSoftInput(this, mEtAnnouncement);
                }
                mRightBtn.setTextColor(Color.parseColor("#FF7551"));//完成字体变色
                break;
        }
    }

    //确认发布对话框
    private void showConfirmDialog() {
        D.showCustomHorizontal(this, null, "该公告会通知所有群成员，是否发布？", "取消", "发布", new ConfirmPublishListener(this));
    }

    //确认清空对话框
    private void showTipDialog() {
        D.showCustomHorizontal(this, null, "确定清空群公告？", "取消", "确定", new ConfirmClearListener(this));
    }

    /**
     * 更新请求
     */
    final void refreshAnnouncement(String anouncement) {
        // The progress dialog shown here is dismissed in refreshUI on both success and failure of
        // task 1012.
        showProgressDialog();
        execuTask(new UpdateGroupAnnouncementTask(UPDATE_GROUP_ANNOUNCEMENT_TASK_ID, mChatGroup, anouncement));
    }

    /**
     * 返回新的群公告并关闭页面
     */
    public void back() {
        // Writes into the launch intent and returns it as the RESULT_OK data; the text is the
        // untrimmed editor content.
        mIntent.putExtra(NEW_ANNOUNCEMENT,mEtAnnouncement.getText().toString());
        mIntent.putExtra(LAST_UUPDATE_TIME,mResultChatGroup.getLastDescUpdateTime());
        setResult(Activity.RESULT_OK,mIntent);
        finish();
    }


}
