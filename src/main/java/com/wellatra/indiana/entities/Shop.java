/*
 * Carries shop and owner profile data, with shop type, address parts and config kept as strings.
 * Type predicates and the tag check all read the single ShopType code, so every one of them
 * changes when setShopType is called. client_config stays raw JSON and is parsed again on every
 * getClientConfig call. isShowDetailInNotice builds on that parse and defaults to showing details.
 */
package com.wellatra.indiana.entities;

import com.google.gson.Gson;
import com.wellatra.indiana.entities.Model.AppConfig;
import com.wellatra.indiana.entities.Model.ClientConfig;
import com.wellatra.indiana.entities.Model.SaleRightsInfo;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * 店铺信息
 */
public class Shop extends BaseEntities {
    private String title;//	字符型	微客标题
    private String wechat_id;//	字符型	微信号
    private String template_id;//	字符型	微店模板ID
    private List<ShopAttr> attr;//属性
    private String wid;//ID
    /**
     * Distinct from wid; getId returns this capitalized Id, not wid.
     */
    private String Id;//	ID
    private String label;//	标签
    /**
     * Besides the codes 0 to 3 listed in the comment, isGlobalBuyStores also tests code "8".
     */
    private String ShopType;//	开店类型 0:小微店 1:旗舰店 2:实体店 3:导购微店
    private String Name;//	名称
    private String phone;//	字符型	申请微店联系电话
    private String master_shop_id;//	数字型	上级微店ID
    private String Address;//	字符型	地址
    private String decoration_info;//	字符型	微店装修信息
    private String supplier_id; //	字符型	供应商id
    private String code = null;

    private ShopCommission commission;

    /**
     * The address parts province, city, area and street_address start null and are only written
     * through their setters.
     */
    private String province = null;
    private String city = null;
    private String area = null;
    private String street_address = null;

    private String sellerCount;//卖家数量

    private SaleRightsInfo sale_rights_info = null;

    private String from_where;
    private String other_shop_id;//兼职微店ID

    private String night_anti_interference;

    /**
     * Raw JSON string, decoded into ClientConfig each time getClientConfig runs; no parsed copy is
     * cached.
     */
    private String client_config;
    private String nickname;//昵称
    private String aid;
    private String avatar;//个人头像
    private String alias_shop_id;//店铺别名

    private String personal_desc;//个人简介

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDecoration_info(String decoration_info) {
        this.decoration_info = decoration_info;
    }

    public void setShopType(String shopType) {
        ShopType = shopType;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public void setPersonal_desc(String personal_desc) {
        this.personal_desc = personal_desc;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public void setAlias_shop_id(String alias_shop_id) {
        this.alias_shop_id = alias_shop_id;
    }

    public ShopCommission getCommission() {
        return commission;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNight_anti_interference(String night_anti_interference) {
        this.night_anti_interference = night_anti_interference;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 客户端配置（JSON）
     */
    public String getClient_config() {
        return client_config;
    }

    public void setClient_config(String client_config) {
        this.client_config = client_config;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

    // 销售权限
    public SaleRightsInfo getSale_rights_info() {
        return sale_rights_info;
    }

    public void setSale_rights_info(SaleRightsInfo sale_rights_info) {
        this.sale_rights_info = sale_rights_info;
    }

    // 是否店铺标签
    public boolean isHasShopTag() {
        // Any ShopType other than empty or "0", including "8" or an unlisted "5", counts as having
        // a tag.
        if (Util.isEmpty(ShopType) || "0".equals(ShopType)) {
            return false;
        } else {
            return true;
        }
    }

    // 是否是旗舰店标签
    public boolean isFlagshipStore() {
        return "1".equals(ShopType);
    }

    // 是否是实体店标签
    public boolean isStores() {
        return "2".equals(ShopType);
    }

    // 是否是导购微店
    public boolean isGuideStores() {
        return "3".equals(ShopType);
    }

    // 是否是全球购微店
    public boolean isGlobalBuyStores() {
        return "8".equals(ShopType);
    }

    // 店铺类型文字
    public String getShopTypeTxt() {
        // Passes the current ShopType to the one-argument overload.
        return getShopTypeTxt(ShopType);
    }

    /**
     * 获取客户端配置参数
     */
    public ClientConfig getClientConfig() {
        if (!Util.isEmpty(client_config)) {
            try {
                Gson gson = new Gson();
                // A parse failure prints the stack trace and falls through to null, exactly as an
                // empty config does, so callers must null-check.
                return gson.fromJson(client_config, ClientConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 新订单通知是否显示详情
     */
    public boolean isShowDetailInNotice() {
        ClientConfig clientConfig = getClientConfig();
        // Defaults to true when the config is absent, unparsable or lacks an app section; only an
        // app value other than 1, for example 0, turns details off.
        boolean isShowDetailInNotice = true;
        if (clientConfig != null) {
            AppConfig appConfig = clientConfig.getApp();
            if (appConfig != null) {
                isShowDetailInNotice = appConfig.getIs_show_detail_in_notice() == 1;
            }
        }
        return isShowDetailInNotice;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isAidEmpty() {
        // The literal-first equals keeps a null aid from throwing before the null check; aid
        // counts as present only when it parses to a float above zero, so "12" gives false, while
        // null, "", "0", "-1" and "abc" give true.
        if (!"".equals(aid) && aid != null) {
            try {
                if (!(Float.parseFloat(aid) <= 0)) {
                    return false;
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public void setOther_shop_id(String other_shop_id) {
        this.other_shop_id = other_shop_id;
    }

    /**
     * 店铺之间的关系<br/>
     * MASTER:主微店<br/>
     * PARTNER:合作微店<br/>
     * FRIEND:朋友<br/>
     * MYSLEF:自己<br/>
     * NOTHING:没关系
     */
    public enum ShopRelations {
        MASTER, PARTNER, FRIEND, MYSLEF, NOTHING
    }

}
