/*
 * Binds shop customers into list rows that show avatar, nickname, mobile, completed order count
 * and accumulated spending. The text fields are built as HTML with inline font colors and parsed
 * by Html.fromHtml. A missing nickname shows placeholder text, and a missing mobile clears the
 * field. Avatars load through ImageLoaderUtil with options cached in displayImageOptions, which
 * the getDisplayImageOptions override builds with a default avatar. The adapter also holds a
 * ShopUserItemClickListener for copy, call and message actions by position, exposed through a
 * getter, a setter and a public field.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description:列表页面adapter
 */
public class CustomerManagerAdapter extends CustomBaseAdapter<ShopUserObject> implements View.OnClickListener {

    /**
     * Kept as an Activity so that getView can read string resources for the order count and
     * spending labels.
     */
    private Activity activity;
    /**
     * Lazily built image options shared by every row; see getDisplayImageOptions.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;

    public CustomerManagerAdapter(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerViewHolder viewHolder;
        // A null convertView means a new row: inflate it, look up its five views once, and store
        // the holder as tag for reuse.
        if (convertView == null) {
            viewHolder = new CustomerViewHolder();

            convertView = inflater.inflate(R.layout.customer_manager_listlayout, null);

            viewHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.customer_manager_listitem_img);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.customer_manager_listitem_name);
            viewHolder.phoneText = (TextView) convertView.findViewById(R.id.customer_manager_listitem_phone);
            viewHolder.orderedText = (TextView) convertView.findViewById(R.id.customer_manager_listitem_ordered);
            viewHolder.sumIncomeText = (TextView) convertView.findViewById(R.id.customer_manager_listitem_sumincome);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomerViewHolder) convertView.getTag();
        }
        ShopUserObject shopUserObject = dataList.get(position);

        // The nickname goes into the font tag as raw HTML, so any markup it contains is parsed by
        // Html.fromHtml.
        if (!Util.isEmpty(shopUserObject.getNick_name())) {
            String text = "<font color='#3A3A3A'>" + shopUserObject.getNick_name() + "</font>";
            viewHolder.nameText.setText(Html.fromHtml(text));
        } else {
            // An empty nickname still sets the text, so a recycled row never shows the previous
            // customer's name.
            viewHolder.nameText.setText(Html.fromHtml("<font color='#3A3A3A'>" + "暂无" + "</font>"));
        }

        // An empty mobile clears the text so a recycled row does not keep an old number.
        if (!Util.isEmpty(shopUserObject.getMobile())) {
            String text = "<font color='#3A3A3A'>" + shopUserObject.getMobile() + "</font>";
            viewHolder.phoneText.setText(Html.fromHtml(text));
        } else {
            viewHolder.phoneText.setText("");
        }
        // The label from R.string.chengjiaodingdan is grey (#7a7a7a), and the order_total_quantity
        // value is drawn in #F95538.
        String text = "<font color='#7a7a7a'>"
                + activity.getString(R.string.chengjiaodingdan)
                + "</font> "
                + " <font color='#F95538'>" + shopUserObject.getOrder_total_quantity() + "</font> ";
        viewHolder.orderedText.setText(Html.fromHtml(text));

        // The amount is prefixed with the money_char_ch string resource; for example, a total of
        // 120.5 renders as that symbol followed by "120.5" in #F95538.
        String text3 = "<font color='#7a7a7a'>" + activity.getResources().getString(R.string.accumulated_consume)
                + "</font>"
                + " "
                + " <font color='#F95538'>"
                + activity.getResources().getString(
                        R.string.money_char_ch) + shopUserObject.getOrder_total_amount() + "</font>";
        viewHolder.sumIncomeText.setText(Html.fromHtml(text3));

        // Avatar size options come from the avatar view's layout params, but only the first call's
        // size takes effect because the options are cached.
        ImageLoaderUtil.displayImage(context, shopUserObject.getHead_img(), viewHolder.avatarImage,
                getDisplayImageOptions(viewHolder.avatarImage.getLayoutParams().width,
                        viewHolder.avatarImage.getLayoutParams().height));

        return convertView;
    }

    /**
     * Returns whatever was last set, or null if nothing was.
     */
    public ShopUserItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ShopUserItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class CustomerViewHolder {
        private CircleImageView avatarImage;
        private TextView nameText;
        private TextView phoneText;// 手机号
        private TextView orderedText;// 成交订单数
        private TextView sumIncomeText;// 累计消费
    }

    /**
     * Each callback receives the list position of the customer row it concerns.
     */
    public interface ShopUserItemClickListener {
        public void copyWeChat_id(int position);

        public void callMobile(int position);

        public void sendMsg(int position);
    }

    /**
     * Public, so it can also be assigned directly without the setter.
     */
    public ShopUserItemClickListener itemClickListener;

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int width, int height) {
        // The options are rebuilt only when missing or when getPreProcessor() returns null, so the width and
        // height of the first row that builds them apply to all later rows.
        if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
            // FadeInBitmapDisplayer(200, true, true, false) fades over 200 ms for images loaded
            // from network or disk, but not for memory-cache hits; both caches are enabled, and
            // the default avatar covers loading and empty URIs.
            displayImageOptions =
                    new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true)
                            .cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
                            .showImageForEmptyUri(R.drawable.default_avatar).preProcessor(new BitmapPreProcessor(width, height)).build();
        }
        return displayImageOptions;
    }
}
