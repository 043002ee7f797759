/*
 * Plain holder for a tab's display text, an integer highlight value starting at 0, and an array of
 * text colours. The setters store the arrays by reference without copying them.
 */
package com.wellatra.indiana.view.MultiExpandView;

public class ExpandTabViewTitle
{
    private String showText;
    private int hilite = 0;
    private int[] textColor;

    public String getShowText()
    {
        return this.showText;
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
}
