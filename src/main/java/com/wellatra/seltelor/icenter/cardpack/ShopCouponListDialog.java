/*
 * Shows a merchant's coupons in a panel that slides up from the bottom and lets the user receive a
 * coupon by tapping it. `onCreate` resolves the merchant id and page type, builds the views,
 * requests the list and starts the slide-in animation. `refreshUI` fills the adapter from the list
 * response, or closes the panel if the request fails, and shows the tip returned after a coupon is
 * received. The close button, a tap on the background and the back key all run `hiddenAnim`, which
 * is the only place this code finishes the activity once it has started. The `isAniming` flag is
 * shared by both animations, so a show or hide request made while an animation is running is
 * ignored.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CouponItem;
import com.wellatra.seltelor.entities.CouponItemResp;
import com.wellatra.seltelor.entities.CouponRecieveItemResp;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CouponSoaRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 店铺的卡券列表
 */
public class ShopCouponListDialog extends BaseActivity implements
        View.OnClickListener {

    /**
     * Task ids that separate the list response from the receive-coupon response in refreshUI.
     */
    public final static int COUPON_COMMON_LIST_TASK_ID = 1001;
    public final static int RECIEVE_SHOP_COUPON_TASK_ID = 1002;

    private Button closeButton;
    RelativeLayout bottomReLay;
    ListView couponListView;
    View bgView;

    public static final String EXTRAL_AID = "aid";
    public static final String EXTRAL_PAGE = "pageType";
    //来自页面类型: 0默认 商品详情页  1购物车页
    private int pageType = 0;
    private CouponCommonAdapter couponCommonAdapter;
    private CouponItemResp couponItemResp;
    private List<CouponItem> couponItemList;
    String merchantId;
    /**
     * Guard shared by showAnim and hiddenAnim; it is set when either animation starts and cleared
     * in its onAnimationEnd.
     */
    public boolean isAniming = false;

    /**
     * Goods-detail entry point, sending page type 0; the cart entry point below sends 1, and the
     * value is forwarded unchanged to the list request.
     */
    public static void startActivityForGoodsDetial(Context context, String aid) {
        startActivity(context, aid, 0);
    }

    public static void startActivityForGoodsCar(Context context, String aid) {
        startActivity(context, aid, 1);
    }

    private static void startActivity(Context context, String aid, int pageTypes) {
        Intent intent = new Intent(context, ShopCouponListDialog.class);
        intent.putExtra(EXTRAL_AID, aid);
        intent.putExtra(EXTRAL_PAGE, pageTypes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A segue that carries an aid takes precedence, and its pid string is read as the page
        // type; if pid does not parse, the exception is swallowed and pageType keeps its default
        // of 0.
        if (segue != null && !Util.isEmpty(segue.getAid())) {
            merchantId = segue.getAid();
            try {
                pageType = Integer.parseInt(segue.getPid());
            } catch (Exception e) {
            }
        } else {
            merchantId = getIntent().getStringExtra(EXTRAL_AID);
            pageType = getIntent().getIntExtra(EXTRAL_PAGE, 0);
        }
        // With no merchant id the activity finishes before any layout is set, so none of the view
        // setup, requests or animations run.
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtil.showCenter(this, "aid 参数为空");
            finish();
        } else {
            setContentView(R.layout.shop_coupon_list);
            initView();
            initListView();
            requestConpon();
            showAnim();
            IStatistics.getInstance(this).pageStatisticWithSegue(
                    VkerApplication.getApplication().getPageName(), "receive", "tap", segue);
        }
    }

    private void initView() {
        bgView = findViewById(R.id.coupon_bg_view);
        // The panel height is two thirds of the screen height in integer arithmetic, for example
        // 1920 * 2 / 3 = 1280 pixels, and the panel is pinned to the bottom of its parent.
        int screenHeight = Util.getScreenHeight(this);
        bottomReLay = (RelativeLayout) findViewById(R.id.dialog_bottom_relative_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, screenHeight * 2 / 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomReLay.setLayoutParams(params);
        couponListView = (ListView) findViewById(R.id.coupon_common_list_view);
        closeButton = (Button) findViewById(R.id.coupon_close_button);
        closeButton.setOnClickListener(this);
        bgView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The close button and the dimmed background behave the same way: both start the hide
        // animation and log the same "close" event.
        switch (v.getId()) {
            case R.id.coupon_close_button:
            case R.id.coupon_bg_view:
                hiddenAnim();
                IStatistics.getInstance(ShopCouponListDialog.this).pageStatisticWithSegue(
                        VkerApplication.getInstance().getPageName(), "close", "tap",
                        segue);
                break;

            default:
                break;
        }
    }

    private void initListView() {
        couponCommonAdapter = new CouponCommonAdapter(this);
        couponListView.setAdapter(couponCommonAdapter);
        couponListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped row is read from the adapter's own list by position, and the merchant
                // id is sent as the master id of the receive request.
                CouponItem couponItem = couponCommonAdapter.getDataList()
                        .get(position);
                requestRecieveShopCoupon(couponItem.getCouponsId(),
                        merchantId);
            }
        });
    }

    /**
     * Slides the panel up from an offset equal to its measured height while fading the background
     * in over 500 ms. It is called in onCreate and again after the list loads, and the second call
     * is skipped if the first animation is still running.
     */
    private void showAnim() {
        if (!isAniming) {
            isAniming = true;
            AnimatorSet aniSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(bottomReLay,
                    "translationY", bottomReLay.getMeasuredHeight(), 0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bgView, "alpha", 0f,
                    1f);
            aniSet.playTogether(translationY, alpha);
            aniSet.setDuration(500);
            aniSet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            aniSet.start();
        }
    }

    /**
     * Reverses the show animation in 300 ms and finishes the activity in onAnimationEnd with no
     * exit transition. While an animation is running, presses on the close button, the background
     * or the back key do nothing.
     */
    private void hiddenAnim() {
        if (!isAniming) {
            isAniming = true;
            com.nineoldandroids.animation.AnimatorSet aniSet = new com.nineoldandroids.animation.AnimatorSet();
            com.nineoldandroids.animation.ObjectAnimator translationY = com.nineoldandroids.animation.ObjectAnimator
                    .ofFloat(bottomReLay, "translationY", 0,
                            bottomReLay.getMeasuredHeight());
            com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator
                    .ofFloat(bgView, "alpha", 1f, 0f);
            aniSet.playTogether(translationY, alpha);
            aniSet.setDuration(300);
            aniSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    isAniming = false;
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                }
            });
            aniSet.start();
        }
    }

    /**
     * Shows a progress dialog that only the list branch of refreshUI dismisses, and sends pageType
     * along with the merchant id.
     */
    private void requestConpon() {
        showProgressDialog();
        CouponSoaRestUsage.getCouponCommonList(COUPON_COMMON_LIST_TASK_ID,
                getIdentification(), this, pageType, merchantId);
    }

    /**
     * No progress dialog is shown here; any failure of this request is not handled in refreshUI.
     */
    final void requestRecieveShopCoupon(String couponId, String master_id) {
        CouponSoaRestUsage.recieveShopCoupon(RECIEVE_SHOP_COUPON_TASK_ID,
                getIdentification(), this, couponId, master_id);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == COUPON_COMMON_LIST_TASK_ID) {
            if (msg.getIsSuccess()) {
                couponItemResp = (CouponItemResp) msg.getObj();
                List<CouponItem> coupons = couponItemResp.getCoupons();
                // An empty or null list keeps whatever the adapter already holds; a non-empty one
                // replaces the adapter's contents in place and notifies the list.
                if (coupons != null && coupons.size() != 0) {
                    couponCommonAdapter.getDataList().clear();
                    couponCommonAdapter.getDataList().addAll(coupons);
                    couponCommonAdapter.notifyDataSetChanged();
                }
                showAnim();
            } else {
                // A failed list request closes the panel through the hide animation.
                hiddenAnim();
            }
            dismissProgressDialog();
        } else if (taskId == RECIEVE_SHOP_COUPON_TASK_ID) {
            if (msg.getIsSuccess()) {
                CouponRecieveItemResp resp = (CouponRecieveItemResp) msg.getObj();
                String tips = resp.getTips();
                if (!Util.isEmpty(tips)) {
                    ToastUtil.showCenterForBusiness(this, tips);
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted; super is not called for it, so closing
        // goes through hiddenAnim instead of the default back handling, and all other key events
        // pass to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hiddenAnim();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
