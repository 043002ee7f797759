/*
 * A tab header model holding an id, the full text, optional shorter display text, a highlight flag
 * starting at 0, and arrays of colours and icons. The setters store the arrays by reference.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import android.text.TextUtils;

public class ExpandTabViewTitle
{
    private String id;
    private String text;
    private String showText;
    private int hilite = 0;
    private int[] textColor;
    private int[] textIcon;

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Falls back to text when showText is null or empty; showText "" with text "Area" returns
     * "Area".
     */
    public String getShowText()
    {
        return TextUtils.isEmpty(this.showText) ? this.text : this.showText;
    }

    public void setShowText(String showText)
    {
        this.showText = showText;
    }

    public int getHilite()
    {
        return this.hilite;
    }

    public void setHilite(int hilite)
    {
        this.hilite = hilite;
    }

    public int[] getTextColor()
    {
        return this.textColor;
    }

    public void setTextColor(int[] textColor)
    {
        this.textColor = textColor;
    }

    public int[] getTextIcon()
    {
        return this.textIcon;
    }

    public void setTextIcon(int[] textIcon)
    {
        this.textIcon = textIcon;
    }
}
