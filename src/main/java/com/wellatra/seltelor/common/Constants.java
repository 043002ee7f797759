/*
 * Shared constants: the kinds of goods (default, gift, special sale, flash sale, the group-buy
 * variants), the states a good can be in, and broadcast action names.
 */
package com.wellatra.seltelor.common;

import com.wellatra.seltelor.utils.VKConstants;

public class Constants {
    /**
     * 商品类型
     */
    public enum GoodsType {
        // 默认
        TYPE_NORMAL,
        // 赠品
        TYPE_MENG_GIFTS,
        // 普通专场.
        TYPE_ZHUANCHANG,
        // 秒杀.
        TYPE_MIAOSHA,
        // 一元购.
        TYPE_YIYUANGOU,
        // 团购.
        TYPE_TUANGOU,
        TYPE_NEW_USER_GROUP,
        //0元拼团.
        TYPE_FREE_GROUP,
        //1元拼团.
        TYPE_ONE_GROUP,
        TYPE_SECKILL_GROUP,
        //超级拼团.
        TYPE_SUPER_GROUP,

        //海淘拼团.
        TYPE_OVERSEAS_GROUP,

        TYPE_TRIAL_GROUP
    }

    /**
     * 商品状态
     */
    public enum GoodsStatus {
        // 默认
        STATUS_DEFAULT,
        // 下架
        STATUS_UNSHELVES,
        // 售罄
        STATUS_SLOD_OUT,
        // 删除
        STATUS_DELETE;
    }

    public static class ACTION {
        /**
         * Each action is the package-name constant with a fixed suffix, so with a prefix p the
         * first is p.TABHOST_MESSAGE_COUNT_UPDATE; a sender and a receiver match only when both
         * use the same string.
         */
        public static final String ACTION_TABHOST_MESSAGE_UPDATE = VKConstants.PACKAGE_NAME + ".TABHOST_MESSAGE_COUNT_UPDATE";
        public static final String ACTION_TABHOST_NEW_FRIEND_MESSAGE_UPDATE = VKConstants.PACKAGE_NAME + ".TABHOST_NEW_FRIEND_MESSAGE_COUNT_UPDATE";
        public static final String ACTION_SHOP_CART_COUNT_UPDATE = VKConstants.PACKAGE_NAME + ".SHOP_CART_COUNT_UPDATE";
    }

}
