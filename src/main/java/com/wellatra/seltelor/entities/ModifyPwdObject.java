/*
 * Write-only request extending BaseRequest with new_password, old_password and wid; each setter
 * stores its string as given, and unset fields stay null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ModifyPwdObject extends BaseRequest {
    private String new_password;
    private String old_password;
    private String wid;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
