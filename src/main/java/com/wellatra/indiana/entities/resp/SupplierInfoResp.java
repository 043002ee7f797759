package com.wellatra.indiana.entities.resp;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

/**
 * Shop or supplier header info; segue holds where a tap on it navigates.
 */
public class SupplierInfoResp extends BaseObject{
    /**
     * 店铺名称
     */
    private String name = null;
    /**
     * 头像url
     */
    private String head_img = null;
    /**
     * 经营范围
     */
    private String business_scope = null;
    /**
     * 店铺类型
     */
    private int shop_type = 0;
    /**
     * 经营类型描述 例如：生活服务
     */
    private String shop_type_text = null;
    /**
     * 店铺服务电话
     */
    private String shop_service_phone = null;
    /**
     * 点击之后的跳转
     */
    private GlobalPageSegue segue = null;

    /**
     * Every object field starts as null, so segue must be checked before navigating on a tap.
     */
    public SupplierInfoResp() {
    }

    /**
     * 获取 店铺名称
     * @return 店铺名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置 店铺名称
     * @param name 店铺名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取 头像url
     * @return 头像url
     */
    public String getHead_img() {
        return head_img;
    }

    /**
     * 设置 头像url
     * @param head_img 头像url
     */
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * 获取 经营范围
     * @return 经营范围
     */
    public String getBusiness_scope() {
        return business_scope;
    }

    /**
     * 设置 经营范围
     * @param business_scope 经营范围
     */
    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    /**
     * 获取 店铺类型
     * @return 店铺类型
     */
    public int getShop_type() {
        return shop_type;
    }

    /**
     * 设置 店铺类型
     * @param shop_type 店铺类型
     */
    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    /**
     * 获取 经营类型描述 例如：生活服务
     * @return 经营类型描述 例如：生活服务
     */
    public String getShop_type_text() {
        return shop_type_text;
    }

    /**
     * 设置 经营类型描述 例如：生活服务
     * @param shop_type_text 经营类型描述 例如：生活服务
     */
    public void setShop_type_text(String shop_type_text) {
        this.shop_type_text = shop_type_text;
    }

    /**
     * 获取 店铺服务电话
     * @return 店铺服务电话
     */
    public String getShop_service_phone() {
        return shop_service_phone;
    }

    /**
     * 设置 店铺服务电话
     * @param shop_service_phone 店铺服务电话
     */
    public void setShop_service_phone(String shop_service_phone) {
        this.shop_service_phone = shop_service_phone;
    }

    /**
     * 获取 点击之后的跳转
     * @return 点击之后的跳转
     */
    public GlobalPageSegue getSegue() {
        return segue;
    }

    /**
     * 设置 点击之后的跳转
     * @param segue 点击之后的跳转
     */
    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
