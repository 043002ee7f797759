/*
 * Stores a user summary: bank name and number, coupon count, an invite PictureInfo and an integer
 * authorisation flag. getAuthorStatus turns that flag into a boolean.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

public class PersonSummaryVo extends BaseObject {
    private String bankName;
    private int couponCount;
    private PictureInfo inviteInfo;
    private String bankNum;

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public PictureInfo getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(PictureInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    /**
     * Declared after its accessors, which Java allows. It defaults to 0, so an unset object reads
     * as not authorised through getAuthorStatus.
     */
    private int isAuthorized;

    /**
     * Returns true only when isAuthorized is exactly 1. Values such as 0, 2 or -1 all give false,
     * so any value other than 1 counts as unauthorised.
     */
    public boolean getAuthorStatus() {
        if (isAuthorized != 0 && isAuthorized == 1) {
            return true;
        }
        return false;
    }
}
