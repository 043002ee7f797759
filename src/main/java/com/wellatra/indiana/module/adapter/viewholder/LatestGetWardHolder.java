/*
 * Binds one recently announced winner entry into a RecyclerView row. The constructor looks up the
 * row's views once, and setDataIntoView fills two images and four text fields from an XpictureInfo
 * and installs a click handler. A click opens the product detail and then reports a "tap"
 * statistic through the hosting context, so that context must implement IStatisticsPointInterface.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.XpictureInfo;
import com.wellatra.indiana.istatistics.IStatisticsPointInterface;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.SegueUtils;
import com.wellatra.indiana.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LatestGetWardHolder extends RecyclerView.ViewHolder{

	 Context mContext;
	 private TextView tv_name,tv_number,tv_join,tv_publis_time;
	 private CircleImageView iv_user_icon;
	 private ImageView iv_product_pic;
	public LatestGetWardHolder(View itemView,Context context) {
		super(itemView);
		this.mContext=context;
		 tv_name=(TextView) itemView.findViewById(R.id.tv_name);
		 tv_number=(TextView) itemView.findViewById(R.id.tv_number);
		 tv_join=(TextView) itemView.findViewById(R.id.tv_join);
		 tv_publis_time=(TextView) itemView.findViewById(R.id.tv_publis_time);
		 iv_user_icon=(CircleImageView) itemView.findViewById(R.id.iv_user_icon);
		 iv_product_pic=(ImageView) itemView.findViewById(R.id.iv_product_pic);
	}
	
	
	
	public void setDataIntoView(XpictureInfo indianaItem) {
		// The item is stored as the row's tag so the listener reads back whichever item was bound
		// last, even after the holder is recycled and rebound.
		itemView.setTag(indianaItem);
		itemView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				XpictureInfo indianaInfo=(XpictureInfo) v.getTag();
				// Navigation runs before the statistics call. The casts of mContext throw
				// ClassCastException if the context does not implement IStatisticsPointInterface,
				// and by then the detail page has already been requested.
				SegueUtils.goProductDetail(mContext, indianaInfo.getSegue());
				
				((IStatisticsPointInterface)mContext).pageStatisticWithInDianProduct(((IStatisticsPointInterface)mContext).getPageName(),
						((IStatisticsPointInterface)mContext).get4PageID(), "tap", 
						indianaInfo.getSegue().getAid(), 
						indianaInfo.getSegue().getGoods_id(), 
						indianaInfo.getSegue().getShop_id());
			}
		});
		
		// An empty URL skips loading, so the ImageView keeps whatever image it last showed.
		if(!Util.isEmpty(indianaItem.getPictureUrl())){
			ImageLoaderUtil.display(mContext, indianaItem.getPictureUrl(), iv_product_pic);
		}
		
		
		if(!Util.isEmpty(indianaItem.getTitleIconUrl())){
			ImageLoaderUtil.display(mContext, indianaItem.getTitleIconUrl(), iv_user_icon);
		}
		
		
		List<String>ext=indianaItem.getExtInfo();
		
		if(ext!=null&&ext.size()>0){
			for (int i = 0; i < ext.size(); i++) {
				
				String s=ext.get(i);
				if(Util.isEmpty(s)){
					continue;
				}
				// The position in ext picks the field: 0 publish time, 1 name, 2 number, 3 join.
				// Entries past index 3 are ignored, and an empty entry leaves that field's
				// previous text. Each string is parsed as HTML, so its markup renders as styled
				// text.
				switch(i){
					case 0:
							tv_publis_time.setText(Html.fromHtml(s));
							break;
					case 1:
							tv_name.setText(Html.fromHtml(s));
							break;
					case 2:
							tv_number.setText(Html.fromHtml(s));
							break;
					case 3:
							tv_join.setText(Html.fromHtml(s));
							break;
				}
			}
		}
	}
	

}
