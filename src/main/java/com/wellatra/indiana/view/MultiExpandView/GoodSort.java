/*
 * Sort option model holding a title, an index, a default flag, a comma-separated rule string and
 * an optional list of child sort options.
 */
package com.wellatra.indiana.view.MultiExpandView;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;

public class GoodSort extends BaseObject
{
    private int sortDefault = 0;    //是否默认选中. 0为非默认，1为默认
    private int sortIndex = 0;
    private String sortRule = null; // 中间用逗号隔开

    private String sortTitle = null;
    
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

    public String getSortTitle()
    {
        return sortTitle;
    }

    public ArrayList<GoodSort> getGoodsSort()
    {
        return this.goodsSort;
    }
	
	public boolean isDefaultSelected() {
		// Only the value 1 counts as default; any other value, including the initial 0, does not.
		return this.sortDefault == 1;
	}

	public String[] getSortRules() {
		// Returns null when Util.isEmpty rejects the rule; otherwise the rule is split on commas,
		// e.g. "price,desc" gives two entries.
		if(Util.isEmpty(sortRule)){
			return null;
		}else{
			return sortRule.split(",");
		}
		
	}
}
