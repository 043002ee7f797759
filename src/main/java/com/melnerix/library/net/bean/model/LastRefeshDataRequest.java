/*
 * Request tagged with BeanName "getListPageLastAnnouncement" that carries goodsIds, a list of
 * String-to-String maps. setGoodsIds keeps the caller's list itself, not a copy.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.HashMap;
import java.util.List;

@BeanName("getListPageLastAnnouncement")
public class LastRefeshDataRequest  extends BaseObject{
  List<HashMap<String,String>> goodsIds;
  
  public void setGoodsIds(List<HashMap<String, String>> goodsIds) {
    this.goodsIds = goodsIds;
  }
  public List<HashMap<String,String>> getGoodsIds() {
    return goodsIds;
  }
}
