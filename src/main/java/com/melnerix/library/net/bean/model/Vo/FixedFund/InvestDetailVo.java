/*
 * Holds an ordered list of PictureInfo items and a String-keyed map of WebViewShare entries.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.ArrayList;
import java.util.HashMap;

public class InvestDetailVo extends BaseObject {
    /**
     * Both collections start null. The getters return the stored instances themselves, so edits
     * made through them change this object.
     */
    private ArrayList<PictureInfo> data = null;
    private HashMap<String, WebViewShare> share = null;

    public ArrayList<PictureInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PictureInfo> data) {
        this.data = data;
    }

    public HashMap<String, WebViewShare> getShare() {
        return share;
    }

    public void setShare(HashMap<String, WebViewShare> share) {
        this.share = share;
    }
}
