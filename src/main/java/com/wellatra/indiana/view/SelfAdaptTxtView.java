/*
 * Single-line text view that lowers its text size until the text fits a given width. Callers chain
 * setMaxWidthV2, setAdaptText and setMaxTextSize, then call show. show measures the text with a
 * private Paint and steps the size down by one until it fits, then applies that size and the text
 * to the view. In ASSET_MODE, onDraw shifts the drawing by the gap between the font's top and
 * ascent metrics.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.Util;

public class SelfAdaptTxtView extends TextView{

    private Context context;
    private float  currSize;
    private  float confirmSize;//确认大小
    private float maxWidth;//最大宽度
    private float currWidth;//当前宽度
    private String mText;
    private Paint mPaint;
    public SelfAdaptTxtView(Context context) {
        super(context);
        init(context, null);
    }
    public SelfAdaptTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public SelfAdaptTxtView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs) {
       this.setSingleLine(true);
       this.context=context;
       mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
       initAttributes(context, attrs);
    }
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.selfAdaptTxtView);
        try {
            mText=mTypedArray.getString(R.styleable.selfAdaptTxtView_text);
        } finally {
            mTypedArray.recycle();
        }
    }

    public static final int COMMON_MODE=0;//普通模式：会像单独设置字体、颜色那样
    public static final int ASSET_MODE=1;//绘制时按字体度量上移文字
    private int mMode;
    public SelfAdaptTxtView setMode(int mode){
        this.mMode=mode;
        return this;
    }
    public SelfAdaptTxtView setMaxWidthV2(float maxWidth){
         // Padding is subtracted so the limit applies to the text area; 300 with 12 px padding on
         // each side leaves 276.
         this.maxWidth=maxWidth-getPaddingLeft()-getPaddingRight();
        return this;
    }
    public SelfAdaptTxtView setAdaptText(String text){
        if(Util.isEmpty(text)){
            mText="";
        }else{
         this.mText=text;
        }
         return this;
    }
    public SelfAdaptTxtView setMaxTextSize(float maxSize){
         currSize=maxSize;
         return this;
    }
    /**
     * Call after setting max width, text and max size. A negative max width makes this return
     * without touching the text. The size is not lowered to zero or below, so a width that never
     * fits ends at the smallest positive size reached.
     */
    public void show(){
         mPaint.setTextSize(currSize);
         currWidth=getTextWidth(mPaint,mText);
         if(maxWidth<0||currWidth<0){
            return ;
         }
         // Each step recurses and re-measures, so a size of 40 that first fits at 25 makes 15
         // nested calls.
         if(currWidth>maxWidth&&currSize-1>0){
             currSize-=1;
             show();
         }else{
             confirmSize=currSize;
             setTextSize(confirmSize);
             setText(mText);
         }
    }
    /**
     * Sums each character's width rounded up, then passes the total through DensityUtil.dp2px;
     * null or empty text sums to 0 before conversion.
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);// 向上取整
            }
        }
        return DensityUtil.dp2px(context,iRet);
    }
    public int getTextHeight(float size){
         // A fresh Paint makes the height depend only on the size given, not on this view's paint;
         // descent minus ascent is rounded up before conversion.
         Paint p = new Paint();
         p.setTextSize(size);
         Paint.FontMetrics fm = p.getFontMetrics();
         int textheight = (int) Math.ceil(fm.descent - fm.ascent);
         textheight= DensityUtil.dp2px(context,textheight);
         return textheight;
    }
    public float getFontSize(){
         return confirmSize;
    }

    private Paint.FontMetricsInt fontMetricsInt;

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMode==ASSET_MODE){
            // Metrics are read once, on the first ASSET_MODE draw, from the view's paint at that
            // moment, and reused on every later draw.
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
            }
            canvas.translate(0, (this.fontMetricsInt.top - this.fontMetricsInt.ascent));
        }
        super.onDraw(canvas);
    }
}
