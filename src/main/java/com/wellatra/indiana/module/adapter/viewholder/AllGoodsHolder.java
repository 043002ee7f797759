/*
 * Binds one product entry (a PictureInfo) into a list row. It loads the product icon and an
 * optional label image, sets the name, and spreads the extInfo strings by position over four text
 * views and a progress bar. The constructor looks up the child views once. setDataIntoView then
 * runs on every bind and replaces the row's click listener, so a tap opens the page in that item's
 * segue through WebViewNativeMethodController.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.NumberProgressBar;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

import java.util.List;

public class AllGoodsHolder extends RecyclerView.ViewHolder{

    /**
     * Context supplied by the adapter; used both for image loading and for building the navigation
     * controller when the row is tapped.
     */
    Context mContext;
    private ImageView iv_product_pic;
    private ImageView iv_label_pic;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_second;
    private TextView tv_residue;
    private TextView tv_join;
    private NumberProgressBar pro_text;

    public AllGoodsHolder(View view, Context context) {
        super(view);
        mContext = context;

        iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        iv_label_pic = (ImageView) itemView.findViewById(R.id.iv_label_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_second = (TextView) itemView.findViewById(R.id.tv_second);
        tv_residue = (TextView) itemView.findViewById(R.id.tv_residue);
        tv_join = (TextView) itemView.findViewById(R.id.tv_join);
        pro_text = (NumberProgressBar) itemView.findViewById(R.id.pro_text);

    }

    public void setDataIntoView(final PictureInfo info) {

        // The listener is replaced on every bind, so a recycled row always navigates with the info
        // captured in this call, not a previous item's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewNativeMethodController controller =  new WebViewNativeMethodController(mContext,null);
                controller.segueAppSpecifiedPages(info.getSegue());

            }
        });

        ImageLoaderUtil.displayImage(mContext,info.getTitleIconUrl(),iv_product_pic);
        tv_name.setText(info.getTitle());

        // The label image is optional. With an empty URL the view is set INVISIBLE, which keeps
        // its space in the layout, and a recycled row stops showing the previous item's label.
        if (!Util.isEmpty(info.getPictureUrl())){
            iv_label_pic.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(mContext,info.getPictureUrl(),iv_label_pic);
        }else {
            iv_label_pic.setVisibility(View.INVISIBLE);
        }

        List<String> lists = info.getExtInfo();

        // extInfo is read by position: entries 0 to 3 go as HTML into tv_second, tv_time,
        // tv_residue and tv_join, and entry 4 is the progress value. Extra entries are ignored. A
        // list of three strings fills only tv_second, tv_time and tv_residue, leaving tv_join and
        // the bar as a previous bind set them.
        for(int i=0;i<lists.size();i++){
            String str = lists.get(i);
            switch (i){
                case 0:
                    tv_second.setText(Html.fromHtml(str));
                    break;
                case 1:
                    tv_time.setText(Html.fromHtml(str));
                    break;
                case 2:
                    tv_residue.setText(Html.fromHtml(str));
                    break;
                case 3:
                    tv_join.setText(Html.fromHtml(str));
                    break;
                case 4:
                    // The progress entry is handed to NumberProgressBar as the raw string, without
                    // HTML parsing.
                    pro_text.setProgress(str);
                    break;
            }
        }

    }

}
