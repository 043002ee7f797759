/*
 * Lets the user pick a chat target to forward a message to, share an IM item with, or send a
 * personal card to. The static starters put the payload and a send type into the Intent. initUI
 * reads them back, finishes when both payloads are null, binds EaseService and runs a contacts
 * search whose results fill the list. A target picked on the search screen or the new-chat screen
 * comes back through onActivityResult and reaches sendForwardMsg. Card and IM-share types open a
 * chat screen that carries the payload, while the normal type asks for confirmation and then sends
 * through the bound service in sendFordwards.
 */
package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.contacts.ContactsForwardActivity;
import com.wellatra.seltelor.easemob.EaseService;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.home.message.task.SearchContactsTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

public class ContactsSearchActivity extends BaseActivity implements EaseService.SendHandler {



    /**
     * Extra key for the ContactsObjectV3 card passed by startActivityPersonalCard and read back in
     * initExtra.
     */
    private static final String EXTRA_PERSONAL_CONTACT_OBJ_KEY = "personalContactObj";


    /**
     * Extra key for the EaseMessageObject payload used by the forward and IM-share starters.
     */
    private static final String EXTRA_EASE_MESSAGE_OBJECT_KEY = "easeMessageObject";//发送文字、图片、商品链接、IM分享

    /**
     * onActivityResult reads the picked SearchMessageObject from the returned Intent under this
     * key when the request was SEARCH_REQUEST_CODE.
     */
    public static final String EXTRA_RESULT_CONTACTS_KEY = "resultContacts";
    /**
     * When the extra is missing, initExtra falls back to SEND_TYPE_NORMAL, and
     * startActivityForwards relies on that because it sets no type.
     */
    private static final String EXTRA_SEND_TYPE_KEY = "sendType";
    private static final int SEND_TYPE_NORMAL = 0;
    private static final int SEND_TYPE_IM_SHARE = 1;
    private static final int SEND_TYPE_PERSONAL_CARD = 2;
    /**
     * Request code for the search screen; onActivityResult shows the search bar again for it
     * whatever the result code is.
     */
    public static final int SEARCH_REQUEST_CODE = 101;
    /**
     * Task id that refreshUI matches to route the contacts search result to the adapter.
     */
    private final int SEARCH_CONTACT_TASK_ID = 1001;
    /**
     * Request code for the new-chat picker; result codes 101 and 102 then choose the contact or
     * the group handling.
     */
    private final int CONTACTS_FORWARD_REQUEST_CODE = 102;


    /**
     * 联系人转发的Intent
     *
     * @param activity
     * @param easeMessageObject 当前信息对象(发送状态，EMMessage EaseMessageObject.emMessage置空)
     */
    public static void startActivityForwards(Activity activity, EaseMessageObject easeMessageObject) {
        // The attached EMMessage is cleared before the object is put into the Intent, so only the
        // remaining fields travel as the Serializable extra.
        if (easeMessageObject != null) {
            easeMessageObject.setEmMessage(null);
        }
        // No send type is set, so initExtra yields SEND_TYPE_NORMAL and a picked target leads to
        // the confirmation dialog.
        Intent intent = new Intent(activity, ContactsSearchActivity.class);
        intent.putExtra(EXTRA_EASE_MESSAGE_OBJECT_KEY, easeMessageObject);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.not_change);
    }

    /**
     * 分享IM评论跳转
     *
     * @param activity
     * @param easeMessageObject
     */
    public static void startActivityIMShare(Activity activity, EaseMessageObject easeMessageObject) {
        if (easeMessageObject != null) {
            easeMessageObject.setEmMessage(null);
        }
        Intent intent = new Intent(activity, ContactsSearchActivity.class);
        // The IM-share type makes sendForwardMsg open the chat screen instead of sending from
        // here.
        intent.putExtra(EXTRA_SEND_TYPE_KEY, SEND_TYPE_IM_SHARE);
        intent.putExtra(EXTRA_EASE_MESSAGE_OBJECT_KEY, easeMessageObject);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.not_change);
    }


    /**
     * 分享个人名片
     *
     * @param activity
     * @param personalInfoObject
     */
    public static void startActivityPersonalCard(Activity activity, ContactsObjectV3 personalInfoObject) {
        // Only the contact is passed, so easeMessageObject stays null here, and the card type
        // routes picks to the chat screen.
        Intent intent = new Intent(activity, ContactsSearchActivity.class);
        intent.putExtra(EXTRA_SEND_TYPE_KEY, SEND_TYPE_PERSONAL_CARD);
        intent.putExtra(EXTRA_PERSONAL_CONTACT_OBJ_KEY, personalInfoObject);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.not_change);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contacts_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for send callbacks only while in the foreground; onPause removes the
        // registration, so these two calls must stay paired.
        EaseService.registerIMHandler(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseService.unRegisterIMHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in initUI; unBindImService does nothing when no connection is
        // held.
        unBindImService();
    }

    @Override
    public void initUI() {
        findView();
        // The extras must be read before the null check below, and findView runs first so that
        // every later step can use the views.
        initExtra();
        // At least one payload is required; with neither, showToastMsgAndFinish is called and the
        // method returns before binding the service or searching.
        if (this.personalContactObj==null&&this.easeMessageObject==null){
            showToastMsgAndFinish("要发送的数据为空");
            return;
        }
        bindIMService();
        this.titleTxtView.setText("发送到");
        // The adapter must exist before the search starts, because refreshUI refreshes it when the
        // task result arrives.
        initSearchResultsListView();
        requestSearchContacts();
    }



    private void initExtra() {
        // Either extra may be absent from the Intent, and the matching field is then null.
        easeMessageObject = (EaseMessageObject) getIntent().getSerializableExtra(EXTRA_EASE_MESSAGE_OBJECT_KEY);
        personalContactObj = (ContactsObjectV3) getIntent().getSerializableExtra(EXTRA_PERSONAL_CONTACT_OBJ_KEY);
        sendType = getIntent().getIntExtra(EXTRA_SEND_TYPE_KEY, SEND_TYPE_NORMAL);
    }

    TextView titleTxtView;



    RelativeLayout searchRelay;
    RelativeLayout empty_layout;
    ImageView empty_img;
    TextView empty_txt;

    PullToRefreshListView listView;





    private void findView() {
        titleTxtView = (TextView) this.findViewById(R.id.title_txt);
        searchRelay = (RelativeLayout) this.findViewById(R.id.isearch_to_search);
        empty_layout = (RelativeLayout) this.findViewById(R.id.fragment_contracts_search_layout_empty);
        empty_img = (ImageView) this.findViewById(R.id.neterror_empty_img);
        empty_txt = (TextView) this.findViewById(R.id.neterror_empty_txt);
        listView = (PullToRefreshListView) this.findViewById(R.id.fragment_contract_search_more_listview);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        searchRelay.setOnClickListener(new SearchRelayClickListener(this));
    }



    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case SEARCH_CONTACT_TASK_ID:
                // A failed task leaves the list null, so the adapter is refreshed with null and
                // switchEmptyView then judges by the adapter count; the first argument is null,
                // whereas the result screen passes its query text.
                List<SearchMessageObject> searchMessageObjs = null;
                if (msg.getIsSuccess()) {
                    searchMessageObjs = (List<SearchMessageObject>) msg.getObj();
                }
                messageSearchMoreAdapter.refresh(null, searchMessageObjs);
                this.switchEmptyView();
                break;
        }
    }




    private void requestSearchContacts() {
        // Runs SearchContactsTask under SEARCH_CONTACT_TASK_ID with the flag true and a null third
        // argument; the outcome comes back through refreshUI.
        execuTask(new SearchContactsTask(SEARCH_CONTACT_TASK_ID, true, null));
    }





    private ServiceConnection serviceConnection;

    EaseService easeService;

    private void bindIMService() {
        // Any earlier connection is dropped first, so repeated calls do not hold two bindings at
        // once.
        unBindImService();
        serviceConnection = new ImServiceConnection(this);
        final Intent intent = new Intent(this, EaseService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection is kept in a
        // field so that unBindImService can release it.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }



    private void unBindImService() {
        // The guard and the reset to null make a second call, for example from onDestroy after a
        // rebind already unbound, a no-op.
        if (null != serviceConnection) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }


    MessageSearchMoreBaseAdapter messageSearchMoreAdapter;

    private void initSearchResultsListView() {
        messageSearchMoreAdapter = new ContactsAdapter(this, this);
        listView.getRefreshableView().setAdapter(messageSearchMoreAdapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_gray3)));
        // This divider height is a raw 2 pixels and is not converted from dp.
        listView.getRefreshableView().setDividerHeight(2);
        listView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        // Pull-to-refresh is switched off, so the list only displays the search results.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);
    }


    protected EaseMessageObject easeMessageObject;

    protected ContactsObjectV3 personalContactObj;


    /**
     * Stays normal until initExtra reads the Intent.
     */
    protected int sendType = SEND_TYPE_NORMAL;
    private void startSingleChatActivity(RefreshMessageObject refreshMessageObject){
        // Group targets go straight to the group chat with both payloads, and only single chats
        // are checked below.
        if (refreshMessageObject.isGroupType()){
            com.wellatra.seltelor.easemob.SingleChatActivity.goGroupChat(this,
                    refreshMessageObject.getUser_id(), null, refreshMessageObject,personalContactObj,easeMessageObject);
        }else {
            // A target is stopped with a toast if it has any non-empty line queue id, the "-1_APP"
            // value, or biz type "4" with no supplier IMUC id. For example, a lineQueueId of "q1"
            // stops it, while an empty lineQueueId with bizTypeId "2" goes on to goChat.
            if (!Util.isEmpty(refreshMessageObject.getLineQueueId())
                    || "-1_APP".equals(refreshMessageObject.getLineQueueId())//已退出
                    || ("4".equals(refreshMessageObject.getBizTypeId()) && Util.isEmpty(refreshMessageObject.getSupplierImucId()))) {
                ToastUtil.showCenterForBusiness(this, "发送失败,客服已退出服务");
                // Returning here skips back(), so the user stays on this picker.
                return;
            } else {
                com.wellatra.seltelor.easemob.SingleChatActivity.goChat(this,
                        refreshMessageObject.getImucIdOrCusServiceImucId(),
                        refreshMessageObject.getSupplierImucId(),
                        refreshMessageObject.getBizId(),
                        refreshMessageObject.getBizTypeId(),
                        refreshMessageObject.getRelation(),
                        refreshMessageObject.getUser_nickname(),
                        refreshMessageObject.getUser_head_img(),
                        null,
                        refreshMessageObject.getLineQueueId(),
                        refreshMessageObject,personalContactObj,easeMessageObject);
            }
        }
        // Once either chat screen has been started, this screen closes with its slide-out
        // animation.
        back();
    }

    final void sendForwardMsg(SearchMessageObject searchMessageObject) {
        // Card and IM-share picks open the chat screen, and every other type, including the
        // default, shows a confirmation first.
        if (sendType == SEND_TYPE_PERSONAL_CARD||sendType == SEND_TYPE_IM_SHARE) {
            startSingleChatActivity(searchMessageObject.getRefreshMessageObj());
        } else {
            this.showSendTipDialog(searchMessageObject);
        }
    }


    private void switchEmptyView() {
        // The empty layout shows only when the adapter has zero rows, for example after a failed
        // search.
        if (messageSearchMoreAdapter.getCount() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
    }

    void searchRelay() {
        // The search bar stays hidden while the result screen is open, and onActivityResult shows
        // it again.
        searchRelay.setVisibility(View.GONE);
        ContactsSearchResultActivity.startActivityForResult(this,SEARCH_REQUEST_CODE);
    }




    @Override
    public void onSuccess(EaseMessageObject easeMessageObject) {
    }

    @Override
    public void onFailure(EaseMessageObject easeMessageObject) {

    }


    public void newChatClick() {
        // The contact or group picked on that screen is handled in onActivityResult under
        // CONTACTS_FORWARD_REQUEST_CODE.
        ContactsForwardActivity.startActivityForResult(this, CONTACTS_FORWARD_REQUEST_CODE);
    }

    private void showSendTipDialog(final SearchMessageObject searchMessageObject) {

        // The prompt is "send to" followed by the target's nickname, or by nothing when the
        // nickname is empty; SendConfirmCallback holds the target for the confirm action.
        D.showCustomHorizontal(this, "", "发送给" + (Util.isEmpty(searchMessageObject.getOriginUserNickName())? "" : searchMessageObject.getOriginUserNickName()) + "?", getString(R.string.send), getString(R.string.btn_cancel), new SendConfirmCallback(this,searchMessageObject));
    }

    final void sendFordwards(SearchMessageObject searchMessageObject) {
        // A target with no IMUC id fails at once, but back() at the end still runs, so the screen
        // closes on this failure too.
        if (Util.isEmpty(searchMessageObject.getImucIdOrCusServiceImucId())) {
            ToastUtil.showCenterForBusiness(this, "发送失败");
        } else {
            String resultTip = "已发送";
            // Branches on the payload kind. Text tolerates a line queue id or a transfer id and
            // picks the matching send call, while goods links, images and IM shares reject both
            // with a toast. Every early return skips back(), which leaves this screen open.
            if (easeMessageObject.isTxtType()) {
                if ("-1_APP".equals(searchMessageObject.getLineQueueId()) || ("4".equals(searchMessageObject.getBizTypeId()) && Util.isEmpty(searchMessageObject.getSupplierImucId()))) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服已退出服务");
                    return;
                }
                // Builds the message with the target's relation mapped by getSendRelation; a null
                // result means it could not be built.
                EaseMessageObject txtEaseMessageObject = easeService.getTxtForwardEaseMessageObject(
                        searchMessageObject.getImucIdOrCusServiceImucId(),
                        easeMessageObject.getTxt(),
                        RefreshMessageObject.getSendRelation(searchMessageObject.getRelation()),
                        searchMessageObject.getRefreshMessageObj());
                if (null == txtEaseMessageObject) {
                    ToastUtil.showCenterForBusiness(this, "发送失败");
                    return;
                } else {
                    txtEaseMessageObject.setSupplierImucId(searchMessageObject.getSupplierImucId());
                    // A line queue id takes precedence over a customer transfer id, and with
                    // neither the plain text send is used.
                    if (!Util.isEmpty(searchMessageObject.getLineQueueId())) {
                        easeService.sendTextLineUpService(txtEaseMessageObject, searchMessageObject.getLineQueueId());
                    } else if (!Util.isEmpty(searchMessageObject.getCustomerTransferId())) {
                        easeService.sendTextTransferService(txtEaseMessageObject, searchMessageObject.getCustomerTransferId());
                    } else {
                        easeService.sendTextService(txtEaseMessageObject);
                    }
                }
            } else if (easeMessageObject.isGoodsLinkType()) {
                // Uses the same exit check as startSingleChatActivity, so any line queue id blocks
                // a goods link.
                if (!Util.isEmpty(searchMessageObject.getLineQueueId()) || "-1_APP".equals(searchMessageObject.getLineQueueId()) || ("4".equals(searchMessageObject.getBizTypeId()) && Util.isEmpty(searchMessageObject.getSupplierImucId()))) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服已退出服务");
                    return;
                }
                // A pending customer transfer also blocks this kind of payload.
                if (!Util.isEmpty(searchMessageObject.getCustomerTransferId())) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服正在转接...");
                    return;
                }
                EaseMessageObject goodsLinkEaseMessageObject = easeService.getGoodsForwardEaseMessageObject(
                        searchMessageObject.getImucIdOrCusServiceImucId(),
                        easeMessageObject.getLink_title(),
                        easeMessageObject.getContent(),
                        easeMessageObject.getLink_url(),
                        easeMessageObject.getLink_icon(),
                        easeMessageObject.getProduct_type(),
                        easeMessageObject.getGid(),
                        easeMessageObject.getSeller_url(),
                        RefreshMessageObject.getSendRelation(searchMessageObject.getRelation()),
                        searchMessageObject.getRefreshMessageObj());
                if (null == goodsLinkEaseMessageObject) {
                    ToastUtil.showCenterForBusiness(this, "发送失败");
                    return;
                }else {
                    goodsLinkEaseMessageObject.setSupplierImucId(searchMessageObject.getSupplierImucId());
                    // Goods links go through sendTextService, the same call used for plain text.
                    easeService.sendTextService(goodsLinkEaseMessageObject);
                }
            } else if (easeMessageObject.isImageType()) {
                if (!Util.isEmpty(searchMessageObject.getLineQueueId()) || "-1_APP".equals(searchMessageObject.getLineQueueId()) || ("4".equals(searchMessageObject.getBizTypeId()) && Util.isEmpty(searchMessageObject.getSupplierImucId()))) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服已退出服务");
                    return;
                }
                if (!Util.isEmpty(searchMessageObject.getCustomerTransferId())) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服正在转接...");
                    return;
                }
                EaseMessageObject imageEaseMessageObject = easeService.getImageForwardEaseMessageObject(
                        searchMessageObject.getImucIdOrCusServiceImucId(), easeMessageObject.getImage_uri(), easeMessageObject.getImage_url(),
                        easeMessageObject.getImage_thumb_url(),
                        RefreshMessageObject.getSendRelation(searchMessageObject.getRelation()),
                        false, searchMessageObject.getRefreshMessageObj()
                );
                if (null == imageEaseMessageObject) {
                    ToastUtil.showCenterForBusiness(this, "发送失败");
                    return;
                }
                imageEaseMessageObject.setSupplierImucId(searchMessageObject.getSupplierImucId());
                // A built message with a non-empty image URL goes to sendImageService together
                // with the target's refresh object; otherwise sendImage is used.
                if (!Util.isEmpty(imageEaseMessageObject.getImage_url())) {
                    easeService.sendImageService(imageEaseMessageObject, searchMessageObject.getRefreshMessageObj());
                } else {
                    easeService.sendImage(imageEaseMessageObject);
                }
            } else if (easeMessageObject.isIMShareType()) {
                if (!Util.isEmpty(searchMessageObject.getLineQueueId()) || "-1_APP".equals(searchMessageObject.getLineQueueId()) || ("4".equals(searchMessageObject.getBizTypeId()) && Util.isEmpty(searchMessageObject.getSupplierImucId()))) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服已退出服务");
                    return;
                }
                if (!Util.isEmpty(searchMessageObject.getCustomerTransferId())) {
                    ToastUtil.showCenterForBusiness(this, "发送失败,客服正在转接...");
                    return;
                }
                // Only IM shares change the success toast text.
                resultTip = "已分享";
                EaseMessageObject imShareEaseMessage = easeService.getIMShareForwardEaseMessageObject(searchMessageObject.getRefreshMessageObj(), easeMessageObject);
                if (null == imShareEaseMessage) {
                    ToastUtil.showCenterForBusiness(this, "发送失败");
                    return;
                }
                imShareEaseMessage.setSupplierImucId(searchMessageObject.getSupplierImucId());
                // This is the reverse of the image branch: an empty image URL goes through
                // sendImage and a non-empty one through sendTextService.
                if (Util.isEmpty(imShareEaseMessage.getImage_url())) {
                    easeService.sendImage(imShareEaseMessage);
                } else {
                    easeService.sendTextService(imShareEaseMessage);
                }
            }
            // Reached whenever no branch returned early, including when the payload matches none
            // of the four kinds.
            ToastUtil.showOK(this, resultTip);
        }

        back();
    }

    @Override
    public void backClick(View v) {
        back();
    }

    private void back() {
        // Closes with the reverse of the slide-in that the static starters use.
        finish();
        overridePendingTransition(R.anim.not_change, R.anim.slide_out_right);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Only the press of the back key is handled here; every other event, including the key
        // release, goes to the default dispatch.
        if (e.getAction() == KeyEvent.ACTION_DOWN && e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SEARCH_REQUEST_CODE:
                // Shown again for any result, including a cancel, to undo the hide done in
                // searchRelay.
                searchRelay.setVisibility(View.VISIBLE);
                if (resultCode==Activity.RESULT_OK&&data!=null){
                    //搜索转发
                    SearchMessageObject searchMessageObject = (SearchMessageObject) data.getSerializableExtra(EXTRA_RESULT_CONTACTS_KEY);
                    if (searchMessageObject!=null){
                        sendForwardMsg(searchMessageObject);
                    }
                }
                break;
            case CONTACTS_FORWARD_REQUEST_CODE:
                //选择新对话
                if (data == null) {
                    return;
                }
                // Code 101 carries a "contactsObj" extra and 102 a "chatGroup" extra; each is
                // turned into a SearchMessageObject so that both use the same send path.
                if (resultCode == 101) {//转发 选择联系人 resultCode
                    ContactsObjectV3 contactsObj = (ContactsObjectV3) data.getSerializableExtra("contactsObj");
                    if (contactsObj != null) {
                        SearchMessageObject searchMessageObject = new SearchMessageObject();
                        searchMessageObject.setUser_id(contactsObj.getImucUid());
                        searchMessageObject.setUser_nickname(contactsObj.getName());
                        searchMessageObject.setUser_head_img(contactsObj.getAvatar());
                        searchMessageObject.setBizId(contactsObj.getShopId());
                        // Contacts get chat type "6" with the shop id as biz id, and no relation
                        // is set on them.
                        searchMessageObject.setChatType("6");
                        sendForwardMsg(searchMessageObject);
                    }
                } else if (resultCode == 102) {
                    ChatGroup chatGroup = (ChatGroup) data.getSerializableExtra("chatGroup");
                    if (chatGroup != null) {
                        // Groups get chat type "8" and relation "100", but no biz id.
                        SearchMessageObject searchMessageObject = new SearchMessageObject();
                        searchMessageObject.setUser_id(chatGroup.getEasemobId());
                        searchMessageObject.setUser_nickname(chatGroup.getGroupName());
                        searchMessageObject.setUser_head_img(chatGroup.getIcon());
                        searchMessageObject.setChatType("8");
                        searchMessageObject.setRelation("100");
                        sendForwardMsg(searchMessageObject);
                    }
                }
                break;
        }
    }





}
