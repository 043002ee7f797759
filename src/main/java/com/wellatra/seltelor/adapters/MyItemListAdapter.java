/*
 * Binds menu-style PictureInfo entries to rows that show an icon, a title, a subtitle and an
 * arrow. An entry without a title shows the placeholder layout instead of the item layout. The
 * arrow appears only when the entry has a segue.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class MyItemListAdapter extends BaseAdapter<PictureInfo> {

	public MyItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_my_item, null);
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.itemLayout);
			holder.itemEmptyLayout = (RelativeLayout)convertView.findViewById(R.id.itemEmptyLayout);
			holder.iconImgView = (ImageView)convertView.findViewById(R.id.iconImgView);
			holder.titleTxtView = (TextView)convertView.findViewById(R.id.titleTxtView);
			holder.subTitleTxtView = (TextView)convertView.findViewById(R.id.subTitleTxtView);
			holder.nextImgView = (ImageView)convertView.findViewById(R.id.nextImgView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		PictureInfo item = getItem(position);
		// A null item leaves the row exactly as it was inflated or last bound.
		if(item != null){
			if(!Util.isEmpty(item.getTitle())){
				/** 显示item */
				holder.itemLayout.setVisibility(View.VISIBLE);
				// Each titled row sets both visibilities, because a recycled view may have been
				// showing the placeholder.
				holder.itemEmptyLayout.setVisibility(View.GONE);
				/** 设置标题 */
				holder.titleTxtView.setText(item.getTitle());
				
				// The icon is loaded only for a non-empty URL, and the subtitle below is set only
				// when non-empty; otherwise those views keep their current content.
				if(!Util.isEmpty(item.getTitleIconUrl())){
					/** 图标 */
					ImageLoaderUtil.displayImage(context, item.getTitleIconUrl(), holder.iconImgView);
				}
				
				/** 小标题 */
				if(!Util.isEmpty(item.getSubtitle())){
					holder.subTitleTxtView.setText(item.getSubtitle());
				}
				
				/** 设置segue */
				if(item.getSegue() != null){
					holder.nextImgView.setVisibility(View.VISIBLE);
				}else{
					// INVISIBLE, not GONE, keeps the arrow's space, so row content lines up
					// whether or not the row leads further.
					holder.nextImgView.setVisibility(View.INVISIBLE);
				}
			}else{/** 不显示item */
				// Rows without a title hide the item layout and show the empty layout in its
				// place.
				holder.itemLayout.setVisibility(View.GONE);
				holder.itemEmptyLayout.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * The fields are private, but getView can still reach them because the enclosing class has
	 * access to members of its nested classes.
	 */
	public class ViewHolder{
		/** item主体layout */
		private RelativeLayout itemLayout;
		private RelativeLayout itemEmptyLayout;
		/** 菜单图标 */
		private ImageView iconImgView;
		/** 菜单标题 */
		private TextView titleTxtView;
		/** 菜单二级标题 */
		private TextView subTitleTxtView;
		/** 下一层级箭头图标 */
		private ImageView nextImgView;
	}
}
