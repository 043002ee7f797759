/*
 * Countdown callback for DbIndDownTimeView that drives its text views. Each tick writes the
 * formatted minutes and seconds into the outer view's time text. On finish, if a listener is set,
 * it reads goods identifiers from the view's tag and asks the listener to refresh those goods. It
 * then shows the end text and hides the fraction field.
 */
package com.wellatra.indiana.view;

import android.view.View;

import com.melnerix.library.net.bean.model.XpictureInfo;
import com.wellatra.indiana.module.adapter.viewholder.ICountDownTimer;

import java.util.HashMap;

public class DbIndDownTimeView$MyCountDownTimer extends ICountDownTimer
{

    /**
     * The owning view, whose package-private text views, listener and formatter this timer uses
     * directly.
     */
    final DbIndDownTimeView outer;

    public DbIndDownTimeView$MyCountDownTimer(DbIndDownTimeView view, long millisInFuture)
    {
        super(millisInFuture);
        outer = view;
    }

    public void onTick(long millisUntilFinished)
    {
        outer.tv_time.setText(outer.formatTime(Long.valueOf(millisUntilFinished)));
    }

    public void onFinish()
    {
       Object tag= outer.getTag();
        if (outer.mLisenter!=null)
         {
            // The tag must be an XpictureInfo when a listener is set; a null tag fails at the
            // getSegue call below, and any other type fails this cast.
            XpictureInfo info= (XpictureInfo)tag;
            // If any link in this chain is null the refresh is skipped, but the end text is still
            // shown below.
            if (info.getSegue()!=null&&info.getSegue().getSegue()!=null&&info.getSegue().getSegue().getLinkInfo()!=null)
            {
                // The map is keyed "shopType", "goodsId" and "pid"; a missing entry is put as a
                // null value, not left out.
                HashMap<String, String> ids = new HashMap();
                String shopType = (String)info.getSegue().getSegue().getLinkInfo().get("shopType");
                String goods_id = info.getSegue().getSegue().getGoods_id();
                String pid = info.getSegue().getSegue().getPid();
                ids.put("shopType", shopType);
                ids.put("goodsId", goods_id);
                ids.put("pid", pid);
                outer.mLisenter.refreshTheseGoods(ids);
            }
        }
        // Runs whether or not a listener exists or a refresh was sent.
        outer.tv_time.setText(outer.getEndStr());
        // INVISIBLE hides the fraction but keeps its space.
        outer.tv_second.setVisibility(View.INVISIBLE);
    }
}
