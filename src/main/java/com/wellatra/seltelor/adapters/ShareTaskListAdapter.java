/*
 * Shows share task entries, one row per SigninInfo in dataList, reusing inflated views through a
 * ViewHolder stored in the row's tag. Each row takes its title, icon, description and three extra
 * lines from the entry's PictureInfo, rendering the text fields as HTML.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Business.Hermes.SigninInfo;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class ShareTaskListAdapter extends CustomBaseAdapter<SigninInfo> {

	
	class ViewHolder{
		TextView title;
		ImageView icon;
		TextView description;
		TextView extInfo1;
		TextView extInfo2;
		TextView extInfo3;
	}
	
	public ShareTaskListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated. Recycled rows reuse the holder,
		// and all six views are rewritten below on every call.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.share_task_item, null);
			holder.title=(TextView) convertView.findViewById(R.id.task_title);
			holder.icon=(ImageView) convertView.findViewById(R.id.task_icon);
			holder.description=(TextView) convertView.findViewById(R.id.task_description);
			holder.extInfo1=(TextView) convertView.findViewById(R.id.task_ext1);
			holder.extInfo2=(TextView) convertView.findViewById(R.id.task_ext2);
			holder.extInfo3=(TextView) convertView.findViewById(R.id.task_ext3);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Each entry needs a PictureInfo whose ext info list has at least three items, since
		// indexes 0 to 2 are read without checks. HTML markup in the strings is rendered as styled
		// text.
		SigninInfo info=dataList.get(position);
		PictureInfo _info=info.getPictureInfo();
		holder.title.setText(Html.fromHtml(_info.getTitle()));
		ImageLoaderUtil.display(context, _info.getTitleIconUrl(), holder.icon);
		holder.description.setText(Html.fromHtml(_info.getDescript()));
		holder.extInfo1.setText(Html.fromHtml(_info.getExtInfo().get(0)));
		holder.extInfo2.setText(Html.fromHtml(_info.getExtInfo().get(1)));
		holder.extInfo3.setText(Html.fromHtml(_info.getExtInfo().get(2)));
		return convertView;
	}
}
