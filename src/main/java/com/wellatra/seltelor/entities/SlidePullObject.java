/*
 * Serializable holder for a single SlideView reference with a getter and setter.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.view.SlideView;

import java.io.Serializable;

public class SlidePullObject implements Serializable {
    /**
     * Because the field is transient, Java serialization skips it, so a deserialized copy returns
     * null from getSlideView.
     */
    private transient SlideView slideView;

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

}
