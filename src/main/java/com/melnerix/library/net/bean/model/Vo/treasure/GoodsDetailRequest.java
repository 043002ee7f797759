/*
 * Goods detail request with public fields. shopType, findType and page begin as 1, 0 and 1, while
 * periodsId is a boxed Long that stays null until assigned.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getGoodsDetail")
public class GoodsDetailRequest extends BaseObject {
    public Long periodsId; // 期ID
    public String goodsId; // 产品ID
    public String shopId; // 商户号
    public String shopType = "1";
    public String wid;
    public int findType = 0;
    public String periods;
    public int page = 1;
}
