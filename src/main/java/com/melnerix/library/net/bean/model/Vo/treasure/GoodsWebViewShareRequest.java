/*
 * Share request with public fields. goodsId and periodsId start with fixed preset values and
 * shopType starts as 1; all three stay in place unless a caller assigns others.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getGoodsWebViewShare")
public class GoodsWebViewShareRequest extends BaseObject {
    public String goodsId = "100507444_261979"; //产品ID
    public String shopId; //商户号
    public long periodsId = 1131000002155979L; //期ID
    public String shopType = "1";
    public String wid;
}
