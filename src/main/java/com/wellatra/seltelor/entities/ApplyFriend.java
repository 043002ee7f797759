/*
 * Serializable friend-invite record with nickname, phone, share link and SMS link.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ApplyFriend implements Serializable {
    /**
     * nickName and smsUrl have setters only, while phone and shareLink can be both set and read.
     */
    private String nickName;
    private String phone;
    private String shareLink;
    private String smsUrl;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSmsUrl(String smsUrl) {
        this.smsUrl = smsUrl;
    }
}
