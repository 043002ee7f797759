/*
 * Shows a paged, pull-to-refresh list of goods-library products, filtered and sorted by whatever
 * the sort menu last reported. The menu's dismiss callback stores the filters and starts a top
 * refresh. A header pull clears the list and goes back to page 1, a footer pull moves to the next
 * page, and both call requestProduct; each asynchronous result comes back through refreshUI,
 * chosen by task id. Swipe-menu items edit or delete a row, and a deleted row leaves the list only
 * once the delete task succeeds. A fading tip label shows the on-shelf or unshelved count while
 * the list is pulled or scrolled, and fades out when the finger lifts.
 */
package com.wellatra.seltelor.shopmamager.shopcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ShopManagerGoodsAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.market.AddSelfRunActivity;
import com.wellatra.seltelor.market.ProductOperateActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FloatRoute;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.GoodsSortMenuLayout;
import com.wellatra.seltelor.view.GoodsSortMenuLayout.OnSortMenuDismissListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库列表
 */
public class GoodLibFragment extends BaseFragment implements OnSortMenuDismissListener {

    /**
     * Task ids send each asynchronous response to the matching branch of refreshUI, so each one
     * must be distinct.
     */
    private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;
    private final int DELETE_PRODUCT_TASK_ID = 1002;
    private final int CATEGORY_LIST_TASK_ID = 1003;

    private View mRootView = null;

    /**
     * Driven by pull progress and reset to 0 by the scroll handler only while touchAction is true,
     * which is only between ACTION_DOWN and the first move, release or pull event.
     */
    FloatRoute touchFloatRoute = new FloatRoute();
    boolean touchAction = true;

    /*************** is_shelves:上下架状态：０是仓库，１上架 */
    private String isShelves;
    private boolean isIllegalShelves;
    private String orderField;
    private GoodsSortMenuLayout goodsSortMenuLayout;

    /**
     * One-based page index: it goes up before a footer request, and refreshUI steps it back when
     * that request fails.
     */
    int pageNum = 1;

    private ShopManagerGoodsAdapter adapter = null;
    PullToRefreshSwipeMenuListView list_view = null;
    /**
     * Holds every page loaded since the last header refresh; the adapter is handed this same list
     * after each change.
     */
    public ArrayList<MarketProduct> list = new ArrayList<MarketProduct>();
    private LinearLayout layout_empty = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.shop_manager_goodlib, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    
    private void initView(){
        
        tipsTxtView = (TextView) mRootView.findViewById(R.id.txtView_has_goods_onshelves);
        initMenu();
        initListView();
        initEmpty();
        // Sets the first filter to on-shelf, not illegal, sorted by the first order field. This
        // must run after initMenu and initListView, because onMenuDismiss uses list_view, and its
        // top refresh (made only if that field is non-empty) loads page 1.
        onMenuDismiss(goodsSortMenuLayout, "1", false, GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[0], null, null, null, null, null);
    }

    private void initMenu() {
        mRootView.findViewById(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsSortMenuLayout.show();
            }
        });
        
        goodsSortMenuLayout = (GoodsSortMenuLayout) mRootView.findViewById(R.id.goodsSortMenuLayout);
        goodsSortMenuLayout.setOnSortMenuDismissListener(this);
    }

    private void initListView() {
        adapter = new ShopManagerGoodsAdapter(getActivity());
        list_view = (PullToRefreshSwipeMenuListView) mRootView.findViewById(R.id.list_view);
        list_view.setAdapter(adapter);
        list_view.setMode(Mode.BOTH);

        list_view.setOnRefreshListener(new OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                // A header pull clears the list, goes back to page 1 and re-enables the footer, so
                // a fresh first page is not appended to old rows.
                if (refreshView.isHeaderShown()) {// 顶部刷新
                    pageNum = 1;
                    list.clear();
                    list_view.setBottomDisable(false);
                    requestProduct();
                } else if (refreshView.isFooterShown()) {
                    // The page goes up before the request; if the response fails, refreshUI steps
                    // it back.
                    pageNum++;
                    requestProduct();
                }
            }
            
            public void onPullEventForRefresh(PullToRefreshBase<SwipeMenuListView> refreshView,
            		float pullProgress, Mode pullMode) {
            	// Only a pull from the top moves the route and shows the tip. Clearing touchAction
            	// stops onScroll from resetting the route to 0 in the middle of the pull.
            	if(pullMode == Mode.PULL_FROM_START){
            		touchAction = false;
            		touchFloatRoute.move(pullProgress);
                	showTipTxtViewAnim();
            	}
            }
            
        });
        
        list_view.getRefreshableView().setEnableSwipeMenu(true);
        list_view.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(getActivity()));
        list_view.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Checks bounds against the loaded list so a stale swipe position cannot index
                // past it.
                if (position < 0 || list == null || position >= list.size())
                    return false;

                switch (index) {
                    case 0: // edit
                        AddSelfRunActivity.startEditActivity(getActivity(), list.get(position));
                        break;
                    case 1: // del
                        delProduct(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Converts the adapter position to a list index by removing header rows. For
                // example, with one refresh header, tapped position 1 becomes index 0.
                position -= list_view.getRefreshableView().getHeaderViewsCount();
                if (position < 0 || list == null || position >= list.size())
                    return;

                MarketProduct product = list.get(position);
                if (product != null) {
                	// Only products seen under the on-shelf filter ("1") and not marked audit
                	// result "2" can be opened for publishing; the other cases only show a toast.
                	if(!"1".equals(isShelves)){
                		D.show(getActivity(), "此商品属于未上架商品，不能发布到货架");
                	}else if("2".equals(product.getAudit_result())){
                		D.show(getActivity(), "商品违规，不能发布到货架");
                	}else{
                		ProductOperateActivity.startActivity(getActivity(), product);
                	}
                }
            }
        });
        
        
        list_view.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter != null && list != null) {
                    switch (view.getId()) {
                        case R.id.list_view:
                            // When every row fits on screen, the method returns early and shows no
                            // tip. For example, 5 rows with all 5 visible and the first at 0 give
                            // 0+5 >= 5 and 5 == 5.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                if (totalItemCount > 0 && totalItemCount == visibleItemCount)
                                    return;
                        
                            }
                            
                            // Resets the route to 0 only while at the top of the list and before
                            // the finger has moved.
                            if(touchAction && firstVisibleItem == 0){
                            	touchFloatRoute.runAnim(0);
                            }
                            
                            showTipTxtViewAnim();
                            
                            break;
                    }
                }
            }
        });
        
        list_view.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Always returns false so the list still gets every touch for scrolling and
				// swiping.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					touchAction = true;
					touchFloatRoute.pause();
					break;
				}
				case MotionEvent.ACTION_MOVE:{
					touchAction = false;
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					touchAction = false;
					hiddenTipTxtViewAnim();
					break;
				}
				}
				return false;
			}
		});
    }

    private void initEmpty() {
        layout_empty = (LinearLayout) mRootView.findViewById(R.id.layout_empty);
        layout_empty.setVisibility(View.GONE);

        TextView txtview_layout_empty = (TextView)mRootView.findViewById(R.id.txtview_layout_empty);
        txtview_layout_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view: hides the empty view, ends any refresh still pending,
                // then starts a new refresh.
                if (layout_empty != null && layout_empty.getVisibility() != View.GONE) {
                    layout_empty.setVisibility(View.GONE);
                    list_view.onRefreshComplete();
                    list_view.setRefreshing(true);
                }
            }
        });
    }
    

    TextView tipsTxtView;
    
    /**
     * Sets the tip text and a string tag from the shared counters. On-shelf shows
     * SHELVES_GOODS_COUNT; warehouse ("0") shows WARE_HOSE_GOODS_COUNT minus it, floored at 0, for
     * example 12 - 5 = 7. For any other filter the earlier text and tag stay as they were.
     */
    final void showTipTxtViewAnim(){
    	if("1".equals(isShelves)){
        	// A negative shelf count is written back as 0 in the shared constant, so later readers
        	// see 0 too.
        	if(VKConstants.SHELVES_GOODS_COUNT < 0){VKConstants.SHELVES_GOODS_COUNT = 0;}
        	tipsTxtView.setText("共" + VKConstants.SHELVES_GOODS_COUNT + "件商品销售中");
        	tipsTxtView.setTag(VKConstants.SHELVES_GOODS_COUNT + "");
        	
    	}else if("0".equals(isShelves)){
    		int goodsCount = VKConstants.WARE_HOSE_GOODS_COUNT - VKConstants.SHELVES_GOODS_COUNT;
    		if(goodsCount < 0){goodsCount = 0;}
    		tipsTxtView.setText("共" + goodsCount + "件商品未上架");
    		tipsTxtView.setTag(goodsCount + "");
    	}
    	
    	// A count tag of "0" means there is nothing to announce, so no fade starts.
    	if("0".equals(tipsTxtView.getTag())){
    		return;
    	}

    	// Skips a new fade when the label is already fully shown, so repeated scroll events don't
    	// restart it.
    	if(tipsTxtView.getVisibility() == View.VISIBLE && tipsTxtView.getAlpha() == 1f){
    		return;
    	}
        
    	// Fades alpha from 0 to 1 over 400 ms; visibility becomes VISIBLE only when the fade ends.
    	ObjectAnimator animator = ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{0f, 1f});
    	animator.setDuration(400L);
    	animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				tipsTxtView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
    	animator.start();
    }
    
    final void hiddenTipTxtViewAnim(){
    	
    	// Does nothing when the count is "0" or the label is already invisible at alpha 0.
    	// Otherwise it fades alpha from 1 to 0 over 400 ms and leaves visibility as it is.
    	if("0".equals(tipsTxtView.getTag())){
    		return;
    	}
    	
    	if(tipsTxtView.getVisibility() == View.INVISIBLE && tipsTxtView.getAlpha() == 0f){
    		return;
    	}
    	
    	ObjectAnimator animator = ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{1f, 0f});
    	animator.setDuration(400L);
    	animator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
    	animator.start();
    }
    
    Runnable hiddenTipTxtViewAnimRunable = new Runnable() {
		
		@Override
		public void run() {
			hiddenTipTxtViewAnim();
		}
	};
    
    
    /**
     * 商品排序框消失
     */
    @Override
    public void onMenuDismiss(GoodsSortMenuLayout goodsSortMenuLayout, String isShelves, boolean isIllegalShelves, String orderField, String is_recommend, String is_top, String product_type, String source, String categorys) {
        L.wd("-------lib----orderField:" + orderField);
        // Stores every filter in fields that requestProduct reads on each call, so later pages use
        // the same filters.
        this.isShelves = isShelves;
        this.isIllegalShelves = isIllegalShelves;
        this.orderField = orderField;
        
        this.is_recommend = is_recommend;
        this.is_top = is_top;
        this.product_type = product_type;
        this.source = source;
        this.categorys = categorys;
        // An empty order field only stores the filters; the list reloads only through
        // setTopRefreshing, which goes through the header-refresh path.
        if(!Util.isEmpty(orderField)){
        	list_view.setTopRefreshing();
        }
    }

    private int delPositon = -1;

    /**
     * Records only one pending deletion index; refreshUI removes that index when the delete task
     * succeeds.
     */
    final void delProduct(int index) {
        MarketProduct product = list.get(index);
        if (product != null) {
            delPositon = index;
            requestDelProduct(product.getWk_itemid());
        }
    }

    private String is_recommend = null;
    private String is_top = null;
    private String product_type = null;
    private String source = null;
    private String categorys = null;
    
    /**
     * 获取商品列表
     */
    final void requestProduct() {
        // Sorting is always descending, and the illegal-shelves flag is sent as "1" or "0".
        GoodsRestUsage.weiCategoryGoodsNoCategoryId(getActivity(), QUERY_WEICUSTOMER_PRODUCT_TASK_ID, getIdentification(), pageNum, is_recommend, is_top, orderField, categorys,
                "DESC", isShelves, (isIllegalShelves ? "1" : "0"), product_type, source);
    }

    /**
     * 删除商品
     */
    public void requestDelProduct(String wkItemId) {
        // The progress dialog is closed in refreshUI when any task response arrives.
        showProgressDialog();
        GoodsRestUsage.delete(DELETE_PRODUCT_TASK_ID, getIdentification(), getActivity(), wkItemId);
    }

    /**
     * 获取分组
     */
    final void requestCategory() {
        CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), getActivity());
    }

    /**
     * Swaps the list for the empty view when no rows are loaded, and back again otherwise.
     */
    private void changeView() {
        if (list.size() == 0) {
            list_view.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            list_view.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // Every response, whether it succeeded or failed, closes the progress dialog and stops the
        // refresh indicator before the task-specific handling.
        super.refreshUI(taskId, msg);
        dismissProgressDialog();
        list_view.onRefreshComplete();
        switch (taskId) {

            case QUERY_WEICUSTOMER_PRODUCT_TASK_ID:
                if (msg.getIsSuccess()) {
                    ResponseObj responseObj = (ResponseObj) msg.getObj();

                    if (responseObj != null) {
                        if (responseObj.getData_lists() != null) {
                            // Appends the page to the rows already loaded, so footer pages build
                            // up in one list.
                            list.addAll(responseObj.getData_lists());
                            adapter.setDataList(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (pageNum > 1) {
                    // Rolls back a failed later page so the next footer pull asks for the same
                    // page. For example, if page 3 fails, pageNum drops to 2 and the next pull
                    // asks for 3 again.
                    pageNum--;
                }
                changeView();
                break;
            case DELETE_PRODUCT_TASK_ID: {
                if (msg.getIsSuccess()) {
                    // Removes the row at the index recorded by delProduct, then clears the index
                    // to -1.
                    list.remove(delPositon);
                    adapter.setDataList(list);
                    adapter.notifyDataSetChanged();
                    delPositon = -1;
                }
                changeView();
            }
                break;

            case CATEGORY_LIST_TASK_ID: {
                if (msg.getIsSuccess()) {
                    ResponseObj responseObj = (ResponseObj) msg.getObj();
                    if (responseObj != null) {
                        List datalist = (ArrayList) responseObj.getDatalist();
                        // An empty or missing category list passes null to the sort menu.
                        if (datalist != null && datalist.size() > 0) {
                            goodsSortMenuLayout.initGoodsSortMenuData(datalist);
                        } else {
                            goodsSortMenuLayout.initGoodsSortMenuData(null);
                        }
                    } else {
                        goodsSortMenuLayout.initGoodsSortMenuData(null);
                    }

                }
            }
                break;

            default:
                break;
        }
    }

}
