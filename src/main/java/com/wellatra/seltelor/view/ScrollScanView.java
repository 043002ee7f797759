/*
 * A two-page vertical scroller: the view is laid out at twice its own height, with content1 and
 * scanBox on the upper page and content2 on the lower one. dispatchTouchEvent tracks vertical
 * speed on every move, and on release onTouchEvent picks a page by fling direction or by scroll
 * position, then posts ScrollScanTopTask or ScrollScanBottomTask. onScrollChanged tilts both pages
 * about their shared edge as the scroll offset changes. The listener receives false on every move
 * and true before each upward snap, while initPayItem, setMoney and setQrBmp fill in the displayed
 * data.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.resp.OfflinePayItem;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.qrcodelib.core.ScanBoxView;

public class ScrollScanView extends ScrollView implements View.OnClickListener {
    private TextView mTxtMoney;
    private ImageView mImgQr, mImgPayWechat, mImgPayZfb;
    private TextView mTxtPayWechat, mTxtPayZfb;
    private ImageView mImgLogo;
    private ImageView mImgArrowDown;
    /**
     * Raw screen Y of the last ACTION_DOWN, compared with the release point to tell the fling
     * direction.
     */
    private int startY;
    /**
     * Absolute vertical velocity in pixels per second, reset to 0 on each down so a tap without
     * moves falls back to the position rule.
     */
    private int mSpeedY;
    private VelocityTracker mTracker;
    private float height;
    private LinearLayout parent, content2, bottomContainer;

    private FrameLayout content1;
    private ScanBoxView scanBox;
    public ScrollScanView(Context context) {
        super(context);
        init(context);
    }

    public ScrollScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollScanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with attachToRoot true so findViewById finds the children; every constructor runs
     * this before any setter can touch the fields.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.scroll_scan_view_layout, this, true);
        parent = (LinearLayout) findViewById(R.id.parent);
        content1 = (FrameLayout) findViewById(R.id.content1);
        content2 = (LinearLayout) findViewById(R.id.content2);
        scanBox = (ScanBoxView) findViewById(R.id.scan_box);
        mImgPayWechat = (ImageView) findViewById(R.id.img_pay_wechat);
        mImgPayZfb = (ImageView) findViewById(R.id.img_pay_zfb);
        mImgQr = (ImageView) findViewById(R.id.img_qr);
        mTxtPayWechat = (TextView) findViewById(R.id.txt_pay_wechat);
        mTxtPayZfb = (TextView) findViewById(R.id.txt_pay_zfb);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mTxtMoney = (TextView) findViewById(R.id.txt_money);
        bottomContainer = (LinearLayout) findViewById(R.id.bottom_qr_container);

        mImgArrowDown = (ImageView) findViewById(R.id.img_arrow_down);
        mImgArrowDown.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);

        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The arrow returns to the upper page, while tapping the bottom container moves to the
        // lower page.
        switch (v.getId()) {
            case R.id.img_arrow_down:
                toUp();
                break;
            case R.id.bottom_qr_container:
                toDown();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The page height is the view height, b minus the top edge t.
        int h = b - t;
        height = h;
        // Overrides the positions ScrollView just set, so the scroll range spans two pages; e.g.
        // h=1920 gives parent 0..3840, content1 and scanBox 0..1920 and content2 1920..3840.
        parent.layout(l, 0, r, h * 2);
        content1.layout(l, 0, r, h);
        scanBox.layout(l,0,r,h);
        content2.layout(l, h, r, h * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A release faster than 1000 px/s follows its direction: a finger that moved down (raw
            // Y grew) goes up, otherwise down. A slower release goes to whichever page is nearer,
            // e.g. h=1920 and scrollY=1000 > 960 goes down.
            case MotionEvent.ACTION_UP:
                int moveY = (int) ev.getRawY();
                if (mSpeedY > 1000) {
                    if (moveY - startY > 0) {
                        toUp();
                    } else {
                        toDown();
                    }
                } else {
                    if (getScrollY() > height / 2f) {
                        toDown();
                    } else {
                        toUp();
                    }
                }
                break;
        }
        // ScrollView still receives every event, including the release, after the snap task is
        // posted.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Makes sure a tracker exists even when a move arrives without a preceding down, such as
        // after the tracker was recycled.
        getTracker(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getRawY();
                mSpeedY = 0;
                if (mTracker == null) {
                    mTracker = VelocityTracker.obtain();
                } else {
                    mTracker.clear();
                }
                mTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                mTracker.addMovement(ev);
                // Units of 1000 give velocity in pixels per second, matching the 1000 threshold in
                // onTouchEvent.
                mTracker.computeCurrentVelocity(1000);
                getSpeed();
                if (mListener != null) {
                    mListener.onScrollChange(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tracker is recycled before super dispatches to onTouchEvent, which still
                // works because the speed was already copied into mSpeedY.
                cancelTracker();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toUp() {
        // Only the upward snap reports true; downward snaps send no callback.
        if (mListener != null) {
            mListener.onScrollChange(true);
        }
        // Posting defers the snap until the current touch event has finished processing.
        post(new ScrollScanTopTask(this));
    }

    private void toDown() {
        post(new ScrollScanBottomTask(this));
    }

    private void cancelTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    private void getSpeed() {
        mTracker.computeCurrentVelocity(1000);
        // Only the magnitude is kept; direction comes from comparing raw Y positions instead.
        mSpeedY = (int) Math.abs(mTracker.getYVelocity());
    }

    private void getTracker(MotionEvent event){
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
            mTracker.addMovement(event);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // ratio runs from 0 on the upper page to 1 on the lower page. At t=960 with height 1920 it
        // is 0.5, so content1 tilts 15 degrees about its bottom edge and content2 tilts -15
        // degrees about its top edge.
        float ratio = t / height;
        content1.setPivotY(height);
        content1.setPivotX(content1.getWidth() / 2);
        content1.setRotationX(ratio * 30);

        content2.setPivotY(0);
        content2.setPivotX(content2.getWidth() / 2);
        content2.setRotationX((ratio - 1) * 30);

    }

    public ScanBoxView getScanBox(){
        return scanBox;
    }

    public void initPayItem(OfflineReceiptResp resp) {
        // The first payment item fills the wechat slots and the second the zfb slots, and any
        // further items are ignored. A null or empty list leaves everything unchanged, including
        // the logo.
        if (resp != null && resp.getPayment_list() != null && !resp.getPayment_list().isEmpty()) {
            OfflinePayItem wechat = resp.getPayment_list().get(0);
            ImageLoaderUtil.display(getContext(), wechat.getLogo(), mImgPayWechat);
            mTxtPayWechat.setText(wechat.getTitle());
            if (resp.getPayment_list().size() >= 2) {
                OfflinePayItem zfb = resp.getPayment_list().get(1);
                ImageLoaderUtil.display(getContext(), zfb.getLogo(), mImgPayZfb);
                mTxtPayZfb.setText(zfb.getTitle());
            }
            ImageLoaderUtil.display(getContext(), resp.getLogo(), mImgLogo);
        }
    }

    public void setMoney(String money) {
        mTxtMoney.setText(money);
        // The same amount is also shown as the scan box's top tip, paired with the yuan sign.
        scanBox.setTopTip(money,"¥");
    }

    public void setQrBmp(Bitmap qrBmp) {
        mImgQr.setImageBitmap(qrBmp);
    }

    /**
     * A null listener means scroll changes are not reported.
     */
    IScrollChangeListener mListener;

    public void setListener(IScrollChangeListener listener) {
        this.mListener = listener;
    }

    public interface IScrollChangeListener {
        /**
         * 滚动回调
         *
         * @param isUp 是否向上
         */
        void onScrollChange(boolean isUp);
    }

}
