/*
 * Screen hosting one StatisticsTypeFragment for a statistic type and a start period, both passed
 * as Intent extras by startActivity. initUI sets up the top bar with a back arrow that finishes
 * the activity. It then adds the fragment only if the container is still empty.
 */
package com.wellatra.seltelor.statistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

/**
 * 店铺统计: the chart of one statistic type (1 orders, 2 income, 3 visitors), opened on the
 * period page (0 seven days, 1 thirty days).
 */
public class StatisticsMainActivity extends BaseActivity {

    private static final String KEY_PERIOD = "statistics_period";
    private static final String KEY_TYPE = "statistics_type";

    /**
     * The only entry point that fills both extras; an Intent without them opens type 2 on period
     * 0.
     */
    public static void startActivity(Context context, int period, int type) {
        Intent intent = new Intent(context, StatisticsMainActivity.class);
        intent.putExtra(KEY_PERIOD, period);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_statistics_main;
    }

    @Override
    public void initUI() {
        super.initUI();
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topTitle.setText("店铺统计");
        showTopLeftArrow();
        topLeft.setOnClickListener(this);
        int type = getIntent().getIntExtra(KEY_TYPE, 2);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.statistics_main_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.statistics_main_container, StatisticsTypeFragment.newInstance(type, getIntent().getIntExtra(KEY_PERIOD, 0)), StatisticsTypeFragment.getTagByType(type))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }
}
