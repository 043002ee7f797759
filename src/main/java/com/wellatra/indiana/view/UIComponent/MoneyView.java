/*
 * Shows an amount as three bottom-aligned text views in one horizontal row: the currency symbol,
 * the whole part with its point, and the digits after the point. The row sits inside a
 * RelativeLayout that can also lay a thin grey line across it. setText strips the symbol and
 * checks that the string parses as a float. It then scales amounts of 10000 or more down by 10000
 * with a 万 suffix, rounds or trims the decimals according to the current settings, and splits the
 * result at the point. Size and colour settings reach the views at once, while decimal settings
 * only take effect on the next setText.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * 货币显示控件
 *    ¥ 380 . 00
 */
public class MoneyView extends RelativeLayout {

    private final String RMB_SYMBOL = "¥";

    private final int DEFAULT_DECIMAL_NUM = 2; // 默认保留两位小数点
    /**
     * Scale passed to BigDecimal.setScale when decimals are kept; changing it only shows on the
     * next setText call.
     */
    private int decimalNum = DEFAULT_DECIMAL_NUM;
    /**
     * When false, withDEC drops trailing zeros instead of rounding to decimalNum places.
     */
    private boolean needDicimalNum = true;
    private boolean needStrikeThrough =false;

    private final float DEFAULT_SMALL_SIZE = 14f;
    private final float DEFAULT_BIG_SIZE = 20f;
    /**
     * These sizes go through TextView.setTextSize(float), so they are in scaled pixels.
     */
    private float symbolSize = DEFAULT_SMALL_SIZE;
    private float preSize = DEFAULT_BIG_SIZE;
    private float postSize = DEFAULT_SMALL_SIZE;

    private final int ORANGE = Color.parseColor("#fd6847");
    private int symbolColor = ORANGE;
    private int preColor = ORANGE;
    private int postColor = ORANGE;

    private Context context = null;
    private LinearLayout layoutParent = null;

    private TextView symbol = null;
    private TextView preText = null;
    private TextView postText = null;
    private View strikeThrough = null;


    public MoneyView(Context context) {
        this(context,null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MoneyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        setBackgroundColor(Color.WHITE);
        initView();
    }

    /**
     * The row must exist with its generated id before the text views are added to it and before
     * the line's ALIGN_RIGHT rule refers to that id. The text views are added left to right as
     * symbol, whole part and decimals, and the line is added last so it draws over the text.
     */
    private void initView() {
        createParentView();
        createSymbolTextView();
        createPreTextView();
        createPostTextView();
        addStrikeThrough();
    }

    private void createParentView() {
        layoutParent = new LinearLayout(context);
        layoutParent.setId(ViewUtils.generateViewId());
        layoutParent.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        layoutParent.setOrientation(LinearLayout.HORIZONTAL);

        addView(layoutParent);
    }

    private void createSymbolTextView() {
        symbol = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM ;
        symbol.setLayoutParams(layoutParams);

        symbol.setGravity(Gravity.BOTTOM);
        symbol.setText(RMB_SYMBOL);
        symbol.setTextSize(symbolSize);
        symbol.setTextColor(symbolColor);

        layoutParent.addView(symbol);
    }

    private void createPreTextView() {
        preText = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM ;
        preText.setLayoutParams(layoutParams);

        preText.setGravity(Gravity.BOTTOM);
        preText.setTextSize(preSize);
        preText.setTextColor(preColor);

        layoutParent.addView(preText);
    }

    private void createPostTextView() {
        postText = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM ;
        postText.setLayoutParams(layoutParams);

        postText.setGravity(Gravity.BOTTOM);
        postText.setTextSize(postSize);
        postText.setTextColor(postColor);

        layoutParent.addView(postText);
    }

    private void addStrikeThrough() {
        strikeThrough = new View(context);
        // MATCH_PARENT width with ALIGN_RIGHT runs the line from the left edge to the row's right
        // edge, and CENTER_VERTICAL puts it through the middle height; it is 1dp thick.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                Util.dpToPx(context.getResources(), 1)
        );
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, layoutParent.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        strikeThrough.setLayoutParams(layoutParams);

        strikeThrough.setBackgroundColor(Color.parseColor("#9a9a9a"));
        addView(strikeThrough);
        // Starts hidden until isNeedStrikeThrough(true) is called.
        strikeThrough.setVisibility(GONE);
    }

    /**
     * A size of zero or below, or a colour of 0, leaves that size or colour unchanged.
     */
    public MoneyView setAttr(float symbolSize, int symbolColor, float preSize, int preColor, float postSize, int postColor) {
        // Each accepted value is stored and applied to its view immediately, so the change shows
        // without another setText.
        if(symbolSize > 0) {
            this.symbolSize = symbolSize;
            symbol.setTextSize(symbolSize);
        }
        if(symbolColor != 0) {
            this.symbolColor = symbolColor;
            symbol.setTextColor(symbolColor);
        }
        if(preSize > 0) {
            this.preSize = preSize;
            preText.setTextSize(preSize);
        }
        if(preColor != 0) {
            this.preColor = preColor;
            preText.setTextColor(preColor);
        }
        if(postSize > 0) {
            this.postSize = postSize;
            postText.setTextSize(postSize);
        }
        if(postColor != 0) {
            this.postColor = postColor;
            postText.setTextColor(postColor);
        }
        return this;
    }

    public MoneyView setBackground(String color) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a non-empty value must be a valid colour such as a #RRGGBB string.
        if(!Util.isEmpty(color)) {
            setBackgroundColor(Color.parseColor(color));
        }
        return this;
    }

    public MoneyView isNeedDecimalNum(boolean needDicimalNum) {
        this.needDicimalNum = needDicimalNum;
        return this;
    }

    public MoneyView setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
        return this;
    }

    /**
     * Shows the strike line for true and hides it for false.
     */
    public MoneyView isNeedStrikeThrough(boolean needStrikeThrough) {
        this.needStrikeThrough = needStrikeThrough;

        if(this.needStrikeThrough) {
            strikeThrough.setVisibility(VISIBLE);
        } else {
            strikeThrough.setVisibility(GONE);
        }

        return this;
    }

    /**
     * Returns whether Float.parseFloat accepts the value; strings such as "NaN" and "Infinity"
     * also pass.
     */
    private boolean isNumber(String value) {
        boolean isNumber = false;
        try {
            Float.parseFloat(value);
            isNumber = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric values are shown as they are
            preText.setText(value);
        }
        return isNumber;
    }

    /**
     * The value has already passed isNumber, so the parse normally succeeds and the empty catch
     * only leaves withUnit at 0. Example with two decimals: "25000" becomes 2.5, formatted "2.50",
     * then "2.50万"; "380" stays under 10000 and becomes "380.00".
     */
    private String checkValue(String value) {
        float withUnit = 0;
        try {
            withUnit = Float.parseFloat(value);
        } catch (Exception e) {
        }
        if(withUnit < 10000){
            value = withDEC(withUnit);
        }else{
            withUnit = withUnit/10000;
            value = withDEC(withUnit);
            value += "万";
        }
        return value;
    }

    /**
     * The BigDecimal is built from the float's printed string, so rounding works on those digits:
     * 380f prints "380.0" and setScale(2, HALF_UP) gives "380.00". A float string BigDecimal
     * cannot read, such as "NaN" or "Infinity", lands in the catch and is shown as zero at the
     * same scale.
     */
    private String withDEC(float value){
        String val = value+"";
        if (!needDicimalNum) {
            val = floatTrans(value);
        } else {
            try {
                val = new BigDecimal(value+"").setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            } catch (Exception e) {
                val = new BigDecimal("0").setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            }
        }
        return val;
    }

    // Drops trailing zeros and a trailing decimal point
    private String floatTrans(float price) {
        // Example: 380f prints "380.0"; the first replace removes the trailing zero to give
        // "380.", and the second removes the point to give "380". 2.5f prints "2.5" and is kept as
        // is.
        String value = String.valueOf(price);
        if (value != null && value.length() > 0 && value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    /**
     * Goes through the String overload, so a float 380 arrives as "380.0" and is formatted like
     * any other string.
     */
    public void setText(float value) {
        setText(String.valueOf(value));
    }

    public void setText(String value) {
        // Empty input shows zero: setText(0) passes "0.0", which with the defaults is split into
        // "0." and "00".
        if(Util.isEmpty(value)) {
            setText(0);
            return;
        }
        // Only the symbol is removed; any other non-numeric character still makes isNumber fail.
        if (value.contains(RMB_SYMBOL)) {
            value = value.replace(RMB_SYMBOL, "");
        }
        // For a non-numeric value, isNumber has already put the raw text in preText, and postText
        // keeps whatever it showed before.
        if(isNumber(value)) {
            value = checkValue(value);
            int index = value.indexOf(".");
            // The point stays in preText and only the digits after it go to postText, giving
            // "380." and "00". Without a point, postText is cleared.
            if(index > 0) {
                preText.setText(value.substring(0,index + 1));
                postText.setText(value.substring(index + 1,value.length()));
            } else {
                preText.setText(value);
                postText.setText("");
            }
        }
    }
}
