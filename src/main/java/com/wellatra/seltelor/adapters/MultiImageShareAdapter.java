/*
 * Shows image file paths as a grid of square thumbnails, each with a selection badge. Selection
 * state lives in the public mSelectedImage map, keyed by list position with the path as value.
 * getView reads that map to pick the red or gray badge and the dark overlay. The click listeners
 * it builds for each cell receive this adapter, the row index and the path. Callers can also
 * register a ShowImageDetailListener through setListener.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import java.util.HashMap;

public class MultiImageShareAdapter extends CustomBaseAdapter<String> {
	private int imgWidth = 0;
	public MultiImageShareAdapter(Activity context, int imgWidth) {
		super(context);
		this.imgWidth = imgWidth;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		MultiImageShareHolder holder;
		if(view == null) {
			holder = new MultiImageShareHolder();
			view = inflater.inflate(R.layout.adapter_multi_image_share_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.id_item_image);
			holder.selectView = (ImageView) view.findViewById(R.id.id_item_select);
			view.setTag(holder);
		} else {
			holder = (MultiImageShareHolder) view.getTag();
		}
		String filePath = dataList.get(index);

		// Width and height both take imgWidth, so every thumbnail is square, and the same size is
		// passed to the image options below.
		holder.imageView.getLayoutParams().width = imgWidth;
		holder.imageView.getLayoutParams().height = imgWidth;
		final ImageView imageView = holder.imageView;
		final ImageView selectView = holder.selectView;

		// Listeners are rebuilt on every bind so that a recycled cell never keeps the index or
		// path of the row it showed before.
		imageView.setOnClickListener(new ImageClickListener(this, filePath, index));
		selectView.setOnClickListener(new ImageSelectListener(this, index, selectView,filePath));
		/** 设置选中效果 */
		if (dataList.get(index).equals(mSelectedImage.get(index))) {
			// Reached only when the map holds this same path under this position. A missing key
			// gives null, which equals no path, so the unselected branch runs.
			selectView.setImageResource(R.drawable.icon_selected_red);
			// The semi-transparent black filter darkens a selected thumbnail. The else branch
			// clears it because a recycled view keeps its old filter.
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}else {
			selectView.setImageResource(R.drawable.icon_unselected_gray);
			imageView.setColorFilter(null);
		}

		ImageLoaderUtil.displayImage(context, filePath, holder.imageView, getDisplayImageOptions(imgWidth, imgWidth));
		return view;
	}

	/**
	 * Keys are list positions, so the map has to be kept in step with dataList if items are
	 * reordered or removed, or the wrong cells show as selected.
	 */
	public HashMap<Integer,String> mSelectedImage = new HashMap<Integer, String>();
	public HashMap<Integer,String> getSelectedImage() {
		return mSelectedImage;
	}
	ShowImageDetailListener listener;
	public void setListener(ShowImageDetailListener listener){
		this.listener = listener;
	}
	public interface ShowImageDetailListener{
		void ViewClick(String image,int position);
	}

	class MultiImageShareHolder {
		ImageView imageView;
		ImageView selectView;
	}
}
