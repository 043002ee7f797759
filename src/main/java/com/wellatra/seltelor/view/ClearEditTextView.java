/*
 * Text field with a clear icon at its right end that shows only while the field has focus and
 * holds text, and that empties the field when tapped. It registers itself as its own focus, text
 * and editor-action listener, updates the icon from those events, and passes each focus and text
 * event to an optional SearchActionListener. A second optional SearchListener hears when the text
 * turns from empty to non-empty and back, and when the keyboard's search or done action fires.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class ClearEditTextView extends EditText implements View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * The right drawable from XML if one is set, otherwise the default gray delete icon; kept here
     * so it can be removed and restored.
     */
    private Drawable mClearDrawable;
    private SearchActionListener searchActionListener;
    private SearchListener searchListener;
    private boolean switchOn = false;

    public ClearEditTextView(Context context) {
        super(context);
        init();
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_del_gray);
        }
        // Drawables passed to setCompoundDrawables need explicit bounds, so the intrinsic size is
        // used.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener(this);
    }

    public void setSearchActionListener(SearchActionListener searchActionListener) {
        this.searchActionListener = searchActionListener;
    }

    public void setSearchActionListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Keeps the left, top and bottom drawables and only toggles the right slot.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null exactly while the icon shows, so taps are ignored when it
        // is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap hits the icon when x lies between the start of the right compound padding and
            // the inner edge of the plain right padding; the event still reaches super so normal
            // cursor handling runs.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hiding on blur means only the field being edited shows its icon.
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (searchActionListener != null) {
            searchActionListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (searchActionListener != null) {
            searchActionListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a focused field updates the icon, so text set while unfocused does not reveal it.
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
        if (searchActionListener != null) {
            searchActionListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // switchOn holds whether the text was non-empty last time, and callbacks fire only when
        // that flips: typing "a" then "b" gives one onSwitchOn, deleting both gives one
        // onSwitchOff.
        if (searchListener != null && switchOn != s.length() > 0) {
            switchOn = s.length() > 0;
            if (switchOn) {
                searchListener.onSwitchOn();
            } else {
                searchListener.onSwitchOff();
            }
        }
        if (searchActionListener != null) {
            searchActionListener.afterTextChanged(s);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action; other actions, or no SearchListener, fall through to
        // default handling.
        if (searchListener != null && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)) {
            searchListener.onSearch(getText().toString());
            return true;
        }
        return false;
    }

    public interface SearchActionListener {
        void onFocusChange(View v, boolean hasFocus);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface SearchListener {
        void onSearch(String content);

        void onSwitchOn();

        void onSwitchOff();
    }
}
