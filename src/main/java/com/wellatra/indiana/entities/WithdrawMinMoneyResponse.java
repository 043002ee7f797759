package com.wellatra.indiana.entities;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * Extends the webview BaseObject and adds a tips string that can only be read.
 */
public class WithdrawMinMoneyResponse extends BaseObject{
    private String tips;

    public String getTips() {
        return tips;
    }
}
