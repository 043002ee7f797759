package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.GetMyCouponList;
import com.seltelor.library.net.bean.model.QueryCoupon;

/**
 * jubaohui REST请求
 */
public class FxFdRestUsage extends BaseV3RestUsage {

	/**
	 * 我的优惠劵列表
	 *
	 * @param context
	 * @param getMyCouponList
	 */
	public static void getMyCouponList(Context context, int type, String identification,
									   GetMyCouponList getMyCouponList) {
		// The response is parsed into the generic type given by MyCouponListResponseToken; both methods here post to the
		// "jubaohui" service.
		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				type, identification, new MyCouponListResponseToken().getType(), false);
		executeRequest(context, "jubaohui",
				getMyCouponList, handler);
	}

	/**
	 * 查询优惠券
	 */
	public static void queryCoupon(Context context, int type, String identification,
								   QueryCoupon queryCoupon) {
		// Same service as the coupon list, but the response is parsed into the type given by QueryCouponResponseToken.
		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				type, identification, new QueryCouponResponseToken().getType(), false);
		executeRequest(context, "jubaohui",
				queryCoupon, handler);
	}

}
