/*
 * Runs a shop decoration screen: a pull-to-refresh list whose header shows the shop logo, name,
 * WeChat id and a signboard carousel, whose rows hold hot products two per page, and whose bottom
 * pager picks a template. initUI builds the views and starts a top refresh, and the server replies
 * come back through refreshUI, which uses the task id to choose which views to fill. The
 * carousel's visible pager, a hidden pager that feeds the circle indicator and lastImgView all
 * take the same signboard list, and a Timer drives switching that pause, touch and destroy cancel.
 * Back, by key or button, goes through saveTemplate, which sends the chosen template only when it
 * differs from the shop's one.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ShopDecorBottomMenuPagerAdapter;
import com.wellatra.seltelor.adapters.ShopDecorationAdapter;
import com.wellatra.seltelor.adapters.ShopSignboardPagerAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GoodStuffPage;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewPagerUtil;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 店铺装饰
 */
@Deprecated
public class ShopDecorationActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Task ids tag each REST request so refreshUI can tell the replies apart; they must stay
     * distinct.
     */
    private final int SHOP_DETAIL_TASK_ID = 1001;

    private final int HOT_PRODUCT_TASK_ID = 1002;//热卖商品任务编号

    private final int EDIT_TEMPLATE_TASK_ID = 1003;//编辑店铺模板任务编号

    /**
     * Request code matched in onActivityResult to spot the slideshow manager returning an edited
     * shop.
     */
    private final int MANAGER_SLIDE_SHOW_REQUEST_CODE = 101;//管理轮播图请求码

    View topView;

    ViewPager viewPager;

    /**
     * Overlay image sized like the carousel; startSwitchAnim slides it in from the right while the
     * pager slides out.
     */
    ImageView lastImgView;

    View titleBgView;

    private TextView hotProductLabelTxtView;



    private TextView shopNameTxtView;

    private TextView weChatTxtView;

    private View weChatLinLay;

    private ViewPager hiddenViewPager;//隐藏的ViewPager，供轮播指示器使用

    /**
     * Only one timer exists at a time; cancelAutoSwitch cancels and nulls it before
     * startAutoSwitch makes a new one.
     */
    private Timer timer;

    /**
     * Delayed restart task posted on viewPager after a touch ends; kept so cancelAutoSwitch can
     * remove it.
     */
    private Runnable autoSwitchTask;

    /**
     * Shop from the detail reply, or from the slideshow manager's result; stays null until one
     * arrives, and the click and save paths check for that.
     */
    private Shop shop;

    PullToRefreshListView pullToRefreshListView;

    /**
     * Set true when a title fade starts; showTitleBgView and hiddenTitleBgView do nothing while it
     * is true, so two fades never run at once.
     */
    boolean isAniming = false;

    /**
     * Read by the hot product reply to decide whether new pages replace or extend the list.
     */
    boolean isPullDownToRefresh = true;

    RelativeLayout topReLay;

    RelativeLayout bottomRelay;

    TextView titleTxtView;

    Button rightBtn;

    TextView preTxtView;

    TextView nextTxtView;

    ViewPager bottomMenuViewPager;

    CircleImageView logoCircleImgView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply carries the edited shop; the timer is stopped first because
        // fillViewPagerData restarts it with the new signboards.
        if (requestCode == MANAGER_SLIDE_SHOW_REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            shop = (Shop) data.getSerializableExtra("shop");
            cancelAutoSwitch();
            fillViewPagerData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes carousel switching; startAutoSwitch does nothing until the pager holds more than
        // one signboard.
        startAutoSwitch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAutoSwitch();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shop_decoration;
    }

    @Override
    public void initUI() {
        // The list is looked up first because initHeaderView adds its header to this list's
        // refreshable view.
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);


        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        titleBgView = findViewById(R.id.titleBgView);
        bottomRelay = (RelativeLayout) findViewById(R.id.bottomRelay);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        preTxtView = (TextView) findViewById(R.id.preTxtView);
        nextTxtView = (TextView) findViewById(R.id.nextTxtView);
        bottomMenuViewPager = (ViewPager) findViewById(R.id.bottomMenuViewPager);
        // initHeaderView later points this field at the header's logo view, and that is the one
        // the detail reply fills.
        logoCircleImgView = (CircleImageView) findViewById(R.id.logoCircleImgView);


        findViewById(R.id.slideshowLinLay).setOnClickListener(this);
        preTxtView.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        nextTxtView.setOnClickListener(this);
        findViewById(R.id.slideshowLinLay).setOnClickListener(this);

        titleTxtView.setText("店铺装饰");

        topReLay.setBackgroundColor(0);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("预览");

        bottomMenuViewPager.setAdapter(new ShopDecorBottomMenuPagerAdapter(this));


        // The header goes in before the adapter is set, so the list wraps the adapter in a
        // HeaderViewListAdapter, which refreshUI unwraps.
        initHeaderView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(0));
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(0));
        pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
        pullToRefreshListView.getRefreshableView().setAdapter(new ShopDecorationAdapter(this));
        pullToRefreshListView.setOnRefreshListener(new ShopDecorationRefreshListener(this));
        pullToRefreshListView.getRefreshableView().setOnScrollListener(new ScrollListener(this));


        // Starts the first load through the refresh listener, so the screen fills without the user
        // pulling.
        pullToRefreshListView.setTopRefreshing();
    }




    @Override
    public void refreshUI(int taskId, final MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == SHOP_DETAIL_TASK_ID) {//请求店铺信息
            if (msg.getIsSuccess()) {
                shop = (Shop) msg.getObj();
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.zwtx)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(shop.getLogo(), logoCircleImgView, options);
                shopNameTxtView.setText(shop.getTitle());
                if (Util.isEmpty(shop.getWechat_id())) {
                    weChatLinLay.setVisibility(View.INVISIBLE);
                } else {
                    weChatLinLay.setVisibility(View.VISIBLE);
                    weChatTxtView.setText(shop.getWechat_id());
                }
                fillViewPagerData();//填充轮播图数据
                initTemplate();

            } else {
                // Without shop details the screen cannot work, so a failed request closes it.
                ToastUtil.show(this, "获取店铺信息失败");
                finish();
            }
        } else if (taskId == HOT_PRODUCT_TASK_ID) {//请求热卖商品
            if (msg.getIsSuccess()) {
                ResponseObj entities = (ResponseObj) msg.getObj();
                // The list's adapter is a HeaderViewListAdapter because of the added header, so
                // the ShopDecorationAdapter is taken from inside it.
                ShopDecorationAdapter adapter = (ShopDecorationAdapter) ((HeaderViewListAdapter) pullToRefreshListView.getRefreshableView().getAdapter()).getWrappedAdapter();
                if (entities != null && entities.getData_lists() != null) {
                    hotProductLabelTxtView.setText("热卖商品(" + entities.getTotal_results() + ")");
                    // Only a pull-down refresh or a page-1 reply replaces the list. A pull-up load
                    // appends the new pages after the ones already shown.
                    if(isPullDownToRefresh || pageNum == 1){
                        adapter.getDataList().clear();
                    }
                    List goodsInfoList = entities.getData_lists();
                    List<GoodStuffPage> pages = new ArrayList<>();
                    // 每两个商品组成一页
                    for (int index = 0; index < entities.getData_lists().size(); index++) {
                        List goodsInfos = new ArrayList<>();
                        goodsInfos.add(goodsInfoList.get(index));
                        if (index + 1 < entities.getData_lists().size()) {
                            goodsInfos.add(goodsInfoList.get(++index));
                        }
                        pages.add(new GoodStuffPage(goodsInfos));
                    }
                    adapter.getDataList().addAll(pages);
                    adapter.notifyDataSetChanged();
                }
            }

            // The page number goes up only when the request succeeded, so a failed page is asked
            // for again; the refresh indicator is closed either way.
            if (msg.getIsSuccess()) {
                pageNum++;
            }
            // Closes the top or bottom refresh indicator whether or not data arrived.
            pullToRefreshListView.onRefreshComplete();
        } else if (taskId == EDIT_TEMPLATE_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.show(this, "模板保存成功");
            } else {
                ToastUtil.show(this, "模板保存失败");
            }
            // Progress closes and the screen finishes on success and failure alike; the toast is
            // the only difference.
            D.dismissProgress();
            finish();
        }
    }


    private void initHeaderView() {
        topView = inflateView(R.layout.activity_shop_decoration_top);
        topView.findViewById(R.id.slideshowLinLay).setOnClickListener(this);
        lastImgView = (ImageView) topView.findViewById(R.id.lastImgView);
        viewPager = (ViewPager) topView.findViewById(R.id.viewPager);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) topView.findViewById(R.id.circlePageIndicator);
        logoCircleImgView = (CircleImageView) topView.findViewById(R.id.logoCircleImgView);
        shopNameTxtView = (TextView) topView.findViewById(R.id.shopNameTxtView);
        weChatTxtView = (TextView) topView.findViewById(R.id.weChatTxtView);
        weChatLinLay = topView.findViewById(R.id.weChatLinLay);
        hotProductLabelTxtView = (TextView) topView.findViewById(R.id.hotProductLabelTxtView);

        // A pager that never goes on screen; it gets the same signboards so the indicator's dot
        // count and position follow the visible pager.
        hiddenViewPager = new ViewPager(this);
        hiddenViewPager.setAdapter(new ShopSignboardPagerAdapter(this, false));
        circlePageIndicator.setViewPager(hiddenViewPager);

        viewPager.setAdapter(new ShopSignboardPagerAdapter(this, true));
        viewPager.setOnTouchListener(this);
        // The page change listener also gets the indicator so the dots can follow the visible
        // pager.
        viewPager.setOnPageChangeListener(new ShopDecorationPageChangeListener(this, circlePageIndicator));

        // 450 ms page switch, the same as the duration of startSwitchAnim.
        ViewPagerUtil.setAnimDuration(viewPager, 450);
        pullToRefreshListView.getRefreshableView().addHeaderView(topView);
    }

    /**
     * 请求店铺信息
     */
    final void requestShopDetail() {
        ShopRestUsage.detail(SHOP_DETAIL_TASK_ID, getIdentification(), ShopDecorationActivity.this);
    }

    /**
     * 请求热卖商品
     */
    final void requestHotProduct() {
        // Asks for the page held in pageNum, which refreshUI moves up after each successful reply.
        GoodsRestUsage.queryWeiCustomerShelvesProduct(HOT_PRODUCT_TASK_ID, getIdentification(), this, null, pageNum + "");
    }

    /**
     * 请求保存店铺模板
     */
    private void requestSaveTemplate() {
        D.showProgress(this, "正在保存模板设置...");
        // Template ids count from 1 while pager items count from 0, so item 2 is sent as "3".
        ShopRestUsage.edit(EDIT_TEMPLATE_TASK_ID, getIdentification(), this, (bottomMenuViewPager.getCurrentItem() + 1) + "");
    }

    /**
     * 填充ViewPager数据
     */
    private void fillViewPagerData() {
        if (shop != null) {
            List<String> signBoards = shop.getShopSigns();
            // signBoards is taken as non-null; an empty list only clears lastImgView and leaves
            // the pagers as they were.
            if (signBoards.size() != 0) {
                ShopSignboardPagerAdapter adapter = (ShopSignboardPagerAdapter) viewPager.getAdapter();
                adapter.clear();
                adapter.getDataList().addAll(signBoards);
                // Setting the same adapter again after clearing makes the pager rebuild its pages
                // from the new list.
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0, true);

                ShopSignboardPagerAdapter hiddenAdapter = (ShopSignboardPagerAdapter) hiddenViewPager.getAdapter();
                hiddenAdapter.clear();
                hiddenAdapter.getDataList().addAll(signBoards);
                hiddenViewPager.setAdapter(hiddenAdapter);

                // lastImgView gets the first signboard, the image it shows as it slides in during
                // startSwitchAnim.
                initLastImgView(signBoards.get(0));
                startAutoSwitch();//开启自动轮播
            } else {
                initLastImgView(null);
            }
        }
    }

    /**
     * 初始化LastImgView
     */
    private void initLastImgView(String imgUrl) {
        // The old bitmap is cleared first so a null url leaves the view empty.
        lastImgView.setImageBitmap(null);
        if (imgUrl != null) {
            // Layout width 0 marks an unsized view; it is sized to the pager's measured size only
            // once, so it covers the same area as the carousel.
            if (lastImgView.getLayoutParams().width == 0) {
                lastImgView.getLayoutParams().width = viewPager.getMeasuredWidth();
                lastImgView.getLayoutParams().height = viewPager.getMeasuredHeight();
            }
            ImageLoaderUtil.display(this, imgUrl, lastImgView);
        }
    }


    /**
     * 初始化模板信息
     */
    private void initTemplate() {
        if (shop != null) {
            bottomRelay.setVisibility(View.VISIBLE);
            // Only a numeric template id moves the pager; "2" selects item 1. A non-numeric id
            // leaves the current page.
            if (MathUtil.isNumber(shop.getTemplate_id())) {
                int index = Integer.parseInt(shop.getTemplate_id());
                bottomMenuViewPager.setCurrentItem(index - 1);
            }
        }
    }


    /**
     * 开启自动轮播
     */
    final void startAutoSwitch() {
        cancelAutoSwitch();
        // Needs more than one page to switch; the first tick comes after 1 second and then every 4
        // seconds.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            timer = new Timer();
            timer.schedule(new ShopDecorationBannerTimerTask(this), 1000, 4000);
        }
    }

    /**
     * 取消Timer
     */
    private void cancelAutoSwitch() {
        // Removes a restart still queued from onTouch, so a restart cannot start switching after a
        // pause.
        if (autoSwitchTask != null && viewPager != null) {
            viewPager.removeCallbacks(autoSwitchTask);
        }
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled java.util.Timer cannot take new tasks, so the field is cleared and
        // startAutoSwitch always makes a fresh Timer.
        timer = null;
    }

    final void startSwitchAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(450);
        // Both views move by one carousel width over 450 ms. For a 720 px pager, viewPager goes
        // from 0 to -720 while lastImgView goes from 720 to 0.
        ObjectAnimator viewPagerAnimator = ObjectAnimator.ofFloat(viewPager, "translationX", 0, -viewPager.getMeasuredWidth());
        ObjectAnimator lastImgViewAnimator = ObjectAnimator.ofFloat(lastImgView, "translationX", lastImgView.getMeasuredWidth(), 0);
        animatorSet.playTogether(viewPagerAnimator, lastImgViewAnimator);
        animatorSet.addListener(new ShopDecorationFirstLastAnimListener(this));
        animatorSet.start();
    }

    final void showTitleBgView() {
        // Skips when the title background is already fully shown, so repeated scroll calls do not
        // restart the fade.
        if (!isAniming && titleBgView.getAlpha() != 1f) {
            isAniming = true;
            ObjectAnimator oanim = ObjectAnimator.ofFloat(titleBgView, "alpha", 0, 1);
            oanim.setDuration(400);
            oanim.addListener(new ShopDecorationAnimatingListener(this));
            oanim.start();
        }
    }

    final void hiddenTitleBgView() {
        // Same guard as showTitleBgView, fading from 1 to 0 only when not already hidden.
        if (!isAniming && titleBgView.getAlpha() != 0f) {
            isAniming = true;
            ObjectAnimator oanim = ObjectAnimator.ofFloat(titleBgView, "alpha", 1, 0);
            oanim.setDuration(400);
            oanim.addListener(new ShopDecorationAnimatorListener(this));
            oanim.start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press stops switching at once; release or cancel queues a restart 4 seconds later,
        // which the next press removes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAutoSwitch();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                autoSwitchTask = new ShopDecorationAutoSwitchTask(this);
                viewPager.postDelayed(autoSwitchTask, 4000);
                break;
        }
        // Returns false so the pager still gets the event and the swipe works.
        return false;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.slideshowLinLay) {
            if (shop != null) {
                // Opened for a result so onActivityResult can take the edited shop and rebuild the
                // carousel.
                SlideshowManagerActivity.startActivityForResult(this, shop, MANAGER_SLIDE_SHOW_REQUEST_CODE);
            }
        } else if (vId == R.id.preTxtView) {
            // Wraps backwards: on item 0 of 4 templates it moves to item 3.
            int index = bottomMenuViewPager.getCurrentItem() - 1;
            if (index < 0) {
                index = bottomMenuViewPager.getAdapter().getCount() - 1;
            }
            bottomMenuViewPager.setCurrentItem(index);
        } else if (vId == R.id.nextTxtView) {
            int index = bottomMenuViewPager.getCurrentItem() + 1;
            // Wraps forwards: on item 3 of 4 templates it moves to item 0.
            if (index > bottomMenuViewPager.getAdapter().getCount() - 1) {
                index = 0;
            }
            bottomMenuViewPager.setCurrentItem(index);
        } else if (vId == R.id.rightBtn) {//预览
            if (shop != null) {
                Intent intent = new Intent(this, PreviewActivity.class);
                intent.putExtra("title", shop.getTitle());
                // The preview screen gets the shop title, location and the whole shop object.
                intent.putExtra("url", shop.getLocation());
                intent.putExtra("shop", shop);
                startActivity(intent);
            }
        }
    }


    private void saveTemplate() {
        if (shop != null) {
            // Compares the chosen page + 1 as text with the shop's template id; a match, or no
            // shop yet, just closes the screen.
            if ((bottomMenuViewPager.getCurrentItem() + 1 + "").equals(shop.getTemplate_id())) {
                finish();
            } else {
                // Closing then waits for the EDIT_TEMPLATE_TASK_ID reply in refreshUI, which
                // finishes the screen.
                requestSaveTemplate();
            }
        } else {
            finish();
        }
    }

    @Override
    public void backClick(View view) {
        saveTemplate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key is consumed on key down so the default back action does not close the
            // screen before saveTemplate decides.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                saveTemplate();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
