/*
 * Lets the user search for and pick one product from a paged, pull-to-refresh list, reusing
 * SearchActivity's search box and history list. A search hides the keyboard and the history, shows
 * the list and starts its top refresh. requestGoodsSelfShelves sends the box text and the current
 * page under task id 1001. refreshUI handles that response: it clears the list on pull-down,
 * appends the new items and advances the page, then closes the refresh and loading views and
 * updates the empty-view message. The refresh and item-click listeners are separate classes that
 * receive this activity.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SelectedProductAdapter;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 搜索并选择商品
 */
public class SearchSelectGoodsActivity extends SearchActivity {
    public static final String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";


    /**
     * Opens this activity for a result, which comes back under the caller's requestCode.
     */
    public static void startActivitySelectGoods(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchSelectGoodsActivity.class);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initUI() {
        super.initUI();
        /**
         * 添加数据展示布局
         */
        initResultListView();
    }

    /**
     * Task id that ties requestGoodsSelfShelves to its response in refreshUI.
     */
    private final int SEARCH_GOODS_SELF_LISTS_TASK_ID = 1001;

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Only responses to the self-goods request are handled here.
        if (taskId == SEARCH_GOODS_SELF_LISTS_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                // A response without a list leaves both the data and the page number unchanged.
                if (responseObj != null && responseObj.getData_lists() != null) {//正常数据

                    if (isPullDownToRefresh) {//如果是下拉刷新，则先清空数据
                        selectedProductAdapter.getDataList().clear();
                    }
                    selectedProductAdapter.getDataList().addAll(responseObj.getData_lists());
                    selectedProductAdapter.notifyDataSetChanged();
                    // The page advances only when a list arrived, so a failed request asks for the
                    // same page again.
                    pageNum++;
                }
            }

            // The refresh and loading views are always closed, even when the request fails or
            // returns no list.
            pullToRefreshListView.onRefreshComplete();
            hiddenLoadingView();
            switchEmptyView();
        }
    }


    SelectedProductAdapter selectedProductAdapter;

    private void initResultListView() {

        selectedProductAdapter = new SelectedProductAdapter(this).setMutilCheck(
                false);//单选

        initEmptyView();

        // BOTH mode allows pulling down to reload and pulling up to fetch further pages.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        pullToRefreshListView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        pullToRefreshListView.setAdapter(selectedProductAdapter);
        pullToRefreshListView
                .setOnRefreshListener(new SearchSelectGoodsRefreshListener(this));

        pullToRefreshListView.getRefreshableView().setOnItemClickListener(
                new SearchSelectGoodsItemClickListener(this));

    }

    private TextView emptyTxtView;

    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.search_no_data_layout, null);
        emptyTxtView = (TextView) emptyView.findViewById(
                R.id.messageTxtView);
        // The message TextView itself, not the inflated root, becomes the list's empty view;
        // switchEmptyView fills in its text.
        pullToRefreshListView.setEmptyView(emptyTxtView);
    }

    private void switchEmptyView() {
        // Rebuilt after every response so the message quotes the current search box text, shown in
        // red through Html.fromHtml.
        String content = "没有找到 \"<font color='red'>" + searchEditTxt.getText().toString()
                + "</font>\" 相关结果";
        emptyTxtView.setText(Html.fromHtml(content));
    }

    @Override
    protected boolean isDisableDefaultSearch() {
        return true;
    }

    @Override
    protected void startSearch(String keyWord) {
        InputMethodUtil.hiddenSoftInput(this, searchEditTxt);
        histroyListView.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.VISIBLE);
        pullToRefreshListView.setTopRefreshing();
    }


    boolean isPullDownToRefresh;//是否下拉刷新


    /**
     * 获取员工自营产品
     */
    final void requestGoodsSelfShelves() {


        // Sends the search box text and the current page as a string, e.g. pageNum 3 becomes "3";
        // the reply comes back to refreshUI under SEARCH_GOODS_SELF_LISTS_TASK_ID.
        GoodsRestUsage.queryWeiCustomerShelvesProductKeyWord(
                SEARCH_GOODS_SELF_LISTS_TASK_ID, getIdentification(),
                this, searchEditTxt.getText().toString(), pageNum + "");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search;
    }


}
