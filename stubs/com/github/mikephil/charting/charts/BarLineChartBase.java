// Stand-in for MPAndroidChart's chart base (chart library not served by any registry): a View that draws the data it is given plainly, with the v1 hooks the project's LineChart overrides and the v3 calls of its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class BarLineChartBase<T extends LineData> extends View {

    protected T F;
    protected Canvas G;
    protected float H;
    protected float I;
    protected Paint L;
    protected Paint O;
    protected Paint P;
    protected float aa;
    protected float ao = 1f;
    protected float ap = 1f;
    protected boolean ac = true;
    protected boolean V;
    protected int d = 100;
    protected String z = "";
    protected DefaultValueFormatter A;
    protected Highlight[] al = new Highlight[0];
    protected ViewPortHandler ah = new ViewPortHandler();

    private RectF content = new RectF();
    private Paint labelPaint;
    private XAxis xAxis = new XAxis();
    private YAxis axisLeft = new YAxis();
    private YAxis axisRight = new YAxis();
    private ComponentBase description = new ComponentBase();
    private ComponentBase legend = new ComponentBase();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
        a();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        a();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a();
    }

    protected void a() {
        float density = getResources().getDisplayMetrics().density;
        P = new Paint(Paint.ANTI_ALIAS_FLAG);
        P.setStyle(Paint.Style.STROKE);
        O = new Paint(Paint.ANTI_ALIAS_FLAG);
        O.setColor(Color.rgb(63, 63, 63));
        O.setTextAlign(Paint.Align.CENTER);
        O.setTextSize(9f * density);
        L = new Paint(Paint.ANTI_ALIAS_FLAG);
        L.setStyle(Paint.Style.STROKE);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(10f * density);
        A = new DefaultValueFormatter();
    }

    protected void a(boolean fitBars) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : F.j()) {
            for (Entry entry : set.h()) {
                min = Math.min(min, entry.a());
                max = Math.max(max, entry.a());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axisLeft.hasMinimum()) {
            min = axisLeft.getMinimum();
        }
        H = min;
        I = max > min ? max + (max - min) * 0.1f : min + 1f;
        aa = F.h() - 1;
    }

    protected abstract void b();

    protected abstract void c();

    protected abstract void e();

    protected abstract void f();

    public void setPaint(Paint p, int which) {
        switch (which) {
        case 8:
            O = p;
            break;
        case 15:
            L = p;
            break;
        case 17:
            P = p;
            break;
        }
    }

    protected boolean b(float x) {
        return x > content.right + 1f;
    }

    protected boolean c(float x) {
        return x < content.left - 1f;
    }

    protected boolean d(float y) {
        return y < content.top - 1f;
    }

    protected boolean e(float y) {
        return y > content.bottom + 1f;
    }

    public void setData(T data) {
        F = data;
        al = new Highlight[0];
        ac = false;
        for (LineDataSet set : data.j()) {
            ac = ac || set.isDrawValuesEnabled();
        }
        A = new DefaultValueFormatter(data.getValueFormatter(), ah);
        a(false);
        invalidate();
    }

    public LineData getLineData() {
        return F;
    }

    private void prepareContent() {
        float text = labelPaint.getTextSize();
        content.set(getPaddingLeft() + text, getPaddingTop() + text,
                getWidth() - getPaddingRight() - text, getHeight() - getPaddingBottom() - text * 2);
        ah.prepareMatrix(content, aa, H, I);
    }

    private float pixelX(float x) {
        float[] pts = new float[] { x, 0f };
        ah.a(pts);
        return pts[0];
    }

    /**
     * Only the x labels and the subclass's drawing hooks are painted. MPAndroidChart also draws
     * y-axis labels, grid lines, legend and description, none of which appear here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (F == null) {
            return;
        }
        G = canvas;
        prepareContent();
        drawXLabels(canvas);
        c();
        f();
        for (Highlight h : al) {
            h.setDraw(pixelX(h.b()), 0f);
        }
        b();
        e();
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int count = F.h();
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.getLabelCount())));
        List<String> xVals = F.getXVals();
        labelPaint.setColor(xAxis.getTextColor());
        for (int x = 0; x < count; x += step) {
            String label;
            if (xAxis.getValueFormatter() != null) {
                label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
            } else {
                label = xVals != null ? xVals.get(x) : String.valueOf(x);
            }
            canvas.drawText(label, pixelX(x), content.bottom + labelPaint.getTextSize() * 1.5f, labelPaint);
        }
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        LineDataSet set = F != null ? F.a(dataSetIndex) : null;
        Entry entry = null;
        if (set != null) {
            for (Entry e : set.h()) {
                if (e.f() == (int) x) {
                    entry = e;
                    break;
                }
            }
        }
        if (entry == null) {
            al = new Highlight[0];
            if (callListener && selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            prepareContent();
            Highlight h = new Highlight(x, dataSetIndex, pixelX(x));
            al = new Highlight[] { h };
            if (callListener && selectionListener != null) {
                selectionListener.onValueSelected(entry, h);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return al;
    }

    /**
     * A touch only highlights the entry nearest the finger's x. There is no panning, zooming or
     * fling as there is in MPAndroidChart.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || F == null || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE && dragEnabled) {
            float x = (event.getX() - content.left) / content.width() * Math.max(aa, 1f);
            highlightValue(Math.max(0, Math.min(Math.round(x), (int) aa)), al.length > 0 ? al[0].a() : 0, true);
        }
        return true;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    /**
     * The text is ignored, unlike in MPAndroidChart, which draws it on the chart.
     */
    public void setDescription(String text) {
    }

    public void setDrawYLabels(boolean enabled) {
    }

    public void setDrawLegend(boolean enabled) {
    }

    public void setBorderColor(int color) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /**
     * Scaling and pinch-zoom settings have no effect, so this chart never zooms, whereas
     * MPAndroidChart scales on pinch and double tap when these are enabled.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * No animation runs: the chart is redrawn at once at full height, whereas MPAndroidChart grows
     * the values along Y over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        ao = 1f;
        invalidate();
    }
}
