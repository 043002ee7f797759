/*
 * Holds one product record as a large set of mostly string fields, with a plain getter and setter
 * for most of them; the class extends BaseRequest and implements Serializable. On top of the raw
 * fields it adds derived views: number parsers that fall back to a default instead of throwing,
 * display formatters that pass values to MathUtil, and predicates that compare code strings such
 * as product_type, shelves, stock or is_del with fixed literals. The larger decisions combine
 * those predicates: isCanDistributor and getGoodsStatus mix the product-type checks with the shelf
 * and stock checks, and isMineGoods compares stored ids with the shop held by the
 * MdSellerApplication singleton. A nested MarketProduct in pintuan, when present, supplies the
 * stock, buy limit and activity id used for group-buy logic. The derived methods only read fields,
 * so they reflect whatever the setters last stored.
 */
package com.wellatra.seltelor.entities;

import android.graphics.Color;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.entities.Model.marketing.SelfTag;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Several values exist here as separate fields in two spellings, for example planId and plan_id,
 * categoryId and category_id, goodsType and goods_type. No method in this class copies one into
 * the other. Each accessor reads only its own field, so a caller has to use the spelling that was
 * actually filled.
 */
public class MarketProduct extends BaseRequest implements Serializable {
    private String activityId;
    private String addresses;
    private String agent_status;
    private String aid;
    private String app_edit_forbidden;
    private String approve_shop_status;
    private String approve_status;
    /**
     * Attribute entries; getAttrDel returns only those whose getStateBoolean() is true, while
     * getAttr returns the whole list as stored.
     */
    private List<ShopAttr> attr;
    private BaseSegueParams baseSegue;
    private String buy_limit;
    private String buy_url;
    private List<String> category;
    private String categoryId;
    private String categoryName;
    private String category_id;
    private List<String> category_ids;
    private List<Category> category_list;
    private String classify_id;
    private String collect;
    private String collectedCount;
    private String commission;
    private String context;
    private String context_url;
    private String count;
    private String create_time;
    private String date_condition;
    /**
     * Delivery-time entries; getDeliverTimeDel filters them the same way getAttrDel filters attr,
     * keeping only entries whose state is true.
     */
    private List<ShopAttr> deliverTime;
    private List<String> desc_images;
    private List<DetailTags> detailTags;
    private DoubleEleven doubleEleven;
    private String field_list;
    private String free_postage;
    private String gid;
    private String goodOpinionRate;
    private String goodsType;
    private List<String> goods_biz_detail;
    private List<String> goods_id_delete;
    private List<String> goods_id_insert;
    private List<String> goods_ids;
    private String goods_index_image;
    private String goods_info;
    private String goods_title;
    private String goods_type;
    private GroupBuyRule groupBuyRule;
    private String groupJoinMember;
    private String groupLeastMember;
    /**
     * A primitive int, so it reads 0 until set, unlike the many status values kept as strings.
     */
    private int grouponStatus;
    private String gt_or_lt;
    private String guanshui_url;
    private String highMarketPrice;
    private String highSellPrice;
    private String html_desc;
    private String id;
    private List<String> images;
    private Boolean includeTariff;
    private String index;
    private String index_image;
    private String isIllegalShelves;
    private Boolean isMultiplePack;
    private String isNeedIdentityCard;
    /**
     * Written by both setSelf and setIsSelf and read by isSelf(); the two setters are
     * interchangeable.
     */
    private boolean isSelf;
    private String is_bonus;
    private String is_category;
    private String is_del;
    private String is_exist;
    private String is_hot;
    private String is_login;
    private String is_new;
    private String is_recommend;
    private String is_return_del_goods;
    private String is_return_top_recommend_icon;
    private String is_special;
    private String is_top;
    private String is_wp_popularize;
    private int joinCount;
    private String label;
    private String left_task_count;
    private String market_price;
    private String master_goods_id;
    private String master_shelves;
    private String master_shop_id;
    /**
     * An Integer that stays null until set; its setter returns this, so it can be chained, unlike
     * the other setters.
     */
    private Integer materialType;
    private int maxJoinCount;
    private String message;
    private String modify_num;
    private String name;
    private String num_iid;
    private String order_field;
    private String order_type;
    private List<OriginCity> originCity;
    private String other_shop_id;
    private String outer_id;
    private String overseasTagName;
    private String overseasTagUrl;
    private String packageSize;
    private String pic_url;
    /**
     * A nested product carrying group-buy data. When it is non-null, getGoodsStatus takes stock
     * from it instead of this product's stock, and getBuy_limitIntPintuan and getPintuanActivityID
     * read from it.
     */
    private MarketProduct pintuan;
    private String pintuanCommission;
    private String pintuanNum;
    private String planId;
    private String plan_id;
    private PlatformPromotionInfo platformPromotionInfo;
    private String postage_amount;
    private String postage_id;
    private String price;
    /**
     * A code string tested only by equality: "1" self goods, "2" and "4" the distribution kinds,
     * and "3" the kind tested by isFriendsCollGoods. Any other value, or empty, makes every one of
     * those predicates false.
     */
    private String product_type;
    private PromotionAddCartTip promotionAddCartTip;
    private String promotionDetailId;
    private Boolean promotionDoubleElevenStatus;
    private String promotionEndTime;
    private String promotionPriceBackground;
    private String promotionStartTime;
    private String promotionTagName;
    private String put_shelves_date;
    private String rc_code_url;
    private String recomListId;
    private String recommend_count;
    private String relation_id;
    private String sale_price;
    private String sales;
    private String sales_initialnum;
    private String sales_num;
    private String saveStatus;
    private String scenarios;
    private GlobalPageSegue segue;
    /**
     * The SKU picked for the cart; getCartSelectedSku looks up its good_sku_id among the wk_itemid
     * values of the sku list.
     */
    private CartSelectedSku select_sku;
    private String select_sku_filed;
    private String selected_sku_id;
    /**
     * Compared as a string by isSellTypeDistribution ("1") and isSellTypeDirect ("2"), and parsed
     * by getSellTypeInt, which yields 0 when it is not a number.
     */
    private String sellType;
    private List<ShareImagesJsonObject> shareImagesJson;
    private String shareName;
    private HashMap<String, WebViewShare> share_info;
    private String shelves;
    private List<OriginCity> shipmentsCity;
    private String shopScore;
    private String shop_shelves;
    /**
     * The per-SKU entries used for the highest self-goods price in getGoodsSalePrice, the lowest
     * active price in getMinGoodsSkuSalePriceFloat, the cart lookup, and the non-deleted filter in
     * getSkuDel.
     */
    private List<ProductSku> sku;
    private String sku_html_code;
    private String sku_id;
    private String sku_name;
    private List<SkuName> sku_name_list;
    private String sku_url;
    private String source;
    /**
     * Unlike sellType, the value "3" counts as both distribution and direct in the two spreadType
     * predicates.
     */
    private String spreadType;
    private String squareNationalFlagUrl;
    private String status;
    private String stock;
    private String storage_status;
    /**
     * Tag images; getTagImgUrlList collects their icon URLs and getActivePriceTipImgUrl picks the
     * first qualifying opacity icon.
     */
    private List<GoodsTagImage> tagImageList;
    private String tariffRate;
    private String task_status;
    private String task_type;
    private String title;
    private String top_count;
    private String topic;
    private String total_count;
    private String tuanUrl;
    private GlobalPageSegue tuansegue;
    private String type;
    /**
     * Declared protected rather than private, so subclasses and classes in the same package can
     * read it directly as well as through getUnit_price.
     */
    protected String unit_price;
    private String update_time;
    private String url;
    private String user_collection_num;
    private String user_sell_num;
    private String vd_ad_id;
    private String vd_ad_type;
    private String verifyTime;
    private HashMap<String, WebViewShare> webViewShare;
    private String weike_commission;
    private String wid;
    private String wp_commission_ratio;
    private String wp_goods_id;
    private String wp_goods_source;
    private Boolean wp_is_del;
    private String wp_sku_id;
    /**
     * These explicit null initializers match the default a field would get anyway. Java
     * deserialization of a Serializable class restores the stored values rather than rerunning
     * them.
     */
    private String sellerCount = null;
    private SelfTag selfTag = null;
    /**
     * Request-in-progress flags, read and written only through their accessors. Being transient,
     * Java serialization skips them, so a deserialized copy starts with all three false.
     */
    private transient boolean isRequesting = false;
    private transient boolean isWareHoseRequesting = false;
    private transient boolean isShelvesRequesting = false;
    private String is_lose = null;
    private String goods_id;
    private String wk_itemid;
    /**
     * Transient like the request flags, so this category list is lost when the object goes through
     * Java serialization. It is set by the one-argument constructor or by setCategorieList.
     */
    private transient List<Category> categorieList;
    private String audit_result;

    public HashMap<String, WebViewShare> getWebViewShare() {
        return webViewShare;
    }

    public void setWebViewShare(HashMap<String, WebViewShare> webViewShare) {
        this.webViewShare = webViewShare;
    }

    public String getPromotionTagName() {
        return promotionTagName;
    }

    public void setPromotionTagName(String promotionTagName) {
        this.promotionTagName = promotionTagName;
    }

    public BaseSegueParams getBaseSegue() {
        return baseSegue;
    }

    public void setBaseSegue(BaseSegueParams baseSegue) {
        this.baseSegue = baseSegue;
    }

    public GlobalPageSegue getTuansegue() {
        return tuansegue;
    }

    public void setTuansegue(GlobalPageSegue tuansegue) {
        this.tuansegue = tuansegue;
    }

    public String getTuanUrl() {
        return tuanUrl;
    }

    public void setTuanUrl(String tuanUrl) {
        this.tuanUrl = tuanUrl;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getMaxJoinCount() {
        return maxJoinCount;
    }

    public void setMaxJoinCount(int maxJoinCount) {
        this.maxJoinCount = maxJoinCount;
    }

    public String getIsNeedIdentityCard() {
        return isNeedIdentityCard;
    }

    public void setIsNeedIdentityCard(String isNeedIdentityCard) {
        this.isNeedIdentityCard = isNeedIdentityCard;
    }

    public String getIsIllegalShelves() {
        return isIllegalShelves;
    }

    public void setIsIllegalShelves(String isIllegalShelves) {
        this.isIllegalShelves = isIllegalShelves;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getPintuanNum() {
        return pintuanNum;
    }

    public void setPintuanNum(String pintuanNum) {
        this.pintuanNum = pintuanNum;
    }

    public String getGroupJoinMember() {
        return groupJoinMember;
    }

    public void setGroupJoinMember(String groupJoinMember) {
        this.groupJoinMember = groupJoinMember;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSquareNationalFlagUrl() {
        return squareNationalFlagUrl;
    }

    public void setSquareNationalFlagUrl(String squareNationalFlagUrl) {
        this.squareNationalFlagUrl = squareNationalFlagUrl;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public int getGrouponStatus() {
        return grouponStatus;
    }

    public void setGrouponStatus(int grouponStatus) {
        this.grouponStatus = grouponStatus;
    }

    public String getIs_bonus() {
        return is_bonus;
    }

    public void setIs_bonus(String is_bonus) {
        this.is_bonus = is_bonus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getLeft_task_count() {
        return left_task_count;
    }

    public void setLeft_task_count(String left_task_count) {
        this.left_task_count = left_task_count;
    }

    public HashMap<String, WebViewShare> getShare_info() {
        return share_info;
    }

    public void setShare_info(HashMap<String, WebViewShare> share_info) {
        this.share_info = share_info;
    }

    /**
     * An empty instance; every field stays at its declared default until the setters run.
     */
    public MarketProduct() {
    }

    /**
     * Builds an instance carrying only the two ids, goods_id and wk_itemid; all other fields keep
     * their defaults.
     */
    public MarketProduct(String goods_id, String wk_itemid) {
        this.goods_id = goods_id;
        this.wk_itemid = wk_itemid;
    }

    /**
     * Builds an instance holding only the transient category list. That list is not serialized, so
     * this value lives only in memory.
     */
    public MarketProduct(List<Category> categorieList) {
        this.categorieList = categorieList;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(String spreadType) {
        this.spreadType = spreadType;
    }

    public String getGoodOpinionRate() {
        return goodOpinionRate;
    }

    public void setGoodOpinionRate(String goodOpinionRate) {
        this.goodOpinionRate = goodOpinionRate;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getModify_num() {
        return modify_num;
    }

    public void setModify_num(String modify_num) {
        this.modify_num = modify_num;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getPut_shelves_date() {
        return put_shelves_date;
    }

    public void setPut_shelves_date(String put_shelves_date) {
        this.put_shelves_date = put_shelves_date;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getHighSellPrice() {
        return highSellPrice;
    }

    public void setHighSellPrice(String highSellPrice) {
        this.highSellPrice = highSellPrice;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public PlatformPromotionInfo getPlatformPromotionInfo() {
        return platformPromotionInfo;
    }

    public void setPlatformPromotionInfo(PlatformPromotionInfo platformPromotionInfo) {
        this.platformPromotionInfo = platformPromotionInfo;
    }

    public String getPintuanCommission() {
        return pintuanCommission;
    }

    public void setPintuanCommission(String pintuanCommission) {
        this.pintuanCommission = pintuanCommission;
    }

    public GroupBuyRule getGroupBuyRule() {
        return groupBuyRule;
    }

    public void setGroupBuyRule(GroupBuyRule groupBuyRule) {
        this.groupBuyRule = groupBuyRule;
    }

    /**
     * Reads the same isMultiplePack field as getIsMultiplePack; setMultiplePack and
     * setIsMultiplePack both write it.
     */
    public Boolean getMultiplePack() {
        return isMultiplePack;
    }

    public void setMultiplePack(Boolean isMultiplePack) {
        this.isMultiplePack = isMultiplePack;
    }

    /**
     * Same effect as setIsSelf further down.
     */
    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public String getGroupLeastMember() {
        return groupLeastMember;
    }

    public void setGroupLeastMember(String groupLeastMember) {
        this.groupLeastMember = groupLeastMember;
    }

    public List<ShopAttr> getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(List<ShopAttr> deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getApp_edit_forbidden() {
        return app_edit_forbidden;
    }

    public void setApp_edit_forbidden(String app_edit_forbidden) {
        this.app_edit_forbidden = app_edit_forbidden;
    }

    public String getScenarios() {
        return scenarios;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }

    public String getGuanshui_url() {
        return guanshui_url;
    }

    public void setGuanshui_url(String guanshui_url) {
        this.guanshui_url = guanshui_url;
    }

    public List<String> getGoods_biz_detail() {
        return goods_biz_detail;
    }

    public void setGoods_biz_detail(List<String> goods_biz_detail) {
        this.goods_biz_detail = goods_biz_detail;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_index_image() {
        return goods_index_image;
    }

    public void setGoods_index_image(String goods_index_image) {
        this.goods_index_image = goods_index_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getWp_sku_id() {
        return wp_sku_id;
    }

    public void setWp_sku_id(String wp_sku_id) {
        this.wp_sku_id = wp_sku_id;
    }

    public String getCollectedCount() {
        return collectedCount;
    }

    public void setCollectedCount(String collectedCount) {
        this.collectedCount = collectedCount;
    }

    /**
     * Exact string match, so null or " 1" gives false. Only "1" counts here, while
     * isSellTypeDirect accepts only "2".
     */
    public boolean isSellTypeDistribution(){
        return "1".equals(sellType);
    }

    public boolean isSellTypeDirect(){
        return "2".equals(sellType);
    }

    /**
     * True for spreadType "1" or "3"; isSpreadTypeDirect is true for "2" or "3", so a "3" passes
     * both checks.
     */
    public boolean isSpreadTypeDistribution(){
        return "1".equals(spreadType) || "3".equals(spreadType);
    }

    public boolean isSpreadTypeDirect(){
        return "2".equals(spreadType) || "3".equals(spreadType);
    }

    public List<ShopAttr> getAttr() {
        return attr;
    }

    public void setAttr(List<ShopAttr> attr) {
        this.attr = attr;
    }

    public String getIs_return_del_goods() {
        return is_return_del_goods;
    }

    public void setIs_return_del_goods(String is_return_del_goods) {
        this.is_return_del_goods = is_return_del_goods;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getWk_itemid() {
        return wk_itemid;
    }

    public void setWk_itemid(String wk_itemid) {
        this.wk_itemid = wk_itemid;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getHighMarketPrice() {
        return highMarketPrice;
    }

    public void setHighMarketPrice(String highMarketPrice) {
        this.highMarketPrice = highMarketPrice;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getPostage_id() {
        return postage_id;
    }

    public void setPostage_id(String postage_id) {
        this.postage_id = postage_id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getDesc_images() {
        return desc_images;
    }

    public void setDesc_images(List<String> desc_images) {
        this.desc_images = desc_images;
    }

    public String getOverseasTagName() {
        return overseasTagName;
    }

    public void setOverseasTagName(String overseasTagName) {
        this.overseasTagName = overseasTagName;
    }

    public String getOverseasTagUrl() {
        return overseasTagUrl;
    }

    public void setOverseasTagUrl(String overseasTagUrl) {
        this.overseasTagUrl = overseasTagUrl;
    }

    public List<ProductSku> getSku() {
        return sku;
    }

    public void setSku(List<ProductSku> sku) {
        this.sku = sku;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public String getSelect_sku_filed() {
        return select_sku_filed;
    }

    public void setSelect_sku_filed(String select_sku_filed) {
        this.select_sku_filed = select_sku_filed;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public List<String> getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(List<String> category_ids) {
        this.category_ids = category_ids;
    }

    public String getUser_sell_num() {
        return user_sell_num;
    }

    public void setUser_sell_num(String user_sell_num) {
        this.user_sell_num = user_sell_num;
    }

    public String getUser_collection_num() {
        return user_collection_num;
    }

    public void setUser_collection_num(String user_collection_num) {
        this.user_collection_num = user_collection_num;
    }

    public String getSales_initialnum() {
        return sales_initialnum;
    }

    public void setSales_initialnum(String sales_initialnum) {
        this.sales_initialnum = sales_initialnum;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getPromotionDetailId() {
        return promotionDetailId;
    }

    public void setPromotionDetailId(String promotionDetailId) {
        this.promotionDetailId = promotionDetailId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_field() {
        return order_field;
    }

    public void setOrder_field(String order_field) {
        this.order_field = order_field;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Plain accessors for the transient flag. Nothing in this class sets it; callers flip it
     * themselves around their own work.
     */
    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getShop_shelves() {
        return shop_shelves;
    }

    public void setShop_shelves(String shop_shelves) {
        this.shop_shelves = shop_shelves;
    }

    public String getWp_goods_id() {
        return wp_goods_id;
    }

    public void setWp_goods_id(String wp_goods_id) {
        this.wp_goods_id = wp_goods_id;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getWeike_commission() {
        return weike_commission;
    }

    public void setWeike_commission(String weike_commission) {
        this.weike_commission = weike_commission;
    }

    public String getStorage_status() {
        return storage_status;
    }

    public void setStorage_status(String storage_status) {
        this.storage_status = storage_status;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<Category> getCategorieList() {
        return categorieList;
    }

    public void setCategorieList(List<Category> categorieList) {
        this.categorieList = categorieList;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate_condition() {
        return date_condition;
    }

    public void setDate_condition(String date_condition) {
        this.date_condition = date_condition;
    }

    public String getGt_or_lt() {
        return gt_or_lt;
    }

    public void setGt_or_lt(String gt_or_lt) {
        this.gt_or_lt = gt_or_lt;
    }

    public String getApprove_shop_status() {
        return approve_shop_status;
    }

    public void setApprove_shop_status(String approve_shop_status) {
        this.approve_shop_status = approve_shop_status;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public boolean isWareHoseRequesting() {
        return isWareHoseRequesting;
    }

    public void setWareHoseRequesting(boolean wareHoseRequesting) {
        isWareHoseRequesting = wareHoseRequesting;
    }

    public boolean isShelvesRequesting() {
        return isShelvesRequesting;
    }

    public void setShelvesRequesting(boolean shelvesRequesting) {
        isShelvesRequesting = shelvesRequesting;
    }

    public String getIs_exist() {
        return is_exist;
    }

    public void setIs_exist(String is_exist) {
        this.is_exist = is_exist;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getIs_wp_popularize() {
        return is_wp_popularize;
    }

    public void setIs_wp_popularize(String is_wp_popularize) {
        this.is_wp_popularize = is_wp_popularize;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getSelected_sku_id() {
        return selected_sku_id;
    }

    public void setSelected_sku_id(String selected_sku_id) {
        this.selected_sku_id = selected_sku_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostage_amount() {
        return postage_amount;
    }

    public void setPostage_amount(String postage_amount) {
        this.postage_amount = postage_amount;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSaveStatus() {
        return saveStatus;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public List<Category> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public List<String> getGoods_id_insert() {
        return goods_id_insert;
    }

    public void setGoods_id_insert(List<String> goods_id_insert) {
        this.goods_id_insert = goods_id_insert;
    }

    public List<String> getGoods_id_delete() {
        return goods_id_delete;
    }

    public void setGoods_id_delete(List<String> goods_id_delete) {
        this.goods_id_delete = goods_id_delete;
    }

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public String getIs_category() {
        return is_category;
    }

    public void setIs_category(String is_category) {
        this.is_category = is_category;
    }

    public String getVd_ad_type() {
        return vd_ad_type;
    }

    public void setVd_ad_type(String vd_ad_type) {
        this.vd_ad_type = vd_ad_type;
    }

    public String getVd_ad_id() {
        return vd_ad_id;
    }

    public void setVd_ad_id(String vd_ad_id) {
        this.vd_ad_id = vd_ad_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getField_list() {
        return field_list;
    }

    public void setField_list(String field_list) {
        this.field_list = field_list;
    }

    public String getWp_commission_ratio() {
        return wp_commission_ratio;
    }

    public void setWp_commission_ratio(String wp_commission_ratio) {
        this.wp_commission_ratio = wp_commission_ratio;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getOther_shop_id() {
        return other_shop_id;
    }

    public void setOther_shop_id(String other_shop_id) {
        this.other_shop_id = other_shop_id;
    }

    public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getMaster_goods_id() {
        return master_goods_id;
    }

    public void setMaster_goods_id(String master_goods_id) {
        this.master_goods_id = master_goods_id;
    }

    public List<String> getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(List<String> goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getAgent_status() {
        return agent_status;
    }

    public void setAgent_status(String agent_status) {
        this.agent_status = agent_status;
    }

    public String getMaster_shelves() {
        return master_shelves;
    }

    public void setMaster_shelves(String master_shelves) {
        this.master_shelves = master_shelves;
    }

    public String getWp_goods_source() {
        return wp_goods_source;
    }

    public void setWp_goods_source(String wp_goods_source) {
        this.wp_goods_source = wp_goods_source;
    }

    public CartSelectedSku getSelect_sku() {
        return select_sku;
    }

    public void setSelect_sku(CartSelectedSku select_sku) {
        this.select_sku = select_sku;
    }

    public List<GoodsTagImage> getTagImageList() {
        return tagImageList;
    }

    public void setTagImageList(List<GoodsTagImage> tagImageList) {
        this.tagImageList = tagImageList;
    }

    public SelfTag getSelfTag() {
        return selfTag;
    }

    public void setSelfTag(SelfTag selfTag) {
        this.selfTag = selfTag;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public Boolean getWp_is_del() {
        return wp_is_del;
    }

    public void setWp_is_del(Boolean wp_is_del) {
        this.wp_is_del = wp_is_del;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPromotionPriceBackground() {
        return promotionPriceBackground;
    }

    public void setPromotionPriceBackground(String promotionPriceBackground) {
        this.promotionPriceBackground = promotionPriceBackground;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public List<DetailTags> getDetailTags() {
        return detailTags;
    }

    public void setDetailTags(List<DetailTags> detailTags) {
        this.detailTags = detailTags;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    /**
     * Returns this so a caller can chain more calls onto the same object; no other setter here
     * does that.
     */
    public MarketProduct setMaterialType(Integer materialType) {
        this.materialType = materialType;
        return this;
    }

    /**
     * Always returns a new mutable list and never null. Tags whose icon URL Util.isEmpty reports
     * as empty are skipped, so the result can be shorter than tagImageList.
     */
    public List<String> getTagImgUrlList() {
        List<String> mList;
        // Both branches create an empty ArrayList. A null or empty tagImageList therefore gives an
        // empty list rather than a shared or null value.
        if (tagImageList == null || tagImageList.size() == 0) {
            mList = new ArrayList<>();
        } else {
            mList = new ArrayList<>();
            for (GoodsTagImage mTagImg : tagImageList) {
                if (Util.isEmpty(mTagImg.getIcon_url()))
                    continue;
                mList.add(mTagImg.getIcon_url());
            }
        }
        return mList;
    }

    /**
     * Reports whether aid is missing or not a positive number. A null or "" aid never reaches the
     * parse and counts as empty. A value that fails to parse keeps the default true. "0" or "-3"
     * count as empty, while "0.5" does not, because the test is on the parsed float.
     */
    public boolean isAidEmpty(){
        boolean isEmpty = true;
        if (!"".equals(aid) && aid != null){
            try{
                // The float comparison makes any positive fraction count as a real id; only the
                // null, blank, unparsable and non-positive cases leave the result true.
                isEmpty = Float.parseFloat(aid) <= 0;
            }catch (Exception e){

            }
        }
        return isEmpty;
    }

    /**
     * Works like isAidEmpty but parses master_shop_id as a long. "0", "abc", "1.5" (Long.parseLong
     * rejects decimals), null and "" all give true; "42" gives false.
     */
    public boolean isMasterShopIdEmpty(){
        boolean isEmpty = true;
        if (!"".equals(master_shop_id) && master_shop_id != null){
            try{
                isEmpty = !(Long.parseLong(master_shop_id) > 0);
            }catch (Exception e){

            }
        }
        return isEmpty;
    }

    /**
     * Returns the part after the underscore in wp_goods_id, but only when the id splits into
     * exactly two pieces. For example "12_34" gives "34", while "1234" and "12_34_56" give null.
     */
    public String getWpGoodsId() {
        if (Util.isEmpty(wp_goods_id))
            return null;
        // String.split drops trailing empty strings, so "12_" splits into one piece and ends in
        // the null branch below.
        String[] array = wp_goods_id.split("_");
        if (array == null || array.length != 2)
            return null;
        return array[1];
    }

    /**
     * Produces the display sale price as a string via MathUtil.with2DEC. For self goods that have
     * a sku list, it takes the highest parsable SKU sale price. Otherwise it parses sale_price.
     * Every parse failure is swallowed, so the value falls back to 0.
     */
    public String getGoodsSalePrice() {
        float mSalePrice = 0f;
        // isSelfGoods means product_type is "1"; only this kind looks at the per-SKU prices.
        if (isSelfGoods()) {
            if (sku == null) {
                try {
                    mSalePrice = Float.parseFloat(sale_price);
                } catch (Exception e) {
                }
            } else {
                // The loop variable shadows the sku field. Deleted SKUs are not filtered out here,
                // unlike in getMinGoodsSkuSalePriceFloat.
                for (ProductSku sku : sku) {
                    try {
                        // The maximum starts at 0, so all-negative or all-unparsable SKU prices
                        // leave 0. With prices "12.5", "x" and "30" the result is 30.0; an empty
                        // list also gives 0.
                        mSalePrice = Math.max(mSalePrice, Float.parseFloat(sku.getSale_price()));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            try {
                mSalePrice = Float.parseFloat(sale_price);
            } catch (Exception e) {
            }
        }
        // The float goes to MathUtil.with2DEC through its Java string form, e.g. 30.0f becomes
        // "30.0", and the result is concatenated back into a String.
        return "" + MathUtil.with2DEC("" + mSalePrice);
    }

    /**
     * Raw sale_price as a float. A null or malformed value throws inside parseFloat; that is
     * caught, logged with printStackTrace, and 0 is returned.
     */
    public float getSalePriceFloat() {
        float mSalePrice = 0f;
            try {
                mSalePrice = Float.parseFloat(sale_price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return mSalePrice;
    }

    /**
     * Formats the derived price from getGoodsSalePrice, i.e. the highest SKU price for self goods.
     * getFormatSalePrice formats the raw sale_price field instead.
     */
    public String getFormatGoodsSalePrice() {
        return MathUtil.getFormatMoney(getGoodsSalePrice() + "");
    }

    public String getFormatSalePrice() {
        return MathUtil.getFormatMoney(sale_price);
    }

    public String getFormatHighMarketPrice() {
        return MathUtil.getFormatMoney(highMarketPrice);
    }

    /**
     * Substitutes "0" for an empty commission before with2DEC. getFormatGoodsCommission, by
     * contrast, passes the raw field, empty or not, straight to getFormatMoney.
     */
    public String getGoodsCommission() {
        String mCommission = this.commission;
        if (Util.isEmpty(mCommission))
            mCommission = "0";
        return "" + MathUtil.with2DEC(mCommission);
    }

    public String getFormatGoodsCommission() {
        return MathUtil.getFormatMoney(commission);
    }

    /**
     * Prefers sales and falls back to sales_num only when sales is empty, then to "0". So sales ""
     * with sales_num "87" gives "87", and both empty give "0".
     */
    public String getGoodsSalesNum() {
        String mSalesNum = Util.isEmpty(sales) ? sales_num : sales;
        if (Util.isEmpty(mSalesNum))
            mSalesNum = "0";
        return mSalesNum;
    }

    /**
     * Turns the sales count into display text. An unparsable count becomes 0. Counts below 10000
     * are printed as they are, 100000 and above collapse to the fixed "10万+" label, and the band
     * in between goes through MathUtil.getFormatMoney.
     */
    public String getFormatGoodsSalesNum() {
        int mSalesNum = 0;
        try {
            mSalesNum = Integer.parseInt(getGoodsSalesNum());
        } catch (Exception e) {
        }
        // The zero test is already covered by the < 10000 test; negative parsed counts also land
        // here and print as they are, e.g. "-5".
        if (mSalesNum == 0 || mSalesNum < 10000)
            return "" + mSalesNum;
        // For example, 150000 returns the fixed label, while 23456 falls through to
        // getFormatMoney("23456").
        if (mSalesNum >= 100000)
            return "10万+";
        return MathUtil.getFormatMoney(mSalesNum + "");
    }

    /**
     * Same fallback pattern as getGoodsSalesNum: user_collection_num first, then collect, then
     * "0".
     */
    public String getGoodsCollection() {
        String mCollection = Util.isEmpty(user_collection_num) ? collect : user_collection_num;
        if (Util.isEmpty(mCollection))
            mCollection = "0";
        return mCollection;
    }

    /**
     * Like getFormatGoodsSalesNum but with no cap. A value of 150000 goes through getFormatMoney
     * as well, and only counts below 10000 are printed raw.
     */
    public String getFormatGoodsCollection() {
        int mCollection = 0;
        try {
            mCollection = Integer.parseInt(getGoodsCollection());
        } catch (Exception e) {
        }
        if (mCollection == 0 || mCollection < 10000)
            return "" + mCollection;
        return MathUtil.getFormatMoney(mCollection + "");
    }

    /**
     * Decides whether the product belongs to the current seller's shop, taken from
     * MdSellerApplication.getInstance().getShop(). For self goods the id compared depends on the
     * relation: getShop_id() for MYSLEF, master_shop_id for PARTNER, and any other relation gives
     * false. Master-distribution goods compare aid instead. Every other product type returns
     * false.
     */
    public boolean isMineGoods(Shop.ShopRelations shopRelation) {
        if (isSelfGoods()) {
            // Both comparisons check the local id for emptiness first, so an empty local id yields
            // false before equals is ever called on it.
            if (shopRelation == Shop.ShopRelations.MYSLEF) {
                return !Util.isEmpty(getShop_id())
                        && getShop_id().equals(MdSellerApplication.getInstance().getShop().getShop_id());
            } else if (shopRelation == Shop.ShopRelations.PARTNER) {
                return !Util.isEmpty(master_shop_id)
                        && master_shop_id.equals(MdSellerApplication.getInstance().getShop().getShop_id());
            }
            return false;
        } else if (isMasterDistributionGoods()) {
            return !Util.isEmpty(aid) &&
                    aid.equals(MdSellerApplication.getInstance().getShop().getShop_id());
        }
        return false;
    }

    /**
     * The isEmpty guard gives false on empty input, the same result "1".equals would give; the
     * three sibling predicates follow the same pattern with their own codes.
     */
    public boolean isSelfGoods() {
        return Util.isEmpty(product_type) ? false : "1".equals(product_type);
    }

    public boolean isWpDistributionGoods() { // 万普分销商品
        return Util.isEmpty(product_type) ? false : "2".equals(product_type);
    }

    public boolean isFriendsCollGoods() { // 好友精选商品
        return Util.isEmpty(product_type) ? false : "3".equals(product_type);
    }

    public boolean isMasterDistributionGoods() { // 招商分销商品
        return Util.isEmpty(product_type) ? false : "4".equals(product_type);
    }

    /**
     * Tests wp_goods_source, not product_type. It is used by getGoodsStatus only after the
     * self-goods branch has been ruled out.
     */
    public boolean isMasterOwnGoods(){
        return Util.isEmpty(wp_goods_source) ? false : "3".equals(wp_goods_source);
    }

    /**
     * Any value other than the exact string "0" counts as recommended, including null and "".
     * isTop below works the same way on is_top.
     */
    public boolean isRecommend(){ // 首页设置：0未推荐
        return !"0".equals(is_recommend);
    }

    public boolean isTop() { // 首页设置：0未置顶
        return !"0".equals(is_top);
    }

    public boolean isApproveStatus() {
        return "1".equals(approve_status);
    }

    public void setApproveStatus() {
        this.approve_status = "1";
    }

    public boolean isShelvesStatus() {
        return "1".equals(shelves);
    }

    public void setShelvesStatus() {
        this.shelves = "1";
    }

    public void setNoShelvesStatus() {
        this.shelves = "0";
    }

    public boolean isMasterShelves() {
        return "1".equals(master_shelves);
    }

    public void setNoApproveStatus() {
        this.approve_status = "0";
    }

    public boolean isStorageStatus() {
        return "1".equals(storage_status);
    }

    public boolean isStatus() {
        return "1".equals(status);
    }

    public void setStatus() {
        this.status = "1";
    }

    public void setStorageStatus() {
        storage_status = "1";
    }

    public void setNoStorageStatus() {

        storage_status = "0";
    }

    public boolean isAgentStatus () {
        return "1".equals(agent_status);
    }

    public void setAgentStatus() {
        agent_status = "1";
    }

    public void setNoAgentStatus() {
        agent_status = "0";
    }

    /**
     * Only the exact string "0" counts as sold out. An empty or null stock is not sold out here,
     * unlike isStockZero and getStockInt-based checks, which treat an unparsable value as 0.
     */
    public boolean isSoldOut() {
        return "0".equals(stock);
    }

    /**
     * True only when shop_shelves is "1", meaning the product is on this shop's shelf;
     * isManufactShelves tests the same field for "2".
     */
    public boolean isWanpuShelf() {
        return Util.isEmpty(shop_shelves) ? false : "1".equals(shop_shelves);
    }

    public boolean isManufactShelves() {
        return Util.isEmpty(shop_shelves) ? false : "2".equals(shop_shelves);
    }

    /**
     * True only for the exact string "0" in is_wp_popularize; null or empty count as still
     * promoted. isCanDistributor relies on this.
     */
    public boolean isManufactStopPro() {
        return "0".equals(is_wp_popularize);
    }

    /**
     * Parses num_iid as a long and returns 0 for null, blank or non-numeric input.
     * isMoveHouseGoods treats any positive result as true.
     */
    public long getNumIIdLong() {
        long iid = 0;
        try {
            iid = Long.parseLong(num_iid);
        } catch (Exception e) {
            iid = 0;
        }
        return iid;
    }

    public boolean isMoveHouseGoods() {
        return getNumIIdLong() > 0;
    }

    /**
     * The mapping is to true when the field equals "0" and false for anything else, including
     * null.
     */
    public boolean isAppEditForbidden() {
        return "0".equals(app_edit_forbidden) ? true : false;
    }

    /**
     * Returns 0 for null, "" or unparsable input; otherwise the parsed ratio, e.g. "0.15" gives
     * 0.15f. isCanDistributor treats exactly 0 as not distributable for self goods.
     */
    public float getWpCommissionRatio(){
        float commissionRatio = 0;
        if (wp_commission_ratio != null && !"".equals(wp_commission_ratio)) {
            try {
                commissionRatio = Float.parseFloat(wp_commission_ratio);
            } catch (Exception e) {
            }
        }
        return commissionRatio;
    }

    /**
     * Returns false in two cases: self goods that are sold out or have a zero commission ratio, or
     * distribution and master-distribution goods that are sold out, have shop_shelves "2", or have
     * is_wp_popularize "0". Every other case returns true, including product_type "3" and unknown
     * types. The || is grouped before the ?: operator, so the whole disjunction selects false.
     */
    public boolean isCanDistributor(){
        // 自有商品：库存为0或佣金比例为0时不可分销
        // 分销及招商分销商品：库存为0、招商上架或终止推荐时不可分销
        return (isSelfGoods() && (isSoldOut() || getWpCommissionRatio() == 0))
                || ((isWpDistributionGoods() || isMasterDistributionGoods()) && (isSoldOut() || isManufactShelves() || isManufactStopPro())) ? false : true;
    }

    /**
     * Scans sku in list order and returns the first entry whose wk_itemid equals the selected
     * good_sku_id. If the list or selection is missing, the id is empty, or nothing matches, it
     * returns null.
     */
    public ProductSku getCartSelectedSku() {
        if (sku != null && select_sku != null && !Util.isEmpty(select_sku.getGood_sku_id())) {
            for (ProductSku sku : sku) {
                if (select_sku.getGood_sku_id().equals(sku.getWk_itemid())) {
                    return sku;
                }
            }
        }
        return null;
    }

    /**
     * Parses highMarketPrice, returning 0 after printing the stack trace on failure.
     * getMarketPriceFloat does the same for market_price, and both feed getDiscountInt.
     */
    public float getHighMarketPriceFloat() {
        float mH = 0f;
        try {
            mH = Float.parseFloat(highMarketPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mH;
    }

    public float getMarketPriceFloat() {
        float mH = 0f;
        try {
            mH = Float.parseFloat(market_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mH;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getFree_postage() {
        return free_postage;
    }

    public void setFree_postage(String free_postage) {
        this.free_postage = free_postage;
    }

    public String getAddresses() {
        return addresses;
    }

    public void setAddresses(String addresses) {
        this.addresses = addresses;
    }

    public List<SkuName> getSku_name_list() {
        return sku_name_list;
    }

    public void setSku_name_list(List<SkuName> sku_name_list) {
        this.sku_name_list = sku_name_list;
    }

    public String getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(String buy_limit) {
        this.buy_limit = buy_limit;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTop_count() {
        return top_count;
    }

    public void setTop_count(String top_count) {
        this.top_count = top_count;
    }

    public String getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(String recommend_count) {
        this.recommend_count = recommend_count;
    }

    public String getIs_return_top_recommend_icon() {
        return is_return_top_recommend_icon;
    }

    public void setIs_return_top_recommend_icon(String is_return_top_recommend_icon) {
        this.is_return_top_recommend_icon = is_return_top_recommend_icon;
    }

    /**
     * Commission as a float with the same parse-or-0 rule; the tariff parser below follows it too.
     */
    public float getCommissionFloat() {
        float mCommission = 0f;
        try {
            mCommission = Float.parseFloat(commission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCommission;
    }

    public float getTariffRateFloat() {
        float tariffRate = 0f;
        try {
            tariffRate = Float.parseFloat(this.tariffRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tariffRate;
    }

    /**
     * Only source "1" counts; the package-size and tariff helpers near the end of the class apply
     * the same source test.
     */
    public boolean isGlobalBuysGoodsType() {
        return "1".equals(source);
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

    public String getSku_html_code() {
        return sku_html_code;
    }

    public void setSku_html_code(String sku_html_code) {
        this.sku_html_code = sku_html_code;
    }

    public String getIs_lose() {
        return is_lose;
    }

    public void setIs_lose(String is_lose) {
        this.is_lose = is_lose;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getPromotionStartTime() {
        return promotionStartTime;
    }

    public void setPromotionStartTime(String promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public List<ShareImagesJsonObject> getShareImagesJson() {
        return shareImagesJson;
    }

    public void setShareImagesJson(List<ShareImagesJsonObject> shareImagesJson) {
        this.shareImagesJson = shareImagesJson;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getRecomListId() {
        return recomListId;
    }

    public void setRecomListId(String recomListId) {
        this.recomListId = recomListId;
    }

    /**
     * Parses the promotion end time as a long and gives 0 for anything non-numeric. The unit is
     * whatever the server sent, since no conversion happens here; the start-time parser works the
     * same way.
     */
    public long getPromotionEndTimeLong() {
        long promotionEndTimeL = 0;
        try {
            promotionEndTimeL = Long.parseLong(promotionEndTime);
        } catch (Exception e) {

        }
        return promotionEndTimeL;
    }

    public long getPromotionStartTimeLong() {
        long promotionStartTimeL = 0;
        try {
            promotionStartTimeL = Long.parseLong(promotionStartTime);
        } catch (Exception e) {

        }
        return promotionStartTimeL;
    }

    /**
     * Falls back to 1, not 0, when buy_limit is null or not an integer. An unparsed limit
     * therefore still allows one item.
     */
    public int getBuy_limitInt() {
        int buy_limitInt = 1;
        try {
            buy_limitInt = Integer.parseInt(buy_limit);
        } catch (Exception e) {

        }
        return buy_limitInt;
    }

    /**
     * Reads the buy limit from the nested pintuan's platformPromotionInfo. A missing pintuan or
     * promotion info throws NullPointerException inside the try, which is swallowed, so the result
     * falls back to 1 just like a non-numeric value.
     */
    public int getBuy_limitIntPintuan() {
        int buyLimit = 1;
        try {
            buyLimit = Integer.parseInt(getPintuan().platformPromotionInfo.getBuyMaxNum());
        } catch (Exception e) {

        }
        return buyLimit;
    }

    public List<OriginCity> getOriginCity() {
        return originCity;
    }

    public void setOriginCity(List<OriginCity> originCity) {
        this.originCity = originCity;
    }

    public List<OriginCity> getShipmentsCity() {
        return shipmentsCity;
    }

    public void setShipmentsCity(List<OriginCity> shipmentsCity) {
        this.shipmentsCity = shipmentsCity;
    }

    public Constants.GoodsType getGoodsTypeFromServer() {

        // Maps the goodsType code to a Constants.GoodsType value. "1", "3" and "4" all map to
        // TYPE_ZHUANCHANG, "2" maps to TYPE_MIAOSHA, and "5", "6" and "8" through "15" each have
        // their own value. "7", null and any unlisted code fall through to TYPE_NORMAL. The
        // goods_type field is never consulted.
        return "1".equals(goodsType) ? Constants.GoodsType.TYPE_ZHUANCHANG : "2".equals(goodsType) ? Constants.GoodsType.TYPE_MIAOSHA :
                "3".equals(goodsType) ? Constants.GoodsType.TYPE_ZHUANCHANG : "4".equals(goodsType) ? Constants.GoodsType.TYPE_ZHUANCHANG :
                        "5".equals(goodsType) ? Constants.GoodsType.TYPE_YIYUANGOU :

                                "6".equals(goodsType) ? Constants.GoodsType.TYPE_TUANGOU :

                                        "8".equals(goodsType) ? Constants.GoodsType.TYPE_ONE_GROUP :

                                                "9".equals(goodsType) ? Constants.GoodsType.TYPE_SECKILL_GROUP :


                                                        "10".equals(goodsType) ? Constants.GoodsType.TYPE_SUPER_GROUP :


                                                                "11".equals(goodsType) ? Constants.GoodsType.TYPE_FREE_GROUP :

                                                                        "12".equals(goodsType) ? Constants.GoodsType.TYPE_NEW_USER_GROUP ://新用户拼团

                                                                                "13".equals(goodsType) ? Constants.GoodsType.TYPE_OVERSEAS_GROUP :

                                                                                        "14".equals(goodsType) ? Constants.GoodsType.TYPE_MENG_GIFTS :
                                                                                                "15".equals(goodsType) ? Constants.GoodsType.TYPE_TRIAL_GROUP :


                        Constants.GoodsType.TYPE_NORMAL;
       }

    /**
     * The parameter shadows the goodsType field, so the result depends only on the argument. Only
     * the four group kinds listed map to "1" through "4", everything else to "0". For example,
     * getBizType2(getGoodsTypeFromServer()) with goodsType "9" gives "2".
     */
    public String getBizType2(Constants.GoodsType goodsType) {
        if (Constants.GoodsType.TYPE_ONE_GROUP.equals(goodsType)) {
            return "1";
        } else if (Constants.GoodsType.TYPE_SECKILL_GROUP.equals(goodsType)) {
            return "2";
        } else if (Constants.GoodsType.TYPE_SUPER_GROUP.equals(goodsType)) {
            return "3";
        } else if (Constants.GoodsType.TYPE_OVERSEAS_GROUP.equals(goodsType)) {
            return "4";
        } else {
            return "0";
        }
    }

    /**
     * Returns 0 for null, empty or non-integer stock, so getGoodsStatus treats missing stock the
     * same as a stock of zero.
     */
    public int getStockInt() {
        int mStock = 0;
        try {
            mStock = Integer.parseInt(stock);
        } catch (Exception e) {
        }
        return mStock;
    }

    /**
     * Returns a new list holding only the SKUs whose isDel() is false, i.e. the ones that are
     * kept. The list is empty, never null, when sku is null or empty.
     */
    public List<ProductSku> getSkuDel() {
        List<ProductSku> skusdel = new ArrayList<>();
        if (sku != null && sku.size() > 0) {
            for (ProductSku skuitem : sku) {
                if (!skuitem.isDel()) {
                    skusdel.add(skuitem);
                }
            }
        }
        return skusdel;
    }

    /**
     * Finds the lowest sale price among non-deleted SKUs, using 0 both as the starting value and
     * as the "nothing seen yet" marker. The result is 0 when there are no SKUs, or when every one
     * is deleted.
     */
    public float getMinGoodsSkuSalePriceFloat() {
        float mPrice = 0f;
        if (sku == null || sku.size() == 0)
            return 0f;
        for (ProductSku sku : sku) {
            if (!sku.isDel()) {
                // Because 0 means unset, a zero price is not kept as the minimum. With active
                // prices 5, 0 and 3 in that order, the running value goes 5, 0, then restarts at
                // 3, and 3 is returned.
                mPrice = mPrice == 0f ? sku.getSalePriceFloat() : Math.min(mPrice, sku.getSalePriceFloat());
            }
        }
        return mPrice;
    }

    /**
     * Numeric form of sellType; non-numeric or null gives 0, so 1 and 2 correspond to the two
     * string predicates above.
     */
    public int getSellTypeInt() {
        int mSellType = 0;
        try {
            mSellType = Integer.parseInt(sellType);
        } catch (Exception e) {
        }
        return mSellType;
    }

    public String getFormatMinGoodsSkuSalePrice() {
        return MathUtil.getFormatMoney(getMinGoodsSkuSalePriceFloat() + "");
    }

    /**
     * Computes a discount on a 10-point scale from the lowest active SKU price and the larger of
     * the two market prices, returned as a float.
     */
    public float getDiscountInt() {
        float discount = 0f;
        // If both market prices parse to 0 the division is skipped and the discount stays 0.
        if (getHighMarketPriceFloat() != 0 || getMarketPriceFloat() != 0) {
            try {
                // For example, a lowest SKU price of 45 against market prices 100 and 90 gives 45
                // / 100 * 10 = 4.5 before MathUtil.with1DEC is applied. With no active SKUs the
                // numerator is 0, so the scale is 0.
                float scale = MathUtil.with1DEC(getMinGoodsSkuSalePriceFloat() / Math.max(getHighMarketPriceFloat(), getMarketPriceFloat()) * 10);
                // A scale of 10 or more, meaning no reduction or a price above market, is reported
                // as 0 rather than as a discount.
                discount = scale >= 10 ? 0f : scale;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return discount;
    }

    public String getHtml_desc() {
        return html_desc;
    }

    public void setHtml_desc(String html_desc) {
        this.html_desc = html_desc;
    }

    /**
     * Replaces an empty context with "" so callers never receive null; the next two methods apply
     * the same substitution to html_desc and sku_html_code.
     */
    public String getContextString() {
        return Util.isEmpty(context) ? "" : context;
    }

    public String getHtml_descString() {
        return Util.isEmpty(html_desc) ? "" : html_desc;
    }

    public String getSku_html_codeString() {
        return Util.isEmpty(sku_html_code) ? "" : sku_html_code;
    }

    /**
     * Broader than isSoldOut: null or empty stock also counts as zero here, while a non-numeric
     * string such as "n/a" does not.
     */
    public boolean isStockZero() {
        return Util.isEmpty(stock) || "0".equals(stock);
    }

    /**
     * Splits the overseas tag name over two lines for display. An empty name becomes a single
     * space, names of one or two characters are returned unchanged, and longer names get a newline
     * inserted at length / 2.
     */
    public String getOverseasTagNameTwoLines() {
        if (Util.isEmpty(overseasTagName)) {
            return " ";
        } else {
            if (overseasTagName.length() >= 3) {
                // Integer division puts the break before the middle character on odd lengths, e.g.
                // a five-character name becomes two characters, a newline, then three.
                return new StringBuffer(overseasTagName).insert(overseasTagName.length() / 2, "\n").toString();
            } else {
                return overseasTagName;
            }
        }
    }

    /**
     * False when wp_is_del is null and is_del is empty. True whenever wp_is_del is Boolean true.
     * Otherwise true only if is_del is "2". So wp_is_del false with is_del "2" still counts as
     * deleted.
     */
    public boolean isDel(){
        return wp_is_del == null && Util.isEmpty(is_del) ? false :
                (wp_is_del != null && wp_is_del) ?  true : "2".equals(is_del);
    }

    public String getContext_url() {
        return context_url;
    }

    public void setContext_url(String context_url) {
        this.context_url = context_url;
    }

    public String getSku_url() {
        return sku_url;
    }

    public void setSku_url(String sku_url) {
        this.sku_url = sku_url;
    }

    public Boolean getPromotionDoubleElevenStatus() {
        return promotionDoubleElevenStatus;
    }

    public void setPromotionDoubleElevenStatus(Boolean promotionDoubleElevenStatus) {
        this.promotionDoubleElevenStatus = promotionDoubleElevenStatus;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    /**
     * Second getter for the same isMultiplePack field as getMultiplePack; both return the boxed
     * value, null included.
     */
    public Boolean getIsMultiplePack() {
        return isMultiplePack;
    }

    public void setIsMultiplePack(Boolean multiplePack) {
        isMultiplePack = multiplePack;
    }

    public Boolean getIncludeTariff() {
        return includeTariff;
    }

    public void setIncludeTariff(Boolean includeTariff) {
        this.includeTariff = includeTariff;
    }

    public String getTariffRate() {
        return tariffRate;
    }

    public void setTariffRate(String tariffRate) {
        this.tariffRate = tariffRate;
    }

    /**
     * The nested group-buy product, or null when the product has none; several methods treat null
     * as having no group-buy data.
     */
    public MarketProduct getPintuan() {
        return pintuan;
    }

    public void setPintuan(MarketProduct pintuan) {
        this.pintuan = pintuan;
    }

    /**
     * True only when source is "1" and isMultiplePack passes Util.isEmpty and is Boolean true; the
     * && chain checks the source before the flag is unboxed.
     */
    public Boolean getIsSourceAndMultiplePack(){
        return !Util.isEmpty(source) && "1".equals(source)&& !Util.isEmpty(isMultiplePack) && isMultiplePack;
    }

    public Boolean getIsSourceAndIncludeTariff(){
        return !Util.isEmpty(source) && "1".equals(source)&& !Util.isEmpty(includeTariff) && includeTariff;
    }

    /**
     * Package size matters only for source "1" goods; all other sources give 1. The parsed value
     * is clamped to at least 1, so "3" gives 3, while "0", "-2", null or "abc" give 1.
     */
    public int getPackageSizeInt(){
        int mTempPackageSize = 1;
        if(!Util.isEmpty(source) && "1".equals(source)){//全球购商品才按包装数量计算
            try {
                mTempPackageSize = Integer.parseInt(packageSize);
            }catch (Exception e){

            }
        }
        return mTempPackageSize < 1 ? 1 : mTempPackageSize;
    }

    /**
     * Titles longer than 40 characters become their first 40 characters plus six dots. Shorter or
     * empty titles, null included, are returned as stored.
     */
    public String getTitleLimit40(){
        return !Util.isEmpty(title) && title.length()>40 ? title.substring(0,40)+"......" : title;
    }

    public PromotionAddCartTip getPromotionAddCartTip() {
        return promotionAddCartTip;
    }

    public void setPromotionAddCartTip(PromotionAddCartTip promotionAddCartTip) {
        this.promotionAddCartTip = promotionAddCartTip;
    }

    public DoubleEleven getDoubleEleven() {
        return doubleEleven;
    }

    public void setDoubleEleven(DoubleEleven doubleEleven) {
        this.doubleEleven = doubleEleven;
    }

    /**
     * Collapses a null or empty promotionDoubleElevenStatus to false, while
     * getPromotionDoubleElevenStatus returns the raw value, which may be null.
     */
    public Boolean getPromotionDoubleElevenStatusFalse(){
        return Util.isEmpty(promotionDoubleElevenStatus) ? false : promotionDoubleElevenStatus;
    }

    /**
     * Returns the opacity icon URL of the first tag image in list order that passes
     * isTypeLessThanTen and has a non-empty icon_opacity_url. It returns null when tagImageList is
     * missing or nothing qualifies.
     */
    public String getActivePriceTipImgUrl() {
        if (tagImageList != null && tagImageList.size() > 0) {
            for (GoodsTagImage image : tagImageList) {
                if (image.isTypeLessThanTen()) {
                    if (!Util.isEmpty(image.getIcon_opacity_url())) {
                        return image.getIcon_opacity_url();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses the tip color through Android's Color.parseColor. A missing promotionAddCartTip or an
     * unrecognised color string raises an exception that is swallowed, leaving Color.RED.
     */
    public int getActiveTipTextColor() {
        int color = Color.RED;
        try {
            color = Color.parseColor(promotionAddCartTip.getColor());
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Converts the server's font size with Util.px2spFormServer. Any failure, including a missing
     * promotionAddCartTip or a non-numeric size, leaves the fallback of 16.
     */
    public float getActiveTipTextSize() {
        float fzize = 16;
        try {
            fzize = Util.px2spFormServer(Float.parseFloat(promotionAddCartTip.getFont_size()));
        } catch (Exception e) {

        }
        return fzize;
    }

    /**
     * Null-safe on promotionAddCartTip: returns null when the tip object is absent, as does
     * getActiveTipText below.
     */
    public String getActiveTipImgUrl() {
        return promotionAddCartTip == null ? null : promotionAddCartTip.getImgUrl();
    }

    public String getActiveTipText() {
        return promotionAddCartTip == null ? null : promotionAddCartTip.getTips();
    }

    /**
     * Parses promotionPriceBackground as a color and keeps the hard-coded ARGB value when parsing
     * throws, e.g. on null or an unknown color name.
     */
    public int getGoodsPromotionPriceBackground() {
        int color = 0xFFEE006A;
        try {
            color = Color.parseColor(promotionPriceBackground);
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Activity id of the nested group-buy product, not this product's own activityId; null when
     * there is no pintuan.
     */
    public String getPintuanActivityID() {
        return pintuan == null ? null : pintuan.getActivityId();
    }

    /**
     * Returns the same rc_code_url field as getRc_code_url.
     */
    public String getQrCodeUrl() {
        return rc_code_url;
    }

    public String getRc_code_url() {
        return rc_code_url;
    }

    public void setRc_code_url(String rc_code_url) {
        this.rc_code_url = rc_code_url;
    }

    /**
     * Parses the part of wp_goods_id before the first underscore, so "12_34" gives 12. A null id,
     * a non-numeric part or a missing underscore print a stack trace and give 0.
     */
    public long getAidLongByWpGoodsId() {
        long aid = 0l;
        try {
            // This ignores how many pieces the split yields, so "12_34_56" still gives 12 here,
            // whereas getWpGoodsId rejects it.
            aid = Long.parseLong(wp_goods_id.split("_")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aid;
    }

    /**
     * Takes the second underscore piece, so "12_34" gives 34. An id with no underscore throws
     * ArrayIndexOutOfBoundsException, which is caught and leaves 0.
     */
    public long getGoodsIdLongByWpGoodsId() {
        long gid = 0l;
        try {
            gid = Long.parseLong(wp_goods_id.split("_")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gid;
    }

    /**
     * Only checks that aid is non-empty, so an aid of "0" counts here even though isAidEmpty
     * reports it as empty.
     */
    public boolean isWpGoods() {
        return !Util.isEmpty(aid);
    }

    /**
     * Returns a new list of the attributes whose getStateBoolean() is true, and an empty list when
     * attr is null or empty.
     */
    public List<ShopAttr> getAttrDel() {
        List<ShopAttr> attrdel = new ArrayList<>();
        if (attr != null && attr.size() > 0) {
            for (ShopAttr attritem : attr) {
                if (attritem.getStateBoolean()) {
                    attrdel.add(attritem);
                }
            }
        }
        return attrdel;
    }

    /**
     * Falls back to "0" when user_sell_num is empty; the separate sellerCount field is not
     * consulted.
     */
    public String getAutoSellerCount() {
        return Util.isEmpty(user_sell_num) ? "0" : user_sell_num;
    }

    /**
     * Postage as a float; a null or malformed postage_amount gives 0 silently, with no stack trace
     * printed, unlike the price parsers.
     */
    public float getPostageAmountFloat() {
        float post_amout = 0f;
        try {
            post_amout = Float.parseFloat(postage_amount);
        } catch (Exception e) {

        }
        return post_amout;
    }

    /**
     * Same filter as getAttrDel, applied to deliverTime: only entries whose getStateBoolean() is
     * true are kept, and the result is never null.
     */
    public List<ShopAttr> getDeliverTimeDel() {
        List<ShopAttr> deliverTimedel = new ArrayList<>();
        if (deliverTime != null && deliverTime.size() > 0) {
            for (ShopAttr deliverTimeitem : deliverTime) {
                if (deliverTimeitem.getStateBoolean()) {
                    deliverTimedel.add(deliverTimeitem);
                }
            }
        }
        return deliverTimedel;
    }

    /**
     * Collects the URLs of detail tags whose state is true and whose URL is non-empty, keeping
     * list order; the result is empty, never null.
     */
    public List<String> getDetailTagsUrls() {
        List<String> detailTagslist = new ArrayList<>();
        if (detailTags != null && detailTags.size() > 0) {
            for (DetailTags tag : detailTags) {
                if (tag.getState()) {
                    if (!Util.isEmpty(tag.getUrl()))
                        detailTagslist.add(tag.getUrl());
                }
            }
        }
        return detailTagslist;
    }

    /**
     * Classifies the product for display as unshelved, sold out, deleted or default. The branches
     * are checked in order: the isReparePosProduct flag first, then distribution goods, self
     * goods, master-own goods, and finally any other kind.
     */
    public Constants.GoodsStatus getGoodsStatus(boolean isReparePosProduct) {
        // Stock comes from the nested pintuan when one exists, otherwise from this product.
        // Unparsable stock counts as 0 and so reads as sold out.
        int numstock = getPintuan() != null?getPintuan().getStockInt():getStockInt();
        // When the flag is set it overrides the product type: only this shop's shelf status and
        // the stock are checked, in that order.
        if (isReparePosProduct) {
            if (!isWanpuShelf())
                return Constants.GoodsStatus.STATUS_UNSHELVES;
            else if (numstock == 0) {
                return Constants.GoodsStatus.STATUS_SLOD_OUT;
            }
        } else if (isWpDistributionGoods()) {
            if (!isWanpuShelf())
                return Constants.GoodsStatus.STATUS_UNSHELVES;
            else if (numstock == 0) {
                return Constants.GoodsStatus.STATUS_SLOD_OUT;
            }
        } else if (isSelfGoods()) {
            // For self goods, stock is checked before deletion and shelving. A sold-out, deleted
            // and unshelved self product therefore reports sold out.
            if (numstock == 0) //判断是否库存为0
                return Constants.GoodsStatus.STATUS_SLOD_OUT;
            else if (isDel()) //判断商品是否已删除
                return Constants.GoodsStatus.STATUS_DELETE;
            else if (Util.isEmpty(master_shop_id) || isWanpuShelf()) { //非招商商品或本店已上架时只看本店上架状态
                // Reached when master_shop_id is empty or the product is already on this shop's
                // shelf. Only the own shelf flag matters here; otherwise, with a master shop set
                // and shop_shelves not "1", master_shelves must be "1". For example, stock "5",
                // master_shop_id "88", shop_shelves "0" and master_shelves "1" ends at the default
                // status.
                if (!isWanpuShelf())
                    return Constants.GoodsStatus.STATUS_UNSHELVES;
            } else if (!isMasterShelves())
                return Constants.GoodsStatus.STATUS_UNSHELVES;
        } else if (isMasterOwnGoods()) {
            if (!isWanpuShelf())
                return Constants.GoodsStatus.STATUS_UNSHELVES;
            else if (numstock == 0) {
                return Constants.GoodsStatus.STATUS_SLOD_OUT;
            }
        } else {
            // Any product type not matched above gets the same shelf-then-stock check as
            // distribution goods.
            if (!isWanpuShelf())
                return Constants.GoodsStatus.STATUS_UNSHELVES;
            else if (numstock == 0) {
                return Constants.GoodsStatus.STATUS_SLOD_OUT;
            }
        }
        // Every case that no branch rejects ends here, including self goods that pass all their
        // checks.
        return Constants.GoodsStatus.STATUS_DEFAULT;
    }

    /**
     * Static and independent of any instance. Only goodsType "5" gives a non-empty topic,
     * "yiyuangou"; "1" to "4", null and every other code give "".
     */
    public static String getTopicByGoodsType(String goodsType) {
        return "1".equals(goodsType) ? "" : "2".equals(goodsType) ? "" :
                "3".equals(goodsType) ? "" : "4".equals(goodsType) ? "" :
                        "5".equals(goodsType) ? "yiyuangou" :

                                "";
    }

    public String getAudit_result() {
        return audit_result;
    }

    /**
     * Alias of getGoods_id; both return the goods_id field.
     */
    public String getGoodsId() {
        return goods_id;
    }

    /**
     * Returns the raw price field, not the derived value from getGoodsSalePrice.
     */
    public String getGoodsNowPrice() {
        return price;
    }

    /**
     * Delegates to getShop_id(), the same id isMineGoods compares against the current shop.
     */
    public String getShopIdStr() {
        return getShop_id();
    }
}
