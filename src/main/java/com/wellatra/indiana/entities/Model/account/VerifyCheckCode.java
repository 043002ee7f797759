/*
 * Extends CheckCode with one image code string, null until set, used when verifying a phone number
 * change.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：验证修改手机号码的验证码
 */
public class VerifyCheckCode extends CheckCode {
    private String imgCode = null;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }
}
