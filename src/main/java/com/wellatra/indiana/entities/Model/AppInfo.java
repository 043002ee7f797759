/*
 * Holds five strings describing the build, the app version and the device, each set through its
 * own setter. Nothing here reads them back, so they leave the object only through reflection such
 * as serialization. SpreadAction embeds one of these as its appinfo field.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private String buildVersion;
    private String appVersion;
    private String deviceInfo;
    private String deviceType;
    private String deviceVersion;

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
