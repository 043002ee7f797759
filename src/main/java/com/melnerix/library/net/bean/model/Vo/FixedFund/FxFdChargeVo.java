/*
 * Carries a GlobalPageSegue together with a valid_cash amount kept as a String.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

public class FxFdChargeVo extends BaseObject {
    private GlobalPageSegue segue = null;
    /**
     * Held as text rather than a number, so any arithmetic needs parsing by the caller. It is null
     * until set.
     */
    private String valid_cash;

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
