/*
 * Lists a supplier's goods for an IM chat inside the shared search-result screen, limited to the
 * aId passed through newInstance's arguments. The base class drives the flow. initExtra reads aId,
 * and getAdapter builds the adapter that is kept in imSupplierGoodsAdapter. requestData starts a
 * searchGFProduct call under SEARCH_PRODUCT_TASK_ID, and appendResponseDataList adds the returned
 * goods to that same adapter. An empty keyword fetches all of the supplier's goods, while a
 * non-empty keyword runs a keyword search and also logs a page statistic.
 */
package com.wellatra.seltelor.easemob;

import android.os.Bundle;

import com.wellatra.seltelor.adapters.IMSupplierGoodsAdapter;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

/**
 * IM供应链选择商品搜索结果页面
 */
public class IMSupplierSelectGoodsFragment extends AbstractSearchResultFragment {

    private static final String EXTRA_AID_KEY = "aId";

    public static final int SEARCH_PRODUCT_TASK_ID = 1001;

    private String aId;

    private IMSupplierGoodsAdapter imSupplierGoodsAdapter;
    /**
     * aId travels in the argument bundle rather than a constructor, and initExtra reads it back
     * after the fragment is created.
     */
    public static IMSupplierSelectGoodsFragment newInstance(String aId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_AID_KEY, aId);
        IMSupplierSelectGoodsFragment imSelectGoodsFragment = new IMSupplierSelectGoodsFragment();
        imSelectGoodsFragment.setArguments(bundle);
        return imSelectGoodsFragment;
    }

    @Override
    protected void initExtra() {
        // Without arguments, aId stays null and is sent as null in every search request.
        if(getArguments() != null){
            aId = getArguments().getString(EXTRA_AID_KEY);
        }
    }

    @Override
    protected SearchResultAdapter getAdapter() {
        // appendResponseDataList writes into this field's list, so getAdapter must run before any
        // response is appended.
        imSupplierGoodsAdapter = new IMSupplierGoodsAdapter(this).setCurrSearchType(currSearchType);
        return imSupplierGoodsAdapter;
    }

    @Override
    protected int getEmptyViewIconResId() {
        return 0;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        // Returns null when there is no keyword; otherwise it returns HTML with the keyword in
        // red, e.g. keyword "tea" gives 没有找到"<font color='red'>tea</font>"相关结果.
        return Util.isEmpty(keyWord) ? null : "没有找到\"<font color='red'>" + keyWord + "</font>\"相关结果";
    }

    @Override
    protected String getEmptyViewBtnTxt() {
        return null;
    }

    @Override
    protected void emptyBtnClick() {

    }

    @Override
    protected boolean isDisableScrollAnim() {
        return true;
    }

    private void requestAllGoods() {
        String scenarios = getScenarios();
        FoundRestUsage.searchGFProduct(SEARCH_PRODUCT_TASK_ID, getIdentification(),
                getActivity(), null, null, null, null, null, label, orderType, aId, String.valueOf(pageNum), "SupplierAllGoods", scenarios);
    }

    @Override
    protected int requestData() {
        // label and orderType are reset to "0" and "desc" on every request, replacing whatever
        // values they held before.
        label = "0";
        orderType = "desc";
        if (Util.isEmpty(keyWord)) {
            requestAllGoods();
        } else {
            String scenarios = getScenarios();
            IStatistics.getInstance(getActivity()).pageStatisticWithGoodsList("goodlist","pv","view", null, keyWord, label, null, aId, null, null, null, pageNum+"");
            FoundRestUsage.searchGFProduct(SEARCH_PRODUCT_TASK_ID, getIdentification(),
                    getActivity(), null, null, null, keyWord, null, label, orderType, aId, String.valueOf(pageNum), "SearchAidGoods", scenarios);
        }
        // Returns the same id that was passed as the request's task id.
        return SEARCH_PRODUCT_TASK_ID;
    }

    /**
     * 场景值，1.批发搜索，2.普通搜索
     */
    private String getScenarios() {
        String scenarios = "2";
        // Only the distribution search type maps to "1"; a null currSearchType or any other type
        // yields "2".
        if (currSearchType != null && currSearchType.getType() == VKConstants.SHOP_INDEX_DISTRI_SEARCH_TYPE.getType()) {
            scenarios = "1";
        }
        return scenarios;
    }

    @Override
    protected void appendResponseDataList(Object responseObject) {
        ResponseObj responseObj = (ResponseObj) responseObject;
        // A null response or a null goods list adds nothing; this method only appends and never
        // clears the list.
        if (responseObj != null && responseObj.getGoods_lists() != null) {
            imSupplierGoodsAdapter.getDataList().addAll(responseObj.getGoods_lists());
        }
    }
}
