/*
 * Shows a pull-to-refresh list of notices for one message type, which arrives in the msgType
 * extra. Each refresh resets to page 1. If the network was up at creation it asks the server for
 * that page; otherwise it reads the local table through the helper thread. Server replies arrive
 * in refreshUI and pass through updateList, which orders them, saves them locally and redraws.
 * Local results arrive through handler, which swaps in the list directly, and tapping an item that
 * has data opens the chat screen for it.
 */
package com.wellatra.seltelor.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.NewMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.NewMessageContentOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetNoticeAllObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.NewMessageObject;
import com.wellatra.seltelor.entities.Model.NewMessageContent;
import com.wellatra.seltelor.entities.Model.WrapperMessageContent;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.utils.ListUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表
 *
 */
public class NewMessageActivity extends BaseActivity {

    /**
     * Request code sent with the notice call and matched in refreshUI to pick out its reply.
     */
    private final int REQ_ID_ALL_NOTICE = 1000;

    /**
     * 消息类型
     */
    private String EXTRA_MSG_TYPE = "msgType";

    String msgType = null;

    /**
     * 记录网络状态
     */
    boolean isNetWorking = true;

    /**
     * Page number shared with the loader thread; every refresh sets it back to 1.
     */
    int page = 1;

    private final int MAX_LIMITED = 10;

    /**
     * Set when a load returns no items; it is only read when initListView sets the labels, which
     * happens before any load.
     */
    private boolean isOver = false;

    private NewMessageActivity$NewMessageContentThread msgThread = null;

    NewMessageContentOperation operation = null;

    private PullToRefreshListView listView = null;

    private List<NewMessageContent> list = new ArrayList<NewMessageContent>();

    private NewMessageAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_content_list);
        msgType = getIntent().getStringExtra(EXTRA_MSG_TYPE);
        if (Util.isEmpty(msgType)) {
            // finish only schedules the close, so the rest of onCreate still runs.
            finish();
        }

        // Network state is sampled once here, and later refreshes keep using this value to choose
        // between server and local data.
        isNetWorking = NetworkUtil.isNetWorking(this);
        operation = new NewMessageContentOperation();
        initView();
    }

    private void initView() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.top_left);
        topTitle = (TextView) findViewById(R.id.top_center);
        topRight = (TextView) findViewById(R.id.top_right);
        topLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTopLeftArrow();
        String count2 = new RefreshMessageOperation().getAllCount();
        String count1 = null;
        // count1 is null here, so the count is the stored total parsed as an integer; a
        // non-numeric total makes parseInt throw NumberFormatException.
        int count = Integer.parseInt(count2) - (null == count1 ? 0 : Integer.parseInt(count1));
        // The count suffix is added to the back label only when it is nonzero.
        if (count != 0) {
            topLeft.setText(getResources().getString(R.string.left_message) + "(" + count + ")");
        }
    }

    private void initListView() {
        adapter = new NewMessageAdapter(this);
        adapter.setOnClickItem(new NewMessageAdapter.OnClickItem() {

            @Override
            public void onClickItem(NewMessageObject item) {
                // Items whose data list is empty do not open the chat screen.
                if (ListUtil.isEmpty(item.getDataList())) {
                    return;
                }
                Intent intent = new Intent(NewMessageActivity.this, ChattingActivity.class);
                intent.putExtra(ChattingActivity.EXTRA_NEW_MESSAGE_CONTENT, item);
                intent.putExtra(ChattingActivity.EXTRA_MSG_TYPE, msgType);
                startActivity(intent);
            }
        });
        listView = (PullToRefreshListView) findViewById(R.id.lv_new_message);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setAdapter(adapter);
        // Both pull directions are enabled, and each one calls bottomRefresh, so either gesture
        // reloads from page 1.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.refreshover));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshover));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.refreshover));

        } else {
            listView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.refreshup));
            listView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refreshing));
            listView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.refreshdown));
        }
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bottomRefresh();
            }
        });
        // 刷新下
        bottomRefresh();
    }

    /**
     * 从第一页重新加载数据
     */
    void bottomRefresh() {
        // Clearing first means server results from updateList are inserted into an empty list.
        page = 1;
        list.clear();
        if (isNetWorking) {
            requestData();
        } else {
            getNewMessageContent();
        }

    }

    /**
     * 联网请求数据
     */
    void requestData() {
        GetNoticeAllObject object = new GetNoticeAllObject();
        object.setShop_id(user.shop_id);
        object.setPage_num(String.valueOf(page));
        object.setMessage_type(msgType);
        object.setPage_size("" + MAX_LIMITED);
        // The reply comes back asynchronously through refreshUI under REQ_ID_ALL_NOTICE.
        MessageRestUsage.allNotice(REQ_ID_ALL_NOTICE, getIdentification(), this, object);
    }

    /**
     * 读取本地数据
     */
    void getNewMessageContent() {
        // The first call starts the helper thread; later calls invoke its run method directly, so
        // the query runs on the calling thread and still posts to handler.
        if (null == msgThread) {
            msgThread = new NewMessageActivity$NewMessageContentThread(NewMessageActivity.this);
            msgThread.start();
        } else {
            msgThread.run();
        }
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        if (reqId == REQ_ID_ALL_NOTICE) {
            // Failed replies skip updateList but still reach the base class.
            if (msg.getIsSuccess()) {
                WrapperMessageContent content = (WrapperMessageContent) msg.getObj();
                updateList(content.getDatalist());
            }
        }
        super.refreshUI(reqId, msg);
    }

    /**
     * 更新列表
     */
    void updateList(ArrayList<NewMessageContent> datalist) {
        // Example: a reply of [A, null, C] becomes [C, A] and is placed at the front of list, so
        // the order is reversed and nulls are dropped.
        if (null != datalist && datalist.size() > 0) {
            ArrayList<NewMessageContent> _dataList = new ArrayList<NewMessageContent>();
            for (int i = datalist.size() - 1; i >= 0; i--) {
                NewMessageContent c = datalist.get(i);
                if (null == c) {
                    continue;
                }
                _dataList.add(c);
            }
            if (_dataList.size() > 0) {
                list.addAll(0, _dataList);
            }
            isOver = false;
        } else {
            // A null or empty reply only sets isOver and leaves list as it was.
            isOver = true;
        }
        // With more than one item, the local table is cleared and rewritten from list, so the
        // stored copy matches the last online result.
        if (list.size() > 1 && isNetWorking) {
            operation.clearTable();
            operation.replaceSubscriptionMsgList(list);
        }
        // 多于一条时从底部排列
        if (list.size() <= 1) {
            // One item or none is stacked from the top; more than one is stacked from the bottom.
            listView.getRefreshableView().setStackFromBottom(false);
        } else if (list.size() > 1) {
            listView.getRefreshableView().setStackFromBottom(true);
        }
        adapter.setListAndNotifyDataSetChanged(list);
        listView.onRefreshComplete();
        // On page 1 the view scrolls to the last row.
        if (page == 1)
            listView.getRefreshableView().setSelection(adapter.getCount());
    }

    /**
     * Receives the loader thread's result on the main thread; what 0 carries the page list.
     */
    Handler handler = new android.os.Handler() {
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
            case 0:
                // The thread's list replaces list rather than being merged into it, so the adapter
                // shows only that page.
                list = (ArrayList<NewMessageContent>) msg.obj;
                if (null != list && list.size() > 0) {

                } else {
                    // A null or empty result marks the list as finished.
                    isOver = true;
                }
                adapter.setListAndNotifyDataSetChanged(list);
                // 从底部排列
                listView.getRefreshableView().setStackFromBottom(true);
                listView.onRefreshComplete();
                if (page == 1)
                    listView.getRefreshableView().setSelection(adapter.getCount());
                break;
            default:
                break;
            }
        }
    };
}
