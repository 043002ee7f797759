package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Infers soft keyboard visibility from the layout's bottom edge: a bottom smaller than the largest
 * bottom seen so far means the keyboard is showing.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;
    private int mState = KEYBOARD_STATE_INIT;
    private boolean mHasInit;
    private boolean mHasKeyboard;
    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;
    /**
     * Only ever grows, so after a rotation to a shorter screen the old larger value stays and the
     * layout keeps reporting the keyboard as shown.
     */
    private int mHeight;//布局出现过的最大底部位置
    public interface IOnKeyboardStateChangedListener {
        public void onKeyboardStateChanged(int state);
    }
    public KeyboardListenRelativeLayout(Context context) {
        super(context);
        mHasInit = false;
        mHasKeyboard = false;
    }
    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        mHasInit = false;
        mHasKeyboard = false;
    }
    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHasInit = false;
        mHasKeyboard = false;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first layout records the baseline bottom and reports INIT once; later layouts only
        // compare against it.
        if (!mHasInit) {
            mHasInit = true;
            mHeight = b;
            mState = KEYBOARD_STATE_INIT;
            if (onKeyboardStateChangedListener != null) {
                onKeyboardStateChangedListener
                        .onKeyboardStateChanged(KEYBOARD_STATE_INIT);
            }
        } else {
            mHeight = mHeight < b ? b : mHeight;//保留最大值
        }


        //隐藏键盘时候 b总是等于 h ； 显示键盘时候总b会小于h
        if (mHasInit && mHeight > b) {
            mHasKeyboard = true;//显示键盘
            mState = KEYBOARD_STATE_SHOW;
            if (onKeyboardStateChangedListener != null) {
                onKeyboardStateChangedListener
                        .onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
            }
        }
        // HIDE needs mHasKeyboard, so it fires only once, after a SHOW, when the bottom returns to
        // the maximum.
        if (mHasInit && mHasKeyboard && mHeight == b) {
            mHasKeyboard = false;//隐藏键盘
            mState = KEYBOARD_STATE_HIDE;
            if (onKeyboardStateChangedListener != null) {
                onKeyboardStateChangedListener
                        .onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
            }
        }
    }
    public void setOnKeyboardStateChangedListener(
            IOnKeyboardStateChangedListener onKeyboardStateChangedListener) {
        this.onKeyboardStateChangedListener = onKeyboardStateChangedListener;
    }

}
