/*
 * Response holder for one page of goods: the GoodsSoaEntity list, page and row totals, a
 * lastVersion number and two raw Map fields whose key and value types are not declared.
 */
package com.melnerix.library.net.bean.model;

import java.util.List;
import java.util.Map;

public class GoodsListResponse {
	private List<GoodsSoaEntity> goodsList;
	private Map lastPeriodMap;
	public void setGoodsList(List<GoodsSoaEntity> goodsList) {
		this.goodsList = goodsList;
	}
	public void setLastPeriodMap(Map lastPeriodMap) {
		this.lastPeriodMap = lastPeriodMap;
	}
	/**
	 * Writes the field named PeriodMap, with a capital P, which is declared further down;
	 * getPeriodMap reads the same field.
	 */
	public void setPeriodMap(Map periodMap) {
		PeriodMap = periodMap;
	}
	public void setPageTotal(Integer pageTotal) {
		this.pageTotal = pageTotal;
	}
	public void setRowsTotal(Long rowsTotal) {
		this.rowsTotal = rowsTotal;
	}

	private Map PeriodMap;
	private Integer pageTotal;
	private Long  rowsTotal;
	private Long lastVersion;
	public List<GoodsSoaEntity> getGoodsList() {
		return goodsList;
	}
	public Map getLastPeriodMap() {
		return lastPeriodMap;
	}
	public Map getPeriodMap() {
		return PeriodMap;
	}
	public Integer getPageTotal() {
		return pageTotal;
	}
	public Long getRowsTotal() {
		return rowsTotal;
	}
	public Long getLastVersion() {
		return lastVersion;
	}
	public void setLastVersion(Long lastVersion) {
		this.lastVersion = lastVersion;
	}
}
