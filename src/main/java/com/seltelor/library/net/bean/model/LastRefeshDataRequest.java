/*
 * Request bean tagged getListPageLastAnnouncement whose only data is a list of string-to-string
 * maps for goods ids; the list is null until setGoodsIds runs.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

@BeanName("getListPageLastAnnouncement")
public class LastRefeshDataRequest extends BaseObject {
    List<java.util.HashMap<String, String>> goodsIds;

    public void setGoodsIds(List<java.util.HashMap<String, String>> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public List<java.util.HashMap<String, String>> getGoodsIds() {
        return goodsIds;
    }
}
