/*
 * Routes messages to NoticeScrollView: a what of 0 starts its animation, 1 starts auto scrolling,
 * and any other value is ignored. Because it uses Handler's no-argument constructor, it is bound
 * to the looper of the thread that creates it.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.os.Handler;
import android.os.Message;

class NoticeScrollHandler extends Handler
{
    final NoticeScrollView noticeScrollView;

    NoticeScrollHandler(NoticeScrollView noticeScrollView)
    {
        this.noticeScrollView = noticeScrollView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                noticeScrollView.startAnimate();
                break;
            case 1:
                noticeScrollView.startAutoScroll();
                break;
        }
    }
}
