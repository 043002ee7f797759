/*
 * Carries a list-style response with many optional payloads side by side: product lists,
 * categories, shops, cart shops split into valid and invalid, promotions, amounts and a page
 * segue. The type parameter T applies only to datalist and datalists; every other field has a
 * fixed element type. Fields are plain holders with no cross-checks and stay null until set, and
 * getGroupSucceedUrl is the only method with logic.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.Promotion;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

public class ResponseObj<T> extends ResponseBaseObj {

    /**
     * data, goods_lists and data_lists all hold MarketProduct lists but are stored independently;
     * setting one leaves the others untouched.
     */
    private List<MarketProduct> data;

    public List<MarketProduct> getData() {
        return data;
    }

    public void setData(List<MarketProduct> data) {
        this.data = data;
    }

    private List<MarketProduct> goods_lists;

    private List<Category> category_lists;// 店铺分类

    private List<CategoryInfo> data_list;

    private List<Shop> shop_lists;
    public List<Category> getCategory_lists() {
        return category_lists;
    }

    public void setCategory_lists(List<Category> category_lists) {
        this.category_lists = category_lists;
    }

    public List<CategoryInfo> getData_list() {
        return data_list;
    }

    public void setData_list(List<CategoryInfo> data_list) {
        this.data_list = data_list;
    }

    public List<Shop> getShop_lists() {
        return shop_lists;
    }

    public void setShop_lists(List<Shop> shop_lists) {
        this.shop_lists = shop_lists;
    }

    public List<MarketProduct> getGoods_lists() {
        return goods_lists;
    }

    public void setGoods_lists(List<MarketProduct> goods_lists) {
        this.goods_lists = goods_lists;
    }

    /**
     * Generic list typed by T; datalists further down is a second, separate list of the same
     * element type.
     */
    private List<T> datalist;

    public List<T> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<T> datalist) {
        this.datalist = datalist;
    }

    private String end_time;
    /**
     * 成团成功后，跳转的内容
     */
    private String order_biz_detail_url;
    private GlobalPageSegue segue;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    /**
     * Declared as ArrayList rather than List, so any value passed to the setter must be an
     * ArrayList; it starts null like the other fields.
     */
    private ArrayList<Promotion> promotion_list = null;

    public ArrayList<Promotion> getPromotion_list() {
        return promotion_list;
    }

    public void setPromotion_list(ArrayList<Promotion> promotion_list) {
        this.promotion_list = promotion_list;
    }

    public String getOrder_biz_detail_url() {
        return order_biz_detail_url;
    }

    public void setOrder_biz_detail_url(String order_biz_detail_url) {
        this.order_biz_detail_url = order_biz_detail_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private List<MarketProduct> data_lists;

    public List<MarketProduct> getData_lists() {
        return data_lists;
    }

    public void setData_lists(List<MarketProduct> data_lists) {
        this.data_lists = data_lists;
    }

    private String notClass;

    public String getNotClass() {
        return notClass;
    }

    private String category_sum;// 全部分类

    public String getCategory_sum() {
        return category_sum;
    }

    public void setCategory_sum(String category_sum) {
        this.category_sum = category_sum;
    }

    public void setNotClass(String notClass) {
        this.notClass = notClass;
    }

    /**
     * Amounts are kept as strings; nothing here parses or formats them.
     */
    private String total_amount;
    private String balance;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    private List<T> datalists;
    /**
     * Cart shops are split into two lists that are set and read separately, with no rule linking
     * them.
     */
    private List<CartShop> invalid;
    private List<CartShop> valid;

    public List<CartShop> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<CartShop> invalid) {
        this.invalid = invalid;
    }

    public List<CartShop> getValid() {
        return valid;
    }

    public void setValid(List<CartShop> valid) {
        this.valid = valid;
    }

    public List<T> getDatalists() {
        return datalists;
    }

    public void setDatalists(List<T> datalists) {
        this.datalists = datalists;
    }

    /**
     * Returns order_biz_detail_url unless Util.isEmpty reports it empty, and "" in that case, so
     * callers can compare the result with "" instead of checking the field themselves.
     */
    public String getGroupSucceedUrl(){
        if(!Util.isEmpty(order_biz_detail_url)){
            return order_biz_detail_url;
        }
        return "";
    }
}
