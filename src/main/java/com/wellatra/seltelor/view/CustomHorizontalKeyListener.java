/*
 * Key listener for the search box that removes selected images with the delete key once the typed
 * text is empty. It acts on key release and takes the key that comes last in the child map's key
 * iteration. It then calls showMask on that image. If showMask returns false, the image is
 * removed, and the hosting context is told the key when it implements OnRemoveSelectedImageClick.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * CustomHorizontalScrollView
 * 对搜索框键盘的监听
 * 
 */
class CustomHorizontalKeyListener implements View.OnKeyListener {
	final CustomHorizontalScrollView owner;
	
	CustomHorizontalKeyListener(final CustomHorizontalScrollView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP ) {
			if( owner.childMap.size() > 0 && owner.searchText.getText().length() == 0 ) {
				String key = null;
				for(String tmpkey : owner.childMap.keySet()) {
					key = tmpkey;
				}
				
				if( !Util.isEmpty(key) ) {
					if( !owner.childMap.get(key).showMask() ) {
						owner.removeImage(key);
						Context context = owner.getContext();
						if( context != null && context instanceof CustomHorizontalScrollView.OnRemoveSelectedImageClick ) {
							((CustomHorizontalScrollView.OnRemoveSelectedImageClick) context).removeSelectedImageClickByKeyBoard(key);
						}
					}
				}
			}
		}
		
		// Returning false leaves the event unconsumed, so the text field still handles the key
		// itself.
		return false;
	}
}
