/*
 * Plain holder for a product's detail data: its pid and productName, three lists of PictureInfo
 * (fundInfo, fundTimeInfo and other) and a map of WebViewShare entries. It has no BeanName tag and
 * extends no base class, and each accessor only reads or replaces one field, so anything never set
 * stays null.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * @ClassName:GetProdDetail
 * @Description: 产品列表详情页
 * 
 */

public class GetProdDetail {
	private List<PictureInfo> other = null;
	private List<PictureInfo> fundTimeInfo = null;
	private String pid = null;
	private String productName = null;
	/**
	 * Keyed by String; setShare stores the map passed in, not a copy, so later changes the caller
	 * makes show through getShare.
	 */
	private HashMap<String, WebViewShare> share = null;
	private List<PictureInfo> fundInfo = null;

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
