/*
 * ViewHolder for dynamic list cells that exposes the item's LinearLayout with id layout and keeps
 * its own width, which setWidth can override in a chainable call. It reports no full span and
 * leaves click handling to the base class.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;

public class DynamicRecyclerViewHolder extends BaseRecyclerViewHolder {
    public LinearLayout layout = null;
    //屏幕的宽度,需要设置
    protected int width = 0;
    public DynamicRecyclerViewHolder(View itemView) {
        this(itemView,null);
    }

    public DynamicRecyclerViewHolder(View itemView, Context context ) {
        super(itemView,context);
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        layout = (LinearLayout) itemView.findViewById(R.id.layout);

    }

    public DynamicRecyclerViewHolder setWidth(int widthPixels) {
        this.width = widthPixels;
        return this;
    }

    /**
     * Returns this without using the view, which keeps builder-style chaining.
     */
    public DynamicRecyclerViewHolder setAnchorView(View view){
        return this;
    }

    @Override
    public void onItemClick(int position,Object data){
        super.onItemClick(position,data);
    }

    public boolean isFullSpan(){
        return  false;
    }
}
