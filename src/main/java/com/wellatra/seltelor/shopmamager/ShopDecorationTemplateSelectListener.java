/*
 * Opens the template image selection screen with request code 101. It passes the template fixed at
 * construction and the fragment's shop decoration info as it stands at click time, so each
 * template needs its own listener.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;

class ShopDecorationTemplateSelectListener implements View.OnClickListener {
    final ShopDecorationV1_2Fragment fragment;
    final ShopDecorationTemplate template;
    ShopDecorationTemplateSelectListener(ShopDecorationV1_2Fragment fragment, ShopDecorationTemplate template) {
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public void onClick(View v) {

        SelectRecomitoV1_2Activity.startActivityForResult(
                fragment, 101, template, fragment.shopDecorationInfo);
    }
}
