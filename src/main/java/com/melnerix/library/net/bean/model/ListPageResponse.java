/*
 * Response holder for a list page. It holds banner, recommend and winning-user lists of
 * PictureInfo, goods types as MaterialInfo, ActionItem entries, latest announcements as
 * XpictureInfo, and a String-keyed map of WebViewShare entries. It extends no base class, and each
 * accessor only reads or replaces one field, so an unset list stays null rather than empty.
 * IndianaBean extends this class and so inherits all of these fields.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class ListPageResponse {
	private List<PictureInfo> bannerList;
	private List<MaterialInfo> goodsTypeList;
	private List<ActionItem> actionItemList;
	/**
	 * Uses XpictureInfo, the same element type as the lists in LastPublishReponse, rather than
	 * PictureInfo.
	 */
	private List<XpictureInfo> latestAnnouncementList;
	private List<PictureInfo> recommendList;
	private List<PictureInfo> winningUserInfoList;
	/**
	 * Keyed by String; the setter keeps the map passed in, so the caller and this object share it.
	 */
	private HashMap<String, WebViewShare> webViewShareMap;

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

	public void setLatestAnnouncementList(
			List<XpictureInfo> latestAnnouncementList) {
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
