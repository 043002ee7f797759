/*
 * Binds one about-to-publish product to a RecyclerView row: image, label icon, title, countdown,
 * people text and periods text. setDataIntoView keeps the item as the row's tag, and both the
 * row's click handler and onTimerFinish read it back. When the countdown ends, the holder builds a
 * map of shopType, goodsId and pid from the item's segue. It passes that map to the listener so
 * the caller can refresh those goods.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.XpictureInfo;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.DbCountDownView;
import com.wellatra.indiana.view.DbCountDownView$OnTimerListener;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;
import java.util.List;

public class LatestCountTimeHolder extends RecyclerView.ViewHolder implements DbCountDownView$OnTimerListener {

    private OnFinishListenner mOnFinishListenner;
    Context mContext;
    private ImageView iv_product_pic;
    private ImageView iv_label_pic;
    private TextView tv_name;
    private DbCountDownView tv_time;
    private TextView tv_periods;
    private TextView tv_people;

    public LatestCountTimeHolder(View itemView, Context context, OnFinishListenner onFinishListenner) {
        super(itemView);
        this.mContext = context;
        this.mOnFinishListenner = onFinishListenner;
        iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        iv_label_pic = (ImageView) itemView.findViewById(R.id.iv_label_pic);
        tv_periods = (TextView) itemView.findViewById(R.id.tv_periods);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (DbCountDownView ) itemView.findViewById(R.id.tv_publlish_time);
        tv_people = (TextView) itemView.findViewById(R.id.tv_people);

    }

    public void setDataIntoView(XpictureInfo xpictureInfo) {
        // The holder registers itself as timer listener before the countdown below starts, so that
        // countdown reports its finish here.
        tv_time.setOnTimerListener(this);
        // The tag is replaced on each bind, so a finish or tap always refers to the latest bound
        // item.
        itemView.setTag(xpictureInfo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof XpictureInfo) {
                    XpictureInfo xpictureInfo = (XpictureInfo) tag;
                    GlobalPageSegue segue = xpictureInfo.getSegue();
                    new WebViewNativeMethodController(mContext, null).segueAppSpecifiedPages(segue);
                    IStatistics.getInstance(mContext).pageStatisticWithInDianProduct(IndApplication.getInstance().getPageName(), IStatistics.INDIANA_COMMING_PULISH_GOODS, "tap", xpictureInfo.getSegue().getSegue().getAid(), xpictureInfo.getSegue().getSegue().getGoods_id(), xpictureInfo.getSegue().getSegue().getShop_id());

                }

            }
        });
        iv_label_pic.setVisibility(View.VISIBLE);
        iv_label_pic.setBackgroundResource(R.drawable.icon_treasure_will_publish);
        ImageLoaderUtil.display(mContext, xpictureInfo.getPictureUrl(), iv_product_pic);
        tv_name.setText(xpictureInfo.getTitle());
        List<String> extInfo = xpictureInfo.getExtInfo();
        // Ext info positions map to fields: 0 is the tip text, 1 the countdown, 2 the people text
        // and 3 the periods text. Empty entries are skipped and leave the view's earlier content
        // in place.
        for (int i = 0; i < extInfo.size(); i++) {
            String s = extInfo.get(i);
            if (!Util.isEmpty(s)) {

                switch (i) {
                    case 0:
                        tv_time.setTipsText(s);
                        break;
                    case 1:
                        try {
                            // Example: entry "60000" with getCurentTime 1000 gives a stop time of
                            // 61000 for the countdown. A non-numeric entry is caught and logged,
                            // and no countdown starts.
                            long countTime = Long.parseLong(s)+xpictureInfo.getCurentTime();
                            tv_time.setStopTimeAndRun(countTime, "努力开奖中....");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        tv_people.setText(Html.fromHtml(s));
                        break;
                    case 3:
                        tv_periods.setText(Html.fromHtml(s));
                        break;
                }

            }
        }
    }

    @Override
    public void onTimerFinish() {
        // The bound item is taken from the row's tag, so a finish before any bind does nothing.
        if (itemView.getTag() != null && itemView.getTag() instanceof XpictureInfo) {

            XpictureInfo tag = (XpictureInfo) itemView.getTag();
            if (mOnFinishListenner != null) {
                HashMap<String, String> map = new HashMap<>();
                // shopType is read from the segue's link info map, and this cast requires that
                // value to be a String.
                String shopType = (String) tag.getSegue().getSegue().getLinkInfo().get("shopType");
                String goods_id = tag.getSegue().getSegue().getGoods_id();
                String pid = tag.getSegue().getSegue().getPid();
                map.put("shopType", shopType);
                map.put("goodsId", goods_id);
                map.put("pid", pid);
                // The listener gets the keys shopType, goodsId and pid and decides what to
                // refresh.
                mOnFinishListenner.refreshTheseGoods(map);
            }
        }

    }
}
