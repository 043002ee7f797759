/*
 * Combines an ArrayList of PictureInfo entries with a HashMap from String keys to WebViewShare
 * values. Both start null until their setters run.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.ArrayList;
import java.util.HashMap;

public class InvestDetailVo extends BaseObject {

    //下部中部 未开始预告
    private ArrayList<PictureInfo> data = null;
    //底部分享容器
    private HashMap<String, WebViewShare> share  = null;

    public ArrayList<PictureInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PictureInfo> data) {
        this.data = data;
    }

    /**
     * The map may be null, and get on an absent key also returns null, so look-ups must check both
     * cases.
     */
    public HashMap<String, WebViewShare> getShare() {
        return share;
    }

    public void setShare(HashMap<String, WebViewShare> share) {
        this.share = share;
    }
}
