/*
 * Request bean tagged getGoodsListStatus whose goods-id map list is set only by its constructor;
 * there is no setter and no no-argument constructor.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

@BeanName("getGoodsListStatus")
public class LatestCheckRequest extends BaseObject {

    List<java.util.HashMap<String, String>> goodsIds;

    public LatestCheckRequest(List<java.util.HashMap<String, String>> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public List<java.util.HashMap<String, String>> getGoodsIds() {
        return goodsIds;
    }
}
