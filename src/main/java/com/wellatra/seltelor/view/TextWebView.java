/*
 * Web view that passes each scroll change to one registered ScrollInterface after the base class
 * has handled it, so a container can track its vertical position. Its touch listener returns
 * false, so touches still reach the web view's own handling.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatra.seltelor.webview.View.MdAppWebView;

/**
 * 可监听滚动变化的WebView
 */
public class TextWebView extends MdAppWebView {
    private WebScrollTopListener listener;

    /**
     * The one-argument constructor goes through the two-argument one, so every construction path
     * installs the touch listener.
     */
    public TextWebView(Context context) {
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

    boolean isListener = true;

    public void setListenerClose() {
        isListener = false;
    }

    private void initListener() {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    /**
     * Calls the base implementation first and then forwards the same four values; with no
     * interface set it only scrolls.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null)
            mScrollInterface.onSChanged(l, t, oldl, oldt);
    }

    public ScrollInterface mScrollInterface;

    public void setOnCustomScroolChangeListener(
            ScrollInterface scrollInterface) {
        // Only one scroll listener is held; setting another replaces the previous one.
        this.mScrollInterface = scrollInterface;
    }
    public void setListener(WebScrollTopListener listener){
        this.listener=listener;
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * webView到达顶部时的处理
     */
    public interface WebScrollTopListener {
        void OnWebViewScroll(boolean isTop);
    }
}
