/*
 * BaseRequest payload with act, avatar, nickname and old and new password fields. All five are
 * set-only strings with no checks, and nothing in the class reads them back.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CashierModifyObject extends BaseRequest {
    private String act;
    private String avatar;
    private String nickname;
    private String passwdNew;
    private String passwdOld;

    public void setAct(String act) {
        this.act = act;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPasswdNew(String passwdNew) {
        this.passwdNew = passwdNew;
    }

    public void setPasswdOld(String passwdOld) {
        this.passwdOld = passwdOld;
    }
}
