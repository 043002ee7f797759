/*
 * Shows a group chat's details. It loads the group with a task keyed by the user id in the
 * RefreshMessageObject it was started with, then fills a grid of member tiles followed by a footer
 * of settings rows. Switch, quit and QR code requests go out as tasks or REST calls tagged with
 * request ids, and their results come back through refreshUI, which always dismisses the progress
 * dialog afterwards. Editors started with request codes report back through onActivityResult,
 * which patches chatGroup and rebuilds the grid. When the page closes, back() returns the
 * collected tip messages, the group and the clear-history flag to the caller.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupMemberListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.GroupQRCodeActivity;
import com.wellatra.seltelor.easemob.NewMsgCallback;
import com.wellatra.seltelor.easemob.group.task.QuitGroupTask;
import com.wellatra.seltelor.easemob.group.task.SearchGroupInfoTask;
import com.wellatra.seltelor.easemob.group.task.UpdateAlertMessageTask;
import com.wellatra.seltelor.easemob.group.task.UpdateForbidInviteTask;
import com.wellatra.seltelor.easemob.group.task.UpdateTopTask;
import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GridViewWithHealderAndFooter.GridViewWithHeaderAndFooter;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupDetailActivity extends BaseActivity implements NewMsgCallback {
    /**
     * Request codes for the editor screens this page starts; onActivityResult branches on them to
     * know which result it is reading.
     */
    public static final int OP_GROUP_NAME_REQUEST_CODE = 0;
    public static final int OP_GROUP_BULLETIN_REQUEST_CODE = 1;
    public static final int OP_GROUP_NICKNAME_REQUEST_CODE = 2;
    public static final int OP_GROUP_AllMEMBER_REQUEST_CODE = 3;
    public static final int OP_PERSONAL_REQUEST_CODE = 4;

    private static final String EXTRA_REFRESH_MESSAGE_OBJECT_KEY = "refreshMessageObject";
    /**
     * Member ids set on the synthetic invite and remove tiles that appendUserData adds to the end
     * of the grid.
     */
    final String INVITE_CHAT_USER_IMUCID = "-200";
    final String DEL_CHAT_USER_IMUCID = "-300";
    /**
     * Group type value that marks a partner group. Such groups show the forbid-invite row to their
     * owner and can hide the invite tile from other members.
     */
    private final String TYPE_PARTNER_GROUP = "2";
    /**
     * Ids that tag each task or REST call so that refreshUI can tell which result has arrived.
     */
    private final int SEARCH_GROUP_INFO_TASK_ID = 1001;
    private final int UPDATE_TOP_TASK_ID = 1004;
    private final int UPDATE_ALERT_TASK_ID = 1005;
    private final int QUIT_GROUP_TASK_ID = 1006;
    private final int GET_GROUP_QRCODE_URL_ID = 1007;
    final int CLEAR_CHAT_DATA_ID = 1008;
    private final int FORBID_INVITE_ID = 1009;
    /**
     * Request codes for the add-member and remove-member screens; onActivityResult handles these
     * only when resultCode is RESULT_OK.
     */
    final int CHAT_GROUP_ADD_REQUEST_CODE = 101;
    final int CHAT_GROUP_DEL_REQUEST_CODE = 102;
    public static final String EXTRA_CHAT_GROUP = "chatGroup";
    public static final String EXTRA_EASE_MSG_OBJ_LIST_KEY = "cmdTipEaseMsgObjList";
    public static final String EXTRA_IS_CLEAR_CHATS_KEY = "isClearChats";

    /**
     * Taken from the launching intent; its user id is the key used to look up the group.
     */
    protected RefreshMessageObject refreshMessageObject;
    /**
     * Null until the group-info task succeeds. The handlers that read it, and the footer rows, are
     * set up only after that result arrives.
     */
    ChatGroup chatGroup;
    protected MoreDropDownView moreDropDownView;
    protected GridViewWithHeaderAndFooter headerAndFootGridView;
    protected TextView titleTxtView;
    SwitchButton topChatSwitchBtn;
    private SwitchButton dndSwitchBtn;
    private SwitchButton forbidOtherInviteSwitchBtn;
    private RelativeLayout forbidOtherInviteReLay;
    private Button exitGroupBtn;
    private RelativeLayout allGroupMemberReLay;
    private RelativeLayout groupCodeReLay;
    private RelativeLayout groupBulletinReLay;
    private RelativeLayout groupNameReLay;
    private RelativeLayout myGroupNickNameReLay;
    private TextView allGroupMemberTxtView;
    TextView groupNameTxtView;
    TextView groupBulletinTxtView;
    private TextView myGroupNickNameTxtView;
    GroupMemberListAdapter groupMemberListAdapter;
    /**
     * Set by the clear-history result and handed back to the caller in back(), so the caller can
     * tell that the history was cleared.
     */
    private boolean isDeleteChatData = false;//是否清除了聊天记录
    /**
     * Tip messages returned by the rename, add and remove screens. They pile up here while the
     * page is open and are all passed back together in back().
     */
    private ArrayList<EaseMessageObject> cmdTipEaseMsgObjList = new ArrayList<EaseMessageObject>();
    private TextView mTvDefault;
    /**
     * Cached after the first successful QR code request, so that later taps on the QR row open the
     * QR page without asking the server again.
     */
    private String mQrcodeUrl;

    public ChatGroupDetailActivity() {

    }

    /**
     * 启动群聊详情页
     *
     * @param activity
     * @param requestCode
     * @param refreshObject 刷新对象
     */
    public static void startActivityForResult(Activity activity, int requestCode, RefreshMessageObject refreshObject) {
        Intent intent = new Intent(activity, ChatGroupDetailActivity.class);
        intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY, refreshObject);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_group_detail;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.TitleTxtView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.topmenu);
        headerAndFootGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.headerAndFootGridView);

        refreshMessageObject = (RefreshMessageObject) getIntent().getSerializableExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY);
        // Without the refresh object there is no id to look the group up by, so the page closes at
        // once. It also returns before registering for message callbacks, which means onDestroy's
        // removal finds nothing to remove.
        if (refreshMessageObject == null) {
            ToastUtil.showCenter(this, "参数为空");
            backNoAnim();
            return;
        }

        // Registers this page in the shared callback list so that newMsg is called while it is
        // open; onDestroy removes it again.
        NewMsgCallback.callbacks.add(this);
        titleTxtView.setText("聊天详情");

        moreDropDownView.setVisibility(View.INVISIBLE);

        initGridView();
        requestGroupInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewMsgCallback.callbacks.remove(this);
    }

    @Override
    public void refreshUI(int reqId, MSG resault) {
        super.refreshUI(reqId, resault);

        switch (reqId) {
            case SEARCH_GROUP_INFO_TASK_ID:
                if (resault.getIsSuccess()) {
                    // The member grid and the footer rows are filled only once a non-null group
                    // has arrived; a failed lookup closes the page instead.
                    this.chatGroup = (ChatGroup) resault.getObj();
                    if (this.chatGroup != null) {
                        initGroupMemberData();
                        initRelatedView();
                    } else {
                        showToastMsgAndFinish("群信息获取失败");
                    }
                } else {
                    showToastMsgAndFinish(null);
                }
                break;
            case UPDATE_ALERT_TASK_ID:
                if (resault.getIsSuccess()) {}
                break;
            case FORBID_INVITE_ID:
                // The server took the change, so the local allowInvites string is set to the
                // opposite of the forbid switch. The grid is then rebuilt because appendUserData
                // reads isAllowInvite when deciding whether to show the invite tile.
                if (resault.getIsSuccess()) {
                    if (forbidOtherInviteSwitchBtn.isChecked()) {
                        chatGroup.setAllowInvites("false");
                    } else {
                        chatGroup.setAllowInvites("true");
                    }
                    initGroupMemberData();
                }
                break;
            case QUIT_GROUP_TASK_ID:
                if (resault.getIsSuccess()) {
                    MdSellerApplication.getInstance().goToMainActivityMessage();
                }
                break;
            case GET_GROUP_QRCODE_URL_ID:
                if (resault.getIsSuccess()) {
                    // Cached so that onClick can skip the request next time.
                    mQrcodeUrl = (String) resault.getObj();
                    GroupQRCodeActivity.startActivity(this, mQrcodeUrl, chatGroup);
                } else {
                    ToastUtil.showCenter(this, "获取二维码异常");
                }
                break;
            case CLEAR_CHAT_DATA_ID:
                if (resault.getIsSuccess()) {
                    isDeleteChatData = true;
                    ToastUtil.showOK(this, "已清空");
                } else {
                    isDeleteChatData = false;
                    ToastUtil.showCenter(this, "清空聊天记录失败");
                }
                break;
            default:
                break;
        }
        dismissProgressDialog();
    }

    /*****************************群成员列表Start*************************************/
    private void initGridView() {
        initHeadView();
        initFooterView();
        groupMemberListAdapter = new GroupMemberListAdapter(this);
        headerAndFootGridView.setAdapter(groupMemberListAdapter);
        headerAndFootGridView.setOnItemClickListener(new GroupItemClickListener(this));

    }

    private void initHeadView() {
        View headView = new View(this);
        headView.setBackgroundColor(getResources().getColor(R.color.grey_background));
        // The header is a zero-dp spacer painted in the grey background colour.
        headView.setMinimumHeight(DensityUtil.dp2px(this, 0));

        headerAndFootGridView.addHeaderView(headView);
    }

    /**
     * Sets up the footer from the loaded group. Each switch gets its state before its listener is
     * attached, so setting the initial state cannot fire the listener.
     */
    private void initRelatedView() {
        // The forbid-invite row appears only when the group type, trimmed, equals "2" and the
        // current user is the owner. For example, a type " 2 " group owned by someone else hides
        // the row.
        if (!Util.isEmpty(chatGroup.getGroupType()) && TYPE_PARTNER_GROUP.equals(chatGroup.getGroupType().trim()) &&
                EasemobHolder.getInstance().getImucUid().equals(chatGroup.getOwnerImucId())) {
            forbidOtherInviteReLay.setVisibility(View.VISIBLE);
            // The switch shows "forbid", which is the inverse of the group's allow-invites flag.
            forbidOtherInviteSwitchBtn.setChecked(!chatGroup.isAllowInvite());
            forbidOtherInviteSwitchBtn.setOnCheckedChangeListener(new ForbidInviteCheckedListener(this));
        } else {
            forbidOtherInviteReLay.setVisibility(View.GONE);
        }

        // The owner of a shop, special-topic or wp-shop group gets no exit button; every other
        // combination shows it.
        if ((chatGroup.isShopGroup() || chatGroup.isSpecialTopicGroup() || chatGroup.isWpShopGroup())
                && EasemobHolder.getInstance().getImucUid().equals(chatGroup.getOwnerImucId())) {
            exitGroupBtn.setVisibility(View.GONE);
        } else {
            exitGroupBtn.setVisibility(View.VISIBLE);
        }

        topChatSwitchBtn.setChecked(chatGroup.isTop());
        topChatSwitchBtn.setOnCheckedChangeListener(new TopCheckedListener(this));

        dndSwitchBtn.setChecked(chatGroup.isTroubleFree());
        dndSwitchBtn.setOnCheckedChangeListener(new DndCheckedListener(this));

        allGroupMemberTxtView.setText("（" + chatGroup.getAffiliationsCountInt() +"）");
        groupNameTxtView.setText(isSetGroupName()? chatGroup.getGroupName() : "未命名");
        // isSetAnnouncement is called here for its side effect as well as its result: it also
        // switches between the default hint and the bulletin text.
        groupBulletinTxtView.setText(isSetAnnouncement()? chatGroup.getGroupDescription() : "");
        // Falls back to the shop's nickname when the user has set no nickname remark for this
        // group.
        myGroupNickNameTxtView.setText(isSetUserGroupNickRemark()? chatGroup.getUserGroupNickRemark()
                : MdSellerApplication.getInstance().getShop().getNickname());
    }

    private boolean isSetGroupName() {
        return !chatGroup.isDefaultName();
    }

    /**
     * Not a pure check. Along with the result, it shows mTvDefault and hides the bulletin text
     * when the trimmed description is empty, and the other way round otherwise. Every caller
     * therefore also refreshes that part of the footer.
     */
    private boolean isSetAnnouncement() {
        boolean res = false;

        if (Util.isEmpty(chatGroup.getGroupDescription().trim())) {
            mTvDefault.setVisibility(View.VISIBLE);
            groupBulletinTxtView.setVisibility(View.GONE);
        } else {
            groupBulletinTxtView.setVisibility(View.VISIBLE);
            mTvDefault.setVisibility(View.INVISIBLE);

            res = true;
        }

        return res;
    }

    private boolean isSetUserGroupNickRemark() {
        return !Util.isEmpty(chatGroup.getUserGroupNickRemark());
    }

    /**
     * Unlike the other update requests, this one shows no progress dialog.
     */
    final void requestSaveTop() {
        execuTask(new UpdateTopTask(UPDATE_TOP_TASK_ID, chatGroup, topChatSwitchBtn.isChecked()));
    }

    final void requestUpdateUserMsgAlert() {
        showProgressDialog();
        execuTask(new UpdateAlertMessageTask(UPDATE_ALERT_TASK_ID, chatGroup, dndSwitchBtn.isChecked()));
    }

    /**
     * Sends the inverse of the forbid switch, so the value sent means "allow invites". The
     * FORBID_INVITE_ID branch of refreshUI copies the same value into chatGroup once the call
     * succeeds.
     */
    final void requestUpdateForbidInvite() {
        showProgressDialog();
        execuTask(new UpdateForbidInviteTask(FORBID_INVITE_ID, chatGroup, !forbidOtherInviteSwitchBtn.isChecked()));
    }

    /**
     * Looks the group up by the user id in the refresh object; the result arrives in refreshUI
     * under SEARCH_GROUP_INFO_TASK_ID.
     */
    final void requestGroupInfo() {
        execuTask(new SearchGroupInfoTask(SEARCH_GROUP_INFO_TASK_ID, refreshMessageObject.getUser_id()));
    }

    final void requestQuitGroup() {
        showProgressDialog();
        execuTask(new QuitGroupTask(QUIT_GROUP_TASK_ID, chatGroup));
    }

    /**
     * Inflates the settings footer and keeps references to its rows, switches and text views.
     * Clicks on the listed rows all go to this activity's onClick. The forbid-invite row itself is
     * not given a click listener here.
     */
    private void initFooterView() {
        View footView = inflater.inflate(R.layout.chat_group_detail_footview, null);
        RelativeLayout swichLayout = (RelativeLayout) footView.findViewById(R.id.swichLayout);  //置顶
        RelativeLayout dndSwitchLayout = (RelativeLayout) footView.findViewById(R.id.dndSwitchLayout);  //新消息
        topChatSwitchBtn = (SwitchButton) footView.findViewById(R.id.topChatSwitchBtn);//置顶控件
        dndSwitchBtn = (SwitchButton) footView.findViewById(R.id.dndSwitchBtn);//新消息控件
        forbidOtherInviteSwitchBtn = (SwitchButton) footView.findViewById(R.id.forbid_other_invite_switch_btn);//邀请控件
        groupCodeReLay = (RelativeLayout) footView.findViewById(R.id.group_code_relay);//群二维码
        groupNameReLay = (RelativeLayout) footView.findViewById(R.id.GroupNameReLay);//群名称
        groupBulletinReLay = (RelativeLayout) footView.findViewById(R.id.GroupBulletinReLay);//群公告
        myGroupNickNameReLay = (RelativeLayout) footView.findViewById(R.id.MyGroupNickNameReLay);//群备注
        groupNameTxtView = (TextView) footView.findViewById(R.id.GroupNameTxtView);//群名称(文字)
        groupBulletinTxtView = (TextView) footView.findViewById(R.id.GroupBulletinTxtView);//群公告(文字)
        myGroupNickNameTxtView = (TextView) footView.findViewById(R.id.MyGroupNickNameTxtView);//群备注(文字)
        allGroupMemberReLay = (RelativeLayout) footView.findViewById(R.id.allGroupMemberRelay);//群成员总数量
        forbidOtherInviteReLay = (RelativeLayout) footView.findViewById(R.id.forbid_other_invite_relay);//邀请relayout
        allGroupMemberTxtView = (TextView) footView.findViewById(R.id.allGroupMemberTxtView);
        TextView mTvChatShowClearData = (TextView) footView.findViewById(R.id.tv_chat_clear_data);        // 清除聊天数据
        TextView mTvSearchChatRecord = (TextView) footView.findViewById(R.id.tv_search_chat_data);        // 查找聊天记录
        mTvDefault = (TextView) footView.findViewById(R.id.tv_announcement_default);                // 默认公告提示
        exitGroupBtn = (Button) footView.findViewById(R.id.exitGroupBtn);//底部退出按钮
        groupCodeReLay.setOnClickListener(this);
        allGroupMemberReLay.setOnClickListener(this);
        groupNameReLay.setOnClickListener(this);
        groupBulletinReLay.setOnClickListener(this);
        myGroupNickNameReLay.setOnClickListener(this);
        swichLayout.setOnClickListener(this);
        dndSwitchLayout.setOnClickListener(this);
        exitGroupBtn.setOnClickListener(this);
        mTvChatShowClearData.setOnClickListener(this);
        mTvSearchChatRecord.setOnClickListener(this);

        headerAndFootGridView.addFooterView(footView);
    }

    /**
     * Replaces the adapter's list in place with a fresh list from appendUserData. If the group has
     * no members, it returns without touching the adapter, so any tiles already shown stay as they
     * are.
     */
    final void initGroupMemberData() {
        if (chatGroup == null || chatGroup.getGroupUsersDto() == null || chatGroup.getGroupUsersDto().size() == 0) {
            return;
        }

        groupMemberListAdapter.getDataList().clear();
        groupMemberListAdapter.getDataList().addAll(appendUserData());
        groupMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the grid contents: at most the first 40 members, then the optional action tiles. For
     * example, 55 members give members 0 to 39 plus the tiles, while 12 members are all copied.
     */
    private List<ChatGroupUser> appendUserData() {
        List<ChatGroupUser> dataList = new ArrayList<ChatGroupUser>();
        if (chatGroup != null && chatGroup.getGroupUsersDto() != null && chatGroup.getGroupUsersDto().size() > 0) {
            if (chatGroup.getGroupUsersDto().size() < 40) {
                dataList.addAll(chatGroup.getGroupUsersDto());
            } else {
                for (int i = 0; i < 40; i++) {
                    dataList.add(chatGroup.getGroupUsersDto().get(i));
                }
            }

        }
        // The invite tile is left out only for a partner group (type "2") whose owner is someone
        // else and whose invites are disallowed. Every other group gets it.
        if (Util.isEmpty(chatGroup.getGroupType()) || !TYPE_PARTNER_GROUP.equals(chatGroup.getGroupType().trim()) ||
                EasemobHolder.getInstance().getImucUid().equals(chatGroup.getOwnerImucId()) || chatGroup.isAllowInvite()) {
            ChatGroupUser chatGroupUser = new ChatGroupUser();
            chatGroupUser.setImgResId(R.drawable.im_add_iconn);
            chatGroupUser.setImucUid(INVITE_CHAT_USER_IMUCID);
            chatGroupUser.setNickName("邀请");
            dataList.add(chatGroupUser);

            // Only the owner, with a non-empty id, also gets the remove tile. The remove tile is
            // only ever added after the invite tile.
            if (Util.isEmpty(EasemobHolder.getInstance().getImucUid()) == false
                    && EasemobHolder.getInstance().getImucUid().equals(chatGroup.getOwnerImucId())) {
                ChatGroupUser manageChatGroupUser = new ChatGroupUser();
                manageChatGroupUser.setImgResId(R.drawable.im_reduce_iconn);
                manageChatGroupUser.setImucUid(DEL_CHAT_USER_IMUCID);
                manageChatGroupUser.setNickName("移除");
                dataList.add(manageChatGroupUser);
            }
        }
        return dataList;
    }

    /**
     * 返回结果并关闭页面
     */
    private void back() {
        if (chatGroup != null)
            chatGroup.setGroupUsersDto(null);

        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_EASE_MSG_OBJ_LIST_KEY, cmdTipEaseMsgObjList);
        resultIntent.putExtra(EXTRA_CHAT_GROUP, chatGroup);
        resultIntent.putExtra(EXTRA_IS_CLEAR_CHATS_KEY, isDeleteChatData);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void backClick(View v) {

        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Handles the back key on key-down and consumes it, so leaving by the back key also goes
        // through back() and its result intent rather than the default finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // One handler for every footer row, which is why initFooterView passes this activity as
        // the listener.
        if (v.getId() == R.id.group_code_relay) {
            // Asks the server only while no URL is cached; the reply then opens the QR page from
            // refreshUI.
            if (Util.isEmpty(mQrcodeUrl)) {
                requestQrcodeUrl();
            } else {
                GroupQRCodeActivity.startActivity(this, mQrcodeUrl, chatGroup);
            }

        } else if (v.getId() == R.id.swichLayout) {
            // The rows only flip their switch. The request itself comes from the listener that
            // initRelatedView registered on that switch.
            topChatSwitchBtn.setCheckedDelayed(!topChatSwitchBtn.isChecked());

        } else if (v.getId() == R.id.forbid_other_invite_relay) {
            forbidOtherInviteSwitchBtn.setCheckedDelayed(!forbidOtherInviteSwitchBtn.isChecked());

        } else if (v.getId() == R.id.dndSwitchLayout) {
            dndSwitchBtn.setCheckedDelayed(!dndSwitchBtn.isChecked());

        } else if (v.getId() == R.id.forbid_other_invite_relay) {// 禁止其他人员邀请

        } else if (v.getId() == R.id.GroupNameReLay) { //群名称
            // Groups under 100 members can be renamed by anyone. At 100 or more, only the owner
            // can rename. For example, with 120 members and a different or empty owner id, the
            // dialog is shown instead of the editor.
            if (chatGroup.getAffiliationsCountInt() < 100) {
                ChatGroupNameActivity.startActivityForResult(this, OP_GROUP_NAME_REQUEST_CODE,
                        chatGroup);
            } else {
                if (Util.isEmpty(chatGroup.getOwnerImucId())
                        || !chatGroup.getOwnerImucId().equals(EasemobHolder.getInstance().getImucUid())) {
                    showEnableChangeDialog();
                } else {
                    ChatGroupNameActivity.startActivityForResult(this, OP_GROUP_NAME_REQUEST_CODE,
                            chatGroup);
                }
            }

        } else if (v.getId() == R.id.GroupBulletinReLay) { //群公告
            // The editor opens when an announcement already exists, when the owner id is empty, or
            // when the current user is the owner. A non-owner facing an empty announcement gets
            // the tip dialog. This check also refreshes the bulletin views through
            // isSetAnnouncement.
            if (isSetAnnouncement() || Util.isEmpty(chatGroup.getOwnerImucId())
                    || chatGroup.getOwnerImucId().equals(EasemobHolder.getInstance().getImucUid())) {
                GroupAnnouncementActivity.startActivityForResult(this, OP_GROUP_BULLETIN_REQUEST_CODE, chatGroup);
            } else {
                showTipDialog();
            }
        } else if (v.getId() == R.id.MyGroupNickNameReLay) {// 群备注
            UserGroupNickRemarkActivity.startActivityForResult(this, OP_GROUP_NICKNAME_REQUEST_CODE, chatGroup);

        } else if (v.getId() == R.id.allGroupMemberRelay) {// 群成员总数量
            GroupUserActivity.startActivityForResult(this, OP_GROUP_AllMEMBER_REQUEST_CODE,
                    chatGroup.getEasemobId());

        } else if (v.getId() == R.id.exitGroupBtn) {// 退出群
            // Kept in a field so it outlives this call. The first entry holds the warning text and
            // the second the confirm label, with sizes 15 and 19 and colours given in the same
            // order.
            alterdialog = new IosAlertDialog(this);
            alterdialog.setCancelTextSize(20);
            alterdialog.setCancelTextColor(getResources().getColor(R.color.refresh_txt_color));
            alterdialog.setBtnGruops(new String[] { "退出后不会再收到此群聊消息，确定退出？", "确定" }, new int[] { 15, 19 }, new int[] {
                    R.color.black, R.color.spitile_color });
            alterdialog.setListener(new ExitGroupListener(this));
            alterdialog.show();
        } else if (v.getId() == R.id.tv_chat_clear_data) {
            showCLearDataConfirmDialog();
        } else if (v.getId() == R.id.tv_search_chat_data) {
            // Opens the message search for this group. The "100" argument is passed through as it
            // is.
            GroupMessageSearchActivity.startActivity(this, chatGroup, "100");
        }
    }

    private IosAlertDialog alterdialog = null;

    private void showTipDialog() {
        // If no user comes back, no dialog is shown. The name shown prefers the contact remark,
        // then the group nickname remark, then the nickname.
        ChatGroupUser chatGroupUser = chatGroup.getChatGroupUserFromMemory();
        if(chatGroupUser != null ) {
            String groupName = Util.isEmpty(chatGroupUser.getContactRemarkName()) ? (Util.isEmpty(chatGroupUser.getUserGroupNickRemark()) ? chatGroupUser.getNickName() : chatGroupUser.getUserGroupNickRemark()) : chatGroupUser.getContactRemarkName();
            D.showCustomHorizontal(this, null, "只有群主" + groupName + "可以编辑群公告", null, "我知道了", new TipDialogListener(this));
        }
    }

    private void showCLearDataConfirmDialog() {
        D.showCustomHorizontal(this, null, "确定清空群聊天记录？", "取消", "确定", new ClearDataListener(this));
    }

    /**
     * The reply is tagged GET_GROUP_QRCODE_URL_ID, which refreshUI caches on success; the progress
     * dialog shown here is closed there.
     */
    private void requestQrcodeUrl() {
        showProgressDialog();
        EasemobRestUsage.getGroupQrcodeBaseUrl(this, GET_GROUP_QRCODE_URL_ID, chatGroup.getGroupId(),
                getIdentification());
    }

    private void showEnableChangeDialog() {
        // Same pattern as showTipDialog, except that the contact remark is not considered: the
        // group nickname remark comes first, then the nickname.
        ChatGroupUser chatGroupUser = chatGroup.getChatGroupUserFromMemory();
        if(chatGroupUser != null ) {
            String groupName = Util.isEmpty(chatGroupUser.getUserGroupNickRemark()) ? chatGroupUser.getNickName() : chatGroupUser.getUserGroupNickRemark();
            D.showCustomHorizontal(this, null, "当前群聊人数较多，只有群主" + groupName + "才能修改群名称", null, "我知道了", new EnableChangeListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rename, bulletin, nickname and personal branches read data whenever it is non-null,
        // without checking resultCode. The add, remove and all-members branches require RESULT_OK.
        if (requestCode == OP_GROUP_NAME_REQUEST_CODE) {
            if (null != data) {
                // The rename screen returns a list. Element 0 is the updated group, and an
                // optional element 1 is a tip message to hand back to the caller.
                ArrayList<Object> resultList = (ArrayList<Object>) data.getSerializableExtra("resultList");
                if (resultList != null && resultList.size() >= 1) {
                    ChatGroup resultChatGroup = (ChatGroup) resultList.get(0);
                    if (resultChatGroup != null) {
                        chatGroup.setDefaultName(resultChatGroup.getDefaultName());
                        chatGroup.setGroupName(resultChatGroup.getGroupName());
                        groupNameTxtView.setText(chatGroup.getDisplayGroupName());
                    }

                    if (resultList.size() >= 2) {
                        EaseMessageObject easeMsgObj = (EaseMessageObject) resultList.get(1);
                        if (easeMsgObj != null) {
                            cmdTipEaseMsgObjList.add(easeMsgObj);
                        }
                    }
                }
            }
        } else if (requestCode == OP_GROUP_BULLETIN_REQUEST_CODE) {
            if (null != data) {
                // The announcement text and its update time come back as two string extras. The
                // bulletin text is changed only when the new description is non-blank; either way
                // isSetAnnouncement toggles the hint view.
                String description = data.getStringExtra("new_announcement");
                String lastUpdateTime = data.getStringExtra("last_uupdate_time");
                chatGroup.setGroupDescription(description);
                chatGroup.setLastDescUpdateTime(lastUpdateTime);
                if (isSetAnnouncement()) {
                    groupBulletinTxtView.setText(description);
                }
            }

        } else if (requestCode == OP_GROUP_NICKNAME_REQUEST_CODE)// 群备注
        {
            if (null != data) {
                ChatGroup resultChatGroup = (ChatGroup) data.getSerializableExtra("chatGroup");

                if (resultChatGroup != null) {
                    // The new remark is stored both on the group and in the application under the
                    // group's easemob id. The name fields are copied as well, because the nickname
                    // screen also returns them.
                    chatGroup.setUserGroupNickRemark(resultChatGroup.getUserGroupNickRemark());
                    MdSellerApplication.getInstance().setGroupMyNickName(chatGroup.getEasemobId(),
                            chatGroup.getUserGroupNickRemark());
                    chatGroup.setDefaultName(resultChatGroup.getDefaultName());
                    chatGroup.setGroupName(resultChatGroup.getGroupName());
                    groupNameTxtView.setText(chatGroup.getDisplayGroupName());
                    myGroupNickNameTxtView.setText(chatGroup.getDisplayUserGroupNickRemark());
                    // Leaves early when the grid is empty; the group fields above are already
                    // updated.
                    if (groupMemberListAdapter == null || groupMemberListAdapter.getCount() == 0) {
                        return;
                    }
                    int count = groupMemberListAdapter.getCount();
                    // Only the current user's tile needs the new remark, so the loop stops at the
                    // first tile whose id matches.
                    for (int i = 0; i < count; i++) {
                        ChatGroupUser chatGroupUser = groupMemberListAdapter.getItem(i);
                        if (chatGroupUser != null
                                && !Util.isEmpty(chatGroupUser.getImucUid())
                                && chatGroupUser.getImucUid().equals(
                                EasemobHolder.getInstance().getImucUid())) {
                            chatGroupUser.setUserGroupNickRemark(resultChatGroup
                                    .getUserGroupNickRemark());
                            groupMemberListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == CHAT_GROUP_ADD_REQUEST_CODE) {// 添加群用户
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    List<Object> resultList = (List<Object>) data.getSerializableExtra("resultList");
                    // Expects three elements: a tip message, the list of added users, and a group
                    // carrying the new count, name and icon. The added users go into the member
                    // list, and the grid is rebuilt, still capped at 40.
                    if (resultList != null && resultList.size() >= 3) {
                        EaseMessageObject cmdTipEaseMsgObj = (EaseMessageObject) resultList.get(0);
                        if (cmdTipEaseMsgObj != null) {
                            cmdTipEaseMsgObjList.add(cmdTipEaseMsgObj);
                        }

                        List<ChatGroupUser> addList = (List<ChatGroupUser>) resultList.get(1);
                        if (addList != null && addList.size() != 0) {
                            chatGroup.getGroupUsersDto().addAll(addList);
                            initGroupMemberData();
                        }

                        ChatGroup tempGroup = (ChatGroup) resultList.get(2);
                        if (tempGroup != null) {
                            chatGroup.setAffiliationsCount(tempGroup.getAffiliationsCount());
                            chatGroup.setGroupName(tempGroup.getGroupName());
                            chatGroup.setIcon(tempGroup.getIcon());
                            allGroupMemberTxtView.setText("(" + chatGroup.getAffiliationsCountInt() + ")");
                        }

                    }
                }
            }
        } else if (requestCode == CHAT_GROUP_DEL_REQUEST_CODE) {// 删除群用户
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    List<Object> resultList = (List<Object>) data.getSerializableExtra("resultList");
                    if (resultList != null && resultList.size() >= 2) {
                        EaseMessageObject cmdTipEaseMsgObj = (EaseMessageObject) resultList.get(0);
                        if (cmdTipEaseMsgObj != null) {
                            cmdTipEaseMsgObjList.add(cmdTipEaseMsgObj);
                        }

                        // Element 1 lists the removed users. Each one deletes the first member
                        // with the same id, and the inner loop breaks right after the removal, so
                        // its index never runs past the shortened list.
                        List<ChatGroupUser> delList = (List<ChatGroupUser>) resultList.get(1);
                        if (chatGroup == null || chatGroup.getGroupUsersDto() == null
                                || chatGroup.getGroupUsersDto().size() == 0 || delList == null
                                || delList.size() == 0) {

                        } else {
                            int size1 = chatGroup.getGroupUsersDto().size();
                            for (ChatGroupUser delChatGroupUser : delList) {

                                for (int i = 0; i < chatGroup.getGroupUsersDto().size(); i++) {
                                    ChatGroupUser chatGroupUserGroup = chatGroup.getGroupUsersDto().get(i);
                                    if (!Util.isEmpty(chatGroupUserGroup.getImucUid())
                                            && chatGroupUserGroup.getImucUid().equals(delChatGroupUser.getImucUid())) {
                                        chatGroup.getGroupUsersDto().remove(i);
                                        break;
                                    }
                                }
                            }
                            initGroupMemberData();
                        }

                        ChatGroup tempGroup = (ChatGroup) resultList.get(2);
                        if (tempGroup != null) {
                            chatGroup.setAffiliationsCount(tempGroup.getAffiliationsCount());
                            chatGroup.setGroupName(tempGroup.getGroupName());
                            chatGroup.setIcon(tempGroup.getIcon());
                            allGroupMemberTxtView.setText("(" + chatGroup.getAffiliationsCountInt() + ")");
                        }
                    }
                }
            }
        } else if (requestCode == OP_GROUP_AllMEMBER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    // The member-list screen may return a new member count and a list of changed
                    // users.
                    String chatGroupUserCount = data.getStringExtra("chatGroupUserCount");
                    List<ChatGroupUser> updateList = (List<ChatGroupUser>) data
                            .getSerializableExtra("chatGroupUpdateUserList");
                    if (!Util.isEmpty(chatGroupUserCount)) {
                        allGroupMemberTxtView.setText("（" + chatGroupUserCount + "）");
                        chatGroup.setAffiliationsCount(chatGroupUserCount);
                    }
                    if (updateList != null && updateList.size() > 0) {
                        List<ChatGroupUser> appendList = new ArrayList<ChatGroupUser>();
                        // Each changed user is matched against the tiles by member id. A match
                        // copies its contact remark into the tile; anything unmatched is appended
                        // to the group's members, and the grid is then rebuilt once.
                        for (ChatGroupUser updateChatGroupUser : updateList) {
                            int count = groupMemberListAdapter.getCount();
                            ChatGroupUser chatGroupUser = null;
                            for (int i = 0; i < count; i++) {
                                chatGroupUser = groupMemberListAdapter.getItem(i);
                                if (chatGroupUser != null && !Util.isEmpty(chatGroupUser.getImucUid())
                                        && chatGroupUser.getImucUid().equals(updateChatGroupUser.getImucUid())) {
                                    break;
                                } else {
                                    chatGroupUser = null;
                                }
                            }
                            if (chatGroupUser != null) {
                                chatGroupUser.setContactRemarkName(updateChatGroupUser.getContactRemarkName());
                                groupMemberListAdapter.notifyDataSetChanged();
                            } else {
                                appendList.add(updateChatGroupUser);
                            }
                        }
                        if (appendList != null && appendList.size() > 0) {
                            chatGroup.getGroupUsersDto().addAll(appendList);
                            initGroupMemberData();
                        }
                    }
                }
            }
        } else if (requestCode == OP_PERSONAL_REQUEST_CODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                ContactsObjectV3 contactsObjectV3 = (ContactsObjectV3) bundle.getSerializable("userinfo");
                if (contactsObjectV3 != null) {
                    // The personal page returns a contact. Every member with the same shop id
                    // takes its remark name, not just the first.
                    for (ChatGroupUser chatGroupUser : chatGroup.getGroupUsersDto()) {
                        if (!Util.isEmpty(chatGroupUser.getShopId())
                                && chatGroupUser.getShopId().equals(contactsObjectV3.getShopId())) {
                            chatGroupUser.setContactRemarkName(contactsObjectV3.getRemarkName());
                        }
                    }
                    initGroupMemberData();
                }
            }
        }
    }

    /*****************************群成员列表End*************************************/

    /**
     * 收到新消息
     *
     * @param refreshObject
     * @param easeMsg
     */
    @Override
    public void newMsg(RefreshMessageObject refreshObject, EaseMessageObject easeMsg, boolean isOffline) {
        // Messages that arrive before the group has loaded, or that are null, are ignored.
        // Handling is posted to the UI thread because this callback is called directly from the
        // shared callback list.
        if (easeMsg == null || chatGroup == null) {
            return;
        }
        runOnUiThread(new NewMsgRunnable(this, easeMsg));
    }

    @Override
    public void cmdMsg(RefreshMessageObject refreshObject, EaseMessageObject easeMsg, boolean isOffline) {

    }

    @Override
    public void cmdFaceToFaceMsg(CMDGroupMessageObj cmdGroupMsgObj) {

    }

    @Override
    public void cmdNewFriendMsg(CMDGroupMessageObj cmdGroupMessageObj) {

    }

    /**
     * Kept as a field so that the same runnable object, built around this activity, can be reused.
     */
    Runnable saveTopRunnable = new SaveTopRunnable(this);
}
