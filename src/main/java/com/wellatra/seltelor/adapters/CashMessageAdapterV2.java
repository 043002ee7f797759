/*
 * Binds MDMessageObj entries to the same message row layout and ViewHolder as CashMessageAdapter,
 * but shows the list in reverse order. The visible fields come from the MDMessageInfo wrapped in
 * each entry. Each getView maps the position to its mirrored index and sets the title, footer, the
 * entry's creation time and an HTML subtitle. It then rebuilds the content container from the
 * image entries followed by the key-value entries. Row views are recycled through the holder kept
 * in the view tag, while every image and key-value row inside the container is created new on each
 * bind.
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
import com.wellatra.seltelor.adapters.CashMessageAdapter.ViewHolder;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageItemObject;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class CashMessageAdapterV2 extends BaseAdapter<MDMessageObj> {

    public CashMessageAdapterV2(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder type comes from CashMessageAdapter, and this branch fills the same fields
        // from the same inflated layout.
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_list_message_v2, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.msg_title);
            viewHolder.ctimeView = (TextView) view.findViewById(R.id.msg_ctime);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.msg_subtitle);
            viewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_msg_contents);
            viewHolder.imageView1 = (ImageView) view.findViewById(R.id.iv_msg_pic_one);
            viewHolder.imageView2 = (ImageView) view.findViewById(R.id.iv_msg_pic_two);
            viewHolder.imageView3 = (ImageView) view.findViewById(R.id.iv_msg_pic_three);
            viewHolder.textView1 = (TextView) view.findViewById(R.id.tv_msg_name_one);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.tv_msg_name_two);
            viewHolder.textView3 = (TextView) view.findViewById(R.id.tv_msg_name_three);
            viewHolder.layout1 = (LinearLayout) view.findViewById(R.id.ll_msg_one);
            viewHolder.layout2 = (LinearLayout) view.findViewById(R.id.ll_msg_two);
            viewHolder.layout3 = (LinearLayout) view.findViewById(R.id.ll_msg_three);
            viewHolder.footerView = (TextView) view.findViewById(R.id.msg_footer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Example with five entries: position 0 reads index 4 and position 4 reads index 0, so the
        // last element of list appears at the top. The parameter i is overwritten, so the rest of
        // this method only sees the mirrored index.
        i = list.size() - 1 - i;    //倒序显示列表
        MDMessageObj obj = list.get(i);
        // Title, footer, subtitle and both entry lists come from the wrapped message, while the
        // creation time is read from the outer entry itself.
        MDMessageInfo cashMessageObject = obj.getMessage();
        viewHolder.footerView.setText(cashMessageObject.getFooter());
        viewHolder.footerView.setTextSize(16);
        viewHolder.titleView.setText(cashMessageObject.getTitle());
        String message_ctime = obj.getMessage_ctime();
        // An empty time clears the text, so a recycled view never shows the previous row's time.
        if (!Util.isEmpty(message_ctime)) {
            viewHolder.ctimeView.setText(message_ctime);
        } else {
            viewHolder.ctimeView.setText("");
        }
        // The subtitle is parsed with Html.fromHtml, so markup renders as styled text. An empty
        // subtitle sets GONE, so a recycled row neither shows the old text nor keeps its space.
        if (!Util.isEmpty(cashMessageObject.getSubtitle())) {
            String subtitles = cashMessageObject.getSubtitle();
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(Html.fromHtml(subtitles));
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        // The container is hidden first and only made visible and emptied when the message has at
        // least one image or key-value entry. With both lists null or empty, children from an
        // earlier bind remain in it but stay hidden.
        viewHolder.contentLayout.setVisibility(View.GONE);
        if ((cashMessageObject.getContent() != null && cashMessageObject.getContent().size() > 0) ||
                (cashMessageObject.getImg() != null && cashMessageObject.getImg().size() > 0)) {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.removeAllViews();
        }
        if (cashMessageObject.getImg() != null && cashMessageObject.getImg().size() > 0) {
            // Each image entry becomes a horizontal row of a square ImageView and a title. The 80
            // and 10 sizes go through Util.dpToPx, while the title padding and the 20 divider
            // height are raw pixels.
            for (int j = 0; j < cashMessageObject.getImg().size(); j++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView imageViews = new ImageView(context);
                imageViews.setLayoutParams(new ViewGroup.LayoutParams(Util.dpToPx(context.getResources(), 80), Util.dpToPx(context.getResources(), 80)));
                imageViews.setPadding(Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10));
                TextView textViews = new TextView(context);
                textViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textViews.setPadding(10, 4, 10, 4);
                textViews.setTextColor(Color.BLACK);
                textViews.setTextSize(16);
                MDMessageItemObject itemObject = cashMessageObject.getImg().get(j);
                String imgUrl = itemObject.getUrl();
                String imgTitle = itemObject.getTitle();
                // The placeholder background is set only when there is no URL. Because a new
                // ImageView is built on every bind, no background carries over from a previous
                // item.
                if (!Util.isEmpty(imgUrl)) {
                    ImageLoaderUtil.display(context, imgUrl, imageViews);
                } else {
                    imageViews.setBackgroundResource(R.drawable.img_placard);
                }
                // The title is set only when non-empty, but the text view is added to the row
                // either way.
                if (!Util.isEmpty(imgTitle))
                    textViews.setText(Html.fromHtml(imgTitle));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(imageViews);
                linearLayout.addView(textViews, lp);
                // An entry with neither URL nor title is skipped entirely. Each kept entry is
                // followed by a 20-pixel spacer, so two kept entries give row, spacer, row,
                // spacer.
                if (!Util.isEmpty(imgUrl) || !Util.isEmpty(imgTitle)) {
                    viewHolder.contentLayout.addView(linearLayout);
                    View viewDivider = new View(context);
                    viewDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                    viewHolder.contentLayout.addView(viewDivider);
                }
            }
        }
        if (cashMessageObject.getContent() != null && cashMessageObject.getContent().size() > 0) {
            // Key-value rows come after all image rows and have no spacer between them.
            for (int x = 0; x < cashMessageObject.getContent().size(); x++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView tvKeys = new TextView(context);
                tvKeys.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvKeys.setPadding(0, 3, 0, 3);
                tvKeys.setTextColor(Color.BLACK);
                tvKeys.setTextSize(16);
                TextView tvValues = new TextView(context);
                tvValues.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvValues.setPadding(0, 4, 0, 4);
                tvValues.setTextColor(Color.BLACK);
                tvValues.setTextSize(16);
                MDMessageItemObject contentObject = cashMessageObject.getContent().get(x);
                String keys = contentObject.getKey();
                String values = contentObject.getValue();
                // The key is shown as the key, a colon and two HTML non-breaking spaces. For
                // example, key "Amount" and value "12.00" appear as "Amount:" plus that gap, then
                // "12.00" in the second view.
                if (!Util.isEmpty(keys))
                    tvKeys.setText(Html.fromHtml(keys + ":" + "&nbsp;&nbsp;"));
                if (!Util.isEmpty(values))
                    tvValues.setText(Html.fromHtml(values));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(tvKeys, lp);
                linearLayout.addView(tvValues, lp);
                // A row is added if either side has text, so an entry with only a key shows an
                // empty value view.
                if (!Util.isEmpty(keys) || !Util.isEmpty(values)) {
                    viewHolder.contentLayout.addView(linearLayout);
                }
            }
        }

        return view;
    }
}
