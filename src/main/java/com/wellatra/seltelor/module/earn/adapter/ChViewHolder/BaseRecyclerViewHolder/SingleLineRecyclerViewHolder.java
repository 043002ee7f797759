/*
 * ViewHolder for single-line cells that exposes the item's LinearLayout and adds marketing
 * handling on click. For MaterialInfo data it logs a tap with the position and the item and opens
 * the item's segue when one is present. It then hands the click to the base class, which notifies
 * the listener.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

public class SingleLineRecyclerViewHolder extends BaseRecyclerViewHolder {
    public LinearLayout layout = null;
    public SingleLineRecyclerViewHolder(View itemView) {
        this(itemView,null);
    }

    public SingleLineRecyclerViewHolder(View itemView, Context context) {
        super(itemView,context);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
    }

    /**
     * Writes the inherited width field and returns this for chaining.
     */
    public SingleLineRecyclerViewHolder setWidth(int widthPixels) {
        this.width = widthPixels;
        return this;
    }

    public SingleLineRecyclerViewHolder setAnchorView(View view){
        return this;
    }

    /**
     * Unlike the base class, the statistic and navigation for MaterialInfo happen before the
     * listener is notified, because super is called last.
     */
    @Override
    protected void onItemClick(int position, Object data) {
        if (data != null && data instanceof MaterialInfo) {
                MaterialInfo info = (MaterialInfo) data;
                IStatistics.getInstance(context).pageStatisticWithMarketing(pageName, String.valueOf(info.getMaterialType()), "tap", position, info);
                if(info.getSegue() != null) {
                    new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(info.getSegue());
                }

        }
        super.onItemClick(position, data);
    }
}
