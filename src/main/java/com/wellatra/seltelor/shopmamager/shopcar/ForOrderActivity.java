/*
 * Shows a grid of goods the user can add to the cart to meet a promotion, filtered by a category
 * tab and a sort tab. onCreate takes the promotion info from segue and requests categories and
 * sort options; each reply lands in refreshUI, becomes tab data under map key 0 or 1, and once
 * both exist the tabs are built and the first page of goods is requested. Pulling from the end
 * loads later pages into dataList. Tapping a goods item's cart icon opens the SKU selector; a
 * confirmed add calls the cart API, merges the returned SKU into promotionInfoData and asks for
 * fresh promotion tips.
 */
package com.wellatra.seltelor.shopmamager.shopcar;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GridGoodsAdapter;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CartSelectedSku;
import com.wellatra.seltelor.entities.ClassifyInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCar;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.seltelor.entities.Model.ShopCart.TogetherOrder;
import com.wellatra.seltelor.entities.Model.ShopCart.UpdateTogetherOrderTips;
import com.wellatra.seltelor.entities.ShopCategory;
import com.wellatra.seltelor.entities.resp.TogetherOrderResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CartRestUsage;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GoodsDetialSkuSelectLayout;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.MultiExpandView.ExpandTabViewData;
import com.wellatra.seltelor.view.MultiExpandView.ExpandTabViewTitle;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;
import com.wellatra.seltelor.view.MultiExpandView.MultiExpandTabView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ForOrderActivity extends BaseActivity implements MultiExpandTabView.OnMultiExpandTabViewClickListener{
	/**
	 * Request ids sent with every call and matched in refreshUI to tell the replies apart.
	 */
	private final int REQ_ID_GOOD_SORT=1000;
	private final int REQ_ID_CATEGORY=1001;
	private final int REQ_ID_TOGETHER_ORDER=1002;
	private final int REQ_ID_ADD_SHOPCAR=1003;
	private final int REQ_ID_UPDATE_TIPS=1004;
	
	private ArrayList<ShopCategory> shopCategoryList=null;
	private ArrayList<GoodSort> goodSortList=null;
	/**
	 * Key 0 holds category tab data and key 1 sort tab data; they are filled by separate replies
	 * that may arrive in either order.
	 */
	private HashMap<Integer, ArrayList<ExpandTabViewData>> mapExpandTabViewData=null;
	
	private TextView tv_promotion=null;
	
	MultiExpandTabView multiExpandTabView=null;
	private GridGoodsAdapter adapter=null;
	private PullToRefreshGridView gridView=null;
	/**
	 * 1-based page asked for next; a pull raises it before the request and a failed reply lowers
	 * it again.
	 */
	int pageNum=1;
	
	ArrayList<MarketProduct> dataList=null;
	
	/**
	 * Promotion state sent with every goods and tips request; replaced by server replies and
	 * edited locally after a successful cart add.
	 */
	private HashMap<String, Object> promotionInfoData=null;
	
	/**
	 * Price of the item whose cart icon was tapped, stamped onto the SKU returned by the add
	 * request.
	 */
	String goodsPrice=null;
	
	/**
	 * Item whose cart icon was tapped last; requestAddShopCar takes its goods id from it.
	 */
	MarketProduct shopCarGoods=null;
	
	GoodsDetialSkuSelectLayout goods_detial_sku_select_layout=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903173);
		initView();
		promotionInfoData = segue.getLinkInfo();
		requestInfo();
	}
	private void initView(){
		initTitlebar();
		setGoodsDetailSku();
		initMultiExpandTabView();
		initListView();
	}
	private void initTitlebar(){
		TextView tv_title = (TextView) findViewById(R.id.tv_base_title);
		tv_title.setText("凑单");
		tv_title.setVisibility(View.VISIBLE);
		
		TextView backBtn = (TextView) findViewById(R.id.btn_base_titlebar_left);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v){
				finish();
			}
		});
		//右边按钮隐藏
		MoreDropDownView moreTv = (MoreDropDownView) findViewById(R.id.btn_base_titlebar_right);
		moreTv.setVisibility(View.GONE);
	}
	
	private void setGoodsDetailSku()
	{
		goods_detial_sku_select_layout = (GoodsDetialSkuSelectLayout) findViewById(R.id.layout_goods_detial_sku_select);

		goods_detial_sku_select_layout.setOnBtnClickListener(new GoodsDetialSkuSelectLayout.OnBtnClickListener() {
			
			@Override
			public void onSelectedSureBtnClick(String productId, String productContent, int value) {
				// Confirm sends the quantity picked in the selector, while the left button always
				// adds exactly one.
				requestAddShopCar(value, productId);
			}

			@Override
			public void onSelectedLeftBtnClick(String productId, String productContent) {
				requestAddShopCar(1, productId);
			}

			@Override
			public void onSelectedRightBtnClick(String productId, String productContent) {
			}

			@Override
			public void onSelectedCloseBtnClick(String productId, String productContent) {
			}
		});
	}
	private void initMultiExpandTabView(){
		tv_promotion=(TextView)findViewById(R.id.tv_promotion);
		multiExpandTabView=(MultiExpandTabView)findViewById(R.id.multi_expandtabview);
		multiExpandTabView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				multiExpandTabView.closeExpandTabView();
			}
		});
	}
	
	private void initListView(){
		dataList=new ArrayList<MarketProduct>();
		adapter=new GridGoodsAdapter(ForOrderActivity.this);
		gridView=(PullToRefreshGridView)findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		// Only pulling from the end is enabled, so a refresh here always means loading the next
		// page, never reloading.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// Example: after page 1 has loaded, a pull sends page_num 2 with the current tab
				// selection.
				pageNum++;
				requestTogetherOrder(multiExpandTabView.getValue());
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {
				// dataList holds every loaded page in the order given to the adapter, so the grid
				// index maps straight into it.
				final MarketProduct data= dataList.get(index);				

				ProductDetailActivity.startActivityDistribution(ForOrderActivity.this, data);
			}
		});
		adapter.setOnShopCarClickListener(new GridGoodsAdapter.OnShopCarClickListener() {
			@Override
			public void addShopCar(int position) {

				MarketProduct entity = adapter.getItem(position);

				// Kept for requestAddShopCar and the add reply, which run only after the user
				// confirms in the selector.
				shopCarGoods = entity;
				goodsPrice = entity.getGoodsNowPrice();
				goods_detial_sku_select_layout.initData(entity, false, true, entity.getGoodsNowPrice(), 0);
				goods_detial_sku_select_layout.showMenu(GoodsDetialSkuSelectLayout.STYLE_ONE_BTN_LEFT, null);
			}
		});
	}

	/**
	 * Key "goodsId^skuId" of the last add request, e.g. goods 12 with SKU 7 gives "12^7"; it is
	 * passed to the application only when the add succeeds.
	 */
	private String goodComponentId=null;

	/**
	 * 请求添加到购物车 
	 * @param quantity
	 * @param good_sku_id
	 */
	final void requestAddShopCar(int quantity,String good_sku_id){
		// The progress dialog is dismissed in refreshUI when the reply arrives.
		showProgressDialogCount();
		// Missing aid or shop id are sent as "0". The goods id is the tapped product's: it prefers
		// wp_goods_id, otherwise goods_id.
		String aid=Util.isEmpty(segue.getAid())?"0":segue.getAid();
		String shopId=Util.isEmpty(segue.getShop_id())?"0":segue.getShop_id();
		String goodsId = null;
		if(shopCarGoods != null)
		{	
			if (!Util.isEmpty( shopCarGoods.getWp_goods_id())) {
				goodsId = shopCarGoods.getWp_goods_id();
			}else{
				goodsId = shopCarGoods.getGoods_id();
			}
		}
		ShopCarAddOrEdit shopcarAdd=new ShopCarAddOrEdit();
		ShopCar car=new ShopCar();
		car.setShop_id(shopId);
		car.setAid(aid);	
		car.setGoods_id(goodsId);
		car.setGood_sku_id(good_sku_id);
		car.setGoods_num(quantity + "");
		goodComponentId = String.format(Locale.getDefault(),"%s^%s",new Object[]{goodsId,good_sku_id});
		shopcarAdd.setWid(GlobalHolder.getHolder().getUser().wid);
		shopcarAdd.addShopCar(car);
		// The reply comes back in refreshUI under REQ_ID_ADD_SHOPCAR.
		CartRestUsage.cartAdd(this, REQ_ID_ADD_SHOPCAR,getIdentification(), shopcarAdd);
	}
	/**
	 * 请求数据
	 */
	private void requestInfo(){
		// Created before both requests so whichever reply arrives first can store its tab data.
		mapExpandTabViewData=new HashMap<Integer, ArrayList<ExpandTabViewData>>();
		requestCategory();		
		requestGoodSort();
	}
	/**
	 * 请求商品排序
	 */
	private void requestGoodSort(){
		GoodsRestUsage.getGoodSort(this, REQ_ID_GOOD_SORT,getIdentification());
	}
	/**
	 * 请求商品分类
	 */
	private void requestCategory(){
		// Categories are requested only when segue exists; without them createExpandTabTitleView
		// never builds the tabs or loads goods.
		if (segue!=null) {
			FoundRestUsage.getShopCategory(REQ_ID_CATEGORY,getIdentification(),this,segue.getAid());
		}

	}
	/**
	 * Expects at least two titles: index 0 the category tab, index 1 the sort tab. The order type
	 * is the rule of the first GoodSort whose index string and title both match tab 1; with no
	 * match it stays unset. Page size is fixed at 20.
	 */
	final void requestTogetherOrder( ArrayList<ExpandTabViewTitle> tabTitleList){
		TogetherOrder order=new TogetherOrder();
		order.setAid(segue.getAid());
		order.setPromotion_info(promotionInfoData);
		order.setClassify_id(tabTitleList.get(0).getId());
		order.setLabel(tabTitleList.get(1).getId());
		for (int i = 0; i < goodSortList.size(); i++) {
			GoodSort sort=goodSortList.get(i);
			if (tabTitleList.get(1).getId().equals(sort.getSortIndex()+"") && 
					tabTitleList.get(1).getShowText().equals(sort.getSortTitle())) {
				order.setOrder_type(sort.getSortRule());
				break;
			}
		}
		order.setPage_num(pageNum+"");
		order.setPage_size("20");
		GoodsRestUsage.getTogetherOrder(this, REQ_ID_TOGETHER_ORDER,getIdentification(),order);
	}
	
	private void requestUpdateTips( ){
		// Sends only the current promotion info; the reply carries refreshed tips text and
		// promotion data.
		UpdateTogetherOrderTips order=new UpdateTogetherOrderTips();
		order.setPromotion_info(promotionInfoData);
		GoodsRestUsage.updateTogetherOrderTips(this, REQ_ID_UPDATE_TIPS,getIdentification(),order);
	}
	
	/**
	 * 创建MultiExpandTabView 的头部内容
	 */
	private void createExpandTabTitleView(){
		// Called after each of the two list replies; this guard makes only the call that sees both
		// lists non-empty build the tabs and fetch the first page.
		if (goodSortList==null || goodSortList.size() == 0 || 
				shopCategoryList ==null || shopCategoryList.size() == 0) {
			return;
		}
		
		ArrayList<ExpandTabViewTitle> tabTitleList=new ArrayList<ExpandTabViewTitle>();
		// Each tab starts on the first entry of its list, highlighted both in the title and in the
		// data.
		for (int i = 0; i < 2; i++) {
			ArrayList<ExpandTabViewData> list=mapExpandTabViewData.get(i);
			if (list!=null && list.size()>0) {
				ExpandTabViewTitle tab=new ExpandTabViewTitle();
				tab.setText(list.get(0).getShowText());
				tab.setHilite(1);
				tab.setId(list.get(0).getId());
				tab.setTextColor(new int[]{getResources().getColor(2131492885),getResources().getColor(2131492912)});
				tab.setTextIcon(new int[]{R.drawable.expand_tab_arrow_down,R.drawable.expand_tab_arrow_up});
				tabTitleList.add(tab);
				list.get(0).setHilite(1);
			}
		}
		multiExpandTabView.setTabItems(tabTitleList,mapExpandTabViewData);
		requestTogetherOrder(tabTitleList);
	}
	
	/**
	 * 将分类数据进行转义
	 */
	private void addCategory(){
		// One top-level entry per parent classify, with its child classifies nested under it and
		// parentIndex pointing back to it; a category without children gets an empty list rather
		// than null.
		ArrayList<ExpandTabViewData> tabViewDatas=new ArrayList<ExpandTabViewData>();
		for (int i = 0; i < shopCategoryList.size(); i++) {
			ShopCategory category=shopCategoryList.get(i);
			ExpandTabViewData tabViewData=new ExpandTabViewData();
			tabViewData.setId(category.getParentClassify().getSearchId());
			tabViewData.setText(category.getParentClassify().getName());
			tabViewData.setTextColor(new int[]{getResources().getColor(2131492885),getResources().getColor(2131492912)});
			tabViewData.setIconResId(0);
			ArrayList<ExpandTabViewData> viewDatas=new ArrayList<ExpandTabViewData>();
			if (category.getChildClassifys()!=null && category.getChildClassifys().size()>0) {
				for (int j = 0; j < category.getChildClassifys().size(); j++) {
					ClassifyInfo info=category.getChildClassifys().get(j);
					ExpandTabViewData tempData = new ExpandTabViewData();
					tempData.setId(info.getSearchId());
					tempData.setParentIndex(i);
					tempData.setText(info.getName());
					tempData.setTextColor(new int[]{getResources().getColor(2131492885),getResources().getColor(2131492912)});
					tempData.setIconResId(0);
					tempData.setCheckIconResId(new int[]{0,R.drawable.coupon_number_unchecked});
					viewDatas.add(tempData);
				}
			}
			tabViewData.setList(viewDatas);
			tabViewDatas.add(tabViewData);
		}
		mapExpandTabViewData.put(0, tabViewDatas);
		
	}
	/**
	 * 将排序数据进行转义
	 */
	private void addSort() {
		ArrayList<ExpandTabViewData> tabViewDatas = new ArrayList<ExpandTabViewData>();
		
		for (int i = 0; i < goodSortList.size(); i++) {
			GoodSort sort = goodSortList.get(i);
			ExpandTabViewData tempData = new ExpandTabViewData();
			// The sort index as a string becomes the entry id, which requestTogetherOrder later
			// compares with each GoodSort to find the sort rule.
			tempData.setId(sort.getSortIndex() + "");
			tempData.setText(sort.getSortText());
			tempData.setShowText(sort.getSortTitle());
			tempData.setTextColor(new int[]{getResources().getColor(2131492885),getResources().getColor(2131492912)});
			tempData.setIconResId(0);
			tempData.setCheckIconResId(new int[]{0,R.drawable.coupon_number_unchecked});
			tabViewDatas.add(tempData);
		}

		mapExpandTabViewData.put(1, tabViewDatas);		

	}
	@Override
	public void refreshUI(int what, MSG msg) {
		// Every reply, success or failure, ends the pull refresh and counts down the progress
		// dialog.
		gridView.onRefreshComplete();
		dismissProgressDialogCount();
		switch (what) 
		{
			case REQ_ID_GOOD_SORT:
				if (msg.getIsSuccess()) {
					goodSortList = (ArrayList<GoodSort>) msg.getObj();
					addSort();
					createExpandTabTitleView();
				}
				break;
			case REQ_ID_CATEGORY:
				if (msg.getIsSuccess()) {
					shopCategoryList=(ArrayList<ShopCategory>)msg.getObj();
					addCategory();
					createExpandTabTitleView();
				}
				break;
			case REQ_ID_TOGETHER_ORDER:
				if (msg.getIsSuccess()) {
					TogetherOrderResp resp=(TogetherOrderResp)msg.getObj();
					if (resp!=null) {
						tv_promotion.setText(Html.fromHtml(resp.getPromotion_info()));
						// Each page is appended to what is already shown, not swapped in.
						dataList.addAll(resp.getData_lists());
						adapter.setListAndNotifyDataSetChanged(dataList);
						promotionInfoData = resp.getPromotion_info_data();
					}
				} else if (pageNum > 1) {
					// Undoes the pull's increment, so the next pull asks for the same page again;
					// page 1 is never lowered.
					pageNum--;
				}
				break;
			case REQ_ID_ADD_SHOPCAR:
			{			
				if (msg.getIsSuccess()) {
					if(!Util.isEmpty(goodComponentId)){
						VkerApplication.getInstance().addShopCarNewGoods(goodComponentId);
					}
					
					updatePromotionInfoData((ArrayList<CartSelectedSku>)msg .getObj());
					requestUpdateTips();
				}
				
				// Cleared whatever the outcome, so a later add stamps the price of its own item.
				goodsPrice = null;
			}
				break;
			case REQ_ID_UPDATE_TIPS:
				if (msg.getIsSuccess()) {
					TogetherOrderResp resp=(TogetherOrderResp)msg.getObj();
					if (resp!=null) {
						tv_promotion.setText(Html.fromHtml(resp.getPromotion_info()));
						promotionInfoData = resp.getPromotion_info_data();
					}
				}
				break;
			default:
				break;
		}
		super.refreshUI(what, msg);
	}
	
	/**
	 * Uses only the first returned SKU. The selectSku entries are cast to Gson's LinkedTreeMap,
	 * the map type Gson yields for untyped JSON objects; an entry with the same good_sku_id gets
	 * its goods_num overwritten, otherwise a new six-key entry is appended, and the list is stored
	 * back under "selectSku" in both cases.
	 */
	private void updatePromotionInfoData(ArrayList<CartSelectedSku> list_data){
		
		if (list_data != null && list_data.size() > 0) {
			CartSelectedSku cartSelectedSku = list_data.get(0);
			// goodsPrice was captured when the cart icon was tapped, since the cart reply is
			// stamped with it here.
			cartSelectedSku.setGoods_price(goodsPrice);
			ArrayList<LinkedTreeMap<String, Object>> selectSkuList = (ArrayList<LinkedTreeMap<String, Object>>)promotionInfoData.get("selectSku");
			
			boolean isExist = false;
			for (int i = 0; i < selectSkuList.size(); i++) {
				LinkedTreeMap<String, Object> map = selectSkuList.get(i);
				Object mapGoodSkuId = map.get("good_sku_id");
				if (mapGoodSkuId.equals(cartSelectedSku.getGood_sku_id())) {
					map.put("goods_num", cartSelectedSku.getGoods_num());
					promotionInfoData.put("selectSku", selectSkuList);
					isExist = true;
					break;
				}
			}
			
			if (!isExist) {
				
				LinkedTreeMap<String, Object> map = new LinkedTreeMap<String, Object>();
				map.put("goods_num", cartSelectedSku.getGoods_num());
				map.put("good_sku_id", cartSelectedSku.getGood_sku_id());
				map.put("goods_price", cartSelectedSku.getGoods_price());
				map.put("cart_item_id", cartSelectedSku.getCart_item_id());
				map.put("shop_id", cartSelectedSku.getShop_id());
				map.put("goods_id", cartSelectedSku.getGoods_id());
				selectSkuList.add(map);
				promotionInfoData.put("selectSku", selectSkuList);
			}
		}
	}

}
