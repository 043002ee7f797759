/*
 * Shows the goods catalogue as a row of category tabs, with the products of one category shown
 * below in fl_content. On view creation it wires the header, search button and menu, then requests
 * the tab list. refreshUI receives the answer under task id 1212, retries a failed request, and
 * fills the menu. Category ids can arrive through setIds before or after the tabs load: if the
 * tabs are present it scrolls at once to the tab whose ids match, otherwise the ids wait in the
 * ids field until refreshUI uses them. With no pending ids, the first tab's products are shown.
 */
package com.wellatra.indiana.module.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.AllTabsReqonse;
import com.melnerix.library.net.bean.model.GoodsTabRequest;
import com.melnerix.library.net.bean.model.NewTab;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.MenuView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllIndGoodsFragment extends BaseFragment {
    /**
     * Tags the category request so refreshUI can tell its reply apart from other tasks.
     */
    private final int REQUEST_GOODS_CATEGORY_TASK_ID = 1212;
    private TextView common_toplayout_title;
    private TextView common_toplayout_left;
    private MoreDropDownView moreDropDownView;
    private MenuView menuView;
    private AllTabsReqonse mAllGoodsResponse;
    private List<NewTab> mList;
    /**
     * Category ids waiting to be matched against a tab. setIds sets them, and they are cleared to
     * null once a tab matches.
     */
    private List<String> ids;
    /**
     * Counts tab-list requests. A success sets it to 4, so a later failure makes no further
     * attempts.
     */
    private int requestCount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allindgoods_layout_indiana, container, false);
        initView(view);
        // The request runs each time the view is created, and its result arrives later through
        // refreshUI.
        requestGoodsCategory();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the page name and a page-view statistic. onHiddenChanged repeats this each time
        // the fragment is shown again.
        IndApplication.getInstance().setPageName("AllIndGoodsActivity");
        IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        common_toplayout_title = (TextView) view.findViewById(R.id.common_toplayout_title);
        common_toplayout_left = (TextView) view.findViewById(R.id.common_toplayout_left);
        // The header gets a visible back button with 20 pixels of left padding only when
        // Util.isMDApp() is true. Otherwise the button keeps the layout's settings.
        if (Util.isMDApp()) {
            Drawable icon = getResources().getDrawable(R.drawable.btn_black_back);
            common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            common_toplayout_left.setPadding(20, 0, 0, 0);
            common_toplayout_left.setVisibility(View.VISIBLE);
            common_toplayout_left.setOnClickListener(new BackClickListener(this));
        }
        moreDropDownView = (MoreDropDownView) view.findViewById(R.id.moreDropDownView);
        menuView = (MenuView) view.findViewById(R.id.menuView);
        common_toplayout_title.setText(getString(R.string.allindianaproducts));
        // The drop-down view is reused as a button: its bubble tip is turned off, and it shows a
        // search icon with SearchClickListener attached.
        moreDropDownView.disabledBubbleTip();
        moreDropDownView.setVisibility(View.VISIBLE);
        moreDropDownView.setIcon(R.drawable.icon_black_cave_search);
        moreDropDownView.setOnClickListener(new SearchClickListener(this));

        menuView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Sends an empty GoodsTabRequest, and the reply comes back to refreshUI under
     * REQUEST_GOODS_CATEGORY_TASK_ID.
     */
    private void requestGoodsCategory() {
        GoodsTabRequest request = new GoodsTabRequest();
        IndianPageRestUsage.getAllGoodsAllTab(getActivity(), REQUEST_GOODS_CATEGORY_TASK_ID, getIdentification(), request);
    }

    /**
     * Stores ids even when the tabs are not loaded yet, so refreshUI can apply them later. If the
     * tabs are loaded, the ids are sorted in place and compared with each tab's ids. The first
     * match scrolls the menu to that tab and clears the pending ids, and with no match the sorted
     * ids stay stored.
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
        if (mAllGoodsResponse != null && mList != null) {
            try {
                // Sorting first is needed because isListSame compares element by element and sorts
                // only its first argument. Any exception here is caught, and the menu stays where
                // it is.
                Collections.sort(ids, new IdsComparator(this));
                for (int i = 0; i < mList.size(); i++) {
                    if (isListSame(mList.get(i).getIds(), ids)) {
                        this.ids = null;
                        menuView.scrollToItemView(i);
                        break;
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void refreshUI(int taskId, final MSG msgs) {
        switch (taskId) {
            case REQUEST_GOODS_CATEGORY_TASK_ID:
                if (msgs.getIsSuccess()) {
                    // Setting the counter to 4 on success makes any later failure for this task
                    // skip the retry.
                    requestCount = 4;
                    mAllGoodsResponse = (AllTabsReqonse) msgs.getObj();
                    mList = mAllGoodsResponse.getGoodsGroupEntityList();
                    if (mList != null && mList.size() > 0) {
                        menuView.setDataOnlyTxt(mList, 5.0F, DensityUtil.dp2px(getActivity(), 38.0F));
                        // Pending ids from an earlier setIds call take priority over showing the
                        // first tab. If none of the tabs match, they stay pending.
                        if (null != ids && ids.size() > 0) {
                            try {
                                // Sorted before matching for the same reason as in setIds:
                                // isListSame expects its second list already sorted.
                                Collections.sort(ids, new IdsComparatorOnLoad(this));
                                for (int i = 0; i < mList.size(); i++) {
                                    if (isListSame(mList.get(i).getIds(), ids)) {
                                        ids = null;
                                        menuView.scrollToItemView(i);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // With no pending ids, the products for the first tab are shown.
                            switchFragment(mList.get(0).getIds());
                        }
                    }
                } else {
                    // retry until the request has been made four times
                    if (requestCount < 4) {
                        requestGoodsCategory();
                    }
                    // Counts of 1, 2 and 3 each send a retry and then rise. At 4 nothing is sent,
                    // so the first request plus three retries makes four in all.
                    requestCount++;
                }
                break;
        }
    }

    /**
     * Sorts list1 in place with ListComparator, so a tab's own id list is reordered too. It then
     * requires equal sizes and equal strings at each index. For example, lists of sizes 2 and 3
     * return false without comparing any elements. A null element in list1 throws, and both
     * callers catch that.
     */
    private boolean isListSame(List<String> list1, List<String> list2) {
        Collections.sort(list1, new ListComparator(this));
        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (!list1.get(i).equals(list2.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the ids into a new ArrayList before handing them to
     * SingleTypeProductFragment.newInstance, whose fragment then replaces the content of
     * fl_content.
     */
    final void switchFragment(List arrayList) {
        replaceFragment(R.id.fl_content, SingleTypeProductFragment.newInstance(new ArrayList(arrayList)), false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            IndApplication.getInstance().setPageName("AllIndGoodsActivity");
            IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
        }
    }

    /**
     * Scrolls the menu back to its first tab. It does nothing until the view exists and the tabs
     * have loaded.
     */
    public void switchAllTab() {
        if (menuView != null && mList != null){
            menuView.scrollToItemView(0);
        }
    }
}
