/*
 * Sends Umeng analytics events through MobclickAgent.onEvent. The three share methods map a
 * ShareSDK or in-app platform name to one fixed event ID per target, testing names with equals in
 * a fixed order, so an unknown or null name sends nothing. The registration and goods-adding
 * methods each send one fixed event, and register_channel builds its ID from the build channel.
 * The two string arrays hold event names for the home page buttons and the matching statistic
 * keys.
 */
package com.wellatra.seltelor.umeng;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.ChannelUtil;
import com.wellatra.seltelor.utils.L;

public class UMEvent {
	/** 微商圈分享事件 */
	public static void share_collection(Context context, String plateFormName) {
		// A null name is handled because equals is called on the constant. Only WeChat friends is
		// matched here, not WechatMoments, QZone or short message, so shares to those send no
		// collection event.
		if (Wechat.NAME.equals(plateFormName)) {
			// 微信好友
			MobclickAgent.onEvent(context, "share_collection_wx");
		} else if (SinaWeibo.NAME.equals(plateFormName)) {
			// 新浪
			MobclickAgent.onEvent(context, "share_collection_sina");
		} else if (QQ.NAME.equals(plateFormName)) {
			// QQ
			MobclickAgent.onEvent(context, "share_collection_qq");
		} else if (TencentWeibo.NAME.equals(plateFormName)) {
			// 腾讯微博
			MobclickAgent.onEvent(context, "share_collection_tencent_wb");
		} else if (Link.NAME.equals(plateFormName)) {
			// Link and QRCode names come from the app's own share_sdk package rather than from
			// ShareSDK platforms.
			MobclickAgent
					.onEvent(context, "share_collection_copy_link");
		} else if (QRCode.NAME.equals(plateFormName)) {
			MobclickAgent.onEvent(context, "share_collection_qrcode");
		}
	}

	/** 渠道统计：渠道号_register */
	public static void register_channel(Context context) {
		// A channel value of abc yields the event ID abc_register, which is logged and then sent.
		String event = ChannelUtil.getChannel() + "_register";
		L.d("【事件ID】->" + event);
		MobclickAgent.onEvent(context, event);
	}

	/** 注册流程开始 */
	public static void register_start(Context context) {
		MobclickAgent.onEvent(context, "register_start");
	}

	/** 注册完成 */
	public static void register_over(Context context) {
		MobclickAgent.onEvent(context, "register_over");
	}

	/** 宝贝添加流程开始 */
	public static void goods_add_start(Context context) {
		MobclickAgent.onEvent(context, "goods_add_start");
	}

	/** 直接发布宝贝 */
	public static void goods_add_over_up(Context context) {
		MobclickAgent.onEvent(context, "goods_add_over_up");
	}

	/** 保存草稿 */
	public static void goods_add_over_save(Context context) {
		MobclickAgent.onEvent(context, "goods_add_over_save");
	}

	/** 宝贝分享 */
	public static void goods_share(Context context, String plateformName) {
		// Unlike share_collection, this tells WeChat friends apart from Moments, and it also
		// covers QZone and short message.
		if (Wechat.NAME.equals(plateformName)) {
			// 微信好友
			MobclickAgent.onEvent(context, "goods_share_wechat_friend");
		} else if (WechatMoments.NAME.equals(plateformName)) {
			// 微信朋友圈
			MobclickAgent.onEvent(context, "goods_share_wechat_circle");
		} else if (SinaWeibo.NAME.equals(plateformName)) {
			// 新浪
			MobclickAgent.onEvent(context, "goods_share_sina_weibo");
		} else if (QZone.NAME.equals(plateformName)) {
			// qzone
			MobclickAgent.onEvent(context, "goods_share_qzone");
		} else if (QQ.NAME.equals(plateformName)) {
			// qq
			MobclickAgent.onEvent(context, "goods_share_qq_friend");
		} else if (TencentWeibo.NAME.equals(plateformName)) {
			// 腾讯微博
			MobclickAgent.onEvent(context, "goods_share_tencent_weibo");
		} else if (ShortMessage.NAME.equals(plateformName)) {
			// 短信
			MobclickAgent.onEvent(context, "goods_share_message");
		} else if (Link.NAME.equals(plateformName)) {
			MobclickAgent.onEvent(context, "goods_share_copy_link");
		} else if (QRCode.NAME.equals(plateformName)) {
			MobclickAgent.onEvent(context, "goods_share_qrcode");
		}
	}

	/**
	 * Shop shares use the same platform checks in the same order as goods_share, with a
	 * shop_share_ prefix instead of goods_share_.
	 */
	public static void shop_share(Context context, String plateFormName) {
		if (Wechat.NAME.equals(plateFormName)) {
			// 微信好友
			MobclickAgent.onEvent(context, "shop_share_wechat_friend");
		} else if (WechatMoments.NAME.equals(plateFormName)) {
			// 微信朋友圈
			MobclickAgent.onEvent(context, "shop_share_wechat_circle");
		} else if (SinaWeibo.NAME.equals(plateFormName)) {
			// 新浪
			MobclickAgent.onEvent(context, "shop_share_sina_weibo");
		} else if (QZone.NAME.equals(plateFormName)) {
			// qzone
			MobclickAgent.onEvent(context, "shop_share_qzone");
		} else if (QQ.NAME.equals(plateFormName)) {
			// qq
			MobclickAgent.onEvent(context, "shop_share_qq_friend");
		} else if (TencentWeibo.NAME.equals(plateFormName)) {
			// 腾讯微博
			MobclickAgent.onEvent(context, "shop_share_tencent_weibo");
		} else if (ShortMessage.NAME.equals(plateFormName)) {
			// 短信
			MobclickAgent.onEvent(context, "shop_share_message");
		} else if (Link.NAME.equals(plateFormName)) {
			MobclickAgent.onEvent(context, "shop_share_copy_link");
		} else if (QRCode.NAME.equals(plateFormName)) {
			MobclickAgent.onEvent(context, "shop_share_qrcode");
		}
	}

	/** 首页的15个按钮 */
    private static final String[] mainPage = { "main_goods_manager",//货品管理
        "main_order_manager", //订单管理
        "main_receive_money",//收款
        "main_invite_partner",//邀请合作伙伴
        "main_shop_manager",//店铺管理
        "main_sale_commission_manager",//分销佣金
        "main_customer_manager",//客户管理
        "main_find_master",
        "main_statics_manager",//数据统计
        "main_bank_card",//银行卡
        "main_md_web",//落地页
        "main_move_goods",//批量搬货
        "main_shop_preview",//预览店铺
        "main_wealth",//微财富
        "main_bill",//对账单
    };

    /**
     * Entries pair by index with the first 13 entries of mainPage, e.g. index 2 pairs
     * main_receive_money with gather; main_wealth and main_bill have no statistic key.
     */
    private static final String[] statistic = {
        "good_manage",//货品管理
        "order_manage",//订单管理
        "gather",//收款
        "invite_partner",//邀请合作伙伴
        "shop_manage",//店铺管理
        "distribution",//分销佣金
        "custormer_manage",//客户管理
        "find_teacher",
        "sales",//数据统计
        "card",//银行卡
        "web",//落地页
        "add_good",//批量搬货
        "preview",//预览店铺
    };
}
