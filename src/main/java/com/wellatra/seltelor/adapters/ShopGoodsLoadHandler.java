/*
 * Loads the goods of one shop for a shop row and shows their images. On a reply for the requested
 * shop, the goods list is padded to at least three entries with empty products, stored on the
 * shop, and drawn into the row's layout for the position given when the request was made. Replies
 * for any other shop are ignored.
 */
package com.wellatra.seltelor.adapters;

import android.widget.LinearLayout;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

class ShopGoodsLoadHandler extends GsonHttpResponseHandler<ResponseObj> {

        final ProsperShopAdapter adapter;
        final Shop shop;
        final LinearLayout layout;
        /**
         * This is the row position the request was made for, passed on to the drawing call.
         */
        final int position;

        ShopGoodsLoadHandler(ProsperShopAdapter adapter, Object tag, Class clazz, Shop shop, LinearLayout layout, int position) {
            super(tag, clazz);
            this.adapter = adapter;
            this.shop = shop;
            this.layout = layout;
            this.position = position;
        }

        @Override
        public void onSuccess(final Object requestTag, final ResponseObj response) {
            if (shop == requestTag) {// only apply the response to the shop it was requested for
                ResponseObj responseObj = response;
                List<MarketProduct> dataList = new ArrayList<MarketProduct>();
                // A null goods list is treated as empty and ends up as three blank products.
                if (responseObj.getGoods_lists() != null) {
                    dataList.addAll(responseObj.getGoods_lists());
                }

                // Blank products fill the list up to three slots. With one goods item the offset
                // is 3-1 = 2, so two blanks are added; three or more add none.
                if (dataList.size() < 3) {
                    int offset = 3 - dataList.size();
                    for (int i = 0; i < offset; i++) {
                        dataList.add(new MarketProduct());
                    }
                }

                // The padded list is stored on the shop before drawing.
                shop.setMarketProductList(dataList);
                adapter.showProductImg(layout, shop.getMarketProductList(), position);
            }
        }
    }
