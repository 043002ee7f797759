/*
 * Holds a list of SpecialBankCardInfo entries along with display texts, a MessageDialog and two
 * Action values. There is no logic beyond storing and returning each field, so every field is null
 * until set. The list is handed back as the same reference it was stored with.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.resp.Action;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

import java.util.List;

public class SpecialBankCardObject extends BaseObject{

    private List<SpecialBankCardInfo> list;// 银行卡列表
    private String bottomBtnTitle;// 底部按钮标题
    private MessageDialog dialog;//MessageDialog  默认文案
    /**
     * Both Action fields behave the same way: a null value is stored and returned as is, so
     * readers must check before use.
     */
    private Action rightNavBtn;//Action  非必填
    private String alterTip;//说明文字，直接显示用
    private Action payProtocol;//线下代付金协议

    public MessageDialog getDialog() {
        return dialog;
    }

    public void setDialog(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public String getAlterTip() {
        return alterTip;
    }

    public void setAlterTip(String alterTip) {
        this.alterTip = alterTip;
    }

    public Action getRightNavBtn() {
        return rightNavBtn;
    }

    public void setRightNavBtn(Action rightNavBtn) {
        this.rightNavBtn = rightNavBtn;
    }

    public List<SpecialBankCardInfo> getList() {
        return list;
    }

    public void setList(List<SpecialBankCardInfo> list) {
        this.list = list;
    }

    public String getBottomBtnTitle() {
        return bottomBtnTitle;
    }

    public void setBottomBtnTitle(String bottomBtnTitle) {
        this.bottomBtnTitle = bottomBtnTitle;
    }

    public Action getPayProtocol() {
        return payProtocol;
    }

    public void setPayProtocol(Action payProtocol) {
        this.payProtocol = payProtocol;
    }
}
