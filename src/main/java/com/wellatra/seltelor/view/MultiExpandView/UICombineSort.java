/*
 * Bundles the sort options, exhibit entries and filter configuration into one data object. All
 * three start null and change only through their setters, which store the given references as they
 * are.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class UICombineSort extends BaseObject
{
    private List<GoodSort> sortList = null;
    
    private List<GoodExhibit> exhibitList = null;

    // 筛选项
    private FilterConfig filterConfig = null;

    /**
     * Getter method
     * 
     * @return List<GoodSort>
     */
    public List<GoodSort> getSortList()
    {
        return this.sortList;
    }

    /**
     * Setter method
     * 
     * @param sortList
     */
    public void setSortList(List<GoodSort> sortList)
    {
        this.sortList = sortList;
    }
    
    public List<GoodExhibit> getExhibitList() {
		return exhibitList;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show through getExhibitList.
	 */
	public void setExhibitList(List<GoodExhibit> exhibitList) {
		this.exhibitList = exhibitList;
	}
    
    /**
     * Getter method
     * 
     * @return FilterConfig
     */
    public FilterConfig getFilterConfig()
    {
        return this.filterConfig;
    }

    /**
     * Setter method
     * 
     * @param filterConfig
     */
    public void setFilterConfig(FilterConfig filterConfig)
    {
        this.filterConfig = filterConfig;
    }
}
