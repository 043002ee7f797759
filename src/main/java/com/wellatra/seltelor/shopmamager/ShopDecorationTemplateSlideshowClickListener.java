/*
 * Opens the right editor when a slideshow template is clicked. A template that supports several
 * images opens the slideshow manager with the images saved for it; a single-image template opens
 * the image selection screen.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopFacade;

import java.util.ArrayList;

class ShopDecorationTemplateSlideshowClickListener implements View.OnClickListener {
    final ShopDecorationV1_2Fragment fragment;
    final ShopDecorationTemplate template;
    ShopDecorationTemplateSlideshowClickListener(ShopDecorationV1_2Fragment fragment, ShopDecorationTemplate template) {
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        //轮播图列表
        if (template.isSupportMutil()) {
            // A new list is filled with the stored images. It stays empty when no history facade,
            // facade value or image list exists.
            ArrayList<String> temp = new ArrayList<String>();
            ShopFacade shopFacade =
                    fragment.getHistroyShopFacade(template.getImage_sn());
            if (shopFacade != null
                    && shopFacade.getValue() != null
                    && shopFacade.getValue().getImg_shop() != null) {
                temp.addAll(shopFacade.getValue().getImg_shop());
            }
            // The multi-image path uses request code 103.
            SlideshowManagerV1_2Activity.startActivityForResult(
                    fragment, template.getImage_sn(), temp, 103);
        } else {//单图
            // The single-image path uses request code 102 and also passes the fragment's
            // decoration response object.
            SelectRecomitoV1_2Activity.startActivitySlideshowForResult(
                    fragment, 102, template, fragment.shopDecorationInfo,
                    fragment.shopDecorationResponseObj);
        }

    }
}
