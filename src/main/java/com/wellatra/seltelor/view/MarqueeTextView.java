/*
 * TextView marquee scrolling only runs while the view reports focus. Overriding isFocused lets
 * several of these views scroll at once without taking real input focus.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 这是一个强制获得焦点的文本控件，因为它的isFocused()方法总是会返回true。
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
