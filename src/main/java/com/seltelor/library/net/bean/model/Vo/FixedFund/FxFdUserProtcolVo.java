/*
 * Bundles three PictureInfo entries, for the user protocol, a risk tip and an announcement, each
 * with its own getter and setter. None has an initializer, so each stays null until set, and the
 * three may be set independently of one another.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

public class FxFdUserProtcolVo extends BaseObject {

    private PictureInfo userProtocolInfo;
    private PictureInfo  riskTipInfo;
    private PictureInfo  announceInfo;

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
