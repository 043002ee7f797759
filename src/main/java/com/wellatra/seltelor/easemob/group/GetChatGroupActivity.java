/*
 * Resolves a group id handed in by startActivity into the right next screen. onCreate reads the
 * group id and invite id, shows a progress dialog and runs GetChatGroupTask, and refreshUI routes
 * on the reply. A member is sent straight into the group chat. Anyone else, or a missing group,
 * goes to JoinGroupChatActivity with a mode number chosen from the group's state, and this screen
 * then closes.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.group.task.GetChatGroupTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.ToastUtil;

import java.util.List;

public class GetChatGroupActivity extends BaseActivity {

    private static final String GROUPID = "easeGroupId";

    private static final String INVITEID = "inviteId";

    private String groupId;

    private String inviteId;

    private final int REQUEST_GROUP_TASK_ID = 2001;

    private LinearLayout rootLinLay;

    private ChatGroup chatGroup;

    /**
     * easeCId is stored under the invite key and is later passed on to JoinGroupChatActivity as
     * the invite id.
     */
    public static void startActivity(Context mActivity, String groupId, String easeCId) {
        Intent intent = new Intent(mActivity, GetChatGroupActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(INVITEID, easeCId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_getgroup);
        groupId = getIntent().getStringExtra(GROUPID);
        inviteId = getIntent().getStringExtra(INVITEID);
        rootLinLay = (LinearLayout) findViewById(R.id.root_lin_lay);
        requestGroupInfo();
    }

    private void requestGroupInfo() {
        showProgressDialog();
        execuTask(new GetChatGroupTask(REQUEST_GROUP_TASK_ID, groupId));
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == REQUEST_GROUP_TASK_ID) {
            if (msg.getIsSuccess()) {
                Object object = msg.getObj();
                // The reply object is read as a two-item list: index 0 is a Boolean membership
                // flag, and index 1 is the ChatGroup, which may be null.
                List<Object> resultList = (List<Object>) object;
                boolean isAffiliation = (Boolean) resultList.get(0);
                chatGroup = (ChatGroup) resultList.get(1);
                if (chatGroup != null) {
                    if (isAffiliation) {
                        SingleChatActivity.goGroupChat(this, chatGroup.getEasemobId(),null,
                                chatGroup.getRefMsgObj(),null,null);
                        rootLinLay.postDelayed(new FinishRunnable(this), 800);
                    } else {
                        // Mode numbers: 3 when the group does not allow invites; otherwise 0 while
                        // there is room, e.g. 49 members of 50 max, and 1 when it is full, e.g. 50
                        // of 50.
                        if (!chatGroup.isAllowInvite()) {
                            JoinGroupChatActivity.startActivity(this, 3, chatGroup,inviteId);
                            showToastMsgAndFinish(null);
                        } else if (chatGroup.getAffiliationsCountInt() < chatGroup
                                .getMaxusersInt()) {
                            JoinGroupChatActivity.startActivity(this, 0, chatGroup,inviteId);
                            showToastMsgAndFinish(null);
                        } else {
                            JoinGroupChatActivity.startActivity(this, 1, chatGroup,inviteId);
                            showToastMsgAndFinish(null);
                        }
                    }
                } else {
                    // A null group and the failure code below both open mode 2 with no group and
                    // no invite id.
                    JoinGroupChatActivity.startActivity(this, 2, null,null);
                    showToastMsgAndFinish(null);
                }
            } else {
                if ("10000001".equals(msg.getCode())) {
                    JoinGroupChatActivity.startActivity(this, 2, null,null);
                    showToastMsgAndFinish(null);
                } else {
                    ToastUtil.showCenterForServer(this, msg);
                    backNoAnim();
                }
            }
        }
        // Runs for every reply, whatever its task id or branch, so the screen finishes once any
        // result arrives here.
        dismissProgressDialog();
        finish();
    }
}
