/*
 * Callback for the SKU selection panel: each button press reports the chosen SKU id and the
 * selection text, and confirm also passes the purchase count.
 */
package com.wellatra.indiana.view;

public interface GoodsDetialSkuSelectLayout$OnBtnClickListener{
	void onSelectedLeftBtnClick(String productSkuId,String productSkuContent);
	void onSelectedRightBtnClick(String productSkuId,String productSkuContent);
	void onSelectedCloseBtnClick(String productSkuId,String productSkuContent);
	void onSelectedSureBtnClick(String productSkuId, String productSkuContent,
			int purchaseCount);
}
