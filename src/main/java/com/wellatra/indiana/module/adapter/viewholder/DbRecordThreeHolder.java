/*
 * Binds one record into a list row. It fills the product image, the label icon, the title and up
 * to five extInfo fields, and builds one button per non-null entry of the record's action list.
 * Each button carries its GoodsInfo as its tag and sends clicks back to this holder's onClick.
 * That method starts a share, hands the click to the listener given to the constructor, or opens a
 * page. A tap on the row itself opens the PictureInfo segue. initView must run on every binding
 * because it finds the views again and rebuilds the button row each time.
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
import com.wellatra.indiana.view.NumberProgressBar;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 宝贝记录各个状态下viewHolder
 */
public class DbRecordThreeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    Context context;
    /**
     * Receives clicks on action buttons whose GoodsInfo index is "3"; this holder does not handle
     * those clicks itself.
     */
    private final View.OnClickListener onClickListener;


    public DbRecordThreeHolder(View itemView, Context context, View.OnClickListener onClickListener) {
        super(itemView);
        this.context = context;
        this.onClickListener = onClickListener;
    }
    /**
     * Looks up every child view on each call instead of caching them, so it depends only on
     * itemView. Views whose data is absent keep whatever an earlier binding put in them.
     */
    public void initView(GetDBRecord getDBRecord){
        ImageView iv_product_pic = (ImageView) itemView
                .findViewById(R.id.iv_product_pic);
        ImageView iv_label_pic = (ImageView) itemView
                .findViewById(R.id.iv_label_pic);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_join = (TextView) itemView.findViewById(R.id.tv_join);
        NumberProgressBar pro_text = (NumberProgressBar) itemView.findViewById(R.id.pro_text);
        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        TextView tv_second = (TextView) itemView.findViewById(R.id.tv_second);
        TextView tv_residue = (TextView) itemView.findViewById(R.id.tv_residue);
        LinearLayout mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        View line = itemView.findViewById(R.id.lineone);

        if (getDBRecord.getActionList() != null && getDBRecord.getActionList().size() > 0) {
            mLlContent.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            List<GoodsInfo> actionContent = getDBRecord.getActionList();
            // Clears buttons left over from an earlier binding of this recycled row; without it
            // the buttons would pile up on each rebind.
            mLlContent.removeAllViews();
            for (int i = 0; i < actionContent.size(); i++) {
                GoodsInfo goodsInfo = actionContent.get(i);
                // Null entries are skipped, but i still counts them, so the highlight check below
                // uses the raw list position.
                if (goodsInfo == null) {
                    continue;
                }
                View view = View.inflate(context, R.layout.bt_view_layout_indiana, null);
                TextView bt_oder_des = (TextView) view.findViewById(R.id.bt_oder_des);
                String text = goodsInfo.getTitle();
                bt_oder_des.setOnClickListener(this);
                bt_oder_des.setText(text);
                bt_oder_des.setTag(goodsInfo);
                // Only the entry at the last list position gets the highlighted text colour and
                // border; with three entries, the one at index 2 is styled. If that last entry is
                // null, no button is highlighted.
                if (i == actionContent.size() - 1) {
                    bt_oder_des.setTextColor(Color.parseColor("#fb6947"));
                    bt_oder_des.setBackgroundResource(R.drawable.border_orange_round);
                }
                mLlContent.addView(view);
            }

        } else {
            mLlContent.setVisibility(View.GONE);
            // The divider stays visible even when the action row is hidden.
            line.setVisibility(View.VISIBLE);
        }
        PictureInfo pictureInfo = getDBRecord.getPictureInfo();
        if(pictureInfo!=null){
            tv_name.setText(pictureInfo.getTitle());
            // 图片
            ImageLoaderUtil.display(context, pictureInfo.getPictureUrl(),
                    iv_product_pic);
            ImageLoaderUtil.display(context, pictureInfo.getTitleIconUrl(),
                    iv_label_pic);
            List<String> list = pictureInfo.getExtInfo();
            if (list != null) {
                // Each extInfo position maps to one view: 0 tv_join, 1 the progress bar, 2
                // tv_time, 3 tv_second, 4 tv_residue. A list of two entries updates only tv_join
                // and the progress bar, and entries past index 4 are ignored.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            tv_join.setText(Html.fromHtml(list.get(0)));
                            break;
                        case 1:
                            // The progress bar receives the raw string, unlike the text views,
                            // which get it parsed as HTML.
                            pro_text.setProgress(list.get(1));
                            break;
                        case 2:
                            tv_time.setText(Html.fromHtml(list.get(2)));
                            break;
                        case 3:
                            tv_second.setText(Html.fromHtml(list.get(3)));
                            break;
                        case 4:
                            tv_residue.setText(Html.fromHtml(list.get(4)));
                            break;
                    }
                }
            }
            // The segue is stored as the item's tag so the click listener can read it from the
            // view instead of capturing this record. A record without a PictureInfo clears the tag,
            // so the listener from an earlier binding does nothing.
            itemView.setTag(pictureInfo.getSegue());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag == null) {
                        return;
                    }
                    if (tag instanceof GlobalPageSegue) {
                        GlobalPageSegue segue = (GlobalPageSegue) tag;
                        WebViewNativeMethodController controller = new WebViewNativeMethodController(context, null);
                        controller.segueAppSpecifiedPages(segue);
                    }
                }
            });
        } else {
            itemView.setTag(null);
        }

    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the action buttons, whose tags are GoodsInfo, and from any other
        // view that uses this holder as its listener and carries a GlobalPageSegue tag.
        Object tag = v.getTag();
        if (tag != null && tag instanceof GoodsInfo) {
            GoodsInfo goodsInfo = (GoodsInfo) tag;
            try {
                // For index "5", Gson turns the webViewShareMap entry of the segue's link info
                // into JSON. The JSON is stored on the helper singleton and read back from it to
                // start the share. A null anywhere in that chain throws, the catch below prints
                // it, and the click then does nothing.
                if ("5".equals(goodsInfo.getIndex())) {
                    Object map = goodsInfo.getSegue().getSegue().getLinkInfo().get("webViewShareMap");
                    String _mapString = new Gson().toJson(map);
                    WebViewNativeHelperController.INSTANCE.setShareMap(_mapString);
                    ShareUtil.directShare(context , WebViewNativeHelperController.INSTANCE.getShareMap());
                }else if ("3".equals(goodsInfo.getIndex())){
                    // Passes the clicked button itself, so the outer listener can read the same
                    // GoodsInfo tag.
                    onClickListener.onClick(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag != null && tag instanceof GlobalPageSegue) {
            GlobalPageSegue segue = (GlobalPageSegue) tag;
            WebViewNativeMethodController controller = new WebViewNativeMethodController(context, null);
            controller.segueAppSpecifiedPages(segue);
        }
    }
}
