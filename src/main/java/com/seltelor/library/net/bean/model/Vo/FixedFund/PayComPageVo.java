/*
 * Splits the payment confirm page into a PictureInfo head and a PayComfirmVo info section. Each is
 * a separate field with plain accessors and is null until set.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**确认支付页面专用的类*/
public class PayComPageVo  extends BaseObject{

    private PictureInfo head;
    private PayComfirmVo info;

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
