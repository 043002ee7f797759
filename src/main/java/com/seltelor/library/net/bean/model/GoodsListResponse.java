/*
 * Carries one page of goods results: the GoodsSoaEntity list, two untyped maps, page and row
 * totals, and a version number. It only stores what its setters are given and returns the same
 * references.
 */
package com.seltelor.library.net.bean.model;

import java.util.List;
import java.util.Map;

/**
 * soa
 */
public class GoodsListResponse {
    private List<GoodsSoaEntity> goodsList;
    /**
     * Raw Map types, so entries come back as Object and callers must cast keys and values
     * themselves.
     */
    private Map lastPeriodMap;
    /**
     * The field name is capitalised; setPeriodMap and getPeriodMap are the way to reach it.
     */
    private Map PeriodMap;
    private Integer pageTotal;
    private Long rowsTotal;
    private Long lastVersion;

    public GoodsListResponse() {

    }

    public void setGoodsList(java.util.List<GoodsSoaEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setLastPeriodMap(java.util.Map lastPeriodMap) {
        this.lastPeriodMap = lastPeriodMap;
    }

    public void setPeriodMap(java.util.Map PeriodMap) {
        this.PeriodMap = PeriodMap;

    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;

    }

    public void setRowsTotal(Long rowsTotal) {
        this.rowsTotal = rowsTotal;
    }

    public void setLastVersion(Long lastVersion) {
        this.lastVersion = lastVersion;

    }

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

}
