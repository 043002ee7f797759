/*
 * Holds one page of goods as a list of MaterialInfo, a map from string keys to WebViewShare
 * entries, and a title. All three start null, and serializing an instance needs the element types
 * to be Serializable as well.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GBGoodsListPageResp implements Serializable {
	/**
	 * Declared as the concrete ArrayList and HashMap, so callers must pass those types or their
	 * subclasses rather than any List or Map.
	 */
	private ArrayList<MaterialInfo> materialList=null;
	private HashMap<String, WebViewShare> shareData=null;
	private String title=null;

	public ArrayList<MaterialInfo> getMaterialList() {
		return materialList;
	}
	public void setMaterialList(ArrayList<MaterialInfo> materialList) {
		this.materialList = materialList;
	}
	public HashMap<String, WebViewShare> getShareData() {
		return shareData;
	}
	public void setShareData(HashMap<String, WebViewShare> shareData) {
		this.shareData = shareData;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
