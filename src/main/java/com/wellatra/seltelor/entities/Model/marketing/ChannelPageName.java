/*
 * Collects string constants that name channel pages and banner slots, for use as keys. As static
 * final fields they cannot be reassigned, and the class keeps no state.
 */
package com.wellatra.seltelor.entities.Model.marketing;

public class ChannelPageName {
    //买家首页分类页名称
    public static final String BuyerCat="BuyerCat";
    //卖家首页分类页名称
    public static final String DistributeCat="DistributeCat";
    //我的页name
    public static final String My="My";
    //钱包banner字段
    public static final String WalletBanner="Wallet";
    //订单查询
    public static final String OrderSearch="OrderSearch";
    //卖家首页
    public static final String SellerHome="SellerHome";
    //卖家开店页
    public static final String SellerShop="SellerShop";
    //店铺信息
    public static final String ShopInfo="ShopInfo";
    /**
     * These three also differ from their values: OfflineBanner is "Cashier" and shopRecepit is
     * "Receipt".
     */
    public static final String OfflineBanner="Cashier";
    public static final String OfflineCollect="OfflineCollect";
    public static final String shopRecepit="Receipt";

}
