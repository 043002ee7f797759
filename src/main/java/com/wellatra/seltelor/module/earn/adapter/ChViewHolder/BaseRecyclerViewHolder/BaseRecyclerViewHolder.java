/*
 * Base ViewHolder for the earn module's lists, holding the context, the screen width and density
 * read at construction, a page name for statistics and an optional click listener. Subclasses call
 * onItemClick, which first notifies the listener. For MarketProduct data it then builds segue
 * parameters, opens the product's nested segue when it has one, and logs a tap statistic tagged
 * with pageName.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GoodsDetail;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public Context context = null;
    //屏幕的宽度,需要设置
    protected int width = 0;
    //屏幕的密度,需要设置
    protected float density = 0;

    public interface OnItemClickListener {
        public void onItemClick(int position, Object data);
    }

    private OnItemClickListener listener = null;

    /**
     * Page name sent with tap statistics; it stays null until a caller assigns it.
     */
    public String pageName = null;

    public interface OnRecyclerViewItemClickListener {
        void onViewItemClick(int position, Object data);
    }

    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public BaseRecyclerViewHolder(View itemView) {
        // Uses the item view's own context.
        this(itemView, itemView.getContext());
    }

    public BaseRecyclerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Width in pixels and density come from the context's display metrics, so the context
        // passed here must not be null.
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    protected int getViewId(String idName) {
        // Resolves a view id by its resource name in the app's package; Resources.getIdentifier
        // returns 0 when no such id exists.
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    public String getPageName() {
        return pageName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected void onItemClick(int position, Object data) {
        if (null != listener) {
            listener.onItemClick(position, data);
        }
        if (data != null && data instanceof MarketProduct) {
            MarketProduct product = (MarketProduct) data;
            if (product != null) {
                BaseSegueParams segueParams;
                // With a nested segue, its goods detail is created if absent and stamped with the
                // product index, and that segue is used both for navigation and for the statistic.
                if (product.getSegue() != null && product.getSegue().getSegue() != null) {
                    GoodsDetail goodsDetail = product.getSegue().getSegue().getGoods();
                    if (goodsDetail == null) {
                        goodsDetail = new GoodsDetail();
                        product.getSegue().getSegue().setGoods(goodsDetail);
                    }
                    goodsDetail.setIndex(product.getIndex());
                    segueParams = product.getSegue().getSegue();
                    new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(product.getSegue());
                } else {
                    // Without a nested segue, the parameters are built from the product's own
                    // fields and used only for the statistic; no page is opened in this branch.
                    segueParams = new BaseSegueParams();
                    segueParams.setPid(product.getActivityId());
                    GoodsDetail goodsDetail = new GoodsDetail();
                    if (!Util.isEmpty(product.getGid())) {
                        // A gid such as "123_45" gives aid "123", while the full gid becomes the
                        // goods id; without a gid, the product's aid and wp_goods_id are used.
                        segueParams.setAid(product.getGid().split("_")[0]);
                        goodsDetail.setWp_goods_id(product.getGid());
                    } else {
                        segueParams.setAid(product.getAid());
                        goodsDetail.setWp_goods_id(product.getWp_goods_id());
                    }
                    goodsDetail.setIndex(product.getIndex());
                    //设置销售形式
                    goodsDetail.setSellType(product.getSellTypeInt());
                    //设置专题
                    goodsDetail.setTopic(product.getTopic());
                    segueParams.setGoods(goodsDetail);
                }
                // The material type, or "good" when it is null, becomes the statistic's item type.
                if (product.getMaterialType() != null) {
                    IStatistics.getInstance(context).pageStatisticWithRecommand(pageName, product.getMaterialType() + "", "tap", segueParams, product.getRecomListId());
                } else {
                    IStatistics.getInstance(context).pageStatisticWithRecommand(pageName, "good", "tap", segueParams, product.getRecomListId());
                }
            }
        }

    }

}
