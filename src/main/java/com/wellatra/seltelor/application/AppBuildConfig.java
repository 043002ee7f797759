/*
 * Holds the app-wide settings for one run. globalConfig fills the package id, service addresses
 * and SDK keys from the build environment, and the getters then read those values.
 */
package com.wellatra.seltelor.application;

import android.content.Context;
import android.os.StrictMode;

public class AppBuildConfig {

	private String applicationId = null;
	private String statType = null;
	private String base_url = null;
	private String hbase_url = null;
	private String community_url = null;
	private String fortune_help_url = null;
	private String i_statistic_url = null;
	private String mi_appkey;
	private String mi_appai;
	private boolean debugMode = false;
	private String environment = null;

	public String getMi_appkey() {
		return mi_appkey;
	}

	public String getMi_appai() {
		return mi_appai;
	}

	/**
	 * Must run before any getter is used, since every field except the SDK keys and debugMode
	 * stays null until then.
	 */
	public void globalConfig(Context context, String environment) {
		this.environment = environment;
		// 包名去掉环境后缀
		this.applicationId = context.getPackageName().replace(
				environment.equals("") ? environment : "." + environment, "");
		// 统计类型
		this.statType = "mxdapp";
		// ------------------后台请求地址-------------------------------------------------------
		this.base_url = "http://api.store.example";
		// ------------------H页面地址-------------------------------------------------------
		this.hbase_url = "http://m.shop.example";
		// ------------------社区H页面地址-------------------------------------------------------
		this.community_url = "http://bbs.store.example";
		// -----------------积分小助手地址----------------------
		this.fortune_help_url = "http://m.seller.example/seller/earnHelp";
		// ------------------i统计地址-------------------------------------------------------
		this.i_statistic_url = "https://statistic.analytics.example/wm.js";
		this.mi_appai = "YOUR_MI_APP_ID";
		this.mi_appkey = "YOUR_MI_APP_KEY";
		// ------------------接口替身地址: -Dseltelor.api.base=http://127.0.0.1:<port> 替换以上各地址的主机------------------
		String apiBase = System.getProperty("seltelor.api.base");
		if (apiBase != null && !"".equals(apiBase)) {
			this.base_url = this.base_url.replaceFirst("^https?://[^/]+", apiBase);
			this.hbase_url = this.hbase_url.replaceFirst("^https?://[^/]+", apiBase);
			this.community_url = this.community_url.replaceFirst("^https?://[^/]+", apiBase);
			this.fortune_help_url = this.fortune_help_url.replaceFirst("^https?://[^/]+", apiBase);
			this.i_statistic_url = this.i_statistic_url.replaceFirst("^https?://[^/]+", apiBase);
		}

		// debugMode is always false here, whatever the environment, so isDebugMode returns false
		// in every build.
		this.debugMode = false;
		// Only the release environment, the empty string, skips this step. Every other environment
		// turns on StrictMode for the calling thread and the VM, and each violation is only
		// logged.
		if (!"".equals(environment)) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectAll().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectAll().penaltyLog().build());
		}

	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getStatType() {
		return statType;
	}

	public String getBase_url() {
		return base_url;
	}

	public String getHbase_url() {
		return hbase_url;
	}

	public String getCommunity_url() {
		return community_url;
	}

	public String getFortune_help_url() {
		return fortune_help_url;
	}

	public String getI_statistic_url() {
		return i_statistic_url;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public String getEnvironment() {
		return environment;
	}

	/**
	 * A fixed suffix that does not depend on globalConfig or the environment.
	 */
	public String getSuffix_string() {
		return ".shop.example";
	}
}
