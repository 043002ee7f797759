/*
 * Request object grouping a sort's name, code and scenarios with a row index and its MarketProduct
 * list. Three constructors cover empty, full and label-only creation, and setters can fill any
 * field later.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class SortInfo extends BaseRequest {

    private String sortName;

    private String sortCode;

    private String scenarios;

    /**
     * This field is a primitive, so it is 0 whenever no constructor or setter has set it.
     */
    private int rowIndex;

    private List<MarketProduct> marketProductList;

    public SortInfo() {
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * getMarketProductList.
     */
    public SortInfo(String sortName, String sortCode, String scenarios,
                    int rowIndex, List<MarketProduct> marketProductList) {
        super();
        this.sortName = sortName;
        this.sortCode = sortCode;
        this.scenarios = scenarios;
        this.rowIndex = rowIndex;
        this.marketProductList = marketProductList;
    }

    /**
     * Leaves rowIndex at 0 and marketProductList null, so callers that read the list must set it
     * first or check for null.
     */
    public SortInfo(String sortName, String sortCode, String scenarios) {
        super();
        this.sortName = sortName;
        this.sortCode = sortCode;
        this.scenarios = scenarios;
    }


    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getScenarios() {
        return scenarios;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }

    public List<MarketProduct> getMarketProductList() {
        return marketProductList;
    }

    public void setMarketProductList(List<MarketProduct> marketProductList) {
        this.marketProductList = marketProductList;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
