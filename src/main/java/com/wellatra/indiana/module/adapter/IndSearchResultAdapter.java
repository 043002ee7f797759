/*
 * Lists search results whose data list mixes three kinds of entries: single PictureInfo products,
 * Lists of PictureInfo shown as a two-column "guess you like" block, and one header PictureInfo
 * whose title is a marker string. getItemViewType tells these apart by runtime type and by the
 * marker, and getView inflates, caches and binds the matching row. appendHeaderData keeps the
 * header at index 0, and isHeaderByFirstData checks whether it is there. Product rows carry an
 * ItemClickListener stored on the row view, while recommended goods each get their own
 * GoodsClickListener.
 */
package com.wellatra.indiana.module.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.adapter.SearchResultAdapter;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.NumberProgressBar;
import com.wellatra.indiana.view.UIComponent.VerticalGoodsInfoView;

import java.util.List;

/**
 * 一元夺宝搜索结果页adapter
 */

public class IndSearchResultAdapter extends SearchResultAdapter<Object> {

    private String keyWord;//关键字
    /**
     * This marker title is what separates the header entry from real products, so a product whose
     * title equaled it would be drawn as the header.
     */
    private final String HEADER_CODE = "!@#$appSearchCode";//为头部判断标识码

    public IndSearchResultAdapter(Activity context) {
        super(context);
    }

    public IndSearchResultAdapter(Fragment fragment) {
        super(fragment);
    }

    public IndSearchResultAdapter setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    /**
     * Removes the first existing header and inserts a new one at index 0 with the given text, then
     * refreshes the list. Repeated calls therefore leave one header instead of stacking them.
     */
    public void appendHeaderData(String descript) {
        for (Object object : dataList) {
            if (object instanceof PictureInfo && HEADER_CODE.equals(((PictureInfo) object).getTitle())) {
                // The removal inside the for-each is followed at once by break, so the iterator
                // never advances past the change and no ConcurrentModificationException is thrown.
                dataList.remove(object);
                break;
            }
        }
        PictureInfo pictureInfo = new PictureInfo();
        pictureInfo.setTitle(HEADER_CODE);
        pictureInfo.setDescript(descript);
        // The descript field carries the tip text, which the type 2 row renders as HTML.
        dataList.add(0, pictureInfo);
        notifyDataSetChanged();
    }

    /**
     * Returns true only when the first item is the marker header; an empty list returns false.
     */
    public boolean isHeaderByFirstData() {
        if (getCount() >= 1) {
            Object object = getItem(0);
            if (null != object && (object instanceof PictureInfo)) {
                return HEADER_CODE.equals(((PictureInfo) object).getTitle());
            }
        }
        return false;
    }


    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        // Type 1 is any List entry, type 2 is the marker header, and everything else, including
        // null, is type 0. The casts in getView depend on this mapping.
        if (null != object && (object instanceof List)) {
            return 1;
        } else if (object instanceof PictureInfo && HEADER_CODE.equals(((PictureInfo) object).getTitle())) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // This count must cover the three types 0, 1 and 2 returned above, so the list recycles
        // rows separately for each type.
        return 3;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ItemClickListener itemClickListener = null;
        // A new row gets its holder cached in the default tag. Recycled rows are handed back per
        // view type, so the cached holder fits the row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    itemClickListener = new ItemClickListener(this);
                    convertView = inflater.inflate(R.layout.adapter_item_indiana_layout_indiana, parent, false);
                    viewHolder.productPic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
                    viewHolder.progressBar = (NumberProgressBar) convertView.findViewById(R.id.pro_text);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.secondView = (TextView) convertView.findViewById(R.id.tv_second);
                    viewHolder.residueView = (TextView) convertView.findViewById(R.id.tv_residue);
                    viewHolder.joinView = (TextView) convertView.findViewById(R.id.tv_join);
                    convertView.setTag(viewHolder);
                    // The click listener is stored under a tag keyed by the product image's view
                    // id, so a recycled product row can fetch the same listener and reuse it.
                    convertView.setTag(viewHolder.productPic.getId(), itemClickListener);
                    convertView.setOnClickListener(itemClickListener);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_treasure_searchdetail_item_indiana, parent, false);
                    viewHolder.likeLabelView = (TextView) convertView.findViewById(R.id.likeLabelTxtView);
                    viewHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.goodsLinLay);
                    viewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.moreRootLinLay);
                    viewHolder.loadingEndLayout = (RelativeLayout) convertView.findViewById(R.id.loadingEndReLay);
                    convertView.setTag(viewHolder);
                    // Clears any row-level click on this row, so only the goods views added inside
                    // it respond.
                    convertView.setOnClickListener(null);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.adapter_header_ind_search_no_data_item_indiana, parent, false);
                    viewHolder.noDataTipView = (TextView) convertView.findViewById(R.id.noDataTipTxtView);
                    convertView.setTag(viewHolder);
                    break;
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // Only product rows set productPic, so only they carry a listener to recover.
            if (viewHolder != null && viewHolder.productPic != null) {
                itemClickListener = (ItemClickListener) convertView.getTag(viewHolder.productPic.getId());
            }
        }

        Object object = dataList.get(position);
        switch (getItemViewType(position)) {
            case 0:
                // 商品信息
                itemClickListener.setPosition(position);
                setPictureInfo(viewHolder, (PictureInfo) object);
                break;
            case 1:
                // 猜你喜欢
                addFondGoodsInfo(viewHolder, (List<PictureInfo>) object, position);
                break;
            case 2:
                // 搜索提示
                if (viewHolder != null && viewHolder.noDataTipView != null) {
                    PictureInfo info = (PictureInfo) object;
                    // An empty descript clears the tip text; otherwise the text is parsed as HTML.
                    viewHolder.noDataTipView.setText(Util.isEmpty(info.getDescript()) ? "" : Html.fromHtml(info.getDescript()));
                }
                break;
        }
        return convertView;
    }

    /**
     * 设置商品信息
     */
    private void setPictureInfo(ViewHolder viewHolder, PictureInfo pictureInfo) {
        viewHolder.nameView.setText(pictureInfo.getTitle());
        ImageLoaderUtil.displayImage(context, pictureInfo.getTitleIconUrl(), viewHolder.productPic);
        // The ext-info strings are mapped by index: 0 to secondView, 1 to timeView, 2 to
        // residueView, 3 to joinView, and 4 is the progress value. Entries past index 4 are
        // ignored. For example, a three-item list sets only the second, time and residue views.
        List<String> stringList = pictureInfo.getExtInfo();
        if (null != stringList) {
            for (int i = 0; i < stringList.size(); i++) {
                String s = stringList.get(i);
                // Null or empty entries become "" so that Html.fromHtml always receives a string.
                if (Util.isEmpty(s)) {
                    s = "";
                }
                switch (i) {
                    case 0:
                        viewHolder.secondView.setText(Html.fromHtml(s));
                        break;
                    case 1:
                        viewHolder.timeView.setText(Html.fromHtml(s));
                        break;
                    case 2:
                        viewHolder.residueView.setText(Html.fromHtml(s));
                        break;
                    case 3:
                        viewHolder.joinView.setText(Html.fromHtml(s));
                        break;
                    case 4:
                        // If setting the progress from the string throws, the exception is printed
                        // and the bar is left as it was.
                        try {
                            viewHolder.progressBar.setProgress(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 添加猜你喜欢
     */
    private void addFondGoodsInfo(ViewHolder viewHolder, List<PictureInfo> goodsInfo, int position) {
        // The goods row is recycled, so the old goods views are removed and both footers hidden
        // before the row is rebuilt.
        viewHolder.goodsLayout.removeAllViews();
        viewHolder.moreLayout.setVisibility(View.GONE);
        viewHolder.loadingEndLayout.setVisibility(View.GONE);
        // The "guess you like" label shows only when the item just before is a PictureInfo,
        // meaning a product or the header. A block that follows another block gets no label.
        Object object = getItem(position - 1);
        if (null != object && object instanceof PictureInfo) {
            viewHolder.likeLabelView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeLabelView.setVisibility(View.GONE);
        }
        if (null == goodsInfo || goodsInfo.size() == 0) {
            return;
        }
        int count = goodsInfo.size();
        for (int index = 0; index < count; index++) {
            final PictureInfo pictureInfo = goodsInfo.get(index);
            VerticalGoodsInfoView goodsInfoView = new VerticalGoodsInfoView(context);
            // Each image is half the screen width with a 1.0 ratio, which gives one square picture
            // per column.
            goodsInfoView.setGoodsImageRatioByWidth(Util.getScreenWidth(context) / 2, 1.0f);
            goodsInfoView
                    .setGoodsNameMaxLines(2)
                    .setLayoutsLines(2)
                    .needShowCommissionLayout(true);
            goodsInfoView.setGoodsInfo(pictureInfo);
            // A width of 0 with weight 1.0 splits the row equally among the goods views added to
            // it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // For example, index 0 gets 2.5dp of right padding and index 1 gets 2.5dp of left
            // padding, which leaves a 5dp gap between the two columns.
            if (index % 2 == 0) {
                goodsInfoView.setPadding(0, 0, DensityUtil.dp2px(context, 2.5f), 0);
            } else {
                goodsInfoView.setPadding(DensityUtil.dp2px(context, 2.5f), 0, 0, 0);
            }
            viewHolder.goodsLayout.addView(goodsInfoView, layoutParams);

            goodsInfoView.setTag(pictureInfo.getSegue());
            goodsInfoView.setOnClickListener(new GoodsClickListener(this, goodsInfoView, pictureInfo));
        }
        // Only the last entry of the whole list shows the end-of-loading footer.
        if (position == getCount() - 1) {
            viewHolder.moreLayout.setVisibility(View.GONE);
            viewHolder.loadingEndLayout.setVisibility(View.VISIBLE);
        }
    }
}
