/*
 * Drives the main treasure screen from one mixed list of IndianaBean sections and PictureInfo
 * products. Each IndianaBean reports its own view type, which selects both the layout and holder
 * in onCreateViewHolder and the setData call in onBindViewHolder. Any other item reports type 0
 * and falls to the default branch, a RecommendHolder filled from a PictureInfo. Callers fill the
 * list through getmInfoLists and must notify the adapter themselves, since no method here does.
 * The finish listener must be set before the announcement holder is created, because it is handed
 * over only at creation.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.IndianaBean;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.BannerHolder;
import com.wellatra.indiana.module.adapter.viewholder.GoodsTypeHolder;
import com.wellatra.indiana.module.adapter.viewholder.LatestAnnouncementHolder;
import com.wellatra.indiana.module.adapter.viewholder.LookMoreHolder;
import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;
import com.wellatra.indiana.module.adapter.viewholder.RecommendButtonHolder;
import com.wellatra.indiana.module.adapter.viewholder.RecommendHolder;
import com.wellatra.indiana.module.adapter.viewholder.VerticalNoticeHolder;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢夺宝主界面
 */
public class RobTreasureAdpter extends BaseRecyclerViewAdapter {
    /**
     * View type codes matched against IndianaBean.getViewType; 0 is left for product rows, which
     * take the default branch.
     */
    public static final int BANNER_INEDEX = 1;
    public static final int LATESTANNOUNCEMENT = 2;
    public static final int GOODSTYPELIST = 3;
    public static final int LOOKMORE = 4;
    public static final int RECOMMEND = 5;
    public static final int NOTICE = 6;

    /**
     * Given to LatestAnnouncementHolder when that holder is created, so holders made before
     * setOnFinishListenner keep the old value.
     */
    private OnFinishListenner mOnFinishListenner;
    private Context mContext;
    /**
     * Starts empty and is never replaced, so getItemCount needs no null check; callers change its
     * contents through getmInfoLists.
     */
    private List<Object> mInfoLists = new ArrayList<>();

    public RobTreasureAdpter(Context context) {
        mContext = context;
    }

    public void setOnFinishListenner(OnFinishListenner listenner) {
        this.mOnFinishListenner = listenner;
    }

    /**
     * Returns the live list, so edits through it change what the adapter shows once the caller
     * notifies a change.
     */
    public List<Object> getmInfoLists() {
        return mInfoLists;
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view = null;
        switch (viewType) {
            case BANNER_INEDEX:
                view = LayoutInflater.from(mContext).inflate(R.layout.public_banner_indiana_layout, parent, false);
                viewHolder = new BannerHolder(view, mContext);
                break;
            case LATESTANNOUNCEMENT:
                view = LayoutInflater.from(mContext).inflate(R.layout.robtreasure_lv_head_indiana_layout, parent, false);
                viewHolder = new LatestAnnouncementHolder(view, mContext, mOnFinishListenner);
                break;
            case GOODSTYPELIST:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_rob_indiana_area, parent, false);
                viewHolder = new GoodsTypeHolder(view, mContext);
                break;
            case LOOKMORE:
                view = LayoutInflater.from(mContext).inflate(R.layout.indian_footer_indiana_layout, parent, false);
                viewHolder = new LookMoreHolder(view, mContext);
                break;
            case RECOMMEND:
                view = LayoutInflater.from(mContext).inflate(R.layout.ll_recommend_indiana_view, parent, false);
                viewHolder = new RecommendButtonHolder(view, mContext);
                break;
            // NOTICE reuses the goods-area layout but binds it with a VerticalNoticeHolder.
            case NOTICE:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_rob_indiana_area, parent, false);
                viewHolder = new VerticalNoticeHolder(view, mContext);
                break;
            // Reached for type 0 and for any code not listed above, so beans with an unlisted type
            // also get a RecommendHolder.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_indiana_layout_indiana, parent, false);
                viewHolder = new RecommendHolder(view, mContext);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = mInfoLists.get(position);

        // Chosen by the item's class, not the view type: a PictureInfo always reports type 0, so
        // its holder here is the default RecommendHolder.
        if (object instanceof PictureInfo) {
            PictureInfo pictureInfo = (PictureInfo) object;
            ((RecommendHolder) holder).setDataIntoView(pictureInfo);
        } else if (object instanceof IndianaBean) {
            IndianaBean indianaBean = (IndianaBean) object;
            // The same getViewType value chose the holder class in onCreateViewHolder, so each
            // cast below matches the holder created for that code.
            switch (indianaBean.getViewType()) {
                case BANNER_INEDEX:
                    ((BannerHolder) holder).setData(indianaBean);
                    break;
                case LATESTANNOUNCEMENT:
                    ((LatestAnnouncementHolder) holder).setData(indianaBean);
                    break;
                case GOODSTYPELIST:
                    ((GoodsTypeHolder) holder).setData(indianaBean);
                    break;
                case LOOKMORE:
                    ((LookMoreHolder) holder).setData(indianaBean);
                    break;
                case RECOMMEND:
                    ((RecommendButtonHolder) holder).setData(indianaBean);
                    break;
                case NOTICE:
                    ((VerticalNoticeHolder) holder).setData(indianaBean);
                    break;

            }
        }

    }

    @Override
    public int getItemCount() {
        return mInfoLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only IndianaBean items choose their own type; everything else, PictureInfo included,
        // maps to 0.
        Object obj = mInfoLists.get(position);
        if (obj instanceof IndianaBean) {
            return ((IndianaBean) obj).getViewType();
        }

        return 0;
    }
}
