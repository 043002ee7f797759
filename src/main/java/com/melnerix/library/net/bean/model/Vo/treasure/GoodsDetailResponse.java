/*
 * Goods detail payload exposed as public fields: a picture list and PictureInfo blocks, a
 * String-keyed WebViewShare map, two GoodsInfo entries and six GlobalPageSegue links.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class GoodsDetailResponse extends BaseObject {
    public List<PictureInfo> goodsPictureList;
    public PictureInfo periodsInfo;
    public PictureInfo lastAnnouncement;
    public HashMap<String, WebViewShare> webViewShareMap;
    public PictureInfo indiana;
    /**
     * No field here has an initialiser, so every one, including this plain-text desc, is null
     * until the response is filled in.
     */
    public String desc;
    public PictureInfo toBeUnveiled;
    public PictureInfo goodsBottomModule;
    public GoodsInfo goods;
    public GoodsInfo bottomModule;
    public GlobalPageSegue allJoinRecord;
    public GlobalPageSegue seeTaNum;
    public GlobalPageSegue shareBaskCtl;
    public GlobalPageSegue tuWenXiangQing;
    public GlobalPageSegue prevsAnnouncement;
    public GlobalPageSegue selectPeriods;
}
