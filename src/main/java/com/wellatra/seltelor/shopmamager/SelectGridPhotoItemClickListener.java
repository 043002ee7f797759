/*
 * Handles taps on the local photo grid by opening the preview screen for result with request code
 * 101. It passes the tapped item's image path along with the activity's decoration template,
 * decoration info, template list and slideshow flag.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.ImageInfo;

/**
 * 本地图片列表点击事件
 */
class SelectGridPhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectGridPhotoActivity activity;

	SelectGridPhotoItemClickListener(SelectGridPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageInfo imageInfo= activity.photoGridAdapter.getItem(position);
		// If the adapter returns null for the position, the tap is ignored and no preview opens.
		if(imageInfo!=null){
			//预览图片
			TempPreviewActivity.startActivityForResult(activity, 101, imageInfo.getPath(),
					activity.shopDecorationTemplate,activity.shopDecorationInfo,activity.shopDecorationTemplateResponseObj, activity.isSlideshow);
		}
	}
}
