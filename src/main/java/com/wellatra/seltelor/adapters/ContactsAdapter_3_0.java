/*
 * Binds ContactsObjectV3 entries into one row layout and shows a group heading inside the first
 * row of each pinyin group. initTitleMap records which shop ids open a group, and getView checks
 * each row's shop id against that map to show or hide the heading. The list, title map, context
 * and image options come from ContactsBaseAdapter.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 通讯录适配器
 */
public class ContactsAdapter_3_0 extends ContactsBaseAdapter<ContactsObjectV3> {
    public ContactsAdapter_3_0(Context context, int rightStart) {
        super(context, rightStart);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactV3Holder contactHolder;
        if (convertView == null) {
            contactHolder = new ContactV3Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_content_v3, null);
            contactHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.contacts_iv_avatar);
            contactHolder.nameText = (TextView) convertView.findViewById(R.id.contacts_tv_name);
            contactHolder.statusIcon = (ImageView) convertView.findViewById(R.id.contacts_iv_status_icon);
            contactHolder.titleText = (TextView) convertView.findViewById(R.id.contacts_tv_title);
            convertView.setTag(contactHolder);
        } else {
            contactHolder = (ContactV3Holder) convertView.getTag();
        }

        ContactsObjectV3 contactsModel = list.get(position);

        // Rows whose shop id is a key get the heading in fixed grey text on white. All other rows
        // hide it, which also clears headings left on recycled views.
        if (titleMap.containsKey(contactsModel.getShopId())) {
            contactHolder.titleText.setText(titleMap.get(contactsModel.getShopId()));
            contactHolder.titleText.setVisibility(View.VISIBLE);
            contactHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.contacts_grey_text));
            contactHolder.titleText.setBackgroundColor(mContext.getResources().getColor(R.color.white_ffffff));
        } else {
            contactHolder.titleText.setVisibility(View.GONE);
        }

        // The status icon is hidden on every row.
        contactHolder.statusIcon.setVisibility(View.GONE);
        contactHolder.nameText.setText(contactsModel.getNameForUI());
        ImageLoaderUtil.displayImage(mContext, contactsModel.getAvatar(), contactHolder.avatarView,
                getDisplayImageOptions());

        return convertView;
    }

    @Override
    protected void initTitleMap(List<ContactsObjectV3> list) {
        // Walks the list in order and keeps the first shop id seen for each group label, so each
        // heading appears once, above that entry, and the "师傅" group gets none. For example, with
        // groups A, A, B only the first A entry and the B entry become keys.
        titleMap.clear();
        for (ContactsObjectV3 contactsObjectV3 : list) {
            if (titleMap.containsValue(contactsObjectV3.getPinyinGroupForUI()) ||
                    "师傅".equals(contactsObjectV3.getPinyinGroupForUI())) {
                continue;
            }
            titleMap.put(contactsObjectV3.getShopId(), contactsObjectV3.getPinyinGroupForUI());
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).getPinyin().charAt(0);
    }

    /**
     * Same search as the older contact list's section lookup, but the first pinyin character is
     * compared as is, without upper-casing.
     */
    @Override
    public int getPositionForSection(int section) {
        String sortStr = "*";
        if (section == sortStr.toUpperCase().charAt(0)) {
            return 0;
        }
        for (int j = 2; j < getCount(); j++) {
            char firstChar = list.get(j).getPinyin().charAt(0);
            if (firstChar == section) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Non-letters map to "[", the character after 'Z' in ASCII.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "[";
        }
    }

    private static class ContactV3Holder {
        TextView nameText;

        ImageView statusIcon;

        TextView titleText;

        CircleImageView avatarView;
    }

}
