/*
 * Collects the parameters of a product-list request: category and label filters, shop ids,
 * order_no and order_type, location, price fields, areas and a source code. Every field declared
 * here starts null. The setters store values exactly as given, with no parsing, range checks or
 * defaults, so a string such as latitude or category_limit is held just as the caller wrote it.
 * Lists are kept by reference: each setter stores the caller's list, and the getter returns that
 * same list.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;

import java.util.List;

/**
 * 商品列表参数对象
 **/
public class MarketProductParam extends BaseRequest{
    private String aid; //页面ID
    /**
     * categorys, category_id and category_ids are three separate fields; setting one leaves the
     * others unchanged.
     */
    private String categorys;
    private String classify_id;
    private String select_sku_filed;
    private String shelves;
    private String other_shop_id;
    /**
     * These two flags are strings rather than booleans, so any value, null included, is kept
     * unchanged.
     */
    private String is_not_in_current_categorys;
    private String is_return_top_recommend_icon;
    /**
     * category_index and category_limit are held as strings; nothing here converts or bounds them.
     */
    private String category_index;
    private String category_limit;
    private String label;
    private String category_id;
    private String name;
    private String order_no;
    private String order_type;
    /**
     * md_shop_id, other_shop_id and master_shop_id are kept independently, with no check between
     * them.
     */
    private String md_shop_id;

    private String scenarios;   //	场景值
    /**
     * Both lists are null until set, so an unset filter differs from an empty list; the setters
     * keep the caller's list rather than copying it.
     */
    private List<String> category_ids;
    private List<String> goods_ids;
    private String master_shop_id;

    /**
     * Coordinates are stored as strings with no format or range check, e.g. "200" is accepted as a
     * latitude.
     */
    private String latitude;
    private String longitude;
    private String extraService;

    /**
     * Both price fields are strings; nothing here compares or orders them.
     */
    private String lowSellPricegt;     //最低价格
    private String lowSellPricelt;
    /**
     * Holds FilterArea entries by reference, so edits to the caller's list after setAreaList also
     * appear in this object.
     */
    private List<FilterArea> areaList;  //省市集合
    private String cityName; //当前选择的城市
    /**
     * Integer rather than int, so an unset source stays null instead of 0.
     */
    private Integer source;   //来源

    /**
     * Returns null when setSource was never called, so unboxing the result into an int throws a
     * NullPointerException.
     */
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCategorys() {
        return categorys;
    }

    public void setCategorys(String categorys) {
        this.categorys = categorys;
    }

    public String getSelect_sku_filed() {
        return select_sku_filed;
    }

    public void setSelect_sku_filed(String select_sku_filed) {
        this.select_sku_filed = select_sku_filed;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public String getOther_shop_id() {
        return other_shop_id;
    }

    public void setOther_shop_id(String other_shop_id) {
        this.other_shop_id = other_shop_id;
    }

    public String getIs_not_in_current_categorys() {
        return is_not_in_current_categorys;
    }

    public void setIs_not_in_current_categorys(String is_not_in_current_categorys) {
        this.is_not_in_current_categorys = is_not_in_current_categorys;
    }

    public String getIs_return_top_recommend_icon() {
        return is_return_top_recommend_icon;
    }

    public void setIs_return_top_recommend_icon(String is_return_top_recommend_icon) {
        this.is_return_top_recommend_icon = is_return_top_recommend_icon;
    }

    public String getCategory_index() {
        return category_index;
    }

    public void setCategory_index(String category_index) {
        this.category_index = category_index;
    }

    public String getCategory_limit() {
        return category_limit;
    }

    public void setCategory_limit(String category_limit) {
        this.category_limit = category_limit;
    }

    public String getMd_shop_id() {
        return md_shop_id;
    }

    public void setMd_shop_id(String md_shop_id) {
        this.md_shop_id = md_shop_id;
    }

    public String getScenarios() {
        return scenarios;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }

    public List<String> getCategory_ids() {
        return category_ids;
    }

    /**
     * Stores the given list as is; passing null clears the filter.
     */
    public void setCategory_ids(List<String> category_ids) {
        this.category_ids = category_ids;
    }

    public List<String> getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(List<String> goods_ids) {
        this.goods_ids = goods_ids;
    }

    public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getExtraService() {
        return extraService;
    }

    public void setExtraService(String extraService) {
        this.extraService = extraService;
    }


    public String getLowSellPricegt() {
        return lowSellPricegt;
    }

    public void setLowSellPricegt(String lowSellPricegt) {
        this.lowSellPricegt = lowSellPricegt;
    }

    public String getLowSellPricelt() {
        return lowSellPricelt;
    }

    public void setLowSellPricelt(String lowSellPricelt) {
        this.lowSellPricelt = lowSellPricelt;
    }

    public List<FilterArea> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<FilterArea> areaList) {
        this.areaList = areaList;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * cityName is independent of areaList; setting one does not update the other.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
