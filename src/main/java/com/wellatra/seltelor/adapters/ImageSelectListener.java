/*
 * Toggles whether one image is picked for sharing. Picks are kept in the adapter's mSelectedImage,
 * keyed by position, and the icon swaps between gray and red. No more than nine images can be
 * picked; a further attempt shows a toast instead.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ToastUtil;

class ImageSelectListener implements View.OnClickListener {
    final MultiImageShareAdapter owner;

    final int position;
    final ImageView unselect;
    final String path;

    ImageSelectListener(MultiImageShareAdapter owner, int position, ImageView unselect, String path) {
        this.owner = owner;
        this.position = position;
        this.unselect = unselect;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        String imgDrawable = owner.dataList.get(position);
        String string = owner.mSelectedImage.get(position);
        // An image counts as picked when the entry stored at this position equals the data list's
        // path at the same position.
        if (imgDrawable.equals(string)) {
            owner.mSelectedImage.remove(position);
            unselect.setImageResource(R.drawable.icon_unselected_gray);
        } else {
            // The check runs before adding, so a count of 9 already blocks a tenth pick.
            if (owner.mSelectedImage.size() >= 9) {
                ToastUtil.show(owner.context, "萌主,最多只能分享9张图片");
            } else {
                owner.mSelectedImage.put(position, path);
                unselect.setImageResource(R.drawable.icon_selected_red);
            }
        }
    }
}
