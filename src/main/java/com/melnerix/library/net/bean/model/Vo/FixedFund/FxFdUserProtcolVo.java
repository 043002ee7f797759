/*
 * Groups three PictureInfo entries under one object: user protocol, risk tip and announce. Each is
 * stored and returned exactly as given, with no defaults.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

public class FxFdUserProtcolVo extends BaseObject {

    /**
     * None of the three fields is initialised. Each getter returns null until its setter runs, so
     * callers must handle a missing entry.
     */
    private PictureInfo userProtocolInfo;
    private PictureInfo riskTipInfo;
    private PictureInfo announceInfo;

    public PictureInfo getUserProtocolInfo() {
        return userProtocolInfo;
    }

    public void setUserProtocolInfo(PictureInfo userProtocolInfo) {
        this.userProtocolInfo = userProtocolInfo;
    }

    public PictureInfo getRiskTipInfo() {
        return riskTipInfo;
    }

    public void setRiskTipInfo(PictureInfo riskTipInfo) {
        this.riskTipInfo = riskTipInfo;
    }

    public PictureInfo getAnnounceInfo() {
        return announceInfo;
    }

    public void setAnnounceInfo(PictureInfo announceInfo) {
        this.announceInfo = announceInfo;
    }
}
