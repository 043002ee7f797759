/*
 * A horizontal search menu bar that turns a tree of sort entries into one tappable item per
 * top-level entry, keeps track of the current entry, and reports choices through
 * OnMenuSelectedListener. loadMenu(UICombineSort) converts the data with getByGoodSort, then
 * loadMenu(List, List) rebuilds the item views, picks currSearchTab and wires the click handlers.
 * A tap on a sort item cycles its direction between desc and asc, and a tap on an item with
 * children opens its OrderMenuListPopWindow. The first onMeasure after a load applies the selected
 * styling and slider position once widths are known. currSearchTab, searchTabItemViewList and
 * currSearchListGridMenu are shared by the click handlers, the popup callbacks and the public
 * getters, and a separate button cycles the display types one by one.
 */
package com.wellatra.indiana.view.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.OrderMenuListPopWindow;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MultiExpandView.GoodExhibit;
import com.wellatra.indiana.view.MultiExpandView.GoodSort;
import com.wellatra.indiana.view.MultiExpandView.UICombineSort;

import java.util.ArrayList;
import java.util.List;

public class SearchTabView extends LinearLayout {
    public SearchTabView(Context context) {
        super(context);
        init();
    }

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Direction strings a sort item cycles through on repeated taps; they reach the listener as
     * orderByStatus.
     */
    private final String ORDER_TYPE_DESC = "desc";
    private final String ORDER_TYPE_ASC = "asc";

    public static final String EXHIBIT_TYPE_LIST = "list";
    public static final String EXHIBIT_TYPE_GRID = "grid";
    public static final String EXHIBIT_TYPE_WATERFALL = "waterfall";

    private RelativeLayout menuReLay;
    private LinearLayout menuLinLay;
    private LinearLayout listGridLinLay;//列表\网格\瀑布流切换
    private ImageView listGridImgView;


    /**
     * One SearchTabItem per top-level tab, in display order; loadMenu clears and rebuilds it, and
     * lookups match tabs against it by identity.
     */
    private List<SearchTabItem> searchTabItemViewList = new ArrayList<>();

    /** 排序项点击事件 */
    boolean isOrderBySelectClick = false;

    /**
     * Receives both sort/menu choices and display-type switches; may be null, and every call site
     * checks for that.
     */
    OnMenuSelectedListener onMenuSelectedListener;

    public interface OnMenuSelectedListener {
        /**
         * 选择 回调
         *
         * @param tab
         * @param orderByValue  排序的值
         * @param orderByStatus 排序的状态
         */
        void onMenuSelectedListener(SearchTab tab, String orderByValue, String orderByStatus);

        /**
         * 切换列表/网格/瀑布流
         * @param exhibitType
         */
        void onSwitchListGrid(String exhibitType);
    }

    /** 是否显示底部滑块 */
    private boolean isShowSlider = false;
    private View sliderView;

    /**
     * May be a top-level tab or a direct child of one, so lookups also search one level down.
     */
    SearchTab currSearchTab;

    private Drawable orderByDescDrawable;
    private Drawable orderByAscDrawable;
    private Drawable orderByNormalDrawable;
    private Drawable dropMenuDrawable;
    private Drawable dropMenuNormalDrawable;
    private Drawable listDrawable;
    private Drawable gridDrawable;

    private boolean isInited = false;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    View anchorView = null;

    //数据加载完毕
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Styling waits until menuLinLay has children and a measured width, because showSlideAnim
        // reads item hit rects and measured widths; loadMenu clears isInited, so each reload
        // re-applies it once.
        if (!isInited && menuLinLay != null && menuLinLay.getChildCount() > 0 && menuLinLay.getMeasuredWidth() > 0
                && searchTabItemViewList.size() > 0) {
            isInited = true;
            switchItemViewStatus(currSearchTab, true);
            // Called for its side effect: on first use it selects the first display type and loads
            // its icon.
            getCurrExhiBitType();
        }
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        // The layout inflated here must contain every view looked up below, or the casts and calls
        // that follow fail.
        inflate(getContext(), R.layout.search_tab_view_indiana, this);

        menuReLay = (RelativeLayout) findViewById(R.id.menuReLay);
        menuLinLay = (LinearLayout) findViewById(R.id.menuLinLay);
        listGridLinLay = (LinearLayout) findViewById(R.id.listGridLinLay);
        listGridImgView = (ImageView) findViewById(R.id.listGridImgView);

        sliderView = findViewById(R.id.sliderView);
        sliderView.setVisibility(isShowSlider ? VISIBLE : INVISIBLE);

        menuLinLay.removeAllViews();
        searchTabItemViewList.clear();

        orderByDescDrawable = getResources().getDrawable(R.drawable.shop_index_arrow_down);
        orderByAscDrawable = getResources().getDrawable(R.drawable.shop_index_arrow_up);
        orderByNormalDrawable = getResources().getDrawable(R.drawable.shop_index_arrow_normal);
        dropMenuDrawable = getResources().getDrawable(R.drawable.icon_arrow_red_x);
        dropMenuNormalDrawable = getResources().getDrawable(R.drawable.icon_arrow_black_x);

        listDrawable = getResources().getDrawable(R.drawable.icon_list);
        gridDrawable = getResources().getDrawable(R.drawable.icon_grid);
    }

    /**
     * Recursively copies a GoodSort tree: the sort index becomes the tab's orderByValue string and
     * the sort rules become orderTypes, so an entry with two or more rules shows a sort arrow.
     * Children that have their own children recurse; leaves are built directly, so the whole depth
     * is kept.
     */
    private SearchTab getByGoodSort(GoodSort item) {
        SearchTab tab0 = new SearchTab(item.getSortTitle(), String.valueOf(item.getSortIndex()), item.getSortRules(),
                item.isDefaultSelected(),item);
        if (item.getGoodsSort() != null && item.getGoodsSort().size() != 0) {
            List<SearchTab> searchTabList01 = new ArrayList<>();
            for (GoodSort sortItem1 : item.getGoodsSort()) {
                if (sortItem1.getGoodsSort() != null && sortItem1.getGoodsSort().size() != 0) {
                    searchTabList01.add(getByGoodSort(sortItem1));
                } else {
                    SearchTab tab1 = new SearchTab(sortItem1.getSortTitle(), String.valueOf(sortItem1.getSortIndex()),
                            sortItem1.getSortRules(), sortItem1.isDefaultSelected(),sortItem1);
                    searchTabList01.add(tab1);
                }

            }
            // The child list is attached only when non-empty, so a leaf keeps searchTabList null.
            tab0.setSearchTabList(searchTabList01);
        }
        return tab0;
    }


    /**
     * 加载指定的搜索的菜单数据
     */
    public void loadMenu(UICombineSort uiCombineSort) {
        if (uiCombineSort != null) {
            List<SearchTab> searchTabList = new ArrayList<>();
            if (uiCombineSort.getSortList() != null && uiCombineSort.getSortList().size() != 0) {
                for (GoodSort item : uiCombineSort.getSortList()) {
                    //一级 商品分类
                    searchTabList.add(getByGoodSort(item));
                }
            }

            List<SearchListGridMenu> menuListGrids = new ArrayList<>();
            if (uiCombineSort.getExhibitList() != null && uiCombineSort.getExhibitList().size() != 0) {
                for (GoodExhibit exhibitItem : uiCombineSort.getExhibitList()) {
                    menuListGrids.add(new SearchListGridMenu(exhibitItem.getIconUrl(), exhibitItem.getExhibit()));
                }
            }

            // The whole bar is hidden when there are no sort entries, even if exhibit types exist.
            setVisibility(searchTabList.size() > 0 ? VISIBLE : GONE);

            // Runs even when both lists are empty, so old item views are cleared and the display
            // button is hidden.
            loadMenu(searchTabList, menuListGrids);
        } else {
            setVisibility(GONE);
        }

    }


    /**
     * 加载指定的搜索的菜单数据
     *
     * @param searchTabList
     */
    public void loadMenu(List<SearchTab> searchTabList, List<SearchListGridMenu> searchListGridMenuList) {
        // Clearing views, items, the current tab and isInited together keeps the item list in step
        // with the visible views for the new data.
        menuLinLay.removeAllViews();
        searchTabItemViewList.clear();
        currSearchTab = null;
        isInited = false;
        LinearLayout.LayoutParams menuLinLayParams;
        View menuItemView;


        if (searchTabList != null && searchTabList.size() != 0) {

            //一级 商品分类
            for (int i = 0; i < searchTabList.size(); i++) {
                SearchTab item = searchTabList.get(i);

                // Items share the row by weight; for example, with one item at 1 and one at 1.4,
                // the second gets 1.4/2.4, about 58 percent of the width.
                float weightSum = 1;
                // Each load picks the current tab again from the new data; the first default
                // found (top level, then one level down) wins.
                if (currSearchTab == null) {
                    //选中
                    if (item.isDefaultSelected) {
                        this.currSearchTab = item;
                    } else {
                        if (item.searchTabList != null && item.searchTabList.size() != 0) {
                            for (SearchTab item1 : item.searchTabList) {
                                if (item1.isDefaultSelected) {
                                    this.currSearchTab = item1;
                                    break;
                                }
                            }
                        }
                    }
                }

                // When the tab has children, only the child names are checked, because the label
                // will show a child name; any name over four characters widens the item.
                if (item.searchTabList != null && item.searchTabList.size() != 0) {
                    for (SearchTab item1 : item.searchTabList) {
                        if (!Util.isEmpty(item1.name) && item1.name.length() > 4) {
                            weightSum = 1.4f;
                            break;
                        }
                    }
                } else {
                    if (!Util.isEmpty(item.name) && item.name.length() > 4) {
                        weightSum = 1.4f;
                    }
                }

                //一级菜单
                menuItemView = inflate(getContext(), R.layout.search_tab_item_indiana, null);
                menuLinLayParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weightSum);

                menuLinLay.addView(menuItemView, menuLinLayParams);

                TextView menuNameTxtView = (TextView) menuItemView.findViewById(R.id.menuNameTxtView);
                final ImageView menuRightImgView = (ImageView) menuItemView.findViewById(R.id.menuRightImgView);


                menuNameTxtView.setText(item.name);

                // Stays null unless the tab has children and no sort rules, and the click handler
                // uses that null to decide whether a popup can open.
                OrderMenuListPopWindow popWindow = null;

                // A tab with two or more sort rules gets a sort arrow and no popup, even if it
                // also has children.
                if (item.isOrderBy()) {
                    //有排序
                    menuRightImgView.setVisibility(VISIBLE);
                    menuRightImgView.setImageDrawable(orderByNormalDrawable);
                } else {
                    menuRightImgView.setVisibility(GONE);
                    if (item.searchTabList != null && item.searchTabList.size() != 0) {
                        menuRightImgView.setVisibility(VISIBLE);
                        menuRightImgView.setImageDrawable(dropMenuNormalDrawable);

                        //尾项有下拉箭头

                        popWindow = initPopWindow(item);
                        //默认选中第1个
                        menuNameTxtView.setText(item.getSearchTabList().get(0).name);
                    }
                }

                menuNameTxtView.setTag(item);
                // The click handler reads the tab back from this tag to find its SearchTabItem.
                menuItemView.setTag(item);

                SearchTabItem menuTabItem = new SearchTabItem(this, item, menuItemView, menuNameTxtView, menuRightImgView,popWindow);
                searchTabItemViewList.add(menuTabItem);

                //点击事件
                menuItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchTabItem ttt = getSearchTabItemViewBySearchTab((SearchTab) v.getTag());
                        // While the flag is false, a tap only opens the popup if one exists and is
                        // closed, then marks that item selected. The flag is reset before the sort
                        // branch, so each true value allows only one sort toggle.
                        if (!isOrderBySelectClick) {
                            //没有排序选项，就是无级
                            if (ttt != null && ttt.popWindow != null && !ttt.popWindow.isShowing()) {
                                //显示状态
                                ttt.popWindow.showAsDropDown(v);
                                //不可以点其他菜单项，当前菜单获得焦点
                                switchItemViewStatus(ttt.tab, false);
                            }
                            return;
                        }

                        isOrderBySelectClick = false;
                        //排序项点击
                        //点击项排序，排序状态切换，然后交给 onMenuSelectedListener 外部处理
                        if (ttt != null && ttt.tab != null) {

                            // Cycles the tapped item's direction: null becomes desc, desc becomes
                            // asc, and anything else goes back to desc. switchItemViewStatus
                            // resets unselected items to null, so moving to another item starts it
                            // at desc again.
                            if (ttt.orderByValue == null) {
                                //点击一次
                                ttt.orderByValue = ORDER_TYPE_DESC;
                                menuRightImgView.setImageDrawable(orderByDescDrawable);

                            } else if (ORDER_TYPE_DESC.equalsIgnoreCase(ttt.orderByValue)) {
                                //点击两次
                                ttt.orderByValue = ORDER_TYPE_ASC;
                                menuRightImgView.setImageDrawable(orderByAscDrawable);
                            } else {
                                //点击三次
                                ttt.orderByValue = ORDER_TYPE_DESC;
                                menuRightImgView.setImageDrawable(orderByDescDrawable);
                            }

                            currSearchTab = ttt.tab;
                            if (onMenuSelectedListener != null) {
                                // Sends the tab's sort-index value from getCurrOrderByValue and
                                // the item's new direction string.
                                onMenuSelectedListener.onMenuSelectedListener(currSearchTab, getCurrOrderByValue(), ttt.orderByValue);
                            }
                        }
                    }
                });
            }

            // Fallback when no entry was marked default: the first child of the first tab, or that
            // tab itself if it has no children.
            if (this.currSearchTab == null) {
                //没有设置默认选中，取第1项
                SearchTab item = searchTabList.get(0);
                if (item.getSearchTabList() != null && item.getSearchTabList().size() != 0) {
                    //至少有一级子项
                    this.currSearchTab = item.getSearchTabList().get(0);
                } else {
                    this.currSearchTab = item;
                }
            }


        }


        //商品列表 / 网格 / 瀑布流 切换
        loadListGridMenu(searchListGridMenuList);
    }

    /** 商品列表 / 网格 / 瀑布流 切换菜单 */
    private List<SearchListGridMenu> searchListGridMenuList;
    SearchListGridMenu currSearchListGridMenu;


    private void loadListGridMenu(List<SearchListGridMenu> searchListGridMenuList) {
        this.searchListGridMenuList = searchListGridMenuList;
        // An empty list is stored as null so switchListGridView treats it as having nothing to
        // switch.
        if (this.searchListGridMenuList == null || this.searchListGridMenuList.size() == 0) {
            //没有可切换项
            listGridLinLay.setVisibility(GONE);
            this.searchListGridMenuList = null;
        } else {
            listGridLinLay.setVisibility(VISIBLE);
            listGridLinLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advances the display type before the listener runs, so the listener receives
                    // the new type.
                    switchListGridView();
                    if (onMenuSelectedListener != null) {
                        onMenuSelectedListener.onSwitchListGrid(getCurrExhiBitType());
                    }
                }
            });
        }

    }

    public SearchTab getCurrSearchTab() {
        return currSearchTab;
    }

    /**
     * 当前排序方式值
     *
     * @return
     */
    public String getCurrOrderTypeStr() {
        // Finds the item view that owns the current tab, which may be a child, and returns that
        // item's direction.
        if (currSearchTab != null) {
            SearchTabItem tabItem = getSearchTabItemViewBySearchTab(currSearchTab);
            if (tabItem != null) {
                return tabItem.getOrderByValue();
            }
        }

        return null;
    }

    /**
     * 获取当前的 列表 或网格
     *
     * @return
     */
    public String getCurrExhiBitType() {
        // Lazy: the first call picks the first display type and loads its icon. It returns null
        // only when there is nothing to switch.
        if (currSearchListGridMenu == null) {
            switchListGridView();
        }
        return currSearchListGridMenu != null ? currSearchListGridMenu.exhiBitType : null;
    }

    /**
     * 当前选中菜单的排序值
     *
     * @return
     */
    public String getCurrOrderByValue() {
        // This is the tab's own orderByValue, which getByGoodSort fills with the sort index, not
        // the desc/asc direction.
        return currSearchTab != null ? currSearchTab.getOrderByValue() : null;
    }

    /**
     * 尾项初始化 Pop菜单
     *
     * @param item
     */
    private OrderMenuListPopWindow initPopWindow(SearchTab item) {
        // Labels are built in child order, so popup position i maps to searchTabList index i, as
        // performPopMenuClick assumes.
        String itemStrs[] = new String[item.searchTabList.size()];
        for (int i = 0; i < item.searchTabList.size(); i++) {
            SearchTab myTab = item.searchTabList.get(i);
            itemStrs[i] = myTab.getName();
        }
        OrderMenuListPopWindow popWindow = new OrderMenuListPopWindow(getContext(), itemStrs);
        // The parent tab is stored on the popup so performPopMenuClick can get back to its
        // children.
        popWindow.setTargetObj(item);
        popWindow.setOnItemClickListener(new PopItemClick(this, item, popWindow));
        popWindow.setOnDismissListener(new PopDismiss(this, popWindow));

        return popWindow;
    }

    final void performPopMenuClick(OrderMenuListPopWindow popWindow) {
        SearchTab item = (SearchTab) popWindow.getTargetObj();
        if (item.searchTabList != null && item.searchTabList.size() != 0) {
            int selectIndex = popWindow.getSelectedPosition();
            // Positions outside the child list, such as a negative value, are ignored, so
            // currSearchTab and the listener stay untouched.
            if (selectIndex >= 0 && selectIndex < item.searchTabList.size()) {
                currSearchTab = item.searchTabList.get(selectIndex);

                SearchTabItem tabItem = getSearchTabItemViewBySearchTab(item);
                //外部代码处理
                if (tabItem != null) {
                    if (onMenuSelectedListener != null) {
                        // Passes the chosen child, the child's own sort value, and the direction
                        // held by the parent item.
                        onMenuSelectedListener.onMenuSelectedListener(currSearchTab, currSearchTab.orderByValue, tabItem.orderByValue);
                    }
                }
            }
        }
    }


    /**
     * @param isImmediate 滑块是否立即移动（无动画）
     * @return
     */
    final SearchTabItem switchItemViewStatus(SearchTab item, boolean isImmediate) {
        // Matches by identity against each top-level tab and its direct children only; deeper tabs
        // select nothing. It returns the last matching item, or null.
        SearchTabItem tabItem = null;
        for (SearchTabItem searchTabItem : searchTabItemViewList) {

            boolean isSelect = false;
            if (item == searchTabItem.tab) {
                isSelect = true;
            } else if (searchTabItem.tab.searchTabList != null && searchTabItem.tab.searchTabList.size() != 0) {
                for (SearchTab item1 : searchTabItem.tab.searchTabList) {
                    if (item == item1) {
                        isSelect = true;
                        break;
                    }
                }
            }

            if (isSelect) {
                //选中
                tabItem = searchTabItem;
                // A popup item shows the red drop arrow when selected. A sort item shows an arrow
                // chosen from its current direction.
                searchTabItem.nameView.setTextColor(getResources().getColor(R.color.common_orange));
                if (searchTabItem.popWindow != null) {
                    //有下拉列表，显示下拉小图标
                    searchTabItem.arrowView.setVisibility(VISIBLE);
                    searchTabItem.arrowView.setImageDrawable(dropMenuDrawable);
                } else {
                    if (searchTabItem.tab.isOrderBy()) {
                        searchTabItem.arrowView.setVisibility(VISIBLE);
                        if (searchTabItem.orderByValue == null) {
                            searchTabItem.arrowView.setImageDrawable(orderByDescDrawable);
                        } else if (ORDER_TYPE_DESC.equalsIgnoreCase(searchTabItem.orderByValue)) {
                            searchTabItem.arrowView.setImageDrawable(orderByAscDrawable);
                        } else {
                            //升序
                            searchTabItem.arrowView.setImageDrawable(orderByDescDrawable);
                        }
                    }
                }

                searchTabItem.refresh();
            } else {
                //非选中
                searchTabItem.orderByValue = null;
                searchTabItem.nameView.setTextColor(getResources().getColor(R.color.black));
                if (searchTabItem.popWindow != null) {
                    searchTabItem.arrowView.setImageDrawable(dropMenuNormalDrawable);
                } else {
                    //箭头公用，有排序
                    searchTabItem.arrowView.setImageDrawable(orderByNormalDrawable);
                    if (searchTabItem.tab.isOrderBy()) {
                        searchTabItem.arrowView.setVisibility(VISIBLE);
                    } else {
                        searchTabItem.arrowView.setVisibility(GONE);
                    }
                }

            }
        }

        // The slider moves only when some item matched.
        if (tabItem != null) {
            showSlideAnim(tabItem, isImmediate);
        }

        return tabItem;
    }

    /**
     * 选中的 Item
     *
     * @param tabItem
     */
    private void showSlideAnim(SearchTabItem tabItem, boolean isImmediate) {
        if (isShowSlider) {
            //滑动动画
            Rect rect = new Rect();
            // The hit rect gives the item's left edge within menuLinLay, and menuReLay's left
            // padding is added to it. For example, an item at left 200 with padding 16 gives
            // translationX 216.
            tabItem.itemView.getHitRect(rect);

            ViewGroup.LayoutParams sliderLinLayParams = sliderView.getLayoutParams();

            sliderLinLayParams.width = tabItem.itemView.getMeasuredWidth();
            sliderView.setLayoutParams(sliderLinLayParams);

            float fromXValue = sliderView.getTranslationX();
            float toXValue = rect.left + menuReLay.getPaddingLeft();
            ObjectAnimator oa = ObjectAnimator.ofFloat(sliderView, "translationX", fromXValue, toXValue);
            // Duration 0 places the slider at once, which is used for the initial layout;
            // otherwise the move takes 250 ms.
            oa.setDuration(isImmediate ? 0 : 250).start();
        }
    }

    /**
     * 切换列表 / 网格显示
     */
    final void switchListGridView() {
        if (searchListGridMenuList == null || searchListGridMenuList.size() == 0) {
            //没有可切换项
        } else if (currSearchListGridMenu == null) {
            currSearchListGridMenu = searchListGridMenuList.get(0);
        } else {
            // indexOf compares by identity, since SearchListGridMenu defines no equals. After a
            // reload the old entry is not found, so -1 advances to index 0. With three entries,
            // index 0 goes to 1 and index 2 wraps to 0.
            int currIndex = searchListGridMenuList.indexOf(currSearchListGridMenu);
            if (currIndex < searchListGridMenuList.size() - 1 && currIndex < searchListGridMenuList.size()) {
                currIndex++;
            } else {
                currIndex = 0;
            }
            currSearchListGridMenu = searchListGridMenuList.get(currIndex);
        }

        if (currSearchListGridMenu != null) {
            ImageLoaderUtil.displayImage(getContext(), currSearchListGridMenu.iconUrl, listGridImgView);
        }
    }


    /**
     * Same identity matching as switchItemViewStatus, one level deep, but it returns the first
     * owning item without changing any styling. It returns null if the tab is unknown.
     */
    final SearchTabItem getSearchTabItemViewBySearchTab(SearchTab tab) {
        for (SearchTabItem searchTabItem : searchTabItemViewList) {
            boolean isSelect = false;
            if (tab == searchTabItem.tab) {
                isSelect = true;
            } else if (searchTabItem.tab.getSearchTabList() != null) {
                for (SearchTab tab1 : searchTabItem.tab.getSearchTabList()) {
                    if (tab == tab1) {
                        isSelect = true;
                        break;
                    }
                }
            }

            if (isSelect) {
                return searchTabItem;
            }
        }

        return null;
    }


    public void setShowSlider(boolean isShowSlider) {
        this.isShowSlider = isShowSlider;

        // Showing the slider asks for a new layout so it can be sized and placed; hiding uses
        // GONE, whereas init uses INVISIBLE.
        if (isShowSlider) {
            sliderView.setVisibility(VISIBLE);
            requestLayout();
        } else {
            sliderView.setVisibility(GONE);
        }
    }

    public OnMenuSelectedListener getOnMenuSelectedListener() {
        return onMenuSelectedListener;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    /**
     * 菜单 数据
     */
    public static class SearchTab {

        public SearchTab() {
        }

        /**
         * Callers built from GoodSort pass the sort index as orderByValue and the GoodSort itself
         * as targetObj.
         */
        public SearchTab(String name, String orderByValue, String[] orderTypes, boolean isDefaultSelected,Object targetObj) {
            this.name = name;
            this.orderByValue = orderByValue;
            this.orderTypes = orderTypes;
            this.isDefaultSelected = isDefaultSelected;
            this.targetObj = targetObj;
        }

        private Object targetObj;
        String name;
        //排序的值
        String orderByValue;
        String[] orderTypes;
        List<SearchTab> searchTabList;

        /** 是否默认选中 */
        boolean isDefaultSelected;

        public Object getTargetObj() {
            return targetObj;
        }

        public void setTargetObj(Object targetObj) {
            this.targetObj = targetObj;
        }

        //是否有排序
        public boolean isOrderBy() {
            // Sorting is offered only with two or more rule types; a null or single-entry array
            // leaves the tab without a sort arrow.
            return orderTypes != null && orderTypes.length > 1;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderByValue() {
            return orderByValue;
        }

        public void setOrderByValue(String orderByValue) {
            this.orderByValue = orderByValue;
        }

        public String[] getOrderTypes() {
            return orderTypes;
        }

        public void setOrderTypes(String[] orderTypes) {
            this.orderTypes = orderTypes;
        }

        public List<SearchTab> getSearchTabList() {
            return searchTabList;
        }

        public void setSearchTabList(List<SearchTab> searchTabList) {
            this.searchTabList = searchTabList;
        }

        public boolean isDefaultSelected() {
            return isDefaultSelected;
        }

        public void setDefaultSelected(boolean defaultSelected) {
            isDefaultSelected = defaultSelected;
        }
    }

    public static class SearchListGridMenu {
        /**
         * Holds one display option: the icon shown on the toggle button and the type string
         * reported through onSwitchListGrid.
         */
        public SearchListGridMenu(String iconUrl, String exhiBitType) {
            this.iconUrl = iconUrl;
            this.exhiBitType = exhiBitType;
        }

        //图标地址
        String iconUrl;
        //展示方式
        String exhiBitType;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getExhiBitType() {
            return exhiBitType;
        }

        public void setExhiBitType(String exhiBitType) {
            this.exhiBitType = exhiBitType;
        }
    }

    /**
     * 设置 菜单显示的 padding值
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setMenuPadding(int left, int top, int right, int bottom) {
        // The left padding also shifts the slider target computed in showSlideAnim.
        menuReLay.setPadding(left, top, right, bottom);
        menuReLay.requestLayout();
    }
}
