/*
 * Binds a SlideView to a list item. The field is transient, so serialization skips it and a
 * deserialized copy holds null.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.view.SlideView;

import java.io.Serializable;

/**
 *
 * 便于左滑控件多个布局识别
 *
 */
public class SlidePullObject implements Serializable {

    private transient SlideView slideView;// 绑定的滑动布局

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
