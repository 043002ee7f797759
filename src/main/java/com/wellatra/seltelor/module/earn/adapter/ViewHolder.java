/*
 * Holds the child views of one list row so a reused row can be refilled without finding them
 * again; PopularPersonAdapter assigns the profile, friend, goods, tag and footer fields, stores
 * the holder as the view's tag and reads it back on reuse.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.view.horizontalProgressbar.HorizontalProgressBar;

public class ViewHolder {
	/**
	 * Set once by the constructor; null when the SharedProfitListAdapter constructor is used.
	 */
	final PopularPersonAdapter adapter;
	/** 头像 */
	public ImageView img_popular_person;
	/** 店铺名称 */
	public TextView tv_person_name;
	/** 一句话描述 */
	public TextView tv_person_title;

	/** 签约大V标识 */
	public ImageView iv_label_is_v;
	/** 伙伴个数 */
	public TextView tv_partner_cnt;
	/** 添加好友 */
	public RelativeLayout layout_add_friend;
	/** 添加好友 文字 */
	public TextView tv_add_friend;

	public TextView tv_self_introduce;

	public LinearLayout layout_father_label;

	public LinearLayout layout_label_1;


	/** 展示三件商品的水平布局 */
	public LinearLayout layout_shop_goods_h;
	/** 进入店铺图标 */
	public ImageView img_enter_shop;

	public RelativeLayout layout_full_bottom;

	/**
	 * Neither constructor assigns this group of fields, so they start as null.
	 */
	public RelativeLayout itemLayout;
	public ImageView coverImage;
	public TextView subtitleView;
	public TextView titleView;
	public TextView progressText;
	public HorizontalProgressBar progressBar;
	public TextView actionButton;
	public TextView extInfoFirst;
	public TextView extInfoSecond;
	public RelativeLayout shareLayout;
	public RelativeLayout coverLayout;
	public RelativeLayout extraLayout;
	public TextView countText;
	public ImageView titleIcon;

	public ViewHolder(SharedProfitListAdapter adapter) {
		// The cast picks the PopularPersonAdapter overload, since a bare null would match both
		// constructors and not compile; the given adapter is not stored.
		this((PopularPersonAdapter) null);
	}

	public ViewHolder(PopularPersonAdapter adapter) {
		super();
		this.adapter = adapter;

		img_popular_person = null;

		tv_person_name = null;
		tv_person_title = null;

		iv_label_is_v = null;

		tv_partner_cnt = null;

		layout_add_friend = null;
		tv_add_friend = null;

		tv_self_introduce = null;

		layout_father_label = null;
		layout_label_1 = null;

		layout_shop_goods_h = null;

		img_enter_shop = null;

		layout_full_bottom = null;
	}
}
