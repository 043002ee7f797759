/*
 * Collapses a list item to zero width and height so it takes up no space when there is nothing to
 * show.
 */
package com.wellatra.seltelor.home.adapter.HViewHolder;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;

public class DefaultEmpViewHolder extends SingleLineRecyclerViewHolder {


    public DefaultEmpViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setEmptyView() {
        if(layout.getLayoutParams()!=null) {
            layout.getLayoutParams().width = 0;
            layout.getLayoutParams().height = 0;
        }else{
            // With no existing params, staggered-grid params are created already sized 0 by 0.
            layout.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(0,0));
        }
    }
}
