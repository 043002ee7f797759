/*
 * Binds product review entries to recycled list rows. Each row shows the reviewer's avatar, nick,
 * time and SKU text, plus the review text, a shop reply, an extra text, a follow-up review text
 * and two strips of up to five images. getView creates a CommentViewHolder once per new row and
 * keeps it in the view tag, then rebinds every field on each call. Each visible image gets a
 * VoucherClickListener built with the full URL list and that image's index. Optional texts and
 * image strips are hidden with GONE when empty, so recycled rows never keep a previous entry's
 * content.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.GoodsDetialComment;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GoodsCommentAdapter extends CustomBaseAdapter<GoodsDetialComment> {

    private boolean isWp;

    public GoodsCommentAdapter(Activity activity) {
        super(activity);
    }

    public void setWp(boolean isWp) {
        this.isWp = isWp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // View lookups run only when a row is first inflated. The holder stored with setTag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new CommentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_goods_comment_detail, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.nick);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.image4 = (ImageView) convertView.findViewById(R.id.image4);
            holder.image5 = (ImageView) convertView.findViewById(R.id.image5);
            holder.addImage1 = (ImageView) convertView.findViewById(R.id.add_image1);
            holder.addImage2 = (ImageView) convertView.findViewById(R.id.add_image2);
            holder.addImage3 = (ImageView) convertView.findViewById(R.id.add_image3);
            holder.addImage4 = (ImageView) convertView.findViewById(R.id.add_image4);
            holder.addImage5 = (ImageView) convertView.findViewById(R.id.add_image5);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.sku = (TextView) convertView.findViewById(R.id.sku_text);
            holder.reply = (TextView) convertView.findViewById(R.id.reply_text);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.addContent = (TextView) convertView.findViewById(R.id.addcomment_content);
            holder.voucherLayout = convertView.findViewById(R.id.image_layout);
            holder.addVoucherLayout = convertView.findViewById(R.id.add_image_layout);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        GoodsDetialComment comment = dataList.get(position);
        // All five slots are hidden first, because a recycled row may still show images from an
        // earlier comment that had more vouchers.
        ImageView[] images = new ImageView[]{holder.image1, holder.image2, holder.image3, holder.image4, holder.image5};
        for (int i = 0; i < images.length; i++) {
            images[i].setVisibility(View.GONE);
        }
        List<String> images_url = comment.getAppraise_voucher();
        // A null or empty URL list hides the whole voucher strip.
        if (images_url != null && images_url.size() > 0) {
            // at most five voucher images are shown
            int len = images_url.size() > 5 ? 5 : images_url.size();
            // Example: 7 URLs give len 5, so the URLs at index 5 and 6 are not shown. Each
            // listener still receives the whole list of 7 together with the tapped index.
            for (int i = 0; i < len; i++) {
                String urlAppend = images_url.get(i);
                // The options are sized from the slot's layout params, so images load at the
                // slot's declared size.
                ImageLoaderUtil.displayImage(context, urlAppend, images[i], getDisplayImageOptions(images[i].getLayoutParams().width, images[i].getLayoutParams().height));
                images[i].setVisibility(View.VISIBLE);
                images[i].setOnClickListener(new VoucherClickListener(this, images_url, i));
            }
            holder.voucherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.voucherLayout.setVisibility(View.GONE);
        }
        // Nick, time and SKU are overwritten on every bind, so they need no reset.
        holder.nick.setText(comment.getAutoNick_name());
        holder.time.setText(comment.getAppraise_time());
        holder.sku.setText(comment.getSku_name());

        // Each optional text follows one rule. An empty value collapses the view with GONE;
        // otherwise text and VISIBLE are set together, so a view hidden by an earlier bind comes
        // back.
        if (Util.isEmpty(comment.getAppraise_content())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setText(comment.getAppraise_content());
            holder.content.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded with options sized from its own layout params, like the voucher
        // slots.
        ImageLoaderUtil.displayImage(context, comment.getHead_img(), holder.avatar, getDisplayImageOptions(holder.avatar.getLayoutParams().width, holder.avatar.getLayoutParams().height));

        if (!Util.isEmpty(comment.getReply_content())) {
            // The shop reply is shown behind a fixed label prefix.
            holder.reply.setText("[商家回复]：" + comment.getReply_content());
            holder.reply.setVisibility(View.VISIBLE);
        } else {
            holder.reply.setVisibility(View.GONE);
        }

        if (Util.isEmpty(comment.getText())) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setText(comment.getText());
            holder.text.setVisibility(View.VISIBLE);
        }

        if (Util.isEmpty(comment.getAdd_appraise_content())) {
            holder.addContent.setVisibility(View.GONE);
        } else {
            holder.addContent.setText(comment.getAdd_appraise_content());
            holder.addContent.setVisibility(View.VISIBLE);
        }

        // The follow-up strip repeats the voucher logic: reset all five slots, show at most five
        // images, and hide the strip when the list is null or empty.
        ImageView[] addImages = new ImageView[]{holder.addImage1, holder.addImage2, holder.addImage3, holder.addImage4, holder.addImage5};
        for (int i = 0; i < addImages.length; i++) {
            addImages[i].setVisibility(View.GONE);
        }
        List<String> add_images_url = comment.getAdd_appraise_voucher();
        if (add_images_url != null && add_images_url.size() > 0) {
            int len = add_images_url.size() > 5 ? 5 : add_images_url.size();
            for (int i = 0; i < len; i++) {
                String urlAppend = add_images_url.get(i);
                // Unlike the first strip, these images use getDisplayImageOptions() with no size.
                ImageLoaderUtil.displayImage(context, urlAppend, addImages[i], getDisplayImageOptions());
                addImages[i].setVisibility(View.VISIBLE);
                addImages[i].setOnClickListener(new VoucherClickListener(this, add_images_url, i));
            }
            holder.addVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addVoucherLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
