/*
 * Callback for CheckAuthStateTool created by MyItemClickListener. When execute runs, it opens the
 * PictureInfo's segue page using the activity of the listener's fragment.
 */
package com.wellatra.seltelor.home;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MyPictureSegueCallback implements CheckAuthStateTool.CheckAuthCallback
{
    final MyItemClickListener itemClickListener;
    final PictureInfo pictureInfo;

    MyPictureSegueCallback(MyItemClickListener myItemClickListener, PictureInfo pictureInfo)
    {
        itemClickListener = myItemClickListener;
        this.pictureInfo = pictureInfo;
    }

    /**
     * The activity is fetched through itemClickListener.myFragment at call time. The three strings
     * have no effect.
     */
    @Override
    public void execute(String s, String s1, String s2)
    {
        (new WebViewNativeMethodController(itemClickListener.myFragment.getActivity(), null)).segueAppSpecifiedPages(pictureInfo.getSegue());
    }
}
