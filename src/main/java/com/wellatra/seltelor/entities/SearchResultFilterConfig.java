/*
 * Carries the secondary filter choices of a search result page as a request object: an extra
 * service, a price range, and the chosen area and service filter entries. It has plain accessors
 * only.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;
import com.wellatra.seltelor.view.MultiExpandView.FilterService;

import java.util.List;

/**
 * 结果页二级筛选的的参数
 */
public class SearchResultFilterConfig extends BaseRequest{
	//额外服务
	private String extraService;
	//最低价格
	private String lowPrice;
	//最高价格
	private String maxPrice;
	
	//区域筛选的内容
	private List<FilterArea> areaList;
	
	//服务筛选的内容
	private List<FilterService> serviceList;
	
	public String getExtraService() {
		return extraService;
	}
	public void setExtraService(String extraService) {
		this.extraService = extraService;
	}
	/**
	 * Both price bounds are stored as text; nothing here checks that they parse as numbers or that
	 * the low bound does not exceed the high one.
	 */
	public String getLowPrice() {
		return lowPrice;
	}
	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}
	public String getMaxPrice() {
		return maxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}
	/**
	 * The lists are stored by reference and stay null until set.
	 */
	public List<FilterArea> getAreaList() {
		return areaList;
	}
	public void setAreaList(List<FilterArea> areaList) {
		this.areaList = areaList;
	}
	public List<FilterService> getServiceList() {
		return serviceList;
	}
	public void setServiceList(List<FilterService> serviceList) {
		this.serviceList = serviceList;
	}
}
