/*
 * Lists paid orders after checkout. Each row shows a goods name, description and subtitle from the
 * order's goods info, plus a nested grid of entry lines backed by a PayNumAdapter. This adapter is
 * also the grid's item-click listener: a click sends a statistics event that includes the state
 * from setState, then opens the page described by the clicked item's segue. Orders are added
 * through getmPayDetails.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.response.DuoBaoDetail;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.ExpandGridView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功后展示夺宝次数的adapter
 */
public class PaySuccessAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<DuoBaoDetail> mPayDetails;
    /**
     * Sent with each grid-click statistic; it stays null until setState is called.
     */
    private String state;
    private Context context;

    public PaySuccessAdapter(Context context) {
        mPayDetails = new ArrayList<>();
        this.context = context;
    }

    public List<DuoBaoDetail> getmPayDetails() {
        return mPayDetails;
    }



    @Override
    public int getCount() {
        return mPayDetails.size();
    }

    @Override
    public DuoBaoDetail getItem(int position) {
        return mPayDetails.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PayDetailViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_dbpay_indiana_item, null);
            holder = new PayDetailViewHolder();
            holder.gridView = (ExpandGridView) view.findViewById(R.id.gv_num);

            holder.proIdView = (TextView) view.findViewById(R.id.tv_join_proid);
            holder.descriptView = (TextView) view.findViewById(R.id.tv_join_descript);
            holder.nameView = (TextView) view.findViewById(R.id.tv_join_name);

            view.setTag(holder);
        } else {
            holder = (PayDetailViewHolder) view.getTag();
        }
        PictureInfo tvInfo = mPayDetails.get(position).getGoodsInfo();
        List<PictureInfo> gridInfo = mPayDetails.get(position).getPeriodsList();


        // On the first bind, a grid adapter is created only when the order has entry lines;
        // otherwise the grid stays without an adapter until a later bind.
        if (null == holder.gridView.getAdapter()){
            if (gridInfo != null) {
                PayNumAdapter payNumAdapter = new PayNumAdapter(context);
                payNumAdapter.getmPayDetails().addAll(gridInfo);
                holder.gridView.setAdapter(payNumAdapter);
            }

        }else {
            // A recycled row reuses its grid adapter: the adapter is cleared, refilled with this
            // order's lines, and set again so the grid redraws.
            PayNumAdapter payNumAdapter = (PayNumAdapter) holder.gridView.getAdapter();
            payNumAdapter.getmPayDetails().clear();
            if (gridInfo != null) {
                payNumAdapter.getmPayDetails().addAll(gridInfo);
            }
            holder.gridView.setAdapter(payNumAdapter);
        }
        // Clicks on grid cells are delivered to onItemClick below.
        holder.gridView.setOnItemClickListener(this);


        // The text fields are set only when goods info exists, and the description only when it is
        // non-empty, in which case it is rendered as HTML.
        if (tvInfo != null) {
            holder.nameView.setText(tvInfo.getTitle());
            if (!Util.isEmpty(tvInfo.getDescript())) {
                holder.descriptView.setText(Html.fromHtml(tvInfo.getDescript()));
            }

            holder.proIdView.setText(tvInfo.getSubtitle());
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent!=null){
            // The parent is cast to ExpandGridView because this listener is attached only to the
            // nested grids, and the item is a PictureInfo from PayNumAdapter.
            PictureInfo item = (PictureInfo) ((ExpandGridView) parent).getItemAtPosition(position);
            if (item!=null && item.getSegue()!=null){
                BaseSegueParams segueParams = item.getSegue().getSegue();
                // The statistic is sent before navigation, recorded as a "my_number" tap carrying
                // the aid, goods and shop ids from the segue params.
                IStatistics.getInstance(parent.getContext()).pageStatisticWithInDianProductDetail(
                        IndApplication.getInstance().getPageName(), "my_number", "tap", segueParams.getAid(),
                        segueParams.getGoods_id(), segueParams.getShop_id(), state);
                new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(item.getSegue());
            }
        }
    }

    public void setState(String state) {
        this.state = state;
    }
}
