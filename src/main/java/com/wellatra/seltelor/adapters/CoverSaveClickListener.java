/*
 * Saves the chosen cover template when its button is tapped. It gets the current cover image from
 * the adapter's shop decoration info, if any, and passes it with the template's image sn to the
 * decoration fragment's save request.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Fragment;

class CoverSaveClickListener implements View.OnClickListener {

    final ShopDecorationTemplate template;
    final FrontCoverPagerAdapter adapter;

    CoverSaveClickListener(FrontCoverPagerAdapter adapter, ShopDecorationTemplate shopDecorationTemplate) {
        this.adapter = adapter;
        this.template = shopDecorationTemplate;
    }

    @Override
    public void onClick(View v) {
        // Only a ShopDecorationV1_2Fragment host can save; with any other fragment the tap does
        // nothing.
        if (this.adapter.fragment instanceof ShopDecorationV1_2Fragment) {
            // 已有的封面图片地址（如果存在的话）
            String oldImgCover = null;
            // Any missing link in info, cover, value leaves oldImgCover null, and the save is
            // still requested with null.
            if (adapter.shopDecorationInfo != null)
                if (adapter.shopDecorationInfo.getShop_cover() != null)
                    if (adapter.shopDecorationInfo.getShop_cover().getValue() != null)
                        oldImgCover = adapter.shopDecorationInfo.getShop_cover().getValue().getImg_cover();

            ((ShopDecorationV1_2Fragment) this.adapter.fragment).requestSaveShopCover(template.getImage_sn(), oldImgCover);
        }
    }
}
