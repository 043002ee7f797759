/*
 * Holds one page of material entries with paging counters, a search hint and a right button
 * action. The counters are plain ints that default to 0, and the list is null until set.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;

import java.util.ArrayList;

public class MarketingGetPageInfoResp extends BaseObject{

	private String searchTitle									= null;//搜索框提示内容
	private com.seltelor.library.net.bean.model.Action rightBtn	= null;//右上角按钮
	/**
	 * None of the paging ints is computed from the others: total 45 with countSize 10 gives
	 * totalPage 5 only if 5 is set explicitly, since each value is stored as received.
	 */
	private int total											= 0;//总条数
	private int currentPage										= 0;//当前页
	private int totalPage										= 0;//总页数
	private int countSize										= 0;//每页条数
	private ArrayList<MaterialInfo> materialList				= null;//素材列表
	public String getSearchTitle() {
		return searchTitle;
	}
	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}
	public com.seltelor.library.net.bean.model.Action getRightBtn() {
		return rightBtn;
	}
	public void setRightBtn(com.seltelor.library.net.bean.model.Action rightBtn) {
		this.rightBtn = rightBtn;
	}
	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public ArrayList<MaterialInfo> getMaterialList() {
		return materialList;
	}
	public void setMaterialList(ArrayList<MaterialInfo> materialList) {
		this.materialList = materialList;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getCountSize() {
		return countSize;
	}
	public void setCountSize(int countSize) {
		this.countSize = countSize;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	
}
