/*
 * Sets up the shared search-result screen for searching within one shop. It reads the launch
 * extras, adds a classify button, and hands aId and classifyId to a ShopIndexSearchFragment. The
 * short startActivity passes only aId, so the screen opens with history first. The long one also
 * passes a classify id, a default keyword and a search type, and marks the search as direct so
 * results come first. searchStart clears classifyId, and each tab click reports the current order
 * value to statistics.
 */
package com.wellatra.seltelor.shopmamager.index.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.AbstractSearchResultActivity;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.search.SearchTabView;

import java.util.Arrays;
import java.util.List;

/**
 * 店铺搜索Search
 */
public class ShopIndexSearchV4Activity extends AbstractSearchResultActivity {
    private static final String EXTRA_AID_KEY = "aId";
    private static final String EXTRA_CLASSIFY_ID_KEY = "classifyId";
    private static final String EXTRA_DEFAULT_KEYWORD_KEY = "defaultKeyWord";
    private static final String EXTRA_IS_DIRECT_SEARCH_KEY = "isDirectSearch";
    private static final String EXTRA_DEFAULT_SEARCH_TYPE_KEY = "defaultSearchType";
    /**
     * Package-visible and read by ShopIndexClassifyClickListener.
     */
    String aId;
    private String classifyId;
    private final int SEARCH_REQUEST_CODE = 101;
    private String defaultKeyWord;
    /**
     * Stays false for the one-argument launch, which keeps history shown first.
     */
    private boolean isDirectSearch = false;
    private SearchType defaultSearchType;


    public static void startActivity(Context context, String aId) {
        Intent intent = new Intent(context, ShopIndexSearchV4Activity.class);
        intent.putExtra(EXTRA_AID_KEY, aId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String aId, String classifyId, String defaultKeyWord, SearchType searchType) {
        Intent intent = new Intent(context, ShopIndexSearchV4Activity.class);
        intent.putExtra(EXTRA_AID_KEY, aId);
        intent.putExtra(EXTRA_CLASSIFY_ID_KEY, classifyId);
        intent.putExtra(EXTRA_DEFAULT_KEYWORD_KEY, defaultKeyWord);
        intent.putExtra(EXTRA_DEFAULT_SEARCH_TYPE_KEY, searchType);
        // Only this launch marks the search as direct.
        intent.putExtra(EXTRA_IS_DIRECT_SEARCH_KEY, true);
        context.startActivity(intent);
    }

    @Override
    protected void initExtra() {
        aId = getIntent().getStringExtra(EXTRA_AID_KEY);
        classifyId = getIntent().getStringExtra(EXTRA_CLASSIFY_ID_KEY);
        defaultKeyWord = getIntent().getStringExtra(EXTRA_DEFAULT_KEYWORD_KEY);
        // The field's false value is the default when the extra is absent.
        isDirectSearch = getIntent().getBooleanExtra(EXTRA_IS_DIRECT_SEARCH_KEY, isDirectSearch);
        // Null when launched through the one-argument startActivity, because that intent carries
        // no search type.
        defaultSearchType = (SearchType) getIntent().getSerializableExtra(EXTRA_DEFAULT_SEARCH_TYPE_KEY);
    }

    @Override
    public void initUI() {
        super.initUI();
        rightTxtView.setVisibility(View.VISIBLE);
        rightTxtView.setText("分类");
        // The category icon goes in the top slot, above the text.
        rightTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_black_category), null, null);
        rightTxtView.setOnClickListener(new ShopIndexClassifyClickListener(this));
    }

    @Override
    protected View getTopSearchLayoutView() {
        return null;
    }

    @Override
    protected View getTopLabelTabView() {
        return null;
    }

    @Override
    protected List<SearchType> getSearchTypeList() {
        return Arrays.asList(VKConstants.SHOP_INDEX_SEARCH_TYPE);
    }

    @Override
    protected SearchType getDefaultSelectedSearchType() {
        return defaultSearchType;
    }

    @Override
    protected AbstractSearchResultFragment getSearchResultFragment() {
        // Each call builds a new fragment from the aId and classifyId held at that moment.
        return ShopIndexSearchFragment.newInstance(aId, classifyId);
    }

    @Override
    protected String getDefaultShowKeyWord() {
        return defaultKeyWord;
    }

    @Override
    protected boolean isShowHistoryFirst() {
        // Direct launches show results first; all other launches show history first.
        return !isDirectSearch;
    }

    @Override
    protected void searchStart() {
        // A fragment built after this point receives no classify id.
        classifyId = null;
    }

    @Override
    protected void searchTabViewItemClick(SearchTabView.SearchTab currSearchTab, String label, String orderType) {
        // The tab, label and order arguments are not used here. statistics reads the order from
        // getCurrOrderByValue instead.
        statistics();
    }

    private void statistics() {
        String orderType = getCurrOrderByValue();
        // Nothing is logged when there is no current order value.
        if (!Util.isEmpty(orderType)) {
            IStatistics.getInstance(this).pageStatisticWithGoodsListGuideTab(orderType);
        }
    }
}
