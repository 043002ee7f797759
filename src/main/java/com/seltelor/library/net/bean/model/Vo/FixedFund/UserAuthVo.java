/*
 * Holds three int status codes, for login, bank card and user state, plus a banner PictureInfo and
 * a list of gift image URL strings. isBankCard derives a boolean from bankCardStatus, and the
 * remaining members are plain accessors. The int fields default to 0, and the object fields start
 * null.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

/**
 * 0,未绑卡  1,已绑卡
 * 0,未授权 1，已授权
 */
public class UserAuthVo  extends BaseObject {
    /**是否授权  0 未授权  1 授权*/
    private int loginStatus;
    /**绑定卡状态  0 无卡 1有卡*/
    private int bankCardStatus;
    /**-1出错  0-已冻结  1-正在审核  2-已经可以进行投资 3-审核失败  4-可以去办卡，去办卡跳出一个也页面*/
    private int userStatus;

    private PictureInfo bannerInfo;

    /**活动二维码图片*/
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

    /**
     * Defaults to 0, which in the listed codes is the frozen state, not the -1 error state. An
     * object whose status was never set therefore reads as frozen.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /** 拥有卡片 false  true没有*/
    public boolean isBankCard(){
        // Returns true only when bankCardStatus is 0, which by the field's own codes means no
        // card. A value of 1 or any other value returns false, so true here means no card is
        // bound.
        if(this.bankCardStatus == 0){
            return  true;
        }else{
            return  false;
        }
    }
}
