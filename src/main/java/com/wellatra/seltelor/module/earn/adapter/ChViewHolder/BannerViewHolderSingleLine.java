/*
 * Fills a carousel row from a marketing component. The carousel height follows the component's
 * ratio against the holder's width, and the component's child materials become the pages. No pages
 * are set when the component has no child materials.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.UIComponent.Banner.BannerView;
import com.wellatra.seltelor.view.UIComponent.Banner.BannerView.OnViewItemCliskListener;

/**
 * pro:单行视图轮播图
 */
public class BannerViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private BannerView bannerView = null;

    public BannerViewHolderSingleLine(View view, Context context) {
        super(view, context);

        bannerView = (BannerView) view.findViewById(R.id.bannerView);
    }

    /**
     * 设置轮播
     *
     * @param materialInfo 营销组件对象
     */
    public void setBanner(MaterialInfo materialInfo) {
        // Height is ratio times width, so a ratio of 0.5 at a width of 1080 gives 540 px; the
        // params are replaced on every bind.
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (materialInfo.getRatio() * width)));

        if (materialInfo.getMaterialList() != null && materialInfo.getMaterialList().size() > 0) {
            // Only the first child receives the parent's material type before the whole list is
            // handed to the default adapter as an array.
            materialInfo.getMaterialList().get(0).setMaterialType(materialInfo.getMaterialType());
            bannerView.setDefaultAdapter(materialInfo.getMaterialList().toArray(new MaterialInfo[]{}))
                    .setOnViewItemClickListener(new OnViewItemCliskListener()
                    {
                        @Override
                        public void onViewItemClick(int position, Object item)
                        {

                        }
                    });
        }


    }
}
