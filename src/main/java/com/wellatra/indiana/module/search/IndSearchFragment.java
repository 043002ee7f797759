/*
 * Results fragment for the treasure keyword search. requestData asks for one page of goods by
 * keyword. appendResponseDataList adds the returned goods to the adapter's data list. When a reply
 * has no goods or a type of 0, it also locks pulling to PULL_FROM_START and requests recommended
 * goods. refreshUI receives that recommendation reply, and appendFondGoods replaces the trailing
 * rows with pairs of goods. The adapter's data list therefore mixes single goods objects with List
 * rows of up to two recommendations.
 */
package com.wellatra.indiana.module.search;

import com.melnerix.library.net.bean.model.GetRecommendGoodsAdapter;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfoList;
import com.melnerix.library.net.bean.model.SearchGoodsRequest;
import com.melnerix.library.net.bean.model.SearchGoodsResponse;
import com.wellatra.indiana.adapter.SearchResultAdapter;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.IndSearchResultAdapter;
import com.wellatra.indiana.ordermanager.base.AbstractSearchResultFragment;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class IndSearchFragment extends AbstractSearchResultFragment {

    /**
     * Task ids sent with each request and matched in refreshUI. requestData uses 1001 and
     * requestFondGoods uses 1003.
     */
    private final int REQUEST_IND_GOODS_TASK_ID = 1001;//抢宝
    private final int REQUEST_SEARCH_PRODUCT_TASK_ID = 1002;//搜索商品
    private final int REQUEST_FOND_PRODUCT_TASK_ID = 1003;//找找看

    private IndSearchResultAdapter adapter;

    public static IndSearchFragment newInstance() {
        return new IndSearchFragment();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case REQUEST_FOND_PRODUCT_TASK_ID:
                if (msg.getIsSuccess()) {
                    PictureInfoList pictureInfoList = (PictureInfoList) msg.getObj();
                    // Recommendations are appended only when the reply is non-empty and the grid
                    // is not refreshing. A reply that arrives during a pull refresh is dropped.
                    if (pictureInfoList != null && pictureInfoList.getPictureInfoList().size() != 0 && !dataListGridView.isRefreshing()) {
                        appendFondGoods(pictureInfoList.getPictureInfoList());
                    }
                }
                break;
        }
    }

    private void switchEmpty() {
        // An empty adapter shows the empty view. If the only item is the header, the header is
        // removed first so the empty view replaces it.
        if (adapter.getCount() == 0) {
            switchEmptyView();
        } else if (adapter.getCount() == 1 && adapter.isHeaderByFirstData()) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            switchEmptyView();
        }
    }

    private void appendFondGoods(List<PictureInfo> list) {
        int count = adapter.getCount();
        // drop the trailing recommendation rows before appending the new ones
        List<Object> removeItems = new ArrayList<>();
        // Walks back from the last item, collecting consecutive List rows. It stops at the first
        // null or non-List item, so goods and the header stay in place.
        for (int i = count - 1; i >= 0; i--) {
            Object object = adapter.getItem(i);
            if (object == null || !(object instanceof List)) {
                break;
            }
            removeItems.add(object);
        }
        adapter.getDataList().removeAll(removeItems);
        // two goods per row
        for (int i = 0, size = list.size(); i < (int) Math.ceil(size / (2 * 1.0f)); i++) {
            int start = i * 2;
            int end = start + 2;
            if (end >= size) end = size;
            adapter.getDataList().add(list.subList(start, end));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected SearchResultAdapter getAdapter() {
        // Every call creates a new adapter and stores it in the field, so the other methods work
        // on the instance most recently returned to the base class.
        adapter = new IndSearchResultAdapter(this);
        return adapter;
    }

    @Override
    protected int getEmptyViewIconResId() {
        return R.drawable.icon_save_goods_no_goods;
    }

    @Override
    protected String getEmptyViewTipTxt() {
        return "没找到你想要的1元夺宝商品~";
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

    @Override
    protected boolean isSwitchEmptyViewWhenDataAfter() {
        return false;
    }

    @Override
    protected int requestData() {
        SearchGoodsRequest request = new SearchGoodsRequest();
        request.setSearchCode(this.keyWord);
        request.setPageNum(pageNum);
        // Sends the keyword and current pageNum. The returned task id 1001 identifies this
        // request.
        IndianPageRestUsage.searchTreasureByKeyword(getActivity(), REQUEST_IND_GOODS_TASK_ID, getIdentification(), request);
        return REQUEST_IND_GOODS_TASK_ID;
    }

    private void requestFondGoods() {
        GetRecommendGoodsAdapter getRecommendGoods = new GetRecommendGoodsAdapter();
        // A signed-in user's wid is parsed as a long, which throws if it is not numeric. Without
        // sign-in, 0 is sent.
        if (GlobalHolder.getHolder().hasSignIn()) {
            getRecommendGoods.setwId(Long.parseLong(GlobalHolder.getHolder().getUser().wid));
        } else {
            getRecommendGoods.setwId(0L);
        }
        getRecommendGoods.setSearchCode(keyWord);
        // Asks for page 1, with 30 as the page-num value.
        getRecommendGoods.setPageNum(30);
        getRecommendGoods.setPage(1);
        getRecommendGoods.setDeviceId(Util.getDeviceUniqueID(getActivity()));
        IndianPageRestUsage.getRecommendGoods(getActivity(), REQUEST_FOND_PRODUCT_TASK_ID, getIdentification(), getRecommendGoods);
        // Records a page-view statistic for the keyword each time recommendations are requested.
        IStatistics.getInstance(IndApplication.getInstance()).pageStatisticWithSearchCnLike(IndApplication.getInstance().getPageName(), "pv", "view", keyWord);
    }

    @Override
    protected void appendResponseDataList(Object jsonData) {
        // Stays true unless the reply has goods and a non-zero type, which is when recommendations
        // are requested. For example, 8 goods with type 0 are appended and still trigger
        // recommendations. A null type counts as 0.
        boolean isFondProduct = true;
        if (jsonData != null && jsonData instanceof SearchGoodsResponse) {
            SearchGoodsResponse response = (SearchGoodsResponse) jsonData;
            if (response.getGoods() != null && response.getGoods().size() != 0) {
                int type = response.getType() == null ? 0 : response.getType().intValue();
                if (type != 0) {
                    // Both pull directions are re-enabled only on the start page or the one after
                    // it.
                    if (pageNum == getStartPageNum() || pageNum == getStartPageNum() + 1) {
                        switchListGridMode(PullToRefreshBase.Mode.BOTH);
                    }
                    isFondProduct = false;
                }
                this.adapter.getDataList().addAll(response.getGoods());
            }
            if (isFondProduct) {
                switchListGridMode(PullToRefreshBase.Mode.PULL_FROM_START);
                this.adapter.setKeyWord(keyWord);
                // A header is added only when the adapter is still empty. Its argument is the
                // result of Util.isEmptyString on the response description.
                if (this.adapter.getCount() == 0) {
                    this.adapter.appendHeaderData(Util.isEmptyString(response.getDesc()));
                }
                requestFondGoods();
            }
        }

    }

}
