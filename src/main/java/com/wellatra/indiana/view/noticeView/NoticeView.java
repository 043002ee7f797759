/*
 * Shows a one-line notice bar: an inflated layout holding an icon and a text view, hidden until
 * setAction receives a MultiActionItem with at least one ActionItem. Only the first ActionItem is
 * used. Its icon URL is loaded through ImageLoaderUtil with options built once in init. Its text
 * fills the text view. An ActionClickListener built with this view and given that item's segue
 * becomes the bar's click handler. Passing null, or an item with no actions, hides the bar again.
 */
package com.wellatra.indiana.view.noticeView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.MultiActionItem;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

public class NoticeView extends LinearLayout  {

    Context context ;
    OnNoticeViewClickListener listener = null;
    private ImageView noticeImgView;
    private TextView noticeTxtView;
    private View noticeRootView ;
    private DisplayImageOptions displayImageOptions;

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnNoticeViewClickListener(OnNoticeViewClickListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        // Hidden at first, so an empty bar takes no space in the layout before setAction supplies
        // content.
        setVisibility(GONE);
        this.context = context;
        // Inflating without a parent drops the root's XML layout params. That is why MATCH_PARENT
        // params are set by hand below, before the root is added as the only child.
        noticeRootView = LayoutInflater.from(context).inflate(R.layout.layout_marquee_notice, null);
        noticeImgView = (ImageView) noticeRootView.findViewById(R.id.noticeImgView);
        noticeTxtView = (TextView) noticeRootView.findViewById(R.id.noticeTxtView);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        noticeRootView.setLayoutParams(layoutParams);
        noticeTxtView.requestFocus();
        addView(noticeRootView);

        // Built once and reused by every setIcon call. It fades the bitmap in over 200 ms only
        // when it comes from network or disk, not from the memory cache. It caches in memory and
        // on disk and honours EXIF orientation.
        displayImageOptions = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                .considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    /**
     * Null, or an item whose action list is null or empty, hides the bar; otherwise the bar is
     * shown before its content is filled. Color.parseColor throws IllegalArgumentException for
     * text it cannot read: "#FF0000" parses, "#F00" does not.
     */
    public void setAction(MultiActionItem multiActionItem){
        if(multiActionItem != null){
            setVisibility(VISIBLE);
            if(!TextUtils.isEmpty(multiActionItem.getBgColor())){
                setBackgroundColor(Color.parseColor(multiActionItem.getBgColor()));
            }

            if(multiActionItem.getActionItems()!= null && !multiActionItem.getActionItems().isEmpty()){
                ActionItem actionItem = multiActionItem.getActionItems().get(0);
                // An empty icon URL or empty text leaves what the bar showed before unchanged
                // rather than clearing it.
                if(!TextUtils.isEmpty(actionItem.getIconUrl())){
                    setIcon(actionItem.getIconUrl());
                }

                if(!TextUtils.isEmpty(actionItem.getText())){
                    setTxt(actionItem.getText());
                }
                // A new listener is built on each call and replaces the previous click handler; it
                // gets the first item's segue before it is attached.
                ActionClickListener clickListener = new ActionClickListener(this);
                clickListener.open(actionItem.getAction().getSegue());
                setOnClickListener(clickListener);
            }else{
                setVisibility(GONE);
            }
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * Empty URLs are ignored, keeping the previous image; other URLs are loaded into the icon view
     * with the shared options.
     */
    public void setIcon(String iconUrl){
        if(!Util.isEmpty(iconUrl)){
            ImageLoaderUtil.displayImage(context,iconUrl,noticeImgView,displayImageOptions);
        }
    }

    public void setTxt(String txt) {
        noticeTxtView.setText(txt);
    }

    /**
     * 公告栏点击回调
     */
    public interface OnNoticeViewClickListener {

        /**
         * Single callback with no arguments; an implementation is stored by
         * setOnNoticeViewClickListener.
         */
        void onClickListener();
    }

}
