/*
 * Binds a mixed contact list into two row kinds. Header rows show one of two fixed prompt strings;
 * contact rows hold either RegisterShop records or "key#flag" strings. getItemViewType picks the
 * row kind, and getView inflates or reuses a matching ItemHolder, looking each contact's display
 * name up in mNameInfoMap. An enabled action button gets an ActionClickListener that passes the
 * item to the ItemCLick callback and then to the InviteClick callback, while finished states clear
 * the listener.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp.RegisterShop;
import com.wellatra.seltelor.share_sdk.openApi.sina.User;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.HashMap;

/**
 * 摘要：
 * 联系人列表适配器
 */
public class ContactAdapter extends CustomBaseAdapter {

    /**
     * Maps a contact key to either a String name or a User. The key is a RegisterShop identity or
     * the part of a string item before '#'. Any other value, or a missing entry, shows an empty
     * name.
     */
    private HashMap<String, Object> mNameInfoMap;

    /**
     * Receives the item of a pressed action button; while null, presses skip this callback.
     */
    ItemCLick click;

    public interface ItemCLick {
        public void onRegisterClick(Object object);

        /**
         * @param object
         * @param isNameOnly 是否只有联系人名称（非新浪用户）
         */
        public void onUnRegisterClick(Object object, boolean isNameOnly);

    }

    /**
     * Overloaded with the InviteClick setter, and the compiler picks the field from the argument's
     * declared type. An object implementing both interfaces needs a cast to choose one.
     */
    public void setClick(ItemCLick click) {
        this.click = click;
    }

    InviteClick inviteClick;

    public interface InviteClick {
        /**
         * Called after the ItemCLick callback on every enabled button press, for both kinds of
         * contact item.
         */
        void refreshUI(Object object);
    }

    public void setClick(InviteClick inviteClick) {
        this.inviteClick = inviteClick;
    }

    public ContactAdapter(Activity context) {
        super(context);
    }

    public ContactAdapter(Activity context, HashMap<String, Object> weiboInfoMap) {
        super(context);
        mNameInfoMap = weiboInfoMap;
    }

    public void setNameInfoMap(HashMap<String, Object> nameInfoMap) {
        this.mNameInfoMap = nameInfoMap;
    }

    /**
     * Only a String equal to one of the two header prompts gives type 0. Every other item,
     * including "key#flag" strings and RegisterShop objects, gives type 1, so values stay below
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof String
                && ("邀请Ta们加入萌店".equals(object) || "添加Ta们为好友".equals(object))) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ItemHolder holder = null;
        // A new row inflates the layout for its type and keeps its holder in the view tag. A
        // recycled row reuses that tag, which matches because the list hands back only views of
        // the same type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_wechat,
                            null);
                    holder = new ItemHolder(convertView, type);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_contacts_shopping, null);
                    holder = new ItemHolder(convertView, type);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Object object = getItem(position);
        switch (type) {
            case 0:
                if (object instanceof String) {
                    String string = (String) object;
                    holder.titleText.setText(string);
                }
                break;
            case 1:
                if (object instanceof RegisterShop) {
                    RegisterShop registerShop = (RegisterShop) object;
                    // An empty avatar URL shows the bundled default logo instead of starting a
                    // load.
                    if (TextUtils.isEmpty(registerShop.getAvatar())) {
                        holder.avatarView.setImageResource(R.drawable.logo_default_big_s);
                    } else {
                        ImageLoaderUtil.displayImage(context, registerShop.getAvatar(),
                                holder.avatarView);
                    }

                    // Names are looked up only once a map is set: a String value is shown as is,
                    // and a User shows its screen name.
                    if (mNameInfoMap != null) {
                        Object info = mNameInfoMap.get(registerShop.getIdentity());
                        if (info instanceof String) {
                            holder.nameText.setText((String) info);
                        } else if (info instanceof User) {
                            holder.nameText.setText(((User) info).getScreen_name());
                        } else {
                            holder.nameText.setText("");
                        }
                    }
                    // Made visible here because string rows hide this view, and the same holder
                    // may come back for a RegisterShop.
                    holder.nicknameText.setVisibility(View.VISIBLE);
                    holder.nicknameText.setText("昵称：" + registerShop.getNickname());

                    // Status 0 means the shop can still be added, so only this branch attaches a
                    // click listener. Any other status shows a grey label chosen by isFriend.
                    if (registerShop.getStatus() == 0) {
                        holder.actionButton.setTextColor(context.getResources().getColor(
                                R.color.white_ffffff));
                        holder.actionButton.setText("添加");
                        holder.actionButton.setBackgroundResource(R.drawable.button_tp60);
                        holder.actionButton.setOnClickListener(new ActionClickListener(this, object));
                    } else {
                        holder.actionButton.setTextColor(context.getResources().getColor(
                                R.color.font_color_gray));
                        if (registerShop.isFriend()) {
                            holder.actionButton.setText("已添加");
                        } else {
                            holder.actionButton.setText("等待验证");
                        }
                        holder.actionButton.setBackgroundResource(R.color.contact_action_done_bg);
                        // Clearing the listener matters on reused rows, which may still hold one
                        // from an addable item.
                        holder.actionButton.setOnClickListener(null);
                    }
                    // Reapplied after setBackgroundResource, which can replace the view's padding
                    // with the background drawable's; values are in pixels.
                    holder.actionButton.setPadding(16, 8, 16, 8);
                }

                // Contact strings have the form "key#flag". For example, "abc#0" looks up "abc"
                // and shows an active invite button, while "abc#1" shows the grey invited label.
                // The string needs at least one '#' for strings[1] to exist.
                if (object instanceof String) {
                    String string = (String) object;
                    String[] strings = string.split("#");

                    // Stays true unless the map holds a User for the key, so rows bound without a
                    // map also count as name-only.
                    boolean isNameOnly = true;
                    if (mNameInfoMap != null) {
                        Object info = mNameInfoMap.get(strings[0]);
                        if (info instanceof String) {
                            isNameOnly = true;
                            holder.avatarView.setImageResource(R.drawable.logo_default_big_s);
                            holder.nameText.setText((String) info);
                        } else if (info instanceof User) {
                            isNameOnly = false;
                            ImageLoaderUtil.displayImage(context, ((User) info).getAvatar_large(),
                                    holder.avatarView);
                            holder.nameText.setText(((User) info).getScreen_name());
                        } else {
                            isNameOnly = true;
                            holder.avatarView.setImageResource(R.drawable.logo_default_big_s);
                            holder.nameText.setText("");
                        }

                    }

                    holder.nicknameText.setVisibility(View.GONE);
                    // Only the exact flag "0" enables inviting; any other second part counts as
                    // already invited.
                    if ("0".equals(strings[1])) {
                        holder.actionButton.setTextColor(context.getResources().getColor(
                                R.color.font_color_orange));
                        holder.actionButton.setText("邀请");
                        holder.actionButton.setBackgroundResource(R.drawable.button_text_orange);
                        holder.actionButton.setOnClickListener(new ActionClickListener(this, object,
                                isNameOnly));
                    } else {
                        holder.actionButton.setTextColor(context.getResources().getColor(
                                R.color.font_color_gray));
                        holder.actionButton.setText("已邀请");
                        holder.actionButton.setBackgroundResource(R.color.contact_action_done_bg);
                        holder.actionButton.setOnClickListener(null);
                    }

                    holder.actionButton.setPadding(16, 8, 16, 8);

                }

                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Caches one row's views; only the fields for its type are looked up, and the rest stay null.
     */
    private class ItemHolder {
        TextView titleText;

        ImageView avatarView;

        TextView nameText;

        TextView nicknameText;

        TextView actionButton;

        ItemHolder(View view, int type) {
            if (type == 0) {
                titleText = (TextView) view.findViewById(R.id.contact_tv_title);
            } else {
                avatarView = (ImageView) view.findViewById(R.id.contact_iv_avatar);
                nameText = (TextView) view.findViewById(R.id.contact_tv_name);
                nicknameText = (TextView) view.findViewById(R.id.contact_tv_nickname);
                actionButton = (TextView) view.findViewById(R.id.contact_tv_action);
            }
        }
    }

    /**
     * 摘要：
     * 操作按钮事件触发类
     */
    private class ActionClickListener implements OnClickListener {

        /**
         * The item captured at bind time. A new listener is created on each bind, so it matches
         * the row's current item.
         */
        private Object object;

        private boolean isNameOnly;

        public ActionClickListener(ContactAdapter contactAdapter, Object object) {
            this.object = object;
        }

        public ActionClickListener(ContactAdapter contactAdapter, Object object, boolean isNameOnly) {
            this.object = object;
            this.isNameOnly = isNameOnly;
        }

        /**
         * Dispatches by item type to ItemCLick, then notifies InviteClick with the same item; each
         * callback is skipped if unset.
         */
        @Override
        public void onClick(View v) {
            if (object instanceof RegisterShop) {
                if (click != null) {
                    click.onRegisterClick(object);
                }
            }

            if (object instanceof String) {
                if (click != null) {
                    click.onUnRegisterClick(object, isNameOnly);
                }
            }
            if (inviteClick != null) {
                inviteClick.refreshUI(object);
            }
        }
    }

}
