/*
 * Shows a user's treasure records in a RecyclerView, choosing one of five row layouts for each
 * record from the subtitle text of its picture info. getItemViewType maps the subtitle to a type
 * constant, and onCreateViewHolder inflates the matching layout and builds its holder.
 * onBindViewHolder then casts the holder back by the same type and hands it the record. Callers
 * fill the list through getmList. The share listener must be set before holders are created,
 * because it is passed in only at creation time.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.DbRecordFourHolder;
import com.wellatra.indiana.module.adapter.viewholder.DbRecordOneHolder;
import com.wellatra.indiana.module.adapter.viewholder.DbRecordThreeHolder;
import com.wellatra.indiana.module.adapter.viewholder.DbRecordTwoHolder;
import com.wellatra.indiana.module.usercenter.TreasureRecordStatusFragment;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DbRecordAdapter extends BaseRecyclerViewAdapter {
    public static final int VIEW_TPYE1 = 1;                    //即将揭晓及其他
    public static final int VIEW_TPYE2 = 2;                    //已揭晓
    public static final int VIEW_TPYE3 = 3;                    //一种，显示我的进行中，直接放adpater
    public static final int VIEW_TPYE4 = 4;                    //一种，显示我的已获奖
    public static final int VIEW_TPYE5 = 5;                    //一种，显示我的商品下架了
    /**
     * getmList returns this list without copying it, so callers add and clear records on this same
     * list, and every position below indexes into it.
     */
    List<GetDBRecord> mList = new ArrayList<>();
    private final Context context;
    private final TreasureRecordStatusFragment treasureRecordStatusFragment;
    private View.OnClickListener onClickListener;

    public DbRecordAdapter(TreasureRecordStatusFragment treasureRecordStatusFragment) {
        // The context is taken from the fragment's activity when the adapter is built, so the
        // fragment must already be attached; every later inflation uses this context.
        this.context = treasureRecordStatusFragment.getActivity();
        this.treasureRecordStatusFragment = treasureRecordStatusFragment;
    }

    public List<GetDBRecord> getmList() {
        return mList;
    }

    @Override
    public boolean isPinnedItem(int location) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View inflate = null;
        //判定相应的View再创建啊Holder
        switch (viewType) {
            case VIEW_TPYE1:
                // 即将揭晓及其他
                inflate = LayoutInflater.from(context).inflate(R.layout.adapter_db_record_jx_indiana_item, parent, false);
                // Only this holder receives the fragment itself rather than a context.
                holder = new DbRecordTwoHolder(inflate, treasureRecordStatusFragment);

                break;
            case VIEW_TPYE2:
                //已揭晓Holder
                inflate = LayoutInflater.from(context).inflate(R.layout.adapter_db_record_award_indiana_item, parent, false);
                // Types 2 and 4 share DbRecordOneHolder but use different layouts, and the bind
                // step passes the view type so the holder can tell them apart.
                holder = new DbRecordOneHolder(inflate, context);

                break;
            case VIEW_TPYE3:
                //进行中Holder,这个和其他类型有点不一样，带一个立即分享
                inflate = LayoutInflater.from(context).inflate(R.layout.adapter_db_record_on_item_indiana, parent, false);
                // The listener is captured here, so a later setOnClickListener call does not reach
                // holders that already exist.
                holder = new DbRecordThreeHolder(inflate, context, onClickListener);

                break;

            case VIEW_TPYE4:
                //已获奖Holder
                inflate = LayoutInflater.from(context).inflate(R.layout.adapter_db_record_award_item_indiana, parent, false);
                holder = new DbRecordOneHolder(inflate, context);

                break;
            case VIEW_TPYE5:
                //商品已下架Holder
                inflate = LayoutInflater.from(context).inflate(R.layout.adapter_db_record_xiajia_item_indiana, parent, false);
                holder = new DbRecordFourHolder(inflate, context);
                break;

        }

        // The holder stays null for a type outside 1 to 5, but getItemViewType only returns those
        // five.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetDBRecord getDBRecord = mList.get(position);

        //按类型选择对应的holder
        switch (getItemViewType(position)) {
            case VIEW_TPYE1:
                DbRecordTwoHolder dbRecordTwoHolder = (DbRecordTwoHolder) holder;
                dbRecordTwoHolder.initView(getDBRecord);
                break;

            case VIEW_TPYE2:
                DbRecordOneHolder dbRecordOneHolder = (DbRecordOneHolder) holder;
                dbRecordOneHolder.initView(getDBRecord, getItemViewType(position));
                break;

            case VIEW_TPYE3:
                DbRecordThreeHolder dbRecordThreeHolder = (DbRecordThreeHolder) holder;
                dbRecordThreeHolder.initView(getDBRecord);
                break;
            case VIEW_TPYE4:
                DbRecordOneHolder dbRecordOneHolderWardMy = (DbRecordOneHolder) holder;
                dbRecordOneHolderWardMy.initView(getDBRecord, getItemViewType(position));
                break;
            case VIEW_TPYE5:
                DbRecordFourHolder dbRecordFourHolder = (DbRecordFourHolder) holder;
                dbRecordFourHolder.initView(getDBRecord);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every record must have non-null picture info, because the subtitle is read from it
        // without a check.
        String subtitle = mList.get(position).getPictureInfo().getSubtitle();
        // For example, the subtitle "已揭晓" gives type 2 and "获奖" gives type 4. Any unknown or null
        // subtitle falls back to type 1, the same as "即将揭晓".
        return "获奖".equals(subtitle)
                ? VIEW_TPYE4
                : "已揭晓".equals(subtitle) ? VIEW_TPYE2
                : "进行中".equals(subtitle) ? VIEW_TPYE3
                : "即将揭晓".equals(subtitle) ? VIEW_TPYE1
                : "商品已下架".equals(subtitle) ? VIEW_TPYE5
                : VIEW_TPYE1;
    }


    /**
     * 设置“立即分享”监听
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
