/*
 * Builds a horizontal menu of search tabs from sort and exhibit data, tracks which tab or sub-tab
 * is current and which order type it uses, and reports changes through OnMenuSelectedListener.
 * loadMenu turns the data into SearchTab trees, inflates one weighted item view per top-level tab
 * and records each in searchTabItemViewList. The first measure pass after a load then highlights
 * the current tab and picks the first exhibit style. switchItemViewStatus repaints every
 * non-filter item and advances the selected item's order type, while the filter item is painted
 * separately from the state of an attached SearchFilterView. setSearchFilterView only takes effect
 * after a menu containing a filter tab has been loaded.
 */
package com.wellatra.seltelor.view.search;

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

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MultiExpandView.GoodExhibit;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.SearchFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述：搜索筛选列表
 */
public class SearchTabView extends LinearLayout {
    public final static String EXHIBIT_TYPE_LIST="list";//列表模式
    public final static String EXHIBIT_TYPE_WATERFALL="waterfall";//瀑布流模式
    public final static String EXHIBIT_TYPE_GRID="grid";//网格模式
    /**
     * Only the descending constant is read, compared case-insensitively with an item's held order
     * type to pick the arrow icon; the applied order types come from each tab's own orderTypes
     * array.
     */
    private final String ORDER_TYPE_DESC="desc";//降序
    private final String ORDER_TYPE_ASC="asc";//升序
    private Drawable orderByDescDrawable;//降序
    private Drawable orderByAscDrawable;//升序
    private Drawable orderByNormalDrawable;//默认
    private Drawable dropMenuDrawable;//下拉 红
    private Drawable dropMenuNormalDrawable;//下拉 黑
    private Drawable gridDrawable;
    private Drawable listDrawable;
    private ImageView listGridImgView;//列表 网格切换icon
    private View sliderView;//滑动条
    private RelativeLayout menuReLay;//菜单栏容器
    private LinearLayout menuLinLay;//菜单栏容器
    private LinearLayout listGridLinLay;

    /**
     * The tab chosen as current by the last loadMenu, which resetSearchViewNoFilter returns to;
     * null when the loaded data was empty.
     */
    private SearchTab defaultSearchTab;

    /**
     * One entry per top-level tab, in the same order as the children of menuLinLay; every lookup
     * from a tab to its views walks this list.
     */
    private List<SearchTabItemView> searchTabItemViewList=new ArrayList<>();
    /**
     * May be a child of a top-level tab; getSearchTabItemViewBySearchTab maps such a child back to
     * its parent's item view.
     */
    SearchTab currSearchTab;//当前选中的Tab
    /**
     * Null whenever the loaded exhibit list was null or empty, which also hides the list/grid
     * switch.
     */
    private List<SearchListGridMenu> searchListGridMenuList;
    /**
     * Stays null until switchListGridView first runs and is not cleared by loadMenu, so after a
     * reload the next switch finds no match in the new list and starts from index 0.
     */
    SearchListGridMenu currSearchListGridMenu;

    OnMenuSelectedListener onMenuSelectedListener;
    SearchFilterView.OnButtonClickListener onButtonClickListener;
    SearchFilterView searchFilterView;

    boolean isOrderBySelectClick=false;
    private boolean isShowSlider=false;//是否显示滑动条

    /**
     * Guards the one-time highlight in onMeasure; loadMenu resets it so every new menu gets its
     * own first pass.
     */
    private boolean isInited=false;
    View anchorView=null;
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

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Highlighting needs measured item widths for the slider, so it waits until the row has
        // children and a non-zero width. isFirst=true makes the slider jump without animation and
        // resets popup tabs to their first entry, and getCurrExhiBitType selects the first exhibit
        // style and loads its icon.
        if(!isInited && menuLinLay!=null && menuLinLay.getChildCount()>0 && menuLinLay.getMeasuredWidth()>0 && searchTabItemViewList.size()>0){//此时才能获取到控件值
            isInited=true;
            switchItemViewStatus(currSearchTab,true);
            getCurrExhiBitType();
        }
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.search_tab_view, this);
        menuReLay= (RelativeLayout) findViewById(R.id.menuReLay);
        menuLinLay= (LinearLayout) findViewById(R.id.menuLinLay);
        listGridLinLay= (LinearLayout) findViewById(R.id.listGridLinLay);
        listGridImgView= (ImageView) findViewById(R.id.listGridImgView);
        sliderView=findViewById(R.id.sliderView);
        // The slider starts INVISIBLE, keeping its space in the layout, whereas
        // setShowSlider(false) makes it GONE.
        sliderView.setVisibility(isShowSlider?View.VISIBLE:View.INVISIBLE);
        // Drops any children the inflated layout put in the menu row, so only items added by
        // loadMenu remain.
        menuLinLay.removeAllViews();
        searchTabItemViewList.clear();

        orderByDescDrawable=getResources().getDrawable(R.drawable.shop_index_arrow_down);
        orderByAscDrawable=getResources().getDrawable(R.drawable.shop_index_arrow_up);
        orderByNormalDrawable=getResources().getDrawable(R.drawable.shop_index_arrow_normal);
        dropMenuDrawable =getResources().getDrawable(R.drawable.md_icon_arrow_red_x);
        dropMenuNormalDrawable=getResources().getDrawable(R.drawable.icon_arrow_black_x);
        listDrawable=getResources().getDrawable(R.drawable.icon_list);
        gridDrawable=getResources().getDrawable(R.drawable.icon_grid);
    }

    //获取筛选菜单的Tab对象
    private SearchTab getByGoodSort(GoodSort goodSort){
        // The sort index becomes orderByValue as a string, the sort rules become orderTypes, and
        // the source GoodSort is kept as targetObj. Children that have children of their own are
        // converted recursively, so nesting of any depth is kept; leaves are built directly.
        SearchTab tempSearchTab=new SearchTab(goodSort.getSortTitle(),String.valueOf(goodSort.getSortIndex()),goodSort.getSortRules(),goodSort.isDefaultSelected(),goodSort.isFilter(),goodSort);
        if(goodSort.getGoodsSort()!=null && goodSort.getGoodsSort().size()!=0){
            List<SearchTab> sortDataList=new ArrayList<>();
            for (GoodSort goodSortTemp : goodSort.getGoodsSort()) {
                if(goodSortTemp.getGoodsSort()!=null && goodSortTemp.getGoodsSort().size()!=0){
                    sortDataList.add(getByGoodSort(goodSortTemp));
                }else{
                    sortDataList.add(new SearchTab(goodSortTemp.getSortTitle(),String.valueOf(goodSortTemp.getSortIndex()),goodSortTemp.getSortRules(),goodSortTemp.isDefaultSelected(),goodSortTemp.isFilter(),goodSortTemp));
                }
            }
            tempSearchTab.setSearchTabList(sortDataList);
        }
        return tempSearchTab;
    }
    //初始化所有菜单 数据
    public void loadMenu(UICombineSort uiCombineSort){
        // A null sort object hides the whole view. Otherwise the view shows only when there is at
        // least one sort tab, even if exhibit styles were supplied.
        if(uiCombineSort!=null){
            List<SearchTab> data=new ArrayList<>();
            if(uiCombineSort.getSortList()!=null && uiCombineSort.getSortList().size()!=0){
                for (GoodSort goodsSort : uiCombineSort.getSortList()) {
                    data.add(getByGoodSort(goodsSort));
                }
            }
            List<SearchListGridMenu> searchListGridMenuList=new ArrayList<>();
            if(uiCombineSort.getExhibitList()!=null && uiCombineSort.getExhibitList().size()!=0){
                for (GoodExhibit temp : uiCombineSort.getExhibitList()) {
                    searchListGridMenuList.add(new SearchListGridMenu(temp.getIconUrl(),temp.getExhibit()));
                }
            }
            setVisibility(data.size()>0?VISIBLE:GONE);
            loadMenu(data,searchListGridMenuList);
        }else{
            setVisibility(GONE);
        }
    }
    //初始化所有菜单 数据
    public void loadMenu(List<SearchTab> data,List<SearchListGridMenu> searchListGridMenuList) {
        // Rebuilds the row from scratch: old item views, the current tab and the first-pass flag
        // are all dropped, so the next measure pass highlights the new current tab.
        menuLinLay.removeAllViews();
        searchTabItemViewList.clear();
        currSearchTab=null;
        isInited=false;
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                final SearchTab temp = data.get(i);
                // Each loadMenu call picks the current tab again from the new data: the first
                // top-level tab flagged as default wins, or else the first flagged child of a tab.
                if(currSearchTab==null){
                    if(temp.isDefaultSelected()){
                        currSearchTab=temp;
                    }else if(temp.getSearchTabList()!=null && temp.getSearchTabList().size()!=0){
                        for (SearchTab searchTab : temp.getSearchTabList()) {
                            if(searchTab.isDefaultSelected()){
                                currSearchTab=searchTab;
                                break;
                            }
                        }
                    }
                }
                //动态调整菜单item占比，如果菜单项字符串的长度过长，则进行适应
                float weight=1f;
                // A tab with children is widened when any child name exceeds four characters,
                // since its label can show any child. With weight 1.4 beside two tabs of weight 1,
                // the wide tab gets 1.4/3.4 of the row, about 41 percent.
                if(temp.getSearchTabList()!=null && temp.getSearchTabList().size()!=0){
                    for (SearchTab searchTab : temp.getSearchTabList()) {
                        if(!Util.isEmpty(searchTab.getName())&&searchTab.getName().length()>4){
                            weight=1.4f;
                            break;
                        }
                    }
                }else{
                    if(!Util.isEmpty(temp.getName())&&temp.getName().length()>4){
                        weight=1.4f;
                    }
                }
                View itemView= inflate(getContext(), R.layout.search_tab_item, null);
                // A width of 0 with a weight lets LinearLayout split the row purely by the
                // weights.
                menuLinLay.addView(itemView, new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,weight));
                TextView menuNameTxtView= (TextView) itemView.findViewById(R.id.menuNameTxtView);
                ImageView menuRightImgView= (ImageView) itemView.findViewById(R.id.menuRightImgView);
                menuNameTxtView.setText(temp.getName());

                OrderMenuListPopWindow popWindow=null;
                // Filter tabs get the drop arrow and no popup; tabs with more than one order type
                // get the neutral order arrow; other tabs with children get a popup of those
                // children and first show the first child's name; any other tab shows no arrow.
                if(temp.isFilter()){
                    menuRightImgView.setVisibility(VISIBLE);
                    menuRightImgView.setImageDrawable(dropMenuNormalDrawable);
                }else{
                    if(temp.isOrderBy()){
                        menuRightImgView.setVisibility(VISIBLE);
                        menuRightImgView.setImageDrawable(orderByNormalDrawable);
                    }else{
                        menuRightImgView.setVisibility(GONE);
                        if(temp.getSearchTabList()!=null && temp.getSearchTabList().size()!=0){
                            menuRightImgView.setVisibility(VISIBLE);
                            menuRightImgView.setImageDrawable(dropMenuNormalDrawable);
                            popWindow=initPopWindow(temp);
                            menuNameTxtView.setText(temp.getSearchTabList().get(0).getName());
                        }
                    }
                }

                // The tab is stored as a tag on both the item and its label, so it can be read
                // back from either view.
                menuNameTxtView.setTag(temp);
                itemView.setTag(temp);
                searchTabItemViewList.add(new SearchTabItemView(temp,itemView,menuNameTxtView,menuRightImgView,popWindow));
                itemView.setOnClickListener(new SearchTabClickListener(this,temp,menuRightImgView));
            }
            // Without any default flag, the first tab's first child becomes current when it has
            // children, otherwise the first tab itself.
            if(currSearchTab==null){
                SearchTab firstSearchTab=data.get(0);
                if(firstSearchTab.getSearchTabList()!=null && firstSearchTab.getSearchTabList().size()!=0){
                    currSearchTab=firstSearchTab.getSearchTabList().get(0);
                }else{
                    currSearchTab=firstSearchTab;
                }
            }
        }
        // Remembered for resetSearchViewNoFilter.
        defaultSearchTab=currSearchTab;
        //加载列表or网格
        loadListGridMenu(searchListGridMenuList);
    }

    //网格和列表显示
    private void loadListGridMenu(List<SearchListGridMenu> searchListGridMenuList) {
        this.searchListGridMenuList=searchListGridMenuList;
        // An empty list is stored as null and hides the switch button; a non-empty one makes the
        // button cycle styles on click.
        if(searchListGridMenuList!=null && searchListGridMenuList.size()!=0){
            listGridLinLay.setVisibility(VISIBLE);
            listGridLinLay.setOnClickListener(new ListGridClickListener(this));
        }else{
            listGridLinLay.setVisibility(GONE);
            this.searchListGridMenuList=null;
        }
    }
    public SearchTab getCurrSearchTab(){
        return currSearchTab;
    }
    //获取当前排序类型
    public String getCurrOrderTypeStr(){
        // Resolves the current tab, or its parent when it is a child, to an item view and asks
        // that view for its active order type; null when nothing is current or the tab is not in
        // the row.
        if(currSearchTab!=null){
            SearchTabItemView searchTabItemView=getSearchTabItemViewBySearchTab(currSearchTab);
            if(searchTabItemView!=null){
                return searchTabItemView.getOrderType();
            }
        }
        return null;
    }
    //获取当前展现形式
    public String getCurrExhiBitType(){
        // Selects the first exhibit style lazily on first use; later calls return the current
        // style without advancing it.
        if(currSearchListGridMenu==null){
            switchListGridView();
        }
        return currSearchListGridMenu!=null?currSearchListGridMenu.getExhiBitType():null;
    }

    //获取当前选中的OrderByValue
    public String getCurrOrderByValue(){
            return currSearchTab!=null?currSearchTab.getOrderByValue():null;
    }
    private OrderMenuListPopWindow initPopWindow(SearchTab temp) {
        // The popup lists the children's names in order, so a popup position equals an index into
        // the child list; the parent tab is set as the popup's target so performPopMenuClick can
        // find the children again.
        int popWindowItemCont=temp.getSearchTabList().size();
        String[] itemStrs=new String[popWindowItemCont];
        for (int i=0;i<temp.getSearchTabList().size();i++){
            itemStrs[i]=temp.getSearchTabList().get(i).getName();
        }
        OrderMenuListPopWindow popWindow = new OrderMenuListPopWindow(getContext(),itemStrs).setTargetObj(temp);
        popWindow.setOnItemClickListener(new OrderMenuItemClickListener(this,temp,popWindow));
        popWindow.setOnDismissListener(new OrderMenuDismissListener(this,popWindow));
        return popWindow;
    }


    final void performPopMenuClick(OrderMenuListPopWindow popMenu){
        // Reads the parent tab back from the popup target and makes the chosen child current. An
        // out-of-range position, including a negative one, changes nothing. The listener gets the
        // child's orderByValue with the parent item's held order type; this method does not
        // repaint any item itself.
        SearchTab currSearchTab=(SearchTab)popMenu.getTargetObj();
        if(currSearchTab.getSearchTabList()!=null && currSearchTab.getSearchTabList().size()!=0){
            int selectIndex=popMenu.getSelectedPosition();
            if(selectIndex>=0 && selectIndex<currSearchTab.getSearchTabList().size()){
                this.currSearchTab=currSearchTab.getSearchTabList().get(selectIndex);
                SearchTabItemView searchTabItemView=getSearchTabItemViewBySearchTab(currSearchTab);
                if(searchTabItemView!=null){
                    if(onMenuSelectedListener!=null){
                        onMenuSelectedListener.onMenuSelectedListener(this.currSearchTab,this.currSearchTab.orderByValue,searchTabItemView.currOrderType);
                    }
                }
            }
        }
    }
    /**
     * Repaints every non-filter item for the given current tab, which may be a top-level tab or a
     * child, and returns the item containing it, or null. Filter items are skipped because
     * switchFilterViewStatus owns their look.
     */
    final SearchTabItemView switchItemViewStatus(SearchTab currSearchTab,boolean isFirst) {
        SearchTabItemView selectItemView=null;
        for (SearchTabItemView temp : searchTabItemViewList) {
            if(!temp.searchTab.isFilter()){
                boolean isItemSelected=false;
                if(currSearchTab==temp.searchTab){
                    isItemSelected=true;
                }else{
                    if(temp.searchTab.getSearchTabList()!=null && temp.searchTab.getSearchTabList().size()!=0){
                        for (SearchTab temp1 : temp.searchTab.getSearchTabList()) {
                            if(temp1==currSearchTab){
                                isItemSelected=true;
                                break;
                            }
                        }
                    }
                }
                // A selected popup item shows the red drop arrow and, on a first pass, goes back
                // to its first entry and shows that name. A selected order item takes its arrow
                // from the type held before cycling: null gives the descending icon, a held desc
                // the ascending icon, anything else the descending icon.
                if(isItemSelected){
                    selectItemView=temp;
                    temp.nameTextView.setTextColor(getResources().getColor(R.color.red11));
                    if(temp.popWindow!=null){
                        temp.arrowImageView.setVisibility(VISIBLE);
                        temp.arrowImageView.setImageDrawable(dropMenuDrawable);
                        if(isFirst){
                            temp.popWindow.setSelectedPosition(0);
                            temp.nameTextView.setText(temp.popWindow.getSelectedString());
                        }
                    }else if(temp.searchTab.isOrderBy()){
                        temp.arrowImageView.setVisibility(VISIBLE);
                        if(temp.currOrderType==null){
                            temp.arrowImageView.setImageDrawable(orderByDescDrawable);
                        }else{
                            if(ORDER_TYPE_DESC.equalsIgnoreCase(temp.currOrderType)){
                                temp.arrowImageView.setImageDrawable(orderByAscDrawable);
                            }else{
                                temp.arrowImageView.setImageDrawable(orderByDescDrawable);
                            }
                        }
                    }
                    // Every selected item advances its order type here, so repeated calls for the
                    // same tab step through its orderTypes; with {"desc","asc"} they give desc,
                    // then asc, then desc.
                    temp.cycleOrderType();
                }else{
                    // Unselected items forget their order type, so selecting them again starts
                    // from the first entry of their orderTypes.
                    temp.currOrderType=null;
                    temp.nameTextView.setTextColor(getResources().getColor(R.color.grey10));
                    if(temp.popWindow!=null){
                        temp.arrowImageView.setImageDrawable(dropMenuNormalDrawable);
                    }else{
                        temp.arrowImageView.setImageDrawable(orderByNormalDrawable);
                        if(temp.searchTab.isOrderBy()){
                            temp.arrowImageView.setVisibility(VISIBLE);
                        }else{
                            temp.arrowImageView.setVisibility(GONE);
                        }
                    }
                }
            }
        }
        if(selectItemView!=null){
            showSlideAnim(selectItemView,isFirst);
        }
        return selectItemView;
    }
    //滑动条动画
    private void showSlideAnim(SearchTabItemView tabItemView,boolean isFirst){
        // Sizes the slider to the item's measured width and moves it to the item's left edge plus
        // the container's left padding; an item at left 200 with padding 16 puts the slider at
        // 216. A first pass uses 0 ms so it jumps instead of sliding for 250 ms.
        if(isShowSlider){
            Rect rect=new Rect();
            tabItemView.itemView.getHitRect(rect);
            ViewGroup.LayoutParams params=sliderView.getLayoutParams();
            params.width=tabItemView.itemView.getMeasuredWidth();
            sliderView.setLayoutParams(params);
            float oldX=sliderView.getTranslationX();
            float newX=rect.left+menuReLay.getPaddingLeft();
            ObjectAnimator.ofFloat(sliderView,"translationX",oldX,newX).setDuration(isFirst?0:250).start();
        }
    }

    //切换到下一个展现形式
    final void switchListGridView(){
        // Steps to the next exhibit style and wraps: with three styles, index 0 goes to 1, 1 to 2
        // and 2 back to 0. A current style not in the list gives indexOf -1 and restarts at 0.
        // With no list the current style is left as it is.
        if(searchListGridMenuList!=null && searchListGridMenuList.size()!=0){
            if(currSearchListGridMenu==null){
                currSearchListGridMenu=searchListGridMenuList.get(0);
            }else{
                int index=searchListGridMenuList.indexOf(currSearchListGridMenu);
                int nextIndex=index<searchListGridMenuList.size()-1 && index<searchListGridMenuList.size()?index+1:0;
                currSearchListGridMenu=searchListGridMenuList.get(nextIndex);
            }
        }
        // The button image comes from the style's icon URL, not from the local list and grid
        // drawables.
        if(currSearchListGridMenu!=null){
            ImageLoaderUtil.displayImage(getContext(),currSearchListGridMenu.getIconUrl(),listGridImgView);
        }
    }

    //根据Tab（或其子Tab）查找对应的菜单项
    final SearchTabItemView getSearchTabItemViewBySearchTab(SearchTab searchTab){
        // Matches by reference, first against the top-level tab and then against its direct
        // children only, so a deeper descendant is not found.
        for (SearchTabItemView temp : searchTabItemViewList) {
            if(searchTab==temp.searchTab){
                return temp;
            }
            if(temp.searchTab.getSearchTabList()!=null){
                for (SearchTab subSearchTab : temp.searchTab.getSearchTabList()) {
                    if(searchTab==subSearchTab){
                        return temp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Binds one top-level tab to its inflated views, its optional popup and the order type applied
     * to it, lower-case or null when none is active.
     */
    class SearchTabItemView {
        SearchTab searchTab;
        View itemView;
        TextView nameTextView;
        ImageView arrowImageView;
        String currOrderType;
        OrderMenuListPopWindow popWindow;

        SearchTabItemView(SearchTab temp, View itemView, TextView nameTextView, ImageView arrowImageView, OrderMenuListPopWindow popWindow) {
            this.searchTab = temp;
            this.itemView = itemView;
            this.nameTextView = nameTextView;
            this.arrowImageView = arrowImageView;
            this.popWindow = popWindow;
        }

        //循环改变当前排序的type
        public void cycleOrderType(){
            // The orderTypes used belong to the popup's selected child when there is a popup,
            // otherwise to the item's own tab. A single type is applied as is; with several, a
            // null value starts at the first; with none, the value is cleared.
            SearchTab orderSearchTab=null;
            if(popWindow!=null){
                int selectedPosition=popWindow.getSelectedPosition();
                if(searchTab.getSearchTabList()!=null && searchTab.getSearchTabList().size()>0 && searchTab.getSearchTabList().size()>selectedPosition){
                    orderSearchTab=searchTab.getSearchTabList().get(selectedPosition);
                }
            }else{
                orderSearchTab=searchTab;
            }
            if(orderSearchTab!=null && orderSearchTab.getOrderTypes()!=null && orderSearchTab.getOrderTypes().length>=1){
                if(orderSearchTab.getOrderTypes().length==1){
                    currOrderType=orderSearchTab.getOrderTypes()[0].toLowerCase();
                }else{
                    if(currOrderType==null){
                        currOrderType=orderSearchTab.getOrderTypes()[0].toLowerCase();
                    }else{
                        // The held value is looked up case-insensitively and the next entry taken,
                        // wrapping at the end; with {"DESC","ASC"} and a held "asc" the match is
                        // last, so it wraps to "desc". If the held value is not in the array the
                        // index stays 0 and entry 1 is taken.
                        int cycleIndex=0;
                        for (int i=0;i<orderSearchTab.getOrderTypes().length;i++) {
                            if(orderSearchTab.getOrderTypes()[i].equalsIgnoreCase(currOrderType)){
                                cycleIndex=i;
                                break;
                            }
                        }
                        if(cycleIndex<orderSearchTab.getOrderTypes().length-1 && cycleIndex<orderSearchTab.getOrderTypes().length){
                            ++cycleIndex;
                        }else{
                            cycleIndex=0;
                        }
                        currOrderType=orderSearchTab.getOrderTypes()[cycleIndex].toLowerCase();
                    }
                }
            }else{
                currOrderType=null;
            }
        }
        public String getOrderType(){
            // Read-only counterpart of cycleOrderType: returns the held type, or else the
            // lower-cased first order type of the popup's selected child or of the item's own tab,
            // without storing it; null when neither exists.
            String result=null;
            if(!Util.isEmpty(currOrderType)){//首选找到当前的升序or降序
                result=currOrderType;
            }else{
                SearchTab orderSearchTab=null;
                if(popWindow!=null){//存在子菜单，则在子菜单中经行改变
                    int selectedPosition=popWindow.getSelectedPosition();
                    if(searchTab.getSearchTabList()!=null && searchTab.getSearchTabList().size()>0 && searchTab.getSearchTabList().size()>selectedPosition){
                        orderSearchTab=searchTab.getSearchTabList().get(selectedPosition);
                    }
                }else{//不存在子菜单，则对父菜单经行操作
                    orderSearchTab=searchTab;
                }
                if(orderSearchTab!=null && orderSearchTab.getOrderTypes()!=null && orderSearchTab.getOrderTypes().length!=0){
                    result=orderSearchTab.getOrderTypes()[0].toLowerCase();
                }
            }
            return result;
        }
    }

    /**
     * 自定义搜索筛选项
     */
    public static class SearchTab {
        private String name;//标签名称
        String orderByValue;//按xxx降序排序 这里xxx是此值
        private boolean isDefaultSelected;//是否处于默认选中
        boolean isFilter;//是否是筛选菜单
        /**
         * getByGoodSort stores the source GoodSort here.
         */
        private Object targetObj;//目标内部对象

        /**
         * Children appear in a popup on the parent's menu item; lookups from a tab to its item
         * view search only one level of this list.
         */
        List<SearchTab> searchTabList;//子标签
        /**
         * Lower-cased when applied. A single entry fixes the order without showing an order arrow,
         * since isOrderBy needs more than one.
         */
        private String[] orderTypes;//排序类型 若为null则不支持排序

        public SearchTab(){

        }
        public SearchTab(String name, String orderByValue, String[] orderTypes, boolean isDefaultSelected,boolean isFilter,Object targetObj) {
            this.name = name;
            this.orderByValue = orderByValue;
            this.orderTypes = orderTypes;
            this.isDefaultSelected=isDefaultSelected;
            this.isFilter=isFilter;
            this.targetObj=targetObj;
        }

        public Object getTargetObj() {
            return targetObj;
        }

        public void setTargetObj(Object targetObj) {
            this.targetObj = targetObj;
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

        public void setDefaultSelected(boolean isDefaultSelected) {
            this.isDefaultSelected = isDefaultSelected;
        }

        public boolean isFilter() {
            return isFilter;
        }

        /**
         * True only with two or more order types; only such tabs show the ascending or descending
         * arrow.
         */
        public boolean isOrderBy() {
            return orderTypes!=null?orderTypes.length>1:false;
        }
    }
    //列表  网格
    public static class SearchListGridMenu{
        /**
         * One display style: the icon for the switch button and the exhibit type string reported
         * for it.
         */
        private String iconUrl;
        String exhiBitType;//展现形式 list 列表 grid 网格 waterfall 瀑布流
        public SearchListGridMenu(String iconUrl,String exhiBitType){
            this.iconUrl=iconUrl;
            this.exhiBitType=exhiBitType;
        }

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
     * Before collapsing, the filter item is painted grey when the filter view's last confirmed
     * choice is all defaults and red otherwise, so an active filter stays highlighted. Returns the
     * result of hiddenFilterAnim on the filter item's arrow, or false without a filter item or
     * filter view.
     */
    public boolean hiddenFilterView(){
        if(searchFilterView!=null){
            if(searchFilterView.isLastOkAllDefaultData()){
                switchFilterViewStatus(true);
            }else{
                switchFilterViewStatus(false);
            }
        }
        SearchTabItemView searchTabItemView=getFilterSearchTabItemView();
        return searchTabItemView!=null?(searchFilterView!=null?searchFilterView.hiddenFilterAnim(searchTabItemView.arrowImageView):false):false;
    }
    //获取当前Tab中的筛选对象
    private SearchTabItemView getFilterSearchTabItemView(){
        // Returns the first filter item in row order; any further filter tabs are never returned.
        for (SearchTabItemView searchTabItemView : searchTabItemViewList) {
            if(searchTabItemView.searchTab.isFilter){
                return searchTabItemView;
            }
        }
        return null;
    }
    //改变筛选展开状态
    final void switchFilterViewStatus(boolean isHidden){
        // Paints the filter item only while a SearchFilterView is attached: grey with the black
        // arrow when hidden, red with the red arrow when shown.
        SearchTabItemView searchTabItemView=getFilterSearchTabItemView();
        if(searchTabItemView!=null && searchFilterView!=null){
                if(isHidden){
                    searchTabItemView.nameTextView.setTextColor(getResources().getColor(R.color.grey10));
                    searchTabItemView.arrowImageView.setImageDrawable(dropMenuNormalDrawable);
                }else{
                    searchTabItemView.nameTextView.setTextColor(getResources().getColor(R.color.red11));
                    searchTabItemView.arrowImageView.setImageDrawable(dropMenuDrawable);
                }
        }
    }
    public void setShowSlider(boolean isShowSlider){
        this.isShowSlider=isShowSlider;
        // requestLayout starts a new measure pass, but the slider is only placed by showSlideAnim,
        // which runs on the first pass after a load or when switchItemViewStatus selects an item;
        // turning it on after that pass leaves it unplaced until the next selection.
        if(isShowSlider){
            sliderView.setVisibility(View.VISIBLE);
            requestLayout();
        }else{
            sliderView.setVisibility(View.GONE);
        }
    }
    public void setMenuPadding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
        // This left padding also shifts the slider, whose x position adds it.
        menuReLay.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        menuReLay.requestLayout();
    }


    public OnMenuSelectedListener getOnMenuSelectedListener() {
        return onMenuSelectedListener;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    public SearchFilterView.OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(SearchFilterView.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public SearchFilterView getSearchFilterView() {
        return searchFilterView;
    }

    public void setSearchFilterView(SearchFilterView searchFilterView) {
        // Ignored unless the loaded menu has a filter tab, so it must be called after loadMenu;
        // the filter view's button callbacks are then routed through a FilterButtonClickListener
        // bound to this view.
        SearchTabItemView filterItemView=getFilterSearchTabItemView();
        if(filterItemView!=null){
            this.searchFilterView=searchFilterView;
            if(this.searchFilterView!=null){
                searchFilterView.setOnButtonClickListener(new FilterButtonClickListener(this));
            }
        }
    }
    //重置筛选多个属性
    public void resetSearchFilterView(){
        // Resets the filter view and paints the filter item as hidden; does nothing without a
        // filter view.
        if(searchFilterView!=null){
            searchFilterView.reset();
            switchFilterViewStatus(true);
        }
    }

    //重置非筛选的tab状态
    public void resetSearchViewNoFilter(){
        // Restores the tab loadMenu chose and repaints as a first pass: no slider animation, and a
        // popup on that item goes back to its first entry. Only unselected items are cleared, so
        // the default item's order type is advanced from whatever it held.
        currSearchTab=defaultSearchTab;
        switchItemViewStatus(currSearchTab,true);
    }

    //重置全部tab状态
    public void resetAllSearchView(){
        // Filter state is reset first, then the non-filter tabs.
        resetSearchFilterView();
        resetSearchViewNoFilter();
    }

    /**
     * Replaces any OnMenuSelectedListener with an adapter, so tab selections are no longer
     * reported and only exhibit switches reach the given callback.
     */
    public void setOnMenuSelectedListener(OnSearchTabSelectedListener onSearchTabSelectedListener) {
        this.onMenuSelectedListener = new SearchTabSelectedAdapter(onSearchTabSelectedListener);
    }

    /**
     * onMenuSelectedListener receives the current tab, its orderByValue and the lower-case or null
     * order type; onSwitchListGrid receives the exhibit type string of the chosen style.
     */
    public interface OnMenuSelectedListener{
        void onMenuSelectedListener(SearchTab currSearchTab,String orderByValue,String currOrderType);
        void onSwitchListGrid(String exhibitType);
    }

    public interface OnSearchTabSelectedListener {
        void onMenuSelected(String type);
    }

    /**
     * Forwards only onSwitchListGrid, passing the exhibit type as the type string;
     * onMenuSelectedListener has an empty body, so tab changes are not passed on.
     */
    static class SearchTabSelectedAdapter implements OnMenuSelectedListener {
        final OnSearchTabSelectedListener listener;

        SearchTabSelectedAdapter(OnSearchTabSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMenuSelectedListener(SearchTab currSearchTab, String orderByValue, String currOrderType) {
        }

        @Override
        public void onSwitchListGrid(String exhibitType) {
            listener.onMenuSelected(exhibitType);
        }
    }
}
