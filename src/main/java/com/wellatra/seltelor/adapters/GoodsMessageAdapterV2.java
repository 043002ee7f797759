/*
 * Binds message entries to rows in reverse order, so the last element of the list appears at the
 * top. Each row shows a title, a footer, an optional time and an HTML subtitle. It then fills a
 * container with views built in code: one row per image item (an 80dp picture with an HTML title,
 * followed by a 20px spacer) and one row per key/value content item. The holder kept in the view
 * tag caches the fixed views, while the dynamic rows are cleared and rebuilt on each bind that has
 * content. Click listeners carry the reversed list index, and image rows also carry their item
 * index.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageItemObject;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class GoodsMessageAdapterV2 extends BaseAdapter<MDMessageObj> {

    public GoodsMessageAdapterV2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // Child views are looked up only for a newly inflated row; recycled rows get the holder
        // back from their tag.
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            convertView = inflater.inflate(R.layout.item_md_msg, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.content_container);

            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image_view1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image_view2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image_view3);

            holder.textView1 = (TextView) convertView.findViewById(R.id.text_view1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.text_view2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.text_view3);

            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
            holder.linkLayout = (LinearLayout) convertView.findViewById(R.id.link_layout);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            holder.footer = (TextView) convertView.findViewById(R.id.footer_text);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // messages are displayed in reverse list order
        int reversePosition = list.size() - 1 - position;
        // Example: with 10 messages, position 0 binds index 9 and position 9 binds index 0. The
        // click listeners receive this reversed index, so a tap refers to the element actually
        // shown.
        MDMessageObj messageObj = list.get(reversePosition);
        MDMessageInfo messageInfo = messageObj.getMessage();
        holder.footer.setText(messageInfo.getFooter());
        holder.title.setText(messageInfo.getTitle());

        String date = messageObj.getMessage_ctime();
        if (!Util.isEmpty(date)) {
            holder.time.setText(date);
        }

        if (!Util.isEmpty(messageInfo.getSubtitle())) {
            String text = messageInfo.getSubtitle();
            holder.subtitle.setVisibility(View.VISIBLE);
            // Html.fromHtml renders markup in the subtitle instead of showing the tags as text.
            holder.subtitle.setText(Html.fromHtml(text));
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // The container starts hidden and is shown and emptied only when there is at least one
        // content or image item. With neither, it stays GONE, so old children are never visible.
        holder.contentContainer.setVisibility(View.GONE);
        if ((messageInfo.getContent() != null && messageInfo.getContent().size() > 0) || (messageInfo.getImg() != null && messageInfo.getImg().size() > 0)) {
            holder.contentContainer.setVisibility(View.VISIBLE);
            holder.contentContainer.removeAllViews();
        }

        // Tapping the fixed detail area reports the message index with no image index set.
        ItemClickListener clickListener = new ItemClickListener(this);
        clickListener.setPosition(reversePosition);
        holder.detailLayout.setOnClickListener(clickListener);

        if (messageInfo.getImg() != null && messageInfo.getImg().size() > 0) {
            for (int i = 0; i < messageInfo.getImg().size(); i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView rightView = new ImageView(context);
                rightView.setBackgroundResource(R.mipmap.right);
                // The picture is a fixed 80dp square with 10dp inner padding. R.mipmap.right is
                // set as its background, and the loaded image is drawn over it.
                rightView.setLayoutParams(new ViewGroup.LayoutParams(Util.dpToPx(context.getResources(), 80), Util.dpToPx(context.getResources(), 80)));
                int padding = Util.dpToPx(context.getResources(), 10);
                rightView.setPadding(padding, padding, padding, padding);

                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // These paddings are raw pixels, not dp; setTextSize(18) is in sp.
                textView.setPadding(10, 4, 10, 4);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(18);

                MDMessageItemObject messageItemObj = messageInfo.getImg().get(i);
                String imgUrl = messageItemObj.getUrl();
                String title = messageItemObj.getTitle();
                if (!Util.isEmpty(imgUrl)) {
                    // A load starts only for a non-empty URL, and only a non-empty title is parsed
                    // as HTML into the text view.
                    ImageLoaderUtil.display(context, imgUrl, rightView);
                }
                if (!Util.isEmpty(title)) {
                    textView.setText(Html.fromHtml(title));
                }

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.addView(rightView, params);
                layout.addView(textView, params);
                // Each image row gets its own listener, carrying both the message index and the
                // image item's index i.
                ItemClickListener itemClickListener = new ItemClickListener(this);
                itemClickListener.setPosition(reversePosition);
                itemClickListener.setImgIndex(i);
                layout.setOnClickListener(itemClickListener);

                // An item with neither URL nor title is built but never added, so it takes no
                // space and gets no spacer.
                if (Util.isEmpty(imgUrl) && Util.isEmpty(title)) {
                    continue;
                }
                holder.contentContainer.addView(layout);

                // A 20px blank view follows every added image row, including the last one.
                View divider = new View(context);
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                holder.contentContainer.addView(divider);
            }
        }
        // Content items are added after the image rows, in the same container.
        if (messageInfo.getContent() != null && messageInfo.getContent().size() > 0) {
            for (int i = 0; i < messageInfo.getContent().size(); i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.HORIZONTAL);

                TextView keyTextView = new TextView(context);
                keyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                keyTextView.setPadding(0, 3, 0, 3);
                keyTextView.setTextColor(Color.BLACK);
                keyTextView.setTextSize(18);

                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(0, 4, 0, 4);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(18);

                MDMessageItemObject messageItemObj = messageInfo.getContent().get(i);
                String key = messageItemObj.getKey();
                String title = messageItemObj.getValue();
                if (!Util.isEmpty(key)) {
                    // The key gets a colon and two &nbsp; entities, which fromHtml turns into
                    // non-breaking spaces so the gap before the value is kept.
                    keyTextView.setText(Html.fromHtml(key + ":&nbsp;&nbsp;"));
                }
                if (!Util.isEmpty(title)) {
                    textView.setText(Html.fromHtml(title));
                }

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.addView(keyTextView, params);
                layout.addView(textView, params);
                // An item with both key and value empty is skipped. An item with only a value
                // still adds a row, with an empty key view.
                if (Util.isEmpty(key) && Util.isEmpty(title)) {
                    continue;
                }
                holder.contentContainer.addView(layout);
            }
        }

        return convertView;
    }

}
