/*
 * String constants for service path segments; the two duobao values contain a slash, so each adds
 * two segments when passed as the service argument to Protocols.
 */
package com.melnerix.library.net.engine;

public class Services {


    public static final String HermesService = "hermes";
    public static final String PromotionService = "promotion";
    public static final String JUBAOHUI_SERVICE = "jubaohui";

    public static final String TEASURE_HOME_SERVICE = "duobao/indexAdapter";
    public static final String GOODS_SEARCH_SERVICE = "duobao/goodsSearchAdapter";
}
