/*
 * Wraps a single GlobalPageSegue as the only payload of this object. It stays null until setSegue
 * is called.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

public class FxFdBindCardVo extends BaseObject {
    private GlobalPageSegue segue = null;

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
