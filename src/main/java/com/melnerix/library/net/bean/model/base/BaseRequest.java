/*
 * Outer request envelope holding the signature, token, wid, shop id, app and system identity
 * strings, a timestamp and the business payload. Every field has a setter and none has a getter
 * here, so the object is filled one field at a time.
 */
package com.melnerix.library.net.bean.model.base;

/**
 * SOA请求的外层：签名、登录参数和业务参数
 */
public class BaseRequest extends BaseObject {
    private String _sign_;
    private String _token_;
    private String _wid_;
    private String shop_id;
    private String appIdentifier;
    private String BaseAppType;
    private String BaseAppVersion;
    private String SystemVersion;
    private String timeStamp;
    /**
     * Declared as Object, so any payload type can be attached and the compiler checks nothing
     * about its shape.
     */
    private Object parameterInput;

    public void set_sign_(String _sign_) {
        this._sign_ = _sign_;
    }

    public void set_token_(String _token_) {
        this._token_ = _token_;
    }

    public void set_wid_(String _wid_) {
        this._wid_ = _wid_;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setBaseAppType(String BaseAppType) {
        this.BaseAppType = BaseAppType;
    }

    public void setBaseAppVersion(String BaseAppVersion) {
        this.BaseAppVersion = BaseAppVersion;
    }

    public void setSystemVersion(String SystemVersion) {
        this.SystemVersion = SystemVersion;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setParameterInput(Object parameterInput) {
        this.parameterInput = parameterInput;
    }
}
