/*
 * Describes one jump to a destination page: the destination name, the parameters to carry and the
 * tips to show. Its convenience getters reach into the nested BaseSegueParams and WebParam and
 * return null or an empty string when a link in that chain is missing, so callers need not check
 * each level.
 */
package com.wellatra.indiana.webview.Model.Segue;

import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

public class GlobalPageSegue extends BaseObject {

    /**目标页面*/
    private String dest = null;
    /**
     * Setting this through setDestClassName also overwrites dest with the same value.
     */
    private String destClassName=null;
    /** 跳转参数 */
    private BaseSegueParams segue = null;
    /**提示信息*/
    private MessageTips tips = null;
    /**
     * Second tips slot; getTips falls back to it when tips is empty by Util.isEmpty.
     */
    private  MessageTips messageTips= null;

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getDestClassName() {
        return destClassName;
    }

    public void setDestClassName(String destClassName) {
        this.destClassName = destClassName;
        // Keeps dest equal to the class name, so getDest returns it afterwards.
        dest = destClassName;
    }

    public BaseSegueParams getSegue() {
        return segue;
    }

    public void setSegue(BaseSegueParams segue) {
        this.segue = segue;
    }

    public MessageTips getTips() {
        return Util.isEmpty(tips) ? messageTips : tips;
    }

    public void setTips(MessageTips tips) {
        this.tips = tips;
    }
    /**取跳转参数中的web url，没有时返回空串*/
    public String getSugueWebUrl(){
        // Returns the url only when segue, its WebParam and a non-empty url all exist; otherwise
        // it returns "".
        return segue != null && segue.getWeb() != null  && !Util.isEmpty(segue.getWeb().getUrl()) ? segue.getWeb().getUrl()
                : "";
    }

    public MessageTips getMessageTips() {
        return messageTips;
    }

    public void setMessageTips(MessageTips tips) {
        this.tips = tips;
    }

    public String getAid() {
        // Null when no segue params are set; getGoods_id and getShop_id below follow the same
        // rule.
        return segue == null ? null : segue.getAid();
    }

    public String getGoods_id() {
        return segue == null ? null : segue.getGoods_id();
    }

    public String getShop_id() {
        return segue == null ? null : segue.getShop_id();
    }
}
