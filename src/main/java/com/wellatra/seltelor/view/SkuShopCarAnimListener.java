/*
 * Tracks the cart animation with isAnimingShopCar, which is separate from isAniming. When the
 * animation ends, it clears select_anim_layout and reports the left-button press with the SKU id
 * and the displayed goods text.
 */
package com.wellatra.seltelor.view;

import com.nineoldandroids.animation.Animator;

class SkuShopCarAnimListener implements Animator.AnimatorListener {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuShopCarAnimListener(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAnimingShopCar = true;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isAnimingShopCar = false;
		// Every child of select_anim_layout is removed before the callback runs.
		layout.select_anim_layout.removeAllViews();
		if (layout.onBtnClickListener != null) {
			layout.onBtnClickListener.onSelectedLeftBtnClick(layout.productSkuId,
					layout.select_top_goods_content.getText().toString());
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

}
