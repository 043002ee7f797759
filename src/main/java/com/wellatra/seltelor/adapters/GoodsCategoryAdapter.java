/*
 * Renders an editable list of categories, each row showing a name and a goods count. In manager
 * mode the count and arrow are replaced by a delete icon and up/down sort arrows. Each row view
 * gets one set of click listeners, stored in tags keyed by the child views' ids and given the
 * row's current position on every bind. The move listeners reorder dataList in place and call
 * notifyDataSetChanged; the delete listener hands the category to the hosting CategoriesActivity.
 * getView also caps the name's width using the parent's measured width.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.market.CategoriesActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

/**
 * Description:
 * 商品分类列表
 */
public class GoodsCategoryAdapter extends CustomBaseAdapter<Category> {

    /**
     * The setter does not refresh the list, so rows change only when they are next bound.
     */
    private boolean isManagerModen = false;

    public GoodsCategoryAdapter(Activity context) {
        super(context);
    }

    public boolean isManagerModen() {
        return isManagerModen;
    }

    public void setManagerModen(boolean isManagerModen) {
        this.isManagerModen = isManagerModen;
    }

    class ViewHolder {
        TextView nameView;
        TextView countView;
        ImageView deleteView;
        View sortLayout;
        View categoryLayout;
        ImageView downArrowView;
        ImageView upArrowView;
        ImageView arrowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Listeners are created once per row view and reused while that view is recycled.
        DeleteListener deleteListener = null;
        MoveDownListener moveDownListener = null;
        MoveUpListener moveUpListener = null;
        if (convertView == null) {

            holder = new ViewHolder();
            deleteListener = new DeleteListener();
            moveDownListener = new MoveDownListener();
            moveUpListener = new MoveUpListener();

            convertView = inflater.inflate(R.layout.adapter_goods_category_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.categroyNameTxtView);
            holder.countView = (TextView) convertView.findViewById(R.id.goodsCountTxtView);

            holder.deleteView = (ImageView) convertView.findViewById(R.id.delImgView);
            holder.downArrowView = (ImageView) convertView.findViewById(R.id.downArrowImgView);
            holder.upArrowView = (ImageView) convertView.findViewById(R.id.upArrowImgView);

            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrowImgView);

            holder.sortLayout = convertView.findViewById(R.id.sortLinLay);

            holder.categoryLayout = convertView.findViewById(R.id.categoryLinLay);

            holder.deleteView.setOnClickListener(deleteListener);
            holder.downArrowView.setOnClickListener(moveDownListener);
            holder.upArrowView.setOnClickListener(moveUpListener);

            convertView.setTag(holder);

            // The keyed tags let a recycled view return its own listeners, because the plain tag
            // already holds the holder.
            convertView.setTag(holder.deleteView.getId(), deleteListener);
            convertView.setTag(holder.downArrowView.getId(), moveDownListener);
            convertView.setTag(holder.upArrowView.getId(), moveUpListener);

        } else {
            holder = (ViewHolder) convertView.getTag();
            deleteListener = (DeleteListener) convertView.getTag(holder.deleteView.getId());
            moveDownListener = (MoveDownListener) convertView.getTag(holder.downArrowView.getId());
            moveUpListener = (MoveUpListener) convertView.getTag(holder.upArrowView.getId());
        }

        // Updated on every bind, because a recycled view now shows a different row.
        deleteListener.setPosition(position);
        moveDownListener.setPosition(position);
        moveUpListener.setPosition(position);

        Category category = dataList.get(position);

        holder.nameView.setText(category.getName());

        // An empty count is shown as "0".
        String count = Util.isEmpty(category.getCount()) ? "0" : category.getCount();
        holder.countView.setText("(" + count + "件商品)");


        // ================设置上、下按钮============================
        if (getCount() == 1) {
            // With one row neither arrow shows. The first row shows only down and the last only
            // up, so a move never leaves the list.
            holder.downArrowView.setVisibility(View.GONE);
            holder.upArrowView.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.downArrowView.setVisibility(View.VISIBLE);
            holder.upArrowView.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            holder.downArrowView.setVisibility(View.GONE);
            holder.upArrowView.setVisibility(View.VISIBLE);
        } else {
            holder.downArrowView.setVisibility(View.VISIBLE);
            holder.upArrowView.setVisibility(View.VISIBLE);
        }


        // Width kept to the right of the name: the delete icon plus its left margin in manager
        // mode, otherwise the count text plus its margin.
        int sortLayoutSize = 0;

        //============管理模式===========//
        if (isManagerModen) {
            holder.countView.setVisibility(View.GONE);

            holder.deleteView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);

            holder.sortLayout.setVisibility(View.VISIBLE);

            // When the sort layout has no measured width yet, the row is measured first, because
            // the widths below come from measured sizes.
            if (holder.sortLayout.getMeasuredWidth() <= 0) {
                ViewUtils.measureView(convertView);
            }

            LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) holder.deleteView.getLayoutParams();
            sortLayoutSize = deleteParams.leftMargin + holder.deleteView.getMeasuredWidth();


            //==========非管理模式===============//
        } else {
            holder.countView.setVisibility(View.VISIBLE);

            holder.deleteView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the sort layout's space, and its measured width is subtracted below
            // in both modes.
            holder.sortLayout.setVisibility(View.INVISIBLE);

            if (holder.sortLayout.getMeasuredWidth() <= 0) {
                ViewUtils.measureView(convertView);
            }

            LinearLayout.LayoutParams deleteParams = (LinearLayout.LayoutParams) holder.countView.getLayoutParams();
            // The count's width is taken from its text paint, so it does not depend on the label
            // having been laid out.
            sortLayoutSize = deleteParams.leftMargin + (int) holder.countView.getPaint().measureText(holder.countView.getText().toString());
        }

        RelativeLayout.LayoutParams categoryLeftMargin = (RelativeLayout.LayoutParams) holder.categoryLayout.getLayoutParams();
        int itemRightSize = categoryLeftMargin.leftMargin;


        // Space left for the name. For example, parent 720 minus sort 120, margin 20 and reserved
        // 100 gives 480.
        int itemSize = parent.getMeasuredWidth() - holder.sortLayout.getMeasuredWidth() - itemRightSize - sortLayoutSize;

        float nameWidth = holder.nameView.getPaint().measureText(holder.nameView.getText().toString());


        // A name at least that wide is pinned to itemSize; a shorter one wraps its content.
        if (nameWidth >= itemSize) {
            holder.nameView.getLayoutParams().width = itemSize;
        } else {
            holder.nameView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }


        return convertView;
    }

    class MoveDownListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Moves down only when the row is not last. For example, row 2 of 5 is removed and
            // reinserted at 3, swapping places with its lower neighbour.
            if (position + 1 < getCount()) {
                Category category = dataList.remove(position);
                dataList.add(position + 1, category);

                notifyDataSetChanged();
            }
        }
    }

    class MoveUpListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Moves up only when the row is not first, swapping it with the row above.
            if (position - 1 >= 0) {
                Category category = dataList.remove(position);
                dataList.add(position - 1, category);

                notifyDataSetChanged();
            }
        }
    }

    class DeleteListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Deleting works only when the context is a CategoriesActivity; otherwise the click
            // does nothing.
            if (context instanceof CategoriesActivity) {
                Category category = getItem(position);
                if (category != null) {
                    ((CategoriesActivity) context).delCategory(category);
                }
            }

        }
    }
}
