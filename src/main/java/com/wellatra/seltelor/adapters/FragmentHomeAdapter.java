/*
 * A list adapter that turns each MarketingAdvertisement into a row with a banner image and three
 * lines of text. The banner height is computed once in the constructor from the screen width. The
 * same height is applied to the image view on every bind and given to the center-crop
 * preprocessor, so the loaded bitmap matches the view's box. Rows are recycled through a
 * ViewHolder stored as the view's tag. The constructor and getView cast the context to Activity,
 * so the adapter must be built with an Activity.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.utils.BitmapCenterCropPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class FragmentHomeAdapter extends BaseAdapter<MarketingAdvertisement> {
    /**
     * Set once in the constructor. On a 1080-pixel-wide screen it is 1080 * 340 / 750 = 489. The
     * multiply runs before the integer division, so only the final fraction (.6) is dropped.
     */
    private int PIC_HEIGHT;

    public FragmentHomeAdapter(Context context) {
        super(context);
        // banner height is 340/750 of the screen width
        PIC_HEIGHT = Util.getScreenWidth((Activity) context) * 340 / 750;
    }

    public class ViewHolder {
        public ImageView item_icon = null;
        public TextView item_icon_tip = null;// 限时专属标识
        public TextView item_summary = null;
        public TextView item_off = null;
        public WebView webView = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_home_listview_item, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.item_icon_tip = (TextView)convertView.findViewById(R.id.item_icon_tip);
            holder.item_summary = (TextView) convertView.findViewById(R.id.item_summary);
            holder.item_off = (TextView) convertView.findViewById(R.id.item_off);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The height is reapplied on every call, for new and recycled rows alike, so each row
        // keeps the banner height computed for this screen.
        doItemIconLayout(holder);
        final MarketingAdvertisement advertisement = getItem(position);
        // The crop target is the full screen width by PIC_HEIGHT. The transparent loading drawable
        // replaces whatever bitmap a recycled row still shows while the new banner loads, and the
        // same drawable covers empty URIs and failures.
        DisplayImageOptions options = new DisplayImageOptions.Builder().preProcessor(new BitmapCenterCropPreProcessor(Util.getScreenWidth((Activity) context), PIC_HEIGHT)).cacheOnDisk(true).cacheInMemory(true)
                .showImageOnLoading(R.drawable.common_transparent).showImageForEmptyUri(R.drawable.common_transparent).showImageOnFail(R.drawable.common_transparent).build();
        ImageLoaderUtil.displayImage(context, advertisement.getImg(),holder.item_icon, options);
        //如果是限时专属
        if(advertisement.getLink_type()==3){
            holder.item_icon_tip.setVisibility(View.VISIBLE);
            holder.item_icon_tip.setText(advertisement.getValue().getSpecial_tip());
        }else{
            holder.item_icon_tip.setVisibility(View.GONE);
        }
        // getValue() is dereferenced for every row, not only type 3, so each advertisement needs a
        // non-null value object.
        holder.item_summary.setText(advertisement.getValue().getSpecial_title());//摘要
        holder.item_off.setText(advertisement.getValue().getSpecial_coupon_desc());//红包描述

        return convertView;
    }

    /**
     * The cast to RelativeLayout.LayoutParams requires item_icon to be a direct child of a
     * RelativeLayout in the item layout.
     */
    private void doItemIconLayout(ViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.item_icon.getLayoutParams();
        layoutParams.height = PIC_HEIGHT;
        holder.item_icon.setLayoutParams(layoutParams);
    }

}
