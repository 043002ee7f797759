/*
 * Binds a list of share-for-profit tasks to rows that show a cover image, title, subtitle,
 * progress bar and one status button. getView reuses recycled rows through a ViewHolder and two
 * click listeners, which are kept as view tags. On each bind it hands the listeners the row's
 * position and task data, then fills the views in order: the status from the task block, then the
 * picture info, then the progress extension. The work stops at the first missing level.
 * switchItemState maps the numeric task status to the button text, the button size, whether the
 * button is enabled, and which extra views are visible.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Business.Hermes.BizPicInfoBlock;
import com.seltelor.library.net.bean.model.PictureInfo.PicInfoBlock;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfoEx;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.horizontalProgressbar.HorizontalProgressBar;

import java.util.List;

/**
 * @ClassName 赚钱列表Adapter
 */
public class SharedProfitListAdapter extends CustomBaseAdapter<BizPicInfoBlock> {

    /**
     * 进行中的分享任务
     */
    public static final int STATE_PROCESS = 1;
    /**
     * 没有分享机会的任务
     */
    public static final int STATE_NO_CHANCE = 2;
    /**
     * 抢光了的任务
     */
    public static final int STATE_SOLD_OUT = 3;
    /**
     * 接受分享任务状态
     */
    public static final int STATE_ACCEPT_TASK = 4;
    /**
     * 分享任务完成状态
     */
    public static final int STATE_TASK_END = 5;

    /**
     * Cover size in pixels, worked out once at construction. The width is three quarters of the
     * screen width, and the height keeps a 282:125 ratio. For example, a 1080 px screen gives 810
     * and 810*125/282 = 359 with integer division.
     */
    private int imgWidth;
    private int imgHeight;
    OnRefreshListener onRefreshListener;

    public SharedProfitListAdapter(Activity context) {
        super(context);
        imgWidth= Util.getScreenWidth(context)*3/4;
        imgHeight=imgWidth*125/282;
    }

    public SharedProfitListAdapter(Fragment fragment) {
        super(fragment);
        imgWidth= Util.getScreenWidth(context)*3/4;
        imgHeight=imgWidth*125/282;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ItemClickListener itemListener = null;
        ButtonClickListener buttonListener = null;
        if (convertView == null) {
            // A new row gets its own holder and its own pair of listeners. From then on they are
            // reused together with this convertView.
            holder = new ViewHolder(this);
            itemListener = new ItemClickListener(this);
            buttonListener = new ButtonClickListener(this);
            // Inflating with a null parent means the layout params of the item root are not
            // resolved against the list. This is why sizes are set on the child views further
            // down.
            convertView = inflater.inflate(R.layout.list_item_shared_profit, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_profit_layout);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.imv_shared_profit_cover);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tvSubtitle);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_shared_profit_title);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_shared_profit_state);
            holder.progressBar = (HorizontalProgressBar) convertView.findViewById(R.id.pb_progressbar);
            holder.actionButton = (TextView) convertView.findViewById(R.id.bt_status_button);
            holder.extInfoFirst = (TextView) convertView.findViewById(R.id.tvExtInfoFirst);
            holder.extInfoSecond = (TextView) convertView.findViewById(R.id.tvExtInfoSecond);
            holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.share_layout);
            holder.coverLayout=(RelativeLayout) convertView.findViewById(R.id.coverLayout);
            holder.extraLayout=(RelativeLayout) convertView.findViewById(R.id.ll_second);
            holder.countText = (TextView) convertView.findViewById(R.id.tvRemain);
            holder.titleIcon=(ImageView) convertView.findViewById(R.id.ivTitleIcon);
            holder.itemLayout.setOnClickListener(itemListener);
            holder.actionButton.setOnClickListener(buttonListener);
            convertView.setTag(holder);
            // The listeners are stored under the ids of the views they are attached to.
            // setTag(int, Object) needs an application resource id as the key, so using R.id
            // values meets that rule and keeps both keys apart from the holder tag.
            convertView.setTag(holder.itemLayout.getId(), itemListener);
            convertView.setTag(holder.actionButton.getId(), buttonListener);

        } else {
            holder = (ViewHolder) convertView.getTag();
            itemListener = (ItemClickListener) convertView.getTag(holder.itemLayout.getId());
            buttonListener = (ButtonClickListener) convertView.getTag(holder.actionButton.getId());
        }
        // The position is updated before any null checks. Even a row whose block is missing then
        // reports its current position.
        itemListener.setPosition(position);
        buttonListener.setPosition(position);
        BizPicInfoBlock block = dataList.get(position);
        if (block == null) {
            return convertView;
        }
        itemListener.setBizId(block.getBizId());
        itemListener.setBizStatus(block.getBizStatus());
        buttonListener.setBlock(block);
        // The status is applied before the picture data, so the button state is set even when the
        // picture block is missing.
        switchItemState(block.getBizStatus(), holder, position);
        PicInfoBlock picInfoBloc = block.getPicInfoBloc();
        if (picInfoBloc == null) {
            return convertView;
        }
        PictureInfo pictureInfo = picInfoBloc.getPictureInfo();

        if (pictureInfo != null) {
            itemListener.setTitle(pictureInfo.getTitle());
            buttonListener.setTitle(pictureInfo.getTitle());
            holder.titleView.setText(pictureInfo.getTitle());
            // Layout params are changed in place on every bind. This way recycled rows also take
            // the size worked out from the screen width, and the subtitle height matches the
            // cover.
            holder.coverImage.getLayoutParams().width=imgWidth;
            holder.coverImage.getLayoutParams().height=imgHeight;
            holder.subtitleView.getLayoutParams().height=imgHeight;
            holder.coverLayout.getLayoutParams().width=imgWidth;
            holder.coverLayout.getLayoutParams().height=imgHeight;
            ImageLoaderUtil.displayImage(context, pictureInfo.getPictureUrl(), holder.coverImage, getDisplayImageOptions());
            ImageLoaderUtil.displayImage(context, pictureInfo.getTitleIconUrl(), holder.titleIcon,getDisplayImageOptions());
            // The subtitle and extra info are parsed as HTML, so markup in the server text is
            // rendered instead of shown as raw text.
            holder.subtitleView.setText(Html.fromHtml(Util.isEmptyString(pictureInfo.getSubtitle())));
            List<String> listExtInfo = pictureInfo.getExtInfo();
            // The extra info is only filled when there are exactly two entries. With any other
            // count, both views keep their earlier text.
            if (listExtInfo != null && listExtInfo.size() == 2) {
                holder.extInfoFirst.setText(Html.fromHtml(Util.isEmptyString(listExtInfo.get(0))));
                holder.extInfoSecond.setText(Html.fromHtml(Util.isEmptyString(listExtInfo.get(1))));
            }
            itemListener.setPictureInfo(pictureInfo);
        }
        PictureInfoEx pictureInfoExt = picInfoBloc.getPictureInfoExt();
        if (pictureInfoExt != null) {
            holder.progressText.setText(pictureInfoExt.getProgressDesc());
            // The progress is cast to int, which drops any fraction. A value of 45.8 would show as
            // 45.
            holder.progressBar.setProgress((int) pictureInfoExt.getProgress());
        }
        return convertView;
    }

    /**
     * 根据任务状态切换item状态
     *
     * @param status
     * @param holder
     * @param position
     */
    private void switchItemState(int status, ViewHolder holder, int position) {
        // Shared views are reset first so a recycled row does not keep the layout or disabled
        // button of another status; statuses outside the five handled ones keep this reset state
        // with the old button text.
        holder.shareLayout.setVisibility(View.GONE);
        // The button is enabled again here because three of the status branches disable it, and a
        // recycled row may arrive disabled.
        holder.titleIcon.setVisibility(View.GONE);
        holder.actionButton.setEnabled(true);
        if (status == STATE_PROCESS) {
            holder.actionButton.setText("抢任务");
            holder.actionButton.setTextSize(14);
        } else if (status == STATE_ACCEPT_TASK) {
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setText("继续分享");
            holder.actionButton.setTextSize(13);
        } else if (status == STATE_NO_CHANCE) {
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.actionButton.setText("机会已用完");
            holder.actionButton.setTextSize(12);
            holder.actionButton.setEnabled(false);
        } else if (status == STATE_SOLD_OUT) {
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.actionButton.setText("抢光了");
            holder.actionButton.setEnabled(false);
            holder.actionButton.setTextSize(14);
        } else if (status == STATE_TASK_END) {
            holder.actionButton.setText("任务已完成");
            holder.actionButton.setEnabled(false);
            holder.actionButton.setTextSize(14);
        }
    }

    /**
     * 刷新当前页面
     */
    public interface OnRefreshListener {

        void refreshPage();
    }

}
