/*
 * Saves the template currently shown in the fragment, routing by the fragment's decoration type.
 * Cover, shop sign, goods list and navigation templates each go to their own save request. Image
 * data already held for a cover or facade is passed along when present.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.List;

class ShopDecorationTemplateActionClickListener implements View.OnClickListener {

    final ShopDecorationV1_2Fragment fragment;

    ShopDecorationTemplateActionClickListener(ShopDecorationV1_2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        // Nothing happens when there is no current template.
        ShopDecorationTemplate template = fragment.getCurrDecorationTemplate();
        if (template == null) {
            return;
        }

        //店铺封面照片 模板
        if (fragment.typeDecoration == VKConstants.FRONT_COVER_GUIDE_MENU.getType()) {
            // The cover image stays null unless the decoration info, its cover and the cover's
            // value all exist. The save request receives that null unchanged.
            String img_cover = null;
            if (fragment.shopDecorationInfo != null
                    && fragment.shopDecorationInfo.getShop_cover() != null
                    && fragment.shopDecorationInfo.getShop_cover().getValue() != null) {
                img_cover =
                        fragment.shopDecorationInfo.getShop_cover().getValue().getImg_cover();
            }
            fragment.requestSaveShopCover(template.getImage_sn(), img_cover);
        } else if (fragment.typeDecoration == VKConstants.SHOP_SIGNS_GUIDE_MENU.getType()) {//店招 模板
            // Looks up the facade stored for this template id. The image list passed on is null
            // when the facade or its value is missing.
            ShopFacade facade = fragment.getFacadeByTemplateId(
                    template.getImage_sn());
            List<String> img_shop = null;
            if (facade != null
                    && facade.getValue() != null) {
                img_shop = facade.getValue().getImg_shop();
            }
            fragment.requestSaveShopSignsTemplate(false, true, template.getImage_sn(), img_shop);
        } else if (fragment.typeDecoration == VKConstants.LIST_GUIDE_MENU.getType()) {//商品列表版式
            // A category-type list template is not saved directly. It starts the category request
            // instead.
            if (template.isCategory()) {
                fragment.requestCategory();
            } else {
                // The progress dialog is shown before the save request is sent.
                fragment.showProgressDialog();
                fragment.requestSaveGoodsListTemplate(template.getImage_sn());
            }
        } else {//店铺导航
            // Any other decoration type, including one not listed above, is saved as a navigation
            // template.
            fragment.requestSaveShopNavTemplate(template.getImage_sn());
        }

    }
}
