/*
 * Binds the "look more" row: setData writes the action item's text into the row and makes a click
 * open that action through SegueUtils.goActionItem.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.IndianaBean;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.SegueUtils;

public class LookMoreHolder extends RecyclerView.ViewHolder{
	
	Context mContext;

	public LookMoreHolder(View itemView,Context context) {
		super(itemView);
		mContext=context;
	}
	
	public void setData(IndianaBean data) {
		// view type 4 is the "look more" entry
		if(data.getViewType()==4){
			ActionItem item=data.getActionItem();
			// Rows of any other view type are left untouched, keeping their earlier text and
			// listener. The item is kept as the tag so the click reads the item that is currently
			// bound.
			itemView.setTag(item);
			
			TextView txt=(TextView) itemView.findViewById(R.id.clearTxtView);
			
			txt.setText(item.getText());
			
			itemView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActionItem clicked=(ActionItem) v.getTag();
					SegueUtils.goActionItem(mContext, clicked);
				}
			});
		}
		
	}

}
