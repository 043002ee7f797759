/*
 * Integer codes telling push message categories apart: six general content types numbered 1 to 6,
 * and separate codes from 100 up for cart count changes and specific reminders.
 */
package com.wellatra.seltelor.xgpush;

public class XGMsgType
{
	public static final int TYPE_ORDER = 1;// 订单
	public static final int TYPE_GOODS = 2;// 商品
	public static final int TYPE_CASH = 3;// 钱包
	public static final int TYPE_VSHOP = 4;// 自营店
	public static final int TYPE_COLLEGE = 5;// 大学
	public static final int TYPE_NORMAL = 6;// 通用

	/** 购物车数量变化 */
	public static final int TYPE_SHOP_CART_COUNT = 100;
	
	/**
	 * 每日推荐消息提醒
	 */
	public static final int TYPE_DAILY_RECOMMAND = 106;
	/**
	 * 订阅消息提醒
	 */
	public static final int TYPE_SUBSCRIPTION = 107;
	/**
	 * 全球购推送消息
	 */
	public static final int TYPE_GLOBAL_BUY = 108;
}
