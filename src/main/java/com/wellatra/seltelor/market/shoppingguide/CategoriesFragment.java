/*
 * Shows goods categories, with a notice banner header, inside the categories tab.
 * onActivityCreated reads the segue from the arguments, builds the header and the list, then
 * requests the categories. The notice is requested on resume or when the fragment becomes visible,
 * and isRequestingRefresh limits this to one request per visible period. Both responses arrive in
 * refreshUI, told apart by request id: the category list is flattened into rows for
 * GoodsCategoriesAdapter, and the notice action goes to the header's NoticeView.
 * CategoriesScrollListener and ScrapHeapRecyclerListener reach the adapter field to control banner
 * auto-scroll.
 */
package com.wellatra.seltelor.market.shoppingguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsCategoriesAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.noticeView.NoticeView;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;

public class CategoriesFragment extends BaseFragment {

    /**
     * refreshUI uses these two ids to tell the category response from the notice response, so they
     * must differ.
     */
    private final int CATEGORY_LIST_TASK_ID = 1001;

    private final int REQ_ID_NOTICE_DETAIL = 1002;

    private View mRootView = null;
    private View headerView = null;
    private NoticeView noticeView = null;

    GoodsCategoriesAdapter adapter = null;

    private BaseSegueParams segue;

    /**
     * The segue goes into the arguments bundle so that it is kept when the fragment is recreated;
     * onActivityCreated reads it back under the same "segue" key.
     */
    public static CategoriesFragment newInstance(BaseSegueParams segue) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putSerializable("segue", segue);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_goods_categories_layout, container, false);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments set by newInstance; getArguments() returns null for a fragment built
        // any other way.
        segue = (BaseSegueParams) getArguments().getSerializable("segue");
        // The header must exist before initView runs, because initView adds it to the ListView.
        initHeaderView();
        initView();
        requestCategroy();
    }


    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_categories_fragment_list, null);
        noticeView =  (NoticeView) headerView.findViewById(R.id.noticeView);
    }

    private void initView() {
        adapter = new GoodsCategoriesAdapter(getActivity());

        ListView listView = (ListView) mRootView.findViewById(R.id.listView);
        // The header is added before setAdapter, because older Android versions throw if
        // addHeaderView comes after the adapter is set.
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);

        listView.setOnScrollListener(new CategoriesScrollListener(this));

        listView.setRecyclerListener(new ScrapHeapRecyclerListener(this));
    }

    // 请求分类数据
    private void requestCategroy() {
        showProgressDialog();
        String pageName;
        // The page name comes from the segue's channel when that is set and non-empty, for example
        // "DistributeCat" from GoodsCategoriesActivity.startActivityDistributeCat. Otherwise it is
        // "BuyerCat".
        if (segue!=null&&segue.getMc()!=null&&!Util.isEmpty(segue.getMc().getPn())){
            pageName = segue.getMc().getPn();
        }else {
            pageName = "BuyerCat";
        }
        InfoRestUsage.getAllCategoryList(CATEGORY_LIST_TASK_ID, getIdentification(), getActivity(), false,pageName);
    }

    private void requestNoticeViewData() {
        // onResume and onHiddenChanged(false) can both run for the same appearance; the flag lets
        // only the first of them send a request.
        if (!isRequestingRefresh) {
            isRequestingRefresh = true;
            MarketingRestUsage.requestNoticeData(REQ_ID_NOTICE_DETAIL, getIdentification(), getActivity(), "SellerHome");
        }
    }

    /**
     * True from the moment a notice request is sent until the fragment is paused or hidden.
     * refreshUI does not clear it, so a fragment that stays visible asks for the notice only once.
     */
    private boolean isRequestingRefresh;

    @Override
    public void onResume() {
        super.onResume();
        requestNoticeViewData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestNoticeViewData();
        } else {
            isRequestingRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isRequestingRefresh = false;
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        // The dialog is dismissed before the id is checked, so either response closes it.
        dismissProgressDialog();
        if (requestId == CATEGORY_LIST_TASK_ID) {

            if (msg.getIsSuccess()) {

                ArrayList<Category> lists = (ArrayList<Category>) msg.getObj();
                // A null or empty list leaves the rows already shown in place.
                if (lists != null && lists.size() > 0) {
                    refresh(lists);
                }
            }
        } else if (requestId == REQ_ID_NOTICE_DETAIL) {
            if (msg.getIsSuccess()) {
                MultiActionItem action = (MultiActionItem) msg.getObj();
                noticeView.setAction(action);
            }
        }
    }

    /**
     * Flattens categories into adapter rows: each Category, then its children in pairs, then all
     * of its materials as one row. For example, children [a, b, c] and materials [m1, m2] give the
     * rows Category, [a, b], [c], [m1, m2].
     */
    private void refresh(ArrayList<Category> categories) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            list.add(category);

            // 子分类两个一组
            if (category.getChild() != null && category.getChild().size() > 0) {
                for (int j = 0; j < category.getChild().size(); j = j + 2) {
                    ArrayList<Object> item = new ArrayList<>();
                    item.add(category.getChild().get(j));

                    // Handles odd counts: with three children, the pass at j = 2 adds only the
                    // third child.
                    if (j + 1 < category.getChild().size()) {
                        item.add(category.getChild().get(j + 1));
                    }
                    list.add(item);
                }
            }

            if (category.getMaterial() != null && category.getMaterial().size() > 0) {
                ArrayList<Object> material = new ArrayList<>();
                material.addAll(category.getMaterial());
                list.add(material);
            }

        }

        adapter.setListAndNotifyDataSetChanged(list);
    }

}
