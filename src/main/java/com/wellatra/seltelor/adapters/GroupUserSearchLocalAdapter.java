/*
 * Shows local search results for picking group users, on top of ContactsBaseAdapter. refresh
 * stores the search text and the map of selected users keyed by shop id, replaces the list, and
 * redraws. Each row shows the name and a sub line built by changeColorNoSizeBatch and rendered as
 * HTML, an avatar, and a selected or unselected icon. The section methods return fixed values, so
 * every row falls in one section and no section maps to a position.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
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

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GroupUserSearchLocalAdapter extends ContactsBaseAdapter<ChatGroupUser> {
    private String similarTxt;

    public GroupUserSearchLocalAdapter(Context context, ContactsBaseAdapter$Model model) {
        super(context, model);
    }

    @Override
    public void refresh(String similarTxt, List<ChatGroupUser> dataList, Map<String, ChatGroupUser> selectedMap) {
        this.similarTxt = similarTxt;
        this.list.clear();
        this.selectedMap = selectedMap;
        this.list.addAll(dataList);
        this.notifyDataSetChanged();
    }


    @Override
    public void resetData() {
        titleMap.clear();
        list.clear();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        GroupUserSearchLocalViewHolder holder;
        if (contentView == null) {
            holder = new GroupUserSearchLocalViewHolder(this);
            contentView = LayoutInflater.from(mContext).inflate(R.layout.group_user_search_local_item, null);
            holder.avatar = (CircleImageView) contentView.findViewById(R.id.iv_avatar);
            holder.nickName = (TextView) contentView.findViewById(R.id.tv_shop_name);
            holder.subText = (TextView) contentView.findViewById(R.id.tv_phone_no);
            holder.selectIcon = (ImageView) contentView.findViewById(R.id.iv_select_icon);
            holder.tagText = (TextView) contentView.findViewById(R.id.tv_title);
            contentView.setTag(holder);
        } else {
            holder = (GroupUserSearchLocalViewHolder) contentView.getTag();
        }

        ChatGroupUser contacts = list.get(position);

        similarHighLight(holder, contacts, similarTxt);
        holder.selectIcon.setVisibility(View.VISIBLE);
        // A user counts as selected when the map holds a non-null value for their shop id.
        holder.selectIcon.setImageResource(selectedMap.get(contacts.getShopId()) != null
                ? R.drawable.choose_member_selected_icon
                : R.drawable.choose_member_unselect_icon);

        ImageLoaderUtil.displayImage(mContext, contacts.getHeadImgUrl(), holder.avatar, getDisplayImageOptions());
        return contentView;
    }

    private void similarHighLight(GroupUserSearchLocalViewHolder holder, ChatGroupUser contacts, String similarTxt) {
        // The arguments are the search text, a fallback name (the contact remark, or the nickname
        // when there is no remark), the remark and nickname as candidate fields, and no labels.
        final String s = changeColorNoSizeBatch(similarTxt, Util.isEmpty(contacts.getContactRemarkName()) ? contacts.getNickName() : contacts.getContactRemarkName(),
                Arrays.asList(contacts.getContactRemarkName(), contacts.getNickName()), null);
        holder.nickName.setText(Html.fromHtml(s));

            // Passes no fallback, the shop number and phone number as candidates, and the two
            // labels in the same order; a null or empty result hides the sub line.
            final String ss = changeColorNoSizeBatch(similarTxt, null, Arrays.asList(contacts.getMdNo(), contacts.getPhoneNo()), Arrays.asList("小店号：", "手机号："));
            if (ss != null && ss.length() > 0) {
                holder.subText.setText(Html.fromHtml(ss));
                holder.subText.setVisibility(View.VISIBLE);
            } else {
                holder.subText.setVisibility(View.GONE);
            }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        return -1;
    }

    class GroupUserSearchLocalViewHolder {
        final GroupUserSearchLocalAdapter adapter;
        CircleImageView avatar;
        TextView nickName;
        TextView subText;
        ImageView selectIcon;
        TextView tagText;

        GroupUserSearchLocalViewHolder(GroupUserSearchLocalAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
