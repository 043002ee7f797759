/*
 * Renders each pushed message as a list row: a title, a date, an optional subtitle, a footer line
 * that may carry an action, and a block of image rows and key/value rows built in code on every
 * bind. getView reuses inflated rows through MessageItemHolder and resets each visibility,
 * listener and text it may change, because a recycled row still holds the state of the message it
 * showed before. For goods messages, the body and each image row get a MessageClickListener
 * holding the row position and, for image rows, the image index. On click it reads the message
 * back from the shared list and either follows a segue or opens a screen chosen by the content
 * type.
 */
package com.wellatra.seltelor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageItemObject;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import java.util.List;

public class MDMessageAdapter extends BaseAdapter<MDMessageObj> {

    /**
     * Message type codes as returned by getMessage_type(); order messages take their own branches
     * for the footer, the title and the image sizing below.
     */
    public static final String ORDERS_MSG = "1"; //订单系统
    public static final String GOODS_MSG = "2"; //商品库存
    public static final String CASHS_MSG = "3"; //资金账户

    public MDMessageAdapter(Context c) {
        super(c);
    }

    @Override
    public void setListAndNotifyDataSetChanged(List<MDMessageObj> list) {
        super.setListAndNotifyDataSetChanged(list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageItemHolder holder = null;
        // The layout is inflated and its views looked up once per row view; later binds read the
        // holder back from the view's tag.
        if (convertView == null) {

            holder = new MessageItemHolder();
            // Inflated without a parent, so the root's layout params from XML are not applied; the
            // lint warning for this is suppressed on the method.
            convertView = inflater.inflate(R.layout.pushmsg_order_listitem, null);
            holder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.layout_message_body);
            holder.dividerLine = convertView.findViewById(R.id.v_line);
            holder.titleText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_title);
            holder.dateText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_date);
            holder.describeText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_describe);
            holder.attrsLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_attrs_layout);
            holder.bottomLine = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line);
            holder.bottomLine1 = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line1);
            holder.bottomLine2 = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line2);
            holder.connectText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect);
            holder.cancelText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel);
            holder.okText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok);

            // Looks up the same id as bodyLayout, so both fields refer to one view.
            holder.bodyClickLayout = (LinearLayout) convertView.findViewById(R.id.layout_message_body);
            holder.connectLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect_layout);
            holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel_layout);
            holder.okLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok_layout);
            holder.nextInfoText = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_nextinfo);
            convertView.setTag(holder);
        } else {
            holder = (MessageItemHolder) convertView.getTag();
        }

        final MDMessageObj dataItem = list.get(position);
        /*控制底部显示*/
        holder.dividerLine.setVisibility(View.VISIBLE);
        holder.nextInfoText.setVisibility(View.VISIBLE);

        MDMessageInfo mes = dataItem.getMessage();

        // Order messages: the footer shows the first action's text and is clickable, or falls back
        // to the plain footer when there are no actions. The literal string "null" counts as empty
        // here, so it is never shown.
        if ("1".equals(dataItem.getMessage_type())) {
            //订单
            holder.nextInfoText.setOnClickListener(null);
            holder.nextInfoText.setClickable(false);
            if (mes.getActionItems() == null || mes.getActionItems().size() == 0) {
                if (Util.isEmpty(mes.getFooter()) || "null".equals(mes.getFooter())) {
                    holder.nextInfoText.setVisibility(View.GONE);
                    holder.dividerLine.setVisibility(View.GONE);
                }
                holder.nextInfoText.setText(mes.getFooter());
            } else {
                // Only the first action is read; any further actions are not shown.
                ActionItem action = mes.getActionItems().get(0);
                if (Util.isEmpty(action.getText()) || "null".equals(action.getText())) {
                    holder.nextInfoText.setVisibility(View.GONE);
                    holder.dividerLine.setVisibility(View.GONE);
                }
                holder.nextInfoText.setText(action.getText());
                holder.nextInfoText.setOnClickListener(new MessageActionClickListener(this, action));
                holder.nextInfoText.setClickable(true);
            }
            holder.nextInfoText.setTextSize(16f);
            holder.titleText.setText(Html.fromHtml(mes.getTitle()));
        } else {
            holder.nextInfoText.setOnClickListener(null);
            holder.nextInfoText.setClickable(false);
            holder.nextInfoText.setTextSize(16f);
            if (Util.isEmpty(mes.getFooter()) || "null".equals(mes.getFooter())) {
                holder.nextInfoText.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.GONE);
            }
            // Non-order titles are set as plain text, while order titles go through Html.fromHtml.
            holder.titleText.setText(mes.getTitle());
            holder.nextInfoText.setText(mes.getFooter());
        }

        String date = dataItem.getMessage_ctime();
        // An empty date clears the text, so a recycled row never shows the date of an earlier
        // message.
        if (!Util.isEmpty(date)) {
            holder.dateText.setText(date);
        } else {
            holder.dateText.setText("");
        }


        // The subtitle is rendered as HTML only when non-empty; otherwise it is hidden so the
        // previous row's subtitle does not show.
        if (!Util.isEmpty(mes.getSubtitle())) {
            String subtitle = mes.getSubtitle();
            holder.describeText.setVisibility(View.VISIBLE);
            holder.describeText.setText(Html.fromHtml(subtitle));
        } else {
            holder.describeText.setVisibility(View.GONE);
        }

        // The attribute block is hidden by default and made visible and emptied only when there
        // are images or content; with neither, its old children stay but are not shown. Emptying
        // matters because the loops below add fresh views on every bind.
        holder.attrsLayout.setVisibility(View.GONE);
        if ((mes.getContent() != null && mes.getContent().size() > 0) || (mes.getImg() != null && mes.getImg().size() > 0)) {
            holder.attrsLayout.setVisibility(View.VISIBLE);
            holder.attrsLayout.removeAllViews();
        }

        // Only goods messages make the body clickable, and this listener has no item index, so a
        // click falls through to the message-level segue. Other types have the body listener
        // cleared, and the body left unclickable so the list's own item click gets the tap.
        if (GOODS_MSG.equals(dataItem.getMessage_type())) {
            MessageClickListener listener = new MessageClickListener();
            listener.setMessageIndex(position);
            holder.bodyClickLayout.setOnClickListener(listener);
        } else {
            holder.bodyClickLayout.setOnClickListener(null);
            holder.bodyClickLayout.setClickable(false);
        }

        // One horizontal row per image, with a square picture and its title to the right. Order
        // messages get a 70dp picture with 3dp padding, centred vertically; all other types get an
        // 80dp picture with 10dp padding, which leaves a 60dp area for the image itself.
        if (mes.getImg() != null && mes.getImg().size() > 0) {
            for (int i = 0; i < mes.getImg().size(); i++) {

                //imgs layout
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);
                if ("1".equals(dataItem.getMessage_type())) {
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                }
                //image
                ImageView imgView = new ImageView(context);
                // Set as the background, so it shows behind the loaded picture and alone when the
                // url is empty.
                imgView.setBackgroundResource(R.drawable.ye);
                imgView.setLayoutParams(new LayoutParams(Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 70 : 80), Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 70 : 80)));
                imgView.setPadding(Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 3 : 10), Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 3 : 10), Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 3 : 10), Util.dpToPx(context.getResources(), "1".equals(dataItem.getMessage_type()) ? 3 : 10));
                imgView.setScaleType(ScaleType.CENTER_CROP);

                //value txt
                TextView valueText = new TextView(context);
                valueText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                // Side padding 10 and bottom padding 4 are raw pixels; only the top padding of
                // order rows is converted from 4dp.
                valueText.setPadding(10, "1".equals(dataItem.getMessage_type()) ? DensityUtil.dp2px(context, 4) : 4, 10, 4);
                valueText.setTextColor(Color.BLACK);
                valueText.setTextSize(GOODS_MSG.equals(dataItem.getMessage_type()) ? 18f : 16f);


                MDMessageItemObject image = mes.getImg().get(i);
                String url = image.getUrl();
                String value = image.getTitle();
                if (!Util.isEmpty(url)) {

                    // With an empty url nothing is loaded, and the view keeps only its background.
                    ImageLoaderUtil.display(context, url, imgView);
                }
                if (!Util.isEmpty(value)) {

                    valueText.setText(Html.fromHtml(value));
                }

                layout.addView(imgView);
                layout.addView(valueText);

                // Goods image rows get their own listener that also carries the image index, so a
                // tap follows that image's segue rather than the message's.
                if (GOODS_MSG.equals(dataItem.getMessage_type())) {
                    MessageClickListener listener = new MessageClickListener();
                    listener.setMessageIndex(position);
                    listener.setItemIndex(i);
                    layout.setOnClickListener(listener);
                }

                // A row with neither url nor title is built but never added; each added row is
                // followed by a 20px spacer view.
                if (!Util.isEmpty(url) || !Util.isEmpty(value)) {

                    holder.attrsLayout.addView(layout);
                    //空白间隔
                    View v = new View(context);
                    v.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 20));
                    holder.attrsLayout.addView(v);
                }
            }
        }

        // Key and value sit side by side. A key such as "Price" is shown as "Price:" followed by
        // two non-breaking spaces, and the text is 18sp for goods messages and 16sp otherwise.
        if (mes.getContent() != null && mes.getContent().size() > 0) {
            for (int i = 0; i < mes.getContent().size(); i++) {

                //attr layout
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);

                //key txt
                TextView keyText = new TextView(context);
                keyText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                keyText.setPadding(0, 3, 0, 3);
                keyText.setTextColor(Color.BLACK);
                keyText.setTextSize(GOODS_MSG.equals(dataItem.getMessage_type()) ? 18f : 16f);

                //value txt
                TextView valueText = new TextView(context);
                valueText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                valueText.setPadding(0, 4, 0, 4);
                valueText.setTextColor(Color.BLACK);
                valueText.setTextSize(GOODS_MSG.equals(dataItem.getMessage_type()) ? 18f : 16f);
                MDMessageItemObject attr = mes.getContent().get(i);
                String key = attr.getKey();
                String value = attr.getValue();
                if (!Util.isEmpty(key)) {

                    keyText.setText(Html.fromHtml(key + ":&nbsp;&nbsp;"));
                }
                if (!Util.isEmpty(value)) {

                    valueText.setText(Html.fromHtml(value));
                }

                // Passing lp to addView replaces the FILL_PARENT params set on both text views
                // above, so each one wraps its text.
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layout.addView(keyText, lp);
                layout.addView(valueText, lp);

                // Rows with both key and value empty are skipped, and content rows get no spacer,
                // unlike image rows.
                if (!Util.isEmpty(key) || !Util.isEmpty(value)) {

                    holder.attrsLayout.addView(layout);
                }
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of the views found at inflate time, stored as the row view's tag.
     */
    class MessageItemHolder {

        LinearLayout bodyLayout;
        View dividerLine;
        LinearLayout bodyClickLayout;
        TextView nextInfoText;
        TextView titleText;
        TextView dateText;
        TextView describeText;
        LinearLayout attrsLayout;
        ImageView bottomLine;
        ImageView bottomLine1;
        ImageView bottomLine2;

        TextView connectText;
        TextView cancelText;
        TextView okText;
        LinearLayout connectLayout;
        LinearLayout cancelLayout;
        LinearLayout okLayout;

    }

    /**
     * Click handler for goods rows: messageIndex is the list position and itemIndex the image
     * index, each -1 until set.
     */
    class MessageClickListener implements android.view.View.OnClickListener {

        private int messageIndex = -1;
        private int itemIndex = -1;

        public void setMessageIndex(int messageIndex) {
            this.messageIndex = messageIndex;
        }

        public void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        @Override
        public void onClick(View view) {

            // A listener whose message index was never set does nothing on click.
            if (messageIndex >= 0) {
                MDMessageInfo mes = list.get(messageIndex).getMessage();
                WebViewNativeMethodController wvnmc = new WebViewNativeMethodController(context, null);
                // Image click: follows the image's segue if it has one; otherwise it falls through
                // to the content-type handling below without trying the message's segue.
                if (itemIndex >= 0) {
                    if (mes.getImg().get(itemIndex).getSegue() != null) {
                        wvnmc.segueAppSpecifiedPage(mes.getImg().get(itemIndex).getSegue());
                        return;
                    }
                } else if (mes.getSegue() != null) {
                    wvnmc.segueAppSpecifiedPage(mes.getSegue().toJson());
                    return;
                }

                MDMessageInfo infos = list.get(messageIndex).getMessage();
                String type = infos.getContent_type();
                // With no segue taken, goods1 to goods3 open the shop manager, goods4 returns to
                // the main home page, and goods5 opens the goods manager. Any other type, or an
                // empty one, does nothing.
                if (!Util.isEmpty(type)) {
                    // ---------------------------商品管理消息类型--------------------------
                    if (type.equals("goods1")) {
                        ShopManagerActivity.startActivity(context);
                    }
                    if (type.equals("goods2")) {
                        ShopManagerActivity.startActivity(context);
                    }
                    if (type.equals("goods3")) {
                        ShopManagerActivity.startActivity(context);
                    }
                    if (type.equals("goods4")) {
                        MdSellerApplication.getApplication().goToMainActivityHomePage();
                    }
                    // ---------------------------商品发布消息类型--------------------------
                    if (type.equals("goods5")) {
                        // A missing other object counts as not shelved, so the unshelved variant
                        // opens.
                        if (infos.getOther() != null && infos.getOther().isShelvesStatus() == true) {
                            GoodsManagerActivity.startActivity(context);
                        } else {
                            GoodsManagerActivity.startActivityNoShelves(context);
                        }
                    }
                }
            }
        }
    }
}
