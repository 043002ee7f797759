/*
 * Summarises a person's data: bank number and bank name as strings, an invite PictureInfo, an int
 * coupon count and an int isAuthorized flag. getAuthorStatus turns that flag into a boolean, and
 * everything else is plain get and set.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

public class PersonSummaryVo  extends BaseObject {
    private String bankNum;
    private PictureInfo inviteInfo;
    private int couponCount;
    private String bankName;

    /**
     * Defaults to 0, so an object whose flag was never set reads as not authorized through
     * getAuthorStatus.
     */
    private int isAuthorized;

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
     * Only 1 gives true. Both 0 and every other value, such as 2 or -1, give false, so the result
     * matches isAuthorized == 1.
     */
    public boolean getAuthorStatus(){
        if(isAuthorized == 0){
            return  false;
        }else if(isAuthorized == 1){
            return  true;
        }else{
            return  false;
        }
    }
}
