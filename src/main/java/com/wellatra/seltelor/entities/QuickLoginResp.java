/*
 * Quick-login response whose only payload is a GlobalPageSegue, read through getSegue and null
 * when absent.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * Description :快捷登录
 */
public class QuickLoginResp extends BaseEntities {

    private GlobalPageSegue segue;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
