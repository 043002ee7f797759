/*
 * Formats the number field by splitting each edit across the three TextWatcher calls, which share
 * state through the fields and rely on the order before, on, after. beforeTextChanged records the
 * old length and space count and empties the buffer. onTextChanged copies the new text into the
 * buffer and decides whether to reformat. afterTextChanged strips and reinserts spaces, writes the
 * text back, places the cursor and then calls switchNextBtnStatus on every edit.
 */
package com.wellatra.seltelor.icenter.bank;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/** 
 * 银行卡号输入格式化，每四位数字之间插入空格
 */ 
class CardNumberFormatWatcher implements TextWatcher{

	final AppendBankCardActivity activity;
	
	CardNumberFormatWatcher(AppendBankCardActivity activity){
		this.activity = activity;
		
		previousLength = 0;
		currentLength = 0;
		needsFormat = false;
		cursorPosition = 0;
		spaceCount = 0;
		textBuffer = new StringBuffer();
	}

	int previousLength;
	
	int currentLength;
	
	boolean needsFormat;
	
	int cursorPosition;
	
	/**
	 * This is the number of spaces before the edit, compared later with the number of spaces
	 * reinserted so the cursor can be shifted.
	 */
	int spaceCount;
	
	/**
	 * The buffer is emptied in beforeTextChanged, so each edit's append in onTextChanged starts
	 * from empty text.
	 */
	private StringBuffer textBuffer;
	
	private char[] formattedChars;
	
	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		currentLength = charSequence.length();
		textBuffer.append(charSequence.toString());
		if(currentLength != previousLength){
			// Formatting runs only when the length changed and is over 3. setText in
			// afterTextChanged re-enters the watcher while needsFormat is still true, so the
			// nested pass sets it false and does not reformat again.
			if(currentLength > 3 && needsFormat == false){
				needsFormat = true;
			}else{
				needsFormat = false;
			}
		}else{
			needsFormat = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		previousLength = charSequence.length();
		if(textBuffer.length()>0){
			textBuffer.delete(0, textBuffer.length());
		}
		spaceCount = 0;
		for(int i = 0; i < charSequence.length(); i++){
			if(charSequence.charAt(i) == ' '){
				spaceCount++;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if(needsFormat){
			cursorPosition = activity.bankCardNoEditTxt.getSelectionEnd();
			//去除空格
			for(int i = 0;i < textBuffer.length();){
				if(textBuffer.charAt(i) == ' '){
					textBuffer.deleteCharAt(i);
				}else{
					i++;
				}
			}
			//重新加入空格
			int count = 0;
			// Spaces go in at indices 4, 9, 14 and so on, counted in the already-spaced buffer, so
			// each one lands after four more digits. For example, "123456789" becomes "1234 5678
			// 9". No space is added after the sixth.
			for(int i = 0;i < textBuffer.length();i++){
				if(i == 4 || i == 9 || i == 14 || i == 19 || i==24 || i==29){
					textBuffer.insert(i, ' ');
					count++;
				}
			}	
			// For example, typing a fifth digit into "1234" with the cursor at 5 adds 1 space
			// where there were 0, which moves the cursor to 6, the end of "1234 5".
			if(count > spaceCount){
				 cursorPosition = cursorPosition + (count-spaceCount);
		    }
			formattedChars = new char[textBuffer.length()];
			textBuffer.getChars(0, textBuffer.length(), formattedChars, 0);
			String formatted = textBuffer.toString();//组合为字符串
			if(cursorPosition > formatted.length()){
				cursorPosition = formatted.length();
			}else if(cursorPosition < 0){
				cursorPosition = 0;
			}
			activity.bankCardNoEditTxt.setText(formatted);
			Selection.setSelection(activity.bankCardNoEditTxt.getText(), cursorPosition);
			needsFormat = false;
		}
		activity.switchNextBtnStatus();
	 }

}
