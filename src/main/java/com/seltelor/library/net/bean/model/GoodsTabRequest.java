package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * descript:tab分组列表接口
 */
@BeanName(value = "getGoodsGroup")
public class GoodsTabRequest extends BaseObject {
}
