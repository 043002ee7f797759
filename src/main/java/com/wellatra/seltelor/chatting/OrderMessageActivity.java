package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.OrderMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.holders.OrderMessageHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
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
 * Order message list, type "1". Rows come from OrderMessageHolder, and taps open the order page
 * for the row's orderId.
 */
public class OrderMessageActivity extends BaseActivity implements PushSDKManager.IPushCalback {

    @Override
    public void initUI() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topLeft.setOnClickListener(this);
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.common_toplayout_left:
            finish();
            break;
        }
    }

    private OrderMessageAdapter adapter;
    OrderMessageHolder holder;
    PullToRefreshListView listView;

    List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();

    int page = 1;

    boolean isOver = false;

    /**
     * Requests page 1 with the page size set to the stored unread order count, so one request
     * covers every unread order message. The result is ignored.
     */
    private void cleanCounts(String counts) {
        page = 1;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("1");
        req.setPage_size(counts);
        MessageRestUsage.allMessage(this, req, no);
    }

    private IJsonHttpResponseHandler no = new IJsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Object obj) {

        }
    };

    /**
     * Sets up the title and the list, then requests the first page.
     */
    void init() {
        RefreshMessageOperation op = new RefreshMessageOperation();
        String all = op.getAllCount();
        String goodsnums = op.getTypeCount("1");

        // Both counts must be numeric strings. For example, all "9" and order "4" give "消息(5)"; a
        // difference of 0 gives plain "消息".
        int nums = Integer.parseInt(all) - Integer.parseInt(goodsnums);

        String str_nums = "";
        if (nums == 0) {
            str_nums = "消息";
        } else {
            str_nums = "(" + nums + ")";
            str_nums = "消息" + str_nums;
        }
        topLeft.setText(str_nums);

        // The call is skipped when the stored order count string is empty.
        if (!Util.isEmpty(goodsnums)) {
            cleanCounts(goodsnums);
        }

        topTitle.setText(getString(R.string.dingdanxiaoxi));
        showTopLeftArrow();
        holder = OrderMessageHolder.getHolder();
        adapter = new OrderMessageAdapter(this);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // isOver is false at setup, so the "load next 10" labels are the ones applied.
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
        refresh();
    }

    /**
     * Always page 1 with a size of 10, so updateAllData clears the old rows.
     */
    final void refresh() {
        page = 1;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("1");
        req.setPage_size("10");
        MessageRestUsage.allMessage(this, req, refresh_iJsonHttpResponseHandler);
    }

    /**
     * The page number advances before sending, and updateAllData then appends rather than clears.
     */
    final void load_more() {
        page++;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("1");
        req.setPage_size("10");
        MessageRestUsage.allMessage(this, req, load_more_iJsonHttpResponseHandler);
    }

    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            refresh();
        }

        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // After a page with fewer than 10 records, pulling up sends no request.
            if (isOver) {
                listView.onRefreshComplete();
                return;
            }
            load_more();
        }
    };

    /**
     * Page 1 replaces the list. Later pages append whatever the holder returns.
     */
    final void updateAllData(List<OrderMessageObject> newobjectlist) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(newobjectlist);
        // Two or more rows stack from the bottom. A single row stays at the top.
        if (list.size() > 1) {
            L.d("消息数目大于 1");
            listView.getRefreshableView().setStackFromBottom(true);
        } else {
            L.d("消息数目不大于 1");
            listView.getRefreshableView().setStackFromBottom(false);
        }
        D.dismissProgress();
        adapter.setListAndNotifyDataSetChanged(list);
    }

    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Object object) {
            GetAllMessageObject response = (GetAllMessageObject) object;
            // Clears the end flag, so loading more works again after a refresh.
            isOver = false;
            listView.onRefreshComplete();
            if (response.getRecords() > 0) {
                updateAllData(holder.list());
            }
        }
    };

    private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Object object) {
            GetAllMessageObject response = (GetAllMessageObject) object;
            // Fewer than 10 records means the last page was reached.
            if (response.getRecords() < 10) {
                isOver = true;
            }
            listView.onRefreshComplete();
            if (response.getRecords() > 0) {
                updateAllData(holder.list());
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The header takes position 0, so the row index is position - 1.
            if (position <= list.size()) {
                OrderMessageObject obj = list.get(position - 1);
                OthersShowPage.showGoodsOrderPageNew(OrderMessageActivity.this, obj.orderId);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Push callbacks are active only between onResume and onPause. Each push re-runs
        // refresh().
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
    public int getLayoutResID() {
        return R.layout.message_chatting_vshop;
    }
}
