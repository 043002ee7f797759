/*
 * Builds request bodies for goods, shop-listing, cart together-order, Taobao move-house and search
 * endpoints, and sends each one through the inherited executeRequest under one of the relative
 * path constants. Most methods fill an entity (usually MarketProduct or MarketProductParam) from
 * their arguments. They add the held user's shop id, and often wid, only when GlobalHolder has a
 * user, then wrap requestFlag, userFlag and an expected response type in a
 * GsonHttpResponseHandler. Overloads that take a handler pass the caller's handler through
 * unchanged. Many small helpers set one or two fields and delegate to edit or to the four-argument
 * queryWeiCustomerProduct, so those two methods are where the shop id and select-field lists are
 * added for them. Two listing methods also report a statistics event, chosen by the order field,
 * before sending.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.SearchRecommendRequest;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.CreateMoveHouseObject;
import com.wellatra.seltelor.entities.GetGoodsByCategoryId;
import com.wellatra.seltelor.entities.GetSyncMasterGoodsObject;
import com.wellatra.seltelor.entities.GoodSetGoodsAttr;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.MarketProductParam;
import com.wellatra.seltelor.entities.Model.ShopCart.TogetherOrder;
import com.wellatra.seltelor.entities.Model.ShopCart.UpdateTogetherOrderTips;
import com.wellatra.seltelor.entities.ResponseCreateMoveHouseObject;
import com.wellatra.seltelor.entities.ResponseMoveHouseScheduleObject;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.ResponseTaobaoItemObject;
import com.wellatra.seltelor.entities.ResponseTaobaoObject;
import com.wellatra.seltelor.entities.SearchSortConfigParam;
import com.wellatra.seltelor.entities.SetGoodsAttrObject;
import com.wellatra.seltelor.entities.SyncMasterGoodsParam;
import com.wellatra.seltelor.entities.TaobaoItemListObject;
import com.wellatra.seltelor.entities.resp.GDetailShareResponse;
import com.wellatra.seltelor.entities.resp.TogetherOrderResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.MultiExpandView.FilterShipmentArea;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static and the only mutable input shared across calls is GlobalHolder's current
 * user, read fresh on each call, so a login or logout takes effect on the next request without any
 * reset here.
 */
public class GoodsRestUsage extends BaseV2RestUsage{
    public static final String UP_SHELVES_GLOBAL_BUY_TIP_CODE = "200004";
    private static final String GOODS_ADD_RELATIVE_URL = "/goods/add";
    private static final String GOODS_DETAIL_RELATIVE_URL = "/goods/detail";
    private static final String GOODS_DETAIL_ALL_RELATIVE_URL = "/goods/detailall";
    private static final String GOODS_EDIT_RELATIVE_URL = "/goods/edit";
    private static final String GOODS_DELETE_RELATIVE_URL = "/goods/delete";
    private static final String GOODS_DOWNSHELVES_RELATIVE_URL = "/goods/downShelves";
    private static final String GOODS_UPSHELVES_RELATIVE_URL = "/goods/upShelves";
    private static final String GOODS_WEICUSTOMER_RELATIVE_URL = "/goods/weiCustomer";
    private static final String GOODS_SHOP_GOODSCOUNT_RELATIVE_URL = "/goods/shopGoodsCount";
    /**
     * Posted to by both pushTop (a MarketProduct with one goods id) and goodsPushTop (a
     * SetGoodsAttrObject with a list of ids), so the same path receives two different body shapes.
     */
    private static final String GOODS_PUSHTOP_RELATIVE_URL = "/goods/pushTop";
    private static final String GOODS_PUSHCATEGORY_RELATIVE_URL = "/goods/pushCategory";
    private static final String SUPPLIER_RECOMMEND_GOODS_RELATIVE_URL = "/goods/supplierGoodsRecommend";
    /**
     * Comma-separated column list sent as select_filed by the four-argument
     * queryWeiCustomerProduct and the other-shop queries; weiCategoryGoods and
     * weiCategoryGoodsNoCategoryId post to the same path without it.
     */
    private static final String QUERT_WEICUSTOMER_SELECT_FILED = "id,wk_itemid,vd_ad_type,vd_ad_id,wp_commission_ratio,sale_price,postage_amount,title,index_image,product_type,is_wp_popularize,sales_num,postage_id,commission,user_sell_num,user_collection_num,status,shelves,shop_shelves,stock,create_time,update_time";
    /**
     * SKU column list, always sent together with the goods list above as select_sku_filed.
     */
    private static final String QUERT_WEICUSTOMER_SELECT_SKU_FILED = "id,wk_itemid,goods_id,sku_num,sku_name,market_price,sale_price";
    private final static String GOODS_MOVEHOUSE_LOGIN_URL = "/goods/taobaoConfig";//获取搬家登陆地址
    private final static String GOODS_MOVEHOUSE_SHOPID_URL = "/goods/getTaobaoShopid";//获取淘宝店铺ID
    private static final String GOODS_LIST_MOVEHOUSE_URL = "/goods/showGoodsList";
    private static final String GOODS_LIST_CREATE_MOVEHOUSE_TASK_URL = "/goods/createTask";
    /**
     * Used by both getMoveHouseTaskSchedule and getMoveHouseGoodsShelves.
     */
    private static final String GET_MOVEHOUSE_TASK_SCHEDULE_URL = "/goods/getTaskSchedule";
    /**
     * Shared by the contacts sync, the no-tip sync and both upShelvesMasterGoods overloads, which
     * post three different body types (GetSyncMasterGoodsObject, MarketProduct,
     * SyncMasterGoodsParam) to this one path.
     */
    private static final String SYNC_MASTER_GOODS_URL = "/goods/syncMasterGoods";
    private static final String TOGETHER_ORDER_SORT_URL = "/cart/togetherOrderSort";
    private static final String TOGETHER_ORDER_URL = "/cart/togetherOrder";
    private static final String TOGETHER_ORDER_TIPS_URL = "/cart/togetherOrderTips";
    private static final String BATCH_SET_GOODS_ATTR_URL = "/goods/batchSetGoodsAttr";

    private static final String SHIPMENT_AREA_URL = "/goods/shipmentArea";
    private static final String SEARCH_SORT_CONFIG_URL = "/goods/searchSortConfig";

    private static final String SEARCH_RECOMMEND_URL = "/goods/searchSupplierRecommend";
    private static final String GOODS_DETAIL_SHARE_URL = "/goods/goodsDetailShare";

    //自营商品排序
    public static final String CLOUD_GOODS_ORDER_FIELD_CUSTOMER = "sort";
    public final static String CLOUD_GOODS_ORDER_FIELD_ID = "id";
    public final static String CLOUD_GOODS_ORDER_FIELD_SALES_NUM = "sales_num";
    public final static String CLOUD_GOODS_ORDER_FIELD_SALE_PRICE = "sale_price";
    public final static String CLOUD_GOODS_ORDER_FIELD_COMMISSION = "commission";
    public final static String CLOUD_GOODS_ORDER_FIELD_USER_COLLECTION_NUM = "user_collection_num";
    /**
     * Parallel to CLOUD_GOODS_ORDER_FIELD_TXT: index i here is labelled by index i there, e.g.
     * index 1 "sales_num" pairs with "销量排序" (sort by sales), so both arrays must keep four entries
     * in the same order; "commission" and "sort" are not offered here although the listing methods
     * still recognise "commission" for statistics.
     */
    public final static String[] CLOUD_GOODS_ORDER_FIELD =
            new String[] {CLOUD_GOODS_ORDER_FIELD_ID, CLOUD_GOODS_ORDER_FIELD_SALES_NUM,
                    CLOUD_GOODS_ORDER_FIELD_SALE_PRICE,
                    CLOUD_GOODS_ORDER_FIELD_USER_COLLECTION_NUM};
    public final static String[] CLOUD_GOODS_ORDER_FIELD_TXT = new String[] {"最新排序", "销量排序",
            "售价排序", "收藏排序"};

    /**
     * Writes the held user's shop id into the caller's product, replacing any value already there;
     * with no user the product is sent exactly as given.
     */
    public static void add(int requestFlag, String userFlag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        executeRequest(context, GOODS_ADD_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag, userFlag,
                MarketProduct.class, false));
    }

    /**
     * The editGoods* helpers and editGoodsTop build a MarketProduct holding only a goods id plus
     * one field and route it here, so this is the single place their shop id is filled in.
     */
    public static void edit(int requestFlag, String userFlag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        executeRequest(context, GOODS_EDIT_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag, userFlag,
                MarketProduct.class, false));
    }

    /**
     * Goods id plus the category list, sent through edit.
     */
    public static void editGoodsCategory(int requestFlag, String userFlag, Context context, String goodsId,
            List<String> category) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setCategory(category);
        edit(requestFlag, userFlag, context, product);
    }

    /**
     * Same pattern as editGoodsCategory, carrying the is_recommend string exactly as passed.
     */
    public static void editGoodsRecommend(int requestFlag, String userFlag, Context context, String goodsId, String isRecommend) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setIs_recommend(isRecommend);
        edit(requestFlag, userFlag, context, product);
    }

    /**
     * Same pattern, carrying the isNeedIdentityCard string exactly as passed.
     */
    public static void editGoodsNeedIdCard(int requestFlag, String userFlag, Context context, String goodsId, String isNeedIdentityCard) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setIsNeedIdentityCard(isNeedIdentityCard);
        edit(requestFlag, userFlag, context, product);
    }

    /**
     * Defaults isLogin to "1" and delegates to the five-argument detail.
     */
    public static void detail(int requestFlag, String userFlag, Context context, String goodsId) {
        detail(requestFlag, userFlag, context, goodsId, "1");
    }

    /**
     * 获取商品详情
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     * @param goodsId
     * @param isLogin
     */
    public static void detail(int requestFlag, String userFlag, Context context, String goodsId, String isLogin) {
        // Unlike the write methods, no shop id or wid is added; the body carries only the goods id
        // and is_login.
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setIs_login(isLogin);
        executeRequest(context, GOODS_DETAIL_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag, userFlag,
                MarketProduct.class));
    }

    /**
     * Fetches another shop's goods with is_return_del_goods always "1"; otherShopId, scenarios and
     * relationId go through unchanged, and the handler is built with two false flags, unlike
     * detail.
     */
    public static void detailAll(int requestFlag, String userFlag, Context context, String goodsId, String otherShopId,
                                 String scenarios, String relationId) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setOther_shop_id(otherShopId);
        product.setIs_return_del_goods("1");
        product.setScenarios(scenarios);
        product.setRelation_id(relationId);
        executeRequest(context, GOODS_DETAIL_ALL_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, MarketProduct.class, false, false));
    }

    /**
     * Type is always "1"; shop id and wid are added only when a user is held, and the response
     * type comes from StringListToken1.
     */
    public static void delete(int requestFlag, String userFlag, Context context, String goodsId) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setType("1");
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DELETE_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag, userFlag,
                new StringListToken1().getType(), false));
    }
    /**
     * userFlag is written into goods_id here, so callers of this overload pass the goods id under
     * that name; the caller's handler is used as is.
     */
    public static void delete(String userFlag, Context context, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(userFlag);
        product.setType("1");
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DELETE_RELATIVE_URL, product, responseHandler);
    }

    /**
     * Mutates the caller's product by setting shop id and wid from the held user before sending.
     */
    public static void downShelves(int requestFlag, String userFlag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DOWNSHELVES_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, new StringListToken2().getType()));
    }

    /**
     * Builds a fresh product from goodsId; apart from the token class (StringListToken3 instead of
     * StringListToken2) it sends the same fields as the overload above.
     */
    public static void downShelves(int requestFlag, String userFlag, Context context, String goodsId) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DOWNSHELVES_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, new StringListToken3().getType()));
    }

    /**
     * As in the handler-taking delete, userFlag is sent as the goods id.
     */
    public static void downShelves(String userFlag, Context context, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(userFlag);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DOWNSHELVES_RELATIVE_URL, product, responseHandler);
    }

    /**
     * Every upShelves overload adds shop id and wid only when a user is held, and the ones that
     * build their own handler all expect a MarketProduct back.
     */
    public static void upShelves(int requestFlag, String userFlag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_UPSHELVES_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, MarketProduct.class));
    }

    /**
     * isCalendar is sent as vd_ad_type and activityId as vd_ad_id, both unchanged.
     */
    public static void upShelves(int requestFlag, String userFlag, Context context, String goodsId, String isCalendar, String activityId) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setVd_ad_type(isCalendar);
        product.setVd_ad_id(activityId);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_UPSHELVES_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, MarketProduct.class));
    }

    public static void upShelves(int requestFlag, String userFlag, Context context, String goodsId) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_UPSHELVES_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, MarketProduct.class));
    }

    /**
     * userFlag becomes the goods id, and the caller's handler receives the response.
     */
    public static void upShelves(String userFlag, Context context, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(userFlag);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_UPSHELVES_RELATIVE_URL, product, responseHandler);
    }

    /**
     * Same body as the calendar overload with requestFlag and userFlag, but the response goes to
     * the caller's handler.
     */
    public static void upShelves(Context context, String goodsId, String isCalendar, String activityId, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setVd_ad_type(isCalendar);
        product.setVd_ad_id(activityId);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_UPSHELVES_RELATIVE_URL, product, responseHandler);
    }

    /**
     * Central sender for own-shop listings: the helpers below set paging, title, shelves or order
     * fields and funnel through here, where the shop id and both select lists are written last,
     * overwriting anything the caller put in those fields.
     */
    public static void queryWeiCustomerProduct(int requestFlag, String userFlag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * 获取货源商品店铺详情下商品列表
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     * @param otherShopId 供应商ID
     * @param pageNum
     */
    public static void queryWeiCustomerShelvesProductByShopId(int requestFlag, String userFlag, Context context, String otherShopId, int pageNum) {
        // Queries another shop: no own shop id is added, only other_shop_id, shelves "1", the page
        // number converted to text (pageNum 2 becomes "2") and is_return_top_recommend_icon "0".
        MarketProduct product = new MarketProduct();
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        product.setShelves("1");
        product.setOther_shop_id(otherShopId);
        product.setPage_num(pageNum + "");
        product.setIs_return_top_recommend_icon("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /***
     * 货源分类查询商品
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     * @param pageSize
     * @param pageNum
     */
    public static void queryWeiCustomerCategoryProductByShopId(int requestFlag, String userFlag, Context context, String otherShopId
            , String categorys, String pageSize, int pageNum) {
        // Uses MarketProductParam because this query also needs categorys and page_size; pageSize
        // is already a string, while pageNum is an int converted with + "".
        MarketProductParam product = new MarketProductParam();
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        product.setShelves("1");
        product.setOther_shop_id(otherShopId);
        product.setCategorys(categorys);
        product.setPage_size(pageSize);
        product.setPage_num(pageNum + "");
        product.setIs_return_top_recommend_icon("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * Fixes isOnShelves to true and delegates to the six-argument queryWeiCustomerProduct.
     */
    public static void queryWeiCustomerShelvesProduct(int requestFlag, String userFlag, Context context, String orderField, String pageNum) {
        queryWeiCustomerProduct(requestFlag, userFlag, context, true, orderField, pageNum);
    }

    /**
     * Before sending, reports one statistics event chosen by orderField ("id", "sales_num",
     * "user_collection_num" or "commission"), passing the shop id, the page number through
     * parseInt and a fixed 10; "sale_price", "sort" or any other value sends without reporting.
     */
    public static void queryWeiCustomerProduct(int requestFlag, String userFlag, Context context, boolean isOnShelves, String orderField, String pageNum) {
        // Starts as an empty string so the events above still get a shop id argument when no user
        // is held.
        String shopId = "";
        if (GlobalHolder.getHolder().getUser() != null) {
            shopId = GlobalHolder.getHolder().getUser().shop_id;
        }
        if (CLOUD_GOODS_ORDER_FIELD_ID.equals(orderField)) {
            IStatistics.getInstance(context).page_shop_manager_newest(shopId, parseInt(pageNum), 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_SALES_NUM.equals(orderField)) {
            IStatistics.getInstance(context).page_shop_manager_sales(shopId, parseInt(pageNum), 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_USER_COLLECTION_NUM.equals(orderField)) {
            IStatistics.getInstance(context).page_shop_manager_collection(shopId, parseInt(pageNum), 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_COMMISSION.equals(orderField)) {
            IStatistics.getInstance(context).page_shop_manager_commission(shopId, parseInt(pageNum), 10);
        }
        MarketProduct product = new MarketProduct();
        // Maps the boolean to the shelves string, "1" for true and "0" for false.
        product.setShelves(isOnShelves ?
                "1" : "0");
        // pageNum is sent as the original string; only the statistics call above uses the parsed
        // value.
        product.setPage_num(pageNum);
        product.setOrder_field(orderField);
        queryWeiCustomerProduct(requestFlag, userFlag, context, product);
    }

    /**
     * Searches by title with no shelves filter, unlike queryWeiCustomerShelvesProductKeyWord,
     * which adds shelves "1" and isIllegalShelves "0".
     */
    public static void queryWeiCustomerProduct(int requestFlag, String userFlag, Context context, String keyWord, String pageNum) {
        MarketProduct product = new MarketProduct();
        product.setTitle(keyWord);
        product.setPage_num(pageNum);
        queryWeiCustomerProduct(requestFlag, userFlag, context, product);
    }

    public static void queryWeiCustomerShelvesProductKeyWord(int requestFlag, String userFlag, Context context, String keyWord, String pageNum) {
        MarketProduct product = new MarketProduct();
        product.setTitle(keyWord);
        product.setShelves("1");
        product.setPage_num(pageNum);
        product.setIsIllegalShelves("0");
        queryWeiCustomerProduct(requestFlag, userFlag, context, product);
    }

    /**
     * 获取店铺商品下、上架商品数量
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     * @param shelves     "1"：上架；"0"：下架；"-2",不传默认查全部
     */
    public static void shopGoodsCount(int requestFlag, String userFlag, Context context, String shelves, String isExist, String isSpecial) {
        // isExist and isSpecial go through unchanged, and the two shorter overloads pass null for
        // them.
        MarketProduct product = new MarketProduct();
        // 店铺Id
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        // 上架商品（1）、下架商品（0）、草稿（-2）、回收站（-1）
        product.setShelves(shelves);
        product.setIs_exist(isExist);
        product.setIs_special(isSpecial);
        executeRequest(context, GOODS_SHOP_GOODSCOUNT_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, MarketProduct.class, false, false));
    }

    /**
     * 获取上架的商品数量
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     */
    public static void shopGoodsShelvesCount(int requestFlag, String userFlag, Context context) {
        // Passes shelves "1" and null for the other two filters.
        shopGoodsCount(requestFlag, userFlag, context, "1", null, null);
    }

    /**
     * 获取商品数量
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     */
    public static void shopGoodsCount(int requestFlag, String userFlag, Context context) {
        // Passes null for all three filters.
        shopGoodsCount(requestFlag, userFlag, context, null, null, null);
    }

    /**
     * userFlag is sent as the goods id; only the shop id is added here, not the wid that the shelf
     * methods also send.
     */
    public static void pushTop(String userFlag, Context context, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(userFlag);
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        executeRequest(context, GOODS_PUSHTOP_RELATIVE_URL, product, responseHandler);
    }

    /**
     * Takes context first, unlike edit, and sends the goods id and is_top through edit.
     */
    public static void editGoodsTop(Context context, int requestFlag, String userFlag, String goodsId, String isTop) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setIs_top(isTop);
        edit(requestFlag, userFlag, context, product);
    }

    /***
     * 上傳多張圖片
     *
     * @param requestFlag
     * @param userFlag
     * @param context
     * @param imageList
     */
    public static void uploadProductImg(int requestFlag, String userFlag, Context context, List<String> imageList) {
        // Delegates to UploadRestUsage.uploadMultiImg, passing the held user's shop id, or null
        // when there is no user, together with the image list.
        UploadRestUsage.uploadMultiImg(context, GlobalHolder.getHolder().getUser() != null ? GlobalHolder.getHolder()
                .getUser().shop_id : null, imageList, new GsonHttpResponseHandler(requestFlag, userFlag,
                        new StringListToken4().getType(), false, false));
    }

    //上传多张图片
    public static void uploadProductImg(int requestFlag, String userFlag, Context context, List<String> imageList,
            Object ext) {
        // Same upload, but ext is attached to the handler through setTargetObj before the request
        // starts.
        UploadRestUsage.uploadMultiImg(context, GlobalHolder.getHolder().getUser() != null ? GlobalHolder.getHolder()
                .getUser().shop_id : null, imageList, new GsonHttpResponseHandler(requestFlag, userFlag,
                        new StringListToken5().getType(), false, false).setTargetObj(ext));
    }

    /**
     * One request carries both the goods to add to the category and the goods to remove from it;
     * no shop id is added, and the response is typed as Category.
     */
    public static void goodsPushCategory(Context context, int requestFlag, String userFlag, String categoryId, List<String> goodsIdInsert, List<String> goodsIdDelete, String cateName) {
        MarketProduct product = new MarketProduct();
        product.setCategory_id(categoryId);
        product.setName(cateName);
        product.setGoods_id_insert(goodsIdInsert);
        product.setGoods_id_delete(goodsIdDelete);
        executeRequest(context, GOODS_PUSHCATEGORY_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, Category.class, false));
    }

    /***
     * 获取淘宝登陆地址
     *
     * @param context
     * @param cookie
     */
    public static void getLoginUrlByTaobao(Context context, int requestFlag, String userFlag, String cookie) {
        // The body is an empty MarketProduct, so the request carries no shop id or other field set
        // here.
        MarketProduct product = new MarketProduct();
        executeRequest(context, GOODS_MOVEHOUSE_LOGIN_URL, product, new GsonHttpResponseHandler(requestFlag
                , userFlag, ResponseTaobaoObject.class, false));
    }

    /***
     * 获取淘宝店铺ID
     *
     * @param context
     * @param cookie
     */
    public static void getShopIdUrlByTaobao(Context context, int requestFlag, String userFlag, String cookie) {
        // The cookie travels inside the TaobaoItemListObject body, and the response is parsed as a
        // plain String.
        TaobaoItemListObject itemM = new TaobaoItemListObject();
        itemM.setCookie(cookie);
        executeRequest(context, GOODS_MOVEHOUSE_SHOPID_URL, itemM, new GsonHttpResponseHandler(requestFlag
                , userFlag, String.class, false));
    }

    /***
     * 获取淘宝商品信息
     *
     * @param context
     * @param requestFlag
     * @param userFlag
     */
    public static void getNeedMoveGoodsListFromTaobao_2_0(Context context, int requestFlag, String userFlag, String shopId, String page) {
        // The handler gets both ResponseTaobaoItemObject.class and the TaobaoItemListToken type,
        // and shopId and page go into the body as strings.
        TaobaoItemListObject itemListM = new TaobaoItemListObject();
        itemListM.setTaobao_shop_id(shopId);
        itemListM.setPage(page);
        executeRequest(context, GOODS_LIST_MOVEHOUSE_URL, itemListM, new GsonHttpResponseHandler(requestFlag
                , userFlag, ResponseTaobaoItemObject.class, new TaobaoItemListToken().getType(), false, false));
    }

    /**
     * 创建搬家任务列表
     *
     * @param context
     * @param requestFlag
     * @param userFlag
     * @param shopId
     * @param itemIdList
     * @param shelves
     */
    public static void createMoveHouseTaskList(Context context, int requestFlag, String userFlag, String shopId, ArrayList<String> itemIdList, String shelves) {
        // Goods ids are set only when the list is non-null; a null list leaves that field as the
        // new object's default, while shelves and the Taobao shop id are always set.
        CreateMoveHouseObject itemM = new CreateMoveHouseObject();
        if (itemIdList != null) {
            itemM.setGoods_id(itemIdList);
        }
        itemM.setShelves(shelves);
        itemM.setTaobao_shop_id(shopId);
        executeRequest(context, GOODS_LIST_CREATE_MOVEHOUSE_TASK_URL, itemM, new GsonHttpResponseHandler(requestFlag
                , userFlag, ResponseCreateMoveHouseObject.class, false));
    }

    /**
     * 获取搬家某一用户所有任务的进度
     *
     * @param context
     * @param requestFlag
     * @param userFlag
     */
    public static void getMoveHouseTaskSchedule(Context context, int requestFlag, String userFlag) {
        // Empty MarketProduct body, with the result parsed as ResponseMoveHouseScheduleObject.
        MarketProduct itemM = new MarketProduct();
        executeRequest(context, GET_MOVEHOUSE_TASK_SCHEDULE_URL, itemM, new GsonHttpResponseHandler(requestFlag
                , userFlag, ResponseMoveHouseScheduleObject.class, false));
    }

    /**
     * 获取搬家上下架与否状态
     *
     * @param context
     * @param requestFlag
     * @param userFlag
     */
    public static void getMoveHouseGoodsShelves(Context context, int requestFlag, String userFlag) {
        // Sends the same empty body to the same schedule path with the same response type as
        // getMoveHouseTaskSchedule, so the two differ only in the flags the caller passes.
        MarketProduct itemM = new MarketProduct();
        executeRequest(context, GET_MOVEHOUSE_TASK_SCHEDULE_URL, itemM, new GsonHttpResponseHandler(requestFlag
                , userFlag, ResponseMoveHouseScheduleObject.class, false));
     }
    /**
     * keyWord goes into order_field, not title; shelves "1" and isIllegalShelves "0" are fixed,
     * and the shop id is added by the four-argument queryWeiCustomerProduct.
     */
    public static void queryOwnProduct(int requestFlag, String userFlag, Context context, String keyWord, String pageNum) {
        MarketProduct product = new MarketProduct();
        product.setPage_num(pageNum);
        product.setShelves("1");
        product.setOrder_field(keyWord);
        product.setIsIllegalShelves("0");
        queryWeiCustomerProduct(requestFlag, userFlag, context, product);
    }

    /***
     * 上架通讯录所有货源
     *
     * @param requestFlag
     */
    public static void syncUpShelvesMasterGoodsFormContacts(int requestFlag, String userFlag, Context context, String masterShopId) {
        // Reads the user's shop id with no null check, so a user must be held before calling; the
        // own shop is sent as master and the masterShopId argument as partner.
        GetSyncMasterGoodsObject syncGoods = new GetSyncMasterGoodsObject();
        syncGoods.setMaster_shop_id(GlobalHolder.getHolder().getUser().shop_id);
        syncGoods.setPartner_shop_id(masterShopId);
        syncGoods.setShelves("1");
        executeRequest(context, SYNC_MASTER_GOODS_URL, syncGoods, new GsonHttpResponseHandler(requestFlag, userFlag
                , MarketProduct.class, false).setIsCallSuperRefreshUI(false));
    }

    /**
     * 一键同步上架 the master shop's goods without the confirming tip; when continuing, special
     * goods are left out.
     */
    public static void syncUpShelvesMasterGoodsNoTip(int requestFlag, String userFlag, Context context, String masterShopId, boolean isContinue) {
        // Here the argument itself is the master shop id; when isContinue is true, is_special is
        // set to "0", otherwise that field is left unset.
        MarketProduct param = new MarketProduct();
        param.setMaster_shop_id(masterShopId);
        param.setShelves("1");
        if (isContinue) {
            param.setIs_special("0");
        }
        // Like the contacts sync, this builds its handler with setIsCallSuperRefreshUI(false).
        executeRequest(context, SYNC_MASTER_GOODS_URL, param, new GsonHttpResponseHandler(requestFlag, userFlag
                , MarketProduct.class, false).setIsCallSuperRefreshUI(false));
    }

    /**
     * Another shop's categories with their goods, categoryLimit categories from categoryIndex on.
     */
    public static void queryWeiCustomerCategoryListByShopId(int requestFlag, String userFlag, Context context, String otherShopId,
                                                            int categoryLimit, int categoryIndex) {
        // Pages over categories, not goods: limit 5 and index 10 are sent as "5" and "10".
        MarketProductParam product = new MarketProductParam();
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        product.setShelves("1");
        product.setOther_shop_id(otherShopId);
        product.setCategory_limit(categoryLimit + "");
        product.setCategory_index(categoryIndex + "");
        product.setIs_return_top_recommend_icon("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * Another shop's recommended goods on shelves.
     */
    public static void queryWeiCustomerRecommendProductByShopId(int requestFlag, String userFlag, Context context, String otherShopId, int pageNum) {
        // Adds is_recommend "1" on top of the shelves, other-shop and page fields that
        // queryWeiCustomerShelvesProductByShopId sends.
        MarketProduct product = new MarketProduct();
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        product.setShelves("1");
        product.setIs_recommend("1");
        product.setOther_shop_id(otherShopId);
        product.setPage_num(pageNum + "");
        product.setIs_return_top_recommend_icon("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * Another shop's goods on shelves that are in none of its categories.
     */
    public static void queryWeiCustomerUnCategoryProductByShopId(int requestFlag, String userFlag, Context context, String otherShopId,
                                                                 String pageSize, int pageNum) {
        // Sends is_not_in_current_categorys "1" instead of a category list, with the same paging
        // fields as the category query.
        MarketProductParam product = new MarketProductParam();
        product.setSelect_filed(QUERT_WEICUSTOMER_SELECT_FILED);
        product.setSelect_sku_filed(QUERT_WEICUSTOMER_SELECT_SKU_FILED);
        product.setShelves("1");
        product.setOther_shop_id(otherShopId);
        product.setIs_not_in_current_categorys("1");
        product.setPage_size(pageSize);
        product.setPage_num(pageNum + "");
        product.setIs_return_top_recommend_icon("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, product, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * 凑单商品的排序方式
     */
    public static void getGoodSort(Context context, int requestFlag, String userFlag) {
        // Posts an empty BaseRequest, and the response type comes from GoodSortListToken.
        executeRequest(context, TOGETHER_ORDER_SORT_URL, new BaseRequest(), new GsonHttpResponseHandler(requestFlag, userFlag,
                new GoodSortListToken().getType(), false));
    }

    /**
     * 凑单商品列表
     */
    public static void getTogetherOrder(Context context, int requestFlag, String userFlag, TogetherOrder order) {
        // The caller builds the TogetherOrder body; nothing is added here, and the response is
        // parsed as TogetherOrderResp.
        executeRequest(context, TOGETHER_ORDER_URL, order, new GsonHttpResponseHandler(requestFlag, userFlag,
                TogetherOrderResp.class, false));
    }

    /**
     * 凑单的促销提示
     */
    public static void updateTogetherOrderTips(Context context, int requestFlag, String userFlag, UpdateTogetherOrderTips order) {
        // Uses the same TogetherOrderResp response type as getTogetherOrder, with a different path
        // and body.
        executeRequest(context, TOGETHER_ORDER_TIPS_URL, order, new GsonHttpResponseHandler(requestFlag, userFlag,
                TogetherOrderResp.class, false));
    }

    public static void upShelvesMasterGoods(Context context, String shopId
                                            , String goodsIds, GsonHttpResponseHandler responseHandler) {
        SyncMasterGoodsParam param = new SyncMasterGoodsParam();
        param.setMaster_shop_id(shopId);
        param.setShelves("1");
        // Arrays.asList on one String gives a one-element list, so "1,2" is sent as the single
        // element "1,2", not split into two ids.
        param.setGoods_ids(Arrays.asList(goodsIds));
        executeRequest(context, SYNC_MASTER_GOODS_URL, param, responseHandler);
    }

    /**
     * Same fields in a MarketProduct body; the handler is also given param as an extra argument
     * ahead of the response class.
     */
    public static void upShelvesMasterGoods(int requestFlag, String userFlag, Context context, String shopId, String goodsIds) {
        MarketProduct param = new MarketProduct();
        param.setMaster_shop_id(shopId);
        param.setShelves("1");
        param.setGoods_ids(Arrays.asList(goodsIds));
        executeRequest(context, SYNC_MASTER_GOODS_URL, param, new GsonHttpResponseHandler(requestFlag, userFlag
                , param, MarketProduct.class, false));
    }

    /**
     * Posts the caller's GoodSetGoodsAttr unchanged to the batch attribute path and expects a
     * String back.
     */
    public static void setGoodsArraySort(int requestFlag, String userFlag, Context context, GoodSetGoodsAttr setGoodsAttr){
        executeRequest(context, BATCH_SET_GOODS_ATTR_URL, setGoodsAttr, new GsonHttpResponseHandler(requestFlag, userFlag
                , String.class, false));
    }

    /**
     * Reports the same four order-field statistics as queryWeiCustomerProduct, but with pageNum
     * already an int; no shop id or select lists are put in the body, and every filter string is
     * sent as passed.
     */
    public static void weiCategoryGoodsNoCategoryId(Context context, int requestFlag, String userFlag, int pageNum, String is_recommend, String is_top, String order_field, String categorys,
                                                    String order_type, String shelves, String isIllegalShelves, String isNeedIdentityCard, String source) {
        GetGoodsByCategoryId goodsParam = new GetGoodsByCategoryId();
        String shopId = "";
        if (GlobalHolder.getHolder().getUser() != null) {
            shopId = GlobalHolder.getHolder().getUser().shop_id;
        }
        if (CLOUD_GOODS_ORDER_FIELD_ID.equals(order_field)) {
            IStatistics.getInstance(context).page_shop_manager_newest(shopId, pageNum, 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_SALES_NUM.equals(order_field)) {
            IStatistics.getInstance(context).page_shop_manager_sales(shopId, pageNum, 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_USER_COLLECTION_NUM.equals(order_field)) {
            IStatistics.getInstance(context).page_shop_manager_collection(shopId, pageNum, 10);
        } else if (CLOUD_GOODS_ORDER_FIELD_COMMISSION.equals(order_field)) {
            IStatistics.getInstance(context).page_shop_manager_commission(shopId, pageNum, 10);
        }
        goodsParam.setShelves(shelves);
        goodsParam.setPage_num(pageNum + "");
        goodsParam.setIs_recommend(is_recommend);
        goodsParam.setIs_top(is_top);
        goodsParam.setOrder_field(order_field);
        goodsParam.setOrder_type(order_type);
        goodsParam.setCategorys(categorys);
        goodsParam.setIsNeedIdentityCard(isNeedIdentityCard);
        goodsParam.setIsIllegalShelves(isIllegalShelves);
        goodsParam.setSource(source);
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, goodsParam, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * Sends a list of goods ids with an attribute name and closeAttribute to the pushTop path; the
     * response is typed as Category.
     */
    public static void goodsPushTop(Context context, int requestFlag, String userFlag, List<String> goodsIds, String attributeName, String closeAttribute) {
        SetGoodsAttrObject goodsPushAttrM = new SetGoodsAttrObject();
        goodsPushAttrM.setGoods_id(goodsIds);
        goodsPushAttrM.setAttribute_name(attributeName);
        goodsPushAttrM.setClose_attribute(closeAttribute);
        executeRequest(context, GOODS_PUSHTOP_RELATIVE_URL, goodsPushAttrM, new GsonHttpResponseHandler(requestFlag,
                userFlag, Category.class, false));
    }

    /**
     * Always sends is_category "1" and isIllegalShelves "0"; the remaining filters come from the
     * arguments, and pageNum is converted to text.
     */
    public static void weiCategoryGoods(Context context, int requestFlag, String userFlag, int pageNum, String is_recommend, String is_top, String categorys,
                                        String is_not_in_current_categorys) {
        GetGoodsByCategoryId goodsParam = new GetGoodsByCategoryId();
        goodsParam.setIs_category("1");
        goodsParam.setPage_num(pageNum + "");
        goodsParam.setIs_recommend(is_recommend);
        goodsParam.setIs_top(is_top);
        goodsParam.setCategorys(categorys);
        goodsParam.setIs_not_in_current_categorys(is_not_in_current_categorys);
        goodsParam.setIsIllegalShelves("0");
        executeRequest(context, GOODS_WEICUSTOMER_RELATIVE_URL, goodsParam, new GsonHttpResponseHandler(requestFlag,
                userFlag, ResponseObj.class, false));
    }

    /**
     * Both strings are sent unchanged, and the response is parsed as UICombineSort.
     */
    public static void searchSortConfig(Context context, int requestFlag, String userFlag, String scenarios, String exhibitList) {
        SearchSortConfigParam param = new SearchSortConfigParam();
        param.setScenarios(scenarios);
        param.setExhibitList(exhibitList);
        executeRequest(context, SEARCH_SORT_CONFIG_URL, param, new GsonHttpResponseHandler(requestFlag,
                userFlag, UICombineSort.class, false));
    }

    /**
     * Only the channel id is set on a base request, and the result is a list typed by
     * MarketProductArrayListToken.
     */
    public static void supplierGoodsRecommend(Context context, int requestFlag, String userFlag, String channelId) {
        BaseRequest m = new BaseRequest();
        m.setChannelId(channelId);
        executeRequest(context, SUPPLIER_RECOMMEND_GOODS_RELATIVE_URL, m, new GsonHttpResponseHandler(requestFlag,
                userFlag, new MarketProductArrayListToken().getType(), false));
    }

    /**
     * Coordinates and city name are passed as strings exactly as given, and the response is parsed
     * as FilterShipmentArea.
     */
    public static void shipmentAreaGPS(Context context, int requestFlag, String userFlag, String longitude, String latitude, String cityName) {
        MarketProductParam param = new MarketProductParam();
        param.setLatitude(latitude);
        param.setLongitude(longitude);
        param.setCityName(cityName);
        executeRequest(context, SHIPMENT_AREA_URL, param, new GsonHttpResponseHandler(requestFlag,
                userFlag, FilterShipmentArea.class, false));
    }

    /**
     * Sends the caller's product unchanged, with no shop id added.
     */
    public static void getGoodsDetailShareData(Context context, int requestFlag, String userFlag, MarketProduct marketProduct) {
        executeRequest(context, GOODS_DETAIL_SHARE_URL, marketProduct, new GsonHttpResponseHandler(requestFlag, userFlag, GDetailShareResponse.class, false));
    }

    /**
     * Sends the caller's request unchanged and, like the sync methods, builds its handler with
     * setIsCallSuperRefreshUI(false).
     */
    public static void getSearchRecommend(Context context, int requestFlag, String userFlag, SearchRecommendRequest request) {
        executeRequest(context, SEARCH_RECOMMEND_URL, request, new GsonHttpResponseHandler(requestFlag,
                userFlag, new MarketProductResponseToken().getType(), false).setIsCallSuperRefreshUI(false));
    }
}
