package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SlideShowAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类: 管理幻灯片 <br>
 * 功能描述: 管理幻灯片
 */
public class SlideshowManagerActivity extends BaseActivity{
    /**
     * Used both for the shop passed in and for the shop returned as the result.
     */
    public static final String EXTRA_SHOP_KEY = "shop";
    /**
     * Checked in onClick before the image picker dialog opens.
     */
    public static final int MAX_MITO_SIZE = 5;
    TextView titleTxtView;
    GridView slideShowGridView;
    TextView numSheetsTxtView;
    RelativeLayout topReLay;
    Shop shop;
    /**
     * The task and request ids route responses in refreshUI and onActivityResult, so the values in
     * each group must differ.
     */
    private final int UPLOAD_IMAGE_TASK_ID = 1001;
    private final int SHOP_EDIT_SIGN_TASK_ID = 1002;
    private final int HANDL_PHOTO_TASK_ID = 1003;
    private final int SELECT_RECOM_REQUEST_CODE = 101;
    /**
     * Name of the camera output file inside the image cache directory, read when the camera result
     * returns.
     */
    String cameraImageFileName;
    /**
     * JSON of the last list sent for saving; back() copies it onto the returned shop.
     */
    private String shopSignJson;

    /**
     * 启动该页面
     *
     * @param context     上下文,须为Activity对象
     * @param shop        店铺实体
     * @param requestCode requestCode
     */
    public static void startActivityForResult(Context context, Shop shop, int requestCode) {
        Intent intent = new Intent(context, SlideshowManagerActivity.class);
        // The cast requires context to be an Activity; any other Context throws a
        // ClassCastException.
        intent.putExtra(EXTRA_SHOP_KEY, shop);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_RECOM_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK && data != null){
                // Skips images already in the grid. Example: grid [a, b] with selection [b, c]
                // adds only c.
                List<String> list = (List<String>) data.getSerializableExtra("selectedList");
                if (list == null || list.size() == 0){
                    return;
                }
                SlideShowAdapter slideShowAdapter = (SlideShowAdapter)slideShowGridView.getAdapter();
                List<String> tempList = new ArrayList<>();
                for (String imgPath:list){
                    if (!slideShowAdapter.getDataList().contains(imgPath)){
                        tempList.add(imgPath);
                    }
                }
                slideShowAdapter.getDataList().addAll(tempList);
                slideShowAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == ImageUtils.GET_IMAGE_BY_CAMERA){
            if (resultCode == Activity.RESULT_OK) {
                D.showProgress(this, "处理中...");
                // If the camera file is missing, only the progress is dismissed; otherwise
                // HandlPhotoTask processes it and its result arrives in the HANDL_PHOTO_TASK_ID
                // branch.
                String mFullPath = FileUtil.getDirectory(VKConstants.CACHE_IMG).getAbsolutePath()+"/"+cameraImageFileName;
                if (!new File(mFullPath).exists()){
                    D.dismissProgress();
                } else {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(mFullPath);
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, imgList));
                }
            }
        } else if (requestCode == ImageUtils.GET_IMAGE_FROM_PHONE) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                D.showProgress(this, "处理中...");
                String imgPath = ImageUtils.getImagePathByUri(this, data.getData(), false);
                // The gallery path must be non-empty and point to an existing file, otherwise an
                // error toast is shown.
                if (Util.isEmpty(imgPath) || !new File(imgPath).exists()) {
                    ToastUtil.show(this, getString(R.string.loadimg_path_error));
                    D.dismissProgress();
                } else {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(imgPath);
                    execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, imgList));
                }
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_slideshow_manager;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        slideShowGridView = (GridView) findViewById(R.id.slideShowGridView);
        numSheetsTxtView = (TextView) findViewById(R.id.numSheetsTxtView);
        // May be null; fillSlideGridView then leaves the grid empty.
        shop = (Shop) getIntent().getSerializableExtra(EXTRA_SHOP_KEY);

        findViewById(R.id.goAddTxtView).setOnClickListener(this);
        titleTxtView.setText("管理幻灯片");
        topReLay.setBackgroundColor(Color.TRANSPARENT);

        slideShowGridView.setAdapter(new SlideShowAdapter(this));
        // The observer is registered before the fill, so the initial notifyDataSetChanged already
        // reaches it.
        slideShowGridView.getAdapter().registerDataSetObserver(new SlideshowManagerDataObserver(this));

        fillSlideGridView();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId){
            case UPLOAD_IMAGE_TASK_ID:
                if (msg.getIsSuccess()) {
                    List<String> pathList = (List<String>)msg.getObj();
                    SlideShowAdapter slideShowAdapter = (SlideShowAdapter)slideShowGridView.getAdapter();
                    List<String> imgList = new ArrayList<>();
                    //保留非本地的图（去除从相机或者图库中取出的图）
                    for (String str:slideShowAdapter.getDataList()){
                        if (!str.startsWith("file:///"))
                            imgList.add(str);
                    }
                    imgList.addAll(pathList);
                    requestShopEditSign(imgList);
                    //保存请求进行中，进度框保持显示
                    return;
                } else {
                    // After the dialog is shown, the break falls through to the final dismiss.
                    showBackErrorDialog();
                }
                break;
            case SHOP_EDIT_SIGN_TASK_ID:
                if (msg.getIsSuccess()){
                    ToastUtil.show(this, "修改成功");
                    // back() returns the shop carrying the JSON that was just saved.
                    back();
                } else {
                    showBackErrorDialog();
                }
                break;
            case HANDL_PHOTO_TASK_ID:
                if (msg.getIsSuccess()){
                    List<String> imgList = (List<String>)msg.getObj();
                    if (imgList != null){
                        SlideShowAdapter slideShowAdapter = (SlideShowAdapter)slideShowGridView.getAdapter();
                        for (String imgPath:imgList){
                            if (imgPath.startsWith("/")){
                                imgPath = imgPath.replaceFirst("/", "");
                            }
                            slideShowAdapter.getDataList().add("file:///"+imgPath);
                        }
                        slideShowAdapter.notifyDataSetChanged();
                    }
                }
                D.dismissProgress();
                break;
        }
        D.dismissProgress();
    }

    private void fillSlideGridView(){
        if (shop == null)
            return;
        // The shop's existing images are added without the prefix, so saving treats them as
        // already uploaded.
        List<String> shopSigns = shop.getShopSigns();
        if (shopSigns == null || shopSigns.size() == 0)
            return;
        SlideShowAdapter slideShowAdapter = (SlideShowAdapter)slideShowGridView.getAdapter();
        slideShowAdapter.getDataList().addAll(shopSigns);
        slideShowAdapter.notifyDataSetChanged();
    }

    private void showBackErrorDialog(){
        D.show(this, "", "修改失败,是否直接返回", "确定","取消",
                new SlideshowManagerCancelDialogListener(this));
    }

    private void requestShopEditSign(List<String> shopSigns){
        // Builds a fresh Shop with only the id and shop_signs set, instead of sending the loaded
        // shop.
        Shop shop = new Shop();
        shop.setShop_id(this.shop.getShop_id());
        //shop_signs: 幻灯片数组json格式转字符串
        shopSignJson = new Gson().toJson(shopSigns);
        shop.setShop_signs(shopSignJson);
        ShopRestUsage.edit(SHOP_EDIT_SIGN_TASK_ID, getIdentification(), this, shop);
    }

    private void saveShopSign(){
        String imgUri;
        SlideShowAdapter adapter = (SlideShowAdapter)slideShowGridView.getAdapter();
        // An empty grid blocks saving and keeps the screen open.
        if (adapter.getCount() == 0) {
            ToastUtil.show(this, "至少保留一张");
            return;
        }
        //保存之前的状态
        List<String> tempShopSigns = shop.getShopSigns();
        //保存从相机或者图库取出的图，需要先上传
        List<String> tempCameraAlbumList = new ArrayList<>();
        for (String imgPath:adapter.getDataList()){
            imgUri = imgPath;
            if (imgUri.startsWith("file:///")){
                tempCameraAlbumList.add(imgUri.replaceFirst("file:///", ""));
            }
        }
        // Any local image forces an upload first; the edit request is then sent from refreshUI.
        if (tempCameraAlbumList.size() != 0){
            showUploadImgProgress();
            GoodsRestUsage.uploadProductImg(UPLOAD_IMAGE_TASK_ID, getIdentification(), this, tempCameraAlbumList);
            return;
        } else {
            //对比之前的状态
            if (tempShopSigns != null && tempShopSigns.size() == adapter.getCount()) {
                boolean isEqual = true;
                for (String str : adapter.getDataList()) {
                    if (!tempShopSigns.contains(str)){
                        isEqual = false;
                        break;
                    }
                }
                if (isEqual){
                    // Finishes without setResult, so the caller receives the default canceled
                    // result and the shop is not returned.
                    finish();
                    return;
                } else {
                    showUploadImgProgress();
                    requestShopEditSign(adapter.getDataList());
                    return;
                }
            } else {
                showUploadImgProgress();
                requestShopEditSign(adapter.getDataList());
                return;
            }
        }
    }

    private void showUploadImgProgress(){
        D.showProgress(this, "正在修改图片...");
    }

    private void showSelectImgDialog(){
        String[] items = new String[]{getString(R.string.select_reco_mito_txt),
                getString(R.string.congshoujixiangchexuanzhe),
                getString(R.string.paizhao),
                getString(R.string.quxiao)};
        D.show(this, "", items, addImgListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.goAddTxtView){
            // The cap counts every entry in the grid, remote and local alike.
            if (((SlideShowAdapter)slideShowGridView.getAdapter()).getCount() >= MAX_MITO_SIZE){
                ToastUtil.show(this, "最多选择"+MAX_MITO_SIZE+"张");
            } else {
                showSelectImgDialog();
            }
        }
    }

    /**
     * Passed to the picker dialog built in showSelectImgDialog.
     */
    private DialogInterface.OnClickListener addImgListener = new SlideshowManagerDialogListener(this);

    private void back(){
        // shop must be non-null here; its shop_signs is overwritten with the JSON that was sent.
        shop.setShop_signs(shopSignJson);
        Intent intent = new Intent().putExtra(SlideshowManagerActivity.EXTRA_SHOP_KEY, shop);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void backClick(View view) {
        saveShopSign();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        // Only the key-down of back is handled and consumed, so the default back handling does not
        // finish the screen before the save completes; every other event goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            saveShopSign();
            result = true;
        } else {
            result =  super.dispatchKeyEvent(event);
        }
        return result;
    }
}
