/*
 * Collects a new delivery address (receiver, phone, province/city/area, detail line, default flag)
 * and, depending on an int extra, an ID number typed on an on-screen keypad plus front and back ID
 * photos, then submits it and returns it to the caller. Saving runs save → getAddressInstance →
 * checkSubmitInfo → checkUploadImg, which queues local photos into idImgQueue; requestIDImageQueue
 * uploads them one at a time, and each result in refreshUI replaces the local path with the
 * returned URL before the next upload. When the queue is empty, saveAddressInfo submits a freshly
 * built AddressInfo, and the SAVE_ADDRESS_TASK_ID result finishes with RESULT_OK. Photos chosen
 * through onActivityResult are processed by a HandlPhotoTask and assigned to the front or back by
 * currSelectPhotoLay. Location results reach handleMessage through the weak-referenced
 * ActivityHandler and fill the region text and region keys.
 */
package com.wellatra.seltelor.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.IDSeparatedTextWatcher;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.LocationUtil;
import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 新增地址
 */
public class CreateAddressActivity extends BaseActivity {

    /**
     * Intent key for how much identity data is required; startActivityForResult writes it and
     * initUI reads it with a default of 0.
     */
    private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";

    /**
     * Result extras: EXTRA_ACTION carries SAVE_ADDRESS_TASK_ID, and EXTRA_ADDRESS_INFO carries the
     * submitted AddressInfo with the address id set from the server reply.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ADDRESS_INFO = "addressInfo";

    private Button backBtn; // 返回按钮
    private TextView tv_title;
    private MoreDropDownView moreView;
    private TextView provinceCityTxetView;// 省市区
    private EditText receiverNameEditText, contactNumEditText,
            detailAddressEditText;
    EditText personalIdEditText;
    private Button saveBtn;
    private LinearLayout defaultAddressLayout;
    private CheckBox defaultAddressCheckBox;
    private SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog;
    private TextView locationTextView;
    /**
     * Region keys copied as-is into the submitted AddressInfo; handleMessage sets all three from
     * the names in a location result.
     */
    String currentProvinceKey, currentCityKey, currentZoneKey;

    /**
     * Task ids route asynchronous results in refreshUI and handleMessage; they must stay distinct
     * from HANDL_PHOTO_TASK_ID and UPLOAD_ID_IMG_TASK_ID.
     */
    private static final int SAVE_ADDRESS_TASK_ID = 0;
    private static final int BD_LOCATION_TASK_ID = 1002;

    /**
     * 0 or less hides every ID field, 1 shows only the ID number, and 2 or more also shows the two
     * ID photo areas.
     */
    protected int identityCardInfoInt;

    ActivityHandler handler;// 弱引用Handler

    // 是否需要显示用户的身份证号和身份证照片
    LinearLayout idCardPhotoLinLay, // 显示和隐藏
            idCardPositiveImgLinLay,idCardNegativeImgLinLay;

    RelativeLayout idCardPositiveReLay, idCardNegativeReLay,
            idCardPositiveImgReLay, idCardNegativeImgReLay;
    private RelativeLayout personalIDTipReLay;

    private ImageView idCardPositiveImgView, idCardNegativeImgView;
    /**
     * Set by saveAddressInfo and read back in refreshUI, where it gets the new address id before
     * it is returned as the result.
     */
    private AddressInfo commitAddressInfo;
    protected ScrollView scrollView;
    FrameLayout flKeybord;//虚拟键盘

    //身份证明的正反面地址
    private String iDPhotoFrontImgPath;
    private String iDPhotoBackImgPath;

    /**上传图片最大为350Ｋ*/
    private final long MAX_UPLOAD_SIZE = 1024 * 350;

    /**
     * Ids for photo processing results and ID photo upload results, both handled in refreshUI.
     */
    private final int HANDL_PHOTO_TASK_ID = 2001;
    private final int UPLOAD_ID_IMG_TASK_ID = 2002;

    /**
     * Compared by reference in refreshUI to decide whether a processed photo is the front or the
     * back one.
     */
    View currSelectPhotoLay;//当前正在选择照片的布局

    /**
     * File name inside the VKConstants.CACHE_IMG directory where the camera result is looked up
     * for request code 5001.
     */
    String cameraImageFileName;
    CustomKeyBoardView customKeyBoardView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==5001){// 拍照
            if (resultCode==Activity.RESULT_OK){
                showProgressDialog();
                File cameraDir = FileUtil.getDirectory(VKConstants.CACHE_IMG);
                // The image is located by the directory plus the stored name, not by the returned
                // Intent, which the camera branch never reads.
                String tmpImagePath = cameraDir.getAbsolutePath()+ "/" + cameraImageFileName;
                File file = new File(tmpImagePath);
                // A missing file only closes the progress dialog, with no message to the user.
                if (!file.exists()){
                    dismissProgressDialog();
                }else {
                    //处理相机拍照图片
                    HandlPhotoTask task = new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(tmpImagePath), MAX_UPLOAD_SIZE);
                    execuTask(task);
                }

            }
        }else if (requestCode==5002){// 相册
            if (resultCode==Activity.RESULT_OK){
                // Without a data Uri the gallery result is ignored, and no progress dialog is
                // opened.
                if (data!=null&&data.getData()!=null){
                    showProgressDialog();
                    Uri selectedImgUri = data.getData();
                    String selectImgPath = ImageUtils.getImagePathByUri(this, selectedImgUri,false);
                    // An empty resolved path or a path that does not exist shows a toast and stops
                    // here.
                    if (Util.isEmpty(selectImgPath)||!new File(selectImgPath).exists()){
                        ToastUtil.showCenter(this, getString(R.string.loadimg_path_error));
                        dismissProgressDialog();
                    }else {
                        //处理相册选择的图片
                        HandlPhotoTask task = new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(selectImgPath), MAX_UPLOAD_SIZE);
                        execuTask(task);
                    }

                }
            }
        }
    }

    /**初始化UI*/
    @Override
    public void initUI() {
        // Fills title bar fields declared by BaseActivity.
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Must run before initView, because initIDInfoView branches on identityCardInfoInt.
        identityCardInfoInt = getIntent().getIntExtra(
                EXTRA_IDENTITY_CARD_INFO_INT_KEY, 0);
        initView();
        initTitleInfo();
        // Reuses an existing handler and rebinds it, so pending messages reach this instance.
        if (handler == null) {
            handler = new ActivityHandler(this);
        } else {
            handler.setActivity(this);
        }
    }

    /** 初始化窗口控件 */
    private void initView() {
        // The touch listener on the scroll area is passed this activity so it can act on its
        // views.
        scrollView.setOnTouchListener(new CreateAddressTouchListener(this));
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        receiverNameEditText = (EditText) findViewById(R.id.et_receiver_name);
        flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        // Four rows of three keys, including "X" (a Chinese ID number can end with X) and one
        // blank key; the view's listener appends each pressed value.
        String[][] neunewrs = {{"1","2","3"},{"4","5","6"},{"7","8","9"},{"X","0",""}};
        customKeyBoardView.setNumbels(neunewrs);

        saveBtn = (Button) findViewById(R.id.save_btn);
        contactNumEditText = (EditText) findViewById(R.id.et_contact_num);
        provinceCityTxetView = (TextView) findViewById(R.id.tx_street);
        detailAddressEditText = (EditText) findViewById(R.id.et_detail_address);
        personalIdEditText = (EditText) findViewById(R.id.et_personal_id); //身份证编辑框
        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.idCardPhotoLinLay);
        idCardPositiveImgLinLay = (LinearLayout) findViewById(R.id.idCardPositiveImgLinLay);
        idCardNegativeImgLinLay = (LinearLayout) findViewById(R.id.idCardNegativeImgLinLay);
        idCardPositiveReLay = (RelativeLayout) findViewById(R.id.idCardPositiveReLay);
        idCardNegativeReLay = (RelativeLayout) findViewById(R.id.idCardNegativeReLay);
        idCardPositiveImgReLay = (RelativeLayout) findViewById(R.id.idCardPositiveImgReLay);
        idCardNegativeImgReLay = (RelativeLayout) findViewById(R.id.idCardNegativeImgReLay);
        idCardPositiveImgView = (ImageView) findViewById(R.id.idCardPositiveImgView);
        idCardNegativeImgView = (ImageView) findViewById(R.id.idCardNegativeImgView);
        personalIDTipReLay = (RelativeLayout) findViewById(R.id.personalIDTipReLay);

        //输入身份证号码时自动分隔显示
        personalIdEditText.addTextChangedListener(new IDSeparatedTextWatcher(personalIdEditText));
        // Runs after customKeyBoardView is found, because it registers the keypad listener on it.
        initIDInfoView();

        locationTextView = (TextView) findViewById(R.id.tv_location);
        defaultAddressLayout = (LinearLayout) findViewById(R.id.ll_default_address);
        defaultAddressCheckBox = (CheckBox) findViewById(R.id.cb_default_address);
        initProvinceCityDialog();
        uiListener();
    }

    /** 初始化身份证布局 */
    private void initIDInfoView() {
        // With value 1, only the ID number field and its tip are shown.
        if (identityCardInfoInt > 0) {
            personalIdEditText.setVisibility(View.VISIBLE);
            personalIDTipReLay.setVisibility(View.VISIBLE);
            //禁止EditText获取焦点的时候弹出系统键盘
            personalIdEditText.setInputType(InputType.TYPE_NULL);
            //点击键盘回调接口
            customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(personalIdEditText));
            //获取焦点时候弹出自定义键盘
            personalIdEditText.setOnFocusChangeListener(new CreateAddressFocusListener(this));

            // From 2 upward, the photo block is shown as well, and a global layout listener is
            // added to it.
            if (identityCardInfoInt >= 2) {
                // 需要同时显示用户的姓名、身份证号码、身份证照片、手机号码
                idCardPhotoLinLay.setVisibility(View.VISIBLE);
                //当控件高度发生变化的时候，切换键盘的显示
                idCardPhotoLinLay.getViewTreeObserver().addOnGlobalLayoutListener(new CreateAddressLayoutListener(this));

            } else {
                // 只需要同时显示用户的姓名、身份证号码、手机号码
                idCardPhotoLinLay.setVisibility(View.GONE);
            }

        }else{
            //都不需要显示的话，隐藏这些布局
            personalIdEditText.setVisibility(View.GONE);
            idCardPhotoLinLay.setVisibility(View.GONE);
            personalIDTipReLay.setVisibility(View.GONE);

        }
    }

    /** 初始化窗口标题信息 */
    private void initTitleInfo() {
        // The drop-down menu stays INVISIBLE, so it keeps its space in the title bar.
        tv_title.setText(getString(R.string.title_create_new_address));
        moreView.setVisibility(View.INVISIBLE);
    }

    /**
     * 选择图片
     */
    public void selectPhotoClick(View view){
        //隐藏虚拟键盘
        personalIdEditText.clearFocus();
        // Hides the keypad before the source dialog opens; the tapped view goes to
        // PhotoSourceDialogListener to mark which photo is being picked.
        flKeybord.setVisibility(View.GONE);
        //弹框选择调用的方式或者其他方式
        DialogUtil.show(this,"",new String[]{getString(R.string.congshoujixiangchexuanzhe),getString(R.string.paizhao),getString(R.string.quxiao)},new PhotoSourceDialogListener(this,view));

    }

    /** 按钮监听窗口 */
    private void uiListener() {
        // The activity is the click listener, and onClick tells the views apart by id.
        saveBtn.setOnClickListener(this);
        provinceCityTxetView.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        defaultAddressLayout.setOnClickListener(this);
        idCardPositiveImgReLay.setOnClickListener(this);
        idCardNegativeImgReLay.setOnClickListener(this);
        idCardNegativeImgLinLay.setOnClickListener(this);
        idCardPositiveImgLinLay.setOnClickListener(this);

    }

    /**
     * 返回实例化的收货地址信息类
     */
    private AddressInfo getAddressInstance() {
        // Builds a new AddressInfo from the current widget and field state each time, so calling
        // it after uploads picks up the URLs now held in the photo path fields.
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setReceiver(receiverNameEditText.getText().toString());
        addressInfo.setMobile(contactNumEditText.getText().toString());
        // Region names are set only if the region text splits into at least two parts; otherwise
        // province, city and zone stay unset.
        String[] addressArr = getProvinceCity();
        if (addressArr!=null){
            addressInfo.setProvince(currentProvinceKey);//设置省份的key
            addressInfo.setProvince_name(addressArr[0]);//省份名
            addressInfo.setCity(currentCityKey);//设置城市的key
            addressInfo.setCity_name(addressArr[1]);//城市名称
            addressInfo.setZone(currentZoneKey);//设置地区的key
            // A two-part region text such as "A B" gives an empty zone name.
            String areaName = addressArr.length>=3?addressArr[2]:"";
            addressInfo.setZone_name(areaName);//区县名称
        }
        // The default flag is sent as the string "1" or "0".
        if (defaultAddressCheckBox.isChecked()) {
            addressInfo.setIs_default("1");
        } else {
            addressInfo.setIs_default("0");
        }
        addressInfo.setAddress(detailAddressEditText.getText().toString());

        // The ID number is set only when its field is visible, with the spaces the separating text
        // watcher inserts removed.
        if (personalIdEditText.getVisibility() == View.VISIBLE)
            //去除空格
            addressInfo.setId_num(personalIdEditText.getText().toString().replace(" ",""));
        // Photo paths are copied only when the photo block is visible.
        if (idCardPhotoLinLay.getVisibility() == View.VISIBLE){
            addressInfo.setIDPhotoFront(iDPhotoFrontImgPath);
            addressInfo.setIDPhotoBack(iDPhotoBackImgPath);
        }
        return addressInfo;
    }

    /**
     * FIFO queue of photos still to upload; checkUploadImg refills it on every save, front before
     * back.
     */
    private Queue<IDImageViewObj> idImgQueue = new LinkedBlockingQueue<IDImageViewObj>();

    /**
     * 请求上传身份/正面照片
     */
    private void requestIDImageQueue(){
        // poll returns null on an empty queue, which is the signal that all uploads have finished.
        IDImageViewObj obj = idImgQueue.poll();
        // Submission happens only here, so it always follows the last queued upload.
        if (obj==null) {//图片全部上传完后，才提交信息
            saveAddressInfo(getAddressInstance());
        } else {
            String imgPath = obj.imgPath;
            if (!Util.isEmpty(imgPath)) {
                List<String> data = new ArrayList<String>();
                data.add(imgPath);
                // One image per request; the result arrives in refreshUI under
                // UPLOAD_ID_IMG_TASK_ID, which calls this method again.
                GoodsRestUsage.uploadProductImg(UPLOAD_ID_IMG_TASK_ID, getIdentification(), this, data,obj.imgType);
            }else {
                // An entry with an empty path is skipped, and the next entry is taken.
                requestIDImageQueue();
            }
        }
    }


    /**上传照片*/
    private void checkUploadImg(AddressInfo addressInfo){
        // The dialog opened here is closed by the final save result or by an upload failure.
        showProgressDialog();
        // Clears leftovers, since a failed upload stops the chain without draining the queue.
        idImgQueue.clear();
        if (idCardPhotoLinLay.getVisibility() == View.VISIBLE){
            if (!Util.isEmpty(addressInfo.getIDPhotoFront())
                    &&!addressInfo.getIDPhotoFront().startsWith("http://")){
                idImgQueue.add(new IDImageViewObj(addressInfo.getIDPhotoFront(),IDImageViewObj.POSITIVE));

            }

            if (!Util.isEmpty(addressInfo.getIDPhotoBack())
                    &&!addressInfo.getIDPhotoBack().startsWith("http://")){
                idImgQueue.add(new IDImageViewObj(addressInfo.getIDPhotoBack(),IDImageViewObj.NEGATIVE));

            }
        }
        //请求上传图片
        requestIDImageQueue();
    }


    /** 保存 */
    private void save() {
        // Validation runs on a snapshot; uploads and the final submit then work from the activity
        // fields.
        AddressInfo addressInfo = getAddressInstance();
        if (checkSubmitInfo(addressInfo)) {
            checkUploadImg(addressInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int btn_id = v.getId();
        // Every click first hides the custom keypad and shows the save button again.
        personalIdEditText.clearFocus();
        flKeybord.setVisibility(View.GONE);
        saveBtn.setVisibility(View.VISIBLE);
        if (btn_id == R.id.save_btn) {
            save();
        } else if (btn_id == R.id.ll_default_address) {
            defaultAddressCheckBox.performClick();
        } else if (btn_id == R.id.tx_street) {
            // The current region is preloaded into the dialog only when the text splits into at
            // least a province and a city.
            if (selectProvinceCityWheelViewDialog != null) {
                String[] provinceCity  = getProvinceCity();
                if (provinceCity!=null&&provinceCity.length>1){
                    String areaName = provinceCity.length>2?provinceCity[2]:"";
                    selectProvinceCityWheelViewDialog.setProvinceCity(provinceCity[0], provinceCity[1], areaName);
                }
                selectProvinceCityWheelViewDialog.showDialog();
            }

        }else if (btn_id==R.id.tv_location){
            // Starts a location request; the result is handled by handleMessage under
            // BD_LOCATION_TASK_ID.
            initLBS();//定位
        }else if (btn_id==R.id.idCardPositiveImgReLay
                ||btn_id==R.id.idCardNegativeImgReLay
                ||btn_id==R.id.idCardNegativeImgLinLay
                ||btn_id==R.id.idCardPositiveImgLinLay){
            selectPhotoClick(v);
        }

    }

    /** 检查提交数据是否合法 */
    private boolean checkSubmitInfo(AddressInfo addressInfo) {
        // Checks run in a fixed order, and only the first failure is reported.
        boolean isPass = false;
        String errorTitle = "提示";
        String errorMsg = null;
        // The receiver, mobile and address getters are called without null checks; the ID number
        // is checked only when its field is visible.
        if (TextUtils.isEmpty(addressInfo.getReceiver().trim())) {
            errorMsg =  "请填写收货人姓名！";
        } else if (TextUtils.isEmpty(addressInfo.getMobile().trim())) {
            errorMsg = "请填写联系电话！";
        }  else if (TextUtils.isEmpty(addressInfo.getAddress().trim())) {
            errorMsg =  "请填写详细地址！";
        }else if (personalIdEditText.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(addressInfo.getId_num().trim())) {
            errorMsg = "请填写身份证号码！";
        } else if ((idCardPhotoLinLay.getVisibility() == View.VISIBLE)
                && (Util.isEmpty(addressInfo.getIDPhotoFront())
                || Util.isEmpty(addressInfo.getIDPhotoBack()))) {
            errorMsg = "请上传身份证照片！";
        } else {
            isPass = true;
        }
        // A dialog appears only for a failed check; the caller gets false and does not upload.
        if (!isPass && errorMsg != null) {
            showSendTipDialog(errorTitle, errorMsg);
        }
        return isPass;
    }

    /**展示提示框*/
    private void showSendTipDialog(String title, String msg){
        // The dismiss listener gets this activity, so the tip dialog can be closed by the user.
        DialogUtil.show(this, title, msg, "知道了",new DismissDialogListener(this));
    }

    @Override
    public void refreshUI(int id, MSG msg) {
        // The superclass handles the message first; the branches below act only on this screen's
        // task ids.
        super.refreshUI(id, msg);
        // On failure the dialog closes and the screen stays open, so the user can save again.
        if (id == SAVE_ADDRESS_TASK_ID) {
            dismissProgressDialog();
            if (msg.getIsSuccess()) {
                // 获取新的地址主键id
                Map<String, String> map = (Map<String, String>) msg.getObj();
                if (map != null) {
                    // Only the first entry from the map's iterator is used as the new address id.
                    for (Map.Entry<String, String> d : map.entrySet()) {
                        commitAddressInfo.setAddress_id(d.getValue());
                        break;
                    }
                }
                // Returns to the caller with both extras; finish happens only after a successful
                // save.
                Intent data = new Intent();
                data.putExtra(EXTRA_ACTION, SAVE_ADDRESS_TASK_ID);
                data.putExtra(EXTRA_ADDRESS_INFO, commitAddressInfo);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }else if (id==HANDL_PHOTO_TASK_ID){
            // The progress dialog is closed after this branch whether processing succeeded or not.
            if (msg.getIsSuccess()){
                @SuppressWarnings("unchecked")
                List<String> filePaths = (List<String>) msg.getObj();
                // Only the first processed path is used, because each task is given a single
                // image.
                if (filePaths!=null&&filePaths.size()!=0){
                    String path = filePaths.get(0);
                    if (path.startsWith("/")){
                        path = path.replaceFirst("/","");
                    }
                    String imgUri = "file:///"+path;
                    // With no recorded layout, the processed image is dropped.
                    if (currSelectPhotoLay!=null){
                        if (currSelectPhotoLay == idCardPositiveImgReLay
                                ||currSelectPhotoLay == idCardPositiveImgLinLay){
                            // Either the image layout or the text layout of the same side selects
                            // that side.
                            iDPhotoFrontImgPath = filePaths.get(0);
                            ImageLoaderUtil.displayImage(this,imgUri,idCardPositiveImgView);
                        } else if (currSelectPhotoLay == idCardNegativeImgReLay
                                ||currSelectPhotoLay == idCardNegativeImgLinLay){
                            iDPhotoBackImgPath = filePaths.get(0);
                            ImageLoaderUtil.displayImage(this,imgUri,idCardNegativeImgView);
                        }
                    }
                }
            }
            dismissProgressDialog();
        }else if (id==UPLOAD_ID_IMG_TASK_ID){
            // A failed upload only closes the dialog; the address is not submitted.
            if (msg.getIsSuccess()){
                @SuppressWarnings("unchecked")
                List<String> imgUrls = (List<String>) msg.getObj();
                // The side is read from the message's target object as a string and matched
                // against the two IDImageViewObj constants.
                String type = String.valueOf(msg.getTargetObj());
                String newPath = null;
                if (imgUrls!=null&&imgUrls.size()!=0){
                    newPath = imgUrls.get(0);
                }
                // The returned URL replaces the local path, so the next getAddressInstance and any
                // later save see an already uploaded photo.
                if (IDImageViewObj.POSITIVE.equals(type)){
                    iDPhotoFrontImgPath = newPath;//正面的照片
                }else if (IDImageViewObj.NEGATIVE.equals(type)){
                    iDPhotoBackImgPath = newPath;//反面的照片
                }

                // An empty returned URL stops the chain here, just as a failure does.
                if (!Util.isEmpty(newPath)){
                    requestIDImageQueue();
                }else {
                    dismissProgressDialog();
                }

            }else {
                dismissProgressDialog();
            }

        }
    }

    /**返回监听事件*/
    @Override
    public void backClick(View v) {
        // Clears the AllCityDataUtil cache before the base back handling runs.
        AllCityDataUtil.clear();//清除缓存
        super.backClick(v);
    }

    /**
     * A back press that closes the keypad does not leave the screen; only a back press with the
     * keypad hidden goes through backBtn. Only ACTION_DOWN of the back key is consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 监听返回按键
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            //显示键盘，先隐藏键盘
            if (flKeybord.getVisibility()==View.VISIBLE){
                //隐藏键盘
                personalIdEditText.clearFocus();
                flKeybord.setVisibility(View.GONE);
            }else {
                // 回退到上一个视图
                backBtn.performClick();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**保存地址信息到服务器*/
    private void saveAddressInfo(AddressInfo addressInfo) {
        // Kept so refreshUI can add the server id to this same object and return it.
        this.commitAddressInfo = addressInfo;
        UserRestUsage.addUserAddress(SAVE_ADDRESS_TASK_ID,
                getIdentification(), this, addressInfo);
    }

    /**
     * The context is cast to Activity, so it must be one; the result comes back to that activity's
     * onActivityResult.
     */
    public static void startActivityForResult(Context context, int identityCardInfoInt,int requestCode) {
        Intent intent = new Intent(context, CreateAddressActivity.class);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    /** 获取省、市 */
    private String[] getProvinceCity() {
        // The region text is split on single spaces: "P C A" gives three parts, and a lone "P"
        // gives null.
        String street = provinceCityTxetView.getText().toString().trim();
        String[] provinceCity = null;
        if (!TextUtils.isEmpty(street)) {
            provinceCity = street.split(" ");
            if (provinceCity.length < 2) {
                provinceCity = null;
            }
        }
        return provinceCity;
    }

    /**更新省份城市信息*/
    final void updateProvinceCityInfo(String province, String city,String area){
        // A null argument is written out as the text "null", and an empty area leaves a trailing
        // space that getProvinceCity trims off.
        String address = province + " " + city +" "+area;
        provinceCityTxetView.setText(address);
    }

    /** 初始化省、市弹出框 */
    private void initProvinceCityDialog() {
        // The dialog is created only once, but its listener is set again on each call.
        if (selectProvinceCityWheelViewDialog == null) {
            selectProvinceCityWheelViewDialog = new SelectProvinceCityWheelViewDialog(
                    this);
        }
        selectProvinceCityWheelViewDialog
                .setOnSelectWheelListener(new ProvinceCitySelectListener(this));
    }

    /**初始化定位请求*/
    private void initLBS(){
        // Results come back asynchronously through the listener, which is given this activity.
        LocationUtil locationUtil = LocationUtil.getInstace(this);
        locationUtil.startLocation(new CreateAddressLocationListener(this));
    }

    /**处理定位结果*/
    private void handleMessage(Message msg){
        // An empty province in the location data counts as failure, and a tip dialog is shown.
        if (msg.what==BD_LOCATION_TASK_ID){
            dismissProgressDialog();
            //定位失败了
            if(Util.isEmpty(msg.getData().getString("province"))){
                showSendTipDialog("定位","定位失败了");
            } else {
                String province = msg.getData().getString("province");
                if (province!=null){
                    // Removes every "市" character from the province name before it is shown and
                    // looked up by name.
                    province = province.replace("市","");
                }
                String city = msg.getData().getString("city");
                String
                        area = msg.getData().getString("district");
                String street = msg.getData().getString("street");
                //更新当前选择省份城市
                updateProvinceCityInfo(province,city,area);

                // The street from the location result overwrites any detail address already
                // entered.
                detailAddressEditText.setText(street);
                currentProvinceKey = AllCityDataUtil.getProvinceKeyByName(province);
                // If the province name has no key, fixed fallback keys are used and the zone key
                // is left empty.
                if (TextUtils.isEmpty(currentProvinceKey)){
                    currentProvinceKey ="990000";
                    currentCityKey ="990100";
                    currentZoneKey="";
                }else {
                    // City and area keys are looked up by name alone, without the province.
                    currentCityKey = AllCityDataUtil.getCityKeyByName(city);
                    currentZoneKey = AllCityDataUtil.getAreaKeyByName(area);
                }

                // Syncs the wheel dialog so it opens on the located region.
                if (selectProvinceCityWheelViewDialog!=null&&!TextUtils.isEmpty(currentProvinceKey)){
                    selectProvinceCityWheelViewDialog.setProvinceCity(province,city,area);
                }
                // After a successful fill, the whole located address is shown to the user for
                // confirmation.
                if(!Util.isEmpty(province)){
                    showSendTipDialog("定位","您的地址为: "+province+" "+city+" "+area+" "+street);
                }
            }

        }
    }

    /**
     * Keeps only a weak reference to the activity, so a pending message cannot hold a finished
     * screen in memory; messages that arrive after it is collected are dropped.
     */
    static class ActivityHandler extends Handler {
        private WeakReference<CreateAddressActivity> activityRef;

        ActivityHandler(CreateAddressActivity activity) {
            activityRef = new WeakReference<CreateAddressActivity>(activity);
        }

        /**
         * Drops the old reference and points at the new instance.
         */
        public void setActivity(CreateAddressActivity activity) {
            activityRef.clear();
            activityRef = new WeakReference<CreateAddressActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CreateAddressActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Queue entry pairing a path with the side tag; the tag is passed to the upload and matched
     * again in refreshUI.
     */
    public class IDImageViewObj {
        public static final String NEGATIVE = "negative";//身份证反面
        public static final String POSITIVE = "positive";//身份证正面
        public String imgPath, imgType;
        public IDImageViewObj(String imgPath, String imgType) {
            this.imgPath = imgPath;
            this.imgType = imgType;
        }
    }

    @Override
    public int getLayoutResID() {
        // Layout set by the base class; every findViewById id above must exist in it.
        return R.layout.activity_address_create;
    }

    /**
     * 自定义键盘数字点击
     */
    class KeyBoardInputListener implements CustomKeyBoardView.ClickKeyBoardListener{
        /**
         * The field the keypad writes into, set once when initIDInfoView registers this listener.
         */
        private EditText editText;

        public KeyBoardInputListener(EditText editText){
            this.editText = editText;
        }
        @Override
        public void changeVaule(String vaule, boolean delete) {
            if (editText!=null){
                // A delete removes one character from the end, and does nothing on an empty field.
                if (delete){
                    if (editText.length()>0)editText.getText().delete(editText.length()-1,editText.length());
                }else {
                    // Appends at the end whatever the cursor position, so the text watcher sees
                    // each key as a change at the end.
                    editText.append(vaule);
                }
            }
        }
    }

}
