/*
 * Binds product reviews. For each GoodsDetialComment, a row shows the avatar and name, date, SKU
 * name, review text, up to five review photos, a merchant reply, a text description, a follow-up
 * review and up to five follow-up photos. Each optional part is hidden when its value is empty,
 * and every bind resets each part, so recycled rows carry nothing over. Photos are handed to
 * VoucherClickListener with their list and the tapped index. The divider under the last row is
 * hidden.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.GoodsDetialComment;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GoodsCommentAdapter extends CustomBaseAdapter<GoodsDetialComment> {

    /**
     * 是否是微铺评论
     */
    private boolean isWp;

    public GoodsCommentAdapter(Activity context) {
        super(context);
    }

    public void setWp(boolean wp) {
        isWp = wp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsCommentViewHolder holder;
        // All view lookups happen once, when the row is inflated; after that, the holder travels
        // with the view through its tag.
        if (convertView == null) {
            holder = new GoodsCommentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_goods_comment_indiana_layout, null);

            holder.headerImage = (CircleImageView)convertView.findViewById(R.id.user_header);//用户头像
            holder.userNameView = (TextView) convertView.findViewById(R.id.user_name);//用户名字
            holder.commentContentView = (TextView) convertView.findViewById(R.id.comment_content);//评价描述
            holder.goodsImageOne = (ImageView) convertView.findViewById(R.id.comment_goods_img_one);//评价图片_one
            holder.goodsImageTwo = (ImageView) convertView.findViewById(R.id.comment_goods_img_two);//评价图片_two
            holder.goodsImageThree = (ImageView) convertView.findViewById(R.id.comment_goods_img_three);//评价图片_three
            holder.goodsImageFour = (ImageView) convertView.findViewById(R.id.comment_goods_img_four);//评价图片_four
            holder.goodsImageFive = (ImageView) convertView.findViewById(R.id.comment_goods_img_five);//评价图片_five
            holder.extraCommentOne = (ImageView) convertView.findViewById(R.id.comment_extra_comment_one);//追加描述晒图_one
            holder.extraCommentTwo = (ImageView) convertView.findViewById(R.id.comment_extra_comment_two);//追加描述晒图_two
            holder.extraCommentThree = (ImageView) convertView.findViewById(R.id.comment_extra_comment_three);//追加描述晒图_three
            holder.extraCommentFour = (ImageView) convertView.findViewById(R.id.comment_extra_comment_four);//追加描述晒图_four
            holder.extraCommentFive = (ImageView) convertView.findViewById(R.id.comment_extra_comment_five);//追加描述晒图_five
            holder.commentDateView = (TextView) convertView.findViewById(R.id.comment_date);//评价时间
            holder.goodsColorView = (TextView) convertView.findViewById(R.id.comment_goods_color);//商品颜色 [内存];[颜色]
            holder.replyContentView = (TextView) convertView.findViewById(R.id.comment_reply_content);//评价回复
            holder.extraCommentContextView = (TextView) convertView.findViewById(R.id.extra_comment_context);//文描
            holder.extraCommentContentView = (TextView) convertView.findViewById(R.id.extra_comment_content);//追加评论描述
            holder.appraiseVoucherLayout = convertView.findViewById(R.id.comment_appraise_voucher_layout);  //评价图片铺整layout
            holder.addAppraiseVoucherLayout = convertView.findViewById(R.id.comment_add_appraise_voucher_layout); //追加评价图片铺整layout

            holder.dividerLine = convertView.findViewById(R.id.divider_line);  //分隔线
            convertView.setTag(holder);
        } else {
            holder = (GoodsCommentViewHolder) convertView.getTag();
        }

        GoodsDetialComment comment = dataList.get(position);
        // Both photo groups have five slots, matching the five image views per group in the row
        // layout.
        final int len = 5;
        ImageView[] imgViews = new ImageView[len];
        imgViews[0] = holder.goodsImageOne;
        imgViews[1] = holder.goodsImageTwo;
        imgViews[2] = holder.goodsImageThree;
        imgViews[3] = holder.goodsImageFour;
        imgViews[4] = holder.goodsImageFive;

        // Every slot is hidden first, so a recycled row that showed more photos drops the extra
        // ones.
        for (int i = 0; i < imgViews.length; i++) {
            imgViews[i].setVisibility(View.GONE);
        }
        List<String> appraiseVoucherList = comment.getAppraise_voucher();
        if (appraiseVoucherList != null && appraiseVoucherList.size() > 0) {
            // Caps the count at five slots. Seven photos show the first five; two photos fill
            // slots 0 and 1 and leave slots 2 to 4 hidden.
            int maxLength = appraiseVoucherList.size() > len ? len : appraiseVoucherList.size();
            for (int i = 0; i < maxLength; i++) {
                String item = appraiseVoucherList.get(i);
                // The load options are sized from each image view's layout width and height.
                ImageLoaderUtil.displayImage(context, item, imgViews[i], getDisplayImageOptions(imgViews[i].getLayoutParams().width, imgViews[i].getLayoutParams().height));
                imgViews[i].setVisibility(View.VISIBLE);
                // The listener receives the whole photo list, not just the five shown, together
                // with the tapped index.
                imgViews[i].setOnClickListener(new VoucherClickListener(this, appraiseVoucherList, i));
            }
            holder.appraiseVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole photo block, not just its slots.
            holder.appraiseVoucherLayout.setVisibility(View.GONE);
        }
        //名称
        holder.userNameView.setText(comment.getAutoNick_name());
        //评价日期
        holder.commentDateView.setText(comment.getAppraise_time());
        //商品颜色；内存
        holder.goodsColorView.setText(comment.getSku_name());
        //评论的内容
        if (Util.isEmpty(comment.getAppraise_content())) {
            // Empty review text hides the view rather than leaving a blank line.
            holder.commentContentView.setVisibility(View.GONE);
        } else {
            holder.commentContentView.setText(comment.getAppraise_content());
            holder.commentContentView.setVisibility(View.VISIBLE);
        }
        // The avatar is loaded on every bind, with options sized to the avatar view's layout.
        ImageLoaderUtil.displayImage(context, comment.getHead_img(), holder.headerImage, getDisplayImageOptions(holder.headerImage.getLayoutParams().width, holder.headerImage.getLayoutParams().height));
        //评价回复
        if (!Util.isEmpty(comment.getReply_content())) {
            // The reply text is shown after a fixed merchant-reply prefix.
            holder.replyContentView.setText("[商家回复]：" + comment.getReply_content());
            holder.replyContentView.setVisibility(View.VISIBLE);
        } else {
            holder.replyContentView.setVisibility(View.GONE);
        }

        //文描
        if(Util.isEmpty(comment.getText())){
            holder.extraCommentContextView.setVisibility(View.GONE);
        }else{
            holder.extraCommentContextView.setText(comment.getText());
            holder.extraCommentContextView.setVisibility(View.VISIBLE);
        }

        //追加描述
        if(Util.isEmpty(comment.getAdd_appraise_content())){
            holder.extraCommentContentView.setVisibility(View.GONE);
        }else{
            holder.extraCommentContentView.setText(comment.getAdd_appraise_content());
            holder.extraCommentContentView.setVisibility(View.VISIBLE);
        }

        //追加晒图
        ImageView[] img2Views = new ImageView[len];
        img2Views[0] = holder.extraCommentOne;
        img2Views[1] = holder.extraCommentTwo;
        img2Views[2] = holder.extraCommentThree;
        img2Views[3] = holder.extraCommentFour;
        img2Views[4] = holder.extraCommentFive;

        // Same reset as for the review photos, applied to the follow-up slots.
        for (int i = 0; i < img2Views.length; i++) {
            img2Views[i].setVisibility(View.GONE);
        }
        List<String> addAppraiseVoucherList = comment.getAdd_appraise_voucher();
        if (addAppraiseVoucherList != null && addAppraiseVoucherList.size() > 0) {
            int maxLength = addAppraiseVoucherList.size() > len ? len : addAppraiseVoucherList.size();
            for (int i = 0; i < maxLength; i++) {
                String item = addAppraiseVoucherList.get(i);
                // Unlike the review photos, these use the default load options rather than ones
                // sized to the view.
                ImageLoaderUtil.displayImage(context, item, img2Views[i], getDisplayImageOptions());
                img2Views[i].setVisibility(View.VISIBLE);
                img2Views[i].setOnClickListener(new VoucherClickListener(this, addAppraiseVoucherList, i));
            }
            holder.addAppraiseVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addAppraiseVoucherLayout.setVisibility(View.GONE);
        }

        // The last row hides its divider; INVISIBLE keeps the divider's height, so the last row is
        // as tall as the others.
        if (position == getCount() - 1){
            holder.dividerLine.setVisibility(View.INVISIBLE);
        }else{
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
