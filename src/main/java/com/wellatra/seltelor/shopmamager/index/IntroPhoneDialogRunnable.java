/*
 * Builds the contact-phone picker for the intro fragment. It reads the phone list from the hosting
 * ShopIndexActivity's shop detail and keeps that list on the fragment. With no numbers it hands
 * D.show a notice that no service phone is available; otherwise it opens an IosAlertDialog with
 * one button per number, wired to PhoneDialItemClickListener.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.IosAlertDialog;

import java.util.ArrayList;
import java.util.List;

class IntroPhoneDialogRunnable implements Runnable {

    final IntroFragment outerFragment;

    IntroPhoneDialogRunnable(IntroFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void run() {

        // The cast assumes the fragment is hosted by ShopIndexActivity and that its shop detail
        // has already loaded.
        Shop shopDetail = ((ShopIndexActivity) outerFragment.getActivity()).getShopDetail();
        final List<String> phoneList = shopDetail.getContactPhones();
        // The list is stored on the fragment because PhoneDialItemClickListener later looks up the
        // tapped button's index in outerFragment.phoneList.
        outerFragment.phoneList = (ArrayList<String>) phoneList;
        // Both a null list and an empty list end here, so the button dialog is never built from an
        // empty array.
        if (phoneList == null || phoneList.size() == 0) {
            D.show(outerFragment.getActivity(),
                    "提示",
                    "暂无服务电话",
                    outerFragment.getString(R.string.activity_name_auth_known),
                    null);
            return;
        }

        new IosAlertDialog(outerFragment.getActivity())
                .setBtnGruops(phoneList.toArray(new String[]{}), R.color.blue_light)
                .setListener(new PhoneDialItemClickListener(this))
                .show();
    }
}
