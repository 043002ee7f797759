/*
 * Touch listener that gives keyboard keys a pressed background: a fixed colour on press and white
 * on release, for keys whose text is not empty.
 */
package com.wellatra.seltelor.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.utils.TextUtils;

/**
 * CustomKeyBoardView
 * 自定义键盘按键的触摸监听
 * 
 */
class CustomKeyBoardTouchListener implements View.OnTouchListener {
	final CustomKeyBoardView owner;
	
	CustomKeyBoardTouchListener(final CustomKeyBoardView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean returnValue = false;
		// Returning true while unavailable consumes the touch, so no click reaches the key.
		// Otherwise false lets the click listener run.
		if( !owner.available ) {
			returnValue = true;
		} else {
			// Every view this listener is set on must be a TextView for this cast to succeed.
			String vaule = ((TextView) v).getText().toString();
			switch( event.getAction() ) {
				case MotionEvent.ACTION_DOWN:
					if( !TextUtils.isEmpty(vaule) ) {
						v.setBackgroundColor( Color.parseColor("#cbcfd5") );
					}
					break;
				case MotionEvent.ACTION_UP:
					if( !TextUtils.isEmpty(vaule) ) {
						v.setBackgroundColor( Color.WHITE );
					}
					break;
			}
		}
		
		return returnValue;
	}
}
