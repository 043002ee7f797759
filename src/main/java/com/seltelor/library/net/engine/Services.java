/*
 * Service path constants passed as the service argument to Protocols.getUrl and getSimpleUrl; each
 * starts with a slash, and several share one cashier path.
 */
package com.seltelor.library.net.engine;

public class Services {
    /**
     * 收银台信息
     */
    public static final String CASHIER_URL = "/prettyStoreApp/cashier";
    public static final String CASHIER_INSTAT_URL = "/prettyStoreApp/cashier";
    /**
     * 优惠券接口
     */
    public static final String COUPON_COMMON_SERVICE = "/coupon_v4/merchant";
    /**
     * 智能版首页
     */
    public static final String MDSELL_INDEX_URL = "/prettyStoreApp/shopStat";
    /**
     * 盟团召API
     */
    public final static String MTZ_SERVICE = "/mtz/app";
    /**
     * CASHIER_URL, CASHIER_INSTAT_URL and CASH_STATISTIC hold the same path, so only the bean's
     * BeanName method segment tells their requests apart.
     */
    public final static String CASH_STATISTIC = "/prettyStoreApp/cashier";
    public final static String URL_MDAPP_PAGEINFO = "/prettyStoreApp";
    public final static String URL_MXDAPP_NOTICE = "/prettyStoreApp/appnotice";
    public final static String COMMAND_REVIEW = "/review";
    public final static String SUGGEST_SERVICE = "/suggest";
    public final static String GET_REGION = "/region";

}
