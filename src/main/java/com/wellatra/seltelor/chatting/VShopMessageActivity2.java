package com.wellatra.seltelor.chatting;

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

public class VShopMessageActivity2 extends BaseActivity implements PushSDKManager.IPushCalback {
    private VShopMessageAdapter adapter;
    MessageHolder holder;
    PullToRefreshListView listView;
    private List<VShopMessageObject> list = new ArrayList<>();

    int page = 1;
    boolean isOver = false;

    private IJsonHttpResponseHandler no = new VShopMessage2CountResponseHandler(this);

    /**
     * Same setup as VShopMessageActivity, except that no cache colour hint, no refresh listener
     * and no initial network refresh are set here. Only the cached rows are shown.
     */
    void init() {
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        String messageAll = refreshMessageOperation.getAllCount();
        String messageCount = refreshMessageOperation.getTypeCount("126");
        // A count that is empty or not a number throws NumberFormatException here, before the
        // Util.isEmpty check runs. Example: 8 minus 3 shows 5.
        int messageNum = Integer.parseInt(messageAll) - Integer.parseInt(messageCount);
        if (messageNum != 0) {
            topLeft.setText(getResources().getString(R.string.xiaoxi) + "(" + messageNum + ")");
        }

        // The stored type count is sent as the page size of a one-off request that goes to the
        // count handler.
        if (!Util.isEmpty(messageCount)) {
            cleanCounts(messageCount);
        }
        topTitle.setText("示例商城官方");
        showTopLeftArrow();

        holder = MessageHolder.getHolder();
        adapter = new VShopMessageAdapter(this);

        adapter.setOnClickItem(onPushWellatraMsgOnCLicker);

        listView.setAdapter(adapter);
        // Mode BOTH is enabled, but no OnRefreshListener is attached in this class, so the pull
        // gestures do not call refresh or load_more from here.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.shifangjiazai));
        }

        updateAllData();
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
     * Resets to page 1 with a page size of 10. The response handler passes false to holder.save.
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
     * The page number goes up even if the request later fails.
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

    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new VShopMessage2RefreshListener(this);

    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler
            = new VShopMessage2RefreshResponseHandler(this, false);

    private IJsonHttpResponseHandler load_more_iJsonHttpResponseHandler
            = new VShopMessageActivity2LoadMoreHandler(this, false);

    /**
     * Rebuilds the local list from the holder's list. More than one row stacks from the bottom;
     * zero or one stacks from the top.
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

    private VShopMessageAdapter.OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker = new VShopMessageActivity2PushClickListener(this);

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

    /**
     * Runs only between onResume and onPause, while the callback is registered, and always reloads
     * page 1.
     */
    @Override
    public void receiveNewMessage(final int message_count) {
        refresh();
    }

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
        if (v.getId() == R.id.common_toplayout_left) {
            this.finish();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.message_chatting_vshop;
    }
}
