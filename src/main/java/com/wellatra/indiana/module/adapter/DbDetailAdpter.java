/*
 * Shows a banner row followed by record rows, all drawn from one list of BaseObject. Position 0 is
 * always typed as the banner and bound as a PictureInfo together with the stored description and
 * time. Every other position is cast to DBDetailResponse$GetDBNumRecord and bound by
 * DbDetailItemHolder, which is told whether it is the last row. descInfo and curTime are read only
 * when the banner binds, so later changes show only after that row rebinds.
 */
package com.wellatra.indiana.module.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.DBDetailResponse$GetDBNumRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.DbDetailBannerHolder;
import com.wellatra.indiana.module.adapter.viewholder.DbDetailItemHolder;
import com.wellatra.indiana.module.usercenter.MyIndDetailActivity;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DbDetailAdpter extends BaseRecyclerViewAdapter {
    /**
     * The activity serves as the Context for inflating layouts and for both holders.
     */
    private final MyIndDetailActivity myIndDetailActivity;
    private List<BaseObject> mInfoLists;
    private PictureInfo descInfo;
    private long curTime;
    public static final int LIST_BANNER = 1;
    public static final int LIST_ITEM = 2;


    public DbDetailAdpter(MyIndDetailActivity myIndDetailActivity) {
        mInfoLists = new ArrayList<>();
        this.myIndDetailActivity = myIndDetailActivity;
    }

    public List<BaseObject> getmInfoLists() {
        return mInfoLists;
    }

    @Override
    public boolean isPinnedItem(int i) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type other than the two constants; getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case LIST_BANNER:
                view = LayoutInflater.from(myIndDetailActivity).inflate(R.layout.adapter_dbdetail_indiana_banner, parent, false);
                holder = new DbDetailBannerHolder(view, myIndDetailActivity);
                break;
            case LIST_ITEM:
                view = LayoutInflater.from(myIndDetailActivity).inflate(R.layout.adapter_dbdetail_indiana_item, parent, false);
                holder = new DbDetailItemHolder(view, myIndDetailActivity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LIST_BANNER) {
            // The element at index 0 must be a PictureInfo, because the banner cast is applied to
            // whatever sits there; setBannerData inserts at index 0.
            PictureInfo info = (PictureInfo) mInfoLists.get(position);
            ((DbDetailBannerHolder) holder).initView(info, descInfo, curTime);
        } else if (getItemViewType(position) == LIST_ITEM) {
            // The flag is true only for the final element, for example index 4 in a list of 5.
            DBDetailResponse$GetDBNumRecord info = (DBDetailResponse$GetDBNumRecord) mInfoLists.get(position);
            ((DbDetailItemHolder) holder).initView(info, position == mInfoLists.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return mInfoLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = LIST_ITEM;
        // Only position 0 is the banner, whether or not a banner was inserted.
        if (position == 0)
            type = LIST_BANNER;
        return type;
    }

    public void setDescInfo(PictureInfo descInfo) {
        // A null argument leaves the previous description in place.
        if (null != descInfo) {
            this.descInfo = descInfo;
        }
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setBannerData(PictureInfo info) {
        // Inserts ahead of the existing elements, shifting each of them up by one, and does not
        // notify the view.
        getmInfoLists().add(0, info);
    }
}
