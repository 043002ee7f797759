/*
 * Binds cash-message entries to list rows. getView reuses or inflates a row and caches its views
 * in a ViewHolder kept in the view tag. It then fills the title, time, footer and an HTML subtitle
 * from the item at that position. The item's image entries and key-value entries are rebuilt as
 * new child views inside one content container on every bind, image rows first and key-value rows
 * after. The package-visible ViewHolder is also imported and filled by CashMessageAdapterV2 for
 * the same layout.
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
import com.wellatra.seltelor.entities.CashMessageItemObject;
import com.wellatra.seltelor.entities.CashMessageObject;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * Relies on the inflater, list and context fields supplied by BaseAdapter; the constructor only
 * hands the context up.
 */
public class CashMessageAdapter extends BaseAdapter<CashMessageObject> {

    public CashMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle, so the layout is inflated and each view is
        // looked up once. Otherwise the holder stored in the tag is reused, so findViewById runs
        // only once per row view.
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

        // The position is used directly as an index into list, so it must be below the list size.
        CashMessageObject cashMessageObject = list.get(i);
        viewHolder.footerView.setText(cashMessageObject.getFooter());
        viewHolder.footerView.setTextSize(16);
        viewHolder.titleView.setText(cashMessageObject.getTitle());
        // When the time is empty the text view is cleared.
        if (!Util.isEmpty(cashMessageObject.getMessage_ctime()))
            viewHolder.ctimeView.setText(cashMessageObject.getMessage_ctime());
        else
            viewHolder.ctimeView.setText("");
        // The subtitle is parsed with Html.fromHtml, so markup in it renders as styled text. An
        // empty subtitle sets GONE, so the view takes no space and a recycled row does not show
        // the old subtitle.
        if (!Util.isEmpty(cashMessageObject.getSubtitle())) {
            String subtitles = cashMessageObject.getSubtitle();
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(Html.fromHtml(subtitles));
        } else {
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        // The container is hidden first and only shown and emptied when the item has at least one
        // image or key-value entry. When both lists are null or empty, children left from an
        // earlier bind stay in the container but are not visible.
        viewHolder.contentLayout.setVisibility(View.GONE);
        if ((cashMessageObject.getContentObjects() != null && cashMessageObject.getContentObjects().size() > 0) ||
                (cashMessageObject.getImgObjects() != null && cashMessageObject.getImgObjects().size() > 0)) {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.removeAllViews();
        }
        if (cashMessageObject.getImgObjects() != null && cashMessageObject.getImgObjects().size() > 0) {
            // Each image entry becomes a horizontal row of a square ImageView and a title. The 80
            // and 10 sizes pass through Util.dpToPx, while the title padding and the divider
            // height are raw pixel values given straight to the views.
            for (int j = 0; j < cashMessageObject.getImgObjects().size(); j++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView imageViews = new ImageView(context);
                // The placeholder is set as the background on every image view, so it stays under
                // whatever ImageLoaderUtil displays. It is the only thing drawn when the URL is
                // empty.
                imageViews.setBackgroundResource(R.drawable.img_placard);
                imageViews.setLayoutParams(new ViewGroup.LayoutParams(Util.dpToPx(context.getResources(), 80), Util.dpToPx(context.getResources(), 80)));
                imageViews.setPadding(Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10));
                TextView textViews = new TextView(context);
                textViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textViews.setPadding(10, 4, 10, 4);
                textViews.setTextColor(Color.BLACK);
                textViews.setTextSize(16);
                CashMessageItemObject itemObject = cashMessageObject.getImgObjects().get(j);
                String imgUrl = itemObject.getUrl();
                String imgTitle = itemObject.getTitle();
                if (!Util.isEmpty(imgUrl)) {
                    ImageLoaderUtil.display(context, imgUrl, imageViews);
                }
                // The title is set only when non-empty; otherwise the text view stays blank but is
                // still added to the row.
                if (!Util.isEmpty(imgTitle))
                    textViews.setText(Html.fromHtml(imgTitle));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(imageViews);
                linearLayout.addView(textViews, lp);
                // An entry is dropped only when both its URL and title are empty. Each kept entry
                // is followed by a 20-pixel spacer. Example: three entries where the second has
                // neither give row, spacer, row, spacer.
                if (!Util.isEmpty(imgUrl) || !Util.isEmpty(imgTitle)) {
                    viewHolder.contentLayout.addView(linearLayout);
                    View viewDivider = new View(context);
                    viewDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                    viewHolder.contentLayout.addView(viewDivider);
                }
            }
        }
        if (cashMessageObject.getContentObjects() != null && cashMessageObject.getContentObjects().size() > 0) {
            // Key-value entries become two text views side by side, placed after all image rows,
            // with no spacer between them.
            for (int x = 0; x < cashMessageObject.getContentObjects().size(); x++) {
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
                CashMessageItemObject contentObject = cashMessageObject.getContentObjects().get(x);
                String keys = contentObject.getKey();
                String values = contentObject.getValue();
                // The key is shown as the key, a colon and two HTML non-breaking spaces. For
                // example, key "Amount" with value "12.00" renders "Amount:" plus that spacing in
                // one view and "12.00" in the next.
                if (!Util.isEmpty(keys))
                    tvKeys.setText(Html.fromHtml(keys + ":" + "&nbsp;&nbsp;"));
                if (!Util.isEmpty(values))
                    tvValues.setText(Html.fromHtml(values));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(tvKeys, lp);
                linearLayout.addView(tvValues, lp);
                // A row is kept if either side has text, so an entry with only a value shows an
                // empty key view beside it.
                if (!Util.isEmpty(keys) || !Util.isEmpty(values)) {
                    viewHolder.contentLayout.addView(linearLayout);
                }
            }
        }

        return view;
    }

    /**
     * Holds the views found in item_list_message_v2 so a recycled row skips the lookups. It is
     * stored as the row's tag and read back on reuse.
     */
    static class ViewHolder {
        TextView titleView;
        TextView ctimeView;
        TextView subtitleView;
        LinearLayout contentLayout;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        TextView footerView;
    }
}
