/*
 * Sends two requests to the same mtz/app endpoint, which differ only in the parameter object sent
 * and the class the reply is parsed into: MyQrCodeResp for the QR code and MembersInfo for the
 * member list.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.QrcodeParam;
import com.wellatra.seltelor.entities.resp.MyQrCodeResp;
import com.wellatra.seltelor.module.menghead.bean.MembersInfo;
import com.wellatra.seltelor.module.menghead.req.MembersParam;

/**
 * mtz 接口 REST请求
 */
public class MTZServiceRestUsage extends BaseV3RestUsage {

	// 获取二维码
	public static void getQrcode(int resultId, String identification,
										   Context context) {
		// The QR code request sends a freshly built QrcodeParam with no fields set; this method
		// also takes the context last, unlike getMembersList.
		QrcodeParam param = new QrcodeParam();

		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				resultId, identification, MyQrCodeResp.class, false);
		executeRequest(context,
				"mtz/app",
				param, handler);
	}

	// 加载会员列表
	public static void getMembersList(Context context, int type, String identification,
											   MembersParam membersParam) {

		GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler(
				type, identification, MembersInfo.class, false);
		executeRequest(context, "mtz/app",
				membersParam, handler);
	}

}
