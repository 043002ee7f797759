/*
 * Opens a detail screen when one child row of a search-result section is tapped.
 * GlobalMessageSearchAdapter.addObjectView creates each instance with two indexes: the section's
 * index in the adapter's dataList, and the row's index within that section's sub-list. onClick
 * reads the item from dataList at click time, so it acts on whatever data is loaded then. The
 * section's type decides which sub-list is indexed and which screen is started.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.home.message.EaseMessageSearchDetailActivity;
import com.wellatra.seltelor.market.ConsultTransitActivity;

public class GlobalMessageSearchAdapter$ChildSelectedClick
        implements View.OnClickListener {
    /**
     * Owning adapter; it supplies dataList, the context used to start screens, and the current
     * search keyword.
     */
    final GlobalMessageSearchAdapter adapter;
    private int position;
    private int childPosition;

    public GlobalMessageSearchAdapter$ChildSelectedClick(GlobalMessageSearchAdapter adapter, int position, int childPosition) {
        this.adapter = adapter;
        this.position = position;
        this.childPosition = childPosition;
    }

    public void onClick(View v) {
        SearchMessageObject item = adapter.dataList.get(this.position);
        // Only types 5, 3 and 6 are handled; any other type falls through the switch and the tap
        // does nothing.
        switch (item.getType()) {
            case 5:
                ContactsObjectV3 contactsObjectV3 = item.getContactsObjectV3List().get(this.childPosition);
                // The role checks run in the order master, partner, friend, and the first true one
                // decides. A contact with none of these roles does nothing.
                if (contactsObjectV3.isMaster()) {
                    ConsultTransitActivity.startActivityMaster(adapter.context, contactsObjectV3.getShopId());
                } else if (contactsObjectV3.isPartner()) {
                    ConsultTransitActivity.startActivityPartner(adapter.context, contactsObjectV3.getShopId());
                } else if (contactsObjectV3.isFriend()) {
                    ConsultTransitActivity.startActivityMDer(adapter.context, contactsObjectV3.getShopId());
                }
                break;
            case 3:
                RefreshMessageObject refreshMessageObject = item.getRefreshMessageObjectList().get(this.childPosition);
                // Passes the adapter's current keyword with the matched messages, so the detail
                // screen gets the same text used for highlighting in the list.
                EaseMessageSearchDetailActivity.startActivity(adapter.context, refreshMessageObject, refreshMessageObject.getUser_nickname(), refreshMessageObject.getUserHeadImgs(), adapter.similarTxt, refreshMessageObject.getEaseMessageObjectList());

                break;
            case 6:
                ChatGroup chatGroup = item.getChatGroupList().get(this.childPosition);

                //跳转到聊天
                SingleChatActivity.goGroupChat(adapter.context, chatGroup.getEasemobId(), null, chatGroup.getRefMsgObj(), null, null);

                break;
        }
    }
}
