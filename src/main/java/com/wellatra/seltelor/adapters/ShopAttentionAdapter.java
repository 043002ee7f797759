/*
 * Binds each row of a followed-shops list: a header with the shop's logo, name and either a score
 * or a credit level, and a strip of up to three product thumbnails with optional country labels.
 * getView inflates or reuses a row, caches its child views in a ViewHolder, then runs setPicture,
 * setInfo and showGoods for the item at that position. Clicks find their data through view tags:
 * the header carries its row position, and each thumbnail carries row and cell packed into one
 * integer with OFFSET.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.homepage.PersonalHomeActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.ShopAttentionList;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ShopLevelView;
import com.wellatra.seltelor.view.ShopWithLabelView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShopAttentionAdapter extends BaseAdapter<ShopAttentionList> {
    /**
     * Multiplier that packs a row position and a thumbnail cell into one tag; decoding stays
     * correct while cells stay below 100, and here they run from 0 to 2.
     */
    private final int OFFSET = 100;

    public class ViewHolder {
        public LinearLayout layout_shop = null;
        public CircleImageView item_icon = null;
        public TextView item_name = null;
        public ShopLevelView view_shop_level = null;
        public ShopWithLabelView shopWithLabelView = null;
        public TextView item_shop_score = null;
        public TextView tv_none_pic = null;

        public LinearLayout layout_goods = null;

        public ImageView[] iv_good = new ImageView[3];

        public RelativeLayout[] layout_label = new RelativeLayout[3];
        public TextView[] tv_label_country = new TextView[3];
        public ImageView[] iv_country = new ImageView[3];
    }

    public ShopAttentionAdapter(Context context) {
        super(context);
    }

    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.listview_item_shop_attention, null);
            holder = new ViewHolder();
            holder.layout_shop = (LinearLayout) arg1.findViewById(R.id.layout_shop);
            holder.item_icon = (CircleImageView) arg1.findViewById(R.id.item_icon);
            holder.item_name = (TextView) arg1.findViewById(R.id.item_name);
            holder.view_shop_level = (ShopLevelView) arg1.findViewById(R.id.view_shop_level);
            holder.shopWithLabelView = (ShopWithLabelView) arg1.findViewById(R.id.shopwithlabel_view);
            holder.item_shop_score = (TextView) arg1.findViewById(R.id.item_shop_score);
            holder.tv_none_pic = (TextView) arg1.findViewById(R.id.tv_none_pic);

            holder.layout_goods = (LinearLayout) arg1.findViewById(R.id.layout_goods);
            // Each cell's four views are fetched with ids from getViewId, using names that end in
            // the cell index, e.g. iv_good2 for cell 2.
            for (int i = 0; i < 3; i++) {
                holder.iv_good[i] = (ImageView) arg1.findViewById(getViewId("iv_good" + i));
                holder.layout_label[i] = (RelativeLayout) arg1.findViewById(getViewId("layout_label" + i));
                holder.tv_label_country[i] = (TextView) arg1.findViewById(getViewId("tv_label_country" + i));
                holder.iv_country[i] = (ImageView) arg1.findViewById(getViewId("iv_country" + i));
            }

            // The goods strip gets its height only when the row is first inflated, because
            // getLayoutGoodHeight depends only on screen width, so a recycled row already has the
            // right size.
            ViewGroup.LayoutParams layoutParams = holder.layout_goods.getLayoutParams();
            if (layoutParams == null)
            {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLayoutGoodHeight());
            }
            else
            {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = getLayoutGoodHeight();
            }
            holder.layout_goods.setLayoutParams(layoutParams);

            arg1.setTag(holder);
        } else {
            holder = (ViewHolder) arg1.getTag();
        }
        ShopAttentionList list = getItem(arg0);
        setPicture(holder.item_icon, list.getLogo());
        setInfo(holder, list);
        showGoods(holder, list.getGoods_detail(), arg0);

        holder.layout_shop.setTag(arg0);
        holder.layout_shop.setOnClickListener(new ShopAttentionClickListener());

        return arg1;
    }

    /**
     * Screen width minus 20dp twice, divided by three; if dpToPx returns 60 on a 1080-pixel
     * screen, this gives (1080 - 120) / 3 = 320 pixels, and integer division drops any remainder.
     */
    private int getLayoutGoodHeight() {
        return (context.getResources().getDisplayMetrics().widthPixels - Util.dpToPx(context.getResources(), 20f) * 2) / 3;
    }

    /**
     * For an empty url, any load still pending on the view is cancelled and the view is cleared,
     * so a recycled view neither keeps an old picture nor receives a late one.
     */
    private void setPicture(ImageView iv, String url) {
        if (!Util.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, iv, getBaseDisplayImageOptions().build(), new ShopPictureLoadListener());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(iv);
            iv.setImageDrawable(null);
        }
    }

    /**
     * A non-empty aid other than "0" marks a shop: the label is hidden when shopType is empty or
     * "0" and otherwise given the type and its text, the score is shown and the level hidden. Any
     * other aid shows only the level drawn from credit_rating.
     */
    private void setInfo(ViewHolder holder, ShopAttentionList list) {
        holder.item_name.setText(list.getTitle());

        if (!Util.isEmpty(list.getAid()) && !"0".equals(list.getAid())) {
            if (Util.isEmpty(list.getShopType()) || "0".equals(list.getShopType())) {
                holder.shopWithLabelView.setVisibility(View.GONE);
            } else {
                holder.shopWithLabelView.setShopLabel(list.getShopType(), list.getShopTypeTxt());
            }
            holder.item_shop_score.setVisibility(View.VISIBLE);
            holder.item_shop_score.setText(Html.fromHtml("<font color='#cecece'>评分 </font><font color='#fd6847'>" + list.getScore() + "分</font>"));
            holder.view_shop_level.setVisibility(View.GONE);
        } else {
            holder.view_shop_level.setVisibility(View.VISIBLE);
            holder.shopWithLabelView.setVisibility(View.GONE);
            holder.item_shop_score.setVisibility(View.GONE);

            holder.view_shop_level.drawLevel(list.getCredit_rating(), false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the empty strip's space while the placeholder text is
     * shown.
     */
    private void showGoods(ViewHolder holder, ArrayList<MarketProduct> list, int pos) {
        if (list == null || list.size() == 0) {
            holder.layout_goods.setVisibility(View.INVISIBLE);
            holder.tv_none_pic.setVisibility(View.VISIBLE);
        } else {
            holder.layout_goods.setVisibility(View.VISIBLE);
            holder.tv_none_pic.setVisibility(View.GONE);
            // Products fill cells from 0 upward and the second loop hides the rest, e.g. two
            // products leave cell 2 with its image INVISIBLE and its label GONE.
            for (int i = 0; i < list.size(); i++) {
                picInfo(holder, pos, i, list.get(i));
            }
            for (int j = list.size(); j < 3; j++) {
                holder.iv_good[j].setVisibility(View.INVISIBLE);
                holder.layout_label[j].setVisibility(View.GONE);
            }
        }
    }

    private void picInfo(ViewHolder holder, int gRow, int gCell, MarketProduct pic) {
        holder.iv_good[gCell].setVisibility(View.VISIBLE);
        setPicture(holder.iv_good[gCell], pic.getIndex_image());
        // tag encodes row and cell: row * OFFSET + cell
        holder.iv_good[gCell].setTag(gRow * OFFSET + gCell);
        holder.iv_good[gCell].setOnClickListener(new GoodsClickListener());

        // The country label appears only when both the tag name and the tag image URL are
        // non-empty.
        if (Util.isEmpty(pic.getOverseasTagName()) || Util.isEmpty(pic.getOverseasTagUrl())) {
            holder.layout_label[gCell].setVisibility(View.GONE);
        } else {
            holder.layout_label[gCell].setVisibility(View.VISIBLE);
            holder.tv_label_country[gCell].setText(pic.getOverseasTagName());
            setPicture(holder.iv_country[gCell], pic.getOverseasTagUrl());
        }
    }

    /**
     * Uses the same aid test as setInfo: shops open their shop page, and any other item opens the
     * personal home page keyed by shop_id.
     */
    class ShopAttentionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ShopAttentionList item = getItem((Integer) v.getTag());
            if (!Util.isEmpty(item.getAid()) && !"0".equals(item.getAid())) {
                ShopIndexActivity.startActivity(context, item.getAid());
            } else {
                PersonalHomeActivity.startActivity(context, item.getShop_id());
            }
        }
    }

    /**
     * Unpacks the tag written in picInfo: row 5, cell 2 gives tag 502, so 502 / 100 = 5 and 502 %
     * 100 = 2. That product's buy URL and title then open in the web view.
     */
    class GoodsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            MarketProduct product = getItem(tag / OFFSET).getGoods_detail().get(tag % OFFSET);
            BaseWebViewActivity.startActivity(context, product.getBuy_url(), product.getTitle(), 1);
        }
    }

    /**
     * setPicture passes this listener on every load, so a failed logo, thumbnail or country icon
     * shows the zwtx drawable.
     */
    class ShopPictureLoadListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ((ImageView) view).setImageResource(R.drawable.zwtx);
        }
    }
}
