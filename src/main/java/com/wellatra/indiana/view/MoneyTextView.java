/*
 * Formats a numeric string as money text and shows it as a SpannableString in which the symbol,
 * the integer part with its point, and the fraction each get their own absolute pixel size.
 * setShowMoney and setShowMoneyAndUnit validate the input, build the text through getFormatMoney
 * and withDEC, apply the spans and store each part's measured width in markSize, integersSize and
 * decimalSize. refitText reuses those widths and the stored originStr and originUnitStr.
 * onSizeChanged calls it when auto-wrap is on, and it shrinks the sizes until the text fits on one
 * line. Setters such as setShowMark, setFormatW and setDecimalNum only affect the next
 * setShowMoney call; they do not redraw.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

import java.math.BigDecimal;

/**
 * 描述：用于展示金钱的TextView
 */
public class MoneyTextView extends TextView {

    /**
     * Only the first character gets the mark span and is measured; the trailing space starts at
     * index 1 and so falls inside the integer span.
     */
    private final String RMB_SYMBOL = "¥ "; // 默认的货币符号
    private final int DEFAULT_DECIMAL_NUM = 2; // 默认的小数位数

    private boolean isShowMark = true;// 显示¥符号
    private boolean isFormatW = true; //金额是否格式化为 0.00万
    private int decimalNum = DEFAULT_DECIMAL_NUM; //要保留的小数位数

    /**
     * When false, withDEC ignores decimalNum and prints the float with its trailing zeros trimmed
     * by floatTrans.
     */
    private boolean isDecimals = true; //是否显示小数

    private int markTextSize;//¥符号text的尺寸
    private int integersTextSize;//整数位Text的尺寸
    private int decimalTextSize;//小数位Text的尺寸

    private boolean isAutoWrap = false;//是否自动适应屏幕宽度，开启此开关显示的尺寸则无效

    /**
     * Set in init from 6sp. refitText stops shrinking a part once that part's int size is no
     * longer above this float.
     */
    private float DEFAULT_MIN_TEXT_SIZE;//最小可以自动适应的尺寸（6sp）
    /**
     * These are pixel widths from the last layout pass. decimalSize is only updated when the text
     * contains a point, and refitText compares the sum of the three with the available width.
     */
    private float markSize = 0;//¥符号
    private float integersSize = 0;//整数位Text
    private float decimalSize = 0;//小数位Text

    /**
     * These hold the last input so refitText can rebuild the same text. Only setShowMoneyAndUnit
     * writes originUnitStr, so setShowMoney leaves any earlier unit in place.
     */
    private String originStr = null;
    private String originUnitStr = null;
    private boolean isShowStrikeThru;

    /**
     * setFlags replaces every paint flag rather than adding to them, so the argument must include
     * anti-aliasing itself. The isShowStrikeThru field is not updated here.
     */
    public void setShowStrikeThru(boolean isShowStrikeThru) {
        if(getPaint()!=null) {
            if(isShowStrikeThru){
                // Strike-through combined with anti-aliasing.
                getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);
            }else{
                // 抗锯齿加上画笔的默认文本标志
                getPaint().setFlags(1281);
            }
        }
    }

    /**
     * 是否显示￥符号，默认显示
     */
    public void setShowMark(boolean isShowMark) {
        this.isShowMark = isShowMark;
    }

    /**
     * 设置是否格式化为万元，默认格式化
     */
    public void setFormatW(boolean isFormatW) {
        this.isFormatW = isFormatW;
    }

    /**
     * 设置小数位数
     */
    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    /**
     * This is the only declared constructor, and it requires attrs because init reads the moneyTxt
     * styleable from them.
     */
    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The 6sp floor is converted to pixels so refitText can compare it with the pixel text
        // sizes.
        this.DEFAULT_MIN_TEXT_SIZE = Util.sp2px(getContext(), 6.0F);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.moneyTxt);
        isAutoWrap = a.getBoolean(R.styleable.moneyTxt_isAutoWrap, isAutoWrap);
        isShowMark = a.getBoolean(R.styleable.moneyTxt_isShowMark, isShowMark);
        isFormatW = a.getBoolean(R.styleable.moneyTxt_isFormatW, isFormatW);
        isShowStrikeThru = a.getBoolean(R.styleable.moneyTxt_isShowStrikeThru, isShowStrikeThru);
        isDecimals = a.getBoolean(R.styleable.moneyTxt_isDecimals, isDecimals);
        // Each of the three sizes falls back to the view's current text size, truncated to int
        // pixels, when the attribute is absent.
        markTextSize = a.getDimensionPixelSize(R.styleable.moneyTxt_markTextSize, (int) getTextSize());
        integersTextSize = a.getDimensionPixelSize(R.styleable.moneyTxt_integersTextSize, (int) getTextSize());
        decimalTextSize = a.getDimensionPixelSize(R.styleable.moneyTxt_decimalTextSize, (int) getTextSize());
        decimalNum = a.getInt(R.styleable.moneyTxt_decimalNum, DEFAULT_DECIMAL_NUM);
        a.recycle();
        getPaint().setAntiAlias(true);//抗锯齿
        setShowStrikeThru(isShowStrikeThru);
        // Text given in the layout is reformatted only after every attribute is read, so it picks
        // up the XML sizes and flags.
        if (getText() != null && !"".equals(getText().toString()))
            this.setShowMoney(getText().toString());
    }

    /**
     * 显示金钱
     */
    public void setShowMoney(float moneyValue) {
        // String.valueOf may give scientific notation for large or small values, e.g. 1.0E7.
        // Float.parseFloat accepts that form, so the string path still handles it.
        this.setShowMoney(String.valueOf(moneyValue));
    }

    /**
     * Non-numeric text is shown unformatted without spans, but it is still kept in originStr.
     */
    public void setShowMoney(String originStr) {
        this.originStr = originStr;
        //判断是否为数值
        try {
            // The parse only validates; its result is discarded and getFormatMoney parses again. A
            // null string throws here and is caught, so it goes to the plain setText path.
            Float.parseFloat(originStr);
        } catch (Exception e) {
            e.printStackTrace();
            setText(originStr);
            return;
        }
        // Example with the defaults: "12345.6" is at least 10000, so it becomes 1.23456, rounds to
        // "1.23" and gains "万"; with the mark it reads "¥ 1.23万".
        String price = getFormatMoney(originStr, null);
        if (isShowMark) {
            price = RMB_SYMBOL + price;
        }
        // The first point splits the integer and fraction spans, and the point itself belongs to
        // the integer span.
        int pointIndex = price.indexOf(".");
        SpannableString sp = new SpannableString(price);
        Paint paint = getPaint();
        //显示￥符号的部分
        if (isShowMark) {
            sp.setSpan(new AbsoluteSizeSpan(markTextSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(markTextSize);
            // Measuring changes the view's own paint text size as a side effect; afterwards it
            // holds the last size set in this method.
            markSize = paint.measureText(RMB_SYMBOL.substring(0, 1));
        }
        int start = isShowMark ? 1 : 0;
        if (pointIndex == -1) {
            //不包含小数的部分
            sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(integersTextSize);
            integersSize = paint.measureText(price.substring(start, price.length()));
        } else {
            //包含小数的部分
            sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, pointIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The fraction span runs to the end, so "万" and any unit suffix are drawn at the
            // decimal size too.
            sp.setSpan(new AbsoluteSizeSpan(decimalTextSize), pointIndex + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(integersTextSize);
            integersSize = paint.measureText(price.substring(start, pointIndex + 1));
            paint.setTextSize(decimalTextSize);
            decimalSize = paint.measureText(price.substring(pointIndex + 1, price.length()));
        }
        this.setText(sp);
    }

    /**
     * This follows the same span and measuring steps as setShowMoney, but the unit is appended
     * after the number. When the number has a point, the unit lies inside the decimal span.
     */
    public void setShowMoneyAndUnit(String originStr, String originUnitStr) {
        this.originStr = originStr;
        this.originUnitStr = originUnitStr;
        //判断是否为数值
        try {
            Float.parseFloat(originStr);
        } catch (Exception e) {
            e.printStackTrace();
            setText(originStr + originUnitStr);
            return;
        }
        String price = getFormatMoney(originStr, originUnitStr);
        if (isShowMark) {
            price = RMB_SYMBOL + price;
        }
        int pointIndex = price.indexOf(".");
        SpannableString sp = new SpannableString(price);
        Paint paint = getPaint();
        //显示￥符号的部分
        if (isShowMark) {
            sp.setSpan(new AbsoluteSizeSpan(markTextSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(markTextSize);
            markSize = paint.measureText(RMB_SYMBOL.substring(0, 1));
        }
        int start = isShowMark ? 1 : 0;
        if (pointIndex == -1) {
            //不包含小数的部分
            sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(integersTextSize);
            integersSize = paint.measureText(price.substring(start, price.length()));
        } else {
            //包含小数的部分
            sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, pointIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(decimalTextSize), pointIndex + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(integersTextSize);
            integersSize = paint.measureText(price.substring(start, pointIndex + 1));
            paint.setTextSize(decimalTextSize);
            decimalSize = paint.measureText(price.substring(pointIndex + 1, price.length()));
        }
        this.setText(sp);
    }

    //获取格式后的金钱
    private String getFormatMoney(String originStr, String originUnitStr) {
        // Unparseable input becomes 0, so withDEC still returns e.g. "0.00".
        float originValue = 0f;
        try {
            originValue = Float.parseFloat(originStr);
        } catch (Exception e) {
            originValue = 0f;
        }
        if (isFormatW) {
            // Values below 10000 are shown as they are, e.g. 9999.5 gives "9999.50"; 25000 is
            // divided to 2.5 and gives "2.50万".
            if (originValue < 10000) {
                return withDEC(originValue) + Util.isEmptyString(originUnitStr);
            } else {
                return withDEC(originValue / 10000) + "万" + Util.isEmptyString(originUnitStr);
            }
        } else {
            return withDEC(originValue) + Util.isEmptyString(originUnitStr);
        }
    }

    private String withDEC(float value) {
        String tempValue = null;
        if (!isDecimals) {
            tempValue = floatTrans(value);
        } else {
            try {
                // Building from the float's string form rather than its binary value keeps 0.1f as
                // exactly 0.1. HALF_UP then rounds "1.005" to "1.01" at two places.
                BigDecimal bigDecimal = new BigDecimal(value + "");
                BigDecimal bigDecimalRound = bigDecimal.setScale(decimalNum, BigDecimal.ROUND_HALF_UP);
                tempValue = bigDecimalRound.toString();
            } catch (Exception e) {
                BigDecimal bigDecimal = new BigDecimal("0");
                BigDecimal bigDecimalRound = bigDecimal.setScale(decimalNum, BigDecimal.ROUND_HALF_UP);
                tempValue = bigDecimalRound.toString();
            }
        }
        return tempValue;
    }

    /**
     * 去掉浮点数末尾的0，小数部分全是0时去掉小数点
     */
    public static String floatTrans(float x) {
        // For example, 12.50f gives "12.5" and 100.0f gives "100.". The second regex then drops
        // the point, leaving "100".
        String str = String.valueOf(x);
        if (str != null && str.indexOf(".") > 0) {
            // Although the quantifier is reluctant, the end anchor forces it to take the whole run
            // of trailing zeros. The point check above keeps the zeros of a whole number like
            // "100" from being touched.
            str = str.replaceAll("0+?$", "");//去掉后面无用的零
            str = str.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return str;
    }

    /**
     * 自动缩小适应大小重排显示TextView的size
     */
    private void refitText(int textViewWidth) {
        // This does nothing before the view has a width or before any value has been set.
        if (textViewWidth <= 0 || Util.isEmpty(originStr))
            return;
        Paint paint = getPaint();
        // Padding is excluded, so only the content area counts toward fitting.
        int availableWidth = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
        String price = getFormatMoney(originStr, originUnitStr);
        if (isShowMark) {
            price = RMB_SYMBOL + price;
        }
        int pointIndex = price.indexOf(".");
        SpannableString sp = new SpannableString(price);

        // This relies on the widths measured by the last setShowMoney call. Text that already fits
        // is left as set.
        if (markSize + integersSize + decimalSize <= availableWidth)
            return;
        // Each pass lowers every size still above the floor by one pixel and remeasures. The loop
        // ends once the sum fits or no size can shrink, so it can still end with the text too
        // wide.
        while ((markTextSize > DEFAULT_MIN_TEXT_SIZE || integersTextSize > DEFAULT_MIN_TEXT_SIZE || decimalTextSize > DEFAULT_MIN_TEXT_SIZE)//只要一个能缩小就行
                && (markSize + integersSize + decimalSize > availableWidth)) {//只要一大于，就会导致换行，整体就不能显示在一行了
            if (markTextSize > DEFAULT_MIN_TEXT_SIZE) {// 尺寸比规定的下限大时才缩小
                markTextSize -= 1;
            }
            if (integersTextSize > DEFAULT_MIN_TEXT_SIZE) {// 尺寸比规定的下限大时才缩小
                integersTextSize -= 1;
            }
            if (decimalTextSize > DEFAULT_MIN_TEXT_SIZE) {// 尺寸比规定的下限大时才缩小
                decimalTextSize -= 1;
            }
            //显示￥符号的部分
            if (isShowMark) {
                sp.setSpan(new AbsoluteSizeSpan(markTextSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paint.setTextSize(markTextSize);
                markSize = paint.measureText(RMB_SYMBOL.substring(0, 1));
            }
            int start = isShowMark ? 1 : 0;
            if (pointIndex == -1) {
                //不包含小数的部分
                sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paint.setTextSize(integersTextSize);
                integersSize = paint.measureText(price.substring(start, price.length()));
            } else {
                //包含小数的部分
                sp.setSpan(new AbsoluteSizeSpan(integersTextSize), start, pointIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(decimalTextSize), pointIndex + 1, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paint.setTextSize(integersTextSize);
                integersSize = paint.measureText(price.substring(start, pointIndex + 1));
                paint.setTextSize(decimalTextSize);
                decimalSize = paint.measureText(price.substring(pointIndex + 1, price.length()));
            }
        }
        // The reduced sizes stay in the fields, so a later setShowMoney uses them rather than the
        // XML sizes.
        this.setText(sp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This refits only when auto-wrap is on and the width actually changed; height changes are
        // ignored.
        if (w != oldw && isAutoWrap) {
            refitText(w);
        }
    }
}
