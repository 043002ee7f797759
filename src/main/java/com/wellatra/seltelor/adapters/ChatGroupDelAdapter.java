/*
 * Binds group members for removal and collects the chosen ones in selectedMap, keyed by imucUid.
 * Rows show a two-state checkbox with no letter headers. Taps, through the per-row
 * ItemSelectedClick, and search picks, through addSearchObject, both feed the same map.
 * getDelUserNameList and getDelSelectObjectList read the result back out.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.ArrayList;

/**
 * 删除通讯录或删除群成员适配器
 */
public class ChatGroupDelAdapter extends ContactsBaseAdapter<ChatGroupUser> {

    public ChatGroupDelAdapter(Context mContext, int resourceId) {
        super(mContext, resourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ChatGroupDelAdapter$ItemSelectedClick itemSelectedClick;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemSelectedClick = new ChatGroupDelAdapter$ItemSelectedClick(this);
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
            convertView.setTag(viewHolder.checkView.getId(), itemSelectedClick);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemSelectedClick = (ChatGroupDelAdapter$ItemSelectedClick) convertView
                    .getTag(viewHolder.checkView.getId());
        }
        itemSelectedClick.setPosition(position);
        ChatGroupUser adapterObject = list.get(position);

        // The member list has no alphabetical sections, so the header is hidden on every row. This
        // also clears any header a recycled view might still show.
        viewHolder.letterView.setVisibility(View.GONE);

        // 可以选择或取消选择的
        viewHolder.checkView.setVisibility(View.VISIBLE);
        // 已经选择的
        if (selectedMap.containsKey(adapterObject.getImucUid())) {
            viewHolder.checkView
                    .setImageResource(R.drawable.chat_new_checkbox_btn_enable_bg);
        } else {
            viewHolder.checkView
                    .setImageResource(R.drawable.chat_new_checkbox_btn_default_bg);
        }

        viewHolder.nameView.setText(adapterObject.getGroupNameForUI());
        ImageLoaderUtil.displayImage(mContext, adapterObject.getHeadImgUrl(),
                viewHolder.avatarView, getDisplayImageOptionsNoLoading());
        return convertView;
    }

    @Override
    protected void initTitleMap(List<ChatGroupUser> list) {
        // Only clears titleMap and never fills it, which keeps the headers empty for this adapter.
        titleMap.clear();
    }

    /**
     * 从搜索结果中选择
     */
    @Override
    public void addSearchObject(ChatGroupUser adapterObject) {
        if (null != adapterObject) {
            // A member who is already selected is skipped, so callers may pass the same search
            // result more than once.
            if (!selectedMap.containsKey(adapterObject.getImucUid())) {
                selectedMap.put(adapterObject.getImucUid(), adapterObject);
                if (null != mContext && mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && null != mContext) {
                    ((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(adapterObject.getImucUid(), adapterObject.getHeadImgUrl(), true);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a short text of at most three names separated by "、". Each name is the group nickname
     * remark, or the nickname when the remark is empty. With five picks A to E, the result is
     * "A、B、C...". With exactly three picks, count also reaches 3, so the "..." is added as well.
     */
    public String getDelUserNameList() {
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        for (ChatGroupUser object : selectedMap.values()) {
            // The check runs before appending, so three names are added and the fourth pass breaks
            // out.
            if (count > 2) {
                break;
            }
            stringBuilder.append((Util.isEmpty(object.getUserGroupNickRemark()) ? object.getNickName() : object
                    .getUserGroupNickRemark()) + "、");
            count++;
        }
        // Removes the trailing "、". This needs at least one selected member, because with none
        // length() - 1 is -1 and deleteCharAt throws StringIndexOutOfBoundsException.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        if (count > 2) {
            stringBuilder.append("...");
        }
        return stringBuilder.toString();
    }

    @Override
    public int getSectionForPosition(int position) {
        // With no index sections, every position reports section 0 and every section lookup
        // reports -1.
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return -1;
    }

    static class ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        ImageView checkView;
        TextView letterView;
    }

    /**
     * Returns a fresh copy of the picked members, so later selection changes do not alter it.
     */
    public List<ChatGroupUser> getDelSelectObjectList() {
        return new ArrayList<ChatGroupUser>(selectedMap.values());
    }
}
