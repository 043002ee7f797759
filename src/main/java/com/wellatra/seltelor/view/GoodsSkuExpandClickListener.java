/*
 * Toggles the SKU list. When everything is loaded it runs the hide animation on the arrow view and
 * points the arrow down. Otherwise it adds the remaining views and turns the clicked text into a
 * "收起" control with an up arrow.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;

class GoodsSkuExpandClickListener implements View.OnClickListener {
	final GoodsSkuListLayout layout;
	
	GoodsSkuExpandClickListener(GoodsSkuListLayout layout){
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.isLoadAll) {// 收起
			layout.hiddenAnim(layout.arrowView);
			layout.arrowDown();
		} else {
			// The clicked view is removed before addMoreView and added back afterwards, so it
			// becomes the last child of topLayout.
			layout.topLayout.removeView(v);
			layout.addMoreView();
			TextView moreView = (TextView) v;
			moreView.setText("收起");
			moreView.setCompoundDrawablesWithIntrinsicBounds(null, null, layout.getResources()
					.getDrawable(R.drawable.arrow_up_black_xiao), null);
			moreView.setCompoundDrawablePadding(layout.dp5Px);
			layout.topLayout.addView(moreView);
		}		
	}

}
