/*
 * Lists categories as rows with a name and a round icon loaded with the inherited default image
 * options. The Activity constructor can seed the adapter from a given list by adding all its
 * entries, so later adds or removals on that list object do not reach the adapter. The Fragment
 * constructor adds nothing.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/** 
 * @Description: 分类列表适配器
 * 
 */
public class CategoryAdatper extends CustomBaseAdapter<Category> {

	public CategoryAdatper(Fragment fragment) {
		super(fragment);
	}

	public CategoryAdatper(Activity activity,List<Category> list) {
		super(activity);
		// A null list is skipped, leaving the data list as the superclass set it up.
		if (list != null) {
			this.dataList.addAll(list);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		// Child views are looked up once per inflated row and taken back from the tag when a row
		// is recycled.
		if (convertView == null){
			holder = new CategoryHolder();
			convertView = inflater.inflate(R.layout.adapter_category_item,
					null);
			holder.name = (TextView) convertView
					.findViewById(R.id.nameTxtView);
			holder.icon = (CircleImageView) convertView
					.findViewById(R.id.circleImgView);
			convertView.setTag(holder);
		}else{
			holder = (CategoryHolder)convertView.getTag();
		}
		Category data = dataList.get(position);
		holder.name.setText(data.getName());
		ImageLoaderUtil.displayImage(context, data.getCat_icon(), holder.icon, getDisplayImageOptions());
		return convertView;
	}

	class CategoryHolder{
		TextView name;
		CircleImageView icon;
	}
}
