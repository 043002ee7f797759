package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.holders.GoodsMessageHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods message list, type "2". Items come from GoodsMessageHolder rather than from the response
 * object. Push callbacks re-run the first-page query while the screen is resumed.
 */
public class GoodsMessageActivity2 extends BaseActivity implements PushSDKManager.IPushCalback {

    @Override
    public void initUI() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topLeft.setOnClickListener(this);
        // init() reads topLeft and listView, so the lookups above must run first.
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

    private GoodsMessageAdapter adapter;
    GoodsMessageHolder holder;
    PullToRefreshListView listView;

    List<GoodsMessageObject> list = new ArrayList<GoodsMessageObject>();

    int page = 1;

    boolean isOver = false;

    /**
     * Requests page 1 with the page size set to the stored unread count for type "2", so one
     * request covers every unread goods message. The response goes to a handler that does nothing.
     */
    private void cleanCounts(String counts) {
        page = 1;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("2");
        req.setPage_size(counts);
        MessageRestUsage.allMessage(this, req, no);
    }

    private IJsonHttpResponseHandler no = new IJsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Object obj) {

        }
    };

    /**
     * Sets up the title bar and the list, then shows whatever GoodsMessageHolder already holds.
     */
    void init() {
        RefreshMessageOperation op = new RefreshMessageOperation();
        String all = op.getAllCount();
        String goodsnums = op.getTypeCount("2");

        // The total is parsed as an int and an empty goods count is taken as 0. For example, all "12"
        // and goods "5" give 7 unread messages of other types.
        int nums = Integer.parseInt(all) - (Util.isEmpty(goodsnums) ? 0 : Integer.parseInt(goodsnums));
        String str_nums = "";
        // When the count is zero the left title keeps its layout text. Otherwise it reads as the
        // "xiaoxi" string followed by "(7)".
        if (nums != 0) {
            str_nums = "(" + nums + ")";
            str_nums = getResources().getString(R.string.xiaoxi) + str_nums;
            topLeft.setText(str_nums);
        }

        // cleanCounts only runs when the stored goods count string is non-empty.
        if (!Util.isEmpty(goodsnums)) {
            cleanCounts(goodsnums);
        }

        topTitle.setText(getString(R.string.shangpingxiaoxi));
        showTopLeftArrow();
        holder = GoodsMessageHolder.getHolder();
        adapter = new GoodsMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // isOver is still false on first setup, so the "load next 10" labels are the ones shown
        // here.
        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.shifangjiazai));
        }

        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnRefreshListener(onRefreshListener);

        // Fills the list from the holder's current contents before any response arrives.
        updateAllData();
    }

    /**
     * Always restarts at page 1 with a page size of 10 for message type "2".
     */
    final void refresh() {
        page = 1;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("2");
        req.setPage_size("10");
        MessageRestUsage.allMessage(this, req, refresh_iJsonHttpResponseHandler);
    }

    /**
     * The page number advances before the request is sent, so page N+1 is asked for with the same
     * size of 10.
     */
    final void load_more() {
        page++;
        GetAllMessageObject req = new GetAllMessageObject();
        req.setShop_id(user.shop_id);
        req.setPage_num(String.valueOf(page));
        req.setMessage_type("2");
        req.setPage_size("10");
        MessageRestUsage.allMessage(this, req, load_more_iJsonHttpResponseHandler);
    }

    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            refresh();
        }

        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Once a short page has set isOver, pulling up sends no request.
            if (isOver) {
                listView.onRefreshComplete();
                return;
            }
            load_more();
        }
    };

    /**
     * Replaces the whole list with the holder's contents, so page boundaries play no part here.
     */
    final void updateAllData() {
        List<GoodsMessageObject> new_list = holder.list();

        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(new_list);
        // With two or more rows the list stacks from the bottom. A single row stays at the top.
        if (list.size() > 1) {
            L.d("消息数目大于 1");
            listView.getRefreshableView().setStackFromBottom(true);
        } else {
            L.d("消息数目不大于 1");
            listView.getRefreshableView().setStackFromBottom(false);
        }
        adapter.setListAndNotifyDataSetChanged(list);
    }

    /**
     * A successful refresh clears isOver, so loading more works again. The list only reloads when
     * the server reports at least one record.
     */
    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Object object) {
            GetAllMessageObject response = (GetAllMessageObject) object;
            isOver = false;
            listView.onRefreshComplete();
            if (response.getRecords() > 0) {
                updateAllData();
            }
        }

        // A business failure or a failed request ends the pull too.
        @Override
        public void onJsonFailure(String response) {
            listView.onRefreshComplete();
        }
    };

    private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Object object) {
            GetAllMessageObject response = (GetAllMessageObject) object;
            // Fewer than 10 records means this was the last page, and further pull-ups are
            // ignored.
            if (response.getRecords() < 10) {
                isOver = true;
            }
            listView.onRefreshComplete();
            if (response.getRecords() > 0) {
                updateAllData();
            }
        }

        // A business failure or a failed request ends the pull too.
        @Override
        public void onJsonFailure(String response) {
            listView.onRefreshComplete();
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position counts the list header as row 0, so item i is at position i+1. The list is
            // read at position - 1.
            if (position <= list.size()) {
                GoodsMessageObject obj = list.get(position - 1);
                OthersShowPage.showGoodsDetailsPage(GoodsMessageActivity2.this, obj.product_id, obj.getMessage_content(), obj.getCreateTime());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Push callbacks are registered only while this screen is in the foreground, and
        // unregistered in onPause.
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
