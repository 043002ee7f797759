/*
 * Request for sending an SMS verification code. It adds four strings to BaseAccount: mode, image
 * code, client IP and pass code.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：发送短信,验证码
 */
public class SendCode extends BaseAccount {
    /**
     * All four fields start null and are only stored and returned. No method here fills them in or
     * checks them.
     */
    private String mode = null;
    private String imgCode = null;
    private String clientIp = null;
    private String passCode = null;


    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
