/*
 * Shows a read-only preview of submitted verification fields in a ListView and picks a row layout
 * by each field's type. The layouts are single-line text, vertical text, a single certificate
 * image, an image list, or an empty row for any other type. Image lists with four or more values
 * get their own view type, so they use a four-slot layout. Each layout has its own holder class
 * kept in the view tag. getView first inflates the row or recovers its holder, then binds the
 * field to it. Text rows that have a segue show an arrow and respond to clicks.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.RoundRectImageView;

/**
 * 实体店支付认证_预览adapter 	<br/>
 */
public class AuthResultAdapter extends BaseAdapter<BaseItemFields> {

    // 多张图片
    private static final int TYPE_IMG_LIST = 10;
    // 单图类型
    private static final int TYPE_IMG = 2;
    // 纯文字
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_EMPTY = 3;

    // 4张图片的显式
    private static final int TYPE_FOUR_IMG_LIST = 11;
    private static final int TYPE_VERTICAL = 6;

    public AuthResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count. The largest
        // constant here is 11, so 12 covers it. Each view type gets its own recycling pool, so a
        // recycled view comes back with a holder of the matching class.
        return 12;
    }

    @Override
    public BaseItemFields getItem(int position) {
        // Returns the typed field, so the holders can be bound without casts.
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a field of type 10 with five values maps to 11 and the four-image layout,
        // while one with three values stays at 10.
        if (list.get(position).getType() == TYPE_IMG_LIST && getItem(position).getValues().length >= 4) {
            return TYPE_FOUR_IMG_LIST;
        }
        return list.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = convertView;
        BaseItemFields item = getItem(position);
        int viewType = getItemViewType(position);

        ImageListHolder imageListHolder = null;
        TextRowHolder textHolder = null;
        ImageHolder imgHolder = null;
        TextVerticalHolder textVerticalHolder = null;
        // The holder class is chosen by the same view type on both paths. Empty-layout rows get no
        // tag and no holder, so nothing is bound to them.
        if (rootView == null) {
            if (viewType == TYPE_TEXT) {
                rootView = inflater(R.layout.item_auth_result_text_layout);
                textHolder = new TextRowHolder(rootView);
                rootView.setTag(textHolder);
            } else if (viewType == TYPE_IMG) {
                rootView = inflater(R.layout.item_auth_result_img_layout);
                imgHolder = new ImageHolder(rootView);
                rootView.setTag(imgHolder);
            } else if (viewType == TYPE_VERTICAL) {
                rootView = inflater(R.layout.item_result_text_vertical_layout);
                textVerticalHolder = new TextVerticalHolder(rootView);
                rootView.setTag(textVerticalHolder);
            } else if (viewType == TYPE_IMG_LIST) {
                rootView = inflater(R.layout.item_auth_result_img_vertical_layout);
                imageListHolder = new ImageListHolder(rootView);
                rootView.setTag(imageListHolder);
            } else if (viewType == TYPE_FOUR_IMG_LIST) {
                rootView = inflater(R.layout.item_auth_result_four_img_verticall_layout);
                imageListHolder = new ImageListHolder(rootView);
                rootView.setTag(imageListHolder);
            } else {
                rootView = inflater(R.layout.item_auth_result_empty_layout);
            }
        } else {
            if (viewType == TYPE_TEXT) {
                textHolder = (TextRowHolder) rootView.getTag();
            } else if (viewType == TYPE_IMG) {
                imgHolder = (ImageHolder) rootView.getTag();
            } else if (viewType == TYPE_VERTICAL) {
                textVerticalHolder = (TextVerticalHolder) rootView.getTag();
            } else if (viewType == TYPE_IMG_LIST) {
                imageListHolder = (ImageListHolder) rootView.getTag();
            } else if (viewType == TYPE_FOUR_IMG_LIST) {
                imageListHolder = (ImageListHolder) rootView.getTag();
            } 
        }
        if (viewType == TYPE_TEXT) {
            textHolder.bind(item);
        } else if (viewType == TYPE_IMG) {
            imgHolder.bind(item);
        } else if (viewType == TYPE_VERTICAL) {
            textVerticalHolder.bind(item);
        } else if (viewType == TYPE_IMG_LIST || viewType == TYPE_FOUR_IMG_LIST) {
            imageListHolder.bind(item);
        }

        return rootView;
    }

    /**
     * Shared by both image-list layouts. It works on whatever ImageView slots the inflated
     * container holds.
     */
    class ImageListHolder {
        /**
         * 标题
         */
        TextView titleText;

        /**
         * 分割线
         */
        View divider;

        /**
         * 图片容器
         */
        LinearLayout imageContainer;

        public ImageListHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.tv_img_title);
            divider = convertView.findViewById(R.id.v_divider);
            imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_img_container);
        }

        public void bind(BaseItemFields field) {

            titleText.setText(field.getName());
            divider.setVisibility(field.isShowDivider() ? View.VISIBLE : View.GONE);

            String[] values = field.getValues();

            int childCount = imageContainer.getChildCount();
            // Only as many images are shown as the layout has slots; extra values are ignored, and
            // slots beyond the values are hidden.
            int viewCount = Math.min(values.length, childCount);

            for (int i = 0; i < viewCount; i++) {
                ImageView imageView = (ImageView) imageContainer.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                // Each value is an image address handed to ImageLoaderUtil, one per slot, in
                // order.
                ImageLoaderUtil.displayImage(context, values[i], imageView);
            }
            // Slots past the last value are cleared as well as hidden, so a recycled row does not
            // keep the images of a longer list. A slot that is not an ImageView is only hidden.
            for (int i = viewCount; i < childCount; i++) {
                View slot = imageContainer.getChildAt(i);
                if (slot instanceof ImageView) {
                    ((ImageView) slot).setImageDrawable(null);
                }
                slot.setVisibility(View.GONE);
            }

        }
    }

    class TextVerticalHolder {
        TextView nameText;
        TextView rulesText;

        public TextVerticalHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(R.id.activitiesNameTexView);
            rulesText = (TextView) convertView.findViewById(R.id.activitiesRulesTexView);
        }

        public void bind(BaseItemFields field) {
            nameText.setText(field.getName());
            rulesText.setText(field.getFirst());
            // The value color is applied only when one is given. It must be a string that
            // Color.parseColor accepts, such as #RRGGBB, or parseColor throws
            // IllegalArgumentException.
            if (!TextUtils.isEmpty(field.getValueColor())) {
                rulesText.setTextColor(Color.parseColor(field.getValueColor()));
            }
        }
    }

    class ImageHolder {

        /**
         * 标题
         */
        TextView titleText;

        /**
         * 证书
         */
        RoundRectImageView certImage;

        /**
         * 分割线
         */
        View divider;

        public ImageHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.tv_img_title);
            certImage = (RoundRectImageView) convertView.findViewById(R.id.img_cert);
            divider = convertView.findViewById(R.id.v_divider);
        }

        public void bind(BaseItemFields field) {
            titleText.setText(field.getName());
            // The certificate image is loaded from the field's getFirst value.
            ImageLoaderUtil.displayImage(context, field.getFirst(), certImage);

            divider.setVisibility(field.isShowDivider() ? View.VISIBLE : View.GONE);
        }

    }

    class TextRowHolder {
        View itemView;
        TextView titleText;
        TextView contentText;

        View divider;
        LinearLayout imageContainer;
        ImageView arrowImage;

        public TextRowHolder(View convertView) {
            itemView = convertView;
            titleText = (TextView) convertView.findViewById(R.id.tv_title);
            contentText = (TextView) convertView.findViewById(R.id.tv_content);
            divider = convertView.findViewById(R.id.v_divider);

            imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_img_container);
            arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
        }

        public void bind(BaseItemFields field) {
            titleText.setText(field.getName());
            contentText.setText(field.getFirst());

            divider.setVisibility(field.isShowDivider() ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(field.getValueColor())) {
                contentText.setTextColor(Color.parseColor(field.getValueColor()));
            }

            // Layouts without an arrow view skip click handling entirely.
            if (arrowImage != null) {
                arrowImage.setVisibility(field.getSegue() != null ? View.VISIBLE : View.GONE);
                // The old listener is removed first, because a recycled row may still carry the
                // click handler of an earlier field that had a segue.
                itemView.setOnClickListener(null);

                if (field.getSegue() != null) {

                    // The listener receives this holder and the field, so the click is handled for
                    // the field currently bound to the row.
                    itemView.setOnClickListener(new AuthResultSegueClickListener(
                            this, field));

                }
            }

        }
    }

}
