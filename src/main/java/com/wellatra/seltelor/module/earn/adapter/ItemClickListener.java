/*
 * Handles a tap on a whole task row of the shared-profit list by opening the segue of the row's
 * PictureInfo through a new WebViewNativeMethodController. The adapter sets position, id, status,
 * title and picture info per row, and only the picture info affects the click.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.view.View;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * A tapped task opens its page.
 */
class ItemClickListener implements View.OnClickListener {

    final SharedProfitListAdapter adapter;
    private int position;
    private int bizId;
    private int bizStatus;
    private String title;
    private PictureInfo pictureInfo;

    ItemClickListener(SharedProfitListAdapter adapter) {
        this.adapter = adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setBizId(int bizId) {
        this.bizId = bizId;
    }

    void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is set on each bind, so a recycled row opens the page of its current item.
     */
    void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    @Override
    public void onClick(View v) {
        // If there is no picture info or no segue, the tap is ignored.
        if (pictureInfo != null && pictureInfo.getSegue() != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(pictureInfo.getSegue());
        }
    }
}
