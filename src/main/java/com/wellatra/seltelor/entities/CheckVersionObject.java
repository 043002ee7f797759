/*
 * BaseRequest payload carrying channel, appId and a _version_ value. All three are set-only
 * strings with no validation.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CheckVersionObject extends BaseRequest {
    private String channel;
    private String appId;
    private String _version_;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void set_version_(String _version_) {
        this._version_ = _version_;
    }
}
