/*
 * Shows an amount as a currency sign followed by two text parts: the integer part with its point
 * in a larger size, and the fraction in a smaller size. All three sit bottom-aligned in a
 * horizontal row, with an optional grey line drawn across them. Construction builds the row and
 * the hidden line once, and the chained setters then change sizes, colours, background, rounding
 * and the line. setText parses the input, scales amounts of 10000 or more down with a 万 suffix,
 * rounds or trims the number, and splits it at the point between the two parts. Rounding settings
 * are read only when setText runs.
 */
package com.wellatra.seltelor.view.UIComponent;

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

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.math.BigDecimal;

public class MoneyView extends RelativeLayout {

    private final String RMB_SYMBOL = "\u00a5";
    private final int DEFAULT_DECIMAL_NUM = 2;
    private int decimalNum = DEFAULT_DECIMAL_NUM; //小数点位数
    private boolean needDicimalNum = true; //是否需要保留小数点位数
    private boolean needStrikeThrough = false;

    private final float DEFAULT_SMALL_SIZE = 14;
    private final float DEFAULT_BIG_SIZE = 20;
    /**
     * The defaults make the integer part larger (20) than the sign and the fraction (14); these go
     * to TextView.setTextSize(float), which treats them as sp.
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
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MoneyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.context = context;

        setBackgroundColor(Color.WHITE);

        initView();
    }

    /**
     * createParentView must run first, because the text views are added into layoutParent and the
     * line's ALIGN_RIGHT rule needs layoutParent's id.
     */
    private void initView(){
        createParentView();
        createSymbolTextView();
        createPreTextView();
        createPostTextView();

        addStrikeThrough();

    }

    private void createParentView(){
        layoutParent = new LinearLayout(context);
        layoutParent.setId(ViewUtils.generateViewId());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParent.setLayoutParams(layoutParams);
        layoutParent.setOrientation(LinearLayout.HORIZONTAL);

        addView(layoutParent);
    }

    private void createSymbolTextView(){
        symbol = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.BOTTOM;
        symbol.setLayoutParams(linearParams);
        symbol.setGravity(Gravity.BOTTOM);
        symbol.setText(RMB_SYMBOL);
        symbol.setTextSize(symbolSize);
        symbol.setTextColor(symbolColor);
        layoutParent.addView(symbol);
    }

    private void createPreTextView(){
        preText = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.BOTTOM;
        preText.setLayoutParams(linearParams);
        preText.setGravity(Gravity.BOTTOM);
        preText.setTextSize(preSize);
        preText.setTextColor(preColor);
        layoutParent.addView(preText);
    }

    private void createPostTextView(){
        postText = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.BOTTOM;
        postText.setLayoutParams(linearParams);
        postText.setGravity(Gravity.BOTTOM);
        postText.setTextSize(postSize);
        postText.setTextColor(postColor);
        layoutParent.addView(postText);
    }

    private void addStrikeThrough(){
        strikeThrough = new View(context);
        // The line is 1dp high, centred vertically and right-aligned to the row, so it crosses the
        // rendered amount.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 1));
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, layoutParent.getId());
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        strikeThrough.setLayoutParams(relativeLayoutParams);
        strikeThrough.setBackgroundColor(Color.parseColor("#9a9a9a"));
        addView(strikeThrough);
        // The line is hidden by default and only shown through isNeedStrikeThrough(true).
        strikeThrough.setVisibility(GONE);
    }

    /**
     * A size of 0 or less, or a colour of 0, means "keep the current value", so a fully
     * transparent colour (0) cannot be set here. The change is applied at once to the existing
     * views and stored in the fields.
     */
    public MoneyView setAttr(float symbolSize, int symbolColor, float preSize, int preColor, float postSize, int postColor){
        if(symbolSize > 0){
            this.symbolSize = symbolSize;
            symbol.setTextSize(symbolSize);
        }
        if(symbolColor != 0){
            this.symbolColor = symbolColor;
            symbol.setTextColor(symbolColor);
        }

        if(preSize > 0){
            this.preSize = preSize;
            preText.setTextSize(preSize);
        }
        if(preColor != 0){
            this.preColor = preColor;
            preText.setTextColor(preColor);
        }

        if(postSize > 0){
            this.postSize = postSize;
            postText.setTextSize(postSize);
        }
        if(postColor != 0){
            this.postColor = postColor;
            postText.setTextColor(postColor);
        }

        return this;
    }

    public MoneyView setBackground(String backgroundColor){
        if(!Util.isEmpty(backgroundColor))
            setBackgroundColor(Color.parseColor(backgroundColor));

        return this;
    }

    /**
     * This only sets the flag, so it takes effect on the next setText call; the same holds for
     * setDecimalNum.
     */
    public MoneyView isNeedDecimalNum(boolean needDecimalNum){
        this.needDicimalNum = needDecimalNum;

        return this;
    }

    public MoneyView setDecimalNum(int decimalNum){
        this.decimalNum = decimalNum;

        return this;
    }

    public MoneyView isNeedStrikeThrough(boolean needStrikeThrough){
        this.needStrikeThrough = needStrikeThrough;
        if(this.needStrikeThrough)
            strikeThrough.setVisibility(VISIBLE);
        else
            strikeThrough.setVisibility(GONE);
        return this;
    }

    /**
     * When parsing fails, the raw text is put into preText as a side effect, so the unparseable
     * input is still shown.
     */
    private boolean isNumber(String text){
        try {
            Float.parseFloat(text);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            preText.setText(text);
        }

        return false;
    }

    private String checkValue(String originStr){
        // This stays 0 if parsing fails, so the code falls back to rendering zero.
        float num = 0;
        try{
            num = Float.parseFloat(originStr);
        }catch (Exception e){
        }

        String result = "";
        if(num < 10000)
            result = withDEC(num);
        else
            result = withDEC(num / 10000) + "万";

        return result;
    }

    private String withDEC(float num){
        String result = "";

        if(!needDicimalNum){
            result = floatTrans(num);
        }else{
            try {
                // The float is turned into its shortest decimal string before the BigDecimal is
                // built, so rounding works on that text. For example, 8.5f gives "8.5", which
                // becomes "8.50" at scale 2.
                result = new BigDecimal("" + num).setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            }catch (Exception e) {
                // If the BigDecimal cannot be built, for example from "NaN" or "Infinity", zero is
                // shown at the set scale instead.
                result = new BigDecimal("0").setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
            }
        }

        return result;
    }

    private String floatTrans(float original){
        String des = String.valueOf(original);
        // Trailing zeros are stripped only when a point is present, so a digit string without a
        // point keeps its zeros. For example, "8.0" becomes "8." and then "8", and "1.50" becomes
        // "1.5".
        if (des.length() > 0 && des.indexOf(".") > 0) {
            des = des.replaceAll("0+?$", "");//去掉多余的0
            des = des.replaceAll("[.]$", "");//若全是0后之前的“.”也去掉
        }

        return des;
    }

    public void setText(float num){
        setText(String.valueOf(num));
    }

    public void setText(String str){
        // Empty input goes through the float overload, which turns it into "0.0", so zero is
        // rendered with the current rounding settings.
        if(Util.isEmpty(str)){
            setText(0.0f);
        }else{
            // The currency sign is removed first, because the view draws its own sign and "¥12"
            // would otherwise fail to parse.
            if(str.contains(RMB_SYMBOL))
                str = str.replace(RMB_SYMBOL, "");

            if(isNumber(str)){
                //先经过处理
                str = checkValue(str);
                int dot = str.indexOf(".");
                // The point stays with preText, so with the defaults "8.50" shows as "8." in the
                // large size and "50" in the small size. "1.23万" shows as "1." and "23万".
                if(dot > 0){
                    //有小数点
                    preText.setText(str.substring(0, dot + 1));
                    postText.setText(str.substring(dot + 1, str.length()));
                }else{
                    //无小数点
                    preText.setText(str);
                    // postText is cleared, so a fraction left over from an earlier value is not
                    // shown, for example with whole values when rounding is turned off.
                    postText.setText("");
                }
            }
        }
    }
}
