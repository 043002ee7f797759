/*
 * Hosts two tabs, categories and brands, in a ViewPager driven by a SlideGuideMenu. initUI takes
 * the starting index from the intent, lets a numeric segue pid override it, then builds the menu
 * and the pager. selectedIndex is shared with SlideGuideClickListener, onPageSelected keeps it in
 * step with swipes, and onResume moves the pager to it. Menu clicks go through switchFragment,
 * which moves the pager and records a page statistic. The "DistributeCat" channel reaches
 * CategoriesFragment through the segue and turns off the search button.
 */
package com.wellatra.seltelor.market.shoppingguide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.BrandFragment;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.GlobalSearchResultActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.MkChannel;

import java.util.ArrayList;

/**
 *
 *
 * @Description: 分类
 */
public class GoodsCategoriesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    protected static final String EXTRA_KEY_SELECTED_INDEX = "selectedIndex";
    protected static final String EXTRA_KEY_DEFAULT_SEARCH_KEYWORD = "defaultSearchKeyWord";
    SlideGuideMenu goods_slide_menu;
    ViewPager viewpager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    ImageView btn_search;

    /**
     * Index of the current tab: 0 is categories and 1 is brands, matching the order in
     * fragmentList and MenuNameList.
     */
    int selectedIndex = 0;
    String defaultSearchKeyWord = null;

    //跳入页面，默认选择项

    public static void startActivity(Context context, int selectedIndex, String defaultSearchKeyWord) {
        Intent intent = new Intent(context, GoodsCategoriesActivity.class);
        intent.putExtra(EXTRA_KEY_SELECTED_INDEX, selectedIndex);
        intent.putExtra(EXTRA_KEY_DEFAULT_SEARCH_KEYWORD, defaultSearchKeyWord);
        context.startActivity(intent);
    }

    /**
     * Without the keyword extra, getStringExtra in initUI returns null, so search opens with no
     * default word.
     */
    public static void startActivity(Context context, int selectedIndex) {
        Intent intent = new Intent(context, GoodsCategoriesActivity.class);
        intent.putExtra(EXTRA_KEY_SELECTED_INDEX, selectedIndex);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen in the distribution channel. The page name "DistributeCat" becomes the
     * category request's page name in CategoriesFragment, and btn_search checks for it.
     */
    public static void startActivityDistributeCat(Context context, int selectedIndex){
        BaseSegueParams segue = new BaseSegueParams();
        MkChannel mc = new MkChannel();
        mc.setPn("DistributeCat");
        segue.setMc(mc);
        Intent intent = new Intent(context, GoodsCategoriesActivity.class);
        intent.putExtra(EXTRA_KEY_SELECTED_INDEX, selectedIndex);
        intent.putExtra("segue", segue);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_categories;
    }

    @Override
    public void initUI() {
        btn_search = (ImageView) findViewById(R.id.btn_search);
        goods_slide_menu = (SlideGuideMenu) findViewById(R.id.goods_slide_menu);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        btn_search.setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);

        // When the extra is missing, the default 0 selects the categories tab.
        selectedIndex = getIntent().getIntExtra(EXTRA_KEY_SELECTED_INDEX, 0);
        defaultSearchKeyWord = getIntent().getStringExtra(EXTRA_KEY_DEFAULT_SEARCH_KEYWORD);
        //segue中的pid优先
        if (segue != null && !Util.isEmpty(segue.getPid())) {
            try {
                selectedIndex = Integer.parseInt(segue.getPid());
            } catch (Exception e) {
                selectedIndex = 0;
            }
        }

        // These calls run after selectedIndex is settled, because initSlideMenu passes it to the
        // click listener.
        initTitleView();
        initSlideMenu();
        initViewPager();
    }

    private void initTitleView() {
        if (segue != null && segue.getMc() != null && "DistributeCat".equals(segue.getMc().getPn())){
        }
    }

    private void initViewPager() {
        CategoriesFragment categories = CategoriesFragment.newInstance(segue);
        BrandFragment brand = new BrandFragment();
        fragmentList.add(categories);
        fragmentList.add(brand);
        // The adapter serves the instances held in fragmentList, so categories is position 0 and
        // brands position 1.
        viewpager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. Because onPageSelected keeps selectedIndex current, the user
        // comes back to the tab last shown.
        viewpager.setCurrentItem(selectedIndex);
    }

    private void initSlideMenu() {
        MenuNameList menuNameList = new MenuNameList(this);
        goods_slide_menu.setMenuNameList(menuNameList);
        goods_slide_menu.loadMenu();
        goods_slide_menu.setOnSlideGuideClick(new SlideGuideClickListener(this));

        // The starting index is sent through the same listener. That listener ignores a position
        // equal to selectedIndex, so this call neither moves the pager nor logs a statistic.
        goods_slide_menu.getOnSlideGuideClick().onSlideGuideClick(selectedIndex);
    }

    /**
     * Called from SlideGuideClickListener. Position 0 logs "category" and any other position logs
     * "brand". When the page actually changes, setCurrentItem also triggers onPageSelected.
     */
    final void switchFragment(int position) {

        if (viewpager != null) {
            viewpager.setCurrentItem(position);
        }

        if (position == 0) {
            IStatistics.getInstance(this).pageStatistic("category", "pv", "view");
        } else {
            IStatistics.getInstance(this).pageStatistic("brand", "pv", "view");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeping selectedIndex in step with swipes means SlideGuideClickListener's comparison and
        // onResume both use the page being shown.
        selectedIndex = position;
        if (goods_slide_menu != null) {
            goods_slide_menu.setSelected(position);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_left:
                btn_left();
                break;
            case R.id.btn_search:
                btn_search();
                break;
            default:
                break;
        }
    }

    void btn_left() {
        finish();
    }

    void btn_search() {
        // Search opens only outside the DistributeCat channel; inside that channel a tap does
        // nothing.
        if(segue==null||segue.getMc()==null||!"DistributeCat".equals(segue.getMc().getPn())){
            GlobalSearchResultActivity.startBuyerSearchDefaultWordActivity(this, defaultSearchKeyWord, null);
        }
    }

    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances the activity already holds rather than creating new
            // ones.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page whenever
            // notifyDataSetChanged is called on this adapter.
            return POSITION_NONE;
        }

    }

}
