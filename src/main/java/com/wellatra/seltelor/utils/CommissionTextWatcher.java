/*
 * Keeps an EditText holding a decimal number: at most one dot, at most two digits after it, a "0"
 * added before a leading dot, a leading zero dropped before a digit, and a value no greater than
 * maxNumber (100 unless the three-argument constructor sets it). beforeTextChanged saves the old
 * text and cursor. onTextChanged then runs the checks in a fixed order, and each check may rewrite
 * the text and move mCursorIndex. When the result differs from the field, it is written back, the
 * cursor is restored, and the listener then gets the field's text.
 */
package com.wellatra.seltelor.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CommissionTextWatcher implements TextWatcher {

    private EditText mEditText = null;
    private OnFinishedListener mListener = null;

    private String mBeforeText = "";

    private int mCursorIndex = 0;
    /**
     * -1 means no cursor move is pending; it is set only just before corrected text is written
     * back.
     */
    private int mLastIndex = -1;
    private float maxNumber=100;

    public CommissionTextWatcher(EditText editText,float maxNumber, OnFinishedListener listener) {
        mEditText = editText;
        mListener = listener;
        this.maxNumber=maxNumber;
    }
    public CommissionTextWatcher(EditText editText, OnFinishedListener listener) {
        mEditText = editText;
        mListener = listener;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // 先保存当前EditText的值
        mBeforeText = mEditText.getText().toString();
        // 保存当前索引
        mCursorIndex = mEditText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入小数点只能输入一个
        if (count > 0
                && s.charAt(start) == '.') {
            // charAt(start) is read only when characters were inserted. Typing "." into "1.5"
            // gives "1.5.", and the whole edit is undone back to "1.5" because the old text
            // already had a dot.
            s = checkMultiDot(s);
        }

        // “.”后面最多输入两位小数
        if (s.toString().contains(".")) {
            s = checkAfterDot(s);
        }

        // 自动补齐"."前面的"0"
        s = autoComplete(s);

        // 自动截取"0"后面的值
        if (s.length() >= 2) {
            int lengthBeforeTrim = s.length();
            s = autoZeroTrim(s);
            // start moves left by the number of characters trimmed, so checkDecimal still points
            // at the typed character: "05" becomes "5" and start 1 becomes 0.
            start = Math.max(0, start - (lengthBeforeTrim - s.length()));
        }

        // 超过最大值时修正本次输入
        s = checkDecimal(s, start, count);

        if (!s.toString().equals(mEditText.getText().toString())) {
            mLastIndex = mCursorIndex;
            mEditText.setText(s.toString());
        }

        if (mLastIndex != -1) {
            mEditText.setSelection(mLastIndex);
            mLastIndex = -1;
        }

        if (mListener != null) {
            mListener.finish(mEditText.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 检查输入值是否超过最大值，超过时删除新输入的字符或在该处插入"."
     *
     * @param s      输入的字符串
     * @param start  开始位置
     * @param before 新输入的字符数
     */
    private CharSequence checkDecimal(CharSequence s, int start, int before) {

        try {
            float tmpFloat = Float.parseFloat(s.toString());
            if (tmpFloat > maxNumber) {
                // With max 100, typing "5" after "100" gives "1005" with start 3, and the
                // character at 3 is cut, leaving "100".
                if (before > 0) {
                    s = s.subSequence(0, start).toString()
                            + new StringBuilder(s.subSequence(start + 1, s.length()).toString());
                    mCursorIndex = start;
                    return s;
                }

                // A deletion that still leaves the value over the maximum puts a dot where text
                // was removed. Deleting the dot of "99.5" gives "995" with start 2, which becomes
                // "99.5" with the cursor after the dot.
                s = s.subSequence(0, start).toString() + "."
                        + new StringBuilder(
                        s.subSequence(start, s.length()).toString());
                mCursorIndex = start + 1;
            }
        } catch (NumberFormatException e) {


        }

        return s;
    }

    /**
     * 检查多个"."
     */
    private CharSequence checkMultiDot(CharSequence s) {
        if (mBeforeText.indexOf(".") != -1) {
            s = mBeforeText;
        }
        return s;
    }

    /**
     * 检查“.”后面的数
     */
    private CharSequence checkAfterDot(CharSequence s) {
        int indexOfDot = s.toString().indexOf('.');
        // "3.145" has its dot at 1, and 1 + 2 < 5, so it is cut to "3.14" and the cursor goes to
        // the end.
        if (indexOfDot + 2 < s.length()) {
            s = s.subSequence(0, indexOfDot + 3);
            mCursorIndex = s.length();
        }
        return s;
    }

    /**
     * 自动补齐前面的"0"
     */
    private CharSequence autoComplete(CharSequence s) {
        // ".5" becomes "0.5", with the cursor at the end.
        if (s.length() > 0 && s.charAt(0) == '.') {
            s = "0" + new StringBuilder(s.subSequence(0, s.length()).toString());
            mCursorIndex = s.length();
        }
        return s;
    }

    /**
     * 自动截取"0"后面的值
     */
    private CharSequence autoZeroTrim(CharSequence s) {
        if (s.charAt(0) == '0' && s.charAt(1) != '.') {
            s = s.subSequence(1, s.length());
            mCursorIndex = s.length();
        }
        return s;
    }

    public interface OnFinishedListener {
        public void finish(String text);
    }
}
