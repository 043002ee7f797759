/*
 * Binds order messages to list rows and shows the list in reverse order, so the last element of
 * the backing list appears at the top. getView reuses a holder stored on the row view. It then
 * fills the title, date, subtitle and an action/footer line. It also rebuilds an attribute area:
 * one row per image item first, then one key-value row per content item. Because rows are
 * recycled, each call resets the text, visibility and click state it touches before filling them
 * for the current message.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.OrderMessageItemObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 订单消息适配器
 */
public class OrderMessageAdapter extends BaseAdapter<OrderMessageObject> {
   

    public OrderMessageAdapter(Context context) {
        super(context);
       }

  
    @Override
    public void setListAndNotifyDataSetChanged(List<OrderMessageObject> list) {
        super.setListAndNotifyDataSetChanged(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder and all findViewById lookups are made only when a fresh row is inflated;
        // recycled rows get them back from the view's tag.
        OrderMessageHolder2 holder = null;
        if (convertView == null) {
            holder = new OrderMessageHolder2();
            // The layout is inflated with a null parent, and the result is tagged with the holder
            // so a later getView can reuse it.
            convertView = inflater.inflate(R.layout.pushmsg_order_listitem, null);

            holder.messageBodyLayout = (LinearLayout) convertView.findViewById(R.id.layout_message_body);
            holder.titleView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_date);

            holder.describeView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_describe);
            holder.attrsLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_attrs_layout);

            holder.bottomLine = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line);
            holder.bottomLine1 = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line1);
            holder.bottomLine2 = (ImageView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line2);

            holder.connectView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect);
            holder.cancelView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel);
            holder.okView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok);

            holder.connectLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect_layout);
            holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel_layout);
            holder.okLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok_layout);

            holder.nextInfoView = (TextView) convertView.findViewById(R.id.pushmsg_order_listitem_nextinfo);

            convertView.setTag(holder);
        } else {
            // A recycled row: its holder still points at views that show some earlier message, so
            // every field below must be overwritten.
            holder = (OrderMessageHolder2) convertView.getTag();
        }
        // 列表倒序显示
        int newPos = list.size() - 1 - position;
        // Position is mirrored into the list. With 5 messages, position 0 reads index 4 and
        // position 4 reads index 0.
        final OrderMessageObject rowObject = list.get(newPos);

        // The listener and clickable flag are cleared first, so a recycled row that showed an
        // action cannot keep firing it for a message without actions.
        holder.nextInfoView.setOnClickListener(null);
        holder.nextInfoView.setClickable(false);

        // Only the first action item is used. A null or empty action list falls back to the plain
        // footer text with no click handling.
        if (rowObject.getActionItems() != null && rowObject.getActionItems().size() != 0) {
            ActionItem nextinfoAction = rowObject.getActionItems().get(0);
            holder.nextInfoView.setText(nextinfoAction.getText());
            // The listener is given this adapter and the chosen action; the row becomes clickable
            // only in this branch.
            holder.nextInfoView.setOnClickListener(new OrderActionClickListener(this, nextinfoAction));
            holder.nextInfoView.setClickable(true);

        } else {
            holder.nextInfoView.setText(rowObject.getFooter());
        }

        holder.nextInfoView.setTextSize(16);

        // Title, subtitle, image titles and content keys and values are all rendered through
        // Html.fromHtml, so they may carry markup.
        holder.titleView.setText(Html.fromHtml(rowObject.getTitle()));
        String date = rowObject.getMessage_ctime();
        // An empty date still sets the text to "", so a recycled row never keeps an older
        // message's date.
        if (!Util.isEmpty(date)) {
            holder.dateView.setText(date);
        } else {
            holder.dateView.setText("");
        }

        if (!Util.isEmpty(rowObject.getSubtitle())) {
            String amount = rowObject.getSubtitle();
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(Html.fromHtml(amount));
        } else {

            // Without a subtitle the view is removed from layout with GONE rather than left as
            // empty space.
            holder.describeView.setVisibility(View.GONE);
        }

        // The attribute area is hidden by default. It is shown and emptied only when at least one
        // image or content item exists; otherwise its old children stay but are hidden.
        holder.attrsLayout.setVisibility(View.GONE);
        if (rowObject.getContentObjects() != null && rowObject.getContentObjects().size() > 0
                || rowObject.getImgObjects() != null && rowObject.getImgObjects().size() > 0) {

            holder.attrsLayout.setVisibility(View.VISIBLE);
            // removeAllViews is needed because the rows below are added afresh on every bind;
            // without it, a recycled row would pile up duplicates.
            holder.attrsLayout.removeAllViews();
        }
        // Image items are added before content items, so they always appear above the key-value
        // rows.
        if (rowObject.getImgObjects() != null && rowObject.getImgObjects().size() > 0) {
            for (int i = 0; i < rowObject.getImgObjects().size(); i++) {
                /**
                 * 创建父布局
                 */
                LinearLayout t_ll = new LinearLayout(context);
                LayoutParams t_ll_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                t_ll.setLayoutParams(t_ll_params);
                /**
                 * 布局横向排列
                 */
                t_ll.setOrientation(LinearLayout.HORIZONTAL);
                t_ll.setGravity(Gravity.CENTER_VERTICAL);
                /**
                 * 创建图片控件
                 */
                ImageView t_iv = new ImageView(context);
                // The thumbnail is a fixed 60 dp square with 3 dp padding on each side, converted
                // to pixels with the device density.
                LayoutParams t_iv_params = new LayoutParams(Util.dpToPx(context.getResources(), 60f),
                        Util.dpToPx(context.getResources(), 60f));

                t_iv.setLayoutParams(t_iv_params);
                t_iv.setPadding(Util.dpToPx(context.getResources(), 3f), Util.dpToPx(context.getResources(), 3f), Util.dpToPx(context.getResources(), 3f),
                        Util.dpToPx(context.getResources(), 3f));
                /**
                 * 创建抬头文本布局
                 * 获取抬头文本
                 *
                 */
                TextView t_tv = new TextView(context);
                LayoutParams t_tv_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                t_tv.setLayoutParams(t_tv_params);
                // Top padding is converted from 4 dp, while left, right and bottom padding are raw
                // pixel values.
                t_tv.setPadding(10, DensityUtil.dp2px(context, 4), 10, 4);
                t_tv.setTextColor(Color.BLACK);
                t_tv.setTextSize(16);

                final OrderMessageItemObject itemObject = rowObject.getImgObjects().get(i);
                String imgurlStr = itemObject.getUrl();
                String valueStr = itemObject.getTitle();

                if (!Util.isEmpty(imgurlStr)) {
                	ImageLoaderUtil.display(context, imgurlStr, t_iv);
                } else {
                    // Without a URL, a fixed drawable is set as the background in place of a
                    // loaded image.
                    t_iv.setBackgroundResource(R.drawable.ye);
                }

                if (!Util.isEmpty(valueStr)) {
                    t_tv.setText(Html.fromHtml(valueStr));
                }
                // Passing these wrap_content params to addView replaces the match_parent params
                // set on the text view earlier.
                LayoutParams lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                /**
                 * 添加小控件并展现结果
                 *
                 */

                t_ll.addView(t_iv);
                t_ll.addView(t_tv, lay);
                // A row is added only if it has a URL or a title. Each added row is followed by a
                // 20-pixel spacer view, so the spacer count equals the count of non-empty image
                // items.
                if (!Util.isEmpty(imgurlStr) || !Util.isEmpty(valueStr)) {
                    holder.attrsLayout.addView(t_ll);
                    
                    View view = new View(context);
                    LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT, 20);
                    view.setLayoutParams(params);
                    holder.attrsLayout.addView(view);

                }   

            }
        }
        // Content items become horizontal key-value rows, and unlike image rows they get no spacer
        // between them.
        if (rowObject.getContentObjects() != null && rowObject.getContentObjects().size() > 0) {
            for (int i = 0; i < rowObject.getContentObjects().size(); i++) {
                /**
                 * 创建父布局
                 */
                LinearLayout t_ll = new LinearLayout(context);
                LayoutParams t_ll_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                t_ll.setLayoutParams(t_ll_params);
                /**
                 * 布局横向排列
                 */
                t_ll.setOrientation(LinearLayout.HORIZONTAL);
                /**
                 * 创建抬头文本布局
                 * 获取抬头文本
                 *
                 */
                TextView t_tv_key = new TextView(context);
                LayoutParams t_tv_params_key = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                t_tv_key.setLayoutParams(t_tv_params_key);
                t_tv_key.setPadding(0, 3, 0, 3);
                t_tv_key.setTextColor(Color.BLACK);
                t_tv_key.setTextSize(16);

                /**
                 * 创建内容文本布局
                 * 获取内容文本
                 *
                 */
                TextView t_tv_value = new TextView(context);
                LayoutParams t_tv_params_value = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                t_tv_value.setLayoutParams(t_tv_params_value);
                t_tv_value.setPadding(0, 4, 0, 4);
                t_tv_value.setTextColor(Color.BLACK);
                t_tv_value.setTextSize(16);

                final OrderMessageItemObject itemObject = rowObject.getContentObjects().get(i);
                String titleStr = itemObject.getKey();
                String valueStr = itemObject.getValue();

                if (!Util.isEmpty(titleStr)) {
                	// The key gets a colon and two non-breaking spaces. For example, key "Total"
                	// with value "12.00" reads "Total:  12.00".
                	t_tv_key.setText(Html.fromHtml(titleStr + ":&nbsp;&nbsp;"));
                }

                if (!Util.isEmpty(valueStr)) {
                	t_tv_value.setText(Html.fromHtml(valueStr));
                }

                LayoutParams lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                /**
                 * 添加小控件并展现结果
                 *
                 */
               
                t_ll.addView(t_tv_key, lay);
                // Both text views are added with wrap_content params, so the value sits directly
                // after the key on one line.
                t_ll.addView(t_tv_value, lay);
                // A row with both key and value empty is built but never attached.
                if (!Util.isEmpty(titleStr) || !Util.isEmpty(valueStr)) {
                    holder.attrsLayout.addView(t_ll);

                }

            }
        }

        return convertView;
    }

    /**
     * Caches the row's child views, found once when the row is inflated, so recycled rows skip
     * findViewById.
     */
    class OrderMessageHolder2 {
        LinearLayout messageBodyLayout, attrsLayout, connectLayout, cancelLayout, okLayout;
        ImageView bottomLine, bottomLine1, bottomLine2;
        TextView titleView, dateView, describeView, connectView, cancelView, okView, nextInfoView;// nextInfoView 新的显示info
    }

}
