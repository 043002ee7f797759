/*
 * Pages through messages the MessageHolder already holds, with no network request, and shows one
 * page at a time. initUI binds the views, then init wires the adapter and pull listener and calls
 * refresh. refresh and load_more each end the pull animation and set the page. Each then replaces
 * the list contents with holder.listPage(page) and passes the list to the adapter.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.holders.MessageHolder;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class VShopMessageLocalActivity1 extends BaseActivity {
    private VShopMessageAdapter adapter;
    private MessageHolder holder;
    PullToRefreshListView listView;
    /**
     * Holds only the current page, because refresh and load_more both clear it before adding.
     */
    private List<VShopMessageObject> list = new ArrayList<>();

    /**
     * One-based; refresh sets it to 1 and load_more raises it by one, so a pull from page 1 reads
     * page 2.
     */
    int page = 1;
    /**
     * load_more sets it when a page is empty and refresh clears it; init reads it only once, to
     * choose the pull labels.
     */
    private boolean isOver = false;

    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new VShopMessageLocalActivity1RefreshListener(this);

    /**
     * Must run after initUI has looked up listView and topTitle.
     */
    void init() {
        topTitle.setText(getString(R.string.yunjieweidian));
        showTopLeftArrow();
        holder = MessageHolder.getHolder();
        adapter = new VShopMessageAdapter(this);

        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(onRefreshListener);

        if (isOver) {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.meiyougengduojilu));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.meiyougengduojilu));
        } else {
            listView.getLoadingLayoutProxy().setPullLabel(this.getResources().getString(R.string.jiazaixia10tiao));
            listView.getLoadingLayoutProxy().setRefreshingLabel(this.getResources().getString(R.string.jiazaizhong));
            listView.getLoadingLayoutProxy().setReleaseLabel(this.getResources().getString(R.string.shifangjiazai));
        }

        refresh();
    }

    final void refresh() {
        // The pull indicator is closed first, because the page is read straight from the holder
        // with no reply to wait for.
        listView.onRefreshComplete();
        page = 1;
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(holder.listPage(page));
        isOver = false;
        adapter.setListAndNotifyDataSetChanged(list);
    }

    final void load_more() {
        listView.onRefreshComplete();
        // The page number rises even when the page turns out empty, and the list is cleared before
        // adding. An empty page therefore leaves the view empty instead of keeping the previous
        // page.
        page = page + 1;
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(holder.listPage(page));
        if (list.size() < 1) {
            isOver = true;
        }
        adapter.setListAndNotifyDataSetChanged(list);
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
