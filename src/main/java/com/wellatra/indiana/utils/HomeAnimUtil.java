/*
 * Hooks a touch listener onto a list view that hands each touch event to a shared static
 * FloatRoute, and returns false so the list still handles the touch itself.
 */
package com.wellatra.indiana.utils;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class HomeAnimUtil {



	static FloatRoute touchFloatRoute = new FloatRoute();
	
	public static void setHomeListViewAnim(final Fragment context, ListView listView) {
		if (context == null ) return;
		context.getActivity();
		listView .setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchFloatRoute.getCurrentPosition(event);
				return false;
			}
		});
	}

	
}
