/*
 * Binds a record row for a finished round: the product name, images and four positional extInfo
 * strings. When type is 4 it also builds a footer of action buttons from the record's action list.
 * The holder is the click listener for those buttons, and each button's tag decides the action. A
 * GoodsInfo tag (index "6") shares directly from the share map inside its segue, and a
 * GlobalPageSegue tag opens that page. A tap elsewhere on the row opens the PictureInfo's segue
 * captured at bind time.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnerix.library.net.bean.model.GetDBRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class DbRecordOneHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    Context context;
    public DbRecordOneHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void initView(GetDBRecord getDBRecord, int type) {
        // Reads the segue only when getPictureInfo() is present; the null check below guards the
        // rest.
        final GlobalPageSegue segue = getDBRecord.getPictureInfo() != null ? getDBRecord.getPictureInfo().getSegue() : null;
        itemView.setTag(segue);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(segue);
            }
        });

        // Views are looked up on each bind because the holder caches none.
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_periods = (TextView) itemView.findViewById(R.id.tv_periods);
        TextView tv_periods_join = (TextView) itemView.findViewById(R.id.tv_periods_join);
        TextView tv_periods_ward = (TextView) itemView.findViewById(R.id.tv_periods_ward);
        TextView tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
        LinearLayout layBottomAction = (LinearLayout) itemView.findViewById(R.id.layBottomAction);

        ImageView iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        ImageView iv_label_pic = (ImageView) itemView.findViewById(R.id.iv_label_pic);
        //编辑数据

        PictureInfo pictureInfo = getDBRecord.getPictureInfo();
        // Without a PictureInfo the name, images and detail texts are left as they were.
        if (pictureInfo != null) {
            tv_name.setText(pictureInfo.getTitle());

            ImageLoaderUtil.display(context,pictureInfo.getPictureUrl(),iv_product_pic);
            ImageLoaderUtil.display(context,pictureInfo.getTitleIconUrl(),iv_label_pic);

            List<String> infos = pictureInfo.getExtInfo();

            // Placement is by position. A list of three entries fills period, participation and
            // tv_periods_ward, and tv_publish_time keeps its earlier text.
            if (infos!=null){
                for(int i = 0; i<infos.size(); i++){
                    switch (i){
                        case 0:
                            //期数：第12017042344期
                            tv_periods.setText(Html.fromHtml(infos.get(0)));
                            break;
                        case 1:
                            //参与：142人次
                            tv_periods_join.setText(Html.fromHtml(infos.get(1)));
                            break;
                        case 2:
                            //获奖人
                            tv_periods_ward.setText(Html.fromHtml(infos.get(2)));
                            break;
                        case 3:
                            //揭晓时间
                            tv_publish_time.setText(Html.fromHtml(infos.get(3)));
                            break;
                    }
                }
            }
        }

        // type selects the footer: 4 builds the action buttons and 2 hides the footer. Any other
        // value leaves the footer's visibility and buttons as a previous bind set them.
        switch (type) {
            case 4:
                // The footer is shown only for a non-null, non-empty action list; otherwise it is
                // hidden.
                if (getDBRecord.getActionList()!=null&&getDBRecord.getActionList().size()>0){
                    layBottomAction.setVisibility(View.VISIBLE);

                    List<GoodsInfo> actionList = getDBRecord.getActionList();

                    // Old buttons are removed first so rebinding the same row does not stack
                    // duplicates.
                    layBottomAction.removeAllViews();
                    for (int i = 0; i < actionList.size(); i++) {
                        GoodsInfo info = actionList.get(i);
                        // Null entries add no button but still count toward i. If the last entry
                        // is null, no button gets the highlighted style below.
                        if (info!=null){
                            // Each button is inflated without a parent and then added to the
                            // footer. Its inner TextView receives this holder as click listener.
                            View view = View.inflate(context, R.layout.bt_view_layout_indiana, null);
                            TextView bt_oder_des = (TextView) view.findViewById(R.id.bt_oder_des);

                            String index = info.getIndex();
                            String title = info.getTitle();

                            bt_oder_des.setOnClickListener(this);
                            bt_oder_des.setText(title);

                            // For index "6" the whole GoodsInfo is the tag, so onClick can reach
                            // its share map. Other buttons carry only their segue, and a button
                            // whose segue is null gets a null tag, so tapping it does nothing.
                            if ("6".equals(index)) {//分享
                                bt_oder_des.setTag(info);
                            }else {
                                bt_oder_des.setTag(info.getSegue());
                            }

                            // Only the last position gets orange text and the rounded orange
                            // border; with three actions, the one at index 2.
                            if (i == actionList.size() - 1) {
                                bt_oder_des.setTextColor(Color.parseColor("#fb6947"));
                                bt_oder_des.setBackgroundResource(R.drawable.border_orange_round);
                            }

                            layBottomAction.addView(view);
                        }
                    }
                } else {
                    layBottomAction.setVisibility(View.GONE);
                }
                break;

            case 2:
                layBottomAction.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onClick(View v) {

        // The tag type set while building the buttons decides the branch; a null or other tag does
        // nothing.
        Object tag = v.getTag();
        if (tag != null && tag instanceof GoodsInfo) {
            GoodsInfo infoFree = (GoodsInfo) tag;

            try {
                // Takes the "webViewShareMap" value from the segue's linkInfo map, serializes it
                // to JSON with Gson, stores it in the shared WebViewNativeHelperController
                // instance, and shares using the map read back from there. Any exception along
                // this chain, such as a null segue, is caught and printed, and the tap then ends
                // without sharing.
                Object object = infoFree.getSegue().getSegue().getLinkInfo().get("webViewShareMap");
                String json = new Gson().toJson(object);
                WebViewNativeHelperController.INSTANCE.setShareMap(json);

                ShareUtil.directShare(context, WebViewNativeHelperController.INSTANCE.getShareMap());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag != null && tag instanceof GlobalPageSegue) {
            // A plain segue tag opens its page through a controller built for this tap.
            WebViewNativeMethodController controller = new WebViewNativeMethodController(context,null);
            controller.segueAppSpecifiedPages((GlobalPageSegue) tag);
        }

    }
}
