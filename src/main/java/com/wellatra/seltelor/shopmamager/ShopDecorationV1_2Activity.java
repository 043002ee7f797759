/*
 * Loads the shop's details and then its decoration template lists, and shows one fragment per
 * guide menu entry, built from the matching template list. Control runs from initUI to
 * requestShopDetail, then to the detail branch of refreshUI, which installs the slide menu
 * listener and calls requestDecorate. The template branch of refreshUI then fires the menu's click
 * handler for index 0. The shop details must arrive before the templates are requested, and both
 * must arrive before switchFragment builds a fragment. One ShopDecorationInfo is shared by every
 * fragment; the modify methods edit it in place and return it, so it must be set before any of
 * them is called.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopCover;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.entities.ShopDecorationValue;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.entities.ShopGoodsListObj;
import com.wellatra.seltelor.entities.ShopNav;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.SlideGuideMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 类: 店铺装修
 */
public class ShopDecorationV1_2Activity extends BaseActivity{
    /**
     * The task ids route each response to its branch in refreshUI, so the two values must differ.
     */
    private final int SHOP_DECORATION_TEMPLATE_TASK_ID = 1001;
    private final int SHOP_DETAIL_TASK_ID = 1002;
    /**
     * Stays null until the template request succeeds; both the failure check in refreshUI and the
     * guard in switchFragment depend on that.
     */
    private ShopDecorationTemplateResponseObj shopDecorationResponseObj;
    private ShopDecorationV1_2Fragment fragment;
    SlideGuideMenu slideGuideMenu;
    private Shop shopDetail;
    /**
     * Set once in initShopDecorationInfo, and the same instance is handed to every fragment, so
     * edits made on one tab are kept when switching tabs.
     */
    private ShopDecorationInfo shopDecorationInfo = null;
    /**
     * -1 means no tab is shown yet, so the first switch to index 0 is never skipped as a repeat.
     */
    private int currIndex = -1;

    //启动该页面
    public static void startActivity(Activity fromActivity){
        Intent intent = new Intent(fromActivity, ShopDecorationV1_2Activity.class);
        fromActivity.startActivity(intent);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_shop_decoration_v1_2;
    }

    /**
     * 处理跳转回来的Result
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //再向fragment中分发
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 272 && resultCode == Activity.RESULT_CANCELED){
            // 272 is the request code initUI uses for NetErrorActivity: a cancel there closes this
            // screen, and OK retries the detail request.
            finish();
        } else if (requestCode == 272 && resultCode == Activity.RESULT_OK){
            requestShopDetail();
        }
    }

    @Override
    public void initUI() {
        // With no network nothing is requested here; the result of the error page decides in
        // onActivityResult whether to retry or finish.
        if (NetworkUtil.isNetWorking(this)){
            requestShopDetail();
        } else {
            NetErrorActivity.startActivityForResult(this, 272, null);
        }
        MdSellerApplication.getApplication().setPageName("shopdecorate");
        slideGuideMenu = (SlideGuideMenu) findViewById(R.id.slideGuideMenu);
        findViewById(R.id.preViewImgView).setOnClickListener(this);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == SHOP_DECORATION_TEMPLATE_TASK_ID) {
            if (msg.getIsSuccess()) {
                // On failure the field keeps its earlier value, so the null check below catches
                // only a first-time failure.
                shopDecorationResponseObj = (ShopDecorationTemplateResponseObj) msg.getObj();
            }
            /*防止加载为空的问题*/
            if (shopDecorationResponseObj == null){
                ToastUtil.showCenter(this, "数据获取失败");
                dismissProgressDialog();
                finish();
            } else {
                // Fires the listener installed in the detail branch. It is always set by now,
                // because templates are only requested after the details succeed.
                slideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(0);
                dismissProgressDialog();
            }
        } else if (taskId == SHOP_DETAIL_TASK_ID) {
            // Installed before the success check, so it is set even on the path that finishes the
            // screen.
            slideGuideMenu.setOnSlideGuideClick(new ShopDecorationSlideGuideClickListener(this));
            if (msg.getIsSuccess())
                shopDetail = (Shop) msg.getObj();
            /*防止加载为空的问题*/
            if (shopDetail == null){
                ToastUtil.showCenter(this, "店铺信息获取失败");
                dismissProgressDialog();
                finish();
            } else {
                // The progress dialog stays open until the template response dismisses it.
                requestDecorate();
            }
        }
    }

    final void switchFragment(int index) {
        // Selecting the current tab again, or any tab before the templates load, does nothing.
        if (currIndex == index || shopDecorationResponseObj == null) return;
        // An out-of-range index is ignored and currIndex keeps its old value.
        if (index >= 0 && index < VKConstants.SHOP_DECORATION_GUIDE_MENUS.length) {
            currIndex = index;
            List<ShopDecorationTemplate> decorationTemplates = null;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() != 0) {
                // Only the first fragment the manager returns is cleared and removed before the
                // new one is added.
                Fragment fragmentOld = fragments.get(0);
                if (fragmentOld instanceof ShopDecorationV1_2Fragment){
                    ((ShopDecorationV1_2Fragment)fragmentOld).clearData();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragmentOld);
                fragmentTransaction.commit();
            }

            int guideType = VKConstants.SHOP_DECORATION_GUIDE_MENUS[index].getType();
            // Any menu type other than cover, signs or list falls back to the navigation template
            // list.
            if (guideType == VKConstants.FRONT_COVER_GUIDE_MENU.getType()) {
                decorationTemplates = shopDecorationResponseObj.getCoverlist();
            } else if (guideType == VKConstants.SHOP_SIGNS_GUIDE_MENU.getType()) {
                decorationTemplates = shopDecorationResponseObj.getSignagelist();
            } else if (guideType == VKConstants.LIST_GUIDE_MENU.getType()) {
                decorationTemplates = shopDecorationResponseObj.getLists();
            } else {
                decorationTemplates = shopDecorationResponseObj.getNavigatelist();
            }
            // A missing list becomes empty, so the fragment always receives a non-null copy.
            if (decorationTemplates == null) decorationTemplates = new ArrayList<>();
            //初始化ShopDecorationInfo
            initShopDecorationInfo();

            // A new ArrayList copy is passed, so changes the fragment makes to the list do not
            // reach the response object's list.
            fragment = ShopDecorationV1_2Fragment.newInstance(
                    VKConstants.SHOP_DECORATION_GUIDE_MENUS[index].getType(),
                    new ArrayList<>(decorationTemplates),
                    shopDecorationInfo, shopDecorationResponseObj, shopDetail);

            replaceFragment(R.id.shopDecorateFrameLay, fragment, false, false);
        }
    }

    /**
     * 初始化ShopDecorationInfo
     */
    private void initShopDecorationInfo(){
        // Runs its body only on the first call. It needs shopDetail to be non-null, which holds
        // because templates, and so fragments, only follow a successful detail load.
        if (shopDecorationInfo == null){
            shopDecorationInfo = shopDetail.getShopDecorationInfo();
            if (shopDecorationInfo == null){
                shopDecorationInfo = new ShopDecorationInfo();
            }
        }
    }

    private void requestShopDetail(){
        // The dialog is dismissed in refreshUI, on a failure or once the templates arrive.
        showProgressDialog();
        ShopRestUsage.detail(SHOP_DETAIL_TASK_ID, getIdentification(), this);
    }


    private void requestDecorate(){
        InfoRestUsage.decorateLists(SHOP_DECORATION_TEMPLATE_TASK_ID, getIdentification(), this);
    }

    /**
     * 修改封面参代码
     * @return ShopDecorationInfo
     */
    public ShopDecorationInfo modifyShopCover(String templateId, String coverImg, String updateTime){
        ShopDecorationValue shopDecorationValue = new ShopDecorationValue();
        shopDecorationValue.setImg_cover(coverImg);
        ShopCover shopCover = new ShopCover();
        shopCover.setTemplate_id(templateId);
        shopCover.setValue(shopDecorationValue);
        shopCover.setUpdate_time(updateTime);
        shopDecorationInfo.setShop_cover(shopCover);
        return shopDecorationInfo;
    }

    /**
     * 修改商品列表模板
     * @return ShopDecorationInfo
     */
    public ShopDecorationInfo modifyShopGoodsListTemplate(String tempLateId, String updateTime){
        ShopGoodsListObj shopGoodsListObj = new ShopGoodsListObj();
        shopGoodsListObj.setTemplate_id(tempLateId);
        shopGoodsListObj.setUpdate_time(updateTime);
        shopDecorationInfo.setGoods_list(shopGoodsListObj);
        return shopDecorationInfo;
    }

    /**
     * 修改导航装修代码
     * @return ShopDecorationInfo
     */
    public ShopDecorationInfo modifyShopNavTemplate(String templateId, String updateTime){
        ShopNav shopNav = new ShopNav();
        shopNav.setTemplate_id(templateId);
        shopNav.setUpdate_time(updateTime);
        shopDecorationInfo.setShop_nav(shopNav);
        return shopDecorationInfo;
    }

    /**
     * 修改门面装修代码
     * @return ShopDecorationInfo
     */
    public ShopDecorationInfo modifyShopSignsTemplate(boolean isEdit, boolean isSelected, String templateId,
                                                      List<String> shopSignList, String updateTime){
        List<ShopFacade> shopFacades = shopDecorationInfo.getShop_facade();
        if (shopFacades == null){
            shopFacades = new ArrayList<>();
            shopDecorationInfo.setShop_facade(shopFacades);
        }
        ShopFacade shopFacadeCurr = null;
        for (ShopFacade shopFacade:shopFacades){
            //非编辑且选中时，先将所有模板的status重置为0
            if (!isEdit && isSelected){
                shopFacade.setStatus("0");
            }
            if (templateId.equals(shopFacade.getTemplate_id())){
                shopFacadeCurr = shopFacade;
            }
        }
        if (shopFacadeCurr == null){
            shopFacadeCurr = new ShopFacade();
            shopFacadeCurr.setTemplate_id(templateId);
            shopFacadeCurr.setStatus("0");
            shopFacades.add(shopFacadeCurr);
        }
        shopFacadeCurr.setUpdate_time(updateTime);
        if (!isEdit)
            shopFacadeCurr.setStatus(isSelected?"1":"0");
        ShopDecorationValue shopDecorationValue = shopFacadeCurr.getValue();
        if (shopDecorationValue == null){
            shopDecorationValue = new ShopDecorationValue();
            shopFacadeCurr.setValue(shopDecorationValue);
        }
        // The image list is replaced as a whole, not merged.
        shopDecorationValue.setImg_shop(shopSignList);
        return shopDecorationInfo;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // shopDetail must already be loaded. The preview receives its title, its location as the
        // url, and the whole shop object.
        if (v.getId() == R.id.preViewImgView){
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("title", shopDetail.getTitle());
            intent.putExtra("url", shopDetail.getLocation());
            intent.putExtra("shop", shopDetail);
            startActivity(intent);
        }
    }
}
