/*
 * Lists bill type entries, each with a title, an icon loaded by URL when one is given, and an
 * arrow marker on a single row. The marked row is arrowItemPosition, which is 0 until
 * setArrowItemPosition stores another value. The setter only stores the value and does not refresh
 * the list, so rows already on screen keep their arrow until they are bound again.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.BasicExhibitDataConfig;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class BillTypeListviewAdapter extends BaseAdapter<BasicExhibitDataConfig>{

	private int arrowItemPosition =0;

	public BillTypeListviewAdapter(Context context) {
		super(context);
	}
	
	public void setArrowItemPosition(int arrowItemPosition){
		this.arrowItemPosition=arrowItemPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillTypeHolder holder;
		if(null == convertView){
			holder = new BillTypeHolder();
			convertView = inflater.inflate(R.layout.adapter_bill_type, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.billtypeReLay);
			holder.title = (TextView) convertView.findViewById(R.id.billtypeTxtView);
			holder.icon = (ImageView) convertView.findViewById(R.id.billtypeImgView);
			holder.arrow=(ImageView) convertView.findViewById(R.id.billtype_arrow);
			convertView.setTag(holder);
		}else{
			holder = (BillTypeHolder) convertView.getTag();
		}
		
		BasicExhibitDataConfig exhibitEntity = list.get(position);
		holder.title.setText(exhibitEntity.getTitle());
		// An empty icon URL starts no load and leaves the image view as it was.
		if(!Util.isEmpty(exhibitEntity.getIconUrl())){
			ImageLoaderUtil.displayImage(context, exhibitEntity.getIconUrl(), holder.icon);
		}
		
		// INVISIBLE keeps the arrow's space so titles line up on every row; a value outside 0 to
		// count-1 hides the arrow on every row.
		if(position==arrowItemPosition){
			holder.arrow.setVisibility(View.VISIBLE);
		}else{
			holder.arrow.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	private class BillTypeHolder{
		RelativeLayout layout;
		TextView title;
		ImageView icon;
		ImageView arrow;
	}
}
