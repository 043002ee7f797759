/*
 * Fills a navigation row from a marketing component with its title hidden, and relays each
 * navigation item tap to the holder's item click listener when one is set.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.UIComponent.UINavigatorView;

/**
 * pro:导航
 */
public class UINavigatorViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private UINavigatorView uiNavigatorView = null;

    public UINavigatorViewHolderSingleLine(View view, Context context) {
        super(view, context);

        uiNavigatorView = (UINavigatorView) view.findViewById(R.id.uiNavigatorView);

    }

    /**
     * 设置导航
     *
     * @param materialInfo 营销组件对象
     */
    public void setUiNavigatorView(MaterialInfo materialInfo) {


        // Title hiding, data and listener are applied on every bind through the view's chained
        // setters; the inner listener checks the holder listener at tap time, so a listener set
        // later still receives taps.
        uiNavigatorView.needShowTitle(false).setNavigator(materialInfo).setOnViewItemClickListener(new UINavigatorView.OnViewItemClickListener()
        {
            @Override
            public void onViewItemClick(int position, Object anyObject)
            {
                if (onRecyclerViewItemClickListener != null)
                {
                    onRecyclerViewItemClickListener.onViewItemClick(position, anyObject);
                }
            }
        });
    }


}
