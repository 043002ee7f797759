/*
 * Shows shop messages fetched from the server as message type "4", ten per page, and always
 * rebuilds the visible list from the MessageHolder. initUI binds the views and calls init, which
 * puts a message count on the left header and sends the count-clearing request. init then wires
 * the adapter and pull listener, draws cached holder data and requests page one. The response
 * handlers parse replies into the holder and call updateAllData. While the activity is resumed it
 * is registered for push callbacks, and each push triggers a fresh first-page request.
 */
package com.wellatra.seltelor.chatting;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetNoticeAllObject;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.holders.MessageHolder;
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

public class VShopMessageActivity extends BaseActivity implements PushSDKManager.IPushCalback {
    private VShopMessageAdapter adapter;
    /**
     * Package-visible so that the response handlers can parse into it and save to it.
     */
    MessageHolder holder;
    PullToRefreshListView listView;
    /**
     * A copy of holder.list() that updateAllData rebuilds; this is the list handed to the adapter.
     */
    private List<VShopMessageObject> list = new ArrayList<>();

    /**
     * One-based page number. refresh resets it to 1, and load_more raises it before sending its
     * request.
     */
    int page = 1;
    /**
     * The load-more handler sets it when a page comes back empty, and the refresh handler clears
     * it. init reads it only once, to choose the pull labels.
     */
    boolean isOver = false;

    /**
     * Built when the fields are initialised, so it exists before initUI calls init and
     * cleanCounts.
     */
    private IJsonHttpResponseHandler no = new VShopCountResponseHandler(this);

    /**
     * Must run after initUI has looked up listView and the header views, because it writes to them
     * directly.
     */
    void init() {
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        String messageAll = refreshMessageOperation.getAllCount();
        String messageCount = refreshMessageOperation.getTypeCount("126");
        // Both counts are parsed as decimal integers; if either is empty or non-numeric the
        // difference is taken as zero. Example: all 12,
        // type "126" 5 gives a badge of 7.
        int messageNum = 0;
        try {
            messageNum = Integer.parseInt(messageAll) - Integer.parseInt(messageCount);
        } catch (NumberFormatException e) {
            L.d("消息数目无效");
        }
        // A difference of zero, including the parse-failure case, leaves the header text
        // unchanged.
        if (messageNum != 0) {
            topLeft.setText(getResources().getString(R.string.xiaoxi) + "(" + messageNum + ")");
        }

        // The count for type "126" is sent as the page size of a type "4" request for the current
        // page, and its reply goes to the handler in the no field. The request is skipped when
        // that count is empty.
        if (!Util.isEmpty(messageCount)) {
            cleanCounts(messageCount);
        }
        topTitle.setText("示例商城官方");
        showTopLeftArrow();

        holder = MessageHolder.getHolder();
        adapter = new VShopMessageAdapter(this);

        adapter.setOnClickItem(onPushWellatraMsgOnCLicker);

        listView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The labels are set only here. On a new activity isOver is still false, so the loading
        // labels are used, and later changes to isOver do not rerun this branch.
        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.shifangjiazai));
        }
        listView.setOnRefreshListener(onRefreshListener);

        // Draws whatever the holder already has before any reply arrives; refresh then asks for
        // page one.
        updateAllData();

        refresh();
    }

    private void cleanCounts(String n) {
        GetNoticeAllObject getNoticeAllObject = new GetNoticeAllObject();
        getNoticeAllObject.setShop_id(this.user.shop_id);
        getNoticeAllObject.setPage_num(String.valueOf(page));
        getNoticeAllObject.setMessage_type("4");
        getNoticeAllObject.setPage_size(n);
        MessageRestUsage.allNotice(this, getNoticeAllObject, this.no);
    }

    /**
     * Resets to page 1 and asks for ten type "4" messages. The reply handler stores them with
     * save(false, ...) and clears isOver.
     */
    final void refresh() {
        page = 1;
        GetNoticeAllObject getNoticeAllObject = new GetNoticeAllObject();
        getNoticeAllObject.setShop_id(this.user.shop_id);
        getNoticeAllObject.setPage_num(String.valueOf(page));
        getNoticeAllObject.setMessage_type("4");
        getNoticeAllObject.setPage_size("10");
        MessageRestUsage.allNotice(this, getNoticeAllObject, refresh_iJsonHttpResponseHandler);
    }

    /**
     * The page number is raised before the request, so from page 1 the request asks for page 2. It
     * stays raised whatever the reply. The handler stores the result with save(true, ...).
     */
    final void load_more() {
        page = page + 1;
        GetNoticeAllObject getNoticeAllObject = new GetNoticeAllObject();
        getNoticeAllObject.setShop_id(this.user.shop_id);
        getNoticeAllObject.setPage_num(String.valueOf(page));
        getNoticeAllObject.setMessage_type("4");
        getNoticeAllObject.setPage_size("10");
        MessageRestUsage.allNotice(this, getNoticeAllObject, load_more_iJsonHttpResponseHandler);
    }

    /**
     * The listener and both handlers are created once as fields and reused for every request.
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new VShopMessageRefreshListener(this);

    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler
            = new VShopMessageRefreshResponseHandler(this, false);

    private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler
            = new VShopMessageLoadMoreResponseHandler(this, false);

    /**
     * Rebuilds the shown list from holder.list() instead of appending to it, so it must run after
     * a holder.save call for that save to show. With more than one item the list view stacks from
     * the bottom; with 0 or 1 item it stacks from the top. For example, 2 items stack from the
     * bottom.
     */
    final void updateAllData() {
        List<VShopMessageObject> temps = this.holder.list();
        if (this.list.size() > 0) this.list.clear();
        this.list.addAll(temps);

        if (this.list.size() > 1) {
            L.d("消息数目大于 1");
            listView.getRefreshableView().setStackFromBottom(true);
        } else {
            L.d("消息数目不大于 1");
            listView.getRefreshableView().setStackFromBottom(false);
        }
        adapter.setListAndNotifyDataSetChanged(this.list);
    }

    private VShopMessageAdapter.OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker = new VShopMessageItemClickListener(this);

    @Override
    public void initUI() {
        listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        topLeft = (TextView) this.findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) this.findViewById(R.id.common_toplayout_title);
        topRight = (TextView) this.findViewById(R.id.common_toplayout_right);
        topLeft.setOnClickListener(this);
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the left header closes the screen; every other click goes only to the base class.
        if (v.getId() == R.id.common_toplayout_left) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered here and removed in onPause, so pushes reach this screen only
        // between onResume and onPause.
        PushHandlerManager.getInstance().registerCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushHandlerManager.getInstance().unRegisterCallBack(this);
    }

    /**
     * message_count is ignored; any push reloads page one.
     */
    @Override
    public void receiveNewMessage(final int message_count) {
        refresh();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.message_chatting_vshop;
    }
}
