/*
 * Shows the "new friends" screen: a paged, pull-to-refresh list of people who applied to become
 * the user's partner or master, under a header with search, phone-contacts and social entry
 * points. Each request goes out with a request id, and refreshUI routes the reply by that id to
 * update the adapter rows and the empty view. A row button goes through clickPosition to one of
 * three accept paths. Two of those paths store the row index in currentPosition so the later reply
 * or activity result can find the row again. A bound ContactsSyncService is asked to resync
 * contacts after each accept.
 */
package com.wellatra.seltelor.contacts;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsAddAdapter;
import com.wellatra.seltelor.adapters.ContactsAddAdapter.OnButtonCLicker;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.contacts.task.ApprovePartnerFriendTask;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.IMContactActivity;
import com.wellatra.seltelor.easemob.SocialFriendsActivity;
import com.wellatra.seltelor.easemob.group.FriendApplyActivity;
import com.wellatra.seltelor.easemob.group.FriendSearchActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MoreItemDataObject;
import com.wellatra.seltelor.entities.PartnerV3;
import com.wellatra.seltelor.entities.ResponseApprovePartnerObject;
import com.wellatra.seltelor.entities.ResponsePartnerObject;
import com.wellatra.seltelor.httpclient.ContactsRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

public class ContactsAddActivity extends PermissionBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        OnButtonCLicker, CaptureActivity.ResultCallBack {
    private TextView common_toplayout_left = null;
    private TextView common_toplayout_right = null;
    private TextView common_toplayout_title = null;
    private PullToRefreshListView listview = null;
    private LinearLayout empty_view = null;
    private TextView empty_text = null;
    protected MoreDropDownView moreDropDownView = null;
    ContactsAddAdapter adapter;
    private View headLayout;
    private RelativeLayout searchLayout;
    private TextView addFromPhone;
    private TextView addFromSocial;
    /**
     * The next page to fetch. It is reset to 1 on pull-down and is advanced only after a non-empty
     * successful page.
     */
    int pageNum = 1;//新朋友第一页从1开始
    private final int REQUEST_PARTNER_LIST_TASK_ID = 1001;
    private final int REQUEST_APPROVE_MASTER_TASK_ID = 1002;
    private final int REQUEST_APPROVE_PARTNER_TASK_ID = 1003;
    /**
     * This has the same value, 1004, as INVITE_FRIEND_REQUEST_CODE, so the reply to
     * requestMasterGoods is handled by the INVITE_FRIEND_REQUEST_CODE branch of refreshUI.
     */
    private final int REQUEST_SYNC_MASTER_GOODS_TASK_ID = 1004;

    /**
     * Stays null until onServiceConnected runs and again after a disconnect, so every use is
     * null-checked.
     */
    public ContactsSyncService contactsSyncService;
    private boolean isHasMaster;
    /**
     * The adapter index of the row whose accept is in flight. It is read back by the
     * partner-approval reply and by onActivityResult.
     */
    private int currentPosition;
    private final int INVITE_FRIEND_REQUEST_CODE = 1004;
    private final String ADD_FRIEND = "添加好友";
    private final String SWEEP = "扫一扫";

    public static void startActivity(Context context, boolean isHasMaster) {
        Intent intent = new Intent(context, ContactsAddActivity.class);
        intent.putExtra("isHasMaster", isHasMaster);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding is skipped when the connection never came up or was lost, because the field is
        // then null.
        if (contactsSyncService != null)
            unbindService(serviceConnection);
    }

    @Override
    public void initUI() {
        isHasMaster = getIntent().getBooleanExtra("isHasMaster", false);
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_right = (TextView) findViewById(R.id.common_toplayout_right);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.common_toplayout_moreview);
        empty_text = (TextView) findViewById(R.id.empty_tip_text);
        empty_view = (LinearLayout) findViewById(R.id.empty_view);

        // initHeadView must run before initListView, because initListView adds headLayout as the
        // list header. initMoreView uses the title views found just above.
        initService();
        initHeadView();
        initMoreView();
        initListView();

        // This is called last so that the adapter and refresh listener already exist when the list
        // enters its top-refreshing state.
        listview.setTopRefreshing();
        common_toplayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        //返回的是拜你为师的列表
        if (reqId == REQUEST_PARTNER_LIST_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponsePartnerObject obj = (ResponsePartnerObject) msg.getObj();
                if (obj != null && obj.getItems() != null && obj.getItems().size() > 0) {
                    // Page 1 replaces the list, and later pages append to it. For example, after
                    // the first page pageNum is 2, and pulling up requests page 2 and appends it.
                    // An empty page leaves both the list and pageNum unchanged.
                    if(pageNum==1) {
                        //记录申请徒弟的时间
                        PartnerV3 partner = obj.getItems().get(0);
                        if (!Util.isEmpty(partner.getApplyTime())) {
                            GlobalSimpleDB.store(this, GlobalSimpleDB.getLastApplyPartnerDateTimeKey(),partner.getApplyTime());
                        }
                        adapter.getDataList().clear();
                    }
                    adapter.getDataList().addAll(obj.getItems());
                    adapter.notifyDataSetChanged();
                    pageNum++;
                }
            } else {
                ToastUtil.showCenter(this, "没有新的朋友哦");
            }
            listview.onRefreshComplete();
            // This runs after success and after failure. An empty list also sets the mode to
            // DISABLED, which removes both pull directions until the screen is reopened.
            if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                empty_view.setVisibility(View.GONE);
                listview.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                empty_view.setVisibility(View.VISIBLE);
                empty_text.setText("还没有新的朋友哦~");
                listview.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        }
        //申请拜帅
        else if (reqId == REQUEST_APPROVE_MASTER_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseApprovePartnerObject obj = (ResponseApprovePartnerObject) msg.getObj();
                if (obj != null) {
                    // The reply is matched to its row by apply id rather than currentPosition,
                    // because the master-accept path in clickPosition does not set
                    // currentPosition. Only the first match is updated.
                    for (PartnerV3 partnerV3 : adapter.getDataList()) {
                        if (partnerV3 != null && !Util.isEmpty(partnerV3.getAttrApplyId()) && partnerV3.getAttrApplyId().equals(obj.getApply_id())) {
                            partnerV3.setStatus(obj.getStatusV3());
                            break;
                        }
                    }

                    //拜帅成功  我有拜帅 直接同步帅傅商品
                    if (obj.getClientConfig() != null && obj.getClientConfig().getIs_move_master_all_goods() == 1) {
                        requestMasterGoods(obj.getShop_id());
                    }

                    adapter.notifyDataSetChanged();
                }
            } else {
                showSendTipDialog();
            }
        }
        //response partner v3  申请收徒 后台处理结果
        else if (reqId == REQUEST_APPROVE_PARTNER_TASK_ID) {
            if (msg.getIsSuccess()) {
                Boolean success = (Boolean) msg.getObj();
                // The reply object is a Boolean, and a null value counts as a failure.
                if (success != null && success) {
                    PartnerV3 item = adapter.getItem(currentPosition);
                    if (item != null) {
                        // The status mapping is 0 to 1 and 9 to 8. Any other status is left
                        // unchanged, but the list is still redrawn and contacts are still synced.
                        if ("0".equals(item.getStatus()))
                            item.setStatus("1");
                        else if ("9".equals(item.getStatus()))
                            item.setStatus("8");
                    }
                    adapter.notifyDataSetChanged();
                    //接受联系人时  同步一下联系人
                    if (contactsSyncService != null) {
                        contactsSyncService.startSync(this);
                    }
                }
            }
        }

        else if (reqId == INVITE_FRIEND_REQUEST_CODE) {
            if (msg.getIsSuccess()) {
            }
            // The sync runs whether or not the request succeeded.
            if (contactsSyncService != null) {
                contactsSyncService.startSync(this);
            }
        }

        // The progress dialog is dismissed for every reply id, including ones that did not show
        // it.
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles the result of FriendApplyActivity, which clickPosition opened for a row
        // with status 9. The row changes to 8 only when that activity returns RESULT_OK.
        if (requestCode == INVITE_FRIEND_REQUEST_CODE && resultCode == RESULT_OK) {
            PartnerV3 item = adapter.getItem(currentPosition);
            if ("9".equals(item.getStatus())) {
                item.setStatus("8");
                adapter.notifyDataSetChanged();
                if (contactsSyncService != null) {
                    contactsSyncService.startSync(this);
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_contacts;
    }

    private void initHeadView() {
        headLayout = getLayoutInflater().inflate(R.layout.add_contacts_head_layout, null);
        searchLayout = (RelativeLayout) headLayout.findViewById(R.id.searchLayout);
        addFromPhone = (TextView) headLayout.findViewById(R.id.addFromPhone);
        addFromSocial = (TextView) headLayout.findViewById(R.id.addFromSocial);
        searchLayout.setOnClickListener(this);
        addFromPhone.setOnClickListener(this);
        addFromSocial.setOnClickListener(this);
    }

    private void initListView() {
        adapter = new ContactsAddAdapter(this);
        adapter.setOnButtonCLicker(this);
        listview.getRefreshableView().setAdapter(adapter);
        // The divider is 0.5 dp converted to pixels, with a cache colour hint of 0.
        listview.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_EAEAEA)));
        listview.getRefreshableView().setDividerHeight(Util.dpToPx(getResources(), 0.5f));
        listview.getRefreshableView().setCacheColorHint(0);
        listview.getRefreshableView().addHeaderView(headLayout);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.getRefreshableView().setOnItemClickListener(this);
        listview.setVisibility(View.VISIBLE);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over from page 1. A pull-up keeps pageNum, which already
                // points at the next page.
                if (refreshView.isHeaderShown()) {
                    pageNum = 1;
                }
                requestPartnerList();
            }
        });
    }


    private void initService() {
        if (contactsSyncService == null) {
            bindService(new Intent(this, ContactsSyncService.class),
                    serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is expected to be a ContactSyncBinder. Any other binder type would fail
            // this cast.
            contactsSyncService = ((ContactSyncBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            contactsSyncService = null;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The header views are told apart by their view ids, so each of these three ids must be
        // distinct.
        if (v.getId() == searchLayout.getId()) {
            //搜索
            FriendSearchActivity.startActivity(this);
        } else if (v.getId() == addFromPhone.getId()) {
            //来自通讯录：只向手机号通讯录显示
            IMContactActivity.startActivity(this,1);
        } else if (v.getId() == addFromSocial.getId()) {
            //来自社交网络
            SocialFriendsActivity.startActivity(this);
        }
    }

    private void initMoreView() {
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.top_left_back_btn),
                null, null, null);
        common_toplayout_title.setText("新的朋友");
        common_toplayout_right.setVisibility(View.GONE);
        moreDropDownView.setVisibility(View.VISIBLE);
        moreDropDownView.disabledBubbleTip();
        moreDropDownView.setIcon(R.drawable.add_contacts_top_right_icon);
        moreDropDownView.clearMenu();
        moreDropDownView.addMenu(R.drawable.more_item_add, ADD_FRIEND);
        moreDropDownView.addMenu(R.drawable.more_item_icon_scan, SWEEP);
        moreDropDownView.setMenuTxtColor(getResources().getColor(R.color.color_303030));
        moreDropDownView.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {
            @Override
            public void onItemClick(MoreItemDataObject object) {
                // Menu items are matched by their displayed text, so these strings must match the
                // ones passed to addMenu.
                if (ADD_FRIEND.equals(object.getItemText())) {
                    AddFriendActivity.startActivity(ContactsAddActivity.this);
                } else if(SWEEP.equals(object.getItemText())) {
                    // grantCamera asks for the camera permission first and calls afterGantCamera
                    // only once it is granted.
                    grantCamera();
                }
            }
        });
    }

    @Override
    protected void afterGantCamera() {
        super.afterGantCamera();
        // The capture screen calls back into result() on this activity.
        CaptureActivity.startActivityForResult(this, this);
    }

    @Override
    public boolean result(String result) {
        // The scanned text is passed on unchanged, and the boolean that processResult returns is
        // handed back to the caller.
        return ResultUtils.processResult(this, result);
    }

    private void approveMaster(String apply_id, String reply, String status) {
        ContactsRestUsage.get_approve_master(this, REQUEST_APPROVE_MASTER_TASK_ID,
                getIdentification(), apply_id, reply, status);
    }

    //后台处理收徒
    @Deprecated
    private void approvePartner(String applyId, int streamId, int isAdd, String streamCode) {
        ContactsRestUsage.get_approve_partner(this, REQUEST_APPROVE_PARTNER_TASK_ID,
                getIdentification(), applyId, streamId, isAdd, streamCode);
    }

    //收徒
    private void requestApprovePartner(PartnerV3 partnerV3){
        execuTask(new ApprovePartnerFriendTask(REQUEST_APPROVE_PARTNER_TASK_ID, partnerV3));
    }

    //返回的是拜你为师的列表
    final void requestPartnerList() {
        // Requests up to 100 entries for the current pageNum. The reply arrives in refreshUI under
        // REQUEST_PARTNER_LIST_TASK_ID.
        ContactsRestUsage.get_new_partner(this, REQUEST_PARTNER_LIST_TASK_ID,
                getIdentification(), pageNum, 100);
    }

    private void requestMasterGoods(String shopId) {
        // The reply comes back under id 1004, which refreshUI handles in the
        // INVITE_FRIEND_REQUEST_CODE branch.
        GoodsRestUsage.syncUpShelvesMasterGoodsFormContacts(REQUEST_SYNC_MASTER_GOODS_TASK_ID, getIdentification(), this, shopId);
    }

    final void back() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Only the key-down of Back is consumed, and it finishes the activity. Every other event
        // goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                back();
                handled = true;// 不再传递事件
            }
        }

        // Back is consumed here, so super never sees it, and the matching key-up is passed on.
        return handled ? true : super.dispatchKeyEvent(event);
    }

    private void showSendTipDialog() {
        D.show(this, "提示", "该萌主已经成功拜师，不能再拜你为师了", "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void clickPosition(int position) {
        // The position here is a data-list index with no header offset, unlike the index in
        // onItemClick.
        PartnerV3 partnerV3 = adapter.getDataList().get(position);
        if(partnerV3!=null) {
            //收徒  status = 0
            //重新收徒 拜帅  status = 9
            if ("0".equals(partnerV3.getStatus()) || "9".equals(partnerV3.getStatus())) {
                // Rows of type 1 with attrs take the master-accept path, using reply text and
                // status "2". Its reply is matched by apply id.
                if (partnerV3.getType() == 1 && partnerV3.getAttrs()!=null) {
                    showProgressDialog();
                    approveMaster(partnerV3.getAttrApplyId(), "同意", "2");
                } else if(partnerV3.getStatusInt() == 9){
                    //重新收徒   跳转到 填写邀请理由 界面
                    currentPosition = position;
                    FriendApplyActivity.startActivity(this, INVITE_FRIEND_REQUEST_CODE,
                            partnerV3.getShopId(), partnerV3.getNickName());
                } else {
                    //收徒
                    currentPosition = position;
                    showProgressDialog();
                    requestApprovePartner(partnerV3);
                }
            }
        }
    }

    /**
     * ListView positions count the header row, so the header count is subtracted first. A tap on
     * the header gives a negative index and is ignored, as is any index past the data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - listview.getRefreshableView().getHeaderViewsCount();
        if (position < 0 || position >= adapter.getDataList().size()) {
            return;
        }
        PartnerV3 item = adapter.getDataList().get(position);
        if (item != null) {
            PersonalInfoActivity.startActivity(this, item.getShopId(), null);
        }
    }
}
