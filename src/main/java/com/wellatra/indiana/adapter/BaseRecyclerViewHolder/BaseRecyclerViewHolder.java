/*
 * Base list-item holder that records the screen width and density from its context, looks up view
 * ids by name, and routes item clicks. A click first goes to the listener set through
 * setOnItemClickListener, if any; then, when the data is a MarketProduct, it builds segue
 * parameters from the product and reports a "good"/"tap" page statistic under pageName. Subclasses
 * call onItemClick from their own click handling.
 */
package com.wellatra.indiana.adapter.BaseRecyclerViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.webview.Model.Segue.GoodsDetail;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    protected Context context = null;
    protected int width = 0;  // 宽度
    protected float density = 0; // 像素密度
    private OnItemClickListener listener = null;
    /**
     * Page name sent with the click statistic; it stays null unless a caller assigns it.
     */
    public String pageName = null;

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Needs a non-null context; the one-argument constructor takes it from the item view.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        density = dm.density;
    }

    public BaseRecyclerViewHolder(View itemView) {
        this(itemView, itemView.getContext());
    }

    /**
     * Resolves an id resource by its name in the context's package; Resources.getIdentifier
     * returns 0 when no such id exists.
     */
    protected int getViewId(String idString) {
        return context.getResources().getIdentifier(idString, "id", context.getPackageName());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected void onItemClick(int position, Object data) {
        if (this.listener != null) {
            this.listener.onItemClick(position, data);
        }

        if (data != null && data instanceof MarketProduct) {
            MarketProduct product = (MarketProduct) data;
            BaseSegueParams params = new BaseSegueParams();
            GoodsDetail goods = new GoodsDetail();
            // A non-empty gid wins. Its part before the first underscore becomes the aid and the
            // whole gid the goods id, e.g. "123_4" gives aid "123". Otherwise aid and goods id
            // come from their own fields.
            if (!Util.isEmpty(product.getGid())) {
                params.setAid(product.getGid().split("_")[0]);
                goods.setWp_goods_id(product.getGid());
            } else {
                params.setAid(product.getAid());
                goods.setWp_goods_id(product.getWp_goods_id());
            }
            goods.setSellType(product.getSellTypeInt());
            params.setGoods(goods);
            IStatistics.getInstance(context).pageStatisticWithSegue(pageName, "good", "tap", params);
        }
    }

    public interface OnItemClickListener {
        /**
         * RecyclerView 子View点击回调
         *
         * @param position 点击的View的position
         * @param data     点击的View示例的数据
         */
        public void onItemClick(int position, Object data);
    }
}
