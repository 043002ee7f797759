package com.wellatra.seltelor.shopmamager;

/**
 * 首末切换动画监听器
 *
 */
class ShopDecorationAnimatingListener extends com.c.a.b_2 {
	
	final ShopDecorationActivity activity;

	ShopDecorationAnimatingListener(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		activity.isAniming = true;
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		activity.isAniming = false;
	}
}
