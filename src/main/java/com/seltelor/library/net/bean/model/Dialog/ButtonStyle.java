/*
 * Read-only styling for a dialog button: title, text size, text colour, background colour, border
 * colour, border width, corner radius and a GlobalPageSegue.
 */
package com.seltelor.library.net.bean.model.Dialog;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class ButtonStyle extends BaseObject {
    private String title;
    /**
     * Like borderWidth and radius, this is a primitive, so it reads as 0 when never assigned. No
     * null value exists to tell a missing size from a real zero.
     */
    private int textSize;
    private String textColor;
    private String bgColor;
    private String borderColor;
    private int borderWidth;
    private float radius;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public float getRadius() {
        return radius;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }
}
