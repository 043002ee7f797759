/*
 * Click handler for one image in a comment row: it opens a swipeable photo popup over the row's
 * image list, anchored to the tapped view and starting at the image's index.
 */
package com.wellatra.indiana.adapter;

import android.view.View;

import com.wellatra.indiana.utils.PhotoViewPagerPopWindow;

import java.util.List;

final class VoucherClickListener implements View.OnClickListener {
    final GoodsCommentAdapter adapter;
    private final List<String> imageList;
    private final int index;

    VoucherClickListener(GoodsCommentAdapter adapter, List<String> imageList, int index) {
        this.adapter = adapter;
        this.imageList = imageList;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        new PhotoViewPagerPopWindow(adapter.context).showMenu(view, index, imageList);
    }
}
