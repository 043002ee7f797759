/*
 * List adapter that draws one row per Members item and keeps each row's ViewHolder in the view's
 * tag. Rows show the title, a contribution label and an icon. Only the final row's divider is
 * cleared.
 */
package com.wellatra.seltelor.module.menghead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.module.menghead.bean.Members;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class MyMembersAdapter extends BaseAdapter<Members>{

	public MyMembersAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.view_item_privilege, parent, false);
			// A ViewHolder is built only for newly inflated views; recycled views reuse the one
			// stored in their tag.
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		Members member = list.get(position);
		holder.titleView.setText(member.getTitle());
		holder.subtitleView.setText("贡献值:" + member.getSubtitle());
		ImageLoaderUtil.display(context, member.getTitleIconUrl(), holder.iconView);
		// 最后一项不显示分隔线
		if(position == getCount() - 1){
			// With getCount() of 5, only position 4 loses its divider. The else branch restores
			// the dotted line on recycled views that last served as the final row.
			holder.dividerView.setBackgroundDrawable(null);
		} else {
			holder.dividerView.setBackgroundResource(R.drawable.gray_dotted_line);
		}
		return convertView;
	}
}
