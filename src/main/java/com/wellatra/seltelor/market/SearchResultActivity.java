/*
 * Shows search results for one search type, rebuilding its header and result fragment from the
 * launching intent's keyword, category and search type extras. initUI reads those extras, picks
 * the header layout for the type, and then either loads a result fragment through switchFragment
 * or calls the goods-tab or shop-slide listener it has just installed. switchFragment packs the
 * keyword, label, order type, category ids, type and switch type into a new SearchResultFragment
 * placed in searchResultFrameLay, then records tab statistics. searchViewClick opens
 * SearchActivity for a result; a returned search is written back into the intent and initUI runs
 * again. hiddenTopLayout and showTopLayout slide the header out and in by animating its top
 * margin.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.WpGoodsSearchTabView;

public class SearchResultActivity extends BaseActivity {
    /**
     * Intent extra keys; onActivityResult reads the returned keyword and search type from
     * SearchActivity's result data under these same keys.
     */
    public static final String EXTRA_KEYWORD_KEY = "keyWord";
    public static final String EXTRA_CATEGORY_KEY = "category";
    public static final String EXTRA_SEARCH_TYPE_KEY = "searchType";

    protected TextView searchTxtView;
    protected TextView titleTxtView;
    protected LinearLayout topLinLayout, topTypeLinLay;
    protected RelativeLayout shopTabReLay;//商店的tab容器
    protected LinearLayout searchHitLinLay, wpGoodsTabLinLay;//商品的tab容器
    protected TextView typeTxtView;
    protected SlideGuideMenu shopSlideGuideMenu;
    protected FrameLayout searchResultFrameLay;
    protected WpGoodsSearchTabView wpGoodsSearchTabView;//商品的tab布局


    /**
     * Request code for both SearchActivity launches in searchViewClick; onActivityResult acts only
     * on results that carry it.
     */
    private final int SEARCH_REQUEST_CODE = 101;

    /**
     * initUI calls getType on the search type without a null check, so callers must pass a
     * non-null type.
     */
    public static void startActivity(Context ctx, String keyWord, SearchType searchType) {
        Intent intent = new Intent(ctx, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD_KEY, keyWord);
        intent.putExtra(EXTRA_SEARCH_TYPE_KEY, searchType);
        ctx.startActivity(intent);
    }

    /**
     * Opens the screen in select-goods mode for a result; the caller receives that result under
     * its own requestCode, not SEARCH_REQUEST_CODE.
     */
    public static void startActivitySelectGoods(Activity activity, String keyWord, int requestCode) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD_KEY, keyWord);
        intent.putExtra(EXTRA_SEARCH_TYPE_KEY, VKConstants.SELECT_GOODS_SEARCHTYPE);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Category browsing puts no keyword extra, so getStringExtra yields null for keyWord and
     * initUI's goods branch may show the category name in the search box instead.
     */
    public static void startActivity(Context ctx, Category category) {
        Intent intent = new Intent(ctx, SearchResultActivity.class);
        intent.putExtra(EXTRA_CATEGORY_KEY, category);
        intent.putExtra(EXTRA_SEARCH_TYPE_KEY, VKConstants.GOODSSEARCHTYPE);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_result;
    }


    String keyWord;
    String label;//唯一标识
    String orderType; //排序方式
    SearchType searchType;
    Category category;

    /**
     * Latest fragment built by switchFragment; it is replaced on every switch.
     */
    SearchResultFragment currFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled searches and other request codes are ignored, which leaves the current results
        // as they are.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // initUI rereads all state from getIntent(), so the new keyword and the removed
            // category must also be written into the intent; otherwise the rebuild would restore
            // the old search.
            category = null;
            keyWord = data.getStringExtra(EXTRA_KEYWORD_KEY);
            getIntent().putExtra(EXTRA_KEYWORD_KEY, keyWord);
            getIntent().removeExtra(EXTRA_CATEGORY_KEY);

            SearchType searchTypeExtra = (SearchType) data
                    .getSerializableExtra(EXTRA_SEARCH_TYPE_KEY);
            // A result without a search type keeps the previous type in both the field and the
            // intent.
            if (searchTypeExtra != null) {
                searchType = searchTypeExtra;
                getIntent().putExtra(EXTRA_SEARCH_TYPE_KEY, searchType);
            }

            // Sends the shop branch of initUI back to its first tab, e.g. after viewing tab 2, a
            // new search opens tab 0.
            currSlideMenuPosition = -1;//重置
            initUI();
        }
    }

    @Override
    public void initUI() {

        // Every field is reloaded from the intent, which is what lets onActivityResult rerun this
        // method after editing the intent.
        keyWord = getIntent().getStringExtra(EXTRA_KEYWORD_KEY);
        category = (Category) getIntent().getSerializableExtra(EXTRA_CATEGORY_KEY);
        searchType = (SearchType) getIntent().getSerializableExtra(EXTRA_SEARCH_TYPE_KEY);

        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        typeTxtView = (TextView) findViewById(R.id.typeTxtView);
        searchTxtView = (TextView) findViewById(R.id.searchTxtView);
        topLinLayout = (LinearLayout) findViewById(R.id.topLinLayout);

        topTypeLinLay = (LinearLayout) findViewById(R.id.topTypeLinLay);//顶层类型筛选布局


        searchHitLinLay = (LinearLayout) findViewById(R.id.searchHitLinLay);
        wpGoodsTabLinLay = (LinearLayout) findViewById(R.id.wpGoodsTabLinLay);

        shopTabReLay = (RelativeLayout) findViewById(R.id.shopTabReLay);
        shopSlideGuideMenu = (SlideGuideMenu) findViewById(R.id.shopSlideGuideMenu);

        searchResultFrameLay = (FrameLayout) findViewById(R.id.searchResultFrameLay);
        wpGoodsSearchTabView = (WpGoodsSearchTabView) findViewById(R.id.wpGoodsSearchTabView);

        topLinLayout.setOnClickListener(new SearchResultViewClickListener(this));


        // Name and phone searches load the first fragment directly; switchFragment sets label only
        // for shop searches, so here label keeps whatever value it already held.
        if (searchType.getType() == VKConstants.NAME_SEARCHTYPE.getType()
                || searchType.getType() == VKConstants.PHONE_SEARCHTYPE.getType()) {

            typeTxtView.setText(searchType.getTypeName());
            searchTxtView.setText(keyWord);

            switchFragment(0);
        } else if (searchType.getType() == VKConstants.GOODSSEARCHTYPE.getType()) {
            // Example: opened from a category with no keyword, the search box shows the category's
            // cat_name; with a keyword, the keyword is shown and the category is passed on only as
            // ids.
            String searchText = keyWord;
            if (category != null) {
                searchText = Util.isEmpty(keyWord) ? category.getCat_name() : keyWord;
            }

            searchTxtView.setText(searchText);
            typeTxtView.setText(searchType.getTypeName());

            searchHitLinLay.setVisibility(View.VISIBLE);
            titleTxtView.setVisibility(View.GONE);
            shopTabReLay.setVisibility(View.GONE);
            wpGoodsTabLinLay.setVisibility(View.VISIBLE);

            wpGoodsSearchTabView.setOnMenuSelectedListener(new SearchResultMenuListener(this));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchResultFrameLay
                    .getLayoutParams();
            // Goods and self-goods layouts zero the result frame's top margin, while the shop
            // branch sets it back to dp_18.
            params.topMargin = 0;


            //手动调用
            isOnSlideGuideOrOnMenuSelectedClick = true;
            // The flag is raised first so that statistics() skips the tab record for this call
            // from code; this branch never calls switchFragment itself and leaves loading to the
            // listener, which receives the tab view's current label and order type.
            wpGoodsSearchTabView.getOnMenuSelectedListener().onMenuSelectedListener(
                    wpGoodsSearchTabView.getLabel(),
                    wpGoodsSearchTabView.getOrderType());

        } else if (searchType.getType() == VKConstants.SHOPSEARCHTYPE.getType()) {

            typeTxtView.setText(searchType.getTypeName());
            searchTxtView.setText(keyWord);

            searchHitLinLay.setVisibility(View.VISIBLE);
            titleTxtView.setVisibility(View.GONE);
            wpGoodsTabLinLay.setVisibility(View.GONE);
            shopTabReLay.setVisibility(View.VISIBLE);
            shopSlideGuideMenu.setOnSlideGuideClick(new SearchResultSlideGuideClickListener(this));

            //重置wpGoodsMenu的选中状态 ，以免影响逻辑

            wpGoodsSearchTabView.reset();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchResultFrameLay
                    .getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);//恢复margin

            //手动调用
            isOnSlideGuideOrOnMenuSelectedClick = true;
            // Reopens the saved slide position, or tab 0 when it is -1 (first open, or after a new
            // search); the flag raised just before keeps this call out of statistics.
            shopSlideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(
                    currSlideMenuPosition == -1 ? 0 : currSlideMenuPosition);

        } else if (searchType.getType() == VKConstants.GOODS_SELF_SEARCHTYPE.getType()
                || searchType.getType() == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {


            // Self-goods and select-goods modes hide the type row and load fragment 0 directly.
            topTypeLinLay.setVisibility(View.GONE);
            searchTxtView.setText(keyWord);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchResultFrameLay
                    .getLayoutParams();
            params.topMargin = 0;


            switchFragment(0);
        }
    }

    /**
     * Last slide tab position for the shop branch; -1 means none has been chosen yet.
     */
    int currSlideMenuPosition = -1;

    /**
     * label is overwritten only for shop searches, from LABELS_SHOP, so position must be a valid
     * index into that array; other types ignore position and reuse the current label. Example: a
     * shop search with position 1 sets label to LABELS_SHOP[1].
     */
    final void switchFragment(int position) {
        String cat_id = null;
        String wp_cat_id = null;

        if (searchType.getType() == VKConstants.SHOPSEARCHTYPE.getType()) {//如果是店铺

            label = FoundRestUsage.LABELS_SHOP[position];
        }

        // Without a category, both ids stay null in the new fragment.
        if (category != null) {
            wp_cat_id = category.getWp_category_id();
            cat_id = category.getCat_id();
        }

        currFragment = SearchResultFragment.newInstance(keyWord, label, orderType, cat_id,
                wp_cat_id, searchType.getType(), currSwitchType);
        replaceFragment(R.id.searchResultFrameLay, currFragment, false, false);
        // Runs after the fragment is placed, so statistics see the label that was just used.
        statistics();
    }


    boolean isOnSlideGuideOrOnMenuSelectedClick;//如果是滑动点击或者是菜单点击

    /**
     * 统计
     */
    private void statistics() {
        // Only goods and shop searches are recorded, and only while
        // isOnSlideGuideOrOnMenuSelectedClick is false.
        if (searchType.getType() == VKConstants.GOODSSEARCHTYPE.getType()) {//如果是商品
            if (!isOnSlideGuideOrOnMenuSelectedClick) {//如果不是滑动或者选择菜单
                IStatistics.getInstance(this).pageStatisticWithGoodsListGuideTab(this.label);
            }
        }

        if (searchType.getType() == VKConstants.SHOPSEARCHTYPE.getType()) {//如果是店铺
            if (!isOnSlideGuideOrOnMenuSelectedClick) {//如果不是滑动或者选择菜单
                IStatistics.getInstance(this).pageStatisticWithShopGuideTab(this.label);
            }
        }
    }

    boolean isAniming;//是否正在动画

    /**
     * topLinLayout是否隐藏
     */
    private boolean isHiddenTopLayTab() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLinLayout
                .getLayoutParams();
        // A negative top margin counts as hidden; hiddenTopLayout drives the margin down to minus
        // the header's measured height.
        return params.topMargin < 0;
    }

    /**
     * 隐藏top
     */
    public void hiddenTopLayout() {
        // Ignored while an animation is running or once the header is already out.
        if (isAniming || isHiddenTopLayTab()) {
            return;
        }
        // Set before starting so that repeat calls during the 300 ms run return early; clearing it
        // is left to the listener added to the set.
        isAniming = true;

        int whiteColor = getResources().getColor(R.color.white);
        int grayColor = getResources().getColor(R.color.gray);


        // The goods tab container fades from white to gray alongside the slide; showTopLayout
        // reverses this.
        ObjectAnimator colorAnim = ObjectAnimator.ofObject(wpGoodsTabLinLay,
                "backgroundColor",
                new ArgbEvaluator(), new Object[]{whiteColor, grayColor});


        // Example: a header measured at 120 px yields margins running from 0 to -120; the animator
        // only produces these values, and applying them is left to the update listener.
        ValueAnimator topMarginAnim2 = ValueAnimator.ofInt(
                new int[]{0, -topLinLayout.getMeasuredHeight()});
        topMarginAnim2.addUpdateListener(new SearchResultTopMarginUpdateListener(this));


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .setDuration(300)
                .playTogether(colorAnim, topMarginAnim2);
        animatorSet.addListener(new SearchResultAnimListener(this));
        animatorSet.start();

    }


    /**
     * 显示top
     */
    public void showTopLayout() {
        if (isAniming) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLinLayout
                .getLayoutParams();

        // The header is already fully shown, so there is nothing to animate.
        if (params.topMargin == 0) {
            return;
        }

        isAniming = true;

        int whiteColor = getResources().getColor(R.color.white);
        int grayColor = getResources().getColor(R.color.gray);

        ObjectAnimator colorAnim = ObjectAnimator.ofObject(wpGoodsTabLinLay,
                "backgroundColor",
                new ArgbEvaluator(), new Object[]{grayColor, whiteColor});


        // Mirrors the hide animation, running from minus the measured height back to 0 over 300 ms
        // with its own update and end listeners.
        ValueAnimator topMarginAnim = ValueAnimator.ofInt(
                new int[]{-topLinLayout.getMeasuredHeight(), 0});
        topMarginAnim.addUpdateListener(new SearchResultTopMarginAnimListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).playTogether(colorAnim, topMarginAnim);
        animatorSet.addListener(new SearchResultAnimStateListener(this));
        animatorSet.start();

    }


    /**
     * Both launches use SEARCH_REQUEST_CODE so the chosen search comes back through
     * onActivityResult; name and phone searches use SearchActivity's order variant.
     */
    public void searchViewClick() {
        if (searchType.getType() == VKConstants.NAME_SEARCHTYPE.getType()
                || searchType.getType() == VKConstants.PHONE_SEARCHTYPE.getType()) {

            SearchActivity.startActivityOrderForResult(this, SEARCH_REQUEST_CODE, keyWord,
                    searchType);
        } else {

            SearchActivity.startActivityForResult(this, SEARCH_REQUEST_CODE, keyWord, searchType);
        }
    }

    /**
     * Passed unchanged to every fragment built by switchFragment; this class never changes it.
     */
    int currSwitchType = 2;
}
