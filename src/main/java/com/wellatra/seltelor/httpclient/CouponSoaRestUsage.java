/*
 * Calls the coupon service through BaseV3RestUsage. The calls cover the user's coupon list, the
 * exchange entry, coupon detail, a merchant's coupon list, receiving a coupon, and a default
 * review. Each body is either a String map or a parameter object. Every reply is parsed by a
 * GsonSoaHttpResponseHandler built with false as its fourth argument.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.CouponCommonParam;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.ReceiveShopCouponParam;
import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.entities.CouponItemResp;
import com.wellatra.seltelor.entities.CouponRecieveItemResp;
import com.wellatra.seltelor.entities.DefaultReview;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;

import java.util.HashMap;

public class CouponSoaRestUsage extends BaseV3RestUsage {

//	优惠券品列表
	private static final String GOODS_COUPON_LSIT = "/coupon_v4/merchant/list";
//  优惠券领取
    private static final String SHOP_COUPON_LSIT = "/coupon_v4/merchant/recieve";
//  我的优惠券
    private static final String USER_COUPON_LIST = "/coupon_v4/user/list";
//  兑换入口
    private static final String USER_COUPON_EXCHANGE = "/coupon_v4/user/exchange";
//  优惠券详情
    private static final String USER_COUPON_DETAIL = "/coupon_v4/user/detail";

//  我的优惠券列表
	public static void getCoupon(int reqeustId, String requestTag, Context context) {
		// The body is an empty map. The reply is a CouponItemResp, the same type
		// getCouponCommonList parses.
		executeRequest(context, USER_COUPON_LIST, new HashMap<String, String>(), new GsonSoaHttpResponseHandler<CouponItemResp>(reqeustId, requestTag, CouponItemResp.class, false));
	}
//  兑换入口
	public static void getExchange(int reqeustId, String requestTag, Context context) {
		// The body is an empty map, and the reply is parsed as PictureInfo.
		executeRequest(context, USER_COUPON_EXCHANGE, new HashMap<String, String>(), new GsonSoaHttpResponseHandler<PictureInfo>(reqeustId, requestTag, PictureInfo.class, false));
	}
//  优惠券详情
	public static void getCouponDetail(int reqeustId, String requestTag, Context context, String couponSn) {
		// couponSn is the only key sent. The reply is parsed as CouponDetail.
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("couponSn", couponSn);
		executeRequest(context, USER_COUPON_DETAIL, request, new GsonSoaHttpResponseHandler<CouponDetail>(reqeustId, requestTag, CouponDetail.class, false));
	}

//  优惠券列表
	public static void getCouponCommonList(int reqeustId, String requestTag, Context context, int page, String merchantId){
		// page is set as an int together with merchantId. The list comes back as CouponItemResp.
		CouponCommonParam request = new CouponCommonParam();
		request.setPage(page);
		request.setMerchantId(merchantId);
		executeRequest(context, GOODS_COUPON_LSIT, request,new GsonSoaHttpResponseHandler<CouponItemResp>(reqeustId,requestTag,CouponItemResp.class,false));
	}
//  领取优惠券
	public static void recieveShopCoupon(int reqeustId, String requestTag, Context context, String activityId, String merchantId){
		// activityId and merchantId go into a ReceiveShopCouponParam, which is posted to
		// SHOP_COUPON_LSIT, the recieve path. The reply is parsed as CouponRecieveItemResp.
		ReceiveShopCouponParam request = new ReceiveShopCouponParam();
		request.setActivityId(activityId);
		request.setMerchantId(merchantId);
		executeRequest(context, SHOP_COUPON_LSIT, request,new GsonSoaHttpResponseHandler<CouponRecieveItemResp>(reqeustId,requestTag,CouponRecieveItemResp.class,false));
	}
//	默认评论信息
	public static void defaultReview(int reqeustId, String requestTag, Context context, DefaultReview request) {
		// The path is a literal rather than a constant. The caller's DefaultReview body is posted,
		// and the reply is parsed as MaterialInfo.
		executeRequest(context, "/review", request, new GsonSoaHttpResponseHandler<MaterialInfo>(reqeustId, requestTag, MaterialInfo.class, false));
	}
}
