/*
 * Swipe-menu listener for the message list. Menu index 0 is consumed (returns true) and may remove
 * the tapped row and request server-side deletion through the message fragment. Any other index
 * returns false, leaving the tap to other handling.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;

class MessageSwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener
{
    final MessageFragment messageFragment;

    MessageSwipeDeleteListener(MessageFragment messageFragment)
    {
        this.messageFragment = messageFragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index)
    {
        boolean flag;
        // menu item 0 deletes the message at this position
        if(index == 0)
        {
            // Guards against a missing adapter and against stale positions. For example, position
            // 5 with only 5 items (indices 0 to 4) is skipped.
            if(messageFragment.adapter != null && messageFragment.adapter.getCount() > position)
            {
                RefreshMessageObject refreshMessageObject = messageFragment.adapter.getItem(position);
                // A row with an empty user id stays in the list and sends no requests, yet the tap
                // still counts as handled.
                if(!Util.isEmpty(refreshMessageObject.getUser_id()))
                {
                    // The row is removed and the list redrawn before the delete requests are
                    // issued, so it disappears without waiting for a reply.
                    messageFragment.adapter.getDataList().remove(position);
                    messageFragment.adapter.notifyDataSetChanged();
                    messageFragment.requestDelUserInfo(refreshMessageObject);
                    messageFragment.requestDelMessage(refreshMessageObject);
                }
            }
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
