/*
 * Binds one recommended product row. The constructor looks up the views once, and setDataIntoView
 * fills the title, two images, four text fields and a progress bar from a PictureInfo and installs
 * a click handler. A click opens the product detail and then sends a "tap" statistic through the
 * context, which therefore must implement IStatisticsPointInterface.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.istatistics.IStatisticsPointInterface;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.SegueUtils;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.NumberProgressBar;

import java.util.List;

public class RecommendHolder extends RecyclerView.ViewHolder{
 Context mContext;
 private ImageView iv_product_pic,iv_label_pic;
 private TextView tv_name,tv_time,tv_second,tv_residue,tv_value;
 private NumberProgressBar pro_text;
	public RecommendHolder(View itemView,Context context) {
		super(itemView);
		this.mContext=context;
		iv_product_pic=(ImageView) itemView.findViewById(R.id.iv_product_pic);
		iv_label_pic=(ImageView) itemView.findViewById(R.id.iv_label_pic);
		tv_name=(TextView) itemView.findViewById(R.id.tv_name);
		tv_time=(TextView) itemView.findViewById(R.id.tv_time);
		tv_second=(TextView) itemView.findViewById(R.id.tv_second);
		tv_residue=(TextView) itemView.findViewById(R.id.tv_residue);
		// tv_value is bound to the view with id tv_join.
		tv_value=(TextView) itemView.findViewById(R.id.tv_join);
		pro_text=(NumberProgressBar) itemView.findViewById(R.id.pro_text);
		
	}
	
	public void setDataIntoView(final PictureInfo indianaItem) {
		itemView.setTag(indianaItem);
		
		// The listener captures the final indianaItem, so each rebind installs a new listener for
		// the new item; the tag set above is not read here.
		itemView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SegueUtils.goProductDetail(mContext, indianaItem.getSegue());
				((IStatisticsPointInterface)mContext).pageStatisticWithInDianProduct(((IStatisticsPointInterface)mContext).getPageName(),
						((IStatisticsPointInterface)mContext).get4PageID(), "tap", 
						indianaItem.getSegue().getAid(), 
						indianaItem.getSegue().getGoods_id(), 
						indianaItem.getSegue().getShop_id());
			}
		});
		tv_name.setText(indianaItem.getTitle());
		// The title icon URL goes into the large product image, and the picture URL into the label
		// overlay.
		ImageLoaderUtil.displayImage(mContext,indianaItem.getTitleIconUrl(),iv_product_pic);
		if(!Util.isEmpty(indianaItem.getPictureUrl())){
			iv_label_pic.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImage(mContext,indianaItem.getPictureUrl(),iv_label_pic);
		}else{
			// INVISIBLE rather than GONE keeps the label's space, so the row layout does not
			// shift.
			iv_label_pic.setVisibility(View.INVISIBLE);
		}
		
		if(indianaItem.getExtInfo()!=null&&indianaItem.getExtInfo().size()>0){
			
			List<String>ext=indianaItem.getExtInfo();
			
			for (int i = 0; i < ext.size(); i++) {
				String s=ext.get(i);
				if(Util.isEmpty(s)){
					continue;
				}
				
				// The index picks the target: 0 seconds, 1 time, 2 residue, 3 value, 4 progress.
				// Entries past index 4 are ignored, and an empty entry leaves that view unchanged.
				switch(i){
					case 0:
							tv_second.setText(Html.fromHtml(s));
							break;
					case 1:
							tv_time.setText(Html.fromHtml(s));
							break;
					case 2:
							tv_residue.setText(Html.fromHtml(s));
							break;
					case 3:
							tv_value.setText(Html.fromHtml(s));
							break;
					case 4:
							// The progress arrives as a string. Any exception thrown by
							// setProgress is swallowed, so a bad value leaves the bar as it was
							// and binding continues.
							try {
								pro_text.setProgress(s);
							} catch (Exception e) {
							}
							break;
				}
			}
		}
		
		
	}
	

}
