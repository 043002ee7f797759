/*
 * Describes one sort option, which may also mark a filter entry and may carry nested lists of
 * further sort options. Flags are stored as ints and read through isDefaultSelected and isFilter,
 * which treat only the value 1 as true. The rule string holds comma-separated parts that
 * getSortRules turns into an array.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

public class GoodSort extends BaseObject
{
    private int sortDefault = 0;    //是否默认选中. 0为非默认，1为默认
    private int sortIndex = 0;
    private String sortRule = null; // 中间用逗号隔开
    private String sortText = null; // 排序名称

    private String sortTitle = null;

    /**
     * goodSort and goodsSort are two separate child lists, each with its own getter and setter;
     * setting one does not touch the other.
     */
    private ArrayList<GoodSort> goodSort = null;

    private int isFilter = 0;//是否为筛选条目
    
    private ArrayList<GoodSort> goodsSort = null;

    /**
     * Getter method
     * 
     * @return int
     */
    public int getSortIndex()
    {
        return this.sortIndex;
    }

    /**
     * Setter method
     * 
     * @param sortIndex
     */
    public void setSortIndex(int sortIndex)
    {
        this.sortIndex = sortIndex;
    }

    /**
     * Getter method
     * 
     * @return String
     */
    public String getSortRule()
    {
        return this.sortRule;
    }

    /**
     * Setter method
     * 
     * @param sortRule
     */
    public void setSortRule(String sortRule)
    {
        this.sortRule = sortRule;
    }

    /**
     * Getter method
     * 
     * @return String
     */
    public String getSortText()
    {
        return this.sortText;
    }

    /**
     * Setter method
     * 
     * @param sortText
     */
    public void setSortText(String sortText)
    {
        this.sortText = sortText;
    }

    public String getSortTitle()
    {
        return sortTitle;
    }

    public void setSortTitle(String sortTitle)
    {
        this.sortTitle = sortTitle;
    }

    public ArrayList<GoodSort> getGoodSort()
    {
        return this.goodSort;
    }

    public void setGoodSort(ArrayList<GoodSort> goodSort)
    {
        this.goodSort = goodSort;
    }

    public ArrayList<GoodSort> getGoodsSort()
    {
        return this.goodsSort;
    }

    public void setGoodsSort(ArrayList<GoodSort> goodsSort)
    {
        this.goodsSort = goodsSort;
    }
    
    public int getSortDefault() {
		return sortDefault;
	}

	public void setSortDefault(int sortDefault) {
		this.sortDefault = sortDefault;
	}
	
	public int getIsFilter() {
		return isFilter;
	}

	public void setIsFilter(int isFilter) {
		this.isFilter = isFilter;
	}
	
	/**
	 * Any value other than 1, such as 0 or 2, counts as not selected.
	 */
	public boolean isDefaultSelected() {
		return this.sortDefault == 1;
	}
	
	/**
	 * The same rule holds as for isDefaultSelected: only 1 marks a filter entry.
	 */
	public boolean isFilter() {
		return this.isFilter == 1;
	}

	/**
	 * Returns null, not an empty array, when Util.isEmpty reports the rule empty. Otherwise
	 * "price,desc" gives {"price", "desc"}. String.split drops trailing empty parts, so "a,b,"
	 * gives two elements.
	 */
	public String[] getSortRules() {
		if(Util.isEmpty(sortRule)){
			return null;
		}else{
			return sortRule.split(",");
		}
		
	}
}
