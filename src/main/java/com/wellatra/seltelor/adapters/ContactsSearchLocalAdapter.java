/*
 * Adapter for local contact search with selectable rows. The four-argument refresh adopts the
 * caller's keyword, rows and both selection maps. getView picks a layout by modelType and
 * highlights the keyword in names, and in friend mode also in the shop-key or phone line. The
 * checkbox icon is chosen by looking up the row's shop id first in fixedSelectedMap and then in
 * selectedMap. Section lookups use the first character of each row's pinyin.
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
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 通讯录适配器
 */
public class ContactsSearchLocalAdapter extends ContactsBaseAdapter<ContactsObjectV3> {
    /**
     * Set only by the four-argument refresh; the base keeps a separate private copy.
     */
    private String similarTxt;

    public ContactsSearchLocalAdapter(Context context, ContactsBaseAdapter$Model modelType) {
        super(context, modelType);
    }

    /**
     * Both maps are taken by reference, so selections the caller changes appear on the next
     * redraw. data must not be null, since addAll rejects null. titleMap is not rebuilt.
     */
    @Override
    public void refresh(String similarTxt, List<ContactsObjectV3> data, Map<String, ContactsObjectV3> selectedMap, Map<String, ContactsObjectV3> fixedSelectedMap) {
        this.similarTxt = similarTxt;
        this.list.clear();
        this.selectedMap = selectedMap;
        this.fixedSelectedMap = fixedSelectedMap;
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same as the base: the selection maps survive and no notify is sent.
     */
    @Override
    public void resetData() {
        titleMap.clear();
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsSearchLocalViewHolder holder;
        // Holder fields depend on the mode: titleLayout and contentView are bound only for
        // friends, and valueView and valueSubView only for partners.
        if (convertView == null) {
            holder = new ContactsSearchLocalViewHolder(this);
            switch (modelType) {
                case MODEL_FIREND:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serach_friend_list, null);
                    holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nickname);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.checkboxView = (ImageView) convertView.findViewById(R.id.iv_checkbox);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.titleLayout = convertView.findViewById(R.id.ll_title);
                    break;
                case MODEL_PARTNER:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_partner_list, null);
                    holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nickname);
                    holder.checkboxView = (ImageView) convertView.findViewById(R.id.iv_checkbox);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
                    holder.valueSubView = (TextView) convertView.findViewById(R.id.tv_value_sub);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ContactsSearchLocalViewHolder) convertView.getTag();
        }
        ContactsObjectV3 contactsObjectV3 = list.get(position);
        switch (modelType) {
            case MODEL_FIREND:
                // Friend mode highlights names and the shop-key or phone line.
                similarHighLight(holder, contactsObjectV3, similarTxt, ContactsBaseAdapter$Model.MODEL_FIREND);
                break;
            case MODEL_PARTNER:
                // Partner mode highlights names too but skips the content line, whose view is not
                // bound in this layout.
                similarHighLight(holder, contactsObjectV3, similarTxt, ContactsBaseAdapter$Model.MODEL_PARTNER);
                holder.valueView.setText("贡献值：" + contactsObjectV3.getShopContribution() + "元");
                holder.valueSubView.setText("团队值：" + contactsObjectV3.getPartnerNum() + "人");
                break;
            default:
                break;
        }
        holder.titleView.setVisibility(View.GONE);
        // The checkbox is always visible here, unlike in ContactsSearchAdapter.
        holder.checkboxView.setVisibility(View.VISIBLE);
        // The fixed selection takes precedence: a shop id present in both maps shows the fixed
        // icon, not the selected one.
        if (fixedSelectedMap.containsKey(contactsObjectV3.getShopId())) {
            holder.checkboxView.setImageResource(R.drawable.icon_contact_add_over);
        } else if (selectedMap.containsKey(contactsObjectV3.getShopId())) {
            holder.checkboxView.setImageResource(R.drawable.icon_contact_over);
        } else {
            holder.checkboxView.setImageResource(R.drawable.icon_contact);
        }
        ImageLoaderUtil.displayImage(mContext, contactsObjectV3.getAvatar(), holder.avatarView, getDisplayImageOptions());
        return convertView;
    }

    /**
     * 高亮相似字符
     */
    private void similarHighLight(ContactsSearchLocalViewHolder holder, ContactsObjectV3 item, String similarTxt, ContactsBaseAdapter$Model model) {
        holder.nickNameView.setText(Html.fromHtml(changeColorNoSizeBatch(similarTxt,
                Util.isEmpty(item.getRemarkName()) ? item.getName() : item.getRemarkName(),
                Arrays.asList(item.getRemarkName(), item.getName()), null)));
        // Only friend rows have contentView bound, so the content line is built just for them.
        if (model == ContactsBaseAdapter$Model.MODEL_FIREND) {
            String content = changeColorNoSizeBatch(similarTxt, null,
                    Arrays.asList(item.getShopKey(), item.getPhoneNum()), Arrays.asList("小店号：", "手机号："));
            if (content != null && content.length() > 0) {
                holder.contentView.setText(Html.fromHtml(content));
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the char code of the row's first pinyin letter as the section, for example 65 for
     * "A". The position must be in range and the pinyin must be non-empty.
     */
    public int getSectionForPosition(int sectionIndex) {
        return list.get(sectionIndex).getPinyin().charAt(0);
    }

    public int getPositionForSection(int sectionIndex) {
        // "*" stays "*" after upper-casing, so the '*' section always maps to position 0.
        if (("*").toUpperCase().charAt(0) == sectionIndex) {
            return 0;
        } else {
            // The scan starts at index 2, so rows 0 and 1 are never matched. It returns the first
            // row whose pinyin starts with the section char, or -1 when there is none.
            for (int i = 2; i < getCount(); i++) {
                String sortStr = list.get(i).getPinyin();
                char firstChar = sortStr.charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }

            }
        }
        return -1;
    }

    /**
     * Upper-cases the first character after trimming; anything outside A-Z becomes "[". For
     * example " wang" gives "W". An empty or all-blank string throws on substring.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "[";
        }
    }
}
