/*
 * Shop statistics screen, where a radio group chooses among three statistics types, each shown in
 * a StatisticsTypeFragment. The requested type comes from the launch intent and is turned into the
 * radio button to check. Checking that button calls the listener, which hides every fragment in
 * the manager and then shows the chosen type's fragment. That fragment is found by its tag or
 * added the first time, so each type's fragment is created once and kept.
 */
package com.wellatra.seltelor.statistics;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopStatisticsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra key holding the statistics type number that startShopStatistics passes in.
     */
    public static final String KEY_TYPE = "statistics_type";
    private RadioGroup mRgType;
    private List<Fragment> mFragments;
    /**
     * Radio button ids listed in the order income, turnover, page views.
     */
    private List<Integer> mIds;
    private int mStaticType;

    /**
     * The type should be 3, 1 or 2. Any other value opens on the page-view tab.
     */
    public static void startShopStatistics(Context context, int type) {
        Intent intent = new Intent(context, ShopStatisticsActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID(){
        return R.layout.layout_statistics;
    }

    @Override
    public void initUI() {
        super.initUI();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 3 is the default, so a launch without the extra opens on the income tab.
        mStaticType = getIntent().getIntExtra(KEY_TYPE, 3);

        topLeft = (TextView) findViewById(R.id.top_left);
        topTitle= (TextView) findViewById(R.id.top_title);

        mRgType = (RadioGroup) findViewById(R.id.rg_type);
        // The listener is attached before check() is called below. That call therefore triggers
        // changeTab, which adds the first fragment.
        mRgType.setOnCheckedChangeListener(this);

        mIds = new ArrayList<>();
        mIds.add(R.id.rb_income);
        mIds.add(R.id.rb_turn);
        mIds.add(R.id.rb_pv);


        topTitle.setText("店铺统计");

        topLeft.setOnClickListener(this);
        showTopLeftArrow();

        mFragments = new ArrayList<>();
        mFragments.add(StatisticsTypeFragment.newInstance(3));
        mFragments.add(StatisticsTypeFragment.newInstance(1));
        mFragments.add(StatisticsTypeFragment.newInstance(2));

        // The page-view button is the fallback for every type that is neither 3 nor 1, including
        // 2.
        int checkedId = mIds.get(2);

        // statistics type -> radio button
        switch (mStaticType) {
            case 3:
                checkedId = mIds.get(0);
                break;

            case 1:
                checkedId = mIds.get(1);
                break;
        }

        // Checking a button fires onCheckedChanged. For example, type 1 checks rb_turn, and
        // changeTab then maps it back to type 1.
        mRgType.check(checkedId);
    }

    @Override
    public void onClick(View v){
        super.onClick(v);

        // The top-left view is registered with this activity as its click listener, so a tap on it
        // closes the screen.
        if(R.id.top_left == v.getId()){
            finish();
        }
    }



    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        mIds.indexOf(checkedId);
        changeTab(checkedId);
    }

    /**
     * Hides every fragment the manager holds, then shows or adds the selected type's fragment, all
     * in one transaction. A fragment is looked up by its type tag, so switching back to a tab
     * shows the existing instance instead of creating a new one. The null check covers a manager
     * that holds no fragment list yet.
     */
    private void changeTab(int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> list = fm.getFragments();

        for (int i = 0; list != null && i < list.size(); i++) {
            ft.hide(list.get(i));
        }

        int statusFlag;

        // radio button -> statistics type
        switch (checkedId) {
            case R.id.rb_income:
                statusFlag = 3;
                break;
            case R.id.rb_turn:
                statusFlag = 1;

                break;
            case R.id.rb_pv:
                statusFlag = 2;

                break;
            // An unknown id falls back to type 3, the income tab.
            default:
                statusFlag = 3;

                break;
        }

        Fragment fragment = fm.findFragmentByTag(StatisticsTypeFragment.getTagByType(statusFlag));
        if (fragment == null) {
            // The first visit to a type adds a new fragment under that type's tag. The tag is what
            // later lookups find.
            ft.add(R.id.fl_content, StatisticsTypeFragment.newInstance(statusFlag), StatisticsTypeFragment.getTagByType(statusFlag));
        } else {
            ft.show(fragment);
        }

        ft.commit();
    }

}
