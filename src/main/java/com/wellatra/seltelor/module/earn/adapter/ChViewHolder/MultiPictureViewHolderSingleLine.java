/*
 * Passes a marketing component to a single-line multi-image group, sizing each image from the
 * column count and ratio, and relays image taps to the holder's item click listener.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.UIComponent.SingleLineMultiImageGroupView;

/**
 * pro:单行视图多图ViewHolder
 */
public class MultiPictureViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private SingleLineMultiImageGroupView groupView = null;

    public MultiPictureViewHolderSingleLine(View view, Context context) {
        super(view, context);

        groupView = (SingleLineMultiImageGroupView) view.findViewById(R.id.multiPictureGroupView);
    }

    /**
     * 设置多图组
     *
     * @param materialInfo 营销组件对象
     */
    public void setGroupView(MaterialInfo materialInfo) {
        // Each image gets the width divided by the column count, e.g. 1080 / 4 = 270 px, together
        // with the component's ratio.
        groupView.setLayoutWidthHeight((int) (width / materialInfo.getColumn()),materialInfo.getRatio())
                .setMultiImageGroups(materialInfo)
                .setOnViewItemClickListener(new SingleLineMultiImageGroupView.OnViewItemClickListener() {
                    @Override
                    public void onViewItemClick(int position, Object anyObject){
                        // Taps are dropped while no listener is set; otherwise the position and
                        // item pass through unchanged.
                        if(onRecyclerViewItemClickListener != null){
                            onRecyclerViewItemClickListener.onViewItemClick(position,anyObject);
                        }
                    }
                });
    }
}
