/*
 * Formats a numeric string as a money amount and draws the mark, integer part and decimals at
 * separate text sizes through AbsoluteSizeSpans. setShowMoney checks that the text parses, formats
 * it through getFormatMoney and withDEC, and prefixes the mark if enabled. setMoneyTxtSpan then
 * applies the sizes and measures each part's pixel width into markSize, integersSize and
 * decimalSize. With isAutoWrap set, a width change runs refitText, which shrinks the three sizes
 * until those widths fit. The setters only store options, so they take effect on the next
 * setShowMoney.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

import java.math.BigDecimal;

/**
 * Usage:
 * <com.wellatra.seltelor.view.MoneyTextView
 * android:id="@+id/cashier_text_keyboard"
 * android:layout_width = "match_parent"
 * android:layout_height= "match_parent"
 * textSize =25 //设置默认字号
 * />
 * xml配置参数：
 * isAutoWrap：默认false, 配置自动换行
 * markTextSize:¥字号
 * isShowMark:默认true,是否显示¥ 符号
 * isFormatW：默认true，开启万化
 * isShowStrikeThru：默认false,是否展示删除线
 * markSpaceTextSize ￥与数字的间距
 * integersTextSize 整数字号
 * isDecimals 默认true, 是否显示小数
 * decimalTextSize 小数字号
 * decimalNum 小数位数
 * <p/>
 * api:
 * setShowMoney 设置要显示的内容
 * setShowStrikeThru 设置是否显示删除线
 * setShowMark 设置是否显示￥
 * setFormatW 设置是否开启万化
 * setDecimalNum 设置小数位数
 */
public class MoneyTextView extends AppCompatTextView {
    private final String RMB_SYMBOL = "\u00a5 ";
    private final int DEFAULT_DECIMAL_NUM = 2;

    private int markTextSize;// ¥ 字号
    private boolean isShowMark = true;// 是否显示¥ 默认显示
    private boolean isFormatW = true;// 是否开启万化，默认开启
    private int decimalNum = 2;// 小数位数
    private boolean isDecimals = true; // 是否显示小数
    private boolean isAutoWrap = false;
    // 需要测量的尺寸
    private float markSize = 0;
    /**
     * These widths are written only by setMoneyTxtSpan, and refitText sums them against the
     * available width.
     */
    private float integersSize = 0;
    private float decimalSize = 0;

    private int markSpaceTextSize;//¥和数字间的间距

    private int integersTextSize; // 整数部分字号
    private int decimalTextSize;// 小数部分字号

    private String originStr = null;// 原始内容;
    private String originUnitStr = null;//原始单位
    /**
     * 6sp converted to pixels: the floor that refitText will not shrink any part's size below.
     */
    private float DEFAULT_MIN_TEXT_SIZE;// 最小字号

    private boolean isShowStrikeThru;// 中间删除线 默认 false -- 不显示中间线

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        DEFAULT_MIN_TEXT_SIZE = Util.sp2px(getContext(), 6);

        TypedArray cashierTA = this.getContext().obtainStyledAttributes(attrs, R.styleable.moneyTxt);

        // The raw indexes 0 to 9 are positions in the moneyTxt styleable array, so they depend on
        // the order of attributes declared there.
        isAutoWrap = cashierTA.getBoolean(0, isAutoWrap);
        isShowMark = cashierTA.getBoolean(2, isShowMark);
        isFormatW = cashierTA.getBoolean(3, isFormatW);
        isShowStrikeThru = cashierTA.getBoolean(1,
                isShowStrikeThru);

        isDecimals = cashierTA.getBoolean(4, isDecimals);

        // ¥ 字号 [默认给出当前text size]
        markTextSize = cashierTA.getDimensionPixelSize(5, (int) getTextSize());
        // ¥ 和 数字间的间距[默认给出当前text size]
        markSpaceTextSize = cashierTA.getDimensionPixelSize(6, (int) getTextSize());
        // 整数部分字号[默认给出当前text size]
        integersTextSize = cashierTA.getDimensionPixelSize(7, (int) getTextSize());
        // 小数部分字号[默认给出当前text size]
        decimalTextSize = cashierTA.getDimensionPixelSize(8, (int) getTextSize());

        // 小数位数
        decimalNum = cashierTA.getInt(9, DEFAULT_DECIMAL_NUM);
        cashierTA.recycle();

        getPaint().setAntiAlias(true);
        // 设置删除线
        setShowStrikeThru(isShowStrikeThru);

        // 设置 text 内容
        if (getText() != null) {
            // Non-empty text from XML goes through the same formatting at construction.
            if (!"".equals(getText().toString())) {
                setShowMoney(getText().toString());
            }

        }

    }

    /**
     * 设置需要显示的金额
     *
     * @param txt
     */
    public void setShowMoney(float txt) {
        setShowMoney(String.valueOf(txt));
    }

    /**
     * 设置需要显示的金额:传入参数必须为字符串数字,否则无效
     *
     * @param txt
     */
    public void setShowMoney(String txt) {
        originStr = txt;
        // 检查输入是否为数字
        try {
            // Text that does not parse is shown as plain text, with no mark and no size spans.
            Float.parseFloat(txt);
        } catch (Exception e) {
            e.printStackTrace();
            setText(txt);
            return;
        }
        // 格式化金额
        String finalTxt = getFormatMoney(txt, null);
        if (isShowMark) {
            finalTxt = RMB_SYMBOL + finalTxt;
        }
        // 将字符串转为 span
        SpannableString span = new SpannableString(finalTxt);
        setMoneyTxtSpan(span, getPaint());
        setText(span);

    }



    /**
     * 为符号、整数、小数部分设置字号并测量各部分宽度
     */
    private void setMoneyTxtSpan(SpannableString span, Paint paint) {
        // Index 1 covers only the mark character. The space after it falls into the integer span,
        // which starts at markEndIndex. For mark, space, "12.35": the integer span runs from 1 to
        // 5 (space, "12", and "."), and the decimal span covers "35".
        int markEndIndex = 1;//默认 ¥ 位置
        int integersEndIndex = -1;// 四舍五入前的数字开始到"."的位置
        String txt = span.toString();
        integersEndIndex = txt.indexOf(".");
        if (isShowMark) {
            // ¥ 设置字号[默认给出当前text size]
            span.setSpan(new AbsoluteSizeSpan(markTextSize), 0,
                    markEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // paint is the view's own TextPaint, so after this method its size is whichever part
            // was measured last.
            paint.setTextSize(markTextSize);
            markSize = paint.measureText(RMB_SYMBOL.substring(0, 1));
        }

        markEndIndex = isShowMark ? markEndIndex : 0;
        // No decimal point can occur when decimals are off and trailing zeros were trimmed, as
        // "12.00" becomes "12". The whole number then takes the integer size.
        if (integersEndIndex == -1) {
            // 设置整数字号[默认给出当前text size]
            span.setSpan(new AbsoluteSizeSpan(integersTextSize), markEndIndex,
                    txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            paint.setTextSize(integersTextSize);
            integersSize = paint.measureText(txt.substring(markEndIndex,
                    txt.length()));
        } else {
            // 设置整数部分字号[默认给出当前text size]
            span.setSpan(new AbsoluteSizeSpan(integersTextSize), markEndIndex,
                    integersEndIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置小数部分字号[默认给出当前text size]
            span.setSpan(new AbsoluteSizeSpan(decimalTextSize), integersEndIndex + 1,
                    txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            paint.setTextSize(integersTextSize);
            // 设置整数测量尺寸
            integersSize = paint.measureText(txt.substring(markEndIndex,
                    integersEndIndex + 1));
            paint.setTextSize(decimalTextSize);
            // 设置小数测量尺寸
            decimalSize = paint.measureText(txt.substring(integersEndIndex + 1,
                    txt.length()));
        }
    }

    /**
     * 格式化金额，开启万化且不小于一万时以万为单位
     */
    private String getFormatMoney(String value, String unit) {
        // If parsing fails, count stays 0, so the value takes the under-10000 path.
        float count = 0;
        try {
            count = Float.parseFloat(value);
        } catch (Exception e) {
        }

        if (isFormatW) {
            // The threshold tests the raw value, so any negative amount stays unscaled; -20000
            // becomes "-20000.00".
            if (count < 10000) {
                value = withDEC(value) +Util.isEmptyString(unit);
            } else {
                // Any text after the scaled number, such as the suffix, lands in the decimal span,
                // since that span runs to the end of the string.
                value = withDEC(String.valueOf(count / 10000F)) + "\u4e07" + Util.isEmptyString(unit);
            }
        } else {
            value = withDEC(value) +Util.isEmptyString(unit);
        }
        return value;
    }

    /**
     * 默认显示 两位小数
     */
    private String withDEC(String value) {
        // With decimals off, nothing is rounded; floatTrans only trims trailing zeros. "12.3400"
        // becomes "12.34", and "12.3456" is kept as is.
        if (!isDecimals) {
            value = floatTrans(value);
        } else {
            try {
                // HALF_UP rounding to decimalNum places: "2.345" with 2 gives "2.35", and with 0
                // gives "2". A string BigDecimal cannot parse becomes zero at that scale, such as
                // "0.00".
                final BigDecimal bigDecimalValue  = new BigDecimal(value);
                value = bigDecimalValue.setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            } catch (Exception e) {
                final BigDecimal zeroBigDecimalValue  = new BigDecimal("0");
                value = zeroBigDecimalValue.setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            }
        }
        return value;
    }

    /**
     * 类方法名：floatTrans
     * 功能描述：去掉末尾的0和'.'的解决方案
     * 参数：@param value
     * 参数：@return
     */
    private String floatTrans(String value) {
        // Trimming needs a point after the first character, so ".50" is left as is. "10.00" loses
        // its zeros to give "10.", then the point, giving "10".
        if (value != null && value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

    /**
     * 设置是否显示删除线
     */
    public void setShowStrikeThru(boolean strikeThru) {
        // Only turns strike-through on; false leaves the flags untouched. setFlags replaces every
        // paint flag with strike-through plus anti-aliasing.
        if (getPaint() != null && strikeThru) {
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }
    }

    /**
     * 设置是否显示￥
     */
    public void setShowMark(boolean showMark) {
        // This setter and the two below just store the option; nothing is redrawn until
        // setShowMoney runs again.
        isShowMark = showMark;
    }

    /**
     * 设置是否开启万化 默认开启
     */
    public void setFormatW(boolean formatW) {
        isFormatW = formatW;
    }

    /**
     * 设置小数位数
     */
    public void setDecimalNum(int num) {
        decimalNum = num;
    }


    /**
     * Shrinks the mark, integer and decimal sizes by 1 px per round, each until it reaches the
     * minimum, and measures again after each round. It stops once the widths fit or all sizes are
     * at the floor. Example: 20 + 180 + 40 = 240 px against 200 px available repeats until the sum
     * is 200 or less. The smaller sizes stay in the fields and apply to later setShowMoney calls.
     */
    private void refitText(int width) {
        if (width <= 0 || Util.isEmpty(originStr)) {
            return;
        }
        TextPaint paint = getPaint();
        // The available width excludes horizontal padding.
        int textWidth = width - getPaddingLeft() - getPaddingRight();

        String finalTxt = getFormatMoney(originStr, originUnitStr);
        if (isShowMark) {
            finalTxt = RMB_SYMBOL + finalTxt;
        }

        SpannableString span = new SpannableString(finalTxt);
        // 尺寸不超过可用宽度时不做处理
        if (markSize + integersSize + decimalSize <= textWidth) {
            return;
        }

        while (markTextSize > DEFAULT_MIN_TEXT_SIZE || integersTextSize > DEFAULT_MIN_TEXT_SIZE
                || decimalTextSize > DEFAULT_MIN_TEXT_SIZE) {
            if (markSize + integersSize + decimalSize <= textWidth) {
                break;
            }

            if (markTextSize > DEFAULT_MIN_TEXT_SIZE) {
                markTextSize--;
            }
            if (integersTextSize > DEFAULT_MIN_TEXT_SIZE) {
                integersTextSize--;
            }
            if (decimalTextSize > DEFAULT_MIN_TEXT_SIZE) {
                decimalTextSize--;
            }

            setMoneyTxtSpan(span, paint);
        }
        setText(span);
    }

    /**
     * 重写TextView的onSizeChanged()方法
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a real width change triggers a refit, including the first layout, where oldw is 0.
        if (w != oldw && isAutoWrap) {
            refitText(w);
        }

    }

}
