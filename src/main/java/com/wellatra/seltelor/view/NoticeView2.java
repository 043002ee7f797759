/*
 * A notice bar that stays hidden until setAction supplies at least one notice. It then shows the
 * first notice's title in a MarqueeTextView. Tapping the close icon starts a 500 ms height
 * animation to zero, while tapping the text calls the registered listener. An application-wide
 * close flag keeps the bar hidden on later setAction calls.
 */
package com.wellatra.seltelor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.NoticeResp;

public class NoticeView2 extends LinearLayout {

    private MarqueeTextView noticeTxtView;
    private ImageView ivClose;
    private OnNoticeViewClickListener listener;

    public NoticeView2(Context context) {
        super(context);
        init(context);
    }

    public NoticeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The bar starts GONE so it takes no space until there is a notice to show.
        setVisibility(View.GONE);
        View noticeRootView = inflate(context, R.layout.layout_marquee_notice1, this);
        noticeTxtView = (MarqueeTextView) noticeRootView.findViewById(R.id.noticeTxtView);
        ivClose = (ImageView) noticeRootView.findViewById(R.id.iv_close);
        // Both views share one listener class, which tells them apart by view id.
        ivClose.setOnClickListener(new NoticeClickListener(this));
        noticeTxtView.setOnClickListener(new NoticeClickListener(this));
        noticeRootView.setBackgroundColor(Color.parseColor("#ffa61b"));
    }

    public void setOnNoticeViewClickListener(OnNoticeViewClickListener listener) {
        this.listener = listener;
    }

    public void setAction(NoticeResp noticeResp) {
        // The bar hides on a null response, an empty or null notice list, or when
        // MdSellerApplication.isTaiNoticeClose is set.
        if (noticeResp == null || noticeResp.isNoticeEmpty() || noticeResp.getNotices() == null
                || noticeResp.getNotices().isEmpty() || MdSellerApplication.isTaiNoticeClose) {
            setVisibility(View.GONE);
            return;
        }
        // Only the first notice's title is shown; any later notices are ignored.
        noticeTxtView.setText(noticeResp.getNotices().get(0).getTitle());
        setVisibility(View.VISIBLE);
    }

    public void close() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Animates from the current height to 0; the per-frame update is handled by
        // NoticeViewAnimatorUpdateListener with this view's layout params.
        ValueAnimator anim = ValueAnimator.ofInt(getHeight(), 0);
        anim.setDuration(500);
        anim.addUpdateListener(new NoticeViewAnimatorUpdateListener(new NoticeClickListener(this), params));
        anim.start();
    }

    public interface OnNoticeViewClickListener {
        void onClickListener();
    }

    static class NoticeClickListener implements View.OnClickListener {
        final NoticeView2 outerView;

        NoticeClickListener(NoticeView2 outerView) {
            this.outerView = outerView;
        }

        @Override
        public void onClick(View v) {
            // The close icon collapses the bar; any other view with this listener goes to the
            // outer listener, if set.
            if (v.getId() == R.id.iv_close) {
                outerView.close();
            } else if (outerView.listener != null) {
                outerView.listener.onClickListener();
            }
        }
    }
}
