/*
 * Invisible transit screen that ends in a group chat. It does one of three things: creates a group
 * from a contact list, loads an existing group whose ids arrive through segue, or joins a
 * business-training group for a topic. initUI reads the intent extras, picks a mode and starts one
 * request, and each reply comes back to refreshUI under its task id. Creation takes two steps: the
 * REST create call, then SaveChatGroupTask. Only the saved group opens the chat or is returned to
 * a for-result caller. After the chat opens, a delayed runnable finishes this screen, and the
 * failure branches end through showToastMsgAndFinish.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.BusinessTrainingJoinGroupTask;
import com.wellatra.seltelor.easemob.group.task.GetChatGroupTask;
import com.wellatra.seltelor.easemob.task.SaveChatGroupTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 咨询群中转界面(新建咨询群 或 聊天列表点击咨询群直接进入-获取群信息)
 */
public class ConsultGroupTransitActivity extends BaseActivity {

    /** 需要建群的好友列表集合 */
    protected ArrayList<ContactsObjectV3> contactObjList;
    private static final String EXTRA_CONTACT_OBJ_LIST_KEY = "contactObjList";//给contactObjList的intent的Key值
    private static final String EXTRA_TOPIC_ID_KEY = "topicId";//给topicId的intent的Key值
    private static final String EXTRA_GROUP_TYPE_KEY = "groupType";//给groupType的intent的Key值
    protected String topicId;
    /**
     * Group kind sent to the create call. The creation entry points put 1 for a consult group or 2
     * for a partner group; without the extra it is 0.
     */
    protected Integer groupType;
    private static final String EXTRA_GROUP_MODE_KEY = "groupMode";//给groupMode的intent的Key值

    private static final String EXTRA_IS_FOR_RESULT_KEY = "isForResult";

    public static final String EXTRA_CHAT_GROUP_KEY = "chatGroup";//给chatGroup的intent的Key值

    /** 建群模式 */
    protected int groupMode;
    private String groupId;//群Id
    private String groupImucId;//群IMUC_id
    /**
     * True only when launched through startActivityForResultCreateGroup. In that case the saved
     * group goes back to the caller instead of a chat being opened.
     */
    protected boolean isForResult;
    protected LinearLayout rootLinLay;

    /** 建群 */
    private final int CREATE_GROUP_TASK_ID = 1001;
    /** 保存群信息 */
    private final int SAVE_CHAT_GROUP_TASK_ID = 1002;
    /** 获取群信息 */
    private final int REQUEST_GROUP_TASK_ID = 1003;
    /** 商情课 加入群 */
    private final int BUSINESS_TRAIN_JOIN_GROUP_TASK_ID = 1004;


    /**
     * 新建咨询群跳转
     *
     * @param context
     * @param friendsList 需要拉入群的好友集合
     */
    public static void startActivityCreateGroup(Context context, ArrayList<ContactsObjectV3> friendsList) {
        Intent intent = new Intent(context, ConsultGroupTransitActivity.class);
        intent.putExtra(EXTRA_CONTACT_OBJ_LIST_KEY, friendsList);
        // Type 1 marks a consult group. No mode extra is put, so initUI falls back to create mode.
        intent.putExtra(EXTRA_GROUP_TYPE_KEY, 1);//咨询群
        context.startActivity(intent);
    }

    /**
     * 新建咨询群跳转
     *
     * @param context
     * @param requestCode
     * @param friendsList 需要拉入群的好友集合
     */
    public static void startActivityForResultCreateGroup(Activity context, int requestCode, ArrayList<ContactsObjectV3> friendsList) {
        Intent intent = new Intent(context, ConsultGroupTransitActivity.class);
        intent.putExtra(EXTRA_IS_FOR_RESULT_KEY, true);
        intent.putExtra(EXTRA_CONTACT_OBJ_LIST_KEY, friendsList);
        intent.putExtra(EXTRA_GROUP_TYPE_KEY, 1);//咨询群
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 新建合伙人群跳转
     *
     * @param context
     * @param friendsList 需要拉入群的好友集合
     */
    public static void startActivityCreatePartnerGroup(Context context, ArrayList<ContactsObjectV3> friendsList) {
        Intent intent = new Intent(context, ConsultGroupTransitActivity.class);
        intent.putExtra(EXTRA_CONTACT_OBJ_LIST_KEY, friendsList);
        // Same creation path as the consult entry, with type 2.
        intent.putExtra(EXTRA_GROUP_TYPE_KEY, 2);//合伙人群
        context.startActivity(intent);
    }

    /**
     * 进入商情课群
     */
    public static void startActivityBusinessTrainingGroup(Context context, String topicId, int groupType) {
        Intent intent = new Intent(context, ConsultGroupTransitActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID_KEY, topicId);
        intent.putExtra(EXTRA_GROUP_TYPE_KEY, groupType);
        // Carries no contact list. The join task needs only topicId and groupType.
        intent.putExtra(EXTRA_GROUP_MODE_KEY, MODE_REQUEST_BUSINESS_GROUT_DIRECT);
        context.startActivity(intent);
    }

    /** 创建咨询群 */
    private static final int MODE_CREATE_CONSULT_GROP = 0;
    /** 获取群信息 - 直接进入群 */
    private static final int MODE_REQUEST_GROUT_DIRECT = 100;
    /** 进入商情课群 */
    private static final int MODE_REQUEST_BUSINESS_GROUT_DIRECT = 200;


    @Override
    protected int getLayoutResID() {
        return R.layout.im_activity_consult_transit;
    }

    @Override
    public void initUI() {
        rootLinLay = (LinearLayout) findViewById(R.id.root_lin_lay);
        contactObjList = (ArrayList<ContactsObjectV3>) getIntent().getSerializableExtra(EXTRA_CONTACT_OBJ_LIST_KEY);//需要拉入群的好友
        groupType = getIntent().getIntExtra(EXTRA_GROUP_TYPE_KEY, 0);//获得groupType
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID_KEY);//topicId,商情课群使用

        groupMode = getIntent().getIntExtra(EXTRA_GROUP_MODE_KEY, MODE_CREATE_CONSULT_GROP);//默认建群模式

        isForResult = getIntent().getBooleanExtra(EXTRA_IS_FOR_RESULT_KEY, false);//是否isForResult

        // 带有群Id和群IMUC_id时直接获取群信息
        if (segue != null && segue.getIm() != null)
            if (!Util.isEmpty(segue.getIm().getGpId()) && !Util.isEmpty(segue.getIm().getGpImId())) {
                // Both ids must be non-empty. This overrides whatever mode the intent gave, so
                // even a create or business launch loads the existing group instead.
                groupMode = MODE_REQUEST_GROUT_DIRECT;
                groupId = segue.getIm().getGpId();//群Id
                groupImucId = segue.getIm().getGpImId();//群IMUC_id
            }

        if (groupMode == MODE_CREATE_CONSULT_GROP) {
            requestCreateGroup();
        } else if (groupMode == MODE_REQUEST_GROUT_DIRECT) {
            requestGroupInfo();
        } else if (groupMode == MODE_REQUEST_BUSINESS_GROUT_DIRECT) {
            requestBusinessTrainingGroup();
        } else {
            // An unknown mode ends the screen with a null message.
            showToastMsgAndFinish(null);
        }

    }

    @Override
    public void refreshUI(int taskId, MSG resultMsg) {
        super.refreshUI(taskId, resultMsg);
        // Creation counts only if the returned group has both a group id and an Easemob id. Only
        // such a group is passed on to SaveChatGroupTask.
        if (taskId == CREATE_GROUP_TASK_ID) {//建群
            if (resultMsg.getIsSuccess()) {//成功
                ChatGroup value = (ChatGroup) resultMsg.getObj();
                if (value != null) {
                    if (!Util.isEmpty(value.getGroupId()) && !Util.isEmpty(value.getEasemobId()))
                        //保存群信息，打开聊天界面
                        requestSaveChatGroupInfo(value);
                    else
                        showToastMsgAndFinish("groupId为空");
                } else {//报错
                    showToastMsgAndFinish("建群失败");
                }

            } else {//报错
                showToastMsgAndFinish(null);
            }

        } else if (taskId == SAVE_CHAT_GROUP_TASK_ID) {//保存群信息
            if (resultMsg.getIsSuccess()) {//成功
                ChatGroup value = (ChatGroup) resultMsg.getObj();

                // The for-result caller receives the saved ChatGroup under EXTRA_CHAT_GROUP_KEY,
                // and this screen closes at once.
                if (isForResult) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_CHAT_GROUP_KEY, value));
                    finish();
                } else {
                    SingleChatActivity.goGroupChat(this, value.getEasemobId(), null, value.getRefMsgObj(), null, null);
                    // After the chat is started, this screen finishes through a runnable posted
                    // 700 ms later rather than immediately.
                    rootLinLay.postDelayed(new FinishAfterOpenRunnable(this), 700);
                }
            } else {//报错
                showToastMsgAndFinish(null);
            }
        } else if (taskId == REQUEST_GROUP_TASK_ID) {//获取群信息

            if (resultMsg.getIsSuccess()) {//成功
                //结果为Boolean和ChatGroup的集合
                List<Object> resultObjList = (List<Object>) resultMsg.getObj();

                boolean isGroupMember = (Boolean) resultObjList.get(0);//是否是群成员
                ChatGroup groupInfo = (ChatGroup) resultObjList.get(1);//群信息

                if (groupInfo != null) {
                    if (isGroupMember) {//是群成员
                        SingleChatActivity.goGroupChat(this, groupInfo.getEasemobId(), null, groupInfo.getRefMsgObj(), null, null);
                        // Same delayed finish as after creation, but posted 800 ms later.
                        rootLinLay.postDelayed(new FinishAfterJoinRunnable(this), 800);
                    } else {//非群成员
                        showToastMsgAndFinish("加群失败，你不在群里");
                    }
                } else {
                    showToastMsgAndFinish("获取群信息失败");
                }
            } else {//报错
                // Failure text from the lookup task is shown exactly as the task reported it.
                showToastMsgAndFinish(resultMsg.getMsg());
            }
        } else if (taskId == BUSINESS_TRAIN_JOIN_GROUP_TASK_ID) {
            if (resultMsg.getIsSuccess()) {//成功
                ChatGroup groupInfo = (ChatGroup) resultMsg.getObj();//群信息
                SingleChatActivity.goGroupChat(this, groupInfo.getEasemobId(), null, groupInfo.getRefMsgObj(), null, null);
                rootLinLay.postDelayed(new FinishAfterBusinessGroupRunnable(this), 800);
            } else {//报错
                showToastMsgAndFinish(resultMsg.getMsg());
            }
        }

    }

    /**
     * 建群
     */
    private void requestCreateGroup() {

        showProgressDialogNoCancelable();

        //拿到拉入群的好友集合
        ArrayList<String> friendImucIds = new ArrayList<String>();
        // Null contacts and contacts without an IMUC uid are skipped. For example, three contacts
        // with one blank uid send two ids.
        if (contactObjList != null && contactObjList.size() != 0) {
            for (ContactsObjectV3 contact : contactObjList) {
                if (contact != null && !Util.isEmpty(contact.getImucUid()))
                    friendImucIds.add(contact.getImucUid());
            }
        }

        // An empty id list, including one from a null or empty contactObjList, ends the screen
        // before any network call.
        if (friendImucIds.size() == 0) {
            showToastMsgAndFinish("创建群失败,imucId为空");
            return;
        }

        // The reply returns to refreshUI under CREATE_GROUP_TASK_ID. The group kind comes from the
        // groupType chosen by the entry point.
        EasemobRestUsage.createGroup(this,
                CREATE_GROUP_TASK_ID, getIdentification(), null, null, friendImucIds, groupType);

    }


    /**
     * 保存群信息
     *
     * @param groupInfo 群信息
     */
    private void requestSaveChatGroupInfo(ChatGroup groupInfo) {
        // The original contact list travels with the created group into the save task.
        execuTask(new SaveChatGroupTask(SAVE_CHAT_GROUP_TASK_ID, groupInfo, contactObjList));
    }

    /**
     * 根据群Id获取群信息
     */
    private void requestGroupInfo() {
        showProgressDialogNoCancelable();
        // The lookup is keyed by groupId alone.
        execuTask(new GetChatGroupTask(REQUEST_GROUP_TASK_ID, groupId));
    }

    /**
     * 商情课群 加入群
     */
    private void requestBusinessTrainingGroup() {
        showProgressDialogNoCancelable();
        // Joining is keyed by topic and group type. On success the returned group opens the chat
        // directly, with no membership check like the lookup path has.
        execuTask(new BusinessTrainingJoinGroupTask(BUSINESS_TRAIN_JOIN_GROUP_TASK_ID, topicId, groupType));
    }

}
