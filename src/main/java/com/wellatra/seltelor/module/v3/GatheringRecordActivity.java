/*
 * Lists offline collection records page by page in a pull-to-refresh list grouped by bill status.
 * GatheringRefreshListener resets or advances pageNum and lastDay and calls requestBill. The
 * response comes back in refreshUI under request code 34952, which clears the list on page one,
 * strips summary rows and duplicates, appends the rest and stores the paging cursor. Summary rows
 * supply the status stamped on the bills that follow them and the per-group text kept in mHashMap,
 * which the item decoration is given. A push of type 1 while the screen is resumed triggers a
 * reload two seconds later.
 */
package com.wellatra.seltelor.module.v3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.entities.GatheringRecordInfo;
import com.wellatra.seltelor.entities.GatheringRequest;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.fortune.ExportBillActivity;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.module.v3.adapter.GatheringAdapter;
import com.wellatra.seltelor.module.v3.adapter.ItemDecoration;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.PushSDKManager;

import java.util.HashMap;
import java.util.List;

public class GatheringRecordActivity extends BaseActivity implements PushSDKManager.IPushCalback {
    private RecyclerView rv_gathering;
    private TwinklingRefreshLayout refreshLayout;
    private TextView common_toplayout_title;
    private TextView common_toplayout_left;
    private TextView tv_empty;
    private TextView common_toplayout_right;
    /**
     * Package-visible so GatheringGroupCallback can read its bill list.
     */
    GatheringAdapter mGatheringAdapter;
    private GatheringRecordInfo mGatheringRecordInfo;
    /**
     * Maps a group status to its summary text; removeDuplicationData fills it from summary rows,
     * and initUI hands it to the item decoration.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    private int current;
    private String totalSize;
    /**
     * Paging cursor from the last response, sent with the next request; a refresh sets it to an
     * empty string.
     */
    String lastDay;
    private ButtomLoadingView mButtomLoadingView;
    /**
     * Status of the latest summary row seen, stamped on every ordinary bill after it; a refresh
     * does not reset it, so it carries over between loads.
     */
    String status = null;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, GatheringRecordActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_gathering_record_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        rv_gathering = (RecyclerView) findViewById(R.id.rv_gathering);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        common_toplayout_right = (TextView) findViewById(R.id.common_toplayout_right);
        // As an ARGB int, -1 is opaque white.
        findViewById(R.id.topReLay).setBackgroundColor(-1);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        common_toplayout_left.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_right.setOnClickListener(this);
        common_toplayout_right.setVisibility(View.VISIBLE);
        common_toplayout_title.setText(getString(R.string.offline_recode));
        // Users with role 2 keep the view's layout text, but the view is still shown and still
        // wired to the click handler.
        if (user.role != 2) {
            common_toplayout_right.setText("导出对账单");
        }
        common_toplayout_right.setTextColor(Color.parseColor("#666666"));
        Drawable drawable = getResources().getDrawable(R.drawable.btn_black_back);
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mGatheringAdapter = new GatheringAdapter(this);
        rv_gathering.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_gathering.setAdapter(mGatheringAdapter);
        // The decoration groups rows by the status strings GatheringGroupCallback returns and is
        // given mHashMap for the per-group text.
        rv_gathering.addItemDecoration(new ItemDecoration(this, mGatheringAdapter.getBills(), new GatheringGroupCallback(this)).setmHashMap(mHashMap));
        refreshLayout.setOnRefreshListener(new GatheringRefreshListener(this));
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(header);
        mButtomLoadingView = new ButtomLoadingView(this);

        refreshLayout.setBottomView(mButtomLoadingView);
        // Starts the first load through the refresh layout's own onRefresh rather than waiting for
        // a pull.
        refreshLayout.onRefresh(refreshLayout);
    }

    /**
     * Sends the page request with the current pageNum and lastDay, so callers set both first; the
     * result returns through refreshUI with request code 34952.
     */
    final void requestBill() {
        GatheringRequest gatheringRequest = new GatheringRequest(pageNum, lastDay);
        OrderRestUsage.getGatheringList(34952, getIdentification(), this, gatheringRequest);
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        dismissProgressDialog();
        switch (what) {
            case 34952:
                // Closes whichever indicator started the request: page one comes from a refresh,
                // later pages from load-more.
                if (pageNum == 1) refreshLayout.finishRefreshing();
                else refreshLayout.finishLoadmore();
                if (msg.getIsSuccess()) {
                    // Old rows are cleared only when the first page succeeds, so a failed refresh
                    // keeps what was shown.
                    if (pageNum == 1) {
                        mGatheringAdapter.getBills().clear();
                        mGatheringAdapter.notifyDataSetChanged();
                    }

                    if (null != msg.getObj() && msg.getObj() instanceof GatheringRecordInfo) {
                        mGatheringRecordInfo = (GatheringRecordInfo) msg.getObj();
                        List<Bill> dataBeanList = mGatheringRecordInfo.getData();
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            // Runs before addAll, so summary rows and ids already in the adapter
                            // are removed from the page before it is appended.
                            removeDuplicationData(dataBeanList);
                        }
                        if (dataBeanList != null) {
                            mGatheringAdapter.getBills().addAll(dataBeanList);
                        }
                        lastDay = mGatheringRecordInfo.getPagination().getLast_day();
                        current = mGatheringRecordInfo.getPagination().getCurrent();
                        totalSize = mGatheringRecordInfo.getPagination().getTotal_items();
                        mGatheringAdapter.notifyDataSetChanged();
                        if (mGatheringAdapter.getBills().size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);

                        } else {
                            // An empty page after rows exist is the end. The footer shows no more,
                            // and pageNum steps back so the next load-more asks for that page
                            // again. For example, page 3 returns nothing, pageNum drops to 2, and
                            // the next pull raises it to 3 again.
                            if (dataBeanList == null || dataBeanList.size() == 0) {
                                //没有更多
                                mButtomLoadingView.noMore(true);
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            } else {
                                mButtomLoadingView.noMore(false);
                            }
                            tv_empty.setVisibility(View.GONE);

                        }
                    } else {
                        // A response without a GatheringRecordInfo shows the empty text only if
                        // nothing is listed.
                        if (mGatheringAdapter.getBills().size() == 0) {
                            tv_empty.setVisibility(View.VISIBLE);

                        }
                    }
                } else if (pageNum > 1) {
                    // A failed later page rolls pageNum back so the next load-more repeats it; a
                    // failed first page leaves it at 1.
                    pageNum--;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
            case R.id.common_toplayout_right:
                ExportBillActivity.startActivity(this);
                break;

        }
    }

    /**
     * 数据去重, 分组汇总项记入分组信息
     */
    private void removeDuplicationData(List<Bill> dataBeanList) {

        // Walks the page in order, removing items in place, and decrements i after each removal so
        // the element shifted into slot i is not skipped. Rows flagged "2" are summary rows: each
        // is dropped, its status becomes the current group, and its balance and count go into
        // mHashMap under that status. Every other row is stamped with the current status and
        // dropped if an adapter row already has its id. For example, page [summary(A), b1, b2]
        // leaves [b1, b2], both with status A.
        for (int i = 0; i < dataBeanList.size(); i++) {
            Bill bill = dataBeanList.get(i);
            if (!"2".equals(bill.getFlag())) {
                bill.setStatus(status);
                for (int j = 0; j < mGatheringAdapter.getBills().size(); j++) {
                    Bill firstPageData = mGatheringAdapter.getBills().get(j);
                    // Ids are compared with equals, called on the already listed bill.
                    if (firstPageData.getId().equals(bill.getId())) {
                        dataBeanList.remove(bill);
                        i--;
                        break;
                    }
                }
            } else {
                dataBeanList.remove(bill);
                status = bill.getStatus();
                // A later summary row with the same status replaces the earlier text.
                mHashMap.put(status, "总金额: ¥" + bill.getOrder_balance() + "  总笔数: " + bill.order_num);
                i--;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so pushes that arrive in the background do not schedule
        // reloads here.
        PushHandlerManager.getInstance().registerCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushHandlerManager.getInstance().unRegisterCallBack(this);
    }

    @Override
    public void receiveNewMessage(int pushType) {
        RefreshMessageObject obj = new RefreshMessageObject();
        // Integer.valueOf("1") unboxes to 1, so only push type 1 schedules a reload. It runs two
        // seconds later through the list view's message queue, and other types are ignored.
        if (pushType == Integer.valueOf("1")) {
            if (rv_gathering != null)
                rv_gathering.postDelayed(new GatheringRefreshRunnable(this), 2000);
        }
    }


}
