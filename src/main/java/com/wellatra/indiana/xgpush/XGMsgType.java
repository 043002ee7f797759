package com.wellatra.indiana.xgpush;

/**
 * Values of the "t" field in a push payload. The numbers are not contiguous, and 0 is reserved for
 * unparseable types.
 */
public class XGMsgType {

    /**
     * Handled silently: no callbacks and no notification.
     */
    public static final int TYPE_SHOP_CART_COUNT = 100;//全店铺推送（购物车推送）不用跳转（有个购物车数量角标）
    public static final int TYPE_ORDER = 1;//订单消息
    public static final int TYPE_GOODS = 2;//商品消息
    public static final int TYPE_CASH = 3;//现金
    public static final int TYPE_VSHOP = 4;//微店
    public static final int TYPE_COLLEGE = 5;//学院
    public static final int TYPE_NORMAL = 6;//普通
    public static final int TYPE_DAILY_RECOMMAND = 106;//每日推荐
    public static final int TYPE_GLOBAL_BUY = 108;//全球购
    /**
     * Has no case in the receiver, so only the generic handling applies.
     */
    public static final int TYPE_SUBSCRIPTION = 107;//关注店铺



//    变量名	类型	含义
//    t	type	推送类型
//    n	name	消息标题：购物车数量
//    c	content	消息内容
//    s	segue	跳转所需的信息
}
