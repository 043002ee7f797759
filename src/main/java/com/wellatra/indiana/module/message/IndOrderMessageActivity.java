/*
 * Shows the shop's order messages (message type "1") in a pull-to-refresh list, fetched ten at a
 * time through MessageRestUsage.allMessage. onPullUpToRefresh loads page 1, and init calls it for
 * the first load. onPullDownToRefresh asks for the next page. Both share requestHandler, which
 * sets the list mode and labels from the reply size and passes the items to updateAllData. page,
 * isLoadMore and list are shared between the callbacks, the handler and updateAllData. new_order
 * reloads from page 1.
 */
package com.wellatra.indiana.module.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.adapter.OrderMessageAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.operation.RefreshMessageOperation;
import com.wellatra.indiana.entities.GetAllMessageObject;
import com.wellatra.indiana.entities.OrderMessageObject;
import com.wellatra.indiana.httpclient.IJsonHttpResponseHandler;
import com.wellatra.indiana.httpclient.MessageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.OrderMessageHolder;
import com.wellatra.indiana.ordermanager.IndianaBuyerOrderInfoDetailActivity;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.JsonTaker;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IndOrderMessageActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2 {
    OrderMessageHolder holder;
    PullToRefreshListView listView;
    private TextView topLeft;
    private TextView topRight;
    private TextView topTitle;
    /**
     * Messages gathered across pages in server order. This same instance is handed to the adapter
     * and read by the click listener. It is cleared only when page 1 arrives.
     */
    List<OrderMessageObject> list = new ArrayList<>();
    private OrderMessageAdapter adapter;
    /**
     * True while the pending request is for a following page. The handler reads it to decide
     * whether to undo the page increment on failure.
     */
    boolean isLoadMore;
    /**
     * Page number of the most recent request; 1 is the first page.
     */
    int page = 1;
    /**
     * Set true once a reply brings fewer than ten items. It starts false, so on the first call
     * from onCreate the load-more labels in the else branch are used.
     */
    boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chatting_vshop_indiana);
        init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IndOrderMessageActivity.class));
    }

    void init() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        listView = (PullToRefreshListView) findViewById(R.id.vshop_message_listView);
        topLeft.setOnClickListener(this);
        // The back button shows the count of all messages minus those of type "2". For example, 12
        // in all and 5 of type "2" gives the xiaoxi text followed by "(7)". If the difference is
        // 0, the button keeps its layout text. Integer.parseInt throws if either count string is
        // not a number.
        RefreshMessageOperation rom = new RefreshMessageOperation();
        String countAll = rom.getAllCount();
        String count = rom.getTypeCount("2");
        int remCount = Integer.parseInt(countAll) - Integer.parseInt(count);
        if (remCount != 0) {
            topLeft.setText(getResources().getString(R.string.xiaoxi) + "(" + remCount + ")");
        }
        topTitle.setText(getString(R.string.xiaoxi));
        Drawable left = ContextCompat.getDrawable(this, R.drawable.btn_black_back);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        topLeft.setCompoundDrawablePadding(5);
        holder = OrderMessageHolder.getHolder();
        adapter = new OrderMessageAdapter(this);
        // A cache color hint of 0 is transparent.
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setAdapter(adapter);
        // Both pull directions start enabled. The handler narrows this once a short page shows
        // there is nothing more to load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(
                    getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(
                    getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(
                    getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(
                    getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(
                    getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(
                    getResources().getString(R.string.shifangjiazai));
        }
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(onItemClickListener);
        View mEmptyView = inflater.inflate(R.layout.customer_empty_view_indiana, null, false);
        ImageView empty_iv = (ImageView) mEmptyView.findViewById(R.id.iv_res);
        TextView empty_tv = (TextView) mEmptyView.findViewById(R.id.tv_res);
        empty_iv.setBackgroundResource(R.drawable.icon_no_message);
        empty_tv.setText("暂无消息哦~");
        listView.setEmptyView(mEmptyView);
        // Loads page 1 as the initial content. The argument is not read by the method.
        onPullUpToRefresh(listView);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Row positions count the list's header and the adapter shows the list in reverse, so
            // the item for position is list.get(list.size() - position).
            if (list.size() >= position) {
                OrderMessageObject message = list.get(list.size() - position);
                IndianaBuyerOrderInfoDetailActivity.startActivity(IndOrderMessageActivity.this, message.getOrder_no(), message.getSell_shop_id());
                // The message is marked read through holder after the detail screen is started,
                // using the message id.
                holder.markReadOneMessage(message.getId());
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // page is incremented before the request. The handler takes it back when the request fails
        // or the reply is an error, so the next pull down asks for the same page again.
        page += 1;
        isLoadMore = true;
        GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
        getAllMessageObject.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        // The page number is sent as a string. The page size "10" matches the threshold of 10 that
        // onSuccess uses to decide whether more pages remain.
        getAllMessageObject.setPage_num(new StringBuilder().append(page)
                .toString());
        getAllMessageObject.setMessage_type("1");
        getAllMessageObject.setPage_size("10");
        MessageRestUsage.allMessage(this, getAllMessageObject, requestHandler);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Reset to the first page. With isLoadMore false, a failed reply leaves page at 1 instead
        // of decrementing it.
        page = 1;
        isLoadMore = false;
        GetAllMessageObject getAllMessageObject = new GetAllMessageObject();
        getAllMessageObject.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        getAllMessageObject.setPage_num(new StringBuilder().append(page)
                .toString());
        getAllMessageObject.setMessage_type("1");
        getAllMessageObject.setPage_size("10");
        MessageRestUsage.allMessage(this, getAllMessageObject, requestHandler);
    }

    private IJsonHttpResponseHandler requestHandler = new IJsonHttpResponseHandler(this, false) {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            if (jsonObject != null) {
                if (jsonObject.has("error_code")
                        && jsonObject.optInt("error_code") == 0) {
                    if (jsonObject.has("result")) {
                        List<OrderMessageObject> listArr = JsonTaker.listFromJson(
                                jsonObject.optJSONArray("result").toString(), OrderMessageObject.class);
                        // A reply shorter than the page size is treated as the last page. For
                        // example, 7 items set isOver true, restrict pulling to PULL_FROM_START
                        // and put the meiyougengduojilu text on all three labels. A full reply of
                        // 10 restores BOTH and the load-more labels.
                        if (listArr.size() < 10) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            isOver = true;
                            listView.getLoadingLayoutProxy().setPullLabel(
                                    getResources().getString(R.string.meiyougengduojilu));
                            listView.getLoadingLayoutProxy().setRefreshingLabel(
                                    getResources().getString(R.string.meiyougengduojilu));
                            listView.getLoadingLayoutProxy().setReleaseLabel(
                                    getResources().getString(R.string.meiyougengduojilu));
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                            isOver = false;
                            listView.getLoadingLayoutProxy().setPullLabel(
                                    getResources().getString(R.string.jiazaixia10tiao));
                            listView.getLoadingLayoutProxy().setRefreshingLabel(
                                    getResources().getString(R.string.jiazaizhong));
                            listView.getLoadingLayoutProxy().setReleaseLabel(
                                    getResources().getString(R.string.shifangjiazai));
                        }

                        // updateAllData only runs on a successful response that has a result
                        // array. onRefreshComplete below runs for every reply, and
                        // onRespAllFailed stops the pull indicator when the request fails.
                        updateAllData(listArr);
                    }
                } else if (isLoadMore) {
                    page -= 1;
                }
            }
            // Runs even when jsonObject is null, so the pull indicator always stops after
            // onSuccess.
            listView.onRefreshComplete();
        }

        @Override
        public void onRespAllFailed(int statusCode, JSONObject response) {
            super.onRespAllFailed(statusCode, response);
            // A reply that onSuccess has handled may land here too, after the pull indicator has
            // stopped. Only a request that got no such reply still finds it refreshing.
            if (listView.isRefreshing()) {
                if (isLoadMore) {
                    page -= 1;
                }
                listView.onRefreshComplete();
            }
        }

    };

    /**
     * On page 1 the list is replaced; on later pages the new items are appended. For example, ten
     * items on page 1 and then four on page 2 give 14. The adapter receives the same list object
     * each time.
     */
    final void updateAllData(List<OrderMessageObject> listArr) {
        if (page == 1) {
            list.clear();
        }
        list.addAll(listArr);
        // With more than one message, the list view stacks its rows from the bottom. With zero or
        // one message, it stacks from the top.
        if (this.list.size() > 1) {
            L.d("消息数目大于 1");
            listView.getRefreshableView().setStackFromBottom(true);
        } else {
            L.d("消息数目不大于 1");
            listView.getRefreshableView().setStackFromBottom(false);
        }
        D.dismissProgress();
        adapter.setListAndNotifyDataSetChanged(list);
    }

    /**
     * When new_order is called, the list reloads from page 1 with the same request as a pull up.
     */
    @Override
    public void new_order() {
        super.new_order();
        L.d("new_order -> new_order");
        onPullUpToRefresh(listView);
    }
}
