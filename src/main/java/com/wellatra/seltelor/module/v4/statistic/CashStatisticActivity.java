/*
 * Shows cash statistics through a time-range card and four category tabs over one
 * CashStatisticFragment. Picking a time range sets timeType and requests statistics. The response
 * reaches refreshUI as a list with one item per tab, and changeData passes the item at
 * mCurrentPosition, with the current timeType, to the fragment. Switching tabs reuses the stored
 * list without a new request; the listeners share timeType, mCurrentPosition and that list through
 * package-visible members.
 */
package com.wellatra.seltelor.module.v4.statistic;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.module.v4.entity.CashStatisticItem;
import com.wellatra.seltelor.view.TabCardView;

import java.util.ArrayList;
import java.util.List;

public class CashStatisticActivity extends BaseActivity {
    private static final int TASK_GET_STATISTICS = 12001;
    /**
     * These constants are tab indices: 0 opens the first tab and 3 the fourth, matching the title
     * order in initTablayout.
     */
    public static final int TYPE_WEEK_TRADE = 0;
    public static final int TYPE_WEEK_INCOME = 3;
    public static final String KEY_TYPE = "type";

    private TabCardView tabCard;
    private TabLayout tabType;
    private CashStatisticFragment fragment;

    private int type = TYPE_WEEK_TRADE;

    private List<CashStatisticItem> cashStatisticData;

    int mCurrentPosition = 0;
    /**
     * Starts at the week range, matching the first card item selected in initTabCard.
     */
    String timeType = CashStatisticItem.TYPE_NEARLY_WEEK;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, CashStatisticActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cash_statistic;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The extra must be a tab index from 0 to 3, because initTablayout selects getTabAt(type).
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_WEEK_TRADE);
        tabCard = (TabCardView) findViewById(R.id.tabCard);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        tabType = (TabLayout) findViewById(R.id.tabType);

        topLeft.setOnClickListener(this);
        showTopLeftArrow();
        initTabCard();
        initTablayout();
    }

    private void initTabCard() {
        List<String> data = new ArrayList<>();
        data.add("最近一周");
        data.add("最近一月");
        data.add("最近一年");
        tabCard.setData(data);
        tabCard.setItemListener(new TimeRangeClickListener(this));
        tabCard.setItem(0);
    }

    private void initTablayout() {
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("交易统计");
        tabTitle.add("渠道统计");
        tabTitle.add("来源统计");
        tabTitle.add("收入统计");

        for (int i = 0;i < tabTitle.size(); i++){
            tabType.addTab(tabType.newTab().setText(tabTitle.get(i)));
        }

        // The listener is added before the starting tab is selected below, so starting on a tab
        // other than the first runs it. changeData then returns at once because no data has
        // arrived yet.
        tabType.addOnTabSelectedListener(new StatisticTabSelectListener(this));

        fragment = CashStatisticFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        tabType.getTabAt(type).select();
    }

    /**
     * Maps a tab index to the tag sent with tap statistics; any index above 2 yields the income
     * tag.
     */
    final String getTapType(int index) {
        return index == 0 ? "transactiontatistics" :
                (index == 1 ? "channelstatistics" : (index == 2 ? "sourcestatistics" : "incomestatistics"));
    }

    final void getStatistic() {
        SuggestRestUsage.getCashStatistic(TASK_GET_STATISTICS,getIdentification(),this,timeType);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case TASK_GET_STATISTICS:
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    // The list is read as one item per tab, in tab order, so changeData can pick
                    // by mCurrentPosition. On failure the previous list stays in place.
                    cashStatisticData = (List<CashStatisticItem>) msg.getObj();
                    changeData();
                }
                break;
        }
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

    final void changeData() {
        // With three items and the fourth tab selected (index 3), nothing is passed on and the
        // fragment keeps what it already shows.
        if (cashStatisticData != null && !cashStatisticData.isEmpty() && cashStatisticData.size() > mCurrentPosition) {
            fragment.changeData(cashStatisticData.get(mCurrentPosition),timeType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatisticTabSelectListener reads the page name set here when it logs tab taps.
        MdSellerApplication.getInstance().setPageName("collectionstatistics");
    }
}
