package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

import com.wellatra.seltelor.homepage.PersonalHomeActivity;
import com.wellatra.seltelor.icenter.settings.AuthTypeActivity;

/**
 * Click handler for the authentication dialog raised on shelving failure.
 */
class CategoryShelvesAuthDialogListener implements DialogInterface.OnClickListener {
        final CategoryMasterShelvesCallback handler;

        CategoryShelvesAuthDialogListener(CategoryMasterShelvesCallback handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // Only BUTTON1 (去认证) records the product and row as current on the adapter and opens
            // real-name authentication; the dialog is dismissed for every button.
            if (which == DialogInterface.BUTTON1) {
                handler.adapter.currMarketProduct = handler.product;
                handler.adapter.currGoodsDetailItem = handler.viewHolder;
                AuthTypeActivity.startActivityForResult(handler.adapter.context, PersonalHomeActivity.NAME_AUTH_REQUEST_CODE);
            }
            dialog.dismiss();
        }
    }
