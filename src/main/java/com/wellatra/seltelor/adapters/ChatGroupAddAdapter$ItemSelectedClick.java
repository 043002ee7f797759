/*
 * Toggles one contact in or out of the add adapter's selection when its row is tapped, keyed by
 * shop id. A toggle also tells the adapter's context through addItem or removeItem when that
 * context implements ContactsBaseAdapter$OnCheckBoxCLicker, then redraws the list. getView reuses
 * one instance per row view and updates its position every time the row is bound.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.Util;

public class ChatGroupAddAdapter$ItemSelectedClick implements View.OnClickListener {
    /**
     * Index into adapter.list of the row this listener is bound to. It is overwritten on each
     * bind, so a click always reads the row's current item.
     */
    private int position;
    final ChatGroupAddAdapter adapter;

    protected ChatGroupAddAdapter$ItemSelectedClick(ChatGroupAddAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Members that have an imucUid and sit in fixedSelectedMap are locked, so a tap on them
        // does nothing. Rows without an imucUid can still be toggled even when they are fixed.
        ContactsObjectV3 adapterObject = adapter.list.get(position);
        // 固定选中的成员不能切换选择状态
        if (!Util.isEmpty(adapterObject.getImucUid()) && adapter.fixedSelectedMap.containsKey(adapterObject.getShopId())) {
            return;
        }
        // The shop id is the selection key, so two list entries with the same shop id select and
        // deselect together.
        if (adapter.selectedMap.containsKey(adapterObject.getShopId())) {
            adapter.selectedMap.remove(adapterObject.getShopId());
            if (null != adapter.mContext && adapter.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != adapter.mContext) {
                ((ContactsBaseAdapter$OnCheckBoxCLicker) adapter.mContext).removeItem(adapterObject.getShopId(), true);
            }
        } else {
            adapter.selectedMap.put(adapterObject.getShopId(), adapterObject);
            if (null != adapter.mContext && adapter.mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != adapter.mContext) {
                ((ContactsBaseAdapter$OnCheckBoxCLicker) adapter.mContext).addItem(adapterObject.getShopId(), adapterObject.getAvatar(), true);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
