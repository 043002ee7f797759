package com.wellatra.indiana.entities.resp;

import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;

import java.util.ArrayList;

/**
 * Marketing/获取页面信息
 */
public class MarketingGetPageInfoResp extends BaseObject{
	
	/**
	 * 搜索热动日志标题字符串
	 */
	private String searchTitle = null;
	/**
	 * 自定义按钮
	 */
	private Action rightBtn = null;
	/**
	 * 商品列表
	 */
	private ArrayList<MaterialInfo> materialList = null;
	/**
	 * 商品总数
	 */
	private int total = 0;
	/**
	 * 当前所在的页数
	 */
	private int currentPage = 0;
	
	/**
	 * Every field starts as null or 0, so callers must check materialList for null before
	 * iterating when the response omits it.
	 */
	public MarketingGetPageInfoResp(){}

	/**
	 * 获取 搜索热动日志标题字符串
	 * @return 搜索热动日志标题字符串
	 */
	public String getSearchTitle() {
		return searchTitle;
	}

	/**
	 * 设置 搜索热动日志标题字符串
	 * @param searchTitle 搜索热动日志标题字符串
	 */
	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}

	/**
	 * 获取 自定义按钮
	 * @return 自定义按钮
	 */
	public Action getRightBtn() {
		return rightBtn;
	}

	/**
	 * 设置 自定义按钮
	 * @param rightBtn 自定义按钮
	 */
	public void setRightBtn(Action rightBtn) {
		this.rightBtn = rightBtn;
	}

	/**
	 * 获取 商品列表
	 * @return 商品列表
	 */
	public ArrayList<MaterialInfo> getMaterialList() {
		// Returns the stored list itself, so changes made by the caller show up in this response.
		return materialList;
	}

	/**
	 * 设置 商品列表
	 * @param materialList 商品列表
	 */
	public void setMaterialList(ArrayList<MaterialInfo> materialList) {
		this.materialList = materialList;
	}

	/**
	 * 获取 商品总数
	 * @return 商品总数
	 */
	public int getTotal() {
		// Both total and currentPage stay 0 when absent, which a pager cannot tell apart from an
		// empty first page.
		return total;
	}

	/**
	 * 设置 商品总数
	 * @param total 商品总数
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 获取 当前所在的页数
	 * @return 当前所在的页数
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置 当前所在的页数
	 * @param currentPage 当前所在的页数
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
}
