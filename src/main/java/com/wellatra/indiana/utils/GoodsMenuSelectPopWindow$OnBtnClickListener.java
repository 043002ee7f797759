/*
 * Callbacks fired by the goods selection popup's confirm, left, right and close buttons, each
 * given the current SKU id and the header text.
 */
package com.wellatra.indiana.utils;

public interface GoodsMenuSelectPopWindow$OnBtnClickListener {
        public void onSelectedSureBtnClick(String sku, String skuAttr, int selectedNumber);

        public void onSelectedLeftBtnClick(String sku, String skuAttr);

        public void onSelectedRightBtnClick(String sku, String skuAttr);

        public void onSelectedCloseBtnClick(String sku,
                                            String skuImgUrl);
    }
