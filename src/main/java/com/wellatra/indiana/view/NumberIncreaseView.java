/*
 * Builds a quantity picker with left and right buttons that keep the value between minValue and
 * maxValue. minValue is 0 when the maximum is 0 and 1 otherwise. maxValue is 0 until setMaxValue
 * runs, so pressing right from the initial 1 drops the value to 0. There is no listener; callers
 * read getCurrentValue. The number text is first written when changeButtonBackGround runs, on a
 * click or in setMaxValue.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 描述: 数字增减Item view
 */
public class NumberIncreaseView extends RelativeLayout implements View.OnClickListener{

    private ImageView left;
    private ImageView right;
    private TextView numberTxt;

    private Resources resources;
    private int currentValue = 1;//当前的值
    /**
     * This stays 0 until setMaxValue is called, which makes the initial currentValue of 1 lie
     * above it.
     */
    private int maxValue ;//最大值
    private int minValue = 1;//最小值

    public NumberIncreaseView(Context context) {
        super(context);
        init(context);
    }

    public NumberIncreaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberIncreaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 初始化
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.number_view_layout, null);
        this.left = (ImageView) view.findViewById(R.id.btn_left);
        this.right = (ImageView) view.findViewById(R.id.btn_right);
        this.numberTxt = (TextView) view.findViewById(R.id.number_txt);
        this.left.setOnClickListener(this);
        this.right.setOnClickListener(this);
        this.resources = getResources();
        this.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            // At or below the minimum the value snaps to it instead of decreasing.
            if(currentValue <= minValue){
                currentValue = minValue;
            }else{
                currentValue -=1;
            }
            changeButtonBackGround();
        } else if (id == R.id.btn_right) {
            // At or above the maximum the value snaps to it. Before setMaxValue, this turns 1 into
            // 0.
            if(currentValue >= maxValue){
                currentValue = maxValue;
            }else{
                currentValue +=1;
            }
            changeButtonBackGround();
        }
    }

    // 根据当前值更新按钮透明度并刷新显示
    private void changeButtonBackGround(){
        // With min equal to max, both buttons dim.
        if(currentValue <= minValue){
            left.setAlpha(0.5f);
            // The right button is also dimmed at the lower limit when that limit equals the
            // maximum.
            right.setAlpha(currentValue >= maxValue ? 0.5f : 1.0f);
        }else if(currentValue >= maxValue){
            left.setAlpha(1.0f);
            right.setAlpha(0.5f);
        }else{
            left.setAlpha(1.0f);
            right.setAlpha(1.0f);
        }
        numberTxt.setText(currentValue + "");
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // A negative maximum is treated as 0. For example, setMaxValue(-5) gives max 0 and min 0,
        // sets the value to 0 and dims both buttons.
        if(maxValue < 0){
            maxValue = 0;
        }
        if(maxValue == 0){
            minValue = 0;
        }else{
            minValue = 1;
        }
        this.maxValue = maxValue;
        // For example, setMaxValue(3) with a current value of 5 gives 3.
        if(currentValue > maxValue){
            currentValue = maxValue;
        }
        // Raising the maximum from 0 lifts the minimum to 1. For example, after setMaxValue(0), a
        // call to setMaxValue(4) moves the value from 0 to 1.
        if(currentValue < minValue){
            currentValue = minValue;
        }
        changeButtonBackGround();
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
