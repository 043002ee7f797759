/*
 * Defines URL scheme prefixes, local cache and camera folder paths, a verification-code countdown
 * length and the reasons a user can pick when cancelling an order. The paths are built from
 * FileUtil's data and SD card roots.
 */
package com.wellatra.indiana.config;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.utils.FileUtil;

public class Constants {
	public static final String HTTPS_PROTOCOL_PREFIX = "https://";
	public static final String HTTP_PROTOCOL_PREFIX = "http://";
	public static final String FILE_PROTOCOL_PREFIX = "file:///";

	// 包名
	public static final String PACKAGE_NAME = IndApplication.getInstance()
			.getPackageName();
	/**
	 * Computed once, when the class first loads. The image, thumbnail and error folders below all
	 * extend this root.
	 */
	public static final String CACHE_ROOT = FileUtil.getDataPath()
			+ "wellatra/yjseller/";

	public static final String CACHE_IMG = CACHE_ROOT + "images/";
	public static final String VKER_CACHE_IMG = FileUtil.SDCard + "/vker/images/";
	public static final String SYSTEM_CAMERA_IMG = FileUtil.SDCard + "/DCIM/Camera";
	public static final String CACHE_IMG_THUMB = CACHE_IMG + ".thumb/";
	public static final String CACHE_ERROR = CACHE_ROOT + "error/";

	public static final int VER_CODE_SECONDS = 60; // 验证码时间间隔

	public static final String[] CANCEL_ORDER_REASONS = {"我不想买了", "信息填写错误，重新拍", "卖家缺货", "同城见面交易", "其他原因"};
}
