/*
 * Shows a chat partner's detail screen with avatar and name, pin-to-top and do-not-disturb
 * switches, chat search, history clearing, an order-list entry and group-chat creation. initUI
 * reads every input from the launching Intent. If no RefreshMessageObject arrives, one is looked
 * up through SearchRefreshMsgObjTask, and the order and group rows are settled only when refreshUI
 * receives it. Background results return to refreshUI keyed by three task ids, and that method
 * dismisses the progress dialog whichever task reports. Leaving by the back key or the top-left
 * button returns RESULT_OK together with whether the history was cleared.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.contacts.ContactsSelectActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.easemob.task.ClearChatHistoryTask;
import com.wellatra.seltelor.easemob.task.SearchRefreshMsgObjTask;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.home.message.ChatMessageSearchActivity;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.ordermanager.BuyerShopOrderActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.D.OnCallBack;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SwitchButton;
import com.wellatra.seltelor.view.SwitchButton.OnCheckedChangeListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class SingleChatBuyerDetailInfoActivity extends BaseActivity {
    private static final String EXTRA_USER_ID = "user_id";

    private static final String EXTRA_USER_HEADER = "user_header";

    private static final String EXTRA_USER_NAME = "user_name";

    private static final String EXTRA_RELATION_KEY = "relation";

    private static final String EXTRA_SHOP_ID_KEY = "shopId";

    private static final String EXTRA_REFRESH_MESSAGE_OBJECT_KEY = "refreshMessageObject";

    CircleImageView single_buyer_detail_headimg;

    TextView single_buyer_detail_name;

    LinearLayout orderLinLay;

    LinearLayout createGroupChatLinLay;

    SwitchButton single_buyer_detail_zdlt_switch;

    SwitchButton single_buyer_detail_ignore_switch;

    TextView single_buyer_detail_telnum;

    /**
     * These ids tell the three asynchronous results apart in refreshUI, so they must stay distinct
     * from one another.
     */
    private final int SINGLE_USER_INFO_TASK_ID = 1001;

    private final int CLEAR_CHAT_HISTORY_TASK_ID = 1002;

    private final int SEARCH_REFRESH_MSG_OBJ_TASK_ID = 1003;

    String user_id;

    String user_name;

    String user_header;

    String relation;

    String shopId;

    /**
     * Holds the partner's relation type and biz id; it may be null until SearchRefreshMsgObjTask
     * returns, and every method here that reads it checks for null first.
     */
    protected RefreshMessageObject refreshMessageObject;

    public static final String EXTRA_IS_CLEAR_CHATS_KEY = "isClearChats";

    /**
     * Set to true only by a successful clear-history task and reported to the caller by back(); a
     * later failed clear resets it to false.
     */
    private boolean isClearChats = false;

    RefreshMessageOperation refreshMessageOperation;

    /**
     * refreshMessageObject may be null, in which case initUI fetches it by user_id; the outcome
     * returns to the caller under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode,
                                              String user_id, String user_header, String user_name,
                                              String relation, String shopId, RefreshMessageObject refreshMessageObject) {
        Intent intent = new Intent(activity,SingleChatBuyerDetailInfoActivity.class);
        intent.putExtra(EXTRA_USER_ID,user_id);
        intent.putExtra(EXTRA_USER_HEADER,user_header);
        intent.putExtra(EXTRA_USER_NAME,user_name);
        intent.putExtra(EXTRA_RELATION_KEY,relation);
        intent.putExtra(EXTRA_SHOP_ID_KEY,shopId);
        intent.putExtra(EXTRA_REFRESH_MESSAGE_OBJECT_KEY,refreshMessageObject);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.single_buyer_detail_activity;
    }

    @Override
    public void initUI() {
        // findView must run first because the views are filled in immediately afterwards.
        findView();
        user_id = getIntent().getStringExtra(EXTRA_USER_ID);
        user_name = getIntent().getStringExtra(EXTRA_USER_NAME);
        user_header = getIntent().getStringExtra(EXTRA_USER_HEADER);
        relation = getIntent().getStringExtra(EXTRA_RELATION_KEY);
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID_KEY);
        refreshMessageObject = (RefreshMessageObject) getIntent().getSerializableExtra(
                EXTRA_REFRESH_MESSAGE_OBJECT_KEY);
        // Created before initSwitchBtn, which reads the pin and do-not-disturb states through it.
        refreshMessageOperation = new RefreshMessageOperation();
        showTopLeftArrow();
        topLeft.setText("返回");
        topTitle.setText(getString(R.string.buyer_detail_title_name));
        single_buyer_detail_name.setText(user_name);
        ImageLoaderUtil.displayImage(this, user_header, single_buyer_detail_headimg,
                new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                        .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.consumer_default_avater)
                        .showImageForEmptyUri(R.drawable.consumer_default_avater).build());
        initSwitchBtn();
        // The order row starts hidden and only initOrderView can reveal it, either right away or
        // after the lookup in requestRefreshMsgObj completes.
        orderLinLay.setVisibility(View.GONE);
        if (refreshMessageObject == null) {
            requestRefreshMsgObj();
        } else {
            initOrderView();
        }
    }

    /**
     * Binds this activity as the click listener for the rows and header, and onClick then
     * dispatches by view id.
     */
    private void findView() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        single_buyer_detail_headimg = (CircleImageView) findViewById(R.id.single_buyer_detail_headimg);
        single_buyer_detail_name = (TextView) findViewById(R.id.single_buyer_detail_name);
        single_buyer_detail_telnum = (TextView) findViewById(R.id.single_buyer_detail_telnum);
        single_buyer_detail_zdlt_switch = (SwitchButton) findViewById(R.id.single_buyer_detail_zdlt_switch);
        single_buyer_detail_ignore_switch = (SwitchButton) findViewById(R.id.single_buyer_detail_ignore_switch);
        orderLinLay = (LinearLayout) findViewById(R.id.single_buyer_detail_findface_btn);
        createGroupChatLinLay = (LinearLayout) findViewById(R.id.createGroupChatLinLay);
        findViewById(R.id.single_buyer_detail_account_layout).setOnClickListener(this);
        findViewById(R.id.single_buyer_detail_zdlt_layout).setOnClickListener(this);
        findViewById(R.id.single_buyer_detail_czlt_layout).setOnClickListener(this);
        findViewById(R.id.single_buyer_detail_qklt_layout).setOnClickListener(this);
        findViewById(R.id.common_toplayout_left).setOnClickListener(this);
        // This button leads to createGroupClick in onClick.
        findViewById(R.id.single_buyer_detail_imgsearch_btn).setOnClickListener(this);
        single_buyer_detail_headimg.setOnClickListener(this);
        single_buyer_detail_name.setOnClickListener(this);
        topLeft.setOnClickListener(this);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // The base handling runs first; the progress dialog is dismissed at the end for every task
        // id, including ids not handled here.
        super.refreshUI(taskId, msg);
        if (taskId == SEARCH_REFRESH_MSG_OBJ_TASK_ID) {
            // A failed lookup hides both the order and group-chat rows, the same result as a null
            // object in initOrderView.
            if (msg.getIsSuccess()) {
                refreshMessageObject = (RefreshMessageObject) msg.getObj();
                initOrderView();
            } else {
                orderLinLay.setVisibility(View.GONE);
                createGroupChatLinLay.setVisibility(View.GONE);
            }
        } else if (taskId == SINGLE_USER_INFO_TASK_ID) {
            if (msg.getIsSuccess()) {
                GetUserObject getUser = (GetUserObject) msg.getObj();
                if (getUser != null) {
                    // Builds a new object holding only the server's user id, biz type and biz id,
                    // and the order list opens with that object.
                    RefreshMessageObject buyerRefreshMsgObj = new RefreshMessageObject();
                    buyerRefreshMsgObj.setUser_id(getUser.getImucUid());
                    buyerRefreshMsgObj.setBizTypeId(getUser.getBizType());
                    buyerRefreshMsgObj.setBizId(getUser.getBizId());
                    // The biz id is saved to the database and copied into the in-memory object.
                    // When the server returns a non-empty id, the next account click therefore
                    // opens the order list directly without repeating this request.
                    refreshMessageOperation.updateBizIdByUserId(user_id, getUser.getBizId());
                    if (refreshMessageObject != null) {
                        refreshMessageObject.setBizId(buyerRefreshMsgObj.getBizId());
                    }
                    startOrderListActivity(buyerRefreshMsgObj);
                } else {
                    ToastUtil.showCenter(SingleChatBuyerDetailInfoActivity.this, "请求用户信息失败");
                }
            } else {
                ToastUtil.showCenter(SingleChatBuyerDetailInfoActivity.this, "请求用户信息失败");
            }
        } else if (taskId == CLEAR_CHAT_HISTORY_TASK_ID) {
            if (msg.getIsSuccess()) {
                isClearChats = true;
                ToastUtil.showCenterForBusiness(this, "记录已清空");
            } else {
                isClearChats = false;
            }
        }
        dismissProgressDialog();
    }

    private void requestRefreshMsgObj() {
        // Each request shows the progress dialog, and refreshUI dismisses it once the task reports
        // back.
        showProgressDialog();
        execuTask(new SearchRefreshMsgObjTask(SEARCH_REFRESH_MSG_OBJ_TASK_ID, user_id));
    }

    final void requestClearChatHistory() {
        showProgressDialog();
        execuTask(new ClearChatHistoryTask(CLEAR_CHAT_HISTORY_TASK_ID, user_id, null,relation));
    }

    private void initOrderView() {
        if (refreshMessageObject != null) {
            // Only the temporary-buyer type shows the order row; every other type, including
            // VMDer, buyer, master and partner, hides it.
            if (refreshMessageObject.isTmpBuyerType()) {
                orderLinLay.setVisibility(View.VISIBLE);
            } else if (refreshMessageObject.isVMDerType() || refreshMessageObject.isBuyerType()
                    || refreshMessageObject.isMasterType() || refreshMessageObject.isPartnerType()) {
                orderLinLay.setVisibility(View.GONE);
            } else {
                orderLinLay.setVisibility(View.GONE);
            }
            // Group creation is offered for every type except buyer and temporary buyer; for
            // example, a partner type hides the order row but shows the group row.
            if (refreshMessageObject.isBuyerType() || refreshMessageObject.isTmpBuyerType()) {
                createGroupChatLinLay.setVisibility(View.GONE);
            }else{
                createGroupChatLinLay.setVisibility(View.VISIBLE);
            }
        } else {
            orderLinLay.setVisibility(View.GONE);
            createGroupChatLinLay.setVisibility(View.GONE);
        }
    }

    private void initSwitchBtn() {
        // Both switch states are read from the database per user id during setup, and each toggle
        // writes straight back.
        single_buyer_detail_zdlt_switch.setChecked(refreshMessageOperation.isTopByUserId(user_id));
        single_buyer_detail_zdlt_switch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {

                // Pinning updates both the database record and
                // MdSellerApplication.topRefreshMsgUserIdSet so the two stay in step, whereas the
                // do-not-disturb switch below updates the database only.
                if (isChecked) {
                    // 被勾选中
                    refreshMessageOperation.addTopRecord(user_id);
                    MdSellerApplication.topRefreshMsgUserIdSet.add(user_id);
                } else {
                    // 未被勾选上
                    refreshMessageOperation.cancelTopRecord(user_id);
                    MdSellerApplication.topRefreshMsgUserIdSet.remove(user_id);
                }
            }
        });
        single_buyer_detail_ignore_switch.setChecked(refreshMessageOperation.isMsgNotDis(user_id));
        single_buyer_detail_ignore_switch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {

                if (isChecked) {
                    // 被勾选中
                    refreshMessageOperation.addMsgNotDis(user_id);
                } else {
                    // 未被勾选上
                    refreshMessageOperation.cancelMsgNotDis(user_id);
                }
            }
        });
    }

    private void startOrderListActivity(RefreshMessageObject obj) {
        BuyerShopOrderActivity.startActivityByUserId(this, obj);
    }

    private void requestIMUserInfo() {
        // The result arrives in refreshUI under SINGLE_USER_INFO_TASK_ID, where success opens the
        // order list.
        showProgressDialog();
        EasemobRestUsage.getSingleUserInfo(this, SINGLE_USER_INFO_TASK_ID,
                getIdentification(), user_id);
    }

    @Override
    public void onClick(View v) {
        // After the base handling, the click is dispatched by view id; ids not listed here are
        // ignored.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.single_buyer_detail_account_layout) {
            single_buyer_detail_account_layout();
        } else if (id == R.id.single_buyer_detail_zdlt_layout) {
            single_buyer_detail_zdlt_layout();
        } else if (id == R.id.single_buyer_detail_czlt_layout) {
            single_buyer_detail_czlt_layout();
        } else if (id == R.id.single_buyer_detail_qklt_layout) {
            single_buyer_detail_qklt_layout();
        } else if (id == R.id.common_toplayout_left) {
            backClick();
        } else if (id == R.id.single_buyer_detail_headimg
                || id == R.id.single_buyer_detail_name) {
            single_buyer_detail_headimg();
        } else if (id == R.id.single_buyer_detail_imgsearch_btn) {
            createGroupClick();
        }
    }

    public void single_buyer_detail_account_layout() {
        // Without the relation object nothing opens. With it, an empty biz id triggers a user-info
        // request whose success opens the list from refreshUI, and otherwise the list opens
        // immediately.
        if (refreshMessageObject == null) {
            ToastUtil.showCenterForBusiness(SingleChatBuyerDetailInfoActivity.this, "查询用户信息失败");
        } else {
            if (Util.isEmpty(refreshMessageObject.getBizId())) {
                requestIMUserInfo();
            } else {
                startOrderListActivity(refreshMessageObject);
            }
        }
    }

    public void single_buyer_detail_zdlt_layout() {
        single_buyer_detail_zdlt_switch.toggle();
    }

    public void single_buyer_detail_czlt_layout() {
        ChatMessageSearchActivity.startActivity(this, user_id, null,relation);
    }

    public void single_buyer_detail_qklt_layout() {
        // requestClearChatHistory runs only from submitCallBack; cancelCallBack does nothing.
        D.showCustom(this, "", "确定清空你们的聊天记录?", getString(R.string.submit), getString(R.string.cancel), new OnCallBack() {

            @Override
            public void submitCallBack() {
                requestClearChatHistory();
            }

            @Override
            public void cancelCallBack() {

            }
        });
    }

    private void back() {
        // The result is always RESULT_OK, so the caller tells outcomes apart by the isClearChats
        // extra, which is false unless a clear succeeded.
        setResult(Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_IS_CLEAR_CHATS_KEY, isClearChats));
        finish();
    }

    public void backClick() {
        back();
    }

    public void single_buyer_detail_headimg() {
        // 进入个人详细信息
        if (refreshMessageObject != null && (refreshMessageObject.isVMDerType()
                || refreshMessageObject.isMasterType() || refreshMessageObject.isPartnerType())) {
            if (!Util.isEmpty(shopId)) {
                PersonalInfoActivity.startActivity(SingleChatBuyerDetailInfoActivity.this, shopId, null);
            }
        }
    }

    public void createGroupClick() {
        if (refreshMessageObject != null) {
            // Seeds contact selection with the current chat partner and uses the biz id as that
            // contact's shop id.
            ContactsObjectV3 contactsObjectV3 = new ContactsObjectV3();
            contactsObjectV3.setImucUid(refreshMessageObject.getUser_id());
            contactsObjectV3.setAvatar(refreshMessageObject.getUser_head_img());
            contactsObjectV3.setName(refreshMessageObject.getUser_nickname());
            contactsObjectV3.setShopId(refreshMessageObject.getBizId());
            ContactsSelectActivity.startActivityFromSingleChat(this, contactsObjectV3);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-down and consumed, so back() sets the result before finishing;
        // other keys and the back key's up event go to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
