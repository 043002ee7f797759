/*
 * Request tagged getMyDuoBao whose only field is a wId string, which stays null until setwId is
 * called.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getMyDuoBao")
public class GetMyDuoBaoRequest extends BaseObject {
    private String wId;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }
}
