/*
 * Holds one product record as the server describes it: almost every field is a raw string, list or
 * nested object, with plain getters and setters. The derived methods turn these strings into
 * numbers, flags, filtered lists and display text, and bad input never throws. Failed parses fall
 * back to 0, 1 or a default, and empty fields become "0" or "". Status codes such as product_type,
 * shelves or stock are read by comparing them with literal strings. Price, discount and
 * distribution checks build on one another, and isMineGoods also reads the current shop from
 * IndApplication. The class is Serializable, so the objects in its non-transient fields are
 * written out with it.
 */
package com.wellatra.indiana.entities;

import android.graphics.Color;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.Model.marketing.SelfTag;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 市场商品实体
 */
public class MarketProduct extends BaseEntities implements Serializable {

    /*参加活动时间*/
    private String verifyTime;

    /**
     * Read through isSellTypeDistribution ("1"), isSellTypeDirect ("2") and getSellTypeInt, which
     * gives 0 for null or non-numeric text.
     */
    private String sellType;

    /**
     * "1" is distribution and "2" is direct; "3" makes both isSpreadTypeDistribution and
     * isSpreadTypeDirect true.
     */
    private String spreadType;

    //商品相关内容和描述的图片网址
    private String context;
    private String context_url;
    private String html_desc;
    private String sku_html_code;

    private String user_collection_num; //总共被收藏次数
    private String user_sell_num; //总共被卖出次数
    /**
     * Only "1" counts as approved in isApproveStatus; setApproveStatus and setNoApproveStatus
     * write "1" and "0".
     */
    private String approve_status;
    /**
     * Only "1" counts in isStorageStatus; setStorageStatus and setNoStorageStatus write "1" and
     * "0".
     */
    private String storage_status;
    /**
     * isStatus is true only for "1", which is also what the no-argument setStatus writes.
     */
    private String status;
    private String saveStatus;
    /**
     * isShelvesStatus tests for "1", while getShelvesBoolean uses Boolean.parseBoolean and so is
     * true only for the text "true" in any case. The two readers disagree on the same value.
     */
    private String shelves;
    /**
     * isMasterShelves is true only for "1"; no setter in this class changes the flag.
     */
    private String master_shelves;

    private String wid;
    private String name;
    /**
     * Used three ways: isAidEmpty also treats zero, negative or non-numeric values as empty,
     * isWpGoods only checks for emptiness, and isMineGoods compares it with the current shop id.
     */
    private String aid;
    private String gid;
    private String url;

    private String sellerCount = null;
    private String approve_shop_status;

    private String date_condition;
    private String agent_status;
    private String order_field;
    private String order_type;

    private String select_sku_filed;

    private String postage_id;

    private String gt_or_lt;
    /**
     * For self goods with a SKU list, getGoodsSalePrice ignores this field and uses the highest
     * SKU price instead.
     */
    private String sale_price;
    private String price;
    private String commission;
    private SelfTag selfTag = null;

    private List<Category> category_list;//分类
    private List<String> goods_id_insert; //插入分类的商品 id
    private List<String> goods_id_delete; //移除分类的商品id
    private List<String> category_ids;
    private List<String> category;//分类IDS
    private String is_category;//是否已经有分类
    private String classify_id;
    private String vd_ad_type;
    private String vd_ad_id;
    private String source;
    private String field_list;

    /**
     * Parsed by getWpCommissionRatio, and isCanDistributor compares the result with exactly 0f.
     */
    private String wp_commission_ratio;

    private List<String> desc_images;
    private List<String> images;

    private String id;

    protected String unit_price;
    private Boolean includeTariff;   //本商品是否含税
    private String tariffRate;   //商品关税率
    private String guanshui_url;
    /**
     * Boxed, so it can be null; getIsSourceAndMultiplePack checks it before unboxing.
     */
    private Boolean isMultiplePack;
    /**
     * Read through getPackageSizeInt, and only when source is "1".
     */
    private String packageSize;

    private String sku_url;

    //跨境购标志
    private String overseasTagName;
    private String overseasTagUrl;
    /**
     * Feeds getTagImgUrlList and getActivePriceTipImgUrl; each entry is expected to be non-null,
     * because both loops call methods on it directly.
     */
    private List<GoodsTagImage> tagImageList;

    private String is_bonus; //红包

    /**
     * Codes read by isSelfGoods ("1"), isWpDistributionGoods ("2"), isFriendsCollGoods ("3") and
     * isMasterDistributionGoods ("4").
     */
    private String product_type;
    private String promotionDetailId;
    /**
     * Set only through setIsSelf. It is separate from isSelfGoods, which derives its answer from
     * product_type.
     */
    private boolean isSelf;

    private String type;
    private String is_hot;
    private String scenarios;
    private String app_edit_forbidden; //允许app编辑/app分享促销推广(0=禁止,1=允许)
    private String goods_index_image; // 商品默认头图
    /**
     * isWanpuShelf tests for "1" and isManufactShelves for "2"; a "2" blocks distribution of
     * WP/master distribution goods in isCanDistributor.
     */
    private String shop_shelves; //是否是自营(null不是自营1:旺铺2:厂家)

    /**
     * isRecommend is true for anything except "0", so a null or missing value counts as
     * recommended.
     */
    private String is_recommend;

    private String is_exist;

    /**
     * Expected as two ids joined by an underscore: getWpGoodsId, getAidLongByWpGoodsId and
     * getGoodsIdLongByWpGoodsId each split it on "_".
     */
    private String wp_goods_id;
    private String outer_id;
    private String weike_commission;
    private String free_postage;  //免运费

    private String recomListId;

    //地址
    private String addresses;
    //是否冻结按钮点击
    private transient boolean isRequesting;
    /**
     * Like isRequesting just above, this flag and the next are transient: Java serialization skips
     * them, so a deserialized copy always starts with false.
     */
    private transient boolean isWareHoseRequesting;
    private transient boolean isShelvesRequesting;
    //banner
    private String index_image;
    //Sku
    private List<SkuName> sku_name_list;

    private String top_count;
    private String recommend_count;

    private String is_lose = null;
    private String total_count;
    private String sku_name;
    private String is_return_top_recommend_icon;

    private List<String> goods_ids;

    private String master_goods_id; //主站的商品ID
    private String master_shop_id;  //主站的商铺ID
    private String other_shop_id;  //其他的platform的商铺ID映射
    private String num_iid;

    /**
     * Transient, so a serialized copy loses this list and it is null after deserialization; the
     * one-argument constructor fills it.
     */
    private transient List<Category> categorieList;//返回の分类树

    /**
     * isDel treats "2" as deleted and reads it together with wp_is_del.
     */
    private String is_del;

    private String wp_sku_id;

    //促销相关
    private String topic;
    private String promotionStartTime;
    private String promotionEndTime;
    /**
     * May be null; getPromotionDoubleElevenStatusFalse turns null into Boolean.FALSE.
     */
    private Boolean promotionDoubleElevenStatus;
    /**
     * Source of the active tip text, image, colour and size getters; each copes with this being
     * null.
     */
    private PromotionAddCartTip promotionAddCartTip;
    private DoubleEleven doubleEleven;
    /**
     * getPintuanActivityID returns null when this is null.
     */
    private Pintuan pintuan;
    private String rc_code_url;

    private List<OriginCity> originCity;
    private List<OriginCity> shipmentsCity;

    private HashMap<String, WebViewShare> share_info;

    public List<DetailTags> getDetailTags() {
        return detailTags;
    }

    public void setDetailTags(List<DetailTags> detailTags) {
        this.detailTags = detailTags;
    }

    /**
     * getDetailTagsUrls keeps only the URLs of entries whose state is true.
     */
    private List<DetailTags> detailTags;//商品详情标签


    public String getApprove_shop_status() {
        return approve_shop_status;
    }

    public void setApprove_shop_status(String approve_shop_status) {
        this.approve_shop_status = approve_shop_status;
    }

    private String left_task_count;
    private String is_login;

    private String buy_url;

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getLeft_task_count() {
        return left_task_count;
    }

    public void setLeft_task_count(String left_task_count) {
        this.left_task_count = left_task_count;
    }

    public String getIs_bonus() {
        return is_bonus;
    }

    public void setIs_bonus(String is_bonus) {
        this.is_bonus = is_bonus;
    }

    private String task_type;

    private String task_status;

    private String message;

    private String sku_id;

    private String postage_amount;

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

    public HashMap<String, WebViewShare> getShare_info() {
        return share_info;
    }

    public void setShare_info(HashMap<String, WebViewShare> share_info) {
        this.share_info = share_info;
    }

    /*商品分享相关*/
    private String shareName;

    private List<ShareImagesJsonObject> shareImagesJson;

    private String goods_title;

    private String goods_type;

    private String goods_id;

    private String wk_itemid;

    private String category_id;

    private String label;

    private String shopScore;


    private String goodOpinionRate;

    //用户收藏后显示的商品收藏数量
    private String collectedCount;

    //运营配置：可选快递
    private String is_special;
    private List<ShopAttr> attr;
    //运营配置：送达时间
    private List<ShopAttr> deliverTime;

    private List<String> goods_biz_detail;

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

    private String pic_url;

    private String categoryName;

    /**
     * Exact string match, so null, "2" or any other code gives false.
     */
    public boolean isSellTypeDistribution() {
        return "1".equals(sellType);
    }

    public boolean isSellTypeDirect() {
        return "2".equals(sellType);
    }

    /**
     * Both "1" and "3" count, so a "3" product is distribution and direct at the same time (see
     * isSpreadTypeDirect).
     */
    public boolean isSpreadTypeDistribution() {
        return "1".equals(spreadType) || "3".equals(spreadType);
    }

    public boolean isSpreadTypeDirect() {
        return "2".equals(spreadType) || "3".equals(spreadType);
    }

    public List<ShopAttr> getAttr() {
        return attr;
    }

    public void setAttr(List<ShopAttr> attr) {
        this.attr = attr;
    }

    private String promotionPriceBackground;

    public String getIs_return_del_goods() {
        return is_return_del_goods;
    }

    public void setIs_return_del_goods(String is_return_del_goods) {
        this.is_return_del_goods = is_return_del_goods;
    }

    private String is_return_del_goods;

    public MarketProduct() {
    }

    /**
     * Fills only the two identifiers and leaves every other field null.
     */
    public MarketProduct(String goods_id, String wk_itemid) {
        this.goods_id = goods_id;
        this.wk_itemid = wk_itemid;
    }

    /**
     * Sets only the transient category tree, which Java serialization does not keep.
     */
    public MarketProduct(List<Category> categorieList) {
        this.categorieList = categorieList;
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

    private String goodsType;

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

    //商品标题
    private String title;

    /*市场价*/
    private String market_price;
    private String highMarketPrice;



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

    //sku
    private List<ProductSku> sku;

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
     * Transient flag, so it always reads false after deserialization.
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

    /**
     * The only writer of isSelf; it has no effect on isSelfGoods, which reads product_type.
     */
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }


    //获取标签图片的URL List
    public List<String> getTagImgUrlList() {
        // A new list is returned on every call, so the caller may change it without touching
        // tagImageList.
        List<String> list = new ArrayList<>();
        // A null or empty tag list gives an empty list, never null.
        if (tagImageList == null || tagImageList.size() == 0) return list;
        for (GoodsTagImage tagImage : tagImageList) {
            // Tags with an empty icon URL are skipped, so the result can be shorter than
            // tagImageList.
            if (!Util.isEmpty(tagImage.getIcon_url()))
                list.add(tagImage.getIcon_url());
        }
        return list;
    }


    //aid为空、不大于0或无法解析时视为空
    public boolean isAidEmpty() {
        // The "".equals(aid) test comes first and is null-safe, and the null test then covers the
        // remaining missing case.
        if ("".equals(aid) || aid == null) return true;
        try {
            // Parsed as float, so decimal text passes: "3.5" is not empty, while "0", "-2" and
            // "abc" all count as empty.
            float parseFloat = Float.parseFloat(aid);
            if (parseFloat <= 0) {
                return true;
            }
        } catch (Exception e) {
            //数据表错误，过滤掉
            return true;
        }
        return false;
    }

    //master_shop_id为空、不大于0或无法解析时视为空
    public boolean isMasterShopIdEmpty() {
        // Unlike isAidEmpty, this id must parse as a long: "12" is not empty, but "12.0", "0" and
        // "x" all return true.
        if ("".equals(master_shop_id) || master_shop_id == null) return true;
        try {
            // Only a positive value returns false. Zero, negative numbers and parse failures all
            // fall through to the final return true.
            long parseFloat = Long.parseLong(master_shop_id);
            if (parseFloat > 0) {
                return false;
            }
        } catch (Exception e) {
            //数据表错误，过滤掉
        }
        return true;
    }

    //wp_goods_id形如 aid_goodsId，取下划线后的商品id
    public String getWpGoodsId() {
        // An empty or null wp_goods_id skips the split and returns null.
        if (!Util.isEmpty(wp_goods_id)) {
            // split takes a regular expression, but "_" matches only itself, so "88_1024" gives
            // ["88", "1024"].
            String[] ids = wp_goods_id.split("_");
            // Exactly two parts are needed: "88_1024" returns "1024", while "1024" and "88_10_24"
            // both return null.
            if (ids != null && ids.length == 2) {
                return ids[1];
            }
        }
        return null;
    }

    //自营商品取各sku中最高的售价
    public String getGoodsSalePrice() {
        // Starts at 0, so if every price fails to parse, or there are no SKUs, the result is
        // formatted from 0.
        float salePrice = 0;
        // Self goods with a non-null SKU list take the highest SKU price. Self goods whose SKU
        // list is null drop to the else branch and read sale_price like every other product.
        if (isSelfGoods() && sku != null) {
            for (ProductSku item : sku) {
                try {
                    // A SKU whose price fails to parse is skipped by the empty catch. For prices
                    // "12.5", "abc" and "9" the result is 12.5.
                    salePrice = Math.max(salePrice, Float.parseFloat(item.getSale_price()));
                } catch (Exception e) {
                }
            }
        } else {
            try {
                // A null or non-numeric sale_price leaves salePrice at 0 and does not throw.
                salePrice = Float.parseFloat(sale_price);
            } catch (Exception e) {
            }
        }
        // The float is turned into text, passed through MathUtil.with2DEC, and then made into a
        // String again.
        return "" + MathUtil.with2DEC("" + salePrice);
    }

    /**
     * Parses sale_price alone, even for self goods; parse failures print a stack trace and return
     * 0.
     */
    public float getSalePriceFloat() {
        float float_price = 0;
        try {
            float_price = Float.parseFloat(sale_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
    }

    /**
     * Formats the price chosen by getGoodsSalePrice, so self goods show their highest SKU price.
     */
    public String getFormatGoodsSalePrice() {
        return MathUtil.getFormatMoney("" + getGoodsSalePrice());
    }

    /**
     * Unlike getFormatGoodsSalePrice, this passes the raw sale_price string to
     * MathUtil.getFormatMoney, null included.
     */
    public String getFormatSalePrice() {
        return MathUtil.getFormatMoney(sale_price);
    }

    /**
     * An empty commission is replaced with "0" before two-decimal formatting, so MathUtil.with2DEC
     * never sees null here.
     */
    public String getGoodsCommission() {
        return "" + MathUtil.with2DEC(Util.isEmpty(commission) ? "0" : commission);
    }

    /**
     * Passes the raw commission to the formatter with no empty check, unlike getGoodsCommission.
     */
    public String getFormatGoodsCommission() {
        return MathUtil.getFormatMoney(commission);
    }

    //优先使用sales，为空时用sales_num
    public String getGoodsSalesNum() {
        // sales wins when it is non-empty; sales_num is only a fallback, and "0" is used when both
        // are empty.
        String salesNum = Util.isEmpty(sales) ? sales_num : sales;
        return Util.isEmpty(salesNum) ? "0" : salesNum;
    }

    //一万及以上才格式化
    public String getFormatGoodsSalesNum() {
        // Defaults to 0 and stays there when parsing fails.
        int salesNum = 0;
        try {
            // parseInt rejects decimals and very large values, so "12.5" or a figure above
            // Integer.MAX_VALUE shows as "0".
            salesNum = Integer.parseInt(getGoodsSalesNum());
        } catch (Exception e) {
        }
        // For example, 9999 is returned as "9999", while 10000 goes through
        // MathUtil.getFormatMoney.
        return salesNum >= 10000 ? MathUtil.getFormatMoney("" + salesNum) : "" + salesNum;
    }

    //优先使用user_collection_num，为空时用collect
    public String getGoodsCollection() {
        // The opposite priority to getGoodsSalesNum: user_collection_num wins, and collect is only
        // the fallback.
        String collection = Util.isEmpty(user_collection_num) ? collect : user_collection_num;
        return Util.isEmpty(collection) ? "0" : collection;
    }

    //一万及以上才格式化
    public String getFormatGoodsCollection() {
        // Same rule as getFormatGoodsSalesNum: text that does not parse as an int shows as "0",
        // and values of 10000 or more are money-formatted.
        int collection = 0;
        try {
            collection = Integer.parseInt(getGoodsCollection());
        } catch (Exception e) {
        }
        return collection >= 10000 ? MathUtil.getFormatMoney("" + collection) : "" + collection;
    }

    private String selected_sku_id;


    private String wp_goods_source;//商品来源：3商户自营

    /**
     * The SKU chosen in the cart; getCartSelectedSku matches its good_sku_id against each SKU's
     * wk_itemid.
     */
    private CartSelectedSku select_sku;

    //仓库商品分类相关参数
    private String categoryId;

    /**
     * Only "0" makes isSoldOut true, while isStockZero also treats null or empty as zero, and
     * getStockInt gives 0 when parsing fails.
     */
    private String stock;
    /**
     * isTop is true for any value except "0", null included.
     */
    private String is_top;

    private String count;

    /**
     * "0" means stopped promotion for isManufactStopPro, which blocks distribution in
     * isCanDistributor.
     */
    private String is_wp_popularize;


    private String create_time;
    private String update_time;

    /**
     * sales and sales_num are both sales counts, with sales read first; collect is the fallback
     * collection count.
     */
    private String sales;
    private String collect;

    private String sales_num;

    /**
     * Boxed, so null means not sent; isDel reads this together with is_del.
     */
    private Boolean wp_is_del;


    /**
     * Null, empty or non-numeric num_iid gives 0.
     */
    public long getNumIIdLong() {
        try {
            return Long.parseLong(num_iid);
        } catch (Exception e) {

        }
        return 0;
    }


    /**
     * Any num_iid that parses to a positive long counts; 0, a negative value or a parse failure
     * does not.
     */
    public boolean isMoveHouseGoods() {
        return getNumIIdLong() > 0;
    }

    /**
     * Only "0" forbids editing. Null or any other value returns false, which means allowed.
     */
    public boolean isAppEditForbidden() {
        return "0".equals(app_edit_forbidden);
    }

    /**
     * Empty or unparseable text gives 0, which isCanDistributor treats as no commission.
     */
    public float getWpCommissionRatio() {
        if (wp_commission_ratio == null || "".equals(wp_commission_ratio)) {
            return 0;
        }
        try {
            return Float.parseFloat(wp_commission_ratio);
        } catch (Exception e) {
        }
        return 0;
    }


    //自营商品须未售罄且佣金比不为0；旺铺/主站分销商品还须未售罄、厂家未下架且未停止推广
    public boolean isCanDistributor() {
        // Self goods are refused when sold out or when the ratio is 0. For example, product_type
        // "1" with stock "5" and ratio "0.1" passes this check.
        if (isSelfGoods() && (isSoldOut() || getWpCommissionRatio() == 0f)) {
            return false;
        }
        // Products that are neither WP distribution ("2") nor master distribution ("4") are
        // allowed here; this includes self goods that passed the check above.
        if (!isWpDistributionGoods() && !isMasterDistributionGoods()) {
            return true;
        }
        // For distribution goods, stock "0", shop_shelves "2" or is_wp_popularize "0" each block
        // distribution.
        return !isSoldOut() && !isManufactShelves() && !isManufactStopPro();
    }


    //运营配置：包邮、地址、购买限制
    private String buy_limit;
    //逻辑判断出是否是本店/伙伴商品


    public boolean isSelfGoods() {
        // Codes "1" to "4" are compared exactly, so null or an unknown code makes all four
        // product_type checks false.
        return "1".equals(product_type);
    }

    public boolean isWpDistributionGoods() {
        return "2".equals(product_type);
    }

    public boolean isFriendsCollGoods() {
        return "3".equals(product_type);
    }

    public boolean isMasterDistributionGoods() {
        return "4".equals(product_type);
    }

    /**
     * Reads wp_goods_source, not product_type; its field comment gives "3" as the merchant's own
     * goods.
     */
    public boolean isMasterOwnGoods() {
        return "3".equals(wp_goods_source);
    }

    /**
     * For self goods: MYSLEF matches the product's shop id and PARTNER matches master_shop_id,
     * each against the current shop id. For other goods, only master distribution goods can match,
     * by comparing aid with the current shop id.
     */
    public boolean isMineGoods(Shop.ShopRelations type) {
        // && binds tighter than ||, so the self-goods branch reads (MYSLEF and shop id match) or
        // (PARTNER and master_shop_id match). Any other relation type gives false. Each branch
        // calls IndApplication.getInstance().getShop(), so the current shop must be set.
        return isSelfGoods() ? (type == Shop.ShopRelations.MYSLEF &&
                (!Util.isEmpty(getShop_id()) &&
                        getShop_id().equals(IndApplication.getInstance().getShop().getShop_id())) ||
                type == Shop.ShopRelations.PARTNER &&
                        (!Util.isEmpty(master_shop_id) &&
                                master_shop_id.equals(IndApplication.getInstance().getShop().getShop_id()))) :
                isMasterDistributionGoods() &&
                        (!Util.isEmpty(aid) && aid.equals(IndApplication.getInstance().getShop().getShop_id()));
    }


    /**
     * Any value other than "0", null included, counts as recommended.
     */
    public boolean isRecommend() {
        return !"0".equals(is_recommend);
    }

    public boolean isTop() {
        return !"0".equals(is_top);
    }

    public boolean isApproveStatus() {
        return "1".equals(approve_status);
    }

    /**
     * The setStatus and set/setNo*Status methods write the literal "1" or "0" that the matching
     * is*Status checks compare against.
     */
    public void setApproveStatus() {
        this.approve_status = "1";
    }

    /**
     * Reads the same shelves field as getShelvesBoolean, but tests for "1" instead of "true".
     */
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
        this.storage_status = "1";
    }

    public void setNoStorageStatus() {
        this.storage_status = "0";
    }

    public boolean isAgentStatus() {
        return "1".equals(agent_status);
    }

    public void setAgentStatus() {
        this.agent_status = "1";
    }

    public void setNoAgentStatus() {
        this.agent_status = "0";
    }

    /**
     * Null or empty stock is not sold out here, though isStockZero counts it as zero.
     */
    public boolean isSoldOut() {
        return "0".equals(stock);
    }

    public boolean isWanpuShelf() {
        return "1".equals(shop_shelves);
    }

    /**
     * A "2" in shop_shelves is what blocks WP/master distribution goods in isCanDistributor.
     */
    public boolean isManufactShelves() {
        return "2".equals(shop_shelves);
    }

    public boolean isManufactStopPro() {
        return "0".equals(is_wp_popularize);
    }

    //按购物车选中的sku id查找对应的sku
    public ProductSku getCartSelectedSku() {
        // Returns null when there are no SKUs, no cart selection or an empty selected id.
        if (sku == null || select_sku == null || Util.isEmpty(select_sku.getGood_sku_id())) {
            return null;
        }

        for (ProductSku item : sku) {
            // The cart's good_sku_id is compared with each SKU's wk_itemid, and the first match
            // wins.
            if (select_sku.getGood_sku_id().equals(item.getWk_itemid())) {
                return item;
            }
        }
        return null;
    }


    /**
     * Failed parses print a stack trace and return 0; getDiscountInt treats 0 in both market
     * prices as no discount.
     */
    public float getHighMarketPriceFloat() {
        float float_price = 0;
        try {
            float_price = Float.parseFloat(highMarketPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
    }

    public float getMarketPriceFloat() {
        float float_price = 0;
        try {
            float_price = Float.parseFloat(market_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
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

    //佣金
    public float getCommissionFloat() {
        // Same parse-or-0 rule as the other *Float getters, with a stack trace printed for null or
        // bad text.
        float float_price = 0;
        try {
            float_price = Float.parseFloat(commission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
    }

    //tariffRate float
    public float getTariffRateFloat() {
        // A missing tariffRate logs a NullPointerException stack trace and returns 0.
        float float_price = 0;
        try {
            float_price = Float.parseFloat(tariffRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return float_price;
    }

    //全局购商品
    public boolean isGlobalBuysGoodsType() {
        // source "1" is also the gate for the package-size and tariff getters below.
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
     * Null, empty or non-numeric text gives 0; getPromotionStartTimeLong follows the same rule.
     */
    public long getPromotionEndTimeLong() {
        try {
            return Long.parseLong(promotionEndTime);
        } catch (Exception e) {

        }
        return 0;
    }

    public long getPromotionStartTimeLong() {
        try {
            return Long.parseLong(promotionStartTime);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Boolean.parseBoolean never throws and is true only for "true" in any case, so a "1" in
     * shelves gives false here.
     */
    public boolean getShelvesBoolean() {
        try {
            return Boolean.parseBoolean(shelves);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Defaults to 1, not 0, when buy_limit is null or non-numeric; a parsed 0 or negative value is
     * passed through.
     */
    public int getBuy_limitInt() {
        try {
            return Integer.parseInt(buy_limit);
        } catch (Exception e) {
            return 1;
        }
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

    /**
     * Null or non-numeric stock gives 0; decimal text such as "3.0" also fails parseInt and gives
     * 0.
     */
    public int getStockInt() {
        try {
            return Integer.parseInt(stock);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns a new list of only the SKUs whose isDel() is false; a null or empty sku list gives
     * an empty list.
     */
    public List<ProductSku> getSkuDel() {
        List<ProductSku> skus = new ArrayList<>();
        if (sku != null && sku.size() > 0) {
            for (ProductSku item : sku) {
                if (!item.isDel()) {
                    skus.add(item);
                }

            }
        }
        return skus;
    }

    /**
     * The lowest sale price among SKUs that are not deleted, or 0 when there are no SKUs.
     */
    public float getMinGoodsSkuSalePriceFloat() {
        if (sku == null || sku.size() == 0) {
            return 0;
        } else {
            // 0 stands for "no price yet", so a zero-priced SKU is replaced by the next one and
            // only wins if all prices are 0. Prices 0, 30 and 20 give 20.
            float minPrice = 0;
            for (ProductSku item : sku) {
                if (!item.isDel()) {
                    // If every SKU is deleted, minPrice is never set and 0 is returned.
                    if (minPrice == 0) {
                        minPrice = item.getSalePriceFloat();
                    } else {
                        minPrice = Math.min(minPrice, item.getSalePriceFloat());
                    }
                }
            }
            return minPrice;
        }
    }

    /**
     * Null or non-numeric sellType gives 0, which matches neither "1" nor "2".
     */
    public int getSellTypeInt() {
        try {
            return Integer.parseInt(sellType);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats the lowest active SKU price, which may be 0 when no SKU qualifies.
     */
    public String getFormatMinGoodsSkuSalePrice() {
        return MathUtil.getFormatMoney(getMinGoodsSkuSalePriceFloat() + "");
    }

    //折扣：float
    public float getDiscountInt() {
        // Both market prices at 0 (missing, unparseable or really 0) mean no discount, so 0 is
        // returned.
        if (getHighMarketPriceFloat() == 0 && getMarketPriceFloat() == 0) {
            return 0;
        }
        try {
            // The lowest SKU price is divided by the larger of the two market prices and scaled to
            // tenths. For example, 80 / max(90, 100) * 10 = 8.0, passed through MathUtil.with1DEC.
            float discount = MathUtil.with1DEC(getMinGoodsSkuSalePriceFloat() /
                    Math.max(getHighMarketPriceFloat(), getMarketPriceFloat()) * 10);
            // A result of 10 or more, where the sale price is not below the market price, is
            // reported as 0, the same as no discount.
            return discount >= 10 ? 0 : discount;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getHtml_desc() {
        return html_desc;
    }

    public void setHtml_desc(String html_desc) {
        this.html_desc = html_desc;
    }

    /**
     * This and the next two getters turn a null or empty value into "" so callers never get null.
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
     * Unlike isSoldOut, null or empty stock also counts as zero here.
     */
    public boolean isStockZero() {
        return Util.isEmpty(stock) || "0".equals(stock);
    }

    /**
     * Returns a single space when the name is empty, and the name unchanged when it is shorter
     * than 3 characters.
     */
    public String getOverseasTagNameTwoLines() {
        // The line break goes at the integer midpoint: "ABCDE" (length 5) becomes "AB\nCDE", and
        // "ABCD" becomes "AB\nCD".
        return !Util.isEmpty(overseasTagName) ? overseasTagName.length() >= 3 ?
                new StringBuffer(overseasTagName).
                        insert(overseasTagName.length() / 2, "\n").toString() :
                overseasTagName : " ";
    }

    /**
     * With neither wp_is_del nor is_del present, the result is false.
     */
    public boolean isDel() {
        // When either field is present, a true wp_is_del or an is_del of "2" marks deletion.
        // wp_is_del false with is_del "2" is still deleted.
        return (wp_is_del != null) || ((!Util.isEmpty(is_del))) ?
                ((wp_is_del != null) && wp_is_del)
                        || "2".equals(is_del) : false;//兼容wp_is_del和is_del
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

    public Boolean getIsMultiplePack() {
        return isMultiplePack;
    }

    public void setIsMultiplePack(Boolean isMultiplePack) {
        this.isMultiplePack = isMultiplePack;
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

    public Pintuan getPintuan() {
        return pintuan;
    }

    public void setPintuan(Pintuan pintuan) {
        this.pintuan = pintuan;
    }

    //商品支持 源+多包裹
    public Boolean getIsSourceAndMultiplePack() {
        // True only when source is "1" and isMultiplePack is true. Util.isEmpty guards the Boolean
        // before && unboxes it, and the ternary then only copies the result.
        return !Util.isEmpty(source) &&
                "1".equals(source) &&
                !Util.isEmpty(isMultiplePack) &&
                isMultiplePack ? true : false;
    }

    //商品支持 源+包含税费
    public Boolean getIsSourceAndIncludeTariff() {
        // Same pattern as getIsSourceAndMultiplePack, applied to includeTariff.
        return !Util.isEmpty(source) &&
                "1".equals(source) &&
                !Util.isEmpty(includeTariff) &&
                includeTariff ? true : false;
    }

    //包裹数，最少为1
    public int getPackageSizeInt() {
        // Starts at 1, which is kept for any source other than "1" and when parsing fails.
        int packageSize = 1;
        try {
            //默认1
            if (!Util.isEmpty(source) &&
                    "1".equals(source)) {
                // Only products whose source is "1" read packageSize; a null or bad value is
                // caught and leaves 1.
                packageSize = Integer.parseInt(this.packageSize);
            }

        } catch (Exception e) {

        }
        // Values below 1 are raised to 1, so "0" or "-3" gives 1 and "4" gives 4.
        return packageSize < 1 ? 1 : packageSize;
    }

    /**
     * Longer titles keep their first 40 characters and gain "......". A title of 40 characters or
     * less, or a null title, is returned unchanged.
     */
    public String getTitleLimit40() {
        return (!Util.isEmpty(title) && title.length() > 40 ? title.substring(0, 40) + "......" : title);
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
     * Util.isEmpty is applied to the Boolean, so a null status comes back as Boolean.FALSE.
     */
    public Boolean getPromotionDoubleElevenStatusFalse() {
        return Util.isEmpty(promotionDoubleElevenStatus) ? Boolean.FALSE : promotionDoubleElevenStatus;
    }

    /**
     * Returns the first tag that passes isTypeLessThanTen and has a non-empty opacity icon URL, or
     * null when none does.
     */
    public String getActivePriceTipImgUrl() {
        if (tagImageList != null && tagImageList.size() > 0) {
            for (GoodsTagImage item : tagImageList) {
                if (item.isTypeLessThanTen() &&
                        !Util.isEmpty(item.getIcon_opacity_url())) {
                    return item.getIcon_opacity_url();
                }
            }
        }
        return null;
    }

    /**
     * Color.parseColor throws on text it cannot parse, and a null promotionAddCartTip throws too;
     * both are caught and give Color.RED.
     */
    public int getActiveTipTextColor() {
        try {
            return Color.parseColor(promotionAddCartTip.getColor());
        } catch (Exception e) {
            return Color.RED;
        }

    }

    /**
     * The server font size is parsed and passed through Util.px2spFormServer; a missing tip or bad
     * size falls back to 12.
     */
    public float getActiveTipTextSize() {
        try {
            return Util.px2spFormServer(Float.parseFloat(promotionAddCartTip.getFont_size()));
        } catch (Exception e) {
            return 12;
        }
    }

    /**
     * This and getActiveTipText return null instead of throwing when there is no add-to-cart tip.
     */
    public String getActiveTipImgUrl() {
        if (promotionAddCartTip != null) {
            return promotionAddCartTip.getImgUrl();
        }
        return null;
    }

    public String getActiveTipText() {
        if (promotionAddCartTip != null) {
            return promotionAddCartTip.getTips();
        }
        return null;
    }

    /**
     * Any null or malformed promotionPriceBackground returns the fixed colour int in the catch
     * below.
     */
    public int getGoodsPromotionPriceBackground() {
        try {
            return Color.parseColor(promotionPriceBackground);
        } catch (Exception e) {
            return -1179542;
        }
    }

    public String getPintuanActivityID() {
        if (pintuan != null) {
            return pintuan.getActivityId();
        }
        return null;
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
     * Takes the part before the first "_"; "88_1024" gives 88. A null wp_goods_id or a non-numeric
     * part prints a stack trace and returns 0.
     */
    public long getAidLongByWpGoodsId() {
        try {
            return Long.parseLong(wp_goods_id.split("_")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Takes index 1 after splitting, so "88_1024" gives 1024. Input with no "_" throws
     * ArrayIndexOutOfBoundsException, which is caught and gives 0. Unlike getWpGoodsId, extra
     * parts are allowed: "1_2_3" gives 2.
     */
    public long getGoodsIdLongByWpGoodsId() {
        try {
            return Long.parseLong(wp_goods_id.split("_")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only checks that aid is non-empty, so "0" counts here even though isAidEmpty calls it empty.
     */
    public boolean isWpGoods() {
        return !Util.isEmpty(aid);
    }

    //运营配置：可选快递
    public List<ShopAttr> getAttrDel() {
        // Keeps only options whose getStateBoolean() is true, in a new list; a null or empty attr
        // gives an empty list.
        List<ShopAttr> shopAttrs = new ArrayList<>();
        if (attr != null && attr.size() > 0) {
            for (ShopAttr item : attr) {
                if (item.getStateBoolean()) {
                    shopAttrs.add(item);
                }

            }
        }
        return shopAttrs;
    }

    //用户销售数，为空时为0
    public String getAutoSellerCount() {
        // Reads user_sell_num, not the sellerCount field, and turns empty into "0".
        return Util.isEmpty(user_sell_num) ? "0" : user_sell_num;
    }

    /**
     * Null or non-numeric postage_amount gives 0; decimal text such as "5.5" also fails parseInt
     * and gives 0.
     */
    public int getPostageAmountInt() {
        try {
            return Integer.parseInt(postage_amount);
        } catch (Exception e) {
            return 0;
        }
    }

    //运营配置：送达时间
    public List<ShopAttr> getDeliverTimeDel() {
        // Same filter as getAttrDel, applied to the delivery-time options.
        List<ShopAttr> shopAttrs = new ArrayList<>();
        if (deliverTime != null && deliverTime.size() > 0) {
            for (ShopAttr item : deliverTime) {
                if (item.getStateBoolean()) {
                    shopAttrs.add(item);
                }

            }
        }
        return shopAttrs;
    }

    /**
     * Returns a new list and never null; tags with a false state or an empty URL are left out.
     */
    public List<String> getDetailTagsUrls() {
        List<String> detailTagsUrls = new ArrayList<>();
        if (detailTags != null && detailTags.size() > 0) {
            for (DetailTags item : detailTags) {
                if (item.getState() &&
                        !Util.isEmpty(item.getUrl())) {
                    detailTagsUrls.add(item.getUrl());
                }
            }
        }
        return detailTagsUrls;
    }

}
