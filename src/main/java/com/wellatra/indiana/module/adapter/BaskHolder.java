/*
 * Binds one GoodsDetialComment to a row: image, text, comment, creation time and a DragLinearView
 * strip of voucher images. setInfo first makes the strip read-only and attaches a click listener
 * tied to the current URL list, then rebuilds the strip's image items. Tapping an image opens
 * ViewPagerAty2 with the full URL list and the tapped view's tag as the start index.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.entities.GoodsDetialComment;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.bask.MyBaskActivity;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.DragLinearView;
import com.wellatra.indiana.view.DragLinearView.ImageTagElement;
import com.wellatra.indiana.view.DragLinearView.OnItemViewListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 晒单记录
 *
 */
public class BaskHolder extends AttendRecordHolder {
    Context context;
    ImageView productImage;
    TextView productName, periodNum, productComment, baskTime;
    DragLinearView dragLinearView;

    public BaskHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
        productImage = (ImageView) itemView.findViewById(R.id.bask_item_image);
        productName = (TextView) itemView.findViewById(R.id.bask_item_title);
        periodNum = (TextView) itemView.findViewById(R.id.bask_item_periods);
        productComment = (TextView) itemView.findViewById(R.id.bask_item_comment);
        baskTime = (TextView) itemView.findViewById(R.id.bask_item_time);
        dragLinearView = (DragLinearView) itemView.findViewById(R.id.evalDragLinearView);
    }

    public void setInfo(GoodsDetialComment info) {
        ImageLoaderUtil.displayImage(context, info.getHead_img(), productImage);
        productName.setText(info.getText());
        productComment.setText(info.getAppraise_content());
        periodNum.setText("100002期");
        baskTime.setText(info.getCreateTime());
        // The listener is created again on each bind, so a recycled row opens the current
        // comment's images rather than the previous one's.
        initDraLinearView(info.getAppraise_voucher());
        addImage(info.getAppraise_voucher());

    }

    private void addImage(List<String> urlList) {
        // A null URL list leaves the strip exactly as the last bind left it.
        if (null != dragLinearView && null != urlList) {
            LinkedList<DragLinearView.ImageTagElement> lists = new LinkedList<>();
            for (String str : urlList) {
                // Each element carries only a URL; the first constructor argument is null.
                DragLinearView.ImageTagElement e = new DragLinearView.ImageTagElement(null, str);
                lists.add(e);
            }
            // An empty list hides the strip; one or more URLs show it.
            if (lists.size() != 0) {
                dragLinearView.setVisibility(View.VISIBLE);
            } else {
                dragLinearView.setVisibility(View.GONE);
            }
            // Each thumbnail is sized to a fifth of the screen width, so a 1080 px screen gives
            // 216 px. The cast requires the context to be a MyBaskActivity.
            int scaleW = Util.getScreenWidth((MyBaskActivity) context) / 5;
            dragLinearView.addMutilItemViewByListView(lists, scaleW);
        }
    }

    /**
     * 点击查看大图
     */
    private void initDraLinearView(final List<String> urlList) {
        // With no add image, no delete buttons and no dragging, the strip is display-only here.
        dragLinearView.setShowAddImg(false);
        dragLinearView.setShowDelBtn(false);
        dragLinearView.setDisableDrag(true);
        dragLinearView.setOnItemViewListener(new DragLinearView.OnItemViewListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onItemViewClick(View view) {
                // The tapped view's tag is read as an Integer index into urlList.
                ViewPagerAty2.gotoActivity(context, urlList, (Integer) view.getTag());

            }


        });
    }

}
