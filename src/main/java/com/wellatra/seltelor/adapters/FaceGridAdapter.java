/*
 * Fills an expression grid in which each cell shows the drawable whose resource name is the cell's
 * string, looked up in the app package.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.wellatra.seltelor.base.CustomBaseAdapter;

/**
 * 表情格子: 每格按资源名显示一个表情图片
 */
public class FaceGridAdapter extends CustomBaseAdapter<String> {

	private boolean xiongFace = false;

	public FaceGridAdapter(Activity context) {
		super(context);
	}

	/**
	 * 熊表情显示得更大一些
	 */
	public FaceGridAdapter setXiongFace(boolean xiongFace) {
		this.xiongFace = xiongFace;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Size is fixed only when a cell is created, so setXiongFace must be called before cells
		// are built, since recycled cells keep their size.
		if (convertView == null) {
			float density = context.getResources().getDisplayMetrics().density;
			// Sizes are dp scaled by density: at 2.0 a normal cell is 32*2 + 2*12 = 88 px square
			// and a larger one is 60*2 + 24 = 144 px.
			int size = (int) ((xiongFace ? 60 : 32) * density);
			int padding = (int) (6 * density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size + padding * 2, size + padding * 2));
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			convertView = imageView;
		} else {
			imageView = (ImageView) convertView;
		}
		String resName = dataList.get(position);
		// An unknown name gives the id 0.
		imageView.setImageResource(context.getResources().getIdentifier(resName, "drawable", context.getPackageName()));
		return convertView;
	}
}
