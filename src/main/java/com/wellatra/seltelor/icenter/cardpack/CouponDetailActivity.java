/*
 * Shows one coupon's details in one of two layouts chosen by the pn value. For "MDCoupons" it
 * requests the detail by sn through CouponSoaRestUsage, and RefreshUI fills cp_detail when
 * refreshUI receives the REQ_SINGLE_COUPON reply; for the two FxFd values it fills cp_fxfddetail
 * at once from a CouponData carried in the intent. pn and the sn come from the base class's segue
 * when present, otherwise from the extras written by the two static start methods. refreshUI also
 * handles an inactive-count reply, either composing an SMS directly or opening
 * CouponInactivedListActivity to pick friends.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CouponData;
import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CouponSoaRestUsage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity {

	/**
	 * Intent extra keys shared by onCreate and the static start methods, so both sides must use
	 * the same constants.
	 */
	private static final String GET_COUPON_SN = "couponSn";//单个卡券sn
	private static final String GET_COUPON_OBJECT = "coupon";
	private Button backBtn;//头部左边按钮
	private TextView tv_title;//头部标题

	/**
	 * Request codes passed with each request and compared in refreshUI to tell the replies apart.
	 */
	private final int REQ_SINGLE_COUPON = 1002;//单个卡券资讯
	private final int REQ_INACTIVE_COUNT = 1006;//好友未激活提示

	/**
	 * Chooses the layout and data path in onCreate; a null or empty value, or any value other than
	 * the three checked there, leaves the activity with no content view.
	 */
	private String pn = null;
	private CouponData FxFdCoupon = null;
	private String mCouponSN = null;
	/**
	 * Inactive friend count from the last REQ_INACTIVE_COUNT reply; decides between direct SMS,
	 * the selection list and a toast.
	 */
	private int mInactiveCnt = 0;

	private TextView coupon_detail_title = null;
	private RelativeLayout coupon_detail_body = null;
	private TextView coupon_detail_value_condition = null; //条件
	private TextView coupon_detail_effday = null; //有效期
	private TextView coupon_detail_value = null; //金额
	private ImageView coupon_detail_hongbao = null;
	private TextView coupon_detail_rule_content = null; //规则

	private TextView coupon_detail_action = null;
	private View coupon_detail_bg = null; //背景

	private ImageView coupon_detail_rule;
	private TextView coupon_detail_effday_sign;

	private TextView tv_coupon_type;

	private ImageView coupon_head_bg;
	private TextView coupon_detail_rule_title;

	/**
	 * Taken from the detail reply in RefreshUI; null until a reply with an action arrives.
	 */
	Action action = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a segue, pn, the sn and the coupon object come from the intent extras that
		// startActivity and startFxFdActivity write.
		if (segue == null) {
			if (getIntent() != null) {
				pn = getIntent().getStringExtra("getPn");
				mCouponSN = getIntent().getStringExtra(GET_COUPON_SN);
				FxFdCoupon = (CouponData) getIntent().getSerializableExtra(GET_COUPON_OBJECT);
			}
		} else {
			// A segue with mc supplies only pn, so mCouponSN stays null and an "MDCoupons" pn from
			// it finishes the activity; a segue without mc forces the "MDCoupons" path with its
			// pid as the sn.
			if (segue.getMc() != null) {
				pn = segue.getMc().getPn();
			} else {
				pn = "MDCoupons";
				mCouponSN = segue.getPid();
			}
		}

		if (!Util.isEmpty(pn)) {
			if ("MDCoupons".equals(pn)) {
				// The MDCoupons path needs a sn, read from the segue or the intent; without one
				// the activity finishes at once.
				if (Util.isEmpty(mCouponSN)) {
					finish();
				} else {
					setContentView(R.layout.cp_detail);
					getCouponDetail();
				}
			} else if ("FxFdAllCoupons".equals(pn) || "FxFdFilterCoupon".equals(pn)) {
				// A null coupon extra still shows this layout, with only the title bar filled in.
				setContentView(R.layout.cp_fxfddetail);
				FxFdRefreshUI();
			}
		}
	}

	private void FxFdRefreshUI() {
		// The progress bar is hidden at once because this path makes no request; all data is
		// already in FxFdCoupon.
		findViewById(R.id.progressBar).setVisibility(View.GONE);
		coupon_detail_title = (TextView) findViewById(R.id.coupon_detail_title);
		coupon_detail_body = (RelativeLayout) findViewById(R.id.coupon_detail_body);
		coupon_detail_value_condition = (TextView) findViewById(R.id.coupon_detail_value_condition);
		coupon_detail_effday = (TextView) findViewById(R.id.coupon_detail_effday);
		coupon_detail_value = (TextView) findViewById(R.id.coupon_detail_value);
		coupon_detail_rule_content = (TextView) findViewById(R.id.coupon_detail_rule_content);
		coupon_detail_hongbao = (ImageView) findViewById(R.id.coupon_detail_hongbao);
		coupon_detail_action = (TextView) findViewById(R.id.coupon_detail_action);
		coupon_detail_bg = findViewById(R.id.coupon_detail_bg);
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("红包详情");
		if (FxFdCoupon != null) {
			int type = FxFdCoupon.getStatus();
			coupon_detail_title.setText(FxFdCoupon.getCouponTitle());
			// The amount is concatenated as returned, e.g. getEvery() of 100 shows 满100使用.
			coupon_detail_value_condition.setText("满" + FxFdCoupon.getEvery() + "使用");

			coupon_detail_effday.setText("有效期  " + FxFdCoupon.getStartDate() + "至" + FxFdCoupon.getEndDate());

			coupon_detail_value.setText(FxFdCoupon.getAmount());
			coupon_detail_rule_content.setText(FxFdCoupon.getUseRule());
			FxFdSetIcon(FxFdCoupon);

			// Only status 1 gets a click listener; statuses 2 and 3 only change the look, and any
			// other status keeps the layout's default action view with no listener.
			if (type == 1) {
				coupon_detail_bg.setBackgroundResource(R.drawable.bg_used);
				coupon_detail_action.setBackgroundResource(R.drawable.cs_bg_booking_branchbutton);
				coupon_detail_action.setText("立即使用");
				coupon_detail_action.setOnClickListener(new CouponUseNowClickListener(this));
			} else if (type == 2) {
				coupon_detail_bg.setBackgroundResource(R.drawable.bg_invalid_item);
				coupon_detail_action.setBackgroundResource(R.drawable.cs_bg_booking_disenable);
				coupon_detail_action.setText("已使用");
			} else if (type == 3) {
				coupon_detail_bg.setBackgroundResource(R.drawable.bg_invalid_item);
				coupon_detail_action.setBackgroundResource(R.drawable.cs_bg_booking_disenable);
				coupon_detail_action.setText("已失效");
			}
		}
	}

	/**
	 * 获取卡券详情
	 */
	private void getCouponDetail() {
		// Repeats onCreate's check so a call without an sn sends nothing and shows no progress
		// dialog that would never be dismissed.
		if (!Util.isEmpty(mCouponSN)) {
			showProgressDialog();
			CouponSoaRestUsage.getCouponDetail(REQ_SINGLE_COUPON,getIdentification(), this, mCouponSN);
		}
	}

	@Override
	public void refreshUI(int requestCode, MSG msg) {
		// Every branch below dismisses the progress dialog on success and on failure alike, so a
		// failed reply only hides the dialog.
		super.refreshUI(requestCode, msg);
		if (requestCode == REQ_INACTIVE_COUNT) {
			if (msg.getIsSuccess()) {
				CouponData fxfdCoupon = (CouponData) msg.getObj();
				mInactiveCnt = fxfdCoupon.getInactiveCount();
				ArrayList<String> currentNumber = fxfdCoupon.getCurrentNumber();
				ArrayList<String> otherNumber = fxfdCoupon.getOtherNumber();
				// One inactive friend with at least one current number composes the SMS directly;
				// a count of one with no current number, or any larger count, opens the selection
				// list; zero or less shows a toast and returns early after dismissing the dialog
				// itself.
				if (mInactiveCnt == 1 && currentNumber.size() > 0) {
					PhoneUtil.sendSmsMutilPhone(this, currentNumber, fxfdCoupon.getMessageContext());
				} else if (mInactiveCnt > 0) {
					CouponInactivedListActivity.startActivity(this, currentNumber, otherNumber, fxfdCoupon.getMessageContext());
				} else {
					dismissProgressDialog();
					ToastUtil.showCenterForBusiness(this, "当前好友暂无联系方式");
					return;
				}
			}
			dismissProgressDialog();
		} else if (requestCode == REQ_SINGLE_COUPON) {
			if (msg.getIsSuccess()) {
				CouponDetail couponDetail = (CouponDetail) msg.getObj();
				// A successful reply with a null object leaves the layout as inflated.
				if (couponDetail != null) {
					RefreshUI(couponDetail);
				}
			}
			dismissProgressDialog();
		}
	}

	/**
	 * 单个卡券详情UI刷新
	 */
	private void RefreshUI(CouponDetail couponDetail) {
		// Views are looked up here, after the reply, rather than in onCreate; each field below is
		// written only when its source value is non-empty, so an empty value keeps the layout's
		// default text or image.
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("卡包详情");
		coupon_detail_title = (TextView) findViewById(R.id.coupon_detail_title);
		coupon_detail_bg = findViewById(R.id.coupon_detail_bg);
		coupon_detail_value_condition = (TextView) findViewById(R.id.coupon_detail_value_condition);
		coupon_detail_value = (TextView) findViewById(R.id.coupon_detail_value);
		coupon_detail_effday = (TextView) findViewById(R.id.coupon_detail_effday);
		coupon_detail_rule_content = (TextView) findViewById(R.id.coupon_detail_rule_content);
		coupon_detail_action = (TextView) findViewById(R.id.coupon_detail_action);
		tv_coupon_type = (TextView) findViewById(R.id.tv_coupon_type);
		coupon_head_bg = (ImageView) findViewById(R.id.iv_coupon_head_bg);
		coupon_detail_rule = (ImageView) findViewById(R.id.coupon_detail_rule);
		coupon_detail_effday_sign = (TextView) findViewById(R.id.coupon_detail_effday_sign);
		coupon_detail_rule_title = (TextView) findViewById(R.id.coupon_detail_rule_title);
		if (!Util.isEmpty(couponDetail.getInfo().getTitle())) {
			coupon_detail_title.setText(couponDetail.getInfo().getTitle());
		}

		if (!Util.isEmpty(couponDetail.getInfo().getPictureUrl())) {
			ImageLoaderUtil.display(this, couponDetail.getInfo().getPictureUrl(), coupon_head_bg);
		}

		List<String> extInfo = couponDetail.getInfo().getExtInfo();
		//设置卡券extInfo信息
		if (extInfo != null && extInfo.size() >= 5) {
			if (!Util.isEmpty(extInfo.get(0))) {
				tv_coupon_type.setText(extInfo.get(0));
			}

			if (!Util.isEmpty(extInfo.get(1))) {
				coupon_detail_value.setText(extInfo.get(1));
			}

			if (!Util.isEmpty(extInfo.get(2))) {
				coupon_detail_value_condition.setText(extInfo.get(2));
			}

			if (!Util.isEmpty(extInfo.get(3))) {
				coupon_detail_effday_sign.setText(extInfo.get(3));
			}

			if (!Util.isEmpty(extInfo.get(4))) {
				coupon_detail_effday.setText(extInfo.get(4));
			}
		}

		if (!Util.isEmpty(couponDetail.getRule().getTitleIconUrl())) {
			ImageLoaderUtil.display(this, couponDetail.getRule().getTitleIconUrl(), coupon_detail_rule);
		}

		if (!Util.isEmpty(couponDetail.getRule().getTitle())) {
			coupon_detail_rule_title.setText(couponDetail.getRule().getTitle());
		}

		if (!Util.isEmpty(couponDetail.getRule().getDescript())) {
			coupon_detail_rule_content.setText(couponDetail.getRule().getDescript());
		}

		//根据卡券状态设置按钮样式
		if (couponDetail.getInfo().getStatus() == 1) {
			// Statuses 1 and 5 get the active background, 2 and 7 both read as used, 3 as expired;
			// any other status keeps the layout's default button look.
			coupon_detail_action.setBackgroundResource(R.drawable.shape_bg_cards);
			coupon_detail_action.setText("立即使用");
		} else if (couponDetail.getInfo().getStatus() == 7 || couponDetail.getInfo().getStatus() == 2) {
			coupon_detail_action.setBackgroundResource(R.drawable.bg_invaild_card);
			coupon_detail_action.setText("已使用");
		} else if (couponDetail.getInfo().getStatus() == 3) {
			coupon_detail_action.setBackgroundResource(R.drawable.bg_invaild_card);
			coupon_detail_action.setText("已失效");
		} else if (couponDetail.getInfo().getStatus() == 5) {
			coupon_detail_action.setBackgroundResource(R.drawable.shape_bg_cards);
			coupon_detail_action.setText("通知好友下载萌店APP登录激活红包");
		}

		// Runs after the status block, so a non-empty action title replaces the status label; the
		// click listener is attached only when an action exists, whatever the status.
		if (couponDetail.getAction() != null) {
			action = couponDetail.getAction();
			if (!Util.isEmpty(action.getTitle())) {
				coupon_detail_action.setText(action.getTitle());
			}

			coupon_detail_action.setOnClickListener(new CouponActionClickListener(this, couponDetail));

		}
	}

	/**
	 * 设置红包图标
	 */
	private void FxFdSetIcon(CouponData coupon) {
		// A null or empty image URL falls back to the bundled red-packet icon; otherwise the image
		// is loaded from the URL.
		if ((coupon.getCouponImg() == null || "".equals(coupon.getCouponImg()))) {
			coupon_detail_hongbao.setImageResource(R.drawable.fxfd_my_hongbao_icon);
		} else {
			ImageLoaderUtil.displayImage(this, coupon.getCouponImg(), coupon_detail_hongbao);
		}
	}

	/**
	 * 根据电话短信发送短信
	 */
	final void sendSMS(String number, String message) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to number, with the
		// sms_body extra prefilling the text.
		Uri smsToUri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", message); // 短信内容
		startActivity(intent);

	}

	/**
	 * 跳转单个卡券详情
	 */
	public static void startActivity(Context c, String couponSn, String pn) {
		// Only a pn of "MDCoupons" with a non-empty sn makes onCreate request the detail; other pn
		// values take the FxFd path or show nothing.
		Intent intent = new Intent(c, CouponDetailActivity.class);
		// onCreate reads this sn extra when the activity is opened without a segue.
		intent.putExtra(GET_COUPON_SN, couponSn);
		intent.putExtra("getPn", pn);
		c.startActivity(intent);
	}

	/**
	 * 跳转红包详情
	 */
	public static void startFxFdActivity(Context c, CouponData coupon, String pn) {
		Intent intent = new Intent(c, CouponDetailActivity.class);
		// The coupon travels as an extra and is read back in onCreate with getSerializableExtra;
		// pn should be "FxFdAllCoupons" or "FxFdFilterCoupon" for it to be shown.
		intent.putExtra(GET_COUPON_OBJECT, coupon);
		intent.putExtra("getPn", pn);
		c.startActivity(intent);
	}

}
