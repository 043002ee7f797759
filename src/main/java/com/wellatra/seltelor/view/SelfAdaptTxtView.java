/*
 * A single-line text view that shrinks its text size until a stored string fits a given width,
 * then shows it at that size. Callers set values through chainable setters (setMode,
 * setMaxWidthV2, setAdaptText, setMaxTextSize) and then call show(), which measures with a private
 * Paint and applies the size it settles on. The text can also come from the first styleable
 * attribute in XML. In ASSET_MODE, onDraw shifts the canvas vertically before the normal drawing.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;

public class SelfAdaptTxtView extends AppCompatTextView {

    private Context context;

    private Paint mPaint;

    /**
     * Width the text must fit, with horizontal padding already subtracted. At its default of 0,
     * any non-empty text shrinks to size 1.
     */
    private float maxWidth;

    /**
     * Starting size for show(), which lowers it in place on each pass, so after show() it holds
     * the fitted size.
     */
    private float currSize;

    private float currWidth;

    /**
     * Size last applied by show(), returned by getFontSize().
     */
    private float confirmSize;

    private String mText;

    private int mMode;

    private Paint.FontMetricsInt fontMetricsInt;

    public static final int COMMON_MODE = 0;

    public static final int ASSET_MODE = 1;

    public SelfAdaptTxtView(Context context) {
        super(context);
        init(context, null);
    }

    public SelfAdaptTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelfAdaptTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Fitting measures only one line of text, so wrapping must be off.
        setSingleLine(true);
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.selfAdaptTxtView);
        try {
            //getString(index:0)与attrs里的顺序有关
            mText = ta.getString(0);
        } finally {
            ta.recycle();
        }
    }

    public SelfAdaptTxtView setMode(int mode){
        this.mMode = mode;
        return this;
    }

    public SelfAdaptTxtView setMaxWidthV2(float maxWidth) {
        // Padding is read at call time, so padding changed later is not taken into account here.
        this.maxWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        return this;
    }

    public SelfAdaptTxtView setAdaptText(String mText) {
        if(Util.isEmpty(mText)){
            this.mText = "";
        }else {
            // The text is only stored; nothing is displayed until show() runs.
            this.mText = mText;
        }
        return this;
    }

    @Override
    public String getText() {
        // Returns the stored fitting text, not the text currently set on the TextView.
        if(!Util.isEmpty(mText)){
            return mText;
        }else{
            return "";
        }
    }

    public SelfAdaptTxtView setMaxTextSize(float currSize) {
        this.currSize = currSize;
        return this;
    }

    public void show(){
        // Each pass measures mText at the current size; if it is wider than maxWidth the size
        // drops by 1 and show() recurses until it fits or the next size would not be positive, so
        // a large start size or very long text means many recursive calls.
        mPaint.setTextSize(currSize);
        currWidth = getTextWidth(mPaint, mText);
        // A negative maxWidth (padding larger than the width passed in) returns without changing
        // the size or the text.
        if(maxWidth < 0 || currWidth < 0){
            return;
        }
        // Example: starting at 3 with text that never fits gives 3 → 2 → 1, and then stops because
        // 1 - 1 is not above 0, so size 1 is applied.
        if(currWidth > maxWidth && currSize - 1 > 0){
            currSize --;
            this.show();
        }else {
            this.confirmSize = currSize;
            this.setTextSize(confirmSize);
            this.setText(mText);
        }
    }

    /**
     * 获得横向的宽度
     */
    private int getTextWidth(Paint paint, String str) {
        // Sums the ceiling of each character's width, so widths 5.2 and 6.0 give 6 + 6 = 12, then
        // passes the total through DensityUtil.dp2px. Null or empty text gives dp2px of 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return DensityUtil.dp2px(context,iRet);
    }

    public int getTextHeight(float textSize){
        // Uses a new default Paint rather than this view's paint, so only the size affects the
        // result.
        Paint p = new Paint();
        p.setTextSize(textSize);

        Paint.FontMetrics fm = p.getFontMetrics();
        int textHeightPx = (int)Math.ceil(fm.descent - fm.ascent);
        return DensityUtil.dp2px(context,textHeightPx);
    }

    public float getFontSize() {
        // Stays 0 until show() has applied a size.
        return confirmSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mMode == ASSET_MODE){
            // The metrics are read from the view's paint once, at the first draw, and reused on
            // later draws.
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
            }
            canvas.translate(0, fontMetricsInt.top - fontMetricsInt.ascent);
        }
        super.onDraw(canvas);
    }
}
