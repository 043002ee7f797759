package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 轮播图首末切换动画监听器
 */
class ShopDecorationFirstLastAnimListener extends com.c.a.b_2 {
	
	final ShopDecorationActivity activity;

	ShopDecorationFirstLastAnimListener(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		activity.lastImgView.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		activity.viewPager.setCurrentItem(0, false);//切到第一张
		activity.lastImgView.setVisibility(View.INVISIBLE);
		com.c.c.a_2.i(activity.viewPager, 0.0F);//回到默认位置
		com.c.c.a_2.i(activity.lastImgView, 0.0F);//回到默认位置
	}

}
