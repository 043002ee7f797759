/*
 * Sends Umeng events through MobclickAgent under fixed event IDs. The share methods map a ShareSDK
 * platform name to an event ID, and a name outside their chain sends nothing. The payment
 * overloads turn a decimal amount string into a value in cents. mdMainPage is the only method that
 * also reports to IStatistics, and it does so only for positions that have an entry in statistic.
 */
package com.wellatra.indiana.istatistics;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.indiana.share_sdk.links.Link;
import com.wellatra.indiana.share_sdk.qrcode.QRCode;
import com.wellatra.indiana.utils.ChannelUtil;
import com.wellatra.indiana.utils.L;

/**
 * 统计到友盟的控制器
 */
public class UMEvent {
    /**
     * Umeng event IDs indexed by main-page button position, 15 entries at indices 0–14, which
     * mdMainPage reads directly.
     */
    private static final String[] mainPage = new String[]{
            "main_goods_manager",
            "main_order_manager",
            "main_receive_money",
            "main_invite_partner",
            "main_shop_manager",
            "main_sale_commission_manager",
            "main_customer_manager",
            "main_find_master",
            "main_statics_manager",
            "main_bank_card",
            "main_md_web",
            "main_move_goods",
            "main_shop_preview",
            "main_wealth",
            "main_bill"
    };

    /**
     * In-house names for the same positions; it has 12 entries, so positions 12–14 have no match
     * here.
     */
    private static final String[] statistic = new String[]{
            "good_manage",
            "order_manage",
            "gather",
            "invite_partner",
            "shop_manage",
            "distribution",
            "custormer_manage",
            "find_teacher",
            "sales",
            "card",
            "web",
            "add_good"
    };

    /**
     * Checks six platforms; WechatMoments, QZone and ShortMessage are not among them, so sharing
     * there sends no event.
     */
    public static void share_collection(Context context, String share_sdk_type) {
        if (Wechat.NAME.equals(share_sdk_type)) {// Wechat
            MobclickAgent.onEvent(context, "share_collection_wx");
        } else if (SinaWeibo.NAME.equals(share_sdk_type)) {// SinaWeibo
            MobclickAgent.onEvent(context, "share_collection_sina");
        } else if (QQ.NAME.equals(share_sdk_type)) {// QQ
            MobclickAgent.onEvent(context, "share_collection_qq");
        } else if (TencentWeibo.NAME.equals(share_sdk_type)) {// TencentWeibo
            MobclickAgent.onEvent(context, "share_collection_tencent_wb");
        } else if (Link.NAME.equals(share_sdk_type)) {// Link
            MobclickAgent.onEvent(context, "share_collection_copy_link");
        } else if (QRCode.NAME.equals(share_sdk_type)) {// QRCode
            MobclickAgent.onEvent(context, "share_collection_qrcode");
        }
    }

    public static void register_channel(Context context) {
        // The event ID is the channel name plus "_register"; a channel "abc" gives the ID
        // "abc_register", one per distribution channel.
        String UMKey = ChannelUtil.getChannel(context) + "_register";
        L.d("【事件ID】->" + UMKey);
        MobclickAgent.onEvent(context, UMKey);
    }

    public static void register_start(Context context) {
        MobclickAgent.onEvent(context, "register_start");
    }

    public static void register_over(Context context) {
        MobclickAgent.onEvent(context, "register_over");
    }

    public static void goods_add_start(Context context) {
        MobclickAgent.onEvent(context, "goods_add_start");
    }

    public static void UMPaySuccess(Context context) {
        MobclickAgent.onEvent(context, "pay_success");
    }

    /**
     * Sends pValue as the numeric value of the p_value event with no attribute map; the String
     * overload passes cents here.
     */
    public static void UMPaySuccess(Context context, int pValue) {
        MobclickAgent.onEventValue(context, "p_value", null, pValue);
    }

    /**
     * Any parse failure, including a null string, is caught and printed, and nothing is sent.
     */
    public static void UMPaySuccess(Context context, String pValue) {
        try {
            float amount = Float.parseFloat(pValue);
            // Converts the amount to cents by truncating; "12.5" gives 1250. Float rounding can
            // make a result one cent low, because the cast drops the fraction instead of rounding.
            int cent = (int) (amount * 100);
            UMPaySuccess(context, cent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void UMNameAuthSuccess(Context context) {
        MobclickAgent.onEvent(context, "name_auth_success");
    }

    public static void goods_add_over(Context context) {
        MobclickAgent.onEvent(context, "goods_add_over");
    }

    public static void goods_add_over_up(Context context) {
        MobclickAgent.onEvent(context, "goods_add_over_up");
    }

    public static void goods_add_over_save(Context context) {
        MobclickAgent.onEvent(context, "goods_add_over_save");
    }

    /**
     * Unlike share_collection, this chain covers friends and moments separately, plus QZone and
     * SMS, nine platforms in all.
     */
    public static void goods_share(Context context, String share_sdk_type) {

        if (Wechat.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_wechat_friend");
        } else if (WechatMoments.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_wechat_circle");
        } else if (SinaWeibo.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_sina_weibo");
        } else if (QZone.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_qzone");
        } else if (QQ.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_qq_friend");
        } else if (TencentWeibo.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_tencent_weibo");
        } else if (ShortMessage.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_message");
        } else if (Link.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_copy_link");
        } else if (QRCode.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "goods_share_qrcode");
        }
    }

    /**
     * Same nine-platform mapping as goods_share, but with shop_ event IDs.
     */
    public static void shop_share(Context context, String share_sdk_type) {
        if (Wechat.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_wechat_friend");
        } else if (WechatMoments.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_wechat_circle");
        } else if (SinaWeibo.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_sina_weibo");
        } else if (QZone.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_qzone");
        } else if (QQ.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_qq_friend");
        } else if (TencentWeibo.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_tencent_weibo");
        } else if (ShortMessage.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_message");
        } else if (Link.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_copy_link");
        } else if (QRCode.NAME.equals(share_sdk_type)) {
            MobclickAgent.onEvent(context, "shop_share_qrcode");
        }
    }

    /**
     * 主页各个按钮的点击事件
     */
    public static void mdMainPage(Context context, int position) {
        // position must be 0–14; any other value makes the array access throw before the in-house
        // report is reached.
        MobclickAgent.onEvent(context, mainPage[position]);

        // Only positions 0–11 are also reported in-house, as shop_entrance with the matching
        // statistic name and the action "tap".
        if (position >= 0 && position < statistic.length) {
            IStatistics.getInstance(context).pageStatisticWithShopId(
                    "shop_entrance", statistic[position], "tap");
        }
    }

}
