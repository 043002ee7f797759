/*
 * Shows one large picture from a marketing component, sized by the component's ratio against the
 * holder's width, and reports taps with the adapter position and the component.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

/**
 * pro:大图(单图一图绑定)
 */
public class SinglePictureViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    public ImageView imageView = null;

    public SinglePictureViewHolderSingleLine(View view, Context context) {
        super(view, context);

        imageView = (ImageView) view.findViewById(R.id.singlePictureImage);
    }

    /**
     * 设置图片
     * param materialInfo 营销组件对象
     */
    public void setPicture(MaterialInfo materialInfo) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Params are replaced only when missing or when the height differs, e.g. a ratio of 0.4 at
        // a width of 1000 gives 400 px, so a matching rebind skips a new layout.
        if (layoutParams == null || layoutParams.height != (int) (materialInfo.getRatio() * width)) {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (materialInfo.getRatio() * width)));
        }

        // Loads with a 200 ms fade-in, honours EXIF orientation, and caches in memory and on disk.
        ImageLoaderUtil.displayImage(context, materialInfo.getPictureUrl(), imageView, new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build());
        // The component is stored on the view, so the click handler sends the currently bound one
        // together with the position at tap time.
        imageView.setTag(materialInfo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onViewItemClick(getAdapterPosition(), v.getTag());
                }
            }
        });
    }
}
