/*
 * Adds placement data to a PictureInfo: horizontal and vertical positions stored as strings, and a
 * float margin.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

public class SelfTag extends PictureInfo {
    /**
     * Both positions are strings that start null, so any numeric use must parse them first; this
     * class does no parsing.
     */
    private String horizontalX = null;
    private String verticalY = null;
    /**
     * A float that defaults to 0; no range is enforced.
     */
    private float margin = 0;
    public String getHorizontalX() {
        return horizontalX;
    }

    public void setHorizontalX(String horizontalX) {
        this.horizontalX = horizontalX;
    }

    public String getVerticalY() {
        return verticalY;
    }

    public void setVerticalY(String verticalY) {
        this.verticalY = verticalY;
    }

    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }


}
