/*
 * Request tagged with BeanName "getGoodsGroup" that adds no fields to the webview BaseObject.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getGoodsGroup")
public class GoodsTabRequest extends BaseObject{
}
