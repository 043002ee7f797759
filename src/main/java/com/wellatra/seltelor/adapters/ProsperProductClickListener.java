/*
 * Opens the product detail screen when a product in a shop list is tapped, after logging a goods
 * detail page view. The view is tagged "storesearch" when the adapter shows search results and
 * "wangpu" otherwise. The detail screen is started for a result with request code 201 and the
 * product's list position. The caller is the parent fragment if there is one, else the adapter's
 * fragment, else its context, and that caller receives the result.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.ProductDetailActivity;

class ProsperProductClickListener implements View.OnClickListener {

        final ProsperShopAdapter adapter;
        final MarketProduct product;
        /**
         * This is the product's index in the list, passed to the detail screen and back with its
         * result.
         */
        final int position;


        ProsperProductClickListener(ProsperShopAdapter adapter, MarketProduct product, int position) {
            this.adapter = adapter;
            this.product = product;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A product with neither an id nor a title ignores the tap, so no statistics are
            // logged and no screen opens.
            if (product.getId() != null || product.getTitle() != null) {
                if (adapter.isSearch) {
                    IStatistics.getInstance(adapter.context)
                            .page_goods_detail(product.getWp_goods_id(), "storesearch");
                } else {
                    IStatistics.getInstance(adapter.context)
                            .page_goods_detail(product.getWp_goods_id(), "wangpu");
                }
                if (adapter.fragment != null) {
                    // When the adapter's fragment is nested, its parent starts the screen and so
                    // gets the result for code 201.
                    if (adapter.fragment.getParentFragment() != null) {
                        ProductDetailActivity.startActivityDistributionForResult(adapter.fragment.getParentFragment(), 201, product, position);
                    } else {
                        ProductDetailActivity.startActivityDistributionForResult(adapter.fragment, 201, product, position);
                    }
                } else {
                    ProductDetailActivity.startActivityDistributionForResult(adapter.context, 201, product, position);
                }
            }

        }
    }
