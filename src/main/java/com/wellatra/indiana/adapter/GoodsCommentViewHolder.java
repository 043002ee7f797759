/*
 * Holds the views of one GoodsCommentAdapter row: avatar, user name, comment text, date and
 * colour, five comment images and five extra-comment images, reply text, voucher layouts and
 * divider. The constructor only stores the adapter, so every view field starts null.
 */
package com.wellatra.indiana.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

final class GoodsCommentViewHolder {
    final GoodsCommentAdapter adapter;
    CircleImageView headerImage;
    TextView userNameView;
    TextView commentContentView;
    ImageView goodsImageOne;
    ImageView goodsImageTwo;
    ImageView goodsImageThree;
    ImageView goodsImageFour;
    ImageView goodsImageFive;
    ImageView extraCommentOne;
    ImageView extraCommentTwo;
    ImageView extraCommentThree;
    ImageView extraCommentFour;
    ImageView extraCommentFive;
    TextView commentDateView;
    TextView goodsColorView;
    TextView replyContentView;
    TextView extraCommentContextView;
    TextView extraCommentContentView;
    View appraiseVoucherLayout;
    View addAppraiseVoucherLayout;
    View dividerLine;

    GoodsCommentViewHolder(GoodsCommentAdapter adapter) {
        this.adapter = adapter;
    }
}
