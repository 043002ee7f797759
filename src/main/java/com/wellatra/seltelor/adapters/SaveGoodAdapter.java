/*
 * Lists goods in rows and, in management mode, lets the user tick rows. Check state lives in an
 * int array parallel to the list, with 1 for checked and 0 for not, and each value also indexes
 * the two checkbox drawables. setList resets the array, checkbox taps toggle it, and
 * getCheckedItems reads it back as positions. setType switches the mode and redraws every row.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.GoodsListInfo;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表adapter
 ***/
public class SaveGoodAdapter extends BaseAdapter<GoodsListInfo> {
    /** 是否是管理模式 */
    private boolean type = false;

    /** 选中标识 */
    private int mChecked[] = null;

    /** 控件选中图标 */
    final int iCheckResId[] = new int[] { R.drawable.img_location_off, R.drawable.spec_choosed };

    /**
     * Goods image size: 130 dp converted to pixels once in the constructor and applied to each
     * newly inflated row.
     */
    private int height = 0;

    public SaveGoodAdapter(Context context) {
        super(context);
        height = Util.dpToPx(context.getResources(), 130);
    }

    public void setType(boolean type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void setList(List<GoodsListInfo> datas) {
        super.setList(datas);
        // Only a non-empty list allocates a new flag array of its size and clears every flag, so
        // checks from an earlier non-empty list are dropped.
        if(datas != null&&datas.size() > 0){
            this.mChecked = new int[datas.size()];
            this.setCheck(-1, false);
        }
    }

    /** 设置选中状态 */
    public void setCheck(int position, boolean isCheck) {
        if (this.mChecked != null) {
            int isCheckItem = isCheck ? 1 : 0;
            // A position of -1 sets every index below getCount(); any other value sets only that
            // one index.
            if (position == -1) {
                for (int i = 0; i < getCount(); i++) {
                    mChecked[i] = isCheckItem;
                }
            } else {
                mChecked[position] = isCheckItem;
            }
        }
    }

    /** 获取选中状态 */
    final int getCheck(int position) {
        // Unallocated or out-of-range positions read as unchecked, so the result stays a valid
        // index into iCheckResId.
        if (mChecked != null && position >= 0 && position < mChecked.length)
            return mChecked[position];
        return 0;
    }

    public ArrayList<Integer> getCheckedItems(){
        ArrayList<Integer> checkedItems = new ArrayList<>();
        if (mChecked == null) {
            return checkedItems;
        }
        // Positions come out in ascending order; for example, flags [1,0,1] give [0,2].
        for (int i=0;i<mChecked.length;i++){
            if(mChecked[i]==1){
                checkedItems.add(i);
            }
        }
        return checkedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaveGoodAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.viewholder_save_good, null);
            holder = new SaveGoodAdapter$ViewHolder(this);
            holder.iv_checkbox = (ImageView) convertView.findViewById(R.id.iv_checkbox);
            holder.horizontalGoodsInfoView = (HorizontalGoodsInfoView) convertView.findViewById(R.id.goods_item);
            holder.horizontalGoodsInfoView.resetLayouts(2).setGoodsImageRatioByWidth(height, 1.0f);
            // The row is inflated without a parent, so it is given explicit match-parent width and
            // wrap-content height.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        } else {
            holder = (SaveGoodAdapter$ViewHolder) convertView.getTag();
        }
        GoodsListInfo goodsInfo = getItem(position);
        setCheckbox(holder, position);
        if(goodsInfo!=null&&goodsInfo.getGoods_detail()!=null){
            holder.horizontalGoodsInfoView.setGoodsInfo(goodsInfo.getGoods_detail());
            holder.horizontalGoodsInfoView.setActiveLabel(0.6f,goodsInfo.getGoods_detail().getDoubleEleven());
        }
        return convertView;
    }


    private void setCheckbox(SaveGoodAdapter$ViewHolder holder, int position) {
        // Outside management mode the checkbox is GONE. In management mode its image follows the
        // flag: 0 shows the off image and 1 shows the chosen one.
        if (!type) {
            holder.iv_checkbox.setVisibility(View.GONE);
        } else {
            holder.iv_checkbox.setVisibility(View.VISIBLE);
            holder.iv_checkbox.setImageResource(iCheckResId[getCheck(position)]);
        }
        // The position is stored in the tag and a new listener is attached on each bind, so a tap
        // on a recycled row toggles the position that row shows now.
        holder.iv_checkbox.setTag(position);
        holder.iv_checkbox.setOnClickListener(new CheckboxClickListener(this));
    }

    class CheckboxClickListener implements View.OnClickListener {
        final SaveGoodAdapter adapter;

        CheckboxClickListener(SaveGoodAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Flips the flag and updates only this image instead of redrawing the list. For
            // example, position 3 at 0 becomes 1 and then shows iCheckResId[1].
            int position = (Integer) v.getTag();
            adapter.setCheck(position, adapter.getCheck(position) == 0);
            ((ImageView) v).setImageResource(adapter.iCheckResId[adapter.getCheck(position)]);
        }
    }
}
