/*
 * Shows image strings as square thumbnails in a two-column grid, each with a selected or
 * unselected badge. The selection lives in selectedMap, keyed by the image string; this adapter
 * only reads it, and callers change it through getSelectedMap. The thumbnail width is computed
 * once from the screen width and the parent's margins and padding. It is then applied on each
 * later call.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class SelectRecoMitoAdapter extends CustomBaseAdapter<String> {

	private int screenWidth;
	private int imgWidth;
	private int horizontalSpacing;
	private Drawable selectedDrawable;
	private Drawable noSelectedDrawable;
	private Map<String, String> selectedMap = new HashMap<>();

	public SelectRecoMitoAdapter(Activity context) {
		super(context);
		selectedDrawable = context.getResources().getDrawable(R.drawable.dpzs_icon7);
		noSelectedDrawable = context.getResources().getDrawable(R.drawable.dpzs_icon8);
		screenWidth = Util.getScreenWidth(context);
		// Gap between the two columns: 10dp converted to pixels.
		horizontalSpacing = DensityUtil.dp2px(context, 10);
	}

	public Map<String, String> getSelectedMap() {
		return selectedMap;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (view == null) {
			holder = new ImageViewHolder();
			view = inflater.inflate(R.layout.adapter_select_slide_show_item, null);
			holder.slideImage = (ImageView) view.findViewById(R.id.slideShowImgView);
			holder.selectedImage = (ImageView) view.findViewById(R.id.selectedImgView);
			holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rootReLay);
			view.setTag(holder);
		} else {
			holder = (ImageViewHolder) view.getTag();
		}
		
		String imgStr = dataList.get(position);
		
		if(selectedMap.get(imgStr) != null){
			holder.selectedImage.setImageDrawable(selectedDrawable);
		}else{
			holder.selectedImage.setImageDrawable(noSelectedDrawable);
		}
	
		// Clears the recycled row's old picture before the new one is loaded into it.
		holder.slideImage.setImageBitmap(null);
		
		if (imgWidth == 0) {
			int marginLeft = 0, marginRight = 0, leftPadding, rightPadding;
			if (parent.getLayoutParams() != null && parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
				marginLeft = layoutParams.leftMargin;
				marginRight = layoutParams.rightMargin;
			}
			leftPadding = parent.getPaddingLeft();
			rightPadding = parent.getPaddingRight();
			// The thumbnail width is half the width left after margins, padding and one column
			// gap. With screen 1080, no margins, padding 30 on each side and spacing 30: (1080 -
			// 60 - 30) / 2 = 495. This branch only computes, so sizes are applied from the next
			// call on.
			imgWidth = (screenWidth - marginLeft - marginRight - leftPadding - rightPadding - horizontalSpacing)	/ 2;
		} else {
			if (holder.slideImage.getLayoutParams().width != imgWidth) {
				holder.slideImage.getLayoutParams().width = imgWidth;
				holder.slideImage.getLayoutParams().height = imgWidth;
			}
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
			}

			// The row is sized to the thumbnail plus the parent's side padding. Its width is
			// narrowed by the column gap, and its height is set to the full row width.
			int rowWidth = imgWidth + parent.getPaddingLeft()
					+ parent.getPaddingRight();
			if (view.getLayoutParams().width != rowWidth) {
				view.getLayoutParams().width = rowWidth - horizontalSpacing;
				view.getLayoutParams().height = rowWidth;
			}
		}
		ImageLoaderUtil.displayImage(context, imgStr, holder.slideImage, getDisplayImageOptions());
		
		return view;
	}

	class ImageViewHolder {
		RelativeLayout rootLayout;
		ImageView slideImage;
		ImageView selectedImage;
	}
}
