/*
 * Shows slideshow image URLs as square thumbnails, each half the available width, with a delete
 * button that removes its entry and refreshes the list. The image width is worked out once, on the
 * first getView call, from the screen width and the parent's margins and padding, and then reused.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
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

/**
 * 轮播图片
 *
 */
public class SlideShowAdapter extends CustomBaseAdapter<String> {
	
	/**
	 * Fixed at construction: the screen width and a 10 dp gap between the two columns, both in
	 * pixels.
	 */
	private int screenWidth;
	private int horizontalSpacing;
	/**
	 * Zero until the first getView call computes it; it stays fixed after that.
	 */
	private int imgWidth;
	
	class ViewHolder {
		/** 图片 **/
		ImageView slideShowImgView;
		/** 删除按钮 **/
		ImageView delImgView;
	}

	public SlideShowAdapter(Activity act) {
		super(act);
		screenWidth = Util.getScreenWidth(act);
		horizontalSpacing = DensityUtil.dp2px(act, 10.0F);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		DeleteClickListener deleteClickListener = null;
		if(convertView == null){
			holder = new ViewHolder();
			deleteClickListener = new DeleteClickListener();
			convertView = inflater.inflate(R.layout.adapter_slide_show_item, null);
			holder.slideShowImgView = (ImageView) convertView.findViewById(R.id.slideShowImgView);
			holder.delImgView = (ImageView) convertView.findViewById(R.id.delImgView);
			holder.delImgView.setOnClickListener(deleteClickListener);
			convertView.setTag(holder);
			// The delete listener is also stored as a keyed tag under the delete view's id, so a
			// recycled row can fetch it and update its position.
			convertView.setTag(holder.delImgView.getId(), deleteClickListener);
		} else {
			holder = (ViewHolder) convertView.getTag();
			deleteClickListener = (DeleteClickListener) convertView.getTag(holder.delImgView.getId());
		}
		// Rebinding the position on every call keeps delete pointing at the row's current item.
		deleteClickListener.setPosition(position);
		String entity = dataList.get(position);
		holder.slideShowImgView.setImageBitmap(null);
		if (imgWidth == 0) {
			int imgLeftMargin = 0;
			int imgRightMargin = 0;
			if (parent.getLayoutParams() != null && parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				imgLeftMargin = ((RelativeLayout.LayoutParams) parent.getLayoutParams()).leftMargin;
				imgRightMargin = ((RelativeLayout.LayoutParams) parent.getLayoutParams()).rightMargin;
			}
			// For example, a 1080-pixel screen with no margins, 20 pixels of padding per side and
			// a 30-pixel gap gives (1080 - 40 - 30) / 2 = 505; the call that computes the width
			// skips the sizing branch, so only later calls resize views.
			imgWidth = (screenWidth - imgLeftMargin - imgRightMargin - parent.getPaddingLeft() - parent.getPaddingRight() - horizontalSpacing) / 2;
		} else {
			if (holder.slideShowImgView.getLayoutParams().width != imgWidth) {
				holder.slideShowImgView.getLayoutParams().width = imgWidth;
				holder.slideShowImgView.getLayoutParams().height = imgWidth;
			}
			if (convertView.getLayoutParams() == null) {
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			// The row is a square whose side is the image width plus the parent's horizontal
			// padding; sizes are written only when they differ.
			int viewWidth = imgWidth + parent.getPaddingLeft() + parent.getPaddingRight();
			if (convertView.getLayoutParams().width != viewWidth) {
				convertView.getLayoutParams().width = viewWidth;
				convertView.getLayoutParams().height = viewWidth;
			}
		}
		ImageLoaderUtil.displayImage(context, entity, holder.slideShowImgView, getDisplayImageOptions(imgWidth, imgWidth));
		return convertView;
	}
	
	class DeleteClickListener implements View.OnClickListener {
		
		private int position;
		
		public void setPosition(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Removes the item at the position this row was last bound to; notifyDataSetChanged
			// then rebinds all rows with their shifted positions.
			dataList.remove(position);
			notifyDataSetChanged();
		}
		
	}

}
