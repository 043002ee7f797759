// Stand-in for MPAndroidChart's Highlight (chart library not served by any registry): one highlighted point, read by the v1 LineChart and the v3 callers.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float x;
    private int dataSetIndex;
    private float xPx;
    private float drawX;

    public Highlight(float x, int dataSetIndex, float xPx) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.xPx = xPx;
        this.drawX = xPx;
    }

    public int a() {
        return dataSetIndex;
    }

    public int b() {
        return (int) x;
    }

    public float c() {
        return xPx;
    }

    public float i() {
        return drawX;
    }

    public void setDraw(float x, float y) {
        this.drawX = x;
    }
}
