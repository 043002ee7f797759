/*
 * Holds one product's detail data: four PictureInfo lists, the product id and name, and a
 * string-keyed map of WebViewShare entries. Unlike its neighbours it has no BeanName tag and no
 * base class. Each setter stores the caller's reference without copying, and each getter hands
 * that same reference back. Changes made through a returned list or map therefore show up in this
 * object.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class GetProdDetail {

    private List<PictureInfo> moneyInfo = null;//活动规则图片//钱币的描述
    private List<PictureInfo> other = null;//外观
    private List<PictureInfo> fundTimeInfo = null;//抽奖说明
    private List<PictureInfo> fundInfo = null;//抽奖公布
    private String pid = null;//产品id
    private String productName = null;//产品名称
    /**
     * Declared as a concrete HashMap, so callers must pass a HashMap rather than any Map; it stays
     * null until setShare runs.
     */
    private HashMap<String, WebViewShare> share = null;

    public List<PictureInfo> getMoneyInfo() {
        return moneyInfo;
    }

    public void setMoneyInfo(List<PictureInfo> moneyInfo) {
        this.moneyInfo = moneyInfo;
    }

    public List<PictureInfo> getOther() {
        return other;
    }

    public void setOther(List<PictureInfo> other) {
        this.other = other;
    }

    public List<PictureInfo> getFundTimeInfo() {
        return fundTimeInfo;
    }

    public void setFundTimeInfo(List<PictureInfo> fundTimeInfo) {
        this.fundTimeInfo = fundTimeInfo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<PictureInfo> getFundInfo() {
        return fundInfo;
    }

    public void setFundInfo(List<PictureInfo> fundInfo) {
        this.fundInfo = fundInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public HashMap<String, WebViewShare> getShare() {
        return share;
    }

    public void setShare(HashMap<String, WebViewShare> share) {
        this.share = share;
    }
}
