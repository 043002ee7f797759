/*
 * Shows the shopping cart as a pull-to-refresh list: a refresh first requests supplier
 * recommendations, and refreshUI then chains into the cart detail request and rebuilds the list
 * when it returns. getDataObjects flattens shops, their goods, promotion action items, paired
 * recommendation rows and a trailing placeholder into one list for FragmentShopCarAdapter. It also
 * builds a TreeMap of per-shop check state, which checkBeforeSetMap merges with the previous state
 * by node id. Adapter callbacks drive the bottom-bar totals, the sku wheel, deletes, edits and
 * promotion recalculation. editStatus switches the bottom button between checkout (0) and batch
 * delete (1).
 */
package com.wellatra.seltelor.shopmamager.shopcar;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.CartGoodsOfShopVo;
import com.seltelor.library.net.bean.model.CartPromotionVo;
import com.seltelor.library.net.bean.model.Promotion;
import com.seltelor.library.net.bean.req.CalculateCartGoodsPromotionInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.market.ConsignmentActivity;
import com.wellatra.seltelor.adapters.FragmentShopCarAdapter;
import com.wellatra.seltelor.adapters.FragmentShopCarAdapter$OnItemClickListener;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.CartShop;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarDelete;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.CartRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.PromotionRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.ordermanager.buys.ConfirmOrderTransferActivity;
import com.wellatra.seltelor.shopmamager.ShopCarActivity;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.view.wheelview.WheelView;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class ShopCarFragment extends BaseFragment implements OnClickListener, FragmentShopCarAdapter$OnItemClickListener
{
	
	/**
	 * Each request is sent with one of these task ids, and refreshUI dispatches its response on
	 * the same id.
	 */
	private final int CART_DELETE_TASK_ID = 1001;
	
	private final int CART_DETAIL_TASK_ID = 1002;
	
	private final int CART_EDIT_TASK_ID = 1003;
	
	private final int CART_CALC_TASK_ID = 1004;
	
	private final int SUPPLIER_RECOMMEND_GOODS_TASK_ID = 1005;
	
	private View mRootView = null;
	
	private FragmentShopCarAdapter shopCarAdapter = null;
	
	private PullToRefreshListView list_view = null;
	
	/**
	 * Holds the valid shops first, then at most one synthetic shop that gathers every invalid
	 * good. It is rebuilt after cart detail, delete and promotion responses.
	 */
	ArrayList<CartShop> cartShopList = null;
	
	/**
	 * Replaced by a cart detail response only when that response carries a list, and merged entry
	 * by entry in updatePromotionInfo. getDataObjects reads it to attach action items.
	 */
	private ArrayList<Promotion> promotionList;
	
	/**
	 * Kept from the previous load when the recommend request fails. Appended at the end of the
	 * list, two products per row.
	 */
	private ArrayList<MarketProduct> mpList;
	
	private RelativeLayout layout_btn = null;
	
	private TextView tv_all_checkbox = null, tv_total_price = null, tv_ems = null, tv_btn_total = null;
	
	/**
	 * Goods count from the last onCheckboxClick. gotoConfirmOrder does nothing while it is 0.
	 */
	private int totalGoods = 0;
	
	/**
	 * When true, the next getDataObjects sends the checked groups to calcPromotion and then resets
	 * the flag, so only the first rebuild after a load triggers a calculation.
	 */
	private boolean isRefresh = false;
	
	private int editStatus = 0;// 编辑模式 0:结算模式 1：删除模式

	private SkuWhellAdapter adapter = null;

	private WheelView wheel_sku = null;

	private View layout_mask = null;

	private LinearLayout layout_wheel = null;
	
	private TextView tv_cancel = null, tv_ok = null;

	/**
	 * Adapter position whose sku wheel is open, or -1 when none is open. tv_ok passes it to
	 * setSelectSku.
	 */
	private int itemPosition = -1;

	private LinearLayout layout_empty = null, layoutInfo = null;
	
	public ShopCarFragment()
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.shop_car_fragment, container, false);
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initView();
		IStatistics.getInstance(getActivity()).pageStatistic("cart","pv","view");
	}
	
	/*
	 * 检查规格选择框是否显示
	 */
	public boolean canBack(boolean flag)
	{
		// Returns false while the sku wheel is showing so the caller can consume the back press.
		// Passing flag true also closes the wheel.
		if (layout_wheel.getVisibility() == View.VISIBLE)
		{
			if (flag)
				closeWheel();
			return false;
			
		}
		return true;
	}

	public void setEditStatus(int status)
	{
		// layoutInfo and tv_btn_total are bound in initBottomBar, so this must only be called
		// after onActivityCreated has run initView.
		editStatus = status;
		
		if (shopCarAdapter != null)
			shopCarAdapter.editAll(editStatus);
		
		layoutInfo.setVisibility(editStatus == 0 ? View.VISIBLE : View.INVISIBLE);
		
		// The checkout label starts at zero here. onCheckboxClick later writes the real count.
		tv_btn_total.setText(editStatus == 0 ? "结算(0)" : "删除");
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		refresh();
	}
	
	private void initView()
	{
		initEmpty();
		initListView();
		initBottomBar();
		initWheel();
	}
	
	private void initListView()
	{
		shopCarAdapter = new FragmentShopCarAdapter(getActivity());
		shopCarAdapter.setOnItemClickListener(this);
		
		list_view = (PullToRefreshListView) mRootView.findViewById(R.id.list_view);
		list_view.setAdapter(shopCarAdapter);

		// Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
		list_view.setMode(Mode.PULL_FROM_START);
		
		list_view.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Setting isRefresh makes the rebuild that follows the cart detail response
				// recalculate promotions for the checked goods.
				isRefresh = true;
				dataRequest();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// 仅支持下拉刷新
			}
		});
	}
	
	private void refresh()
	{
		list_view.setTopRefreshing();
	}
	
	private void initBottomBar()
	{
		layoutInfo = (LinearLayout)mRootView.findViewById(R.id.layout_bottom_bar);
		layout_btn = (RelativeLayout) mRootView.findViewById(R.id.layout_btn);
		tv_all_checkbox = (TextView) mRootView.findViewById(R.id.tv_all_checkbox);
		tv_total_price = (TextView) mRootView.findViewById(R.id.tv_total_price);
		tv_ems = (TextView) mRootView.findViewById(R.id.tv_ems);
		tv_btn_total = (TextView) mRootView.findViewById(R.id.tv_btn_total);
		// The select-all state lives in this Boolean tag. onClick casts it without a check, so it
		// has to be set before any click.
		tv_all_checkbox.setTag(false);
		
		tv_all_checkbox.setOnClickListener(this);
		tv_btn_total.setOnClickListener(this);
	}
	
	private void initEmpty()
	{
		layout_empty = (LinearLayout) mRootView.findViewById(R.id.layout_empty);
		layout_empty.setVisibility(View.GONE);
		TextView tv_goto_shop_mall = (TextView) mRootView.findViewById(R.id.tv_goto_shop_mall);
		
		tv_goto_shop_mall.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// 跳转到商城
				Intent intent = new Intent(getActivity(), ConsignmentActivity.class);
				startActivity(intent);
			}
		});
		
	}

	private void initWheel()
	{
		layout_mask = mRootView.findViewById(R.id.layout_mask);
		layout_wheel = (LinearLayout) mRootView.findViewById(R.id.layout_wheel);
		tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
		tv_ok = (TextView) mRootView.findViewById(R.id.tv_ok);

		layout_mask.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);

		adapter = new SkuWhellAdapter();
		wheel_sku = (WheelView) mRootView.findViewById(R.id.wheel_type);
		wheel_sku.setTextSize(13);

	}

	final void dataRequest()
	{
		// 获取供应商推荐商品
		GoodsRestUsage.supplierGoodsRecommend(getActivity(),SUPPLIER_RECOMMEND_GOODS_TASK_ID,getIdentification(),"Cart");
	}
	
	private void deleteCartGoods(String id)
	{
		ShopCarDelete my = new ShopCarDelete();
		my.setCart_item_id(id);
		CartRestUsage.cartDelete(getActivity(),CART_DELETE_TASK_ID,getIdentification(),my);
	}
	
	// 刷新界面ui
	@Override
	public void refreshUI(int taskId, MSG msg)
	{
		super.refreshUI(taskId, msg);
		switch (taskId)
		{
			case SUPPLIER_RECOMMEND_GOODS_TASK_ID:
				if (msg.getIsSuccess())
				{
					// On failure mpList keeps the previous recommendations, and the cart detail
					// request still goes out.
					mpList = (ArrayList<MarketProduct>) msg.getObj();
				}
				CartRestUsage.cartDetail(getActivity(),CART_DETAIL_TASK_ID,getIdentification());
				break;
			case CART_DETAIL_TASK_ID:
				
				if (msg.getIsSuccess())
				{
					ResponseObj obj = (ResponseObj) msg.getObj();
					
					if (obj != null)
					{
						if (cartShopList == null)
							cartShopList = new ArrayList<>();
						else
							cartShopList.clear();
						
						// All invalid shops collapse into one CartShop that is appended after the
						// valid ones, so the invalid group always comes last.
						CartShop data = getInvalidData((ArrayList<CartShop>) obj.getInvalid());
						if (obj.getValid() != null)
							cartShopList.addAll(obj.getValid());
						if (data != null)
							cartShopList.add(data);

						if(obj.getPromotion_list() != null)
							promotionList = obj.getPromotion_list();
					}
				}
				// Runs even when the detail request fails, so the screen is rebuilt from whatever
				// cartShopList still holds and the host's edit control is synced.
				isRefresh = true;
				refreshShopCar();
				switchEditStatus();
				
				break;
			case CART_DELETE_TASK_ID:
				
				// No cart detail request is made here. The list is rebuilt from the adapter's
				// current valid and invalid data, and isRefresh is set so promotions are
				// recalculated.
				isRefresh = true;
				refreshShopCarAfterDelete();
				refreshShopCar();
				switchEditStatus();
				break;

			case CART_CALC_TASK_ID:
				if (msg.getIsSuccess())
				{
					CartPromotionVo obj = (CartPromotionVo) msg.getObj();
					if (obj != null)
					{
						updatePromotionInfo(obj.getShopPromotionList());
					}
				}
				// Cleared after updatePromotionInfo has rebuilt the list, so a later rebuild does
				// not start another calculation.
				isRefresh = false;
				break;
		}
		
		// Ends the pull indicator after every task id.
		list_view.onRefreshComplete();

	}

	private void refreshShopCar()
	{
		// A null or empty cart shows the empty layout and hides both the list and the button bar.
		if (cartShopList != null && cartShopList.size() > 0)
		{
			getDataObjects();
			changeBg(false);
		}
		else
		{
			changeBg(true);
			
		}
	}
	
	private void switchEditStatus()
	{
		// Only acts when the host is ShopCarActivity. It shows the host's edit control only while
		// the cart has at least one shop.
		if (cartShopList != null && cartShopList.size() > 0)
		{
			if (getActivity() instanceof ShopCarActivity)
			{
				((ShopCarActivity) getActivity()).showOrHiddenEditStatus(true);
			}
		}
		else
		{
			if (getActivity() instanceof ShopCarActivity)
			{
				((ShopCarActivity) getActivity()).showOrHiddenEditStatus(false);
			}
		}
	}
	
	private void refreshShopCarAfterDelete()
	{
		if (cartShopList != null)
			cartShopList.clear();
		// Reads from the adapter, so the deleted items must already be gone from the adapter's
		// lists. Valid shops go first and the invalid group last.
		cartShopList.addAll(shopCarAdapter.getAllValidList());
		CartShop data = shopCarAdapter.getInvalidData();
		if (data != null)
			cartShopList.add(data);
	}
	
	private CartShop getInvalidData(ArrayList<CartShop> cartShopList)
	{
		// Merges every invalid shop's goods into one new CartShop and returns null for a null or
		// empty list. For example, two invalid shops with 2 and 3 goods give one CartShop with 5
		// goods. Each good's id is overwritten with getType of its shop.
		CartShop data = null;
		if (cartShopList != null && cartShopList.size() > 0)
		{
			data = new CartShop();
			ArrayList<MarketProduct> marketProductList = new ArrayList<>();
			for (int i = 0; i < cartShopList.size(); ++i)
			{
				CartShop shop = cartShopList.get(i);
				for (int j = 0; j < shop.getGoods().size(); ++j)
				{
					shop.getGoods().get(j).setId(getType(shop));
					marketProductList.add(shop.getGoods().get(j));
				}
			}
			data.setGoods(marketProductList);
		}
		return data;
	}
	
	// 更新活动
	private void updatePromotionInfo(ArrayList<Promotion> cartPromotionList)
	{
		if (cartPromotionList != null && cartPromotionList.size() > 0)
		{
			if (promotionList == null)
				promotionList = new ArrayList<>();
			// Merges by aid first, then by shop id. Ids that are empty or "0" never match. A match
			// replaces the stored entry in place, and an incoming promotion with no match is
			// appended. For example, a stored aid "7" is replaced by an incoming aid "7".
			for (int i = 0; i < cartPromotionList.size(); ++i)
			{
				Promotion promotion = cartPromotionList.get(i);
				boolean isExist = false;
				for (int j = 0; j < promotionList.size(); ++j)
				{
					Promotion p = promotionList.get(j);
					if (!Util.isEmpty(promotion.getAid()))
					{
						if (!Util.isEmpty(p.getAid()) && promotion.getAid().equals(p.getAid()) && !promotion.getAid().equals("0"))
						{
							isExist = true;
							promotionList.set(j, promotion);
							break;
						}
					}
					if (!Util.isEmpty(promotion.getShopId()))
					{
						if (!Util.isEmpty(p.getShopId()) && promotion.getShopId().equals(p.getShopId()) && !promotion.getShopId().equals("0"))
						{
							isExist = true;
							promotionList.set(j, promotion);
							break;
						}
					}
				}
				if (!isExist)
				{
					promotionList.add(promotion);
				}
			}
		}
		if (cartShopList == null)
			cartShopList = new ArrayList<>();
		else
			cartShopList.clear();
		// The cart is rebuilt from the adapter's current lists instead of a server reload, keeping
		// the invalid group last.
		CartShop data = shopCarAdapter.getInvalidData();
		if (shopCarAdapter.getAllValidList() != null)
			cartShopList.addAll(shopCarAdapter.getAllValidList());
		if (data != null)
			cartShopList.add(data);
		refreshShopCar();
	}
	
	private String getShopOrAid(CartShop shop)
	{
		if (shop == null)
			return null;
		// Prefers the aid unless it is empty or "0", otherwise falls back to shop_id, which may
		// itself be empty. The result becomes the shop node id that checkBeforeSetMap matches on.
		if (!Util.isEmpty(shop.getAid()) && !shop.getAid().equals("0"))
			return shop.getAid();
		else
			return shop.getShop_id();
	}
	
	private String getType(CartShop shop)
	{
		
		String type = null;

		// Returns "1" for a usable aid, "2" for a usable shop id, and null when both are empty or
		// "0".
		if (!Util.isEmpty(shop.getAid()) && !shop.getAid().equals("0"))
		{
			type = "1";
		}
		else if (!Util.isEmpty(shop.getShop_id()) && !shop.getShop_id().equals("0"))
		{
			type = "2";
		}
		return type;
	}

	private String getGoodsId(MarketProduct product)
	{
		if (product == null)
			return null;
		// Builds the child node id as goodsId^skuId, for example goods 12 with sku 34 gives
		// "12^34". select_sku must be non-null.
		return String.format(Locale.getDefault(), "%s^%s",product.getSelect_sku().getGoods_id(),product.getSelect_sku().getGood_sku_id());
	}

	// 获取链式集合
	private void getDataObjects()
	{
		// The shop row comes first, then its goods. After the last good of each run of consecutive
		// goods sharing a promotionDetailId, that promotion's action items are inserted. For
		// example, goods with ids A, A, B get A's items after the second good and B's after the
		// third.
		if (cartShopList != null && cartShopList.size() > 0)
		{
			TreeMap<Integer, CarStatusMap> treeData = new TreeMap<>();
			ArrayList<Object> data = new ArrayList<>();
			for (int i = 0; i < cartShopList.size(); ++i)
			{
				CartShop shop = cartShopList.get(i);
				data.add(shop);
				CarStatusMap statusMap = new CarStatusMap();
				statusMap.node = statusMap.new LinkCartItem(-1, data.size() - 1, false);
				statusMap.node.id = getShopOrAid(shop);
				statusMap.promotionMap = new HashMap<>();
				// Shops with no shop_id get parentStatus 2. checkBeforeSetMap may later overwrite
				// it from the previous state.
				if (Util.isEmpty(shop.getShop_id()))
					statusMap.parentStatus = 2;
				for (int j = 0; j < shop.getGoods().size(); ++j)
				{
					MarketProduct product = shop.getGoods().get(j);
					CarStatusMap.LinkCartItem node = statusMap.new LinkCartItem(statusMap.node.position, data.size() - statusMap.node.position, false);
					node.id = getGoodsId(product);
					statusMap.node.children.add(node);
					data.add(product);
					String promotionDetailId = product.getPromotionDetailId();
					if (Util.isEmpty(promotionDetailId))
						continue;
					if (j == shop.getGoods().size() - 1 || !promotionDetailId.equals(shop.getGoods().get(j + 1).getPromotionDetailId()))
					{
						if (promotionList != null && promotionList.size() > 0)
						{
							for (int z = 0; z < promotionList.size(); ++z)
							{
								Promotion promotion = promotionList.get(z);
								// A promotion belongs to this shop when its shop id or aid matches
								// and the value is not "0". Every match overwrites
								// totalDiscountAmount, so the last match wins.
								if ((!Util.isEmpty(shop.getShop_id()) && shop.getShop_id().equals(promotion.getShopId()) && !shop.getShop_id().equals("0"))
										|| (!Util.isEmpty(shop.getAid()) && shop.getAid().equals(promotion.getAid()) && !shop.getAid().equals("0")))
								{
									ArrayList<ActionItem> actionItems = promotion.getPromotionMap().get(promotionDetailId);
									if (actionItems != null && actionItems.size() > 0)
									{
										data.addAll(actionItems);
										statusMap.promotionMap.put(promotionDetailId, actionItems);
									}
									
									statusMap.node.totalDiscountAmount = promotion.getTotalDiscountAmount();
								}
							}
						}
					}
				}
				// The status map is keyed by the shop node's position.
				treeData.put(statusMap.node.position, statusMap);
			}
			
			if (mpList != null && mpList.size() > 0)
			{
				// Pairs recommendations into grid rows: 5 products give rows [0,1], [2,3], [4].
				for (int i = 0; i < mpList.size(); i += 2)
				{
					ArrayList<MarketProduct> gridList = new ArrayList<>();
					gridList.add(mpList.get(i));
					if (mpList.size() > i + 1)
						gridList.add(mpList.get(i + 1));
					data.add(gridList);
				}
			}
			// 列表末尾占位项
			data.add(new Object());
			
			if (shopCarAdapter != null)
			{
				// Carries the old check state into treeData before the adapter receives the new
				// list.
				checkBeforeSetMap(treeData);
				shopCarAdapter.setListAndNotifyDataSetChanged(data);
			}
			
			if (isRefresh)
			{
				// Sends the adapter's current check map to calcPromotion, which can reach the
				// server through the calculate callback.
				ArrayList<CarStatusMap> cartGoodsList = new ArrayList<>();
				for (int key:shopCarAdapter.getCheckMap().keySet())
				{
					CarStatusMap statusMap = shopCarAdapter.getCheckMap().get(key);
					if (!Util.isEmpty(statusMap.node.id))// 过滤失效
						cartGoodsList.add(statusMap);
				}
				shopCarAdapter.calcPromotion(cartGoodsList);
				
				isRefresh = false;
			}
		}
	}
	
	private void checkBeforeSetMap(TreeMap<Integer, CarStatusMap> treeData)
	{
		// A null old map skips both the check carry-over and the new-goods cache, so the cache is
		// not cleared in that case.
		TreeMap<Integer, CarStatusMap> treeMap = shopCarAdapter.getCheckMap();
		if (treeMap != null)
		{
			for (int key : treeData.keySet())// 新集合
			{
				// 新集合
				CarStatusMap newMap = treeData.get(key);
				for (int key2 : treeMap.keySet())//旧集合
				{
					CarStatusMap oldMap = treeMap.get(key2);
					// A new shop takes the checked flag and parentStatus of the old shop with the
					// same non-empty node id, and each child takes the checked flag of the old
					// child with the same goods id.
					if (!Util.isEmpty(newMap.node.id) && !Util.isEmpty(oldMap.node.id) && newMap.node.id.equals(oldMap.node.id))
					{
						newMap.node.checked = oldMap.node.checked;
						newMap.parentStatus = oldMap.parentStatus;
						for (int i = 0; i < newMap.node.children.size(); ++i)
						{
							for (int j = 0; j < oldMap.node.children.size(); ++j)
							{
								if (newMap.node.children.get(i).id.equals(oldMap.node.children.get(j).id))
								{
									newMap.node.children.get(i).checked = oldMap.node.children.get(j).checked;
									break;
								}
								else
								{
									// Clears the shop's checked flag whenever the old child at the
									// same index has a different id, even if a later old child
									// matches.
									if (i == j)
										newMap.node.checked = false;
								}
							}
						}
						break;
					}
				
				}
				// 绑定新添加的商品列表
				ArrayList<String> shopCarNewGoods = VkerApplication.getInstance().getShopCarNewGoodsCache();
				// Goods recently added to the cart start checked. Each cached id that matches is
				// removed, so it checks only one child.
				if (shopCarNewGoods != null && shopCarNewGoods.size() >0
						&& !Util.isEmpty(newMap.node.id))
				{
					int position = -1;
					// 商品matchId
					for (int i = 0; i < newMap.node.children.size(); ++i)
					{
						for (int j = 0; j < shopCarNewGoods.size(); ++j)
						{
							if (newMap.node.children.get(i).id.equals(shopCarNewGoods.get(j)))
							{
								newMap.node.children.get(i).checked = true;
								position = j;
								break;
							}
						}
						if (position >= 0)
							shopCarNewGoods.remove(position);
						position = -1;
					}
				}
			}
			// 清空缓存
			VkerApplication.getInstance().clearShopCarNewGoods();
		}
		shopCarAdapter.setCheckMap(treeData);
	}
	
	private void changeBg(boolean isEmpty)
	{
		if (isEmpty)
		{
			layout_empty.setVisibility(View.VISIBLE);
			list_view.setVisibility(View.GONE);
			layout_btn.setVisibility(View.GONE);
		}
		else
		{
			layout_empty.setVisibility(View.GONE);
			list_view.setVisibility(View.VISIBLE);
			layout_btn.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Toggles only when there are valid goods. It flips the tag and pushes the new state
			// to every item.
			case R.id.tv_all_checkbox:

				if (shopCarAdapter == null)
					return;
				if (shopCarAdapter.getAllValidList().size() > 0)
				{
					boolean isChecked = (Boolean) tv_all_checkbox.getTag();
					tv_all_checkbox.setTag(!isChecked);
					shopCarAdapter.setAllCheckStatus(!isChecked);
				}

				break;

			case R.id.tv_cancel:

				closeWheel();
				itemPosition = -1;
				break;

			case R.id.tv_ok:

				closeWheel();
				// The sku is null when the wheel index is outside 0 to count-1, and it is passed
				// to the adapter as is.
				ProductSku sku = adapter.getCurrentProductSku(wheel_sku.getCurrentItem());
				shopCarAdapter.setSelectSku(itemPosition, sku);
				itemPosition = -1;
				break;

			case R.id.tv_btn_total:

				// 0 goes to checkout and 1 batch-deletes. The tap is logged in either mode.
				if (editStatus == 0)
				{
					gotoConfirmOrder();
				}
				else if (editStatus == 1)
				{
					shopCarAdapter.deleteBat();
				}
				IStatistics.getInstance(getActivity()).pageStatistic("cart","account","tap");
				break;
		}
	}

	private void closeWheel()
	{
		layout_mask.setVisibility(View.GONE);
		layout_wheel.setVisibility(View.GONE);
	}

	private void gotoConfirmOrder()
	{
		// Needs a non-zero count from the last checkbox callback and a non-empty checked list from
		// the adapter.
		if (totalGoods > 0)
		{
			ArrayList<CartShop> data = shopCarAdapter.getValidList();
			if (data != null && data.size()>0)
			{
				ConfirmOrderTransferActivity.startActivityFromCart(getActivity(), data);
			}
		}
	}
	
	@Override
	public void onSkuClick(int position, List<ProductSku> sku)
	{
		// Shows the mask and the wheel, loads this item's skus starting at the first, and
		// remembers the position for tv_ok.
		layout_mask.setVisibility(View.VISIBLE);
		layout_wheel.setVisibility(View.VISIBLE);
		adapter.setData(sku);
		wheel_sku.setAdapter(adapter);
		wheel_sku.setCurrentItem(0);
		itemPosition = position;

	}

	@Override
	public void onCheckboxClick(boolean isChecked, float totalPrice, int totalGood)
	{

		// Price and count labels change only in checkout mode. The select-all state is synced in
		// both modes.
		if (editStatus == 0)
		{
			tv_total_price.setText("￥" + MathUtil.with2DEC(totalPrice));
			tv_btn_total.setText("结算 (" + totalGood + ")");
		}
		setTextViewCheckbox(tv_all_checkbox, isChecked);
		tv_all_checkbox.setTag(isChecked);
		totalGoods = totalGood;
	}
	
	@Override
	public void onDeleteItem(String cartItemId)
	{
		deleteCartGoods(cartItemId);
	}

	@Override
	public void onEditItem(ShopCarAddOrEdit data)
	{
		CartRestUsage.cartEdit(getActivity(),CART_EDIT_TASK_ID,getIdentification(),data);
	}

	@Override
	public void calculate(ArrayList<CartGoodsOfShopVo> calcList)
	{
		// Called by the adapter. The buyer shop id comes from the application's current shop, and
		// the response arrives in refreshUI under CART_CALC_TASK_ID.
		CalculateCartGoodsPromotionInfo info = new CalculateCartGoodsPromotionInfo();
		info.setBuyerShopId(VkerApplication.getInstance().getShop().getShop_id());
		info.setCartGoodsOfShopVoList(calcList);
		PromotionRestUsage.calculateCartGoodsPromotionInfo(getActivity(),CART_CALC_TASK_ID,getIdentification(),info);
	}

	// 更新checkbox状态
	private void setTextViewCheckbox(TextView tv, boolean isChecked)
	{
		Drawable checkbox = null;
		// The two-argument getDrawable exists only from API 21. The older branch uses the
		// one-argument form.
		if (Build.VERSION.SDK_INT < 21)
		{
			if (isChecked)
				checkbox = getResources().getDrawable(R.drawable.checkbox_selected);
			else
				checkbox = getResources().getDrawable(R.drawable.checkbox_normal);
		}
		else
		{
			if (isChecked)
				checkbox = getResources().getDrawable(R.drawable.checkbox_selected,null);
			else
				checkbox = getResources().getDrawable(R.drawable.checkbox_normal,null);
		}

		// setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
		checkbox.setBounds(0, 0, checkbox.getMinimumWidth(), checkbox.getMinimumHeight());
		tv.setCompoundDrawables(checkbox, null, null, null);
	}

	/**
	 * Lists only skus not marked deleted and numbers them densely. For example, [a, b deleted, c]
	 * gives index 0 for a and 1 for c, with a count of 2.
	 */
	public class SkuWhellAdapter implements WheelAdapter
	{
		private List<ProductSku> skuList = null;
		
		private TreeMap<Integer, ProductSku> map = null;
		
		private int skuCount = 0;
		
		public SkuWhellAdapter()
		{
			skuList = null;
			map = null;
			skuCount = 0;
		}
		
		// 只保留未删除的规格
		public void setData(List<ProductSku> skuList)
		{
			this.skuList = skuList;
			map = new TreeMap<Integer, ProductSku>();
			skuCount = 0;
			if (skuList != null && skuList.size()>0)
			{
				for (int i=0; i< skuList.size(); ++i)
				{
					ProductSku sku = skuList.get(i);
					if (!sku.isDel())
					{
						map.put(skuCount, sku);
						skuCount += 1;
					}
				}
			}
		}
		
		public ProductSku getCurrentProductSku(int position)
		{
			if (position >=0 && position<getItemsCount())
				return map.get(position);
			else
				return null;
		}
		
		@Override
		public int getItemsCount()
		{
			return skuCount;
		}

		@Override
		public String getItem(int index)
		{
			String info = null;
			if (getItemsCount() > 0)
			{
				// Returns null when there are no skus. Otherwise the index must be in range,
				// because an out-of-range lookup yields a null sku.
				ProductSku sku = getCurrentProductSku(index);
				if (!Util.isEmpty(sku.getGoods_sku_info()))
					info = getWpSkuInfo(sku);
				else
					info = sku.getSku_name();
			}
			return info;
		}

		@Override
		public int getMaximumLength()
		{

			return 5;
		}

		private String getWpSkuInfo(ProductSku sku)
		{
			// Repeats the check made in getItem, so from getItem this always returns
			// getWpGoodsSkuInfo.
			if (!Util.isEmpty(sku.getGoods_sku_info()))
				return sku.getWpGoodsSkuInfo();
			else
				return sku.getSku_name();

		}
	}
}
