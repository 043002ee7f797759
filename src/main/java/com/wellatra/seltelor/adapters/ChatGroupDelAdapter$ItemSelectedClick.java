/*
 * Toggles a group member in or out of the delete adapter's selection when the row is tapped, keyed
 * by imucUid. A toggle also tells the context through addItem or removeItem with the head image
 * URL when the context implements the checkbox callback, then redraws the list.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ChatGroupUser;

public class ChatGroupDelAdapter$ItemSelectedClick implements View.OnClickListener {
    private int position;
    final ChatGroupDelAdapter adapter;

    protected ChatGroupDelAdapter$ItemSelectedClick(ChatGroupDelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChatGroupUser adapterObject = adapter.list.get(position);
        // There is no locked set here, so every member can be toggled. Members that share an
        // imucUid share one selection entry.
        if (adapter.selectedMap.containsKey(adapterObject.getImucUid())) {
            adapter.selectedMap.remove(adapterObject.getImucUid());
            if (null != adapter.mContext && adapter.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != adapter.mContext) {
                ((ContactsBaseAdapter$OnCheckBoxCLicker) adapter.mContext).removeItem(adapterObject.getImucUid(), true);
            }
        } else {
            adapter.selectedMap.put(adapterObject.getImucUid(), adapterObject);
            if (null != adapter.mContext && adapter.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != adapter.mContext) {
                ((ContactsBaseAdapter$OnCheckBoxCLicker) adapter.mContext).addItem(adapterObject.getImucUid(), adapterObject.getHeadImgUrl(), true);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
