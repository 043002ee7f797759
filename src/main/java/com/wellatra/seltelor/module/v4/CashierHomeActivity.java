/*
 * Drives the cashier home screen: it asks for phone-state and storage permission, starts the push
 * platform and a background service, then fills a notice banner, a grid of channel items, an intro
 * image and today's collection totals from network replies. Each request carries a request code,
 * and every reply comes back through refreshUI, which switches on that code. Channel data is
 * stored as JSON after a network load and read back when the device is offline. Push IDs are
 * uploaded by pushRunnable, which is scheduled after the permission result and then reposted from
 * the replies handled under code 8888, the code pushPushIds sends with, until enough succeed or
 * pushCount reaches 3.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentMdMenuAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.ActionInfo;
import com.wellatra.seltelor.entities.CashierChannelInfoParam;
import com.wellatra.seltelor.entities.CashierDaytradeInfo;
import com.wellatra.seltelor.entities.IntroInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v3.GatheringRecordActivity;
import com.wellatra.seltelor.module.v4.cashier.CashierTaiCardActivity;
import com.wellatra.seltelor.module.v4.statistic.CashStatisticActivity;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.push.rbi.RbiService;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ExpandGridView;
import com.wellatra.seltelor.view.noticeView.NoticeView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/********************************************************************
@description: 收银首页
********************************************************************/
public class CashierHomeActivity extends PermissionBaseActivity implements AdapterView.OnItemClickListener, PushSDKManager.IPushCalback{

    int count;

    /**
     * 收银公告的请求码
     * */
    private final int CASHIER_NOTICE_CODE = 5001;

    /**
     * 卖家秀频道的请求码
     * */
    private final int CASHIER_SELLER_SHOP_CODE = 5002;

    /**
     * 日交易的请求码
     * */
    private final int CASHIER_DAYTRADE_CODE = 5003;

    /**
     * push ids提交请求码
     * */
    private final int PUSH_IDS_CODE = 6003;

    private NoticeView fragNoticeView = null; //收银公告多层显示容器
    ExpandGridView matrixGridView = null; //卖家秀频道
    private LinearLayout introLinLay = null; //引导容器
    private ImageView cashierWebView = null; //引导图

    private FragmentMdMenuAdapter<MaterialInfo> channelAdapter = null; //运营位adapter
    private LinearLayout collectedLinLay = null;
    private TextView amountCollectedTexView = null;
    private TextView numberCollectedTexView = null;
    private LinearLayout incomeLinLay = null;
    /**
     * Makes only the first day-trade request show the progress dialog; later loads from onResume
     * and from new push messages run without it.
     */
    private boolean isShowLoading = true;
    private boolean isPushSuccess = false;

    /**
     * Gate for push retries: each permission callback decrements it from its starting value of 1,
     * and the 8888 reply handler stops reposting once it is 3 or more.
     */
    int pushCount = 1;
    /**
     * Push retry delay in milliseconds. The permission callbacks post the first run after
     * pushDelay/6, which is 1000 ms with the starting 6000, and the reply handler can stretch it
     * by 1.5, to 9000.
     */
    private long pushDelay=6000;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CashierHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initUI() {
        // Asks for the permission first; afterGrantReadPhoneStorage and onPermissionsDenied both
        // schedule pushRunnable, so the push upload is scheduled whether the user grants or
        // denies.
        grantReadPhoneStatusStorage();
        PushSDKManager.getInstance().initPushPlatform(this, MdSellerApplication.getInstance().getConfig().isDebugMode());

        setTranslucentStatus("#ff534c");
        // Views and the channel adapter must exist before either data path below, because the
        // offline path renders at once through refreshUI.
        initView();
        RbiService.startService();
        // Without a network the channel grid is filled from the JSON stored by the last successful
        // load instead of being requested.
        if (NetworkUtil.isNetWorking(this)) {
            requestMaterialData();
        } else {
            fillViewByXMLCache();
        }
    }

    @Override
    protected void afterGrantReadPhoneStorage() {
        pushCount--;
        // Posts on the decor view after pushDelay/6 (6000/6 = 1000 ms by default); later retries
        // are posted on matrixGridView instead.
        getWindow().getDecorView().postDelayed(pushRunnable,pushDelay/6);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        pushCount--;
        getWindow().getDecorView().postDelayed(pushRunnable,pushDelay/6);
    }

    private Runnable pushRunnable = new CashierHomePushRunnable(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pushRunnable may be pending on either view, the decor view from the permission callbacks
        // and matrixGridView from the 8888 reply handler, so both queues are cleared.
        getWindow().getDecorView().removeCallbacks(pushRunnable);
        matrixGridView.removeCallbacks(pushRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notice request is guarded by the notice view's tag, while the day totals are fetched
        // again on every resume.
        requestNoticeViewData();
        requestDaytrade();
    }

    /**
     * 初始化view
     * */
    private void initView(){
        fragNoticeView = (NoticeView) findViewById(R.id.fragNoticeView);
        matrixGridView = (ExpandGridView) findViewById(R.id.matrixGridView);
        introLinLay = (LinearLayout) findViewById(R.id.introLinLay);
        cashierWebView = (ImageView) findViewById(R.id.cashierWebView);
        //今日收款模块
        collectedLinLay = (LinearLayout)findViewById(R.id.collectedLinLay);
        amountCollectedTexView = (TextView)findViewById(R.id.amountCollectedTexView);
        numberCollectedTexView = (TextView)findViewById(R.id.numberCollectedTexView);
        findViewById(R.id.ll_avbody).setOnClickListener(this);
        //初始化运营位的adapter
        channelAdapter = new FragmentMdMenuAdapter<MaterialInfo>(this);
        matrixGridView.setAdapter(channelAdapter);
        matrixGridView.setOnItemClickListener(this);

        findViewById(R.id.fragCashierTexView).setOnClickListener(this);
        findViewById(R.id.fragBillTexView).setOnClickListener(this);
        introLinLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avbody:
                CashStatisticActivity.startActivity(this, 0);
                break;
            case R.id.fragCashierTexView:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "collection", "tap");
                //判断权限，有权限才进入
                CheckAuthStateTool.startCheck(this, new CashierHomeCollectCheckCallback(this), "BeanBlock");
                break;
            case R.id.fragBillTexView:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "bills", "tap");
                GatheringRecordActivity.startActivity(this);
                break;
            case R.id.introLinLay:
                // The tag is the segue stored by initIntroData; it stays null until intro data has
                // loaded, and until then the click does nothing.
                GlobalPageSegue segue = (GlobalPageSegue)v.getTag();
                if (segue != null) {
                    new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(segue);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求公告数据
     * */
    private void requestNoticeViewData() {
        // Requests only while the notice view has no tag; no code in this class sets that tag.
        if(fragNoticeView.getTag() == null) {
            CashierRestUsage.requestNoticeData(CASHIER_NOTICE_CODE, getIdentification(), this, "OfflineCollect");
        }
    }

    /**
     * 请求卖家秀运营位数据
     * */
    private void requestMaterialData() {
        CashierChannelInfoParam cashierChannelInfoParam = new CashierChannelInfoParam();
        cashierChannelInfoParam.setChannel("SellerShop");
        SuggestRestUsage.getChannelInfo(CASHIER_SELLER_SHOP_CODE, getIdentification(), this,cashierChannelInfoParam);
    }

    /**
     * 请求日交易数据
     * */
    private void requestDaytrade() {
        // The dialog appears only on the first call; the CASHIER_DAYTRADE_CODE branch of refreshUI
        // dismisses it whether the reply succeeded or not.
        if(isShowLoading) {
            showProgressDialog();
            isShowLoading = false;
        }
        CashierRestUsage.requestCashierDaytrade(CASHIER_DAYTRADE_CODE, getIdentification(), this);
    }

    /**
     * 填充缓存数据
     * */
    private void fillViewByXMLCache() {
        // Feeds a message with no response object into the seller-shop branch of refreshUI, where
        // the cache lookup supplies the channel data.
        MSG msg = new MSG(true, true, false, null);

        refreshUI(CASHIER_SELLER_SHOP_CODE, msg);
    }

    @Override
    public void refreshUI(int TaskStatus, MSG msg) {
        super.refreshUI(TaskStatus,msg);
        switch (TaskStatus) {
            case CASHIER_NOTICE_CODE: {
                if (msg.getIsSuccess()) {
                    MultiActionItem multiActionItem = (MultiActionItem) msg.getObj();
                    fragNoticeView.setAction(multiActionItem);
                }
                break;
            }
            case CASHIER_SELLER_SHOP_CODE:
                if (msg.getIsSuccess()) {
                    MaterialInfo materialInfo = null;
                    // On a network error the stored channel JSON is read back under the key
                    // "5002MaterialInfo", which is the request code followed by the class's simple
                    // name. Otherwise the fresh reply is stored under that same key for later
                    // offline starts.
                    if (msg.getIsNetworkError() != null && msg.getIsNetworkError()) {
                        String cache = GlobalSimpleDB.getString(CashierHomeActivity.this,
                                String.valueOf(CASHIER_SELLER_SHOP_CODE) + MaterialInfo.class.getSimpleName());
                        if (!Util.isEmpty(cache)) {
                            materialInfo = new Gson().fromJson(cache, MaterialInfo.class);
                        }
                    } else {
                        materialInfo = (MaterialInfo) msg.getObj();
                        GlobalSimpleDB.store(CashierHomeActivity.this, String.valueOf(CASHIER_SELLER_SHOP_CODE) + MaterialInfo.class.getSimpleName(), materialInfo.toJson());
                    }
                    // 离线且无缓存时没有数据可显示
                    if (materialInfo != null) {
                        refreshMdChannels(materialInfo);
                        initIntroData(materialInfo.getIntro());
                    }
                }
                break;
            case CASHIER_DAYTRADE_CODE: {
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    CashierDaytradeInfo cashierDaytradeInfo = (CashierDaytradeInfo) msg.getObj();
                    setDaytrade(cashierDaytradeInfo);
                }
                break;
            }
            case PUSH_IDS_CODE:{
                dismissProgressDialog();
                if(msg.getIsSuccess()){
                }
                break;
            }
            case 8888:
            {
                // Retries push registration while pushCount is below 3. A successful reply saves
                // the device serial. A revertCount above 2 ends the retries. A revertCount of 1 or
                // 2 while pushCount is 2 stretches pushDelay by half, for example from 6000 to
                // 9000 ms, before the next post. Failed replies and a revertCount of 0 are retried
                // at the current delay.
                if(pushCount<3){
                    if(msg.getIsSuccess()&&msg.getObj()!=null){
                        int revertCount=(int)msg.getTargetObj();
                        PushBean pushBean =(PushBean)msg.getObj();
                        GlobalSimpleDB.savePushIdByDevice(this,pushBean.deviceSn);
                        if(revertCount>2){
                            isPushSuccess=true;
                            if(matrixGridView!=null) {
                                matrixGridView.removeCallbacks(pushRunnable);
                            }
                            break;
                        }else if(revertCount>0&&pushCount==2){
                            pushDelay=(long)(pushDelay*1.5);
                            isPushSuccess=true;
                        }
                    }
                    matrixGridView.postDelayed(pushRunnable,pushDelay);
                }else{
                    matrixGridView.removeCallbacks(pushRunnable);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置日交易数据
     * @param cashierDaytradeInfo
     */
    private void setDaytrade(CashierDaytradeInfo cashierDaytradeInfo) {

        // Each field is written only when present, so a missing value leaves the previous text on
        // screen. The amount arrives as a string and is parsed with Double.parseDouble before it
        // is formatted.
        if(!Util.isEmpty(cashierDaytradeInfo)) {
            if(!Util.isEmpty(cashierDaytradeInfo.getReceiptAmount())) {
                amountCollectedTexView.setText(TextUtils.decimalFormat(Double.parseDouble(cashierDaytradeInfo.getReceiptAmount())));
            }
            if(!Util.isEmpty(cashierDaytradeInfo.getReceiptCount())) {
                numberCollectedTexView.setText(cashierDaytradeInfo.getReceiptCount());
            }
        }
    }


    /**
     * 刷新数据
     * @param materialInfo
     */
    private void refreshMdChannels(MaterialInfo materialInfo) {
        // Uses the first non-null entry whose material type is 3 and ignores the rest. Its column
        // count falls back to 3 and its item ratio to 1.0 when the value is not positive, so a
        // column of 0 gives a three-column grid. Its nested list replaces the adapter's rows only
        // when it is non-empty; an empty list keeps the old items.
        List<MaterialInfo> list = materialInfo.getMaterialList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MaterialInfo entity = list.get(i);
                if (entity == null) continue;
                if (entity.getMaterialType() == 3) {
                    channelAdapter.setType(entity.getMaterialType());
                    int column = (int) entity.getColumn();
                    float ratio = entity.getRatio();
                    if (column > 0) {
                        matrixGridView.setNumColumns(column);
                        channelAdapter.setColumn(column);
                    } else {
                        matrixGridView.setNumColumns(3);
                        channelAdapter.setColumn(3);
                    }
                    if (ratio > 0) {
                        channelAdapter.setRatio(ratio);
                    } else {
                        channelAdapter.setRatio(1.0f);
                    }


                    List<MaterialInfo> itemEntityList = entity.getMaterialList();
                    if (itemEntityList != null && itemEntityList.size() > 0) {
                        channelAdapter.getList().clear();
                        channelAdapter.setList(itemEntityList);
                        channelAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 初始化引导数据
     * @param introInfo
     */
    private void initIntroData(IntroInfo introInfo) {
        // Only an intro that has an action changes anything: its icon fills the intro image, and
        // its segue becomes the intro container's tag, which onClick reads back.
        if(introInfo != null && introInfo.getAction() != null) {
            ImageLoaderUtil.display(this, introInfo.getAction().getIconUrl(), cashierWebView);
            ActionInfo actionInfo = introInfo.getAction();

            introLinLay.setTag(actionInfo.getSegue());
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cashier_home;
    }

    public void pushPushIds(int isCurrent){
        // Sends the push IDs stored under keys 3, 2 and 1 of the push map, passing isCurrent
        // through, with request code 8888 so the reply reaches the retry branch of refreshUI.
        UserRestUsage.updatePushDeviceid(8888,getIdentification(),this,PushSDKManager.getInstance().getPushIdMap().get(3),PushSDKManager.getInstance().getPushIdMap().get(2),PushSDKManager.getInstance().getPushIdMap().get(1),isCurrent);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The statistic event is sent only when a description exists. Items without a segue are
        // ignored.
        MaterialInfo moduleItemEntity = channelAdapter.getItem(position);
        if(moduleItemEntity!=null && !Util.isEmpty(moduleItemEntity.getDescript())){
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), moduleItemEntity.getDescript(), "tap",null);
        }

        if (moduleItemEntity == null || moduleItemEntity.getSegue() == null) {
            return;
        }
        // A destination that contains CashierTaiCardActivity's simple name opens only after the
        // auth check, and the item is handed to the callback. Every other destination goes
        // straight to the segue.
        String encryptId =moduleItemEntity.getSegue().getDest();
        if(encryptId.contains(CashierTaiCardActivity.class.getSimpleName())){
            CheckAuthStateTool.startCheck(this, new CashierHomeChannelCheckCallback(this, moduleItemEntity), "BeanBlock");
        }else {
            new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(moduleItemEntity.getSegue());
        }
    }

    @Override
    public void receiveNewMessage(int msgType) {
        // Each new push message refreshes the day totals; the progress dialog is not shown again
        // after the first load.
        requestDaytrade();
    }
}
