/*
 * Adapter for remote contact search results that never shows a checkbox or title row. refresh
 * stores the keyword and the rows. getView inflates a layout chosen by modelType and caches its
 * child views in a holder kept as the row's tag. In friend mode the keyword is highlighted in the
 * name and in the shop-key or phone line. In partner mode the row shows the name with contribution
 * and team counts. Both section lookups return 0.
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

/**
 * 通讯录search适配器
 */
public class ContactsSearchAdapter extends ContactsBaseAdapter<ContactsObjectV3> {

    /**
     * Separate from the base field; only the two-argument refresh below sets it, so the base
     * three-argument refresh leaves this copy unchanged.
     */
    private String similarTxt;

    public ContactsSearchAdapter(Context context, ContactsBaseAdapter$Model modelType) {
        super(context, modelType);
    }

    /**
     * Null or empty data leaves the list empty; the selection maps and titleMap are left
     * unchanged.
     */
    public void refresh(String similarTxt, List<ContactsObjectV3> data) {
        this.similarTxt = similarTxt;
        this.list.clear();
        if (data != null && data.size() != 0) {
            this.list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as the base: it does not notify, so the caller must refresh the view.
     */
    @Override
    public void resetData() {
        titleMap.clear();
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsSearchViewHolder holder;
        // A holder is created only when a row is inflated and is stored as its tag; recycled rows
        // reuse its bound views. Which fields get bound depends on the mode: contentView is bound
        // only for friends, and the value views only for partners.
        if (convertView == null) {
            holder = new ContactsSearchViewHolder(this);
            switch (modelType) {
                case MODEL_FIREND:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_serach_friend_list, null);
                    holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nickname);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.checkboxView = (ImageView) convertView.findViewById(R.id.iv_checkbox);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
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
            holder = (ContactsSearchViewHolder) convertView.getTag();
        }
        ContactsObjectV3 contactsObjectV3 = list.get(position);
        switch (modelType) {
            case MODEL_FIREND:
                // Names are tried in the order remark name, then name. With no match the name cell
                // shows the remark name, or the name when the remark is empty, as plain text.
                similarHighLight(holder, contactsObjectV3, similarTxt);
                break;
            case MODEL_PARTNER:
                // A non-empty remark name takes precedence over the name; no highlighting is
                // applied in this mode.
                holder.nickNameView.setText(Util.isEmpty(contactsObjectV3.getRemarkName()) ? contactsObjectV3.getName() : contactsObjectV3.getRemarkName());
                holder.valueView.setText("贡献值：" + contactsObjectV3.getShopContribution() + "元");
                holder.valueSubView.setText("团队值：" + contactsObjectV3.getPartnerNum() + "人");
                break;
            default:
                break;
        }
        // Search rows always hide the title and checkbox, whatever state a recycled view had.
        holder.titleView.setVisibility(View.GONE);
        holder.checkboxView.setVisibility(View.GONE);
        // Uses the no-size options from the base, which are rebuilt on each call because they lack
        // a preprocessor.
        ImageLoaderUtil.displayImage(mContext, contactsObjectV3.getAvatar(), holder.avatarView, getDisplayImageOptions());
        return convertView;
    }

    /**
     * 高亮相似字符
     */
    private void similarHighLight(ContactsSearchViewHolder holder, ContactsObjectV3 item, String similarTxt) {
        //昵称中某字符特殊显示
        holder.nickNameView.setText(Html.fromHtml(changeColorNoSizeBatch(similarTxt,
                Util.isEmpty(item.getRemarkName()) ? item.getName() : item.getRemarkName(),
                Arrays.asList(item.getRemarkName(), item.getName()), null)));
        //小店号、手机号中某字符特殊显示
        String content = changeColorNoSizeBatch(similarTxt, null, Arrays.asList(item.getShopKey(), item.getPhoneNum()),
                Arrays.asList("小店号：", "手机号："));
        // content is null when neither the shop key nor the phone contains the keyword, because
        // the default passed is null; the line is then hidden. On a hit, the label prefix names
        // the field that matched.
        if (content != null && content.length() > 0) {
            holder.contentView.setText(Html.fromHtml(content));
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Every position maps to section 0.
     */
    public int getSectionForPosition(int arg0) {
        return 0;
    }

    public int getPositionForSection(int section) {
        return 0;
    }
}
