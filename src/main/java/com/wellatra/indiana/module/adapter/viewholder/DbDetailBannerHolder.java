/*
 * Binds the header card of a participation detail screen from a product PictureInfo, a second
 * PictureInfo whose title gives the participation count, and the current time used for countdowns.
 * The product's subtitle picks one of five layouts. Each branch sets the visibility of every
 * state-dependent view before writing text, so a recycled card never shows views from its previous
 * state. Each branch also reads extInfo at fixed positions that differ from state to state. A tap
 * anywhere on the card opens the product's segue through WebViewNativeMethodController.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.MyIndDetailActivity;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.DbCountDownView;
import com.wellatra.indiana.view.DbCountDownView$OnTimerListener;
import com.wellatra.indiana.view.NumberProgressBar;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class DbDetailBannerHolder extends RecyclerView.ViewHolder {

    /**
     * The activity is the context for image loading and for the navigation controller built on
     * tap.
     */
    final MyIndDetailActivity myIndDetailActivity;
    private final TextView tv_party_count;
    private final ImageView iv_product_pic;
    private final ImageView iv_label_pic;
    private final TextView tv_name;
    private final TextView tv_periods;
    private final TextView tv_people;
    private final TextView tv_publish_time;
    private final TextView tv_xiajia;
    private final DbCountDownView ll_time;
    private final NumberProgressBar pro_text;
    private final LinearLayout ll_bottom;
    private final TextView tv_time;
    private final TextView tv_second;
    private final TextView tv_residue;

    public DbDetailBannerHolder(View view, MyIndDetailActivity myIndDetailActivity) {
        super(view);
        this.myIndDetailActivity = myIndDetailActivity;

        tv_party_count = (TextView) view.findViewById(R.id.tv_party_count);
        iv_product_pic = (ImageView) view.findViewById(R.id.iv_product_pic);
        iv_label_pic = (ImageView) view.findViewById(R.id.iv_label_pic);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_periods = (TextView) view.findViewById(R.id.tv_periods);
        tv_people = (TextView) view.findViewById(R.id.tv_people);
        tv_publish_time = (TextView) view.findViewById(R.id.tv_publish_time);
        tv_xiajia = (TextView) view.findViewById(R.id.tv_xiajia);
        ll_time = (DbCountDownView) view.findViewById(R.id.ll_time);
        pro_text = (NumberProgressBar) view.findViewById(R.id.pro_text);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_second = (TextView) view.findViewById(R.id.tv_second);
        tv_residue = (TextView) view.findViewById(R.id.tv_residue);

    }

    public void initView(final PictureInfo pictureInfo, final PictureInfo counterInfo, final long currentTime) {

        final GlobalPageSegue segue = pictureInfo.getSegue();
        // The segue is also kept as the item view's tag, so code holding only the view can read
        // it.
        itemView.setTag(segue);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v ==null){
                    return;
                }
                WebViewNativeMethodController controller = new WebViewNativeMethodController(myIndDetailActivity,null);
                controller.segueAppSpecifiedPages(segue);
            }
        });


        // Only counterInfo's title is used, rendered as HTML.
        tv_party_count.setText(Html.fromHtml(counterInfo.getTitle()));
        tv_name.setText(Html.fromHtml(pictureInfo.getTitle()));


        // Here getPictureUrl feeds the product image and getTitleIconUrl feeds the label image.
        ImageLoaderUtil.display(myIndDetailActivity,pictureInfo.getPictureUrl(),iv_product_pic);
        ImageLoaderUtil.display(myIndDetailActivity,pictureInfo.getTitleIconUrl(),iv_label_pic);

        String subtitle = pictureInfo.getSubtitle();
        List<String> extInfo = pictureInfo.getExtInfo();
        // Subtitles are matched exactly. A value outside the five handled here leaves visibility
        // and texts as the layout defaults or a previous bind left them. In this first state
        // extInfo needs at least five entries: 0 is the period, 1 the progress string, and 2 to 4
        // go to tv_time, tv_second and tv_residue. A shorter list throws IndexOutOfBoundsException
        // at get().
        if ("进行中".equals(subtitle)){
            tv_people.setVisibility(View.GONE);
            tv_publish_time.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            pro_text.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.GONE);
            //期数：
            tv_periods.setText(Html.fromHtml(extInfo.get(0)));
            //进度（百分比）：
            pro_text.setProgress(extInfo.get(1));

            // Index 2 fills tv_time and index 3 fills tv_second.
            tv_time.setText(Html.fromHtml(extInfo.get(2)));
            tv_second.setText(Html.fromHtml(extInfo.get(3)));
            tv_residue.setText(Html.fromHtml(extInfo.get(4)));

        }else if ("即将揭晓".equals(subtitle)){
            // Countdown state: only the period (entry 0) and the countdown are shown. The stop
            // time is currentTime plus entry 2 parsed as a long; with currentTime 1000000 and
            // "60000" the countdown stops at 1060000. A non-numeric entry throws
            // NumberFormatException. Entry 1 is not read.
            tv_people.setVisibility(View.GONE);
            tv_publish_time.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            pro_text.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.GONE);
            //期数：
            tv_periods.setText(Html.fromHtml(extInfo.get(0)));
            //倒计时：
            ll_time.setStopTimeAndRun(currentTime + Long.parseLong(extInfo.get(2)), "努力开奖中...");
            ll_time.setOnTimerListener(new DbCountDownView$OnTimerListener() {
                @Override
                public void onTimerFinish() {
                }
            });

        }else if ("获奖".equals(subtitle)){
            // Shows the period, tv_people and tv_publish_time from extInfo entries 0, 1 and 2, and
            // hides the countdown, progress bar, bottom row and removal text.
            tv_people.setVisibility(View.VISIBLE);
            tv_publish_time.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            pro_text.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.GONE);

            tv_periods.setText(Html.fromHtml(extInfo.get(0)));
            tv_people.setText(Html.fromHtml(extInfo.get(1)));
            tv_publish_time.setText(Html.fromHtml(extInfo.get(2)));

        }else if ("已揭晓".equals(subtitle)){
            // Does exactly the same work as the previous branch, with the same three extInfo
            // positions.
            tv_people.setVisibility(View.VISIBLE);
            tv_publish_time.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            pro_text.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.GONE);

            tv_periods.setText(Html.fromHtml(extInfo.get(0)));
            tv_people.setText(Html.fromHtml(extInfo.get(1)));
            tv_publish_time.setText(Html.fromHtml(extInfo.get(2)));

        }else if ("商品已下架".equals(subtitle)){
            // Only tv_xiajia is shown among the state views, filled from entry 1, and the period
            // comes from entry 0. Two entries are enough here.
            tv_people.setVisibility(View.GONE);
            tv_publish_time.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
            pro_text.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_xiajia.setVisibility(View.VISIBLE);

            tv_periods.setText(Html.fromHtml(extInfo.get(0)));
            tv_xiajia.setText(Html.fromHtml(extInfo.get(1)));

        }
    }
}
