package com.wellatra.seltelor.view;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class SkuShopCarAnimListener implements a_3 {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuShopCarAnimListener(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void a(a_2 animator) {
		// Blocks a new cart animation while this one runs.
		layout.isAnimingShopCar = true;
	}

	@Override
	public void b(a_2 animator) {
		layout.isAnimingShopCar = false;
		// The animation views are cleared before the callback, so the handler sees an empty
		// animation layer.
		layout.select_anim_layout.removeAllViews();
		if (layout.onBtnClickListener != null) {
			layout.onBtnClickListener.onSelectedLeftBtnClick(layout.productSkuId,
					layout.select_top_goods_content.getText().toString());
		}
	}

	@Override
	public void c(a_2 animator) {
		
	}

}
