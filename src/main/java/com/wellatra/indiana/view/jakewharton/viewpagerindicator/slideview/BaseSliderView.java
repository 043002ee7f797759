/*
 * Holds one carousel slide's image URL, click listener and an extra Bundle, with fluent setters
 * that return the slide for chaining. Subclasses build the page view in getView and call bindClick
 * to route taps on it to the listener.
 */
package com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseSliderView {

    private Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
        mBundle = new Bundle();
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public Context getContext() {
        return mContext;
    }

    protected void bindClick(View view) {
        // The listener is read at this moment, so a listener set after the view is built does not
        // reach that view.
        view.setOnClickListener(new SliderClickListener(this, mOnSliderClickListener));
    }

    public abstract View getView();

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
