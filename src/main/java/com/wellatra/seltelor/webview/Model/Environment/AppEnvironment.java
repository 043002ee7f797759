/*
 * Holds five strings for the environment report: app version, environment, device id, service id
 * and channel.
 */
package com.wellatra.seltelor.webview.Model.Environment;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * The app's version, environment and device as the page receives them through "setEnvironment".
 */
public class AppEnvironment extends BaseObject {

	/**
	 * Each field starts null, and nothing here fills or checks it. Callers must set every value
	 * they want included.
	 */
	private String appVersion = null;
	private String environment = null;
	private String deviceId = null;
	private String serviceUUID = null;
	private String channel = null;

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getServiceUUID() {
		return serviceUUID;
	}

	public void setServiceUUID(String serviceUUID) {
		this.serviceUUID = serviceUUID;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
