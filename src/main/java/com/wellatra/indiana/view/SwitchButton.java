/*
 * Wraps the library switch so that callers register a listener which receives only the checked
 * flag. setOnCheckedChangeListener adapts it through SwitchCheckedAdapter, which drops the view
 * argument, and passing null clears the library listener.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new SwitchCheckedAdapter(listener));
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Bridges the library's two-argument callback to the one-argument interface above.
     */
    static class SwitchCheckedAdapter implements com.suke.widget.SwitchButton.OnCheckedChangeListener {
        final OnCheckedChangeListener listener;

        SwitchCheckedAdapter(OnCheckedChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
            listener.onCheckedChanged(isChecked);
        }
    }
}
