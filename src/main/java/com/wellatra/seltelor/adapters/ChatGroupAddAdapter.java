/*
 * Binds contact rows for adding members and tracks which contacts are picked. initTitleMap builds
 * the section headers and the locked set from the list. getView then draws each row with one of
 * three checkbox states and attaches a reusable click listener that toggles the selection. Search
 * results enter the same selection through addSearchObject. getAddObjectList and
 * getSelectedMapCount read the picks back out.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加通讯录或群成员适配器
 */
public class ChatGroupAddAdapter extends ContactsBaseAdapter<ContactsObjectV3> {

    public ChatGroupAddAdapter(Context mContext, int resourceId) {
        super(mContext, resourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ChatGroupAddAdapter$ItemSelectedClick itemSelectedClick;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemSelectedClick = new ChatGroupAddAdapter$ItemSelectedClick(this);
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_search_contacts_v3, null);
            viewHolder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.r_search_contact_avatar_iv);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.r_search_contact_name_tv);
            viewHolder.checkView = (ImageView) convertView
                    .findViewById(R.id.r_search_contact_select_iv);
            viewHolder.letterView = (TextView) convertView
                    .findViewById(R.id.r_search_contact_title_tv);
            convertView.setOnClickListener(itemSelectedClick);
            convertView.setTag(viewHolder);
            // The listener is stored as a keyed tag next to the holder. View.setTag(int, Object)
            // needs an application resource id as the key, so the checkbox's R.id value serves as
            // the key.
            convertView.setTag(viewHolder.checkView.getId(), itemSelectedClick);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemSelectedClick = (ChatGroupAddAdapter$ItemSelectedClick) convertView
                    .getTag(viewHolder.checkView.getId());
        }
        // A recycled row can come back at any index, so the listener's position must be reset here
        // before any click.
        itemSelectedClick.setPosition(position);
        ContactsObjectV3 adapterObject = list.get(position);

        // Only the first contact of each pinyin group has a titleMap entry, so the letter header
        // shows on that row alone and is hidden on the rest of the group.
        if (titleMap.containsKey(adapterObject.getShopId())) {
            viewHolder.letterView.setText(titleMap.get(adapterObject
                    .getShopId()));
            viewHolder.letterView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.letterView.setVisibility(View.GONE);
        }

        // 可以选择或取消选择的
        viewHolder.checkView.setVisibility(View.VISIBLE);
        // 已经选择的
        if (fixedSelectedMap.containsKey(adapterObject.getShopId())) {
            // Checkbox priority is locked image first, then checked, then empty. A contact that is
            // in both maps therefore shows as locked.
            viewHolder.checkView
                    .setImageResource(R.drawable.chat_new_checkbox_btn_unable_bg);
        } else if (selectedMap.containsKey(adapterObject.getShopId())) {
            viewHolder.checkView
                    .setImageResource(R.drawable.chat_new_checkbox_btn_enable_bg);
        } else {
            viewHolder.checkView
                    .setImageResource(R.drawable.chat_new_checkbox_btn_default_bg);
        }

        viewHolder.nameView.setText(adapterObject.getGroupNameForUI());
        ImageLoaderUtil.displayImage(mContext, adapterObject.getAvatar(),
                viewHolder.avatarView, getDisplayImageOptionsNoLoading());
        return convertView;
    }

    /**
     * Rebuilds the headers and adds to the locked set in one pass over the list. For groups A, A,
     * B, only the first A and the B get titleMap entries. This relies on the list already being
     * ordered by group, since a group that appears again later gets no second header.
     */
    @Override
    protected void initTitleMap(List<ContactsObjectV3> list) {
        titleMap.clear();
        for (ContactsObjectV3 o : list) {
            if (!titleMap.containsValue(o.getPinyinGroupForUI())) {
                titleMap.put(o.getShopId(), o.getPinyinGroupForUI());
            }
            // Contacts with a group id are marked as fixed selections. Entries are only added here
            // and never removed, so the locked set persists across rebuilds.
            if (!Util.isEmpty(o.getGroupId()) && !fixedSelectedMap.containsKey(o.getShopId())) {
                fixedSelectedMap.put(o.getShopId(), o);
            }
        }
    }

    /**
     * 从搜索结果中选择
     */
    @Override
    public void addSearchObject(ContactsObjectV3 adapterObject) {
        if (null != adapterObject) {
            // A contact that is already chosen or locked is ignored, so the context is not told
            // about it twice and the list is not redrawn.
            if (!selectedMap.containsKey(adapterObject.getShopId()) && !fixedSelectedMap.containsKey(adapterObject.getShopId())) {
                selectedMap.put(adapterObject.getShopId(), adapterObject);
                if (null != mContext && mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != mContext) {
                    ((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(adapterObject.getShopId(), adapterObject.getAvatar(), true);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getSelectedMapCount() {
        // Counts only picks whose group id is empty. Contacts already tied to a group do not add
        // to the count even if they are in selectedMap.
        int count = 0;
        for (ContactsObjectV3 object : selectedMap.values()) {
            if (Util.isEmpty(object.getGroupId())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public List<ContactsObjectV3> getAddObjectList() {
        // Returns a new list in the map's iteration order, so callers can change it without
        // touching selectedMap. With no picks it returns an empty list rather than null.
        List<ContactsObjectV3> addObjectList = new ArrayList<ContactsObjectV3>();
        if (selectedMap.size() != 0) {
            for (ContactsObjectV3 object : selectedMap.values()) {
                addObjectList.add(object);
            }
        }
        return addObjectList;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character code of the first pinyin letter. For example, a pinyin of
        // "li" gives 'l', which is 108.
        return list.get(position).getPinyin().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The "*" section, character code 42, always maps to the top of the list.
        if ("*".toUpperCase().charAt(0) == sectionIndex) {
            return 0;
        } else {
            // The scan starts at index 2 and returns the first row whose pinyin starts with the
            // section character. It returns -1 if no row matches.
            for (int i = 2; i < getCount(); i++) {
                if (list.get(i).getPinyin().charAt(0) == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }
    }

    @SuppressWarnings("unused")
    private String getAlpha(String str) {
        String result = str.trim().substring(0, 1).toUpperCase();
        if (result.matches("[A-Z]")) {
            return result;
        } else {
            return "[";
        }
    }

    static class ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        ImageView checkView;
        TextView letterView;
    }
}
