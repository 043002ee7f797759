/*
 * Holds one shop's profile, almost entirely as string fields, and works out display and decision
 * values from them on each call instead of storing them. Two fields hold JSON text,
 * decoration_info and client_config, and Gson parses them into ShopDecorationInfo and ClientConfig
 * on every call, giving null on empty or malformed input. Codes and settings stay strings and are
 * compared as exact text. ShopType drives the store-type checks, and confirm_receipt_day and
 * order_closed_time map to picker positions and back through paired methods that must share one
 * ordering. Score strings are rounded or averaged with fixed fallbacks, and the relation to
 * another Shop comes either from comparing ids or from an integer code.
 */
package com.wellatra.seltelor.entities;

import android.content.Context;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.AppConfig;
import com.wellatra.seltelor.entities.Model.ClientConfig;
import com.wellatra.seltelor.entities.Model.SaleRightsInfo;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息
 */
public class Shop extends BaseRequest {
    private String shop_status;// 店铺状态
    private String shop_sn;//店铺sn
    private String title;//	字符型	微客标题
    private String bulletin;//	字符型	微店公告
    private String wechat_id;//	字符型	微信号
    private String shop_desc;//	字符型	微店简介
    private String training_service;//	字符型	培训服务
    private String training_service_url;//	字符型	培训服务地址
    private String logo;//	字符型	微店LOGO图片地址
    private String template_id;//	字符型	微店模板ID
    private String dimensions_code_url;//	字符型	二维码生成地址
    /**
     * Only the texts 3, 5, 7, 15, 30, 60 and 90 map to a picker position in
     * confirm_receipt_day_position; any other value, such as "10", gives -1.
     */
    private String confirm_receipt_day;//	数字型	从发货起X天后，自动确认收货
    /**
     * Only 60, 1440, 4320, 10080, 43200 and 0 map to a position in order_closed_time_position; any
     * other text, such as "120", gives -1.
     */
    private String order_closed_time;//	数字型	用户未支付订单自动关闭时间(单位：分钟)
    private String distribute_desc;//	字符型	分销说明
    private String rights_days;//	数字型	购买剩余天数
    private String file_space;//	数字型	购买的存储空间大小
    /**
     * Kept as raw JSON text; getShopSigns turns it into a list on every call.
     */
    private String shop_signs;//	字符执	店铺标签合集

    private String ShopTypeUrl;// 店铺类型URL
    private String score_desc;// 描述评分
    private String score_express;// 物流评分
    private String score_service;// 服务评分
    private String default_shop_signs;//默认 标签
    /**
     * getAttrDel filters this list by each entry's state flag and returns only the enabled ones.
     */
    private List<ShopAttr> attr;//属性
    private String wid;//ID
    private List<ShopCustomerServices> CustomerServices;//我的客服
    private String Id;//	ID
    private String label;//	标签
    /**
     * Parsed by getFormatShopWeiKeCount, where a null or non-numeric value shows as "0".
     */
    private String WeiKeCount;//	微客数量
    /**
     * Besides 0 to 3, the checks below also recognise "8", "9", "10" and "11".
     */
    private String ShopType;//	开店类型 0:小微店 1:旗舰店 2:实体店 3:导购微店
    private String Name;//	名称
    private String auth_desc;//	认证原因
    private String phone;//	字符型	申请微店联系电话
    /**
     * Compared as exact text in getShopRelation and parsed as a long in isMasterShopIdEmpty, where
     * a value of 0 or less counts as having no master.
     */
    private String master_shop_id;//	数字型	上级微店ID
    private String bind_phone;//	字符型	登录绑定手机号
    private String Address;//	字符型	地址
    private String HotValue;//	字符型	热度
    private String location;//	字符型	经纬度
    /**
     * JSON text. getShopDecorationInfo parses it afresh on every call, so a caller that reads it
     * several times pays for a parse each time.
     */
    private String decoration_info;//	字符型	微店装修信息
    private String AuthorizedTime;//	字符型	微店被授权时间
    private String GoodsCount;//	字符型	商品数量
    private String ShopScore;//	字符型	店铺评分
    private String Logistics;//	字符型	物流状态
    private String ShopTypeName;//	字符型	店铺类型值
    private String shopNum;//	字符型	微店数量
    private String supplierNum;//	字符型	供应商商品数量
    private String goodsCollectNum;//	字符型	收藏商品数量
    private String score;//	字符型	微客评分
    private String BackGroudImage;//	字符型	微店背景图
    private String credit_rating;//	字符型	信用评级
    private String supplier_id; //	字符型	供应商id
    private String code = null;
    private String announcement = null;

    /**
     * May be null, in which case the three commission ratio getters return 0.
     */
    private ShopCommission commission;
    /**
     * This and the next two scores are decimal strings that the matching ...Limit methods round to
     * two decimals by reading fixed character positions.
     */
    private String AvgServiceLevel;//	字符型	店铺评分的服务态度
    private String AvgDeliverLevel;//	字符型	店铺评分的发货速度
    private String AvgDescribeLevel;//	字符型	店铺评分的描述相符
    private String CreatTime = null;//微店创建时间
    private String longitude = null;//经度
    private String latitude = null;//纬度
    private String domain = null;
    private String announcement_status = null;//公告状态

    private String province = null;
    private String city = null;
    private String area = null;
    private String street_address = null;

    private List<String> ContactPhones;// 联系电话列表
    private String BusinessLicenseUrl;//	字符型	营业执照图片
    private String BackUpPhoneOne;// 备用电话1
    private String BackUpPhoneTwo;// 备用电话2
    /**
     * getShowIconForGoodsList returns only the entries whose isClose() is false.
     */
    private List<GoodsDetialConfig> ShowIconForGoods;//商品详情显示icon
    private String theHighestCommission;//最高佣金

    private String sellerCount;//卖家数量

    private List<MarketProduct> marketProductList;

    /**
     * Each *_num / *_total pair is the count and the sum that a getAutoScore_*_total method
     * divides to get an average.
     */
    private String score_desc_num;
    private String score_desc_total;
    private String score_express_num;
    private String score_express_total;
    private String score_service_num;
    private String score_service_total;

    private SaleRightsInfo sale_rights_info = null;

    private String from_where;
    private String other_shop_id;//兼职微店ID

    /**
     * Only "1" turns on the quiet-hours check in isAntiHarassment; null or any other text means
     * off.
     */
    private String night_anti_interference;
    private String open_guarantee;//	字符执	是否开通正品保证金
    /**
     * Only "1" makes isShopAuth true.
     */
    private String shop_auth;//	字符执	是否店铺认证
    private String shop_auth_time;//	字符执	店铺认证时间
    private String auth_level;

    /**
     * JSON text that getClientConfig parses into a ClientConfig on every call.
     */
    private String client_config;
    private String shop_contribution;//贡献度
    private String shop_key;
    /**
     * First choice for getShopDislpayname, ahead of title.
     */
    private String nickname;//昵称
    /**
     * isAidEmpty parses this as a float; 0 or less, or text that does not parse, counts as empty.
     */
    private String aid;

    private String create_time;
    private String update_time;
    /**
     * Preferred over logo by getShopDisplayAvatar.
     */
    private String avatar;//个人头像

    private String personalized_domain;// 个性域名
    private String contact_phone;//联系人手机号码
    private String alias_shop_id;//店铺别名
    private String sale_num;//销售数量
    private String partner_num;//合作伙伴数量
    private String made_partner_num;//成交合作伙伴数量
    private String real_partner_num;//实际合作伙伴数量
    private String contact_phone_region;//	联系人手机区号

    private String personal_desc;//个人简介

    public String getShopTypeUrl() {
        return ShopTypeUrl;
    }

    public void setShopTypeUrl(String shopTypeUrl) {
        ShopTypeUrl = shopTypeUrl;
    }

    public String getTraining_service_url() {
        return training_service_url;
    }

    public void setTraining_service_url(String training_service_url) {
        this.training_service_url = training_service_url;
    }

    public String getScore_desc() {
        return score_desc;
    }

    public void setScore_desc(String score_desc) {
        this.score_desc = score_desc;
    }

    public String getScore_express() {
        return score_express;
    }

    public void setScore_express(String score_express) {
        this.score_express = score_express;
    }

    public String getScore_service() {
        return score_service;
    }

    public void setScore_service(String score_service) {
        this.score_service = score_service;
    }

    public String getShop_sn() {
        return shop_sn;
    }

    public void setShop_sn(String shop_sn) {
        this.shop_sn = shop_sn;
    }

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

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getTraining_service() {
        return training_service;
    }

    public void setTraining_service(String training_service) {
        this.training_service = training_service;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getDimensions_code_url() {
        return dimensions_code_url;
    }

    public void setDimensions_code_url(String dimensions_code_url) {
        this.dimensions_code_url = dimensions_code_url;
    }

    public String getConfirm_receipt_day() {
        return confirm_receipt_day;
    }

    public void setConfirm_receipt_day(String confirm_receipt_day) {
        this.confirm_receipt_day = confirm_receipt_day;
    }

    public String getOrder_closed_time() {
        return order_closed_time;
    }

    public void setOrder_closed_time(String order_closed_time) {
        this.order_closed_time = order_closed_time;
    }

    public String getDistribute_desc() {
        return distribute_desc;
    }

    public void setDistribute_desc(String distribute_desc) {
        this.distribute_desc = distribute_desc;
    }

    public String getRights_days() {
        return rights_days;
    }

    public void setRights_days(String rights_days) {
        this.rights_days = rights_days;
    }

    public String getFile_space() {
        return file_space;
    }

    public void setFile_space(String file_space) {
        this.file_space = file_space;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }


    public String getOpen_guarantee() {
        return open_guarantee;
    }

    public void setOpen_guarantee(String open_guarantee) {
        this.open_guarantee = open_guarantee;
    }

    public String getShop_auth() {
        return shop_auth;
    }

    public void setShop_auth(String shop_auth) {
        this.shop_auth = shop_auth;
    }

    public String getShop_auth_time() {
        return shop_auth_time;
    }

    public void setShop_auth_time(String shop_auth_time) {
        this.shop_auth_time = shop_auth_time;
    }

    public String getShop_signs() {
        return shop_signs;
    }

    public void setShop_signs(String shop_signs) {
        this.shop_signs = shop_signs;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getWeiKeCount() {
        return WeiKeCount;
    }

    public void setWeiKeCount(String weiKeCount) {
        WeiKeCount = weiKeCount;
    }

    public List<MarketProduct> getMarketProductList() {
        return marketProductList;
    }

    public void setMarketProductList(List<MarketProduct> marketProductList) {
        this.marketProductList = marketProductList;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact_phone_region() {
        return contact_phone_region;
    }

    public void setContact_phone_region(String contact_phone_region) {
        this.contact_phone_region = contact_phone_region;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(String bind_phone) {
        this.bind_phone = bind_phone;
    }

    public String getHotValue() {
        return HotValue;
    }

    public void setHotValue(String hotValue) {
        HotValue = hotValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDecoration_info() {
        return decoration_info;
    }

    public void setDecoration_info(String decoration_info) {
        this.decoration_info = decoration_info;
    }

    public String getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        GoodsCount = goodsCount;
    }

    public List<ShopAttr> getAttr() {
        return attr;
    }

    public void setAttr(List<ShopAttr> attr) {
        this.attr = attr;
    }

    public String getPersonalized_domain() {
        return personalized_domain;
    }

    public void setPersonalized_domain(String personalized_domain) {
        this.personalized_domain = personalized_domain;
    }

    public String getDefault_shop_signs() {
        return default_shop_signs;
    }

    public void setDefault_shop_signs(String default_shop_signs) {
        this.default_shop_signs = default_shop_signs;
    }

    public String getShopType() {
        return ShopType;
    }

    public void setShopType(String shopType) {
        ShopType = shopType;
    }

    public List<ShopCustomerServices> getCustomerServices() {
        return CustomerServices;
    }

    public void setCustomerServices(List<ShopCustomerServices> customerServices) {
        CustomerServices = customerServices;
    }

    public String getBusinessLicenseUrl() {
        return BusinessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        BusinessLicenseUrl = businessLicenseUrl;
    }

    public String getBackUpPhoneOne() {
        return BackUpPhoneOne;
    }

    public void setBackUpPhoneOne(String backUpPhoneOne) {
        BackUpPhoneOne = backUpPhoneOne;
    }

    public String getBackUpPhoneTwo() {
        return BackUpPhoneTwo;
    }

    public void setBackUpPhoneTwo(String backUpPhoneTwo) {
        BackUpPhoneTwo = backUpPhoneTwo;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public void setPersonal_desc(String personal_desc) {
        this.personal_desc = personal_desc;
    }

    public String getShop_contribution() {
        return shop_contribution;
    }

    public void setShop_contribution(String shop_contribution) {
        this.shop_contribution = shop_contribution;
    }

    public String getPartner_num() {
        return partner_num;
    }

    public void setPartner_num(String partner_num) {
        this.partner_num = partner_num;
    }

    public String getAuth_desc() {
        return auth_desc;
    }

    public void setAuth_desc(String auth_desc) {
        this.auth_desc = auth_desc;
    }

    public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getAlias_shop_id() {
        return alias_shop_id;
    }

    public void setAlias_shop_id(String alias_shop_id) {
        this.alias_shop_id = alias_shop_id;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public ShopCommission getCommission() {
        return commission;
    }

    public void setCommission(ShopCommission commission) {
        this.commission = commission;
    }

    public String getMade_partner_num() {
        return made_partner_num;
    }

    public void setMade_partner_num(String made_partner_num) {
        this.made_partner_num = made_partner_num;
    }

    public String getReal_partner_num() {
        return real_partner_num;
    }

    public void setReal_partner_num(String real_partner_num) {
        this.real_partner_num = real_partner_num;
    }


    public String getAuth_level() {
        return auth_level;
    }

    public void setAuth_level(String auth_level) {
        this.auth_level = auth_level;
    }

    public String getShop_key() {
        return shop_key;
    }

    public void setShop_key(String shop_key) {
        this.shop_key = shop_key;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNight_anti_interference() {
        return night_anti_interference;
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

    /**
     * 客户端配置（JSON）
     */
    public String getClient_config() {
        return client_config;
    }

    public void setClient_config(String client_config) {
        this.client_config = client_config;
    }

    //	入口来源
    public String getFrom_where() {
        return from_where;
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

    /**
     * Each of the three ratio getters reads one proportion from commission and falls back to 0
     * when commission is null; this one reads shop_proportion, and the next two read master and
     * ancestral proportions.
     */
    public float getLv1CommissionRadio() {
        return commission == null ? 0 : commission.getShop_proportion();
    }

    public float getLv2CommissionRadio() {
        return commission == null ? 0 : commission.getMaster_proportion();
    }

    public float getLv3CommissionRadio() {
        return commission == null ? 0 : commission.getAncestral_proportion();
    }

    public List<String> getPhoneList() {
        // Builds a new list in the fixed order phone, first backup, second backup, skipping any
        // value Util.isEmpty rejects. Duplicates are kept, and the result may be empty but is
        // never null.
        List<String> list = new ArrayList<>();
        if (!Util.isEmpty(phone)) {
            list.add(phone);
        }
        if (!Util.isEmpty(BackUpPhoneOne)) {
            list.add(BackUpPhoneOne);
        }
        if (!Util.isEmpty(BackUpPhoneTwo)) {
            list.add(BackUpPhoneTwo);
        }
        return list;
    }

    // 是否店铺标签
    public boolean isHasShopTag() {
        // Null, empty or "0" means no tag. Every other value returns true, including codes with no
        // check of their own.
        if (Util.isEmpty(ShopType) || "0".equals(ShopType)) {
            return false;
        } else {
            return true;
        }
    }

    // 是否是旗舰店标签
    public boolean isFlagshipStore() {
        // Exact text match, so a code such as "01" does not count as "1".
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

    //是否是全球购的业务类型
    public boolean isGlobalBuyType() {
        // Groups codes 8, 9 and 10 only; the global guide code 11 is tested separately by
        // isGlobalGuideStores and is left out of this group.
        return isGlobalBuyStores() || isGlobalFlagshipStore() || isGlobalStore();
    }

    // 是否是全球购微店
    public boolean isGlobalBuyStores() {
        return "8".equals(ShopType);
    }

    // 是否是全球购旗舰店
    public boolean isGlobalFlagshipStore() {
        return "9".equals(ShopType);
    }

    // 是否是全球购海外微店
    public boolean isGlobalStore() {
        return "10".equals(ShopType);
    }

    // 是否是全球购导购类型
    public boolean isGlobalGuideStores() {
        return "11".equals(ShopType);
    }

    // 店铺类型文字
    public String getShopTypeTxt() {
        // Hands this shop's own code to the getShopTypeTxt(String) overload.
        return getShopTypeTxt(ShopType);
    }

    // 店铺标签数组
    public List<String> getShopSigns() {
        // Parses shop_signs through getJsonStringList on every call, so edits to the returned list
        // do not change the stored string.
        return getJsonStringList(shop_signs);
    }

    // 微客数量，1万及以上时格式化显示
    public String getFormatShopWeiKeCount() {
        int count = 0;
        try {
            // A null or non-numeric WeiKeCount throws here and the exception is swallowed, leaving
            // count at 0.
            count = Integer.parseInt(WeiKeCount);
        } catch (Exception e) {

        }
        // Below 10000 the number is returned as plain digits, e.g. 9999 gives "9999"; from 10000
        // up, e.g. 25000, the text goes through MathUtil.getFormatMoney instead.
        if (count == 0 || count < 10000) {
            return count + "";
        } else {
            return MathUtil.getFormatMoney(count + "");
        }
    }

    /**
     * 获取店铺装修信息
     */
    public ShopDecorationInfo getShopDecorationInfo() {
        // Empty text skips parsing. Malformed JSON is caught and printed, so both cases end in
        // null rather than an exception.
        if (!Util.isEmpty(decoration_info)) {
            try {
                Gson gson = new Gson();
                ShopDecorationInfo shopDecorationInfo = gson.fromJson(decoration_info, ShopDecorationInfo.class);
                return shopDecorationInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取店铺首页店铺门脸第一张图片
     */
    public String getShopFacadeFirstImgUrl() {
        // Returns null when there is no decoration info or no facade entries at all.
        ShopDecorationInfo shopDecorationInfo = getShopDecorationInfo();
        if (shopDecorationInfo == null || shopDecorationInfo.getShop_facade() == null || shopDecorationInfo.getShop_facade().size() == 0) {
            return null;
        }
        for (ShopFacade shopFacade : shopDecorationInfo.getShop_facade()) {
            // Only the first selected facade is looked at. If it has no images the loop breaks and
            // null is returned, even if a later facade is also selected and has images.
            if (shopFacade.isSelected()) {
                if (shopFacade.getValue() != null && shopFacade.getValue().getImg_shop() != null && shopFacade.getValue().getImg_shop().size() != 0) {
                    return shopFacade.getValue().getImg_shop().get(0);
                }
                break;
            }
        }
        return null;
    }

    /**
     * 获取客户端配置参数
     */
    public ClientConfig getClientConfig() {
        // Same pattern as getShopDecorationInfo: empty or malformed JSON gives null, and a parse
        // error is printed instead of thrown.
        if (!Util.isEmpty(client_config)) {
            try {
                Gson gson = new Gson();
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
        // Defaults to true, so the detail shows when the config is missing, unparsable or has no
        // app section. Once app is present, only is_show_detail_in_notice == 1 keeps it true, and
        // 0 or any other value turns it off.
        boolean isShowDetailInNotice = true;
        if (clientConfig != null) {
            AppConfig appConfig = clientConfig.getApp();
            if (appConfig != null) {
                isShowDetailInNotice = appConfig.getIs_show_detail_in_notice() == 1;
            }
        }
        return isShowDetailInNotice;
    }

    // 是否开通夜间防骚扰
    public boolean isNightAntiInterference() {
        return "1".equals(night_anti_interference);
    }

    //是否店铺认证
    public boolean isShopAuth() {
        return "1".equals(shop_auth);
    }

    // 是否处于夜间防骚扰时间（23:00 至 08:00）
    public boolean isAntiHarassment() {
        // Outside the setting, the answer is always false without reading the clock.
        if (isNightAntiInterference()) {
            // Only today's date is taken so the two fixed times can be appended to it; both bounds
            // therefore fall on the same calendar day as now.
            String nowDateStr = DateUtil.getNowString("yyyy-MM-dd");
            String goodNightDateStr = nowDateStr + " 23:00";
            String blackNightDateStr = nowDateStr + " 08:00";
            String nowDateTimeStr = DateUtil.getNowString("yyyy-MM-dd HH:mm");
            // The quiet window runs past midnight, so it cannot be one range on a single day. It
            // is tested as an OR: on or after 23:00 today, or on or before 08:00 today. Both
            // boundary minutes count as quiet, and the minute-only format drops seconds.
            int checkResult1 = DateUtil.compareDateTimeNoSecond(nowDateTimeStr, goodNightDateStr);
            int checkResult2 = DateUtil.compareDateTimeNoSecond(nowDateTimeStr, blackNightDateStr);
            if (checkResult1 == 0 || checkResult1 == 1 || checkResult2 == 0 || checkResult2 == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取店铺关系
     */
    public ShopRelations getShopRelation(Shop shop) {
        // A null shop gives NOTHING. The checks then run in order: MASTER if this shop's master id
        // equals the other shop's id, PARTNER if the other shop names this one as its master,
        // MYSLEF if both ids match, and NOTHING otherwise. Ids compare as exact text, and an empty
        // id on this side never matches. FRIEND is never returned from this overload.
        if (shop == null) {
            return ShopRelations.NOTHING;
        } else if (!Util.isEmpty(master_shop_id) && master_shop_id.equals(shop.getShop_id())) {
            // 你是我的上级
            return ShopRelations.MASTER;
        } else if (!Util.isEmpty(getShop_id()) && getShop_id().equals(shop.getMaster_shop_id())) {
            // 我是你的上级
            return ShopRelations.PARTNER;
        } else if (!Util.isEmpty(getShop_id()) && getShop_id().equals(shop.getShop_id())) {
            // 自己
            return ShopRelations.MYSLEF;
        } else {
            // 没关系
            return ShopRelations.NOTHING;
        }
    }

    /**
     * 获取店铺关系
     */
    public ShopRelations getShopRelation(int shopRelation, Shop shop) {
        // Maps a relation code: 1 gives MASTER, 0 FRIEND, -1 PARTNER, and any unlisted code
        // NOTHING. For -2 it falls back to comparing shop ids, giving MYSLEF on a match and
        // NOTHING otherwise. The shop argument is read only in that -2 branch.
        if (shopRelation == -2) {
            if (!Util.isEmpty(getShop_id()) && getShop_id().equals(shop.getShop_id())) {
                // 自己
                return ShopRelations.MYSLEF;
            } else {
                // 没关系
                return ShopRelations.NOTHING;
            }
        } else if (shopRelation == 1) {
            // 你是我的上级
            return ShopRelations.MASTER;
        } else if (shopRelation == 0) {
            // 朋友
            return ShopRelations.FRIEND;
        } else if (shopRelation == -1) {
            // 我是你的上级
            return ShopRelations.PARTNER;
        } else {
            // 没关系
            return ShopRelations.NOTHING;
        }
    }

    // 主微店是否为空
    public boolean isMasterShopIdEmpty() {
        // Empty text counts as empty without parsing.
        if (Util.isEmpty(master_shop_id)) {
            return true;
        } else {
            try {
                // A positive number such as "1024" gives false, while "0" or "-5" give true. Text
                // that fails to parse, such as "abc", prints the error and falls through to true.
                return Long.parseLong(master_shop_id) <= 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // 显示用户名
    public String getShopDislpayname() {
        // Falls back from nickname to title, then to a fixed placeholder name when both are empty.
        if (!Util.isEmpty(nickname)) {
            return nickname;
        } else if (!Util.isEmpty(title)) {
            return title;
        } else {
            return "用户";
        }
    }

    // 显示用户头像
    public String getShopDisplayAvatar() {
        // Falls back from avatar to logo, and returns null when both are empty, so callers must
        // handle a missing image.
        if (!Util.isEmpty(avatar)) {
            return avatar;
        } else if (!Util.isEmpty(logo)) {
            return logo;
        } else {
            return null;
        }
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public String getAvgServiceLevel() {
        return AvgServiceLevel;
    }

    public void setAvgServiceLevel(String avgServiceLevel) {
        AvgServiceLevel = avgServiceLevel;
    }

    public String getAvgDeliverLevel() {
        return AvgDeliverLevel;
    }

    public void setAvgDeliverLevel(String avgDeliverLevel) {
        AvgDeliverLevel = avgDeliverLevel;
    }

    public String getAvgDescribeLevel() {
        return AvgDescribeLevel;
    }

    public void setAvgDescribeLevel(String avgDescribeLevel) {
        AvgDescribeLevel = avgDescribeLevel;
    }

    public String getShopScore() {
        return ShopScore;
    }

    public void setShopScore(String shopScore) {
        ShopScore = shopScore;
    }

    public String getLogistics() {
        return Logistics;
    }

    public void setLogistics(String logistics) {
        Logistics = logistics;
    }

    public String getShopTypeName() {
        return ShopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        ShopTypeName = shopTypeName;
    }

    public String getShopNum() {
        return shopNum;
    }

    public void setShopNum(String shopNum) {
        this.shopNum = shopNum;
    }

    public String getSupplierNum() {
        return supplierNum;
    }

    public void setSupplierNum(String supplierNum) {
        this.supplierNum = supplierNum;
    }

    public String getGoodsCollectNum() {
        return goodsCollectNum;
    }

    public void setGoodsCollectNum(String goodsCollectNum) {
        this.goodsCollectNum = goodsCollectNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCredit_rating() {
        return credit_rating;
    }

    public void setCredit_rating(String credit_rating) {
        this.credit_rating = credit_rating;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAuthorizedTime() {
        return AuthorizedTime;
    }

    public void setAuthorizedTime(String authorizedTime) {
        AuthorizedTime = authorizedTime;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAnnouncement_status() {
        return announcement_status;
    }

    public void setAnnouncement_status(String announcement_status) {
        this.announcement_status = announcement_status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getBackGroudImage() {
        return BackGroudImage;
    }

    public void setBackGroudImage(String backGroudImage) {
        BackGroudImage = backGroudImage;
    }

    public List<String> getContactPhones() {
        return ContactPhones;
    }

    public void setContactPhones(List<String> contactPhones) {
        ContactPhones = contactPhones;
    }

    public boolean isAidEmpty() {
        // The empty-string and null checks come before parsing, and any parse failure is
        // swallowed, so only a number above 0 returns false. For example "12" gives false, while
        // "0", "-1" and "x" give true. The negated form also sends "NaN" down the false path,
        // because NaN <= 0 is false.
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

    // 确认收货时间获取位置
    public int confirm_receipt_day_position() {
        // Positions must stay in step with confirm_receipt_day_int and
        // confirm_receipt_day(Context, int). For example "7" becomes position 2, which maps back
        // to "7" and to the seven-day label.
        int position = -1;
        if (!Util.isEmpty(confirm_receipt_day)) {
            if (confirm_receipt_day.equals("3")) {
                position = 0;
            } else if (confirm_receipt_day.equals("5")) {
                position = 1;
            } else if (confirm_receipt_day.equals("7")) {
                position = 2;
            } else if (confirm_receipt_day.equals("15")) {
                position = 3;
            } else if (confirm_receipt_day.equals("30")) {
                position = 4;
            } else if (confirm_receipt_day.equals("60")) {
                position = 5;
            } else if (confirm_receipt_day.equals("90")) {
                position = 6;
            }
        }
        return position;
    }

    // 店铺订单自动关闭时间获取位置
    public int order_closed_time_position() {
        int position = -1;
        // String.valueOf(new Integer(60)) is just the text "60". The values are minutes, so 1440
        // is one day, 4320 three days, 10080 seven days and 43200 thirty days, and 0 sits at
        // position 5. For example "4320" gives 2, and an empty value gives -1.
        if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(60)))) {
            position = 0;
        } else if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(1440)))) {
            position = 1;
        } else if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(4320)))) {
            position = 2;
        } else if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(10080)))) {
            position = 3;
        } else if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(43200)))) {
            position = 4;
        } else if (!Util.isEmpty(order_closed_time) && order_closed_time.equals(String.valueOf(new Integer(0)))) {
            position = 5;
        }

        return position;

    }

    // 确认收货时间获取
    public String confirm_receipt_day_int(int position) {
        // Inverse of confirm_receipt_day_position: position 3 gives "15", and any index outside 0
        // to 6, including -1, gives "".
        String str = "";
        switch (position) {
            case 0:
                str = "3";
                break;
            case 1:
                str = "5";
                break;
            case 2:
                str = "7";
                break;
            case 3:
                str = "15";
                break;
            case 4:
                str = "30";
                break;
            case 5:
                str = "60";
                break;
            case 6:
                str = "90";
                break;
            default:
                break;
        }
        return str;
    }

    // 自动关闭时间获取
    public String order_closed_time_int(int position) {
        // Inverse of order_closed_time_position: position 1 gives "1440", position 5 gives "0",
        // and any other index gives "".
        String str = "";
        switch (position) {
            case 0:
                str = String.valueOf(new Integer(60));
                break;
            case 1:
                str = String.valueOf(new Integer(1440));
                break;
            case 2:
                str = String.valueOf(new Integer(4320));
                break;
            case 3:
                str = String.valueOf(new Integer(10080));
                break;
            case 4:
                str = String.valueOf(new Integer(43200));
                break;
            case 5:
                str = String.valueOf(new Integer(0));
                break;
            default:
                break;
        }
        return str;
    }

    // 确认收货时间显示
    public String confirm_receipt_day(Context context, int position) {
        // The Context is needed only to read string resources. Positions follow the same 0 to 6
        // order as confirm_receipt_day_position, and an unknown index gives "".
        String str = "";
        switch (position) {
            case 0:
                str = context.getString(R.string.santian);
                break;
            case 1:
                str = context.getString(R.string.wutian);
                break;
            case 2:
                str = context.getString(R.string.qitian);
                break;
            case 3:
                str = context.getString(R.string.shiwutian);
                break;
            case 4:
                str = context.getString(R.string.sanshitian);
                break;
            case 5:
                str = context.getString(R.string.liushitian);
                break;
            case 6:
                str = context.getString(R.string.jiushitian);
                break;
            default:
                break;
        }
        return str;
    }

    // 自动关闭时间显示
    public String order_closed_time_day(Context context, int position) {
        // Labels cover positions 0 to 4 in the order of order_closed_time_position. Position 5 and
        // any other index return "".
        String str = "";
        switch (position) {
            case 0:
                str = context.getString(R.string.yixiaoshi);
                break;
            case 1:
                str = context.getString(R.string.yitian);
                break;
            case 2:
                str = context.getString(R.string.santian);
                break;
            case 3:
                str = context.getString(R.string.qitian);
                break;
            case 4:
                str = context.getString(R.string.sanshitian);
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 评分截取到小数点后两位，第二位按第三位四舍五入
     */
    public String getAvgDeliverLevelLimit() {
        if (Util.isEmpty(AvgDeliverLevel)) {
            return "";
        }
        // Assumes one integer digit before the point, so characters 3 and 4 are the second and
        // third decimals. Text shorter than five characters, such as "4.5" or "4.56", is returned
        // unchanged.
        if (AvgDeliverLevel.length() < 5) {
            return AvgDeliverLevel;
        }
        String str_3 = AvgDeliverLevel.substring(3, 4);
        String str_4 = AvgDeliverLevel.substring(4, 5);
        int in3 = 0;
        int in4 = 0;
        // If either digit fails to parse, both start at 0 and the code below still runs on them.
        try {
            in3 = Integer.parseInt(str_3);
            in4 = Integer.parseInt(str_4);
        } catch (Exception and) {
        }

        // A 9 that would round up to 10 is carried with BigDecimal, e.g. "4.595" becomes 4.59 +
        // 0.01 = "4.60". Other cases just bump the second decimal, e.g. "4.567" becomes "4.5" + 7
        // = "4.57", and "4.563" becomes "4.56".
        if (in3 == 9 && in4 >= 5) {
            return new BigDecimal(AvgDeliverLevel.substring(0, 4)).add(new BigDecimal("0.01")).toPlainString();
        }
        return AvgDeliverLevel.substring(0, 3) + (in3 + (in4 >= 5 ? 1 : 0));
    }

    public String getAvgServiceLevelLimit() {
        // Same two-decimal rounding as getAvgDeliverLevelLimit, applied to AvgServiceLevel: empty
        // gives "", short text comes back as is, and a 9 rounding up is carried with BigDecimal.
        if (Util.isEmpty(AvgServiceLevel)) {
            return "";
        }
        if (AvgServiceLevel.length() < 5) {
            return AvgServiceLevel;
        }
        String str_3 = AvgServiceLevel.substring(3, 4);
        String str_4 = AvgServiceLevel.substring(4, 5);
        int in3 = 0;
        int in4 = 0;
        try {
            in3 = Integer.parseInt(str_3);
            in4 = Integer.parseInt(str_4);
        } catch (Exception and) {
        }

        if (in3 == 9 && in4 >= 5) {
            return new BigDecimal(AvgServiceLevel.substring(0, 4)).add(new BigDecimal("0.01")).toPlainString();
        }
        return AvgServiceLevel.substring(0, 3) + (in3 + (in4 >= 5 ? 1 : 0));
    }

    public String getAvgDescribeLevelLimit() {
        // Same two-decimal rounding as getAvgDeliverLevelLimit, applied to AvgDescribeLevel; for
        // example "4.895" becomes "4.90".
        if (Util.isEmpty(AvgDescribeLevel)) {
            return "";
        }
        if (AvgDescribeLevel.length() < 5) {
            return AvgDescribeLevel;
        }
        String str_3 = AvgDescribeLevel.substring(3, 4);
        String str_4 = AvgDescribeLevel.substring(4, 5);
        int in3 = 0;
        int in4 = 0;
        try {
            in3 = Integer.parseInt(str_3);
            in4 = Integer.parseInt(str_4);
        } catch (Exception and) {
        }

        if (in3 == 9 && in4 >= 5) {
            return new BigDecimal(AvgDescribeLevel.substring(0, 4)).add(new BigDecimal("0.01")).toPlainString();
        }
        return AvgDescribeLevel.substring(0, 3) + (in3 + (in4 >= 5 ? 1 : 0));
    }

    public String getScore_desc_num() {
        return score_desc_num;
    }

    public void setScore_desc_num(String score_desc_num) {
        this.score_desc_num = score_desc_num;
    }

    public String getScore_desc_total() {
        return score_desc_total;
    }

    public void setScore_desc_total(String score_desc_total) {
        this.score_desc_total = score_desc_total;
    }

    public String getScore_express_num() {
        return score_express_num;
    }

    public void setScore_express_num(String score_express_num) {
        this.score_express_num = score_express_num;
    }

    public String getScore_express_total() {
        return score_express_total;
    }

    public void setScore_express_total(String score_express_total) {
        this.score_express_total = score_express_total;
    }

    public String getScore_service_num() {
        return score_service_num;
    }

    public void setScore_service_num(String score_service_num) {
        this.score_service_num = score_service_num;
    }

    public String getScore_service_total() {
        return score_service_total;
    }

    public void setScore_service_total(String score_service_total) {
        this.score_service_total = score_service_total;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

    public String getTheHighestCommission() {
        return theHighestCommission;
    }

    public void setTheHighestCommission(String theHighestCommission) {
        this.theHighestCommission = theHighestCommission;
    }

    public List<GoodsDetialConfig> getShowIconForGoods() {
        return ShowIconForGoods;
    }

    public void setShowIconForGoods(List<GoodsDetialConfig> showIconForGoods) {
        ShowIconForGoods = showIconForGoods;
    }

    public String getOther_shop_id() {
        return other_shop_id;
    }

    public void setOther_shop_id(String other_shop_id) {
        this.other_shop_id = other_shop_id;
    }

    /**
     * Averages are the parsed total over the parsed count, rounded to one decimal, so a total of 48
     * over 10 ratings gives "4.8". The string "4.8" is returned when either number is 0 or
     * fails to parse, which also keeps the division from ever seeing a zero count.
     */
    public String getAutoScore_desc_total() {
        String total = "4.8";
        try {
            int total1 = Integer.parseInt(score_desc_total);
            int num = Integer.parseInt(score_desc_num);
            // The float cast keeps the fraction. With int division, 48 / 10 would give 4 and the
            // average would print as 4.0 instead of 4.8.
            total = (total1 == 0 || num == 0) ? "4.8" : MathUtil.with1DEC((float) total1 / num) + "";
        } catch (Exception e) {
        }
        return total;
    }

    /**
     * Same rule as the description average: total over count to one decimal, with "4.8" when
     * either value is 0 or not a whole number.
     */
    public String getAutoScore_service_total() {
        String total = "4.8";
        try {
            int total1 = Integer.parseInt(score_service_total);
            int num = Integer.parseInt(score_service_num);
            // The cast to float before dividing keeps a result such as 47 / 10 = 4.7 from being
            // cut down to 4.
            total = (total1 == 0 || num == 0) ? "4.8" : MathUtil.with1DEC((float) total1 / num) + "";
        } catch (Exception e) {
        }
        return total;
    }

    /**
     * Same rule as the description average: total over count to one decimal, with "4.8" when
     * either value is 0 or not a whole number.
     */
    public String getAutoScore_express_total() {
        String total = "4.8";
        try {
            int total1 = Integer.parseInt(score_express_total);
            int num = Integer.parseInt(score_express_num);
            // Both texts must parse as whole numbers; a decimal such as "47.5" throws, and the
            // exception leaves the "4.8" default in place.
            total = (total1 == 0 || num == 0) ? "4.8" : MathUtil.with1DEC((float) total1 / num) + "";
        } catch (Exception e) {
        }
        return total;
    }

    public List<ShopAttr> getAttrDel() {
        // Returns a new list holding only the attributes whose getStateBoolean() is true. A null
        // or empty attr gives an empty list, never null.
        List<ShopAttr> attrs = new ArrayList<>();
        if (this.attr != null && this.attr.size() > 0) {
            for (ShopAttr shopAttr : this.attr) {
                if (shopAttr.getStateBoolean()) {
                    attrs.add(shopAttr);
                }
            }
        }
        return attrs;
    }

    public List<GoodsDetialConfig> getShowIconForGoodsList() {
        // Returns a new list of the entries that are not closed, in their original order. A null
        // ShowIconForGoods gives an empty list.
        List<GoodsDetialConfig> configs = new ArrayList<>();
        if (ShowIconForGoods != null) {
            for (GoodsDetialConfig goodsDetialConfig : ShowIconForGoods) {
                if (goodsDetialConfig.isClose() == false) {
                    configs.add(goodsDetialConfig);
                }
            }
        }
        return configs;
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
        /**
         * FRIEND is produced only by the integer-code overload of getShopRelation; MYSLEF is used
         * under this spelling throughout.
         */
        MASTER, PARTNER, FRIEND, MYSLEF, NOTHING
    }

}
