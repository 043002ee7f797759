/*
 * Binds one GetDBRecord win-history row: the product picture, the HTML-rendered title, four detail
 * lines and a row of action buttons built from the record's action list. Taps on the row and on
 * each button both go through onItemClick, which tells them apart by the object passed in. A
 * GoodsInfo from a button starts a direct share, and the row tag, the PictureInfo's segue, opens
 * an app page when it is a GlobalPageSegue. Because holders are reused, setInfo resets visibility
 * and rebuilds the button row on every bind.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnerix.library.net.bean.model.GetDBRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.wellatra.indiana.adapter.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class WinHistoryHolder extends SingleLineRecyclerViewHolder {

    Context context;

    TextView title, periodsNum, usersNum, userName, time;
    ImageView icon, pictrue;
    View line;
    LinearLayout btnLayout;

    public WinHistoryHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
        icon = (ImageView) itemView.findViewById(R.id.iv_label_pic);
        pictrue = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        title = (TextView) itemView.findViewById(R.id.tv_name);
        periodsNum = (TextView) itemView.findViewById(R.id.tv_periods);
        usersNum = (TextView) itemView.findViewById(R.id.tv_periods_join);
        userName = (TextView) itemView.findViewById(R.id.tv_periods_ward);
        time = (TextView) itemView.findViewById(R.id.tv_publish_time);
        line = itemView.findViewById(R.id.line);
        btnLayout = (LinearLayout) itemView.findViewById(R.id.adapter_win_btn_layout);
    }

    public void setInfo(GetDBRecord getDBRecord) {
        PictureInfo info = getDBRecord.getPictureInfo();
        ImageLoaderUtil.display(context, info.getPictureUrl(), pictrue);
        title.setText(Html.fromHtml(info.getTitle()));
        // The four detail lines are filled only when extInfo has at least four entries: index 0
        // goes to periodsNum, 1 to usersNum, 2 to userName and 3 to time.
        if (info.getExtInfo().size() > 3) {
            periodsNum.setText(Html.fromHtml(info.getExtInfo().get(0)));
            userName.setText(Html.fromHtml(info.getExtInfo().get(2)));
            usersNum.setText(Html.fromHtml(info.getExtInfo().get(1)));
            time.setText(Html.fromHtml(info.getExtInfo().get(3)));
        }

        List<GoodsInfo> goodsInfos = getDBRecord.getActionList();
        // With no actions the divider and button row are hidden. Otherwise both are shown again,
        // which a reused holder needs if a previous record hid them.
        if (goodsInfos == null || goodsInfos.size() == 0) {
            line.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            // Clears buttons left from a previous bind before adding one per action, so a record
            // with 2 actions shows exactly 2.
            btnLayout.removeAllViews();
            for (int i = 0; i < goodsInfos.size(); i++) {
                GoodsInfo goodsInfo = goodsInfos.get(i);
                // Each button view is inflated without a parent and added to btnLayout at the end
                // of its loop pass.
                View view = View.inflate(context, R.layout.bt_view_layout_indiana, null);
                TextView button = (TextView) view.findViewById(R.id.bt_oder_des);
                String str = goodsInfo.getTitle();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the action itself, so onItemClick takes the share path.
                        onItemClick(-1, goodsInfo);
                    }
                });
                button.setText(str);
                // Default look is gray #666666 text and a 3-pixel border of the same color on the
                // button's GradientDrawable background.
                button.setTextColor(Color.parseColor("#666666"));
                GradientDrawable myGrad = (GradientDrawable) button.getBackground();
                myGrad.setStroke(3, Color.parseColor("#666666"));
                button.setBackgroundDrawable(myGrad);

                // an action may carry its own text and border color
                if (goodsInfo.getSegue().getSegue().getLinkInfo() != null) {
                    // An empty or missing color keeps the gray default; a non-empty one replaces
                    // both text and border color, so it must be a string Color.parseColor accepts,
                    // such as #FF0000.
                    String colorStr = (String) goodsInfo.getSegue().getSegue().getLinkInfo().get("color");
                    if (!TextUtils.isEmpty(colorStr)) {
                        button.setTextColor(Color.parseColor(colorStr));
                        myGrad = (GradientDrawable) button.getBackground();
                        myGrad.setStroke(3, Color.parseColor(colorStr));
                        button.setBackgroundDrawable(myGrad);
                    }
                }
                btnLayout.addView(view);
            }
        }

        // The segue is stored as the tag and read back from the clicked view, so a rebound holder
        // opens the segue of its current record.
        itemView.setTag(info.getSegue());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(-1, v.getTag());
            }
        });
    }

    @Override
    protected void onItemClick(int position, Object obj) {
        super.onItemClick(position, obj);
        // Both branches test the class of obj; anything else, such as null or a tag that is not a
        // GlobalPageSegue, only gets the base handling.
        if(obj != null && obj instanceof GoodsInfo){
            GoodsInfo goodsInfo = (GoodsInfo) obj;
            // action buttons share the page described by the link info
            try {
                // The share map is turned into JSON with Gson, stored on the shared
                // WebViewNativeHelperController, then read back for ShareUtil. Any exception, such
                // as a missing segue or link info, is printed and the click does nothing more.
                Object shareInfo = goodsInfo.getSegue().getSegue().getLinkInfo().get("webViewShareMap");
                WebViewNativeHelperController.INSTANCE.setShareMap(new Gson().toJson(shareInfo));
                ShareUtil.directShare(context,WebViewNativeHelperController.INSTANCE.getShareMap());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (obj != null && obj instanceof GlobalPageSegue) {
            GlobalPageSegue pageSegue = (GlobalPageSegue) obj;
            // A controller is built on each click with a null second argument, and the page is
            // opened for a result with request code 102.
            WebViewNativeMethodController web = new WebViewNativeMethodController(context, null);
            web.segueAppSpecifiedPagesForResult(pageSegue, 102);
        }
    }



}
