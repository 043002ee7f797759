/*
 * Shows up to four latest-announcement items in a RecyclerView row. Each item is a slot of name
 * text, image, countdown view and end-text view inside a clickable container. setData wires the
 * header text from the bean's action item, clears all slots, and binds list entries to slots by
 * position; the second row is shown only when a third item exists. initView chooses between a
 * running countdown and a finished text from the item's ext info, and stores the item's segue on
 * the container so taps reach onClick. When a countdown ends, onTimerFinish forwards the event to
 * the listener given at construction.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.IndianaBean;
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

import java.util.List;

/**
 * Acts as the click listener for every slot container and as the timer listener for every slot's
 * countdown view.
 */
public class LatestAnnouncementHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DbCountDownView$OnTimerListener {

    private TextView tv_name1_new;
    private ImageView iv_product_pic1_new;
    private TextView tv_name2_new;
    private ImageView iv_product_pic2_new;
    private DbCountDownView tv_time2_new;
    private TextView tv_winner;
    private TextView tv_winner2;
    private TextView tv_winner3;
    private TextView tv_winner4;
    Context mContext;
    /**
     * Receives onEnd when any slot's countdown finishes; when it is null, finishes are ignored.
     */
    private OnFinishListenner onTimerListener;

    public LatestAnnouncementHolder(View itemView, Context context, OnFinishListenner onFinishListenner) {
        super(itemView);
        this.mContext = context;
        this.onTimerListener = onFinishListenner;
        tv_name1_new = (TextView) itemView.findViewById(R.id.tv_name1_new);
        time1 = (DbCountDownView ) itemView.findViewById(R.id.tv_time1_new);
        iv_product_pic1_new = (ImageView) itemView.findViewById(R.id.iv_product_pic1_new);
        tv_name2_new = (TextView) itemView.findViewById(R.id.tv_name2_new);
        tv_name3_area = (TextView) itemView.findViewById(R.id.tv_name3_area);
        tv_time3_area = (DbCountDownView) itemView.findViewById(R.id.tv_time3_area);
        iv_product_pic3_area = (ImageView) itemView.findViewById(R.id.iv_product_pic3_area);
        tv_time2_new = (DbCountDownView) itemView.findViewById(R.id.tv_time2_new);
        iv_product_pic2_new = (ImageView) itemView.findViewById(R.id.iv_product_pic2_new);

        tv_name4_area = (TextView) itemView.findViewById(R.id.tv_name4_area);

        // The header text view is found under the tv_recommend id.
        tv_latest_publish = (TextView) itemView.findViewById(R.id.tv_recommend);


        tv_winner = (TextView) itemView.findViewById(R.id.tv_winner);
        tv_winner2 = (TextView) itemView.findViewById(R.id.tv_winner2);
        tv_winner3 = (TextView) itemView.findViewById(R.id.tv_winner3);
        tv_winner4 = (TextView) itemView.findViewById(R.id.tv_winner4);
        tv_time4_area = (DbCountDownView) itemView.findViewById(R.id.tv_time4_area);
        iv_product_pic4_area = (ImageView) itemView.findViewById(R.id.iv_product_pic4_area);


    }

    private DbCountDownView time1;
    private TextView tv_name3_area;
    private DbCountDownView tv_time3_area;
    private ImageView iv_product_pic3_area;

    private TextView tv_name4_area;
    private TextView tv_latest_publish;

    private DbCountDownView tv_time4_area;
    private ImageView iv_product_pic4_area;

    public void setData(IndianaBean indianaBean) {


        // The header click handler casts the stored action item back to GlobalPageSegue and
        // reports its aid, goods id and shop id.
        if (indianaBean != null&&indianaBean.getActionItem() != null) {
            tv_latest_publish.setText(indianaBean.getActionItem().getText());
            tv_latest_publish.setTag(indianaBean.getActionItem());
            tv_latest_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalPageSegue tag = (GlobalPageSegue) v.getTag();

                    new WebViewNativeMethodController(mContext,null).segueAppSpecifiedPages(tag);
                    IStatistics.getInstance(mContext).pageStatisticWithInDianProduct(IndApplication.getInstance().getPageName(), IStatistics.INDIANA_GOOD_READ_MORE_LATEST, "tap", tag.getSegue().getAid(), tag.getSegue().getGoods_id(), tag.getSegue().getShop_id());
                }
            });
        }

        LinearLayout ll_two = (LinearLayout) itemView.findViewById(R.id.ll_two);
        List<XpictureInfo> latestAnnouncementList = indianaBean.getLatestAnnouncementList();
        if (latestAnnouncementList != null && latestAnnouncementList.size() > 0) {
            // Starting from GONE means a list of one or two items shows only the first row.
            ll_two.setVisibility(View.GONE);
            // All four slots are cleared first, so a slot without a matching entry shows nothing
            // left from an earlier bind; with two entries, slots three and four stay blank.
            clearSlot(tv_name1_new, time1, iv_product_pic1_new, R.id.rl_one, tv_winner);
            clearSlot(tv_name2_new, tv_time2_new, iv_product_pic2_new, R.id.rl_two, tv_winner2);
            clearSlot(tv_name3_area, tv_time3_area, iv_product_pic3_area, R.id.rl_three, tv_winner3);
            clearSlot(tv_name4_area, tv_time4_area, iv_product_pic4_area, R.id.rl_four, tv_winner4);
            // Entries beyond the fourth have no slot and are skipped.
            for (int i = 0; i < latestAnnouncementList.size(); i++) {
                switch (i) {
                    case 0:
                        XpictureInfo info = latestAnnouncementList.get(i);
                        initView(onTimerListener,info, tv_name1_new, time1, iv_product_pic1_new, R.id.rl_one, tv_winner);
                        break;
                    case 1:
                        XpictureInfo info2 = latestAnnouncementList.get(i);
                        initView(onTimerListener,info2, tv_name2_new, tv_time2_new, iv_product_pic2_new, R.id.rl_two,tv_winner2);
                        break;
                    case 2:
                        // The second row is made visible only when a third announcement exists.
                        // It is hidden again before the slots are bound.
                        ll_two.setVisibility(View.VISIBLE);
                        XpictureInfo info3 = latestAnnouncementList.get(i);
                        initView(onTimerListener,info3, tv_name3_area, tv_time3_area, iv_product_pic3_area, R.id.rl_three, tv_winner3);
                        break;
                    case 3:
                        XpictureInfo info4 = latestAnnouncementList.get(i);
                        initView(onTimerListener,info4, tv_name4_area, tv_time4_area, iv_product_pic4_area, R.id.rl_four,tv_winner4);
                        break;
                }
            }
        }else{
            // This path only blanks names and hides timers and end texts. Unlike clearSlot, it
            // leaves images, container tags and click listeners as they were, and ll_two keeps its
            // visibility.
            hideAllChildView(tv_name1_new, time1, iv_product_pic1_new,tv_winner);
            hideAllChildView(tv_name2_new, tv_time2_new, iv_product_pic2_new,tv_winner2);
            hideAllChildView(tv_name3_area, tv_time3_area, iv_product_pic3_area,tv_winner3);
            hideAllChildView(tv_name4_area, tv_time4_area, iv_product_pic4_area,tv_winner4);
        }

    }

    /**
     * 初始化数据到view,图片和文字的绑定跳转
     *
     * @param info
     * @param tv_name2_new
     * @param tv_time2_new
     * @param iv_product_pic2_new
     * @param riv_one
     */
    private void initView(OnFinishListenner onFinishListenner,XpictureInfo info, TextView tv_name2_new, DbCountDownView tv_time2_new, ImageView iv_product_pic2_new, int riv_one, TextView tv_end_flag) {

        // A null entry leaves the slot blank, as clearSlot left it, with no click target.
        if (info == null) {
            hideAllChildView(tv_name2_new, tv_time2_new, iv_product_pic2_new,tv_end_flag);

        } else {

            List<String> extInfo = info.getExtInfo();
            if (extInfo != null && extInfo.size() > 0) {
                // Entries 0 and 1 share one branch, so when both are non-empty the later one wins;
                // entry 2 and beyond do nothing.
                for (int j = 0; j < extInfo.size(); j++) {
                    String s = extInfo.get(j);
                    if (!Util.isEmpty(s)) {
                        switch (j) {
                            case 0:
                            case 1:
                                // getIndex picks the state: 1 shows the entry as finished text and
                                // 0 starts a countdown. Any other value leaves both views as they
                                // were.
                                if (info.getIndex() == 1){
                                    // The finish listener is registered here and in the countdown branch.
                                    tv_time2_new.setOnTimerListener(this);
                                    tv_end_flag.setText(Html.fromHtml(s));
                                    tv_time2_new.setVisibility(View.GONE);
                                    tv_end_flag.setVisibility(View.VISIBLE);
                                }else if (info.getIndex() == 0) {
                                    tv_time2_new.setOnTimerListener(this);
                                    tv_time2_new.setVisibility(View.VISIBLE);
                                    tv_end_flag.setVisibility(View.GONE);
                                    // The deadline is the entry parsed as a long plus
                                    // getCurentTime. A non-numeric entry throws
                                    // NumberFormatException out of setData, because nothing here
                                    // catches it.
                                    tv_time2_new.setStopTimeAndRun(Long.parseLong(s)+ info.getCurentTime(), "努力开奖中");
                                    tv_time2_new.hidenTipView();
                                    // The end text is filled but stays hidden while the countdown
                                    // runs.
                                    tv_end_flag.setText(Html.fromHtml(s));
                                }

                                break;
                            case 2:
                                break;
                        }
                    } else {
                        // An empty entry hides both views even if an earlier entry showed one. For
                        // example, ext info ["500", ""] starts a countdown at j=0 and then hides
                        // its view at j=1.
                        tv_time2_new.setVisibility(View.INVISIBLE);
                        tv_end_flag.setVisibility(View.INVISIBLE);
                    }


                }
            } else {
                tv_time2_new.setVisibility(View.INVISIBLE);
                tv_end_flag.setVisibility(View.INVISIBLE);
            }

            tv_name2_new.setText(Html.fromHtml(Util.isEmptyString(info.getTitle())));
            ImageLoaderUtil.displayImage(mContext, info.getTitleIconUrl(), iv_product_pic2_new);
            View viewById = itemView.findViewById(riv_one);
            // onClick reads this segue tag back when the container is tapped.
            viewById.setTag(info.getSegue());
            viewById.setOnClickListener(this);
        }
    }

    /**
     * Blanks a slot before a rebind: clears the name and image, hides the timer and end text, and
     * drops the container's click target.
     */
    private void clearSlot(TextView name, DbCountDownView time, ImageView pic, int containerId, TextView endFlag) {
        hideAllChildView(name, time, pic, endFlag);
        pic.setImageDrawable(null);
        View container = itemView.findViewById(containerId);
        container.setTag(null);
        container.setOnClickListener(null);
        // setOnClickListener marks a view clickable even when it is given null, so clickability is
        // turned off separately.
        container.setClickable(false);
    }

    /**
     * 隐藏所有view
     *
     * @param tv_name2_new
     * @param tv_time2_new
     * @param iv_product_pic2_new
     */
    private void hideAllChildView(TextView tv_name2_new, DbCountDownView tv_time2_new, ImageView iv_product_pic2_new,TextView tv_end_flag) {
        // Only text and visibility change; the image is not touched here.
        tv_name2_new.setText("");
        tv_time2_new.setVisibility(View.INVISIBLE);
        tv_end_flag.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Tags other than GlobalPageSegue, including the null set by clearSlot, make a tap do
        // nothing.
        if (tag != null && tag instanceof GlobalPageSegue) {
            GlobalPageSegue segue = (GlobalPageSegue) tag;
            new WebViewNativeMethodController(mContext,null).segueAppSpecifiedPages(segue);
            // Reported under the "latestpublish_goods" label with the segue's aid, goods id and
            // shop id.
            IStatistics.getInstance(mContext).pageStatisticWithInDianProduct(IndApplication.getInstance().getPageName(), "latestpublish_goods", "tap", segue.getSegue().getAid(), segue.getSegue().getGoods_id(), segue.getSegue().getShop_id());
        }
    }

    @Override
    public void onTimerFinish() {
        // Every slot's countdown reports to this one method, so the listener cannot tell which
        // slot finished.
        if (onTimerListener!=null){
            onTimerListener.onEnd();
        }
    }


}
