/*
 * Holds the shared fields of a list-page response: winning-user, banner and recommend PictureInfo
 * lists, goods types as MaterialInfo, action items, latest announcements as XpictureInfo, and a
 * map of WebViewShare entries by key. IndianaBean extends it to add a view type and one action
 * item. Each field is null until its setter runs, setters keep the caller's reference, and getters
 * return that same reference.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

/**
 * 通用返回字段
 */
public class ListPageResponse {

    private List<PictureInfo> winningUserInfoList;
    private List<PictureInfo> bannerList;
    private List<MaterialInfo> goodsTypeList;

    /**
     * The lists here hold different element types, so a PictureInfo list cannot be passed where an
     * XpictureInfo or ActionItem list is expected.
     */
    private List<ActionItem> actionItemList;
    private List<XpictureInfo> latestAnnouncementList;
    private List<PictureInfo> recommendList;
    /**
     * Declared as HashMap rather than Map, so setWebViewShareMap accepts only HashMap instances.
     */
    private HashMap <String, WebViewShare> webViewShareMap;

    public void setWebViewShareMap(HashMap<String, WebViewShare> webViewShareMap) {
        this.webViewShareMap = webViewShareMap;
    }

    public HashMap<String, WebViewShare> getWebViewShareMap() {
        return webViewShareMap;
    }

    public void setBannerList(List<PictureInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setGoodsTypeList(List<MaterialInfo> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public void setActionItemList(List<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    public void setLatestAnnouncementList(List<XpictureInfo> latestAnnouncementList) {
        this.latestAnnouncementList = latestAnnouncementList;
    }

    public void setRecommendList(List<PictureInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public List<PictureInfo> getWinningUserInfoList() {
        return winningUserInfoList;
    }

    public void setWinningUserInfoList(List<PictureInfo> winningUserInfoList) {
        this.winningUserInfoList = winningUserInfoList;
    }

    public List<PictureInfo> getBannerList() {
        return bannerList;
    }

    public List<MaterialInfo> getGoodsTypeList() {
        return goodsTypeList;
    }

    public List<ActionItem> getActionItemList() {
        return actionItemList;
    }

    public List<XpictureInfo> getLatestAnnouncementList() {
        return latestAnnouncementList;
    }

    public List<PictureInfo> getRecommendList() {
        return recommendList;
    }
}
