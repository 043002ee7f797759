/*
 * Binds a record row for a removed item: the product name, the product and label images, and up to
 * four positional extInfo strings for period, participation, removal reason and removal status.
 * The child views are looked up on every initView call rather than cached in the constructor. The
 * segue of the PictureInfo, possibly null, is stored as the row's tag.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class DbRecordFourHolder extends RecyclerView.ViewHolder {


    Context context;
    public DbRecordFourHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void initView(GetDBRecord getDBRecord) {
        // A null PictureInfo leaves the segue null; the fields are filled under the null check below.
        final GlobalPageSegue segue = getDBRecord.getPictureInfo() != null
                ? getDBRecord.getPictureInfo().getSegue() : null;
        // The tag holds the segue, or null when the record has no PictureInfo.
        itemView.setTag(segue);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // These lookups repeat on every bind because the holder keeps no view fields.
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_periods = (TextView) itemView.findViewById(R.id.tv_periods);
        TextView tv_periods_join = (TextView) itemView.findViewById(R.id.tv_periods_join);
        TextView tv_xiajia_reason = (TextView) itemView.findViewById(R.id.tv_xiajia_reason);
        TextView tv_xiajia_status = (TextView) itemView.findViewById(R.id.tv_xiajia_status);

        ImageView iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        ImageView iv_label_pic = (ImageView) itemView.findViewById(R.id.iv_label_pic);
        //编辑数据

        PictureInfo pictureInfo = getDBRecord.getPictureInfo();
        // With no PictureInfo the whole text and image update is skipped, so a recycled row keeps
        // what its previous bind showed.
        if (pictureInfo != null) {
            tv_name.setText(pictureInfo.getTitle());

            ImageLoaderUtil.display(context,pictureInfo.getPictureUrl(),iv_product_pic);
            ImageLoaderUtil.display(context,pictureInfo.getTitleIconUrl(),iv_label_pic);

            List<String> infos = pictureInfo.getExtInfo();

            // Entries are placed by position; entries beyond index 3 are ignored. With two entries
            // only tv_periods and tv_periods_join change, and the removal reason and status keep
            // their earlier text.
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
                            //下架原因：中奖无物流信息
                            tv_xiajia_reason.setText(Html.fromHtml(infos.get(2)));
                            break;
                        case 3:
                            //下架状态：已下架
                            tv_xiajia_status.setText(Html.fromHtml(infos.get(3)));
                            break;
                    }
                }
            }
        }


    }
}
