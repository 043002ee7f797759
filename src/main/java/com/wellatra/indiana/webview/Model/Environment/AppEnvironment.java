/*
 * Model of five strings, each filled by its own setter with no checks; this class declares no
 * getters, so nothing in it reads them back.
 */
package com.wellatra.indiana.webview.Model.Environment;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 提供给H5的运行环境
 */
public class AppEnvironment extends BaseObject {
    private String appVersion;
    private String environment;
    private String deviceId;
    private String serviceUUID;
    private String channel;

    /**
     * Setters store the value as given, null included.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
