// Stand-in for MPAndroidChart's ComponentBase (chart library not served by any registry): the description, legend and axes share it.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.BLACK;

    public void d(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(int color) {
        this.textColor = color;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextColor() {
        return textColor;
    }
}
