/*
 * Handles a tap on a task's button in the shared-profit list. onClick walks from the block to its
 * picture-info block, then to the picture info, then to the segue, and opens that segue through a
 * new WebViewNativeMethodController. The adapter calls the setters on each bind, but only the
 * block changes what the tap does.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.view.View;

import com.seltelor.library.net.bean.model.Business.Hermes.BizPicInfoBlock;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * 抢任务 / 继续分享: opens the task's page, where it is taken or shared.
 */
class ButtonClickListener implements View.OnClickListener {

    final SharedProfitListAdapter adapter;
    private int position;
    private String title;
    private BizPicInfoBlock block;

    ButtonClickListener(SharedProfitListAdapter adapter) {
        this.adapter = adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setBlock(BizPicInfoBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        // If any link in the chain is null, the tap does nothing.
        if (block != null && block.getPicInfoBloc() != null && block.getPicInfoBloc().getPictureInfo() != null
                && block.getPicInfoBloc().getPictureInfo().getSegue() != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(block.getPicInfoBloc().getPictureInfo().getSegue());
        }
    }
}
