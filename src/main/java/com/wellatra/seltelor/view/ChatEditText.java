/*
 * Extends EditText for chat input: when a single typed character is an @ at the start, or after
 * anything other than a digit or ASCII letter, it asks the listener to show a person picker. The
 * other methods insert spans at the cursor, and deleteChar removes a trailing bracketed token as
 * one unit.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.wellatra.seltelor.utils.SmileUtils;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class ChatEditText extends EditText {

	private final String AT  = "@";//提醒关键字
	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Only one-character insertions or replacements are checked, so a pasted string that
		// contains @ never triggers the picker.
		if(lengthAfter == 1){
			if(onTxtListener!=null) triggerAt(start);
		}
	}

	private ChatEditText$OnTxtListener onTxtListener = null;
	private void triggerAt(int start){
		if(start < 0 || start > getText().length()) return;
		String newEditTxt = null;
		// Character before the insertion point, or null at position 0.
		if(start -1>=0) newEditTxt = getText().toString().substring(start-1,start);
		String tmpAt = getText().toString().substring(start, start +1 > getText().length()?getText().length():start +1);
		// Example: typing @ after 'abc' sees 'c' as English and stays silent, so email-like text
		// passes; after a space or a Chinese character it fires.
		if(AT.equals(tmpAt)){
			if(TextUtils.isEmpty(newEditTxt)){//新增
				if(onTxtListener!=null) onTxtListener.showAtSelectPersons();
			}else{//修改
				if(!isNumeric(newEditTxt) && !isEnglish(newEditTxt)) {
					if(onTxtListener!=null) onTxtListener.showAtSelectPersons();
				}
			}
		}
	}
	//是否为数字
	private boolean isNumeric(String str){
		// The pattern also matches the empty string, but triggerAt only passes a single non-empty
		// character.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	//是否为英文
	private boolean isEnglish(String str){
		Pattern pattern = Pattern.compile("^[a-zA-Z]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 添加提醒人(对象数据)
	 * @param data
     */
	public void addAtJson(Object data){
		Spannable span = SmileUtils.getAtObj(data);
		if (span!=null) {
			getEditableText().insert(getSelectionStart(), span);
		}
	}

	/**
	 * 添加提醒人
	 *
	 * @param nick 昵称
     */
	public void addAt(String nick){
		Spannable span = SmileUtils.generateAtText(nick);
		getEditableText().insert(getSelectionStart(), span);
	}

	/**
	 * 添加一个 表情
	 *
	 * @param img
	 */
	public void addIcon(String img) {
		try {
			// Looks up a public static field named by img on SmileUtils and inserts the smiley
			// text built from its String value; a missing field or a non-String value is caught
			// and nothing is inserted.
			Class<?> aClass = Class.forName("com.wellatra.seltelor.utils.SmileUtils");
			Field f = aClass.getField(img);
			getEditableText().insert(getSelectionStart(), SmileUtils.getSmiledText(getContext(),(String) f.get(null)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 删除一个字符
	 */
	public void deleteChar(){
		if (!TextUtils.isEmpty(getText())) {
			int selection = getSelectionStart();
			if (selection > 0) {
				String text = getText().toString().substring(0, selection);
				if (text.length() > 0) {
					String m = text.substring(text.length() - 1);
					// Example: with 'hi[ab]' and the cursor at 6, the whole '[ab]' from index 2 is
					// removed; text after the cursor is kept.
					if ("]".equals(m) && text.lastIndexOf("[") >= 0) {
						int lastStart = text.lastIndexOf("[");
						int lastEnd = text.length();
						getText().delete(lastStart, lastEnd);
					} else {
						getText().delete(selection - 1, selection);
					}
				}
			}
		}
	}

	public void setOnTxtListener(ChatEditText$OnTxtListener onTxtListener){
		this.onTxtListener = onTxtListener;
	}
}
