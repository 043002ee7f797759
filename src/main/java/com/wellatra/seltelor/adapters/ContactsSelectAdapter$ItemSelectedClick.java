/*
 * Click handler for a row in the contact select adapter. A click toggles the row's contact in the
 * adapter's selectedMap, which is keyed by shop id. It then tells the context through
 * OnCheckBoxCLicker to add or remove the item, when the context implements that interface, and
 * redraws the list. getView keeps one instance per row view and calls setPosition on every bind,
 * so a click always acts on the row currently shown.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.Util;

/**
 * click listener class
 * 
 */
public class ContactsSelectAdapter$ItemSelectedClick implements View.OnClickListener
{

    /**
     * Index into the adapter's list, refreshed by getView each time a recycled view is bound to a
     * new row.
     */
    private int position;

    final ContactsSelectAdapter this$0;

    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        ContactsObjectV3 contacts = this$0.list.get(position);
        // A row is locked when its non-empty uid is a key of fixedSelectedMap, and clicks on it do
        // nothing; an empty uid never locks a row.
        if (Util.isEmpty(contacts.getImucUid()) || !this$0.fixedSelectedMap.containsKey(contacts.getImucUid()))
        {
            if (this$0.selectedMap.containsKey(contacts.getShopId()))
            {
                this$0.selectedMap.remove(contacts.getShopId());
                // The callback passes true here, while the refresh methods of the adapter pass
                // false for the same add and remove calls.
                if (this$0.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && this$0.mContext != null)
                {
                    ((ContactsBaseAdapter$OnCheckBoxCLicker)this$0.mContext).removeItem(contacts.getShopId(), true);
                }
            } else
            {
                this$0.selectedMap.put(contacts.getShopId(), contacts);
                if (this$0.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && this$0.mContext != null)
                {
                    ((ContactsBaseAdapter$OnCheckBoxCLicker)this$0.mContext).addItem(contacts.getShopId(), contacts.getAvatar(), true);
                }
            }
            // Redraw so the checkbox images, which getView reads from selectedMap, match the new
            // state.
            this$0.notifyDataSetChanged();
        }
    }

    protected ContactsSelectAdapter$ItemSelectedClick(ContactsSelectAdapter adapter)
    {
        this$0 = adapter;
    }
}
