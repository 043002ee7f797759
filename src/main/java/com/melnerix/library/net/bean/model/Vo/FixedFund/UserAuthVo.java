/*
 * Collects login, bank card and user status codes as ints, along with a banner PictureInfo and a
 * list of gift URLs. isBankCard is derived from the bank card status.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class UserAuthVo extends BaseObject {

    /**
     * All three status codes start at 0, and that is what each getter returns before its setter is
     * called.
     */
    private int loginStatus = 0;

    private int bankCardStatus = 0;

    private int userStatus = 0;

    private PictureInfo bannerInfo = null;

    /**
     * Left null, not empty, until setGiftUrls runs.
     */
    private List<String> giftUrls;

    public List<String> getGiftUrls() {
        return giftUrls;
    }

    public void setGiftUrls(List<String> giftUrls) {
        this.giftUrls = giftUrls;
    }

    public PictureInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(PictureInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getBankCardStatus() {
        return bankCardStatus;
    }

    public void setBankCardStatus(int bankCardStatus) {
        this.bankCardStatus = bankCardStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Returns true when bankCardStatus is 0, including the untouched default. Any other code, such
     * as 1 or -1, gives false.
     */
    public boolean isBankCard() {
        if (bankCardStatus == 0)
            return true;
        return false;
    }

}
