/*
 * Carries only a GlobalPageSegue, exposed through getSegue and setSegue and null until set.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class FxFdBindCardVo extends BaseObject{

    private GlobalPageSegue segue;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
