/*
 * Lists shop categories, each row showing a parent category header above its child categories in a
 * nested GridView. A header click goes to a ShopClassifyClickListener holding that row's parent
 * ClassifyInfo, and a grid item click goes to a ShopClassifyItemClickListener holding this
 * adapter. Both lead to jumpToActivity. The isFromSearchResult flag given at construction picks
 * the path: either the category is returned to the calling activity as a result, or a search page
 * is opened for it.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.ClassifyInfo;
import com.wellatra.seltelor.entities.ShopCategory;
import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;

/**
 * 店铺分类信息list的adapter
 */
public class ShopClassifyAdapter extends BaseAdapter<ShopCategory> {
    /**
     * Kept as an Activity, not a plain Context, because jumpToActivity needs setResult and finish.
     */
    private Activity mContext;
    private String aid;
    private boolean isFromSearchResult;

    public ShopClassifyAdapter(Activity context, boolean isFromSearchResult, String aid) {
        super(context);
        this.mContext = context;
        this.aid = aid;
        this.isFromSearchResult = isFromSearchResult;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_classify_item, null);
            holder = new GroupViewHolder();
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.groupLayout);
            holder.groupTxt = (TextView) convertView.findViewById(R.id.groupTxt);
            holder.childGrid = (GridView) convertView.findViewById(R.id.childView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Each ShopCategory supplies the parent ClassifyInfo used for the header text and click,
        // plus the list of children shown in the grid.
        ShopCategory sc = list.get(position);
        ClassifyInfo classifyInfo = sc.getParentClassify();
        // A fresh listener is set on every bind, so a recycled row never keeps the previous
        // category's click target.
        holder.groupLayout.setOnClickListener(new ShopClassifyClickListener(this, classifyInfo));
        holder.groupTxt.setText(classifyInfo.getName());

        // A new child adapter replaces the grid's adapter on every bind, so the grid always shows
        // the children of the category at this position.
        ChildAdapter childAdapter = new ChildAdapter(mContext);
        childAdapter.setList(sc.getChildClassifys());
        holder.childGrid.setAdapter(childAdapter);
        holder.childGrid.setOnItemClickListener(new ShopClassifyItemClickListener(this));
        return convertView;
    }

    /**
     * 跳去首页搜索结果页
     */
    final void jumpToActivity(ClassifyInfo info) {
        // 如果是从待搜索商品页点击过来的，就直接带回classifyid到那页
        if (isFromSearchResult) {
            // Returns aid and classifyId to the calling activity instead of opening a new page,
            // and closes this one so the caller gets them at once.
            Intent intent = new Intent();
            intent.putExtra("aid", aid);
            intent.putExtra("classifyId", info.getId());
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        } else {
            // This path passes the category's search id and name to the search page, whereas the
            // result path returns getId instead.
            ShopIndexSearchV4Activity.startActivity(mContext, aid, info.getSearchId(), info.getName(), null);
        }
    }

    /**
     * Adapter for the nested grid; it shows only each child's name and reads its own list, not the
     * outer adapter's.
     */
    class ChildAdapter extends BaseAdapter<ClassifyInfo> {

        public ChildAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            if (convertView == null) {
                // Inflates with the outer adapter's Activity rather than the Context handed to
                // this adapter.
                convertView = LayoutInflater.from(ShopClassifyAdapter.this.mContext)
                        .inflate(R.layout.adapter_shop_classify_child2, null);
                holder = new ChildViewHolder();
                holder.childTxt = (TextView) convertView.findViewById(R.id.childTxt);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            ClassifyInfo classification = list.get(position);
            holder.childTxt.setText(classification.getName());
            return convertView;
        }

        class ChildViewHolder {
            TextView childTxt;
        }
    }

    class GroupViewHolder {
        LinearLayout groupLayout;
        TextView groupTxt;
        // 子布局
        GridView childGrid;
    }
}
