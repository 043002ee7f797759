/*
 * Item click listener for the pictures of HMultiPictureViewHolder.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.view.UIComponent.SortTabView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * A tapped picture of the row opens its material's page.
 */
class SortItemClickListener implements SortTabView.OnItemClickListener {

    final HMultiPictureViewHolder holder;

    SortItemClickListener(HMultiPictureViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void setOnItemClickListener(int position, Object object) {
        // Objects that are not MaterialInfo, or that have no segue, are ignored, so those taps
        // open nothing.
        if (object instanceof MaterialInfo && ((MaterialInfo) object).getSegue() != null) {
            // A fresh controller with the holder's context and a null second argument carries out
            // the segue.
            new WebViewNativeMethodController(holder.context, null).segueAppSpecifiedPages(((MaterialInfo) object).getSegue());
        }
    }
}
