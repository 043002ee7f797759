/*
 * Opens the dropdown for a tapped title. It reads the tab index from the cell's tag, refreshes the
 * title colors and loads that tab's rows into a fresh adapter on the first list. It then shows the
 * shared panel in a new focusable PopupWindow under the title row. Each tap builds a new adapter
 * and popup, and closing it runs PopupDismissListener.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatra.seltelor.adapters.MultiExpandAdapter;

import java.util.ArrayList;

class TabTitleClickListener implements View.OnClickListener {

	final MultiExpandTabView tabView;
	
	
	TabTitleClickListener(MultiExpandTabView multiExpandTabView) {
		tabView = multiExpandTabView;
	}


	@Override
	public void onClick(View v) {
		
		// The tag is the Integer set in addTitleLayout.
		int index = (Integer) v.getTag();

        tabView.refreshTitleLayout();

        tabView.curOpenIndex = index;

        // The map must hold an entry for this index, because list is used below without a null
        // check.
        ArrayList<ExpandTabViewData> list = tabView.mapExpandTabViewData.get(index);

        MultiExpandAdapter adapter = new MultiExpandAdapter((Activity) tabView.context);
        adapter.getDataList().addAll(list);
        
        // If several rows are highlighted, the last one wins, since each match overwrites the
        // selected position.
        for(int i = 0; i < list.size(); i++){
        	if(list.get(i).getHilite()==1){
        		adapter.setSelectedPosition(i);
        	}
        }
        
        // Every tab's rows go into the first cell's list, whichever title was tapped.
        ListView listView = (ListView) tabView.viewList.get(0).getChildAt(0);
        listView .setAdapter(adapter);
        
        tabView.viewList.get(0).setVisibility(View.VISIBLE);
        tabView.viewList.get(0).getChildAt(0).setBackgroundColor( Color.WHITE );
        

        // The popup is half the screen height and focusable (last argument true).
        tabView.popupWindow = new PopupWindow(tabView.tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, (int)(tabView.displayHeight * 0.5f), true);
        tabView.popupWindow.setAnimationStyle(0);
        tabView.popupWindow.setOutsideTouchable(true);
        tabView.popupWindow.setOnDismissListener( new PopupDismissListener(this));

        tabView.setPopupWindowTouchModal(tabView.popupWindow, false);
        // Sets a non-null background made from a bitmap drawable with no bitmap, so it draws
        // nothing.
        tabView.popupWindow.setBackgroundDrawable(new BitmapDrawable(tabView.context.getResources(), (Bitmap) null));
        tabView.popupWindow.showAsDropDown(tabView.titleLayout);
		
	}
	
}
