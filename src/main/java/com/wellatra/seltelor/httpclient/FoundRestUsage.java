/*
 * Builds request bodies for the category, shop, goods-search and storage endpoints and sends each
 * through executeRequest inherited from BaseV2RestUsage. Most methods hand the request a
 * GsonHttpResponseHandler built from the caller's taskKey and target, which gives the reply its
 * parse type. Most search methods first report a statistics event through IStatistics. That event
 * is chosen by the sort label and by whether a keyword or category is given. Several overloads
 * funnel into one worker: searchProsperProduct with parentCategoryId, searchProsperProductV2 and
 * searchShopGoodsList all end in the eleven-argument searchProsperProduct. The current user's
 * shop_id and wid are read from the GlobalHolder singleton at call time and are left unset when no
 * user is held.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.MarketProductParam;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopCategory;
import com.wellatra.seltelor.entities.ShopListParam;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;

import java.util.List;

public class FoundRestUsage extends BaseV2RestUsage {

	/**
	 * V2 goods search path, used by searchGlobalProduct, searchGFProduct and
	 * searchSupplierShopGoodsListTops4; the other goods searches post to the older /found/search
	 * path.
	 */
	private static final String V2_GOODS_SEARCH_RELATIVE_URL = "/v2/goods/search";

	// Shop
	public final static String LABEL_SHOP_NEW = "new";
	/**
	 * Shop list labels; searchShopList and searchGFShopList compare against LABEL_SHOP_NEW and
	 * LABEL_SHOP_HOT only to pick a statistics event, and any other value is still sent unchanged.
	 */
	public final static String LABEL_SHOP_HOT = "hot";
	public final static String LABEL_CREDIT_HOT = "credit";
	/**
	 * LABELS_SHOP holds only the hot and credit labels; LABEL_SHOP_NEW is not among them.
	 */
	public static final String[] LABELS_SHOP = { LABEL_SHOP_HOT, LABEL_CREDIT_HOT };
	private final static String FOUND_SHOPLIST_RELATIVE_URL = "/found/shopList";
	private final static String FOUND_SHOPGOODSLIST_RELATIVE_URL = "/found/shopGoodsList";
	private final static String FOUND_WPSTORAGE_RELATIVE_URL = "/found/wpStorage";

	// Goods
	public final static String LABEL_GOODS_COMPLEX = "0";
	/**
	 * Goods label codes are numeric strings that do not follow declaration order, e.g.
	 * LABEL_GOODS_SALES is "2" while LABEL_GOODS_COLLECT is "4". Price and commission each have a
	 * single code, and the direction travels separately as order_type.
	 */
	public final static String LABEL_GOODS_NEW = "1";
	public final static String LABEL_GOODS_COLLECT = "4";
	public final static String LABEL_GOODS_COMMISSION = "3";
	public final static String LABEL_GOODS_PRICE = "5";
	public final static String LABEL_GOODS_SALES = "2";
	public final static String LABEL_GOODS_CREDIT = "6";
	public final static String LABEL_GOODS_POPULARITY = "9";
	public final static String LABEL_GOODS_COMMENT = "8";
	public final static String LABEL_GOODS_SALES_PROXY = "10";
	public final static String LABEL_GOODS_COMMENT_TOTAL = "11";
	public static final String[] LABELS_GOODS = { LABEL_GOODS_NEW, LABEL_GOODS_SALES, LABEL_GOODS_COLLECT, LABEL_GOODS_COMMISSION, };
	/**
	 * Each GuideMenuInfo pairs a display caption with a label code; the price and commission
	 * entries share one code per pair and differ only by setOrderTypeASC or setOrderTypeDESC.
	 */
	public static final GuideMenuInfo GOODS_COMPLEX_GUIDE_MENU = new GuideMenuInfo("综合排序", FoundRestUsage.LABEL_GOODS_COMPLEX);
	public static final GuideMenuInfo GOODS_NEW_GUIDE_MENU = new GuideMenuInfo("新品排序", FoundRestUsage.LABEL_GOODS_NEW);
	public static final GuideMenuInfo GOODS_COLLECT_GUIDE_MENU = new GuideMenuInfo("收藏排序", FoundRestUsage.LABEL_GOODS_COLLECT);
	public static final GuideMenuInfo GOODS_PRICE_ASC_GUIDE_MENU = new GuideMenuInfo("价格从低到高", FoundRestUsage.LABEL_GOODS_PRICE).setOrderTypeASC();
	public static final GuideMenuInfo GOODS_PRICE_DESC_GUIDE_MENU = new GuideMenuInfo("价格从高到低", FoundRestUsage.LABEL_GOODS_PRICE).setOrderTypeDESC();
	public static final GuideMenuInfo GOODS_COMMISSION_ASC_GUIDE_MENU = new GuideMenuInfo("佣金从低到高", FoundRestUsage.LABEL_GOODS_COMMISSION).setOrderTypeASC();
	public static final GuideMenuInfo GOODS_COMMISSION_DESC_GUIDE_MENU = new GuideMenuInfo("佣金从高到低", FoundRestUsage.LABEL_GOODS_COMMISSION).setOrderTypeDESC();
	public static final GuideMenuInfo GOODS_SALES_GUIDE_MENU = new GuideMenuInfo("销量优先", FoundRestUsage.LABEL_GOODS_SALES);
	public static final GuideMenuInfo GOODS_CREDIT_GUIDE_MENU = new GuideMenuInfo("信用排序", FoundRestUsage.LABEL_GOODS_CREDIT);
	public static final GuideMenuInfo GOODS_POPULARITY_GUIDE_MENU = new GuideMenuInfo("人气", FoundRestUsage.LABEL_GOODS_POPULARITY);
	public static final GuideMenuInfo GOODS_COMMENT_GUIDE_MENU = new GuideMenuInfo("好评率", FoundRestUsage.LABEL_GOODS_COMMENT);
	
	/**
	 * Uses the same code as GOODS_CREDIT_GUIDE_MENU under a different caption; the FYC menu arrays
	 * hold this instance rather than that one.
	 */
	public static final GuideMenuInfo GOODS_CREDIT_NEW_GUIDE_MENU = new GuideMenuInfo("信用", FoundRestUsage.LABEL_GOODS_CREDIT);
	public static final GuideMenuInfo GOODS_SALES_PROXY_GUIDE_MENU = new GuideMenuInfo("代销销量", FoundRestUsage.LABEL_GOODS_SALES_PROXY);
	public static final GuideMenuInfo GOODS_TOTAL_COMMENT_GUIDE_MENU = new GuideMenuInfo("累计返佣", FoundRestUsage.LABEL_GOODS_COMMENT_TOTAL);
	
	//排序菜单
	public static final GuideMenuInfo[] LABELS_SHOP_FYC = { GOODS_COMPLEX_GUIDE_MENU, GOODS_POPULARITY_GUIDE_MENU, GOODS_CREDIT_NEW_GUIDE_MENU };
	/**
	 * The menu arrays hold shared static instances, so changing one element is seen by every array
	 * that holds it; GOODS_COMPLEX_GUIDE_MENU, for instance, sits in LABELS_SHOP_FYC,
	 * LABELS_GOODS_FYC and LABELS_GOODS_WP.
	 */
	public static final GuideMenuInfo[] LABELS_GOODS_FYC = { GOODS_COMPLEX_GUIDE_MENU, GOODS_NEW_GUIDE_MENU, GOODS_POPULARITY_GUIDE_MENU, GOODS_PRICE_DESC_GUIDE_MENU, GOODS_PRICE_ASC_GUIDE_MENU,
			GOODS_COMMISSION_DESC_GUIDE_MENU, GOODS_COMMISSION_ASC_GUIDE_MENU, GOODS_COMMENT_GUIDE_MENU, GOODS_CREDIT_NEW_GUIDE_MENU };
	public static final GuideMenuInfo[] LABELS_GOODS_WP = { GOODS_COMPLEX_GUIDE_MENU, GOODS_NEW_GUIDE_MENU, GOODS_COLLECT_GUIDE_MENU, GOODS_PRICE_ASC_GUIDE_MENU, GOODS_PRICE_DESC_GUIDE_MENU, };
	
	/**
	 * The supplier menus are distinct objects even where code and caption match the general ones,
	 * e.g. SUPPLIER_GOODS_COLLECT_GUIDE_MENU and GOODS_COLLECT_GUIDE_MENU both use "4", so
	 * changing one does not touch the other.
	 */
	public static final GuideMenuInfo SUPPLIER_GOODS_NEW_GUIDE_MENU = new GuideMenuInfo("最新排序", FoundRestUsage.LABEL_GOODS_NEW);
	public static final GuideMenuInfo SUPPLIER_GOODS_SALES_GUIDE_MENU = new GuideMenuInfo("销量排序", FoundRestUsage.LABEL_GOODS_SALES);
	public static final GuideMenuInfo SUPPLIER_GOODS_COLLECT_GUIDE_MENU = new GuideMenuInfo("收藏排序", FoundRestUsage.LABEL_GOODS_COLLECT);
	public static final GuideMenuInfo[] LABELS_GOODS_SUPPLIER = { SUPPLIER_GOODS_NEW_GUIDE_MENU, SUPPLIER_GOODS_SALES_GUIDE_MENU, SUPPLIER_GOODS_COLLECT_GUIDE_MENU};

	private final static String FOUND_CATEGORY_RELATIVE_URL = "/found/category";
	private final static String FOUND_SHOPDETAIL_RELATIVE_URL = "/found/shopDetail";
	private final static String FOUND_SEARCH_RELATIVE_URL = "/found/search";

	/**
	 * Requests the children of categoryId by sending it as parent_id; the reply is parsed as a
	 * plain ResponseObj and delivered under taskKey and target.
	 */
	public static void category(int taskKey, String target, Context context, String categoryId) {
		Category category = new Category();
		category.setParent_id(categoryId);
		executeRequest(context, FOUND_CATEGORY_RELATIVE_URL, category, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}

	@Deprecated
	public static void searchShopList(int taskKey, String target, Context context, String key, String label, String pageNo) {
		// Keyword search events are logged only when a keyword is present and the label is new or
		// hot; page size is fixed at 10 in both the event and the request body.
		if (!Util.isEmpty(key)) {
			if (LABEL_SHOP_NEW.equals(label)) {
				IStatistics.getInstance(context).page_search_shop_order_newest(key, parseInt(pageNo), 10);
			} else if (LABEL_SHOP_HOT.equals(label)) {
				IStatistics.getInstance(context).page_search_shop_order_hots(key, parseInt(pageNo), 10);
			}
		}
		// Sends the sort choice as label, while searchGFShopList sends the same kind of value as
		// order_no to the same path.
		ShopListParam moodel = new ShopListParam();
		moodel.setLabel(label);
		moodel.setPage_num(pageNo);
		moodel.setPage_size("10");
		moodel.setName(key);
		executeRequest(context, FOUND_SHOPLIST_RELATIVE_URL, moodel, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}
	
	public static void searchGFShopList(int taskKey, String target, Context context, String key, String orderNo, String pageNo){
		if (!Util.isEmpty(key)) {
			if (LABEL_SHOP_NEW.equals(orderNo)) {
				IStatistics.getInstance(context).page_search_shop_order_newest(key, parseInt(pageNo), 10);
			} else if (LABEL_SHOP_HOT.equals(orderNo)) {
				IStatistics.getInstance(context).page_search_shop_order_hots(key, parseInt(pageNo), 10);
			}
		}
		ShopListParam moodel = new ShopListParam();
		// orderNo is matched against the shop label constants for statistics and then sent as
		// order_no, not label.
		moodel.setOrder_no(orderNo);
		moodel.setPage_num(pageNo);
		moodel.setPage_size("10");
		moodel.setName(key);
		executeRequest(context, FOUND_SHOPLIST_RELATIVE_URL, moodel, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}

	/**
	 * Logs a keyword-less browse event for the new or hot label, then forwards to the deprecated
	 * overload with key null, which builds and sends the request.
	 */
	public static void searchShopList(int taskKey, String target, Context context, String label, String pageNo) {
		if (LABEL_SHOP_NEW.equals(label)) {
			IStatistics.getInstance(context).page_shop_newest(parseInt(pageNo), 10);
		} else if (LABEL_SHOP_HOT.equals(label)) {
			IStatistics.getInstance(context).page_shop_hots(parseInt(pageNo), 10);
		}

		searchShopList(taskKey, target, context, null, label, pageNo);
	}

	@Deprecated
	public static void searchProsperProductDetail(int taskKey, String target, Context context, String productId) {
		MarketProduct model = new MarketProduct();
		model.setId(productId);
		executeRequest(context, FOUND_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}

	/**
	 * Worker for the older /found/search goods queries. Every argument is copied into a
	 * MarketProduct, null ones included, and sort becomes order_type. No page size is set and no
	 * statistics are recorded here, so the wrappers log their own events before calling it.
	 */
	public static void searchProsperProduct(int taskKey, String target, Context context, String categoryId, String key, String shopId, String label, String sort, String aid, String pageNo, String pageKey) {
		MarketProduct model = new MarketProduct();
		model.setShop_id(shopId);
		model.setCategory_id(categoryId);
		model.setLabel(label);
		model.setOrder_type(sort);
		model.setKeyword(key);
		model.setAid(aid);
		model.setPage_num(pageNo);
		model.setPageKey(pageKey);
		executeRequest(context, FOUND_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}
	
	/**
	 * With a categoryId, two subcategory events are logged, one for categoryId and one for
	 * parentcategory, each with label parsed to an int. Without one, a keyword event is picked by
	 * label; labels other than new, sales, collect and commission log nothing. The request then
	 * adds price range, service, area and page-name filters on the v2 path.
	 */
	public static void searchGlobalProduct(int taskKey, String target, Context context, String parentcategory, String categoryId, String classifyId, String key, String commission, String label, String sort , String aid, String lowSellPricegt,
			String lowSellPricelt, String extraService, List<FilterArea> area, String pageNo, String pageKey, String scenarios , String PageNmae){
		
		if (categoryId != null) {
			IStatistics.getInstance(context).page_subcategory(categoryId, pageNo, "10", parseInt(label)); 
			IStatistics.getInstance(context).page_subcategory(parentcategory, pageNo, "10", parseInt(label)); 
		} else {
			if (LABEL_GOODS_NEW.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_newest(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_SALES.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_sales(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COLLECT.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_collection(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COMMISSION.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_commission(key, parseInt(pageNo), 10);
			}
		}
		MarketProductParam model = new MarketProductParam();
		model.setShop_id(commission);
		model.setCategory_id(categoryId);
		model.setClassify_id(classifyId);
		model.setLabel(label);
		model.setOrder_type(sort);
		model.setKeyword(key);
		model.setAid(aid);
		model.setPage_num(pageNo);
		// Page size here is always "10", matching the 10 reported to the statistics calls above.
		model.setPage_size(String.valueOf(10));
		model.setPageKey(pageKey);
		model.setScenarios(scenarios);
		model.setLowSellPricegt(lowSellPricegt);
		model.setLowSellPricelt(lowSellPricelt);
		model.setAreaList(area);
		model.setExtraService(extraService);
		model.setPageName(PageNmae);	
		executeRequest(context, V2_GOODS_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));

	}

	/**
	 * Convenience overload that forwards with pageSize null, so page_size is set to null on the
	 * request body.
	 */
	public static void searchGFProduct(int taskKey, String target, Context context, String parentcategory, String categoryId, String classifyId, String key, String commission, String label, String sort, String aid, String pageNo, String pageKey, String scenarios) {
		searchGFProduct(taskKey, target, context, parentcategory, categoryId,classifyId, key, commission, label, sort, aid, pageNo, null, pageKey, scenarios);
	}
	
	/**
	 * Records the same statistics as searchGlobalProduct and posts to the same v2 path, but
	 * without price, area, service or page-name filters. Page size comes from the caller, while
	 * the events still report "10" and 10.
	 */
	public static void searchGFProduct(int taskKey, String target, Context context, String parentcategory, String categoryId, String classifyId, String key, String commission, String label, String sort, String aid, String pageNo, String pageSize, String pageKey, String scenarios) {
		if (categoryId != null) {
			IStatistics.getInstance(context).page_subcategory(categoryId, pageNo, "10", parseInt(label)); 
			IStatistics.getInstance(context).page_subcategory(parentcategory, pageNo, "10", parseInt(label)); 
		} else {
			if (LABEL_GOODS_NEW.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_newest(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_SALES.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_sales(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COLLECT.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_collection(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COMMISSION.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_commission(key, parseInt(pageNo), 10);
			}
		}
		MarketProductParam model = new MarketProductParam();
		model.setShop_id(commission);
		model.setCategory_id(categoryId);
		model.setClassify_id(classifyId);
		model.setLabel(label);
		model.setOrder_type(sort);
		model.setKeyword(key);
		model.setAid(aid);
		model.setPage_size(pageSize);
		model.setPage_num(pageNo);
		model.setPageKey(pageKey);
		model.setScenarios(scenarios);
		executeRequest(context, V2_GOODS_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}

	/**
	 * Posts a shop goods query to /found/search without recording statistics and without setting
	 * shop_id or page size.
	 */
	public static void searchProsperProductInWpShop(int taskKey, String target, Context context, String key, String aid, String label, String sort, String categoryId, String pageNo, String pageKey) {
		MarketProduct model = new MarketProduct();
		model.setLabel(label);
		model.setOrder_type(sort);
		model.setKeyword(key);
		model.setAid(categoryId);
		model.setClassify_id(aid);
		model.setPage_num(pageNo);
		model.setPageKey(pageKey);
		executeRequest(context, FOUND_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false));
	}
	

	/**
	 * With a categoryId, one subcategory event is logged for parentCategoryId only; otherwise a
	 * keyword event is chosen by label. It then adds the user's shop id and forwards with aid
	 * null.
	 */
	public static void searchProsperProduct(int taskKey, String target, Context context, String parentCategoryId, String categoryId, String key, String label, String sort, String pageNo, String pageKey) {
		if (categoryId != null) {
			IStatistics.getInstance(context).page_subcategory(parentCategoryId, pageNo, "10", parseInt(label)); 
		} else {
			if (LABEL_GOODS_NEW.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_newest(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_SALES.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_sales(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COLLECT.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_collection(key, parseInt(pageNo), 10);
			} else if (LABEL_GOODS_COMMISSION.equals(label)) {
				IStatistics.getInstance(context).page_search_goods_order_commission(key, parseInt(pageNo), 10);
			}
		}
		// getUser() is read twice; when no user is held, shopId is null and the forwarded request
		// carries shop_id null.
		final String shopId = GlobalHolder.getHolder().getUser() != null? GlobalHolder.getHolder().getUser().shop_id: null;
		searchProsperProduct(taskKey, target, context, categoryId, key, shopId, label, sort, null, pageNo, pageKey);
	}

	public static void searchProsperProductV2(int taskKey, String target, Context context, String parentCategoryId, String categoryId, String label, String pageNo, String pageKey) {
		// Label "0" equals LABEL_GOODS_COMPLEX and is logged as a category page view; any other
		// label is parsed for the subcategory event, e.g. label "2" gives
		// page_subcategory(parentCategoryId, pageNo, "10", 2).
		if( "0".equals(label) ){
			IStatistics.getInstance(context).page_category(parentCategoryId, pageNo, "10");
		}else{
			IStatistics.getInstance(context).page_subcategory(parentCategoryId, pageNo, "10", parseInt(label));
		}
		final String shopId = GlobalHolder.getHolder().getUser() != null? GlobalHolder.getHolder().getUser().shop_id: null;
		// Key, sort and aid are passed as null, so this request filters only by category, label
		// and the user's shop.
		searchProsperProduct(taskKey, target, context, categoryId, null, shopId, label, null, null, pageNo, pageKey);
	}

	/**
	 * Lists one business's goods by aid and logs a shop-business event chosen by label; other
	 * labels log nothing, and pageKey is sent as null.
	 */
	public static void searchShopGoodsList(int taskKey, String target, Context context, String aid, String label, String pageNo) {
		if ( LABEL_GOODS_NEW.equals(label) ) {
			IStatistics.getInstance(context).page_shop_business_newest(aid, parseInt(pageNo), 10);
		} else if ( LABEL_GOODS_SALES.equals(label) ) {
			IStatistics.getInstance(context).page_shop_business_sales(aid, parseInt(pageNo), 10);
		} else if ( LABEL_GOODS_COLLECT.equals(label) ) {
			IStatistics.getInstance(context).page_shop_business_collection(aid, parseInt(pageNo), 10);
		} else if ( LABEL_GOODS_COMMISSION.equals(label) ) {
			IStatistics.getInstance(context).page_shop_business_commission(aid, parseInt(pageNo), 10);
		} 
		final String shopId = GlobalHolder.getHolder().getUser() != null? GlobalHolder.getHolder().getUser().shop_id: null;
		searchProsperProduct(taskKey, target, context, null, null, shopId, label, null, aid, pageNo, null);
	}
	
	/**
	 * Fetches the first page of four goods for a supplier on the v2 path. scenarios is both set on
	 * the request body and attached to the handler with setTargetObj, so it travels with the reply
	 * handler.
	 */
	public static void searchSupplierShopGoodsListTops4(int taskKey, String target, Context context, String aid, String label, String scenarios, String pageKeycd) {
		MarketProductParam model = new MarketProductParam();
		model.setLabel(label);
		model.setAid(aid);
		model.setPage_size("4");
		model.setPage_num("1");
		model.setPageKey(pageKeycd);
		model.setScenarios(scenarios);
		executeRequest(context, V2_GOODS_SEARCH_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, ResponseObj.class, false).setTargetObj(scenarios));
	}
	
	/**
	 * The caller supplies the handler, so the reply goes wherever that handler routes it. Three
	 * goods are requested from /found/shopGoodsList with no page number, and shop_id is set only
	 * when a user is held.
	 */
	public static void shopGoodsListTop3(String aid, String label, Context context,GsonHttpResponseHandler gsonHttpResponseHandler){
		MarketProduct model = new MarketProduct();
		if(GlobalHolder.getHolder().getUser() != null){
			model.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		}
		model.setPage_size("3");
		model.setLabel(label);
		model.setAid(aid);
		executeRequest(context, FOUND_SHOPGOODSLIST_RELATIVE_URL, model, gsonHttpResponseHandler);
	}
	
	/**
	 * The wpStorage overloads all post goods id, shelves flag and aid to /found/wpStorage, adding
	 * the user's shop_id and wid when a user is held. They differ in who builds the handler and
	 * whether ad type and ad id are sent.
	 */
	public static void wpStorage(String goodsId, String shelves, String aid, Context context, GsonHttpResponseHandler gsonHttpResponseHandler) {
		MarketProduct model = new MarketProduct();
		model.setGoods_id(goodsId);
		model.setShelves(shelves);
		model.setAid(aid);
		if(GlobalHolder.getHolder().getUser() != null){
			model.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
			model.setWid(GlobalHolder.getHolder().getUser().wid);
		}
		executeRequest(context, FOUND_WPSTORAGE_RELATIVE_URL, model, gsonHttpResponseHandler);
	}
	
	/**
	 * Same as the handler-taking overload above, plus vd_ad_type and vd_ad_id from ad_type and
	 * ad_id.
	 */
	public static void wpStorage(Context context,String goodsId, String shelves, String aid , String ad_type,String ad_id, GsonHttpResponseHandler gsonHttpResponseHandler) {
		MarketProduct model = new MarketProduct();
		model.setGoods_id(goodsId);
		model.setShelves(shelves);
		model.setAid(aid);
		model.setVd_ad_type(ad_type);
		model.setVd_ad_id(ad_id);
		if(GlobalHolder.getHolder().getUser() != null){
			model.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
			model.setWid(GlobalHolder.getHolder().getUser().wid);
		}
		executeRequest(context, FOUND_WPSTORAGE_RELATIVE_URL, model, gsonHttpResponseHandler);
	}
	
	/**
	 * Parses the reply as MarketProduct, using the three-argument GsonHttpResponseHandler
	 * constructor instead of the four-argument form with false used by the searches.
	 */
	public static void wpStorage(int taskKey, String target, Context context, String goodsId, String shelves, String aid) {
		MarketProduct model = new MarketProduct();
		model.setGoods_id(goodsId);
		model.setShelves(shelves);
		model.setAid(aid);
		if(GlobalHolder.getHolder().getUser() != null){
			model.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
			model.setWid(GlobalHolder.getHolder().getUser().wid);
		}
		executeRequest(context, FOUND_WPSTORAGE_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, MarketProduct.class));
	}
	
	/**
	 * Shortcut that fixes shelves to "0"; wpDirectShelves is its counterpart that fixes shelves to
	 * "1" and also sends ad type and ad id.
	 */
	public static void wpStorage(int taskKey, String target, Context context, String goodsId, String AId) {
		wpStorage(taskKey, target, context, goodsId, "0", AId);
	}
	
	public static void wpDirectShelves(int taskKey, String target, Context context, String goodsId,String AId,String ad_type,String ad_id) {
		MarketProduct model = new MarketProduct();
		model.setGoods_id(goodsId);
		model.setShelves("1");
		model.setAid(AId);
		model.setVd_ad_type(ad_type);
		model.setVd_ad_id(ad_id);
		if(GlobalHolder.getHolder().getUser() != null){
			model.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
			model.setWid(GlobalHolder.getHolder().getUser().wid);
		}
		executeRequest(context, FOUND_WPSTORAGE_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, MarketProduct.class));
	}
	
	/**
	 * Fetches one shop's detail by aid; the reply is parsed as Shop rather than ResponseObj.
	 */
	public static void shopDetail(int taskKey, String target, Context context, String aid) {
		Shop model = new Shop();
		model.setAid(aid);
		executeRequest(context, FOUND_SHOPDETAIL_RELATIVE_URL, model, new GsonHttpResponseHandler(taskKey, target, Shop.class, false));
	}

	/**
	 * Requests a supplier's shop categories by vd_aid, with the path written inline. The handler
	 * is given the Type returned by ShopCategoryListToken.getType() instead of a Class literal.
	 */
	public static void getShopCategory(int taskKey, String target, Context context,String vd_aid) {
		ShopCategory category = new ShopCategory();
		category.setVd_aid(vd_aid);
		executeRequest(context, "/found/supplierShopCategory", category, new GsonHttpResponseHandler(taskKey, target,new ShopCategoryListToken().getType(), false));
	}
	
}
