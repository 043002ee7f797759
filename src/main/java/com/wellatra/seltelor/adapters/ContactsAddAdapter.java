/*
 * Shows incoming partner requests, one PartnerV3 per row, with a status button and the request
 * messages. getView reuses an AddHolder and a PositionClickListener stored on each row view,
 * points the listener at the row's position on every bind, and fills the text from the item's
 * status and master flag. Button presses reach OnButtonCLicker as a position, so the caller looks
 * the item up itself.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.PartnerV3;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsAddAdapter extends CustomBaseAdapter<PartnerV3> {

    /**
     * Used for colour lookups in showStatus and for image loading.
     */
    private Activity context;
    private DisplayImageOptions displayImageOptions;

    public ContactsAddAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddHolder holder;
        PositionClickListener clickListener;

        if (convertView == null) {
            holder = new AddHolder();
            clickListener = new PositionClickListener();
            convertView = inflater.inflate(R.layout.item_contacts_add_v3, null);

            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.contacts_add_iv_avatar);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.contacts_tv_nickname);
            holder.messageText = (TextView) convertView.findViewById(R.id.contacts_tv_msg);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.msg_ll_action);
            holder.statusText = (TextView) convertView.findViewById(R.id.msg_tv_status);
            // The listener is attached once per row view and stored under the action layout's id
            // as a tag key; Android requires such keys to be resource ids. Reusing the row returns
            // the same listener.
            holder.actionLayout.setOnClickListener(clickListener);
            convertView.setTag(holder);
            convertView.setTag(holder.actionLayout.getId(), clickListener);
        } else {
            holder = (AddHolder) convertView.getTag();
            clickListener = (PositionClickListener) convertView.getTag(holder.actionLayout.getId());
        }

        PartnerV3 partnerV3 = dataList.get(position);
        // Updated on every bind, so a recycled row reports its current position, not the one it
        // was created for.
        clickListener.setPosition(position);
        showStatus(holder.statusText, partnerV3.getStatusInt());
        holder.nicknameText.setText(partnerV3.getNickName());

        // Statuses "8" and "9" show the contact's phone name; other statuses show the request
        // messages.
        if ("9".equals(partnerV3.getStatus()) || "8".equals(partnerV3.getStatus())) {
            holder.messageText.setText("手机联系人" + partnerV3.getPhoneUserName());
        } else {
            // Master requests and friend requests differ only in the default line. Each message is
            // followed by "\r\n" and a blank one is replaced by the default, so "hi" and " " give
            // "hi", the default line and a trailing break. With no messages, the default line
            // alone is shown.
            if (partnerV3.isMaster()) {
                if (partnerV3.getApplyMgs().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (String string : partnerV3.getApplyMgs()) {
                        if (Util.isEmpty(string.trim())) {
                            string = "对方申请拜你为师";
                        }
                        sb.append(string).append("\r\n");
                    }
                    holder.messageText.setText(sb.toString());
                } else {
                    holder.messageText.setText("对方申请拜你为师");
                }
            } else {

                if (partnerV3.getApplyMgs().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (String string : partnerV3.getApplyMgs()) {
                        if (Util.isEmpty(string.trim())) {
                            string = "对方申请加你为好友";
                        }
                        sb.append(string).append("\r\n");
                    }
                    holder.messageText.setText(sb.toString());
                } else {
                    holder.messageText.setText("对方申请加你为好友");
                }
            }
        }

        ImageLoaderUtil.displayImage(context,
                partnerV3.getImgUrl(),
                holder.avatarView, getDisplayImageOptions(
                        holder.avatarView.getLayoutParams().width,
                        holder.avatarView.getLayoutParams().height));

        return convertView;
    }

    /**
     * 根据状态值显示相应的按钮状态
     *
     * @param text 状态显示文本控件
     * @param type 状态值
     */
    private void showStatus(TextView text, int type) {
        // Maps the int status to the button look: 0 is an orange accept button and 9 an add
        // button. Statuses 1, 2 and 8 are grey finished labels, and any other value is a grey
        // expired label; a null view is ignored.
        if (text != null) {
            switch (type) {
                case 0:
                    text.setText("接受");
                    text.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                    text.setBackgroundResource(R.color.font_color_orange);
                    break;
                case 1:
                    text.setText("已同意");
                    text.setTextColor(context.getResources().getColor(R.color.font_color_lightgray));
                    text.setBackgroundResource(R.drawable.shape_roundness_girdview_border);
                    break;
                case 2:
                    text.setText("已拒绝");
                    text.setTextColor(context.getResources().getColor(R.color.font_color_lightgray));
                    text.setBackgroundResource(R.drawable.shape_roundness_girdview_border);
                    break;
                case 8:
                    text.setText("等待验证");
                    text.setTextColor(context.getResources().getColor(R.color.font_color_lightgray));
                    text.setBackgroundResource(R.drawable.shape_roundness_girdview_border);
                    break;
                case 9:
                    text.setText("添加");
                    text.setTextColor(context.getResources().getColor(R.color.font_color_orange));
                    text.setBackgroundResource(R.drawable.button_tp36);
                    break;
                default:
                    text.setText("已失效");
                    text.setTextColor(context.getResources().getColor(R.color.font_color_lightgray));
                    text.setBackgroundResource(R.drawable.shape_roundness_girdview_border);
                    break;
            }
        }
    }

    @Override
    protected DisplayImageOptions getDisplayImageOptions(int width, int height) {
        // Built once and reused. Width and height matter only when the cache is empty or has no
        // preprocessor, so later rows keep the first row's size.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            displayImageOptions = new DisplayImageOptions.Builder().displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.logo_default_big_s)
                    .showImageForEmptyUri(R.drawable.logo_default_big_s)
                    .preProcessor(new BitmapPreProcessor(width, height))
                    .build();
        }

        return displayImageOptions;
    }

    /**
     * 设置按钮监听器
     */
    public void setOnButtonCLicker(OnButtonCLicker onButtonCLicker) {
        this.onButtonCLicker = onButtonCLicker;
    }

    /**
     * Optional; while null, button presses are ignored.
     */
    OnButtonCLicker onButtonCLicker;

    /**
     * Receives the list position of a pressed action button.
     */
    public interface OnButtonCLicker {
        public void clickPosition(int position);

    }

    /**
     * Views of one request row, kept in the row's default tag.
     */
    private static class AddHolder {
        TextView nicknameText;

        TextView messageText;

        CircleImageView avatarView;

        LinearLayout actionLayout;

        /**
         * 显示状态的按钮
         */
        TextView statusText;
    }

    /**
     * One instance per row view holding only a position, so a click relies on dataList still
     * having that item at that position.
     */
    private class PositionClickListener implements OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onButtonCLicker != null) {
                onButtonCLicker.clickPosition(position);
            }
        }

    }
}
