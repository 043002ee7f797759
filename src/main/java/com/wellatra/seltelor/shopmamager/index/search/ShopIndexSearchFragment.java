/*
 * Supplies the shop-specific parts of a search-result list to AbstractSearchResultFragment: the
 * arguments, the adapter, the empty state and the paged product request. newInstance packs aId and
 * classifyId into arguments, and initExtra reads them back. requestData builds one search call
 * from these plus the base class's keyword, label, order and page number. appendResponseDataList
 * adds each page of goods to the adapter that getAdapter created, so getAdapter must run before
 * any page arrives.
 */
package com.wellatra.seltelor.shopmamager.index.search;

import android.os.Bundle;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.shopmamager.index.search.adapter.ShopIndexSearchGoodsAdapter;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

public class ShopIndexSearchFragment extends AbstractSearchResultFragment {
    private static final String EXTRA_AID_KEY = "aId";
    private static final String EXTRA_CLASSIFY_ID_KEY = "classifyId";
    /**
     * Returned from requestData as the task id of each product search.
     */
    public static final int SEARCH_PRODUCT_TASK_ID = 1001;
    private String aId;
    private String classifyId;
    private ShopIndexSearchGoodsAdapter shopIndexSearchGoodsAdapter;

    public static ShopIndexSearchFragment newInstance(String aId, String classifyId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_AID_KEY, aId);
        bundle.putString(EXTRA_CLASSIFY_ID_KEY, classifyId);
        ShopIndexSearchFragment fragment = new ShopIndexSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initExtra() {
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            aId = getArguments().getString(EXTRA_AID_KEY);
            classifyId = getArguments().getString(EXTRA_CLASSIFY_ID_KEY);
        }
    }

    @Override
    protected SearchResultAdapter getAdapter() {
        // A new adapter is built on each call with the label and search type current at that
        // moment. The field keeps the latest one for appendResponseDataList.
        shopIndexSearchGoodsAdapter = new ShopIndexSearchGoodsAdapter(this)
                .setLabel(label)
                .setCurrSearchType(currSearchType);
        return shopIndexSearchGoodsAdapter;
    }

    @Override
    protected int getEmptyViewIconResId() {
        return R.drawable.icon_save_goods_no_goods;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        return "还没有商品哦~";
    }


    @Override
    protected String getEmptyViewBtnTxt() {
        return "去逛逛";
    }

    @Override
    protected void emptyBtnClick() {
        MdSellerApplication.getInstance().goToMainActivityShopping();
    }

    @Override
    public int getItemMargin(boolean left) {
        // Only the left side gets the dp2 margin; the right side gets 0.
        return left ? getResources().getDimensionPixelSize(R.dimen.dp2) : 0;
    }

    @Override
    protected int requestData() {
        // A classify id switches to classify search and drops the keyword. With classifyId set,
        // key_word is null and the API is SearchClassifyGoods. Without it, the keyword is sent
        // under SearchAidGoods.
        String key_word = Util.isEmpty(classifyId) ? keyWord : null;
        String api_name = Util.isEmpty(classifyId) ? "SearchAidGoods" : "SearchClassifyGoods";
        // The product type is "1" only when the current search type matches the shop distribution
        // search type. In every other case it is "2", including when no type is set.
        String product_type = currSearchType != null && currSearchType.getType() == VKConstants.SHOP_INDEX_DISTRI_SEARCH_TYPE.getType() ? "1" : "2";
        // The page number is sent to statistics as a string.
        IStatistics.getInstance(getActivity()).pageStatisticWithGoodsList("goodlist", "pv", "view", classifyId, key_word, label, null, aId, null, null, null, "" + pageNum);
        FoundRestUsage.searchGFProduct(SEARCH_PRODUCT_TASK_ID, getIdentification(), getActivity(), null, null, classifyId, key_word, null, label, orderType, aId, String.valueOf(pageNum), api_name, product_type);
        return SEARCH_PRODUCT_TASK_ID;
    }

    @Override
    protected void appendResponseDataList(Object data) {
        ResponseObj rp = (ResponseObj) data;
        // A null response or null goods list adds nothing. Goods from each page are appended as
        // they are, without removing duplicates.
        if (rp != null && rp.getGoods_lists() != null) {
            shopIndexSearchGoodsAdapter.getDataList().addAll(rp.getGoods_lists());
        }
    }

}
