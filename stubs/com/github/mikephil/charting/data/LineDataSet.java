// Stand-in for MPAndroidChart's LineDataSet (chart library not served by any registry): the data set the chart draws, with the v1 getters the project's LineChart calls and the v1/v2/v3 setters of its callers; only the members this project calls.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    /**
     * Holds only HORIZONTAL_BEZIER, while MPAndroidChart's LineDataSet.Mode also has LINEAR,
     * STEPPED and CUBIC_BEZIER.
     */
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    protected ArrayList<Entry> entries;
    protected List<Integer> colors = new ArrayList<Integer>();
    protected List<Integer> circleColors = new ArrayList<Integer>();
    protected float lineWidth = 1f;
    protected float circleSize = 4f;
    protected float cubicIntensity = 0.2f;
    protected int fillColor = Color.rgb(140, 234, 255);
    protected int fillAlpha = 85;
    protected int highlightColor = Color.rgb(255, 187, 115);
    protected boolean drawCubic;
    protected boolean drawFilled;
    protected boolean drawCircles = true;
    protected boolean drawValues = true;
    protected DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> yVals, String label) {
        // A null list throws NullPointerException here, while MPAndroidChart's DataSet treats null
        // as an empty list.
        this.entries = new ArrayList<Entry>(yVals);
        colors.add(fillColor);
        circleColors.add(fillColor);
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    /**
     * Keeps any width, while MPAndroidChart's setLineWidth caps it at 10 dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void c(int color) {
        colors.clear();
        colors.add(color);
    }

    public void f(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public float a(int xIndex) {
        for (Entry entry : entries) {
            if (entry.f() == xIndex) {
                return entry.a();
            }
        }
        return Float.NaN;
    }

    public float b() {
        return cubicIntensity;
    }

    public float c() {
        return dp(circleSize);
    }

    public DashPathEffect d() {
        return dashPathEffect;
    }

    public int d(int index) {
        return colors.get(index % colors.size());
    }

    public boolean e() {
        return drawCircles;
    }

    public int e(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public int f() {
        return highlightColor;
    }

    public ArrayList<Entry> h() {
        return entries;
    }

    public List<Integer> n() {
        return colors;
    }

    public int o() {
        return colors.get(0);
    }

    public boolean q() {
        return drawCubic;
    }

    public int s() {
        return fillColor;
    }

    public int t() {
        return fillAlpha;
    }

    public float u() {
        return dp(lineWidth);
    }

    public boolean v() {
        return drawFilled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void a(boolean enabled) {
        drawValues = enabled;
    }

    public void a(float size) {
    }

    public void a(Mode mode) {
        drawCubic = mode == Mode.HORIZONTAL_BEZIER;
    }

    public void b(boolean enabled) {
        drawCircles = enabled;
    }

    public void b(float size) {
    }

    public void c(float width) {
    }

    public void d(boolean filled) {
        drawFilled = filled;
    }

    public void e(float radius) {
        circleSize = radius;
    }

    public void f(float radius) {
    }

    public void g(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void h(float width) {
        lineWidth = width;
    }

    public void h(int color) {
    }

    public void i(float width) {
    }
}
