/*
 * Category node extending BaseRequest that serves both as a request and as a tree. Callers fill
 * id, sort, count and names through setters; child holds subcategories of the same type, and data
 * holds a separate list that is only ever written. It also carries marketing material and a
 * GlobalPageSegue. The id fields (id, cat_id, category_id, wp_category_id) and the name fields
 * (name, cat_name) are independent, and nothing here copies one into another.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

public class Category extends BaseRequest {
    private String cat_desc;
    private String cat_icon;
    private String cat_id;
    private String cat_name;
    private String category_id;
    private List<Category> child;
    private String count;
    private ArrayList<Category> data;
    private String id;
    private List<MarketingAdvertisement> material;
    private String name;
    private String notClass;
    private String parent_id;
    private GlobalPageSegue segue;
    private String sort;
    private String wp_category_id;

    /**
     * Leaves every field null, for callers that fill values through setters.
     */
    public Category() {
    }

    /**
     * Sets only id; sort and all other fields stay null.
     */
    public Category(String id) {
        this.id = id;
    }

    /**
     * Sets id and sort together, so new Category("5", "1") has id "5", sort "1" and nothing else.
     */
    public Category(String id, String sort) {
        this.id = id;
        this.sort = sort;
    }

    public String getCat_desc() {
        return cat_desc;
    }

    public String getCat_icon() {
        return cat_icon;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * Returns the held list itself, not a copy, or null when no children were supplied.
     */
    public List<Category> getChild() {
        return child;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * data has a setter but no getter in this class, so it is only ever written here.
     */
    public void setData(ArrayList<Category> data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MarketingAdvertisement> getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotClass() {
        return notClass;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getWp_category_id() {
        return wp_category_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setWp_category_id(String wp_category_id) {
        this.wp_category_id = wp_category_id;
    }
}
