/*
 * Renders a list of MarketProduct rows, each showing a title, an image, an action icon and a
 * wrapped row of category labels. The adapter runs in DEL or ADD mode, set when it is built. The
 * mode picks the icon and decides which labels appear. Each inflated row keeps its own
 * DeleteClickListener in a view tag, and getView points it at the row's current position. Tapping
 * the icon removes the product, refreshes the list, and reports the mode and product to the
 * hosting Activity if that Activity implements OnButtonClick.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.AutoWrapView;

import java.util.List;

/**
 * 商品分类adapter
 *
 */
public class CategoryGoodsAdapter extends CustomBaseAdapter<MarketProduct> {

    /**
     * Pixel width available for labels beside the icon and image; 0 means not yet measured, so the
     * first getView computes it and every later row reuses that value.
     */
    private int autoViewWidth;

    public static final int DEL = 1;
    public static final int ADD = 2;
    /**
     * Either DEL or ADD; it is read on every getView and every click, so changing it alters icons,
     * labels and the reported action from then on.
     */
    public int currentAction;
    /**
     * Converts 12dp to pixels and then to sp, because TextView.setTextSize takes sp by default,
     * giving labels a 12dp size on any screen density.
     */
    private float categoryLabelTxtSize;
    /**
     * Must not be null: addCategoryView reads its id and name for every row without a check.
     */
    private Category editCategory;

    public CategoryGoodsAdapter(Activity context, Category editCategory, int action) {
        super(context);
        this.currentAction = action;
        this.editCategory = editCategory;
        categoryLabelTxtSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 12));
    }

    //定制的加、减接口
    public interface OnButtonClick {
        /**
         * Called after the product is already removed from the list; action is the adapter's
         * currentAction at click time.
         */
        public void onBtnClicked(int action, MarketProduct object);
    }

    /**
     * Cached child views of one row, stored as the row's default tag so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView nameText;

        ImageView productImage;

        ImageView checkImage;

        View contentLayout;

        AutoWrapView autoWrapView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        DeleteClickListener deleteListener = null;
        if (convertView == null) {
            deleteListener = new DeleteClickListener();
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_category_goods_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.nameTxtView);
            holder.productImage = (ImageView) convertView.findViewById(R.id.productImgView);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.checkImgView);
            holder.autoWrapView = (AutoWrapView) convertView.findViewById(R.id.autoWrapView);
            holder.contentLayout = convertView.findViewById(R.id.contentLinLay);
            convertView.setTag(holder);
            holder.checkImage.setOnClickListener(deleteListener);
            // Keyed by the icon's id, so the recycle branch can fetch this same listener instead
            // of creating one per bind.
            convertView.setTag(holder.checkImage.getId(), deleteListener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            deleteListener = (DeleteClickListener) convertView.getTag(holder.checkImage.getId());
        }
        // Must run on every bind: a recycled row may now show another position, and a stale value
        // would remove the wrong product.
        deleteListener.setPosition(position);

        MarketProduct product = dataList.get(position);

        holder.nameText.setText(product.getTitle());
        ImageLoaderUtil.displayGoodsTagImage(context, holder.nameText, product.getTitle(), product.getTagImgUrlList());
        ImageLoaderUtil.displayImage(context, product.getIndex_image(), holder.productImage,
                getDisplayImageOptions());

        // Measured only once. If the icon has no width yet, the row is measured by hand first.
        // Example: parent 1080, left margin 20, padding 30 and 30, icon 60, image 200 gives
        // 1080-20-60-60-200 = 740.
        if (autoViewWidth == 0) {
            if (holder.checkImage.getMeasuredWidth() == 0) {
                ViewUtils.measureView(convertView);
            }
            // contentLinLay must sit inside a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();

            autoViewWidth = parent.getMeasuredWidth() - contentLP.leftMargin
                    - convertView.getPaddingLeft() - convertView.getPaddingRight()
                    - holder.checkImage.getMeasuredWidth() - holder.productImage.getMeasuredWidth();
        }

        holder.checkImage.setImageResource(currentAction == DEL ? (R.drawable.btn_delete) : (R.drawable.pluse));

        // Labels are rebuilt on every bind, because the wrap view belongs to a recycled row.
        addCategoryView(holder.autoWrapView, product);

        return convertView;
    }

    private void addCategoryView(AutoWrapView autoWrapView, MarketProduct product) {
        // Clears labels left from whichever product this recycled row showed before.
        autoWrapView.removeAllViews();
        if (product.getCategory_list() != null && product.getCategory_list().size() != 0) {
            List<Category> categorys = product.getCategory_list();
            for (Category category : categorys) {
                // 新增操作的时候，不显示已存在的同名分类
                if (!Util.isEmpty(editCategory.getId()) && editCategory.getId().equals(category.getCategory_id()) && currentAction == ADD) {
                    // An empty editCategory id skips nothing, so all of the product's categories
                    // are shown.
                    continue;
                }
                TextView categoryTxt = new TextView(context);
                categoryTxt.setSingleLine(true);// 设置单行显示
                categoryTxt.setEllipsize(TextUtils.TruncateAt.END);// 超出部分省略号
                categoryTxt.setBackgroundResource(R.drawable.bg_round_grey);
                categoryTxt.setTextColor(Color.BLACK);
                categoryTxt.setTextSize(categoryLabelTxtSize);
                categoryTxt.setGravity(Gravity.CENTER);
                categoryTxt.setText(category.getName());

                // A null or empty name is measured as "", so its width is 0 and it keeps its
                // default layout params.
                float txtWidth = categoryTxt.getPaint().measureText(
                        (Util.isEmpty(category.getName()) ? "" : category.getName()));

                // A label at least as wide as the space is pinned to the space minus its own
                // padding, so END ellipsizing cuts it to one line. Narrower labels wrap their
                // content.
                if (txtWidth >= autoViewWidth) {
                    txtWidth = autoViewWidth - categoryTxt.getPaddingLeft()
                            - categoryTxt.getPaddingRight();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) txtWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    categoryTxt.setLayoutParams(params);
                }
                autoWrapView.addView(categoryTxt);
            }

        }
        
        // 有些静态类目是属性值
        if ((product.isTop()||"置顶商品".equals(editCategory.getName())) && currentAction == DEL) {
        	// In DEL mode a fixed top tag is added when the product is flagged as top or the
        	// edited category has that name. It uses the same styling and width cap as the
        	// category labels.
        	TextView staticTag = new TextView(context);
            staticTag.setSingleLine(true);// 设置单行显示
            staticTag.setEllipsize(TextUtils.TruncateAt.END);// 超出部分省略号
            staticTag.setBackgroundResource(R.drawable.bg_round_grey);
            staticTag.setTextColor(Color.BLACK);
            staticTag.setTextSize(categoryLabelTxtSize);
            staticTag.setGravity(Gravity.CENTER);
            staticTag.setText("置顶");

            float txtWidth = staticTag.getPaint().measureText("置顶");

            if (txtWidth >= autoViewWidth) {
                txtWidth = autoViewWidth - staticTag.getPaddingLeft()
                        - staticTag.getPaddingRight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) txtWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                staticTag.setLayoutParams(params);
            }
            autoWrapView.addView(staticTag);
        }
        // Same as the top tag, but driven by isRecommend or the recommend category name.
        if ((product.isRecommend()||"店长推荐".equals(editCategory.getName())) && currentAction == DEL) {
        	TextView staticTag = new TextView(context);
            staticTag.setSingleLine(true);// 设置单行显示
            staticTag.setEllipsize(TextUtils.TruncateAt.END);// 超出部分省略号
            staticTag.setBackgroundResource(R.drawable.bg_round_grey);
            staticTag.setTextColor(Color.BLACK);
            staticTag.setTextSize(categoryLabelTxtSize);
            staticTag.setGravity(Gravity.CENTER);
            staticTag.setText("推荐");

            float txtWidth = staticTag.getPaint().measureText("推荐");

            if (txtWidth >= autoViewWidth) {
                txtWidth = autoViewWidth - staticTag.getPaddingLeft()
                        - staticTag.getPaddingRight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) txtWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                staticTag.setLayoutParams(params);
            }
            autoWrapView.addView(staticTag);
        }
    }

    /**
     * Handles the icon tap in both modes; position is updated by getView on each bind.
     */
    class DeleteClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A null item skips both the removal and the callback.
            MarketProduct object = getItem(position);
            if (object != null) {
                // The item is removed and the list redrawn before the callback runs, so the
                // Activity sees a list that no longer holds the object.
                getDataList().remove(object);
                notifyDataSetChanged();

                if (context instanceof OnButtonClick) {
                    OnButtonClick onBtnClick = null;
                    if (context != null) {
                        onBtnClick = (OnButtonClick) context;
                        onBtnClick.onBtnClicked(currentAction, object);
                    }
                }
            }
        }
    }
}
