/*
 * Focus listener for the search box: when the box loses focus, it hides the mask of the selected
 * image whose key comes last in the child map's key iteration.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * CustomHorizontalScrollView
 * 对搜索框键盘的焦点监听
 * 
 */
class CustomHorizontalFocusListener implements View.OnFocusChangeListener {
	final CustomHorizontalScrollView owner;
	
	CustomHorizontalFocusListener(final CustomHorizontalScrollView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if( !hasFocus ) {
			if( owner.childMap.size() > 0 ) {
				String key = null;
				for( String tmpKey : owner.childMap.keySet() ) {
					key = tmpKey;
				}
				
				// The mask is hidden only when a non-empty key was found.
				if( !Util.isEmpty(key) ) {
					owner.childMap.get(key).hideMask();
				}
			}
		}
	}
}
