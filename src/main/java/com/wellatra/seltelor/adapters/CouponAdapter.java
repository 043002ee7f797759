/*
 * Binds coupon records to rows of a coupon list, reusing each row's inflated views through a
 * ViewHolder kept in the view tag. getView first decides whether the row shows the separator. It
 * then fills the dates, title and amount, and picks the background, condition text, icon and
 * status label from the coupon's status and the page name set by setPageName. Last, it attaches a
 * click listener. The separator item is state shared across calls: setCouponSep or the first
 * failing coupon rendered fixes it, and it stays until clrCoupon resets it.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.CouponData;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 我的优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter<CouponData> {

	private int EntranceType = -1;// -1为默认
	/**
	 * Marks the row that shows the separator. getView compares it with ==, so it must be the same
	 * object held in the list, not an equal copy.
	 */
	private CouponData couponSep;// 首个分割项目
	private String mKeyword = null;

	public void setCouponSep(CouponData couponSep) {
		this.couponSep = couponSep;
	}

	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	public void setEntranceType(int EntranceType) {
		this.EntranceType = EntranceType;
	}

	public CouponAdapter(Activity context) {
		super(context);
	}

	/**
	 * Selects the styling branch in setVisible. While Util.isEmpty reports it empty, all status
	 * styling is skipped.
	 */
	String pageName;

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CouponData cd = getItem(position);
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once. Recycled rows reuse the holder
		// from the tag, so every view state set below must be set again for each item.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_coupon_item, null);
			holder = new ViewHolder();

			holder.layout_coupon_separate = (RelativeLayout) convertView
					.findViewById(R.id.layout_coupon_separate);// 互斥区和不可用区的分隔

			holder.layout_single_coupon = (RelativeLayout) convertView
					.findViewById(R.id.layout_single_coupon);// 单个优惠券

			holder.img_coupon = (ImageView) convertView
					.findViewById(R.id.img_coupon);
			holder.coupon_item_right = (RelativeLayout) convertView
					.findViewById(R.id.coupon_item_right);
			holder.tv_coupon_name = (TextView) convertView
					.findViewById(R.id.tv_coupon_name);
			holder.tv_effective_day = (TextView) convertView
					.findViewById(R.id.tv_effective_day);
			holder.tv_off_price = (TextView) convertView
					.findViewById(R.id.tv_off_price);
			holder.tv_off_condition = (TextView) convertView
					.findViewById(R.id.tv_off_condition);

			// 优惠券状态
			holder.iv_label_used = (ImageView) convertView
					.findViewById(R.id.iv_label_used); // 已使用
			holder.iv_label_uneffective = (ImageView) convertView
					.findViewById(R.id.iv_label_uneffective); // 已失效
			holder.iv_label_inactivate = (ImageView) convertView
					.findViewById(R.id.iv_label_inactivate); // 未激活

			// 绑定
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 第一个不可用的数据标出分隔项目的位置
		if (couponSep == null && cd.isFail()) {
			couponSep = cd;
		}

		// 限制分隔项目只出现一次
		if (couponSep != null && couponSep == cd) {
			holder.layout_coupon_separate.setVisibility(View.VISIBLE);
		} else {
			holder.layout_coupon_separate.setVisibility(View.GONE);
		}

		setting(holder, cd, position);

		return convertView;
	}

	private void setting(ViewHolder holder, CouponData cd, int position) {
		// 有效期
		setEffDate(holder, cd);

		// 按钮可见
		setVisible(holder, cd, position);

		// 点击操作
		setOnClick(holder, position);
	}

	/**
	 * Strings are built by concatenation. For example, an amount of 50 shows as "￥ 50".
	 */
	private void setEffDate(ViewHolder holder, CouponData cd) {
		holder.tv_effective_day.setText("有效期 " + cd.getStartDate() + "至"
				+ cd.getEndDate());
		// 券名称
		holder.tv_coupon_name.setText(cd.getCouponTitle());

		// 金额
		holder.tv_off_price.setText("￥ " + cd.getAmount());

	}

	/**
	 * 根据优惠券状态设置界面显示
	 */
	private void setVisible(ViewHolder holder, CouponData cd, int position) {
		// Statuses 1, 2, 3 and 5 each set all three status labels, the text colour and the
		// condition background. Any other status, or any status while pageName is empty, leaves
		// the row's previous styling in place.
		int couponStatus = cd.getStatus();
		if (!Util.isEmpty(pageName)) {
			switch (couponStatus) {
			// 正常状态
			case 1:
				// MD pages wrap the threshold in a prefix and suffix, so an every value of 100
				// shows "满100使用". FxFd pages show getEvery() exactly as given.
				if ("MDCoupons".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.coupon_normal);
					holder.tv_off_condition.setText("满" + cd.getEvery() + "使用");
					setIcon(holder, cd, position);
				} else if ("FxFdAllCoupons".equals(pageName)
						|| "FxFdFilterCoupon".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.couponfangdao_normal);
					// Every status sets the condition text on FxFd pages, so a recycled row never
					// keeps another coupon's text.
					holder.tv_off_condition.setText(cd.getEvery());
					FxFdSetIcon(holder, cd, position);
				}
				// Labels and colours are set outside the page branches. A page name matching
				// neither branch still gets them, but it keeps the old background and condition
				// text.
				holder.iv_label_inactivate.setVisibility(View.GONE); // 未激活
				holder.iv_label_uneffective.setVisibility(View.GONE); // 已失效
				holder.iv_label_used.setVisibility(View.GONE); // 已使用
				holder.tv_off_condition.setTextColor(context.getResources()
						.getColor(R.color.margin_text_color));
				holder.tv_off_condition
						.setBackgroundDrawable(context.getResources().getDrawable(
								R.drawable.margin_textview_bg));
				break;
			// 已使用
			case 2:
				if ("MDCoupons".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.coupon_used);
					holder.tv_off_condition.setText("满" + cd.getEvery() + "使用");
					setIcon(holder, cd, position);
				} else if ("FxFdAllCoupons".equals(pageName)
						|| "FxFdFilterCoupon".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.couponfangdao_used);
					holder.tv_off_condition.setText(cd.getEvery());
					FxFdSetIcon(holder, cd, position);
				}
				holder.iv_label_inactivate.setVisibility(View.GONE); // 未激活
				holder.iv_label_uneffective.setVisibility(View.GONE); // 已失效
				holder.iv_label_used.setVisibility(View.VISIBLE); // 已使用
				holder.tv_off_condition.setTextColor(context.getResources()
						.getColor(R.color.used_margin_text_color));
				holder.tv_off_condition
						.setBackgroundDrawable(context.getResources().getDrawable(
								R.drawable.used_margin_textview_bg));
				break;
			// 过期
			case 3:
				if ("MDCoupons".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.coupon_uneffective);
					holder.tv_off_condition.setText("满" + cd.getEvery() + "使用");
					setIcon(holder, cd, position);
				} else if ("FxFdAllCoupons".equals(pageName)
						|| "FxFdFilterCoupon".equals(pageName)) {
					// Expired coupons on FxFd pages reuse the used background, while MD pages have
					// a separate expired one.
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.couponfangdao_used);
					holder.tv_off_condition.setText(cd.getEvery());
					FxFdSetIcon(holder, cd, position);
				}
				holder.iv_label_inactivate.setVisibility(View.GONE); // 未激活
				holder.iv_label_uneffective.setVisibility(View.VISIBLE); // 已失效
				holder.iv_label_used.setVisibility(View.GONE); // 已使用
				holder.tv_off_condition.setTextColor(context.getResources()
						.getColor(R.color.uneffective_margin_text_color));
				holder.tv_off_condition
						.setBackgroundDrawable(context.getResources().getDrawable(
								R.drawable.uneffective_margin_textview_bg));
				break;
			// 未激活
			case 5:
				if ("MDCoupons".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.coupon_inactive);
					holder.tv_off_condition.setText("满" + cd.getEvery() + "使用");
					setIcon(holder, cd, position);
				} else if ("FxFdAllCoupons".equals(pageName)
						|| "FxFdFilterCoupon".equals(pageName)) {
					holder.coupon_item_right
							.setBackgroundResource(R.drawable.couponfangdao_inactive);
					holder.tv_off_condition.setText(cd.getEvery());
					FxFdSetIcon(holder, cd, position);
				}
				holder.iv_label_inactivate.setVisibility(View.VISIBLE); // 未激活
				holder.iv_label_uneffective.setVisibility(View.GONE); // 已失效
				holder.iv_label_used.setVisibility(View.GONE); // 已使用
				holder.tv_off_condition.setTextColor(context.getResources()
						.getColor(R.color.inactive_margin_text_color));
				holder.tv_off_condition
						.setBackgroundDrawable(context.getResources().getDrawable(
								R.drawable.inactive_margin_textview_bg));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * MD Store优惠券设置图片
	 */
	private void setIcon(ViewHolder holder, CouponData cd, int position) {
		// A non-empty image URL is loaded through ImageLoaderUtil. Otherwise a bundled default is
		// shown, which also replaces any image left over from a recycled row.
		if (cd.getCouponImg() != null && !"".equals(cd.getCouponImg())) {
			// 优惠券自带的图片
			ImageLoaderUtil.displayImage(context, cd.getCouponImg(),
					holder.img_coupon);
		} else {
			holder.img_coupon.setImageResource(R.drawable.default_coupon);
		}
	}

	/**
	 * FxFd优惠券设置图片
	 */
	private void FxFdSetIcon(ViewHolder holder, CouponData cd, int position) {
		// Makes the same choice as setIcon and differs only in the FxFd default drawable.
		if (cd.getCouponImg() != null && !"".equals(cd.getCouponImg())) {
			// 优惠券自带的图片
			ImageLoaderUtil.displayImage(context, cd.getCouponImg(),
					holder.img_coupon);
		} else {
			holder.img_coupon.setImageResource(R.drawable.faxian_fjs_default);
		}
	}

	/**
	 * 清除分隔项目标记
	 */
	public void clrCoupon() {
		// Clearing lets the next getView pass pick the first failing coupon afresh, for example
		// after the list data is replaced.
		couponSep = null;
	}

	public class ViewHolder {

		/** 整个优惠券区 */
		public RelativeLayout layout_single_coupon;

		/** 用来标识分割 */
		public RelativeLayout layout_coupon_separate;
		/** 优惠券图片 */
		public ImageView img_coupon;
		/** 优惠券右边区域 */
		public RelativeLayout coupon_item_right;
		/** 券名 */
		public TextView tv_coupon_name;
		/** 有效期 */
		public TextView tv_effective_day;
		/** 优惠券金额 */
		public TextView tv_off_price;
		/** 满减或者用券条件 */
		public TextView tv_off_condition;

		/**
		 * Status badges. For each known status, setVisible shows exactly one of them and hides the
		 * other two.
		 */
		public ImageView iv_label_inactivate;
		public ImageView iv_label_used;
		public ImageView iv_label_uneffective;
	}

	// 点击
	private void setOnClick(ViewHolder holder, int index) {
		// Stores the row position on the clickable area so a handler can recover which item was
		// tapped. The listener is replaced on every bind because the view is recycled.
		holder.layout_single_coupon.setTag(index);
		holder.layout_single_coupon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}
}
