/*
 * Shows global search results as a list of sections. Each SearchMessageObject holds one of three
 * sub-lists, chosen by its type 3, 5 or 6. refresh stores the search keyword and replaces the
 * data. getView binds each section's header and "more" area, then addObjectView builds up to three
 * child rows in code and attaches a ChildSelectedClick to each. Keyword hits in names and texts
 * are wrapped in font tags by changeColorNoSize and rendered with Html.fromHtml. Taps on "more"
 * reach the context through ItemSelectedClick.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.utils.SmileUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.GroupIconView;

import java.util.Arrays;
import java.util.List;

public class GlobalMessageSearchAdapter extends CustomBaseAdapter<SearchMessageObject> {
    /**
     * Current search keyword. ChildSelectedClick reads it and every highlight uses it; when it is
     * empty, no child rows are built.
     */
    String similarTxt;

    private GlobalMessageSearchAdapter$OnMoreClickListener onMoreClickListener;
    /**
     * Pixel sizes converted once from dp in the constructor; they stay 0 if the context is null.
     */
    private int dptopx05;
    private int dptopx5;
    private int dptopx10;
    private int dptopx54;

    private int colorGrey10, colorGrey20, colorLine;

    /**
     * Sizes and colors are resolved here once, so the per-row code in addObjectView never touches
     * resources again.
     */
    public GlobalMessageSearchAdapter(Activity context) {
        super(context);
        if (context != null) {
            dptopx05 = Util.dpToPx(context.getResources(), 0.5f);
            dptopx5 = Util.dpToPx(context.getResources(), 5f);
            dptopx10 = Util.dpToPx(context.getResources(), 10f);
            dptopx54 = Util.dpToPx(context.getResources(), 54f);

            colorGrey10 = context.getResources().getColor(R.color.grey10);
            colorGrey20 = context.getResources().getColor(R.color.grey20);
            colorLine = context.getResources().getColor(R.color.common_line_color);
        }
    }

    /**
     * The keyword is stored first so that the rebinding triggered by notifyDataSetChanged
     * highlights with the new keyword. A null list leaves the adapter empty.
     */
    public void refresh(String similarTxt, List<SearchMessageObject> objectList) {
        this.similarTxt = similarTxt;
        dataList.clear();
        if (objectList != null)
            dataList.addAll(objectList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        GlobalMessageSearchAdapter$ItemSelectedClick itemSelectedClick = null;
        // Each newly inflated row gets one ItemSelectedClick. It is kept as a tag keyed by
        // moreLayout's resource id, which setTag(int, Object) requires, so a recycled row finds
        // its own listener again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemSelectedClick = new GlobalMessageSearchAdapter$ItemSelectedClick(this);
            convertView = inflater.inflate(R.layout.item_global_message_search, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            viewHolder.moreText = (TextView) convertView.findViewById(R.id.more_text);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            viewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.more_layout);

            convertView.setTag(viewHolder);
            viewHolder.moreLayout.setOnClickListener(itemSelectedClick);
            convertView.setTag(viewHolder.moreLayout.getId(), itemSelectedClick);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemSelectedClick = (GlobalMessageSearchAdapter$ItemSelectedClick) convertView.getTag(viewHolder.moreLayout.getId());
        }
        // Updated on every bind because the listener outlives the position it was first created
        // for.
        itemSelectedClick.setPosition(position);

        SearchMessageObject item = dataList.get(position);

        // Stays 0 for an unknown type, so addObjectView then adds no child rows.
        int size = 0;
        switch (item.getType()) {
            case 3:
                size = item.getRefreshMessageObjectList().size();
                // The "more" area appears only when there are more entries than the three rows
                // shown. For example, 5 entries show 3 rows plus "more"; 3 entries show 3 rows and
                // no "more".
                if (size > 3) {
                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.moreLayout.setVisibility(View.GONE);
                }
                viewHolder.titleText.setText("聊天记录");
                viewHolder.moreText.setText("查看更多聊天记录");
                break;
            case 5:
                size = item.getContactsObjectV3List().size();
                if (size > 3) {
                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.moreLayout.setVisibility(View.GONE);
                }
                viewHolder.titleText.setText("联系人");
                viewHolder.moreText.setText("查看更多联系人");
                break;
            case 6:
                size = item.getChatGroupList().size();
                if (size > 3) {
                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.moreLayout.setVisibility(View.GONE);
                }
                viewHolder.titleText.setText("群聊");
                viewHolder.moreText.setText("查看更多群聊");
                break;
        }

        addObjectView(viewHolder.contentLayout, item, size, position);

        return convertView;
    }

    /**
     * Rebuilds the section's child rows from scratch on each bind. Old rows are removed first, so
     * a recycled view never keeps another section's rows. Each row is a RelativeLayout with a 54dp
     * icon on the left, a two-line text column to its right and an image pinned top-right,
     * followed by a 0.5dp divider.
     */
    private void addObjectView(LinearLayout contentLayout, SearchMessageObject object, int size, final int position) {
        contentLayout.removeAllViews();
        // With no keyword, the section shows only its header.
        if (Util.isEmpty(similarTxt)) {
            return;
        }

        // At most three rows are built; the remaining entries are reached through "more".
        if (size > 3) {
            size = 3;
        }

        for (int i = 0; i < size; i++) {
            //添加view
            RelativeLayout mainView = new RelativeLayout(context);
            mainView.setPadding(dptopx10, dptopx5, dptopx10, dptopx5);
            GroupIconView iconImg = new GroupIconView(context);
            // A generated id lets the text column be placed RIGHT_OF the icon.
            iconImg.setId(ViewUtils.generateViewId());
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(dptopx54, dptopx54);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mainView.addView(iconImg, relativeParams);

            LinearLayout groupTextLayout = new LinearLayout(context);
            groupTextLayout.setOrientation(LinearLayout.VERTICAL);
            TextView groupNameText = new TextView(context);
            groupNameText.setTextColor(colorGrey10);
            groupNameText.setTextSize(16f);
            groupNameText.setSingleLine(true);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            groupTextLayout.addView(groupNameText, linearParams);
            TextView groupDecText = new TextView(context);
            groupDecText.setTextColor(colorGrey20);
            groupDecText.setTextSize(14f);
            groupDecText.setSingleLine(true);
            groupTextLayout.addView(groupDecText, linearParams);
            relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.RIGHT_OF, iconImg.getId());
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.setMargins(dptopx10, 0, 0, 0);
            mainView.addView(groupTextLayout, relativeParams);

            ImageView arrowImg = new ImageView(context);
            relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(0, dptopx10, 0, 0);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mainView.addView(arrowImg, relativeParams);

            // i is the index within the section's sub-list, the same index ChildSelectedClick
            // reads back on a tap.
            mainView.setOnClickListener(new GlobalMessageSearchAdapter$ChildSelectedClick(this, position, i));
            contentLayout.addView(mainView);

            View divLine = new View(context);
            divLine.setBackgroundColor(colorLine);
            LinearLayout.LayoutParams lineLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dptopx05);
            // Contact dividers are indented by the icon's 54dp width instead of spanning the full
            // row.
            if (object.getType() == 5) {
                lineLinearParams.setMargins(dptopx54, 0, 0, 0);
            }
            contentLayout.addView(divLine, lineLinearParams);

            switch (object.getType()) {
                case 3:
                    // Type-3 rows hide the top-right image and show the highlighted nickname.
                    arrowImg.setVisibility(View.GONE);

                    RefreshMessageObject refreshMessageObject = object.getRefreshMessageObjectList().get(i);
                    iconImg.setData(refreshMessageObject.getUserHeadImgs());
                    groupNameText.setText(Html.fromHtml(changeColorNoSize(refreshMessageObject.getUser_nickname(), similarTxt)));
                    //如果只有一个 显示聊天内容
                    if (refreshMessageObject.getEaseMessageObjectList().size() > 1) {
                        // When more than one message matched, a count is shown instead of text;
                        // for example, 4 messages give "4聊天记录".
                        groupDecText.setText(refreshMessageObject.getEaseMessageObjectList().size() + "聊天记录");
                    } else {
                        // With a single message, its text is passed through
                        // SmileUtils.replaceAtTxt and then highlighted.
                        groupDecText.setText(Html.fromHtml(changeColorNoSize(SmileUtils.replaceAtTxt(refreshMessageObject.getEaseMessageObjectList().get(0).getTxt()), similarTxt)));
                    }
                    break;
                case 5:
                    ContactsObjectV3 contactsObjectV3 = object.getContactsObjectV3List().get(i);
                    iconImg.setData(new String[]{contactsObjectV3.getAvatar()});
                    // Shows the first of remark name and name that contains the keyword,
                    // highlighted. If neither matches, the remark name is shown unmarked when set,
                    // otherwise the name.
                    groupNameText.setText(Html.fromHtml(changeColorNoSizeBatch(similarTxt, (Util.isEmpty(contactsObjectV3.getRemarkName()) ? contactsObjectV3.getName() : contactsObjectV3.getRemarkName()), Arrays.asList(contactsObjectV3.getRemarkName(), contactsObjectV3.getName()), null)));
                    // Picks the first of shop key and phone number that matches, prefixed by its
                    // label. The result is null when neither matches, and the second line is then
                    // hidden.
                    String htmlStr = changeColorNoSizeBatch(similarTxt, null, Arrays.asList(contactsObjectV3.getShopKey(), contactsObjectV3.getPhoneNum()), Arrays.asList("小店号：", "手机号："));
                    if (htmlStr != null && htmlStr.length() > 0) {
                        groupDecText.setText(Html.fromHtml(htmlStr));
                        groupDecText.setVisibility(View.VISIBLE);
                    } else {
                        groupDecText.setVisibility(View.GONE);
                    }
                    // Partner is checked before master when choosing the tag image; a contact that
                    // is neither gets no image.
                    if (contactsObjectV3.isPartner()) {
                        arrowImg.setVisibility(View.VISIBLE);
                        arrowImg.setImageResource(R.drawable.contacts_tag_partner);
                    } else if (contactsObjectV3.isMaster()) {
                        arrowImg.setVisibility(View.VISIBLE);
                        arrowImg.setImageResource(R.drawable.contacts_tag_master);
                    } else {
                        arrowImg.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    arrowImg.setVisibility(View.GONE);
                    ChatGroup chatGroup = object.getChatGroupList().get(i);
                    iconImg.setData(chatGroup.getIconImgs());
                    // The highlighted group name is followed by the member count in grey
                    // parentheses, built by addChatGroupMemberNumHtml.
                    groupNameText.setText(Html.fromHtml(changeColorNoSize(chatGroup.getGroupName(), similarTxt) + addChatGroupMemberNumHtml(chatGroup.getAffiliationsCountInt())));
                    if (chatGroup.getGroupUsersDto() == null || chatGroup.getGroupUsersDto().size() == 0) {
                        groupDecText.setVisibility(View.GONE);
                    } else {
                        // Only the first member entry of the group is shown.
                        ChatGroupUser chatGroupUser = chatGroup.getGroupUsersDto().get(0);
                        StringBuilder sb = new StringBuilder();
                        sb.append("<font color='#a1a1a1'>包含：</font>");
                        // The member's name follows the same remark-name-first rule as contact
                        // rows.
                        sb.append(changeColorNoSizeBatch(similarTxt, Util.isEmpty(chatGroupUser.getContactRemarkName()) ? chatGroupUser.getNickName() : chatGroupUser.getContactRemarkName(), Arrays.asList(chatGroupUser.getContactRemarkName(), chatGroupUser.getNickName()), null));

                        // A matching id or phone number is appended in grey parentheses, without a
                        // label because preHtml is null here.
                        String chatGroupMemberStr = changeColorNoSizeBatch(similarTxt, null, Arrays.asList(chatGroupUser.getMdNo(), chatGroupUser.getPhoneNo()), null);
                        if (chatGroupMemberStr != null && chatGroupMemberStr.length() > 0) {
                            sb.append(" " + "<font color='#a1a1a1'>(</font>" + chatGroupMemberStr + "<font color='#a1a1a1'>)</font>");
                        }

                        groupDecText.setText(Html.fromHtml(sb.toString()));
                        groupDecText.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Caches the row's header views between binds, so findViewById runs only when a row is
     * inflated.
     */
    private class ViewHolder {
        TextView titleText;
        TextView moreText;
        //内容
        LinearLayout contentLayout;
        LinearLayout moreLayout;
    }

    /**
     * 添加 群成员数
     */
    private String addChatGroupMemberNumHtml(int size) {
        // For example, size 12 gives " <font color='#666666'>(12)</font>".
        StringBuffer sb = new StringBuffer();
        sb.append(" ").append("<font color='#666666'>(").append(size).append(")</font>");
        return sb.toString();
    }

    /**
     * 匹配对应改变的字
     */
    private String changeColorNoSizeBatch(CharSequence similarWrod, String defaultWord, List<String> txt, List<String> preHtml) {
        // Returns the first non-empty entry of txt that contains similarWrod, ignoring case,
        // highlighted. When preHtml is given, the result is prefixed with the preHtml entry at the
        // same index. If no entry matches, defaultWord is returned unchanged, and it may be null.
        // A match is detected by changeColorNoSize returning something other than its input. For
        // example, keyword "12" with shop key "A12" and phone "13812" returns the shop-key label,
        // then "A" and a highlighted "12"; the phone number is never checked.
        for (int i = 0; i < txt.size(); i++) {
            CharSequence str = txt.get(i);
            if (str == null || str.length() == 0) {
                continue;
            }
            String finalStr = changeColorNoSize(str, similarWrod);
            if (!str.equals(finalStr)) {
                if (preHtml != null && preHtml.size() >= i) {
                    return preHtml.get(i) + finalStr;
                } else {
                    return finalStr;
                }
            }
        }
        return defaultWord;
    }

    /**
     * 替换字符
     */
    private String changeColorNoSize(CharSequence txt, CharSequence similarStr) {
        // Empty text yields "", and an empty keyword returns the text unchanged.
        if (Util.isEmpty(txt)) {
            return "";
        }
        if (Util.isEmpty(similarStr)) {
            return txt.toString();
        }
        // Matching runs on lower-cased copies, but the appended pieces come from the original txt,
        // so letter case is kept. For example, txt "AbcAB" with keyword "ab" has hits at 0 and 3,
        // giving "<font color='#F95538'>Ab</font>c<font color='#F95538'>AB</font>".
        int matchSize = similarStr.length();
        StringBuffer sb = new StringBuffer();
        String tmp = txt.toString().toLowerCase();
        String similarStrLower = similarStr.toString().toLowerCase();
        int index = -1;
        int pos = 0;
        while ((index = tmp.indexOf(similarStrLower, pos)) != -1) {
            if (index > pos) {
                sb.append(txt.toString().substring(pos, index));
            }

            sb.append("<font color='#F95538'>");
            sb.append(txt.toString().substring(index, index + matchSize));
            sb.append("</font>");

            // Searching resumes after the whole match, so hits never overlap: "aaa" with keyword
            // "aa" marks only the first two letters.
            pos = index + matchSize;
        }
        // Appends the text after the last hit, or the whole text when there was no hit.
        if (pos < txt.length()) {
            CharSequence charSeq = txt.subSequence(pos, txt.length());
            sb.append(charSeq);
        }
        return sb.toString();
    }
}
