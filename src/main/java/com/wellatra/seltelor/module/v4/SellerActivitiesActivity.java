/*
 * Lists seller activity materials in a pull-to-refresh RecyclerView. initUI attaches
 * ActivityRefreshListener and fires one refresh at once, which sets pageNum to 1 and calls
 * requestData. The reply comes back into refreshUI under getActivityInfoId. There, page 1 stops
 * the refresh spinner and clears the list, while other pages stop the load-more spinner. A
 * successful ActivityInfo payload has its material list appended, and an empty-state image and
 * text are shown or hidden based on the resulting item count.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.module.v3.adapter.SpaceItemDecoration;
import com.wellatra.seltelor.module.v4.adapter.ShowsAdapter;
import com.wellatra.seltelor.module.v4.entity.ActivityInfo;

import java.util.List;

public class SellerActivitiesActivity extends BaseActivity {
    /**
     * Task ID shared by requestData and the refreshUI switch, so the reply is matched to this
     * request.
     */
    private final int getActivityInfoId = 0X10E1;
    private ImageView icon_show_empty;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SellerActivitiesActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView rv_gathering;
    private ShowsAdapter mShowsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private TextView common_toplayout_title;
    private TextView common_toplayout_left;
    /**
     * Last ActivityInfo payload received.
     */
    private ActivityInfo mShow;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        rv_gathering = (RecyclerView) findViewById(R.id.rv_gathering);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        common_toplayout_title = (TextView) findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
        common_toplayout_left.setOnClickListener(this);
        findViewById(R.id.topReLay).setBackgroundColor(0XFFFFFFFF);
        icon_show_empty = (ImageView) findViewById(R.id.iv_show_empty);
        common_toplayout_left.setVisibility(View.VISIBLE);
        common_toplayout_left.setOnClickListener(this);
        common_toplayout_title.setText(getString(R.string.str_shows));
        rv_gathering.addItemDecoration(new SpaceItemDecoration(28));
        common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        rv_gathering.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mShowsAdapter = new ShowsAdapter(this);
        rv_gathering.setAdapter(mShowsAdapter);
        // The listener must be attached before the direct onRefresh call below, which passes to it
        // and starts the first page-1 load without a pull gesture.
        refreshLayout.setOnRefreshListener(new ActivityRefreshListener(this));
        refreshLayout.onRefresh(refreshLayout);
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_light,
                android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(headerView);
        // With load-more disabled the layout offers no load-more gesture, so the refresh path is
        // the one that runs.
        refreshLayout.setEnableLoadmore(false);
    }


    @Override
    public void refreshUI(int TASK_ID, MSG msg) {
        super.refreshUI(TASK_ID, msg);
        switch (TASK_ID) {
            case getActivityInfoId: {
                // Page 1 replaces the list: old shows are cleared before any new ones are
                // appended, even when the request failed, and in that case the empty-state views
                // are not touched.
                if (pageNum == 1) {
                    refreshLayout.finishRefreshing();
                    mShowsAdapter.getShows().clear();
                    mShowsAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (msg.getIsSuccess()) {
                    // Only an ActivityInfo payload is appended; any other object, or null, goes to
                    // the else branch.
                    if (null != msg.getObj() && msg.getObj() instanceof ActivityInfo) {
                        mShow = (ActivityInfo) msg.getObj();
                        final List<Action> shows = mShow.getMaterialList();
                        mShowsAdapter.getShows().addAll(shows);
                        // The two checks show the empty-state image and text when nothing is
                        // listed and hide them once something is; for example, 0 items shows both
                        // and 3 items hides both.
                        if (mShowsAdapter.getShows().size() == 0) {
                            icon_show_empty.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_des).setVisibility(View.VISIBLE);
                        }
                        if (mShowsAdapter.getItemCount() > 0) {
                            icon_show_empty.setVisibility(View.GONE);
                            findViewById(R.id.tv_des).setVisibility(View.GONE);
                        }
                        mShowsAdapter.notifyDataSetChanged();
                    } else {
                        // With no usable payload and an empty list, only the image is shown and
                        // the description text is hidden.
                        if (mShowsAdapter.getShows().size() == 0) {
                            icon_show_empty.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_des).setVisibility(View.GONE);
                        }
                    }

                }
                break;
            }

        }
    }

    /**
     * Sends the request under getActivityInfoId with this activity as the callback, so the reply
     * reaches refreshUI.
     */
    final void requestData() {
        UserRestUsage.getSellerActivity(getActivityInfoId, getIdentification(), this, 1);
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

}
