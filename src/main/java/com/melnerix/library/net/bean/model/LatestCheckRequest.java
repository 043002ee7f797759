/*
 * Request tagged with BeanName "getGoodsListStatus"; goodsIds is set only by the constructor,
 * since there is no setter.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.HashMap;
import java.util.List;

@BeanName("getGoodsListStatus")
public class LatestCheckRequest  extends BaseObject{
  List<HashMap<String,String>> goodsIds;
  
  public LatestCheckRequest(List<HashMap<String,String>> ids){
      // Stores the caller's list itself, not a copy.
      goodsIds=ids;
  }
  
  public List<HashMap<String,String>> getGoodsIds() {
    return goodsIds;
  }
}
