/*
 * Combines a header PictureInfo with a PayComfirmVo body, and both begin null.
 */
package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * Extends the BaseObject from the webview model package, not the one from the library base package
 * that most neighbouring value objects use.
 */
public class PayComPageVo extends BaseObject {
    private PictureInfo head = null;
    private PayComfirmVo info = null;

    public PictureInfo getHead() {
        return head;
    }

    public void setHead(PictureInfo head) {
        this.head = head;
    }

    public PayComfirmVo getInfo() {
        return info;
    }

    public void setInfo(PayComfirmVo info) {
        this.info = info;
    }
}
