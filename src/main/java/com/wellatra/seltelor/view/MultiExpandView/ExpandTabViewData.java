/*
 * Holds one option row of a multi-level expandable tab. On top of the title fields it adds an icon
 * resource, a checked-icon array, the index of its parent row and an optional list of child rows.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import java.util.ArrayList;

public class ExpandTabViewData extends ExpandTabViewTitle
{
    private int iconResId = 0;
    private int[] checkIconResId = null;
    /**
     * -1 means no parent is set; MultiExpandTabView.hiliteAllPath reads this value as the row
     * position to highlight in the previous level's list.
     */
    private int parentIndex = -1;
    private ArrayList<ExpandTabViewData> list = null;

    public int getIconResId()
    {
        return this.iconResId;
    }

    public void setIconResId(int iconResId)
    {
        this.iconResId = iconResId;
    }

    public int[] getCheckIconResId()
    {
        return this.checkIconResId;
    }

    public void setCheckIconResId(int[] checkIconId)
    {
        this.checkIconResId = checkIconId;
    }

    public int getParentIndex()
    {
        return this.parentIndex;
    }

    public void setParentIndex(int parentIndex)
    {
        this.parentIndex = parentIndex;
    }

    public ArrayList<ExpandTabViewData> getList()
    {
        return this.list;
    }

    public void setList(ArrayList<ExpandTabViewData> list)
    {
        this.list = list;
    }
}
