/*
 * Adds placement data to a PictureInfo: horizontal and vertical position given as strings and a
 * float margin defaulting to 0; nothing here parses or checks the position strings.
 */
package com.wellatra.indiana.entities.Model.marketing;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

public class SelfTag extends PictureInfo {

    private String horizontalX = null;
    private String verticalY = null;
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
