/*
 * Supplies wallet banner pages, one full-size image per MaterialInfo. instantiateItem takes a view
 * from getCachedView when it returns one, or else builds a centre-cropped ImageView that fills the
 * pager. It then adds the view to the container, loads the item's picture and tags the view with
 * its position for the click listener.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 钱包banner
 */
public class WalletBannerPagerAdapter extends CustomPagerAdapter<MaterialInfo> {

	int type;
	
	public WalletBannerPagerAdapter(Context context) {
		super(context);
	}

	/**
	 * Stores the given list itself as dataList, without copying it.
	 */
	public void setData(ArrayList<MaterialInfo> data){
		this.dataList = data;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position){
		ImageView view = (ImageView) getCachedView();
		if(view == null){
			view = new ImageView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(params);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		MaterialInfo materialInfo = dataList.get(position);
		container.addView(view);
		ImageLoaderUtil.displayImage(context, materialInfo.getPictureUrl(), view, getDisplayImageOptions(view.getWidth(), view.getHeight()));
		//接下来2句代码为了标识点击响应需要的位置信息
		view.setTag(position);
		view.setOnClickListener(new WalletBannerClickListener());
		
		return view;
	}
}
