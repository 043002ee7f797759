/*
 * Holds the views of one RecommendGoodsAdapter item: image, name, selling and original prices, the
 * foreign label, circle image and layout, and the root layout. The constructor only stores the
 * adapter.
 */
package com.wellatra.indiana.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.staggeredGridView.utils.DynamicHeightImageView;
import de.hdodenhof.circleimageview.CircleImageView;

final class GoodsViewHolder {
    final RecommendGoodsAdapter adapter;
    DynamicHeightImageView goodsImgView;
    TextView goodsNameView;
    TextView foreignTxtView;
    MoneyTextView sellingPriceTxtView;
    MoneyTextView originalPriceTxtView;
    CircleImageView foreignCircleImgView;
    LinearLayout foreignLinLay;
    View rootLay;

    GoodsViewHolder(RecommendGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
