/*
 * Pairs a GlobalPageSegue with valid_cash, an amount kept as a String. Callers must parse that
 * string before doing any arithmetic with it, and both fields are null until set.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class FxFdChargeVo extends BaseObject {

    /**可用零钱*/
    private String valid_cash;
    private GlobalPageSegue segue;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getValid_cash() {
        return valid_cash;
    }

    public void setValid_cash(String valid_cash) {
        this.valid_cash = valid_cash;
    }
}
