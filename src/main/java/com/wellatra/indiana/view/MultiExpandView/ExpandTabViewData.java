/*
 * Adds an optional array of check icon resource ids to the title settings; it is null until set.
 */
package com.wellatra.indiana.view.MultiExpandView;

/**
 * One option in a tab's drop-down.
 */
public class ExpandTabViewData extends ExpandTabViewTitle
{
    private int[] checkIconResId = null;

    public int[] getCheckIconResId()
    {
        return this.checkIconResId;
    }

    public void setCheckIconResId(int[] checkIconId)
    {
        this.checkIconResId = checkIconId;
    }
}
