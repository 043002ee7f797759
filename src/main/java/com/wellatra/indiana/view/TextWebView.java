/*
 * A web view subclass that passes every scroll change on to an optional ScrollInterface, after the
 * parent class has handled it. Every constructor installs a WebTouchListener built with this view.
 * The package-visible isListener flag starts true and can only be switched off through
 * setListenerClose.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatra.indiana.webview.View.MdAppWebView;

public class TextWebView extends MdAppWebView {

    private WebScrollTopListener listener;
    boolean isListener = true;

    public TextWebView(Context context) {
        // Goes through the two-argument constructor so that the touch listener is installed here
        // too.
        this(context, null);
    }

    public TextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public TextWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListener();
    }

    public void setListenerClose() {
        isListener = false;
    }

    private void initListener(){
        setOnTouchListener(new WebTouchListener(this));
    }

    /**可以监听当前webview的滑动*/
    public ScrollInterface mScrollInterface;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, and the callback then gets the same new and old scroll offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        public void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only stores the listener; no method in this class reads it.
     */
    public void setListener(WebScrollTopListener listener) {
        this.listener = listener;
    }

    public interface WebScrollTopListener {
        public void OnWebViewScroll(boolean top);
    }
}
