package com.wellatra.seltelor.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MDMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.MDMessageData;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.MessageRestUsageV2;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 商品消息列表
 * 
 */
public class GoodsMessageActivityV2 extends BaseActivity implements PushSDKManager.IPushCalback {

    /**
     * 接收数据
     */
    private MDMessageData mMDMessageData;

    /**
     * 消息类型
     */
    private String msgType;

    @Override
    protected int getLayoutResID() {
        return R.layout.message_chatting_vshop_v2;
    }

    /**
     * 启动{@link Activity}
     * 
     * @param context
     * @param msgType 消息类型
     */
    public static void startActivity(Context context, String msgType) {
        // The extra key "msgType" must match the one read in initView.
        Intent intent = new Intent(context, GoodsMessageActivityV2.class);
        intent.putExtra("msgType", msgType);
        context.startActivity(intent);
    }

    // *******************************************************UI*********************************************************
    private LinearLayout layout_title_right;

    private Button backBtn;
    private TextView titleTxtView;

    /**
     * 消息列表
     */
    public PullToRefreshListView listView;

    public void initView() {
        // msgType may be null if the activity is started without startActivity(). It is sent
        // unchanged as the message type.
        msgType = getIntent().getStringExtra("msgType");
        initTitle();
        initListView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        backBtn.setCompoundDrawablePadding(5);
        // Horizontal padding of 10dp on each side is converted to pixels for the current screen
        // density.
        backBtn.setPadding(Util.dpToPx(getResources(), 10), 0, Util.dpToPx(getResources(), 10), 0);
        RefreshMessageOperation op = new RefreshMessageOperation();
        // The back button shows the total unread count, as in "xiaoxi(3)". It shows the plain
        // label when the count is zero.
        int notreadnums = op.getSumUnReadCount();
        String name = "";
        if (notreadnums != 0) {
            name = "(" + notreadnums + ")";
            name = getResources().getString(R.string.xiaoxi) + name;
            backBtn.setText(name);
        } else {
            backBtn.setText(getResources().getString(R.string.xiaoxi));
        }
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(getString(R.string.str_store_msg));
        layout_title_right = (LinearLayout) findViewById(R.id.layout_title_right);
        layout_title_right.setVisibility(View.GONE);
    }

    /**
     * 初始化列表视图
     */
    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.vshop_message_listView);
        adapter = new MDMessageAdapter(this);
        // A cache colour hint of 0 stops the list from painting a solid colour behind rows while
        // scrolling.
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.shifangjiazai));
        }
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
        // Loads the first page as soon as the listeners are attached.
        refresh();
    }

    /**
     * 刷新操作监听
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            refresh();
        }

        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (isOver) {
                listView.onRefreshComplete();
                return;
            }
            load_more();
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position <= list.size()) {
                // RESULT_OK is set on any valid tap so the caller can refresh its counts. The
                // product opens only when it has an id and its productStatus is "1"; otherwise a
                // toast is shown.
                setResult(RESULT_OK);
                // Position includes the list header, so the item index is position - 1.
                MDMessageObj item = list.get(position - 1);
                if (!TextUtils.isEmpty(item.getProduct_id()) && "1".equals(item.getMsgTypeObj().productStatus)) {
                    OthersShowPage.showGoodsDetailsPage(GoodsMessageActivityV2.this, item.getProduct_id(), item.getProduct_name(), item.getPrice(), item.getImg_url());
                } else {
                    AppToast.toastDisable(GoodsMessageActivityV2.this);
                }
            }
        }
    };

    /**
     * 适配器
     */
    private MDMessageAdapter adapter;

    /**
     * 数据集合
     */
    List<MDMessageObj> list = new ArrayList<MDMessageObj>();

    /**
     * 请求数据类型
     */
    private final int REQ_ID_GET_MESSAGEDATA = 1001;

    /**
     * 请求更多数据类型
     */
    private final int REQ_ID_GET_MORE_MESSAGEDATA = 1002;

    /**
     * 小于这个数量 按照 正常排序
     */
    private final int MAX_LIST_SIZE_TO_TURN = 3;

    /**
     * 页码
     */
    int page = 1;

    // ****************************************************UI END************************************************************//

    /**
     * 是否结束
     */
    private boolean isOver = false;

    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        // A failure ends the pull too; a failed load-more takes back its page number.
        if (requestId == REQ_ID_GET_MESSAGEDATA) {
            if (msg.getIsSuccess()) {
                mMDMessageData = (MDMessageData) msg.getObj();
                List<MDMessageObj> datalist = mMDMessageData.getDatalist();
                isOver = false;
                page = 1;
                listView.onRefreshComplete();
                if (datalist != null && datalist.size() > 0) {
                    updateAllData(datalist);
                }
            } else {
                listView.onRefreshComplete();
            }
        } else if (requestId == REQ_ID_GET_MORE_MESSAGEDATA) {
            if (msg.getIsSuccess()) {
                mMDMessageData = (MDMessageData) msg.getObj();
                List<MDMessageObj> datalist = mMDMessageData.getDatalist();
                // 如果加载到的消息 小于 1 ,则设置为不可刷新
                if (datalist == null || datalist.size() < 1) {
                    isOver = true;
                }
                listView.onRefreshComplete();
                if (datalist != null && datalist.size() > 0) {
                    updateAllData(datalist);
                }
            } else {
                page--;
                listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        super.onProvideAssistData(data);
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        // Asks for page 1; page goes back to 1 only when it arrives (so updateAllData clears the list
        // before adding), and a failed refresh keeps the pages already shown.
        GetAllMessageObject obj = new GetAllMessageObject();
        obj.setShop_id(user.shop_id);
        obj.setPage_num("1");
        obj.setMessage_type(msgType);
        obj.setPage_size("10");
        MessageRestUsageV2.getAllMessage(REQ_ID_GET_MESSAGEDATA, getIdentification(), this, obj);
    }

    /**
     * 加载更多的数据
     */
    final void load_more() {
        // The page number advances before the request. updateAllData relies on page != 1 to
        // prepend rather than replace.
        page++;
        GetAllMessageObject obj = new GetAllMessageObject();
        obj.setShop_id(user.shop_id);
        obj.setPage_num(String.valueOf(page));
        obj.setMessage_type(msgType);
        obj.setPage_size("10");
        MessageRestUsageV2.getAllMessage(REQ_ID_GET_MORE_MESSAGEDATA, getIdentification(), this, obj);
    }

    /**
     * 更新所有的视图
     */
    private void updateAllData(List<MDMessageObj> splitList) {
        // Only a first-page result replaces the list. Later pages are added to it.
        if (page == 1) {
            list.clear();
        }
        if (splitList != null && splitList.size() > 0) {
            List<MDMessageObj> reverseList = new ArrayList<MDMessageObj>();
            // Builds a reversed copy and drops null entries, so the newest-first server order
            // becomes oldest at the top.
            for (int i = splitList.size() - 1; i >= 0; i--) {
                MDMessageObj obj = splitList.get(i);
                if (obj != null)
                    reverseList.add(obj);
            }
            // On page 1 with 3 or fewer items, splitList is added in server order and may include
            // nulls. For example, 5 items go in reversed. Older pages are always inserted reversed
            // at index 0, above the current rows.
            if (page == 1 && reverseList.size() <= MAX_LIST_SIZE_TO_TURN) {
                list.addAll(splitList);
            } else {
                list.addAll(0, reverseList);
            }
        }

        // More than 3 rows stack from the bottom, so the latest message stays in view.
        if (list.size() > MAX_LIST_SIZE_TO_TURN) {
            L.d("消息数目大于 " + MAX_LIST_SIZE_TO_TURN);
            listView.getRefreshableView().setStackFromBottom(true);
        } else {
            L.d("消息数目不大于 " + MAX_LIST_SIZE_TO_TURN);
            listView.getRefreshableView().setStackFromBottom(false);
        }
        // Dismisses any progress dialog before the adapter redraws.
        D.dismissProgress();
        adapter.setListAndNotifyDataSetChanged(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushHandlerManager.getInstance().registerCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushHandlerManager.getInstance().unRegisterCallBack(this);
    }

    @Override
    public void receiveNewMessage(int push_type) {
        refresh();
    }

    @Override
    public void initUI() {
        initView();
    }
}
