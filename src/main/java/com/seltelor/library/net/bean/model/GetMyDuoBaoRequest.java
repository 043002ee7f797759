/*
 * Request bean under BeanName getMyDuoBao carrying only a boxed wId, null until setwId is called.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName("getMyDuoBao")
public class GetMyDuoBaoRequest extends BaseObject {

    private Long wId;//商品ID


    public void setwId(Long wId) {
        this.wId = wId;
    }

    public Long getwId() {
        return wId;
    }


}
