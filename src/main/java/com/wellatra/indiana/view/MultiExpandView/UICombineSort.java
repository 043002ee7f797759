/*
 * Carries two lists for one view, a sort list and an exhibit list, each null until assigned; the
 * exhibit list has a getter and a setter, while the sort list here is only read.
 */
package com.wellatra.indiana.view.MultiExpandView;

import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class UICombineSort extends BaseObject
{
    private List<GoodSort> sortList = null;
    
    private List<GoodExhibit> exhibitList = null;

    /**
     * Getter method
     * 
     * @return List<GoodSort>
     */
    public List<GoodSort> getSortList()
    {
        return this.sortList;
    }
    
    public List<GoodExhibit> getExhibitList() {
		return exhibitList;
	}

	public void setExhibitList(List<GoodExhibit> exhibitList) {
		this.exhibitList = exhibitList;
	}
}
