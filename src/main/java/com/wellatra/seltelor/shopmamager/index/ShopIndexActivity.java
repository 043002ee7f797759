/*
 * Shop home screen for one supplier shop identified by aid. onCreate resolves the aid, builds the
 * header and the four-entry slide menu, then fires the shop-detail and attention requests. Their
 * responses come back through refreshUI and are told apart by task id. The slide menu drives
 * switchFragment, which swaps the content area between the index fragment, two goods-list variants
 * and the intro fragment, caching each goods list's chosen category in uiCombineSortArrayMap.
 * zoomTextSize scales the menu text with the sticky header's height, and attention toggles update
 * isCollect, flip the enshrine icon and send a local broadcast.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.CheckAndAttentionResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;
import com.wellatra.seltelor.utils.DisplayUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.staggeredGridView.utils.StickyLayout;

public class ShopIndexActivity extends BaseActivity {

    /**
     * Shop id for the whole screen. It is set once in onCreate and passed to every request and to
     * the search and classify screens.
     */
    String aid;

    /**
     * Task ids tag each async request so refreshUI can route the response; the values must stay
     * distinct from one another.
     */
    private final int SHOP_DETAIL_TASK_ID = 1001;

    private final int SHOP_COLLECT_AND_ATTENTION_TASK_ID = 1002;

    private final int SHOP_COLLECT_TASK_ID = 1006;


    /**
     * Request code used when launching ShopClassifyActivity from classifyLayout.
     */
    private final int CATEGORY_REQUES_CODE = 1003;

    /**
     * Responses to adding and cancelling attention; each sets isCollect, flips the icon and
     * broadcasts the change.
     */
    private final int REQ_ID_SHOP_ATTENTION_ADD = 1004;

    private final int REQ_ID_SHOP_ATTENTION_CANCEL = 1005;

    //  头部的背景
    private ImageView shopBackgroundImageView;
    //  店铺logo
    private ImageView shopLogo;
    //  店铺名称
    private TextView shopName;
    //  店铺评分
    private TextView scoreTxt;
    //   店铺等级
    private ShopWithLabelView shopWithLabelView;
    //  销量统计
    private TextView saleTxt;
    //  关注人数统计
    private TextView attentionTxt;
    //  收藏图片
    ImageView enshrineImageView;

    //  店铺首页
    private ImageView dpsyImageView;
    //  全部商品
    private ImageView qbspImageView;
    //  小铺实景
    private ImageView xpsjImageView;
    //  店铺简介
    private ImageView dpjjImageView;

    private Button backBtn;
    private LinearLayout searchLinLay, classifyLayout;
    private RelativeLayout stickyHeaderReLay;
    LinearLayout stickyContentLinLay;
    private MoreDropDownView rightBtn;
    private LinearLayout linearLayout;

    /**
     * Stays null until the shop-detail response succeeds, so getShopDetail returns null before
     * then.
     */
    private Shop shopDetail;

    private SlideGuideMenu menus;

    /**
     * 当前fragment
     */
    Fragment currFragment;

    /**
     * 当前显示元素
     */
    int currPosition = -1;

    /**
     * 当前字体大小
     */
    private float textSize;

    /**
     * 滑动布局
     */
    StickyLayout stickyLayout;

    /**
     * Natural height of linearLayout, measured in prepareConstant. zoomTextSize pins the text size
     * to 12 when the header height equals this value.
     */
    int constantHeight;

    /**
     * 当前是否已经关注
     */
    boolean isCollect;

    /**
     * 缓存用户选中分类
     */
    private ArrayMap<String, UICombineSort> uiCombineSortArrayMap = new ArrayMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An aid carried by the base class's segue takes priority; the intent extra set by
        // startActivity is the fallback.
        if (segue != null && !Util.isEmpty(segue.getAid())) {
            aid = segue.getAid();
        } else {
            aid = getIntent().getStringExtra("aid");
        }

        // Without an aid no request can be made. The activity toasts, finishes and returns before
        // setContentView, so no view is touched.
        if (TextUtils.isEmpty(aid)) {
            ToastUtil.showCenter(this, "aid 参数为空");
            finish();
            return;
        }

        setContentView(R.layout.activity_shop_index);

        // Category choices cached from an earlier session do not carry over to this shop.
        uiCombineSortArrayMap.clear();

        // Order matters here. prepareConstant uses the menus and stickyLayout found by initView,
        // and initData triggers switchFragment, which needs menus.
        initView();

        prepareConstant();

        initData();

        // refreshUI dismisses this dialog on any response, so the first of the two replies to
        // arrive closes it.
        showProgressDialog();

        requestShopDetail(aid);

        requestShopCollectAndAttention(aid);

    }

    /**
     * 初始化视图
     */
    private void initView() {
        initTitleBar();
        stickyLayout = (StickyLayout) findViewById(R.id.stickyLayout);
        stickyHeaderReLay = (RelativeLayout) findViewById(R.id.sticky_header);
        stickyContentLinLay = (LinearLayout) findViewById(R.id.sticky_content);


        shopBackgroundImageView = (ImageView) findViewById(R.id.shopBackgroundImageView);
        // Applies the ARGB color filter parsed from the given string over the background image,
        // keeping the header text readable.
        shopBackgroundImageView.setColorFilter(Color.parseColor("#77000000"));
        shopLogo = (ImageView) findViewById(R.id.shopLogo);
        shopName = (TextView) findViewById(R.id.shopName);
        scoreTxt = (TextView) findViewById(R.id.scoreTxt);
        shopWithLabelView = (ShopWithLabelView) findViewById(R.id.shopWithLabelView);
        saleTxt = (TextView) findViewById(R.id.saleTxt);
        attentionTxt = (TextView) findViewById(R.id.attentionTxt);
        enshrineImageView = (ImageView) findViewById(R.id.enshrineImageView);
        // Enshrine taps go through ShopIndexLoginClickListener, so toggling attention passes the
        // login check first.
        enshrineImageView.setOnClickListener(new ShopIndexLoginClickListener(this));

        dpsyImageView = (ImageView) findViewById(R.id.iv_dpsy);
        qbspImageView = (ImageView) findViewById(R.id.iv_qbsp);
        xpsjImageView = (ImageView) findViewById(R.id.iv_xpsj);
        dpjjImageView = (ImageView) findViewById(R.id.iv_dpjj);

        // The four header icons share this activity's onClick, which maps each one to a slide menu
        // entry.
        dpsyImageView.setOnClickListener(this);
        qbspImageView.setOnClickListener(this);
        xpsjImageView.setOnClickListener(this);
        dpjjImageView.setOnClickListener(this);

        menus = (SlideGuideMenu) findViewById(R.id.shopIndexSlideGuideMenu);

        // 固定大小的地方确立好之后 马上设置滚动位置。
        setStickyContentLayoutScroll();

    }

    /**
     * 设置滚动相关的滚动位置
     */
    private void setStickyContentLayoutScroll() {
        // Before the first layout pass the measured height is 0. The header is measured manually
        // so the offset below is real.
        if (stickyHeaderReLay.getMeasuredHeight() == 0) {
            ViewUtils.measureView(stickyHeaderReLay);
        }
        // Top padding is zeroed so the scroll offset alone decides where the content starts.
        stickyContentLinLay.setPadding(stickyContentLinLay.getPaddingLeft(), 0, stickyContentLinLay.getPaddingRight(), stickyContentLinLay.getPaddingBottom());
        // A negative scrollY shifts the content down by the header height. For example, a 300 px
        // header gives scrollY -300 and content drawn 300 px lower.
        stickyContentLinLay.scrollTo(0, -stickyHeaderReLay.getMeasuredHeight());
    }

    /**
     * Reports the content's current vertical scroll, which starts at minus the header height.
     */
    public int getStickyContentLayoutScrollY() {
        return stickyContentLinLay.getScrollY();
    }

    /**
     * 初始化相关的定位常量
     */
    private void prepareConstant() {
        //  获取菜单栏的高度
        this.linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        // UNSPECIFIED specs let the layout report its natural height even though it has not been
        // laid out yet.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.linearLayout.measure(w, h);
        constantHeight = linearLayout.getMeasuredHeight();

        // The starting size is the menu's current radio text size converted from pixels to sp.
        this.textSize = DisplayUtil.px2sp(this, menus.getRadioTextSize());

        stickyLayout.setStickyScroll(new ShopIndexStickyScrollListener(this));
        stickyLayout.setOnGiveUpTouchEventListener(new ShopIndexGiveUpTouchListener(this));
    }


    /**
     * 变换按钮文字大小
     *
     * @param dt
     */
    final void zoomTextSize(float dt) {

        textSize -= dt;

        if (textSize > 15 || this.stickyLayout.getHeaderHeight() == 0) {
            textSize = 15;
        }

        if (textSize < 12 || this.stickyLayout.getHeaderHeight() == constantHeight) {
            textSize = 12;
        }

        // setAllTextSize is only called when the size actually changed.
        if (this.menus.getRadioTextSize() != textSize) {
            this.menus.setAllTextSize(textSize);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class's click handling runs first; this method then adds the screen's own
        // views.
        super.onClick(v);

        if (v.getId() == R.id.searchLinLay) {
            ShopIndexSearchV4Activity.startActivity(this, aid);
        } else if (v.getId() == R.id.classifyLayout) {
            ShopClassifyActivity.startActivityForResult(this, CATEGORY_REQUES_CODE, aid);
        } else if (v.getId() == R.id.iv_dpsy) {
            // The header icons click the menu entries instead of calling switchFragment, so
            // selection goes through the menu's own callback path. Note that iv_qbsp maps to entry
            // 2 and iv_xpsj to entry 1.
            menus.getMenuView(0).performClick();
        } else if (v.getId() == R.id.iv_qbsp) {
            menus.getMenuView(2).performClick();
        } else if (v.getId() == R.id.iv_xpsj) {
            menus.getMenuView(1).performClick();
        } else if (v.getId() == R.id.iv_dpjj) {
            menus.getMenuView(3).performClick();
        }
    }


    /**
     * 初始化标题
     */
    private void initTitleBar() {

        backBtn = (Button) findViewById(R.id.backBtn);
        searchLinLay = (LinearLayout) findViewById(R.id.searchLinLay);
        classifyLayout = (LinearLayout) findViewById(R.id.classifyLayout);
        rightBtn = (MoreDropDownView) findViewById(R.id.rightBtn);

        // Search and classify route to this activity's onClick, which opens the matching screen
        // for aid.
        searchLinLay.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);

    }


    /**
     * 初始化数据
     */
    private void initData() {
        // setSlideMenu immediately loads fragment 0, so the content area is filled before any
        // response arrives.
        setTitlebar();
        setSlideMenu();
    }


    @Override
    public void refreshUI(int reqId, MSG msg) {
        super.refreshUI(reqId, msg);
        // The dialog closes on every response, but a failed message changes no other state.
        dismissProgressDialog();

        if (msg.getIsSuccess()) {
            if (reqId == SHOP_DETAIL_TASK_ID) {
                shopDetail = (Shop) msg.getObj();
                setShopDetail(shopDetail);
            } else if (reqId == SHOP_COLLECT_AND_ATTENTION_TASK_ID) {
                setShopCollectAndAttention((CheckAndAttentionResp) msg.getObj());
            } else if (reqId == SHOP_COLLECT_TASK_ID) {
                // This response carries only the attention count as a String; a null object leaves
                // the count as it is.
                if (msg.getObj() != null) {
                    setAttention((String) msg.getObj());
                }
            } else if (reqId == REQ_ID_SHOP_ATTENTION_ADD) {
                // The state is set before rotateView so later taps read the new value.
                isCollect = true;
                rotateView(true, (CheckAndAttentionResp) msg.getObj());
                // The add and cancel branches send the same local broadcast, so any receiver
                // registered for this action learns that the subscription changed.
                LocalBroadcastManager.getInstance(ShopIndexActivity.this).sendBroadcast(new Intent("com.wellatra.seltelor.SUBSCRIPTION"));
            } else if (reqId == REQ_ID_SHOP_ATTENTION_CANCEL) {
                isCollect = false;
                rotateView(false, (CheckAndAttentionResp) msg.getObj());
                LocalBroadcastManager.getInstance(ShopIndexActivity.this).sendBroadcast(new Intent("com.wellatra.seltelor.SUBSCRIPTION"));
            }
        }
    }

    /**
     * 处理收藏图标翻转
     *
     * @param resp 网络的返回值
     */
    private void rotateView(boolean isEnshrined, CheckAndAttentionResp resp) {

        // The tag records the new enshrined state on the icon itself.
        enshrineImageView.setTag(isEnshrined);
        new com.nineoldandroids.animation.AnimatorSet();
        // Rotates the icon around the Y axis from 0 to 90 degrees over 500 ms, ending edge-on.
        // EnshrineFlipCallback gets the animator's events along with resp.
        com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(enshrineImageView, "rotationY", new float[]{0.0F, 90F});
        anim.addListener(new EnshrineFlipCallback(this, resp));
        anim.setDuration(500);
        anim.start();
    }


    /**
     * 请求店铺详细信息
     *
     * @param aid
     */
    private void requestShopDetail(String aid) {
        // The result comes back to refreshUI tagged SHOP_DETAIL_TASK_ID.
        FoundRestUsage.shopDetail(SHOP_DETAIL_TASK_ID, getIdentification(), this, aid);
    }

    /**
     * 请求关注/收藏
     *
     * @param aid
     */
    private void requestShopCollectAndAttention(String aid) {

        // Signed-in users get the combined attention-and-collection request, whose reply also sets
        // the icon. Otherwise only the attention count is requested, under SHOP_COLLECT_TASK_ID.
        if (GlobalHolder.getHolder().hasSignIn()) {
            CollectRestUsage.getSupplierShopAttentionAndCollection(SHOP_COLLECT_AND_ATTENTION_TASK_ID, getIdentification(), this, aid);
        } else {
            CollectRestUsage.getSupplierShopAttention(SHOP_COLLECT_TASK_ID, getIdentification(), this, aid);
        }

    }


    /**
     * 处理店铺详细信息
     *
     * @param shop
     */
    private void setShopDetail(final Shop shop) {
        // A null shop leaves the header as the layout defined it.
        if (shop != null) {
            // The loader caches images both on disk and in memory.
            com.nostra13.universalimageloader.core.DisplayImageOptions opt = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
            // The background is only replaced when an image URL is present, whereas the logo below
            // is always requested.
            if (!TextUtils.isEmpty(shop.getBackGroudImage())) {
                ImageLoaderUtil.displayImage(this, shop.getBackGroudImage(), shopBackgroundImageView, opt);
            }
            ImageLoaderUtil.displayImage(this, shop.getLogo(), shopLogo, opt);
            shopName.setText(shop.getName());
            // The score is formatted through MathUtil.with1DEC and shown between the fixed prefix
            // and suffix.
            scoreTxt.setText("评分 " + MathUtil.with1DEC(shop.getShopScore()) + "分");

            shopWithLabelView.setShopLabel(shop.getShopType(), shop.getShopTypeTxt());
            // An empty hot value keeps the existing sales text.
            if (!TextUtils.isEmpty(shop.getHotValue())) {
                saleTxt.setText(shop.getHotValue());
            }
        }
    }

    /**
     * 处理店铺关注、收藏
     *
     * @param resp
     */
    private void setShopCollectAndAttention(CheckAndAttentionResp resp) {
        // Shows the follower count, then sets isCollect and the matching icon, so the icon always
        // reflects the server's answer.
        setAttention(resp.getCollectNum());
        isCollect = resp.is_collect();
        if (isCollect) {
            enshrineImageView.setImageResource(R.drawable.icon_enshrine);
        } else {
            enshrineImageView.setImageResource(R.drawable.icon_not_enshrine);
        }
    }

    /**
     * 设置关注人数
     *
     * @param num
     */
    final void setAttention(String num) {
        // An empty count keeps the previously shown number.
        if (!TextUtils.isEmpty(num)) {
            attentionTxt.setText(num);
        }
    }

    /**
     * 设置标题栏
     */
    private void setTitlebar() {
        // Adds the single contact-seller entry, which ShopIndexMenuItemClickListener handles by
        // position.
        rightBtn.addMenu(R.drawable.icon_gray_service, "联系卖家");
        rightBtn.setOnItemClickListener(new ShopIndexMenuItemClickListener(this));
    }

    /**
     * 初始化菜单
     */
    private void setSlideMenu() {
        // After the callback is installed, it is invoked directly with 0 so the first fragment
        // loads without a user tap.
        menus.setOnSlideGuideClick(new ShopIndexSlideGuideListener(this));

        //  默认切换到第一个
        menus.getOnSlideGuideClick().onSlideGuideClick(0);
    }

    /**
     * 根据滑动选项切换相应的Fragment
     *
     * @param index
     */
    final void switchFragment(int index) {
        // Any index outside the menu's entries is ignored, and the current fragment stays.
        if (index < 0 || index >= menus.getMenuCount()) {
            return;
        }

        // 用来记住上一个fragment的选择
        if (currFragment != null && currFragment instanceof ShopDistribBuyFragment) {
            // Before leaving a goods list, its category choice is saved under its goods type.
            ShopDistribBuyFragment fgm = ((ShopDistribBuyFragment) currFragment);
            // The old entry is removed first so that a list with no category chosen drops its
            // earlier choice instead of keeping it.
            uiCombineSortArrayMap.remove(String.valueOf(fgm.getGoodsTypeDis()));
            if (fgm.getUiCombineSort() != null) { // uiCombineSort不是null表示用户选过分类了。
                uiCombineSortArrayMap.put(String.valueOf(fgm.getGoodsTypeDis()), fgm.getUiCombineSort());
            }
        }

        // Index 0 is the index fragment and 3 is the intro fragment. Index 1 is the goods list of
        // type 2 and index 2 is type 1; each is rebuilt with its cached UICombineSort. For
        // example, leaving type 2 with a chosen sort stores it under "2", and returning to index 1
        // restores it.
        if (index == 0) {
            currFragment = Fragment.instantiate(this, IndexFragment.class.getName());
        } else if (index == 1) {
            currFragment = ShopDistribBuyFragment.newInstance(2, uiCombineSortArrayMap.get(String.valueOf(2)));
        } else if (index == 2) {
            currFragment = ShopDistribBuyFragment.newInstance(1, uiCombineSortArrayMap.get(String.valueOf(1)));
        } else if (index == 3) {
            currFragment = Fragment.instantiate(this, IntroFragment.class.getName());
        }
        // A new fragment instance replaces the content on every switch.
        replaceFragment(R.id.fragment_content, currFragment, false);
    }

    public String getAid() {
        return aid;
    }

    public Shop getShopDetail() {
        return shopDetail;
    }


    /**
     * Puts aid in the intent extra that onCreate reads when no segue aid is present.
     */
    public static void startActivity(Context context, String aid) {
        Intent intent = new Intent(context, ShopIndexActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

}
