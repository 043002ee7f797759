/*
 * Chat input field that spots a freshly typed @ meant to start a mention and inserts mention and
 * emoji text built by SmileUtils at the cursor. It also deletes a bracketed emoji code before the
 * cursor as one unit. onTextChanged passes each single-character insertion to triggerAt. triggerAt
 * calls the listener only for an @ that follows nothing, or follows neither a digit nor a letter,
 * so text like a@b stays plain.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.wellatra.indiana.utils.SmileUtils;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class ChatEditText extends EditText {

    private final String AT = "@";
    private ChatEditText$OnTxtListener onTxtListener;


    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                    int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter 1 means exactly one character now sits at start; longer pastes never
        // trigger, and with no listener nothing is checked.
        if (lengthAfter == 1 && onTxtListener != null) {
            //输入字符(英文)
            triggerAt(start);
        }
    }

    /**
     * Compares the character at start with the one before it. For "hi @" with start 3, before is a
     * space, so onAt fires. For "hi@" with start 2, before is "i" and it returns. With start 0,
     * before stays null and onAt fires.
     */
    private void triggerAt(int start) {
        if (start < 0 || start > getText().length()) {
            return;
        }

        String before = null;

        int beforeIndex = start - 1;
        if (beforeIndex >= 0) {
            before = getText().toString().substring(beforeIndex, start);
        }

        int nextIndex = start + 1;
        // Clamping makes start at the end give an empty string, which doesn't equal AT, instead of
        // an out-of-range substring.
        if (nextIndex > getText().length()) {
            nextIndex = getText().length();
        }

        String at = getText().toString().substring(start, nextIndex);

        if (AT.equals(at)) {
            if (!TextUtils.isEmpty(before) && (isNumeric(before) || isEnglish(before))) {
                return;
            } else {
                if (null != onTxtListener) {
                    onTxtListener.onAt();
                }
            }
        }
    }


    /**
     * Here both patterns only ever see one non-empty character, so they test for a single digit or
     * a single ASCII letter.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private boolean isEnglish(String str) {
        Pattern pattern = Pattern.compile("^[a-zA-Z]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Inserts the span built by SmileUtils.getAtObj at the cursor; a null span leaves the text
     * unchanged.
     */
    public void addAtJson(Object obj) {
        Spannable span = SmileUtils.getAtObj(obj);
        if (span != null) {
            getEditableText().insert(getSelectionStart(), span);
        }
    }

    public void addAt(String obj) {
        getEditableText().insert(getSelectionStart(), SmileUtils.generateAtText(obj));
    }

    /**
     * Finds a public static String field named iconName on SmileUtils by reflection and inserts
     * its smiley text at the cursor. An unknown name, a wrong type or a failed lookup is caught
     * and only logged, and the text stays unchanged.
     */
    public void addIcon(String iconName) {
        try {
            Field field = Class.forName("com.wellatra.indiana.utils.SmileUtils").getField(iconName);
            String iconText = (String) field.get(null);
            getEditableText().insert(getSelectionStart(),
                    SmileUtils.getSmiledText(getContext(), iconText));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backspace for the emoji panel. It removes the character before the cursor, but when that
     * character is ], it removes everything from the last [ before the cursor through it. So
     * "ab[smile]" with the cursor at the end becomes "ab" in one step. With the cursor at 0 it
     * does nothing.
     */
    public void deleteChar() {
        if (!TextUtils.isEmpty(getText())) {
            int start = getSelectionStart();
            if (start > 0) {

                String sub = getText().toString().substring(0, start);

                if (sub.length() > 0) {
                    //aaaa[smile] 截取包含 [
                    String lastRepresentStr = sub.substring(sub.length() - 1);

                    if ("]".equals(lastRepresentStr) && sub.lastIndexOf("[") >= 0) {
                        int at_start = sub.lastIndexOf("[");
                        int end = sub.length();
                        getText().delete(at_start, end);
                        return;
                    } else {
                        getText().delete(start - 1, start);
                    }
                }
            }
        }
    }

    public void setOnTxtListener(ChatEditText$OnTxtListener onTxtListener) {
        this.onTxtListener = onTxtListener;
    }
}
