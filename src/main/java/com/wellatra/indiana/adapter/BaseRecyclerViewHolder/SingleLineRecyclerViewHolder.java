/*
 * Holder for single-line list items that finds the child LinearLayout with id layout. On a click
 * with MaterialInfo data, it reports a marketing statistic and opens the item's segue before the
 * base click handling runs.
 */
package com.wellatra.indiana.adapter.BaseRecyclerViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

/**
 * 单行列表必须继承SingleLineRecyclerViewHolder
 */
public class SingleLineRecyclerViewHolder extends BaseRecyclerViewHolder {
	
	public LinearLayout layout = null;
	
	public SingleLineRecyclerViewHolder(View itemView, Context context) {
		super(itemView, context);
		layout = (LinearLayout) itemView.findViewById(R.id.layout);
	}
	
	public SingleLineRecyclerViewHolder(View itemView) {
		this(itemView, null);
	}
	
	/**
	 * Sets the width field inherited from the base holder, replacing the screen width, and returns
	 * this for chaining.
	 */
	public SingleLineRecyclerViewHolder setWidth(int width) {
		this.width = width;
		return this;
	}
	
	public SingleLineRecyclerViewHolder setAnchorView(View anchorView) {
		return this;
	}
	
	@Override
	protected void onItemClick(int position, Object data) {
		if(data != null && data instanceof MaterialInfo) {
			MaterialInfo mi = (MaterialInfo) data;
			IStatistics.getInstance(context)
			.pageStatisticWithMarketing(pageName, String.valueOf(mi.getMaterialType()),
					"tap", position, mi);
			// Navigation happens only when the material carries a segue; the statistic is sent
			// either way.
			if(mi.getSegue() != null) {
				new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(mi.getSegue());
			}
		}
		super.onItemClick(position, data);
	}
}
