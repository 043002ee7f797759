/*
 * Edits one shipping address passed in through the intent, opened from address management, for an
 * order's receiver and identity details, or with a required identity level, and returns the
 * outcome to the caller. initUI reads the extras. initView then wires the views, initIDInfoView
 * decides which identity fields are shown or locked, and setData fills the form. setData must run
 * after initIDInfoView because it reads the photo section's visibility. Saving builds an
 * AddressInfo from the form, validates it, uploads any local ID photos one at a time through
 * idImgQueue, and only then sends the edit or the order update. Server replies and
 * photo-processing results all return through refreshUI, keyed by task ID; a successful edit or
 * delete puts an action code in the result intent and finishes.
 */
package com.wellatra.seltelor.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileUtil;
import com.wellatra.seltelor.utils.IDSeparatedTextWatcher;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class EditAddressActivity extends BaseActivity {

    /**
     * Passed as the size argument of each HandlPhotoTask built in onActivityResult.
     */
    private final long MAX_UPLOAD_SIZE = 358400;
    /**
     * Task IDs that refreshUI matches to route each asynchronous reply to its branch.
     */
    private final int HANDL_PHOTO_TASK_ID = 2001;
    private final int UPLOAD_ID_IMG_TASK_ID = 2002;

    private final int REQUEST_USER_ADDRESS_TASK_ID = 2003;

    /**
     * Edit and delete use 0 and 1 as task IDs; they must stay distinct from the 2001 to 2003 IDs
     * above, because refreshUI picks the handler by ID alone.
     */
    private final static int EDIT_ADDRESS_TASK_ID = 0;
    private final static int DELETE_ADDRESS_TASK_ID = 1;
    /**
     * Result extra set by setActivityResult: 1 after a delete, 2 after a saved edit or after an
     * address chosen with an ID number.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ORDER_NO_KEY = "orderNo";
    private static final String EXTRA_SELL_SHOP_ID_KEY = "sellShopId";

    private static final String EXTRA_OPERATION_MODE_KEY = "operationMode";
    public static final String EXTRA_DELETE = "delete";
    private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";

    /**
     * Request code for ChooseAddressActivity; the returned address is handled in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 1001;

    protected String orderNo;
    protected String sellShopId;
    /**
     * Identity level read from the extras, 0 when absent. Above 0 shows the ID number field with
     * the custom keyboard; 2 or more also shows the ID photo section.
     */
    protected int identityCardInfoInt;
    /**
     * Stays DEFAULT unless the intent carries a mode; startActivityForResultById passes none.
     */
    protected OperationMode operationMode = OperationMode.DEFAULT;

    public enum OperationMode {OPERATION_ADDRESS_MANAGER, MODIFY_ORDER_ADDRESS, DEFAULT}


    public static final String EXTRA_ADDRESS_INFO = "addressInfo";
    private static final String EXTRA_ADDRESS_ID_KEY = "addressId";

    TextView rightTxtView;
    protected ScrollView scrollView;
    private Button backBtn;
    private Button saveBtn;
    private Button chooseBtn;

    private TextView tv_title;
    private MoreDropDownView moreView;
    private EditText receiverNameEditText;
    private EditText contactNumEditText;

    EditText personalIdEditText;
    private RelativeLayout personalIdLayout;

    LinearLayout idCardPhotoLinLay;
    LinearLayout idCardPositiveImgLinLay;
    LinearLayout idCardNegativeImgLinLay;
    RelativeLayout idCardPositiveReLay;
    RelativeLayout idCardPositiveImgReLay;
    private ImageView idCardPositiveImgView;
    RelativeLayout idCardNegativeReLay;
    RelativeLayout idCardNegativeImgReLay;
    private ImageView idCardNegativeImgView;

    /**
     * Current front and back photo locations: a server URL from editInfo or from an upload, or a
     * local path from photo processing until checkUploadImg uploads it.
     */
    private String iDPhotoFrontImgPath;
    private String iDPhotoBackImgPath;
    String cameraImageFileName;

    private TextView provinceCityTxetView;
    private EditText detailAddressEditText;
    private LinearLayout defaultAddressLayout;
    private CheckBox defaultAddressCheckBox;
    private SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog;
    private LinearLayout buttonLayout;
    /**
     * Read from EXTRA_DELETE; decides whether the delete item appears in the title bar.
     */
    boolean canDelete;

    /**
     * Container of the custom ID keyboard; every click, photo pick and Back press hides it.
     */
    FrameLayout flKeybord;
    CustomKeyBoardView customKeyBoardView;
    boolean cleanText = false;

    // 待编辑的地址用户信息
    AddressInfo editInfo;
    /**
     * The address last sent to the server or chosen in ChooseAddressActivity; setActivityResult
     * puts it in the result intent.
     */
    private AddressInfo commitAddressInfo;
    /**
     * Photos still waiting to upload during one save; one entry is removed per upload reply.
     */
    private Queue<IDImageViewObj> idImgQueue = new LinkedBlockingQueue<>();

    /**
     * One pending upload: a photo path plus its side, POSITIVE for front or NEGATIVE for back.
     * refreshUI checks the side again to store the returned URL in the right field.
     */
    public class IDImageViewObj {
        public static final String POSITIVE = "positive";
        public static final String NEGATIVE = "negative";

        public String imgPath;
        public String imgType;

        public IDImageViewObj(String imgpath, String imgtype) {
            this.imgPath = imgpath;
            this.imgType = imgtype;
        }
    }

    @Override
    public void initUI() {
        // If the intent has no extras, every flag keeps its default and editInfo stays null, so
        // initAddressInfo closes the screen.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            canDelete = extras.getBoolean(EXTRA_DELETE);
            orderNo = extras.getString(EXTRA_ORDER_NO_KEY);
            sellShopId = extras.getString(EXTRA_SELL_SHOP_ID_KEY);
            identityCardInfoInt = extras.getInt(EXTRA_IDENTITY_CARD_INFO_INT_KEY);
            if (extras.getSerializable(EXTRA_ADDRESS_INFO) != null) {
                editInfo = (AddressInfo) extras.getSerializable(EXTRA_ADDRESS_INFO);
            }
            if (extras.getSerializable(EXTRA_OPERATION_MODE_KEY) != null) {
                operationMode = (OperationMode) extras.getSerializable(EXTRA_OPERATION_MODE_KEY);
            }
        }
        rightTxtView = (TextView) findViewById(R.id.rightTxtView);
        flKeybord = (FrameLayout) findViewById(R.id.flKeybord);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // These click targets all go to onClick, which tells them apart by view ID.
        rightTxtView.setOnClickListener(this);
        findViewById(R.id.idCardPositiveImgReLay).setOnClickListener(this);
        findViewById(R.id.idCardNegativeImgReLay).setOnClickListener(this);
        findViewById(R.id.idCardNegativeImgLinLay).setOnClickListener(this);
        findViewById(R.id.idCardPositiveImgLinLay).setOnClickListener(this);
        scrollView.setOnTouchListener(new EditAddressTouchListener(this));

        initAddressInfo();
    }

    // 获取地址列表后，进行更新
    private void initAddressInfo() {
        // Without an address there is nothing to edit, so the screen shows a message and finishes
        // instead of building the form.
        if (editInfo == null) {
            showToastMsgAndFinish("收货地址数据为空");
        } else {
            initView();
            initTitleInfo();
        }
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);

        receiverNameEditText = (EditText) findViewById(R.id.et_receiver_name);
        contactNumEditText = (EditText) findViewById(R.id.et_contact_num);

        personalIdEditText = (EditText) findViewById(R.id.et_personal_id);
        personalIdLayout = (RelativeLayout) findViewById(R.id.personal_idLayout);

        idCardPhotoLinLay = (LinearLayout) findViewById(R.id.idCardPhotoLinLay);
        idCardPositiveReLay = (RelativeLayout) findViewById(R.id.idCardPositiveReLay);
        idCardNegativeReLay = (RelativeLayout) findViewById(R.id.idCardNegativeReLay);
        idCardPositiveImgReLay = (RelativeLayout) findViewById(R.id.idCardPositiveImgReLay);
        idCardNegativeImgReLay = (RelativeLayout) findViewById(R.id.idCardNegativeImgReLay);
        idCardPositiveImgLinLay = (LinearLayout) findViewById(R.id.idCardPositiveImgLinLay);
        idCardNegativeImgLinLay = (LinearLayout) findViewById(R.id.idCardNegativeImgLinLay);
        idCardPositiveImgView = (ImageView) findViewById(R.id.idCardPositiveImgView);
        idCardNegativeImgView = (ImageView) findViewById(R.id.idCardNegativeImgView);
        provinceCityTxetView = (TextView) findViewById(R.id.tx_street);
        detailAddressEditText = (EditText) findViewById(R.id.et_detail_address);

        defaultAddressLayout = (LinearLayout) findViewById(R.id.ll_default_address);
        defaultAddressCheckBox = (CheckBox) findViewById(R.id.cb_default_address);

        // 身份证号键盘布局
        String[][] strKeyBoard = new String[][]{{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", ""}};
        // Four rows of three keys, the digits plus X, for the ID number; initIDInfoView keeps the
        // system keyboard off that field.
        customKeyBoardView.setNumbels(strKeyBoard);

        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        saveBtn = (Button) findViewById(R.id.save_btn);
        chooseBtn = (Button) findViewById(R.id.choose_btn);

        // These listeners are set before initIDInfoView runs, so the calls there that clear the
        // province-city listener in order mode stay in effect.
        provinceCityTxetView.setOnClickListener(this);
        defaultAddressLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        chooseBtn.setOnClickListener(this);

        // 身份证
        initIDInfoView();
        // 底部按钮
        switchBottomView();
        // 信息
        setData(editInfo);
    }

    private void switchBottomView() {
        // Order mode always shows Submit with no choose button. An identity level above 0 outside
        // order mode adds the choose button. Otherwise the button reads Save and the button area
        // loses its padding.
        if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS) {
            saveBtn.setText("提交");
            chooseBtn.setVisibility(View.GONE);
        } else if (identityCardInfoInt > 0) {
            saveBtn.setText("提交");
            chooseBtn.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setText("保存");
            chooseBtn.setVisibility(View.GONE);

            buttonLayout.setPadding(0, 0, 0, 0);
        }
    }

    private void initIDInfoView() {
        // 显示身份证号码
        if (identityCardInfoInt > 0) {
            // With an identity level the default-address row is hidden and the ID number row is
            // shown.
            defaultAddressLayout.setVisibility(View.GONE);

            personalIdEditText.setVisibility(View.VISIBLE);
            personalIdLayout.setVisibility(View.VISIBLE);

            personalIdEditText.setInputType(InputType.TYPE_NULL);// inputType设置为none,防止系统键盘弹出
            // The custom keyboard types into the ID field through KeyBoardInputListener.
            customKeyBoardView.setClickKeyBoardListener(new KeyBoardInputListener(personalIdEditText));
            personalIdEditText.setOnFocusChangeListener(new EditAddressFocusListener(this));

            if (identityCardInfoInt >= 2) {
                idCardPhotoLinLay.setVisibility(View.VISIBLE);

                idCardPhotoLinLay.getViewTreeObserver().addOnGlobalLayoutListener(new EditAddressLayoutListener(this));
            } else {
                idCardPhotoLinLay.setVisibility(View.GONE);
            }

        } else {
            defaultAddressLayout.setVisibility(View.VISIBLE);

            personalIdEditText.setVisibility(View.GONE);
            idCardPhotoLinLay.setVisibility(View.GONE);
            personalIdLayout.setVisibility(View.GONE);
        }

        // Manager mode: startActivityFromManage passes no identity level, so the first branch hid
        // the ID fields. Here the ID text field is shown again when the address has an ID number,
        // and the photo section only when both photo values are present.
        if (operationMode == OperationMode.OPERATION_ADDRESS_MANAGER) {
            // 身份证号码，控制身份证照片
            if (editInfo != null && TextUtils.isEmpty(editInfo.getId_num())) {
                personalIdEditText.setVisibility(View.GONE);
                idCardPhotoLinLay.setVisibility(View.GONE);
            } else {
                personalIdEditText.setVisibility(View.VISIBLE);
                if (!Util.isEmpty(editInfo.getIDPhotoFront()) && !Util.isEmpty(editInfo.getIDPhotoBack())) {
                    idCardPhotoLinLay.setVisibility(View.VISIBLE);
                } else {
                    idCardPhotoLinLay.setVisibility(View.GONE);
                }
            }

        }
        // 身份证号码，控制可编辑项
        else if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS && identityCardInfoInt > 0) {
            // Level 1 without a stored ID locks the phone and both address fields, leaving the
            // name and ID number editable. Level 2 locks the same fields when there is no ID; when
            // there is one it also locks the name and the ID number, leaving only the photos
            // changeable.
            if (identityCardInfoInt == 1) {
                if (Util.isEmpty(editInfo.getId_num())) {
                    disableEditText(contactNumEditText);
                    provinceCityTxetView.setOnClickListener(null);
                    disableEditText(detailAddressEditText);
                }
            } else if (identityCardInfoInt == 2) {
                if (Util.isEmpty(editInfo.getId_num())) {
                    disableEditText(contactNumEditText);
                    provinceCityTxetView.setOnClickListener(null);
                    disableEditText(detailAddressEditText);
                } else {
                    disableEditText(receiverNameEditText);
                    disableEditText(contactNumEditText);
                    provinceCityTxetView.setOnClickListener(null);
                    disableEditText(detailAddressEditText);
                    disableEditText(personalIdEditText);
                }
            }
        }

    }

    /**
     * 禁用编辑框
     */
    private void disableEditText(EditText editText) {
        // Dropping focus and both focusable flags stops the field from being entered by touch or
        // keyboard; its text stays visible.
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(null);
    }

    private void initTitleInfo() {
        tv_title.setText(getString(R.string.title_edit_address));

        moreView.setVisibility(View.GONE);

        // The delete text is set in both branches, but the item is shown, with its drawables
        // removed, only when the caller allowed deleting.
        if (canDelete) {
            rightTxtView.setText(getString(R.string.delete));
            rightTxtView.setCompoundDrawables(null, null, null, null);
            rightTxtView.setVisibility(View.VISIBLE);

        } else {
            rightTxtView.setText(getString(R.string.delete));
            rightTxtView.setVisibility(View.GONE);
        }
    }

    /**
     * Also called from onActivityResult with an address chosen in ChooseAddressActivity; editInfo
     * is then replaced, so later saves use that address's ID and stored ID number.
     */
    private void setData(AddressInfo addressInfo) {
        if (null != addressInfo) {
            if (editInfo != addressInfo)
                editInfo = addressInfo;
            receiverNameEditText.setText(addressInfo.getReceiver());
            receiverNameEditText.setSelection(receiverNameEditText.getText().length());

            contactNumEditText.setText(addressInfo.getMobile());

            // The field shows getCodeIdName, not getId_num. getAddressInstance treats a '*' in the
            // text as masked and falls back to editInfo's stored ID.
            if (!TextUtils.isEmpty(addressInfo.getCodeIdName())) {
                personalIdEditText.setText(addressInfo.getCodeIdName());
                personalIdEditText.setSelection(personalIdEditText.getText().length());
                personalIdEditText.setOnTouchListener(new PersonalIdTouchListener(this));
            } else {
                personalIdEditText.setText(null);
                personalIdEditText.setSelection(0);
            }
            // 监听身份证号码输入
            personalIdEditText.addTextChangedListener(new IDSeparatedTextWatcher(personalIdEditText));

            // The wheel dialog is created once and reused; each call only presets its province,
            // city and zone names.
            if (null == selectProvinceCityWheelViewDialog) {
                selectProvinceCityWheelViewDialog = new SelectProvinceCityWheelViewDialog(this);
            }
            selectProvinceCityWheelViewDialog.setProvinceCity(addressInfo.getProvince_name(), addressInfo.getCity_name(), addressInfo.getZone_name());
            selectProvinceCityWheelViewDialog.setOnSelectWheelListener(new ProvinceCitySelectListener2(this));

            updateProvinceCityInfo(addressInfo.getProvince_name(), addressInfo.getCity_name(), addressInfo.getZone_name());
            // Codes are kept apart from the display names. getAddressInstance sends these codes
            // together with names re-read from the text view. A null zone code becomes an empty
            // string.
            currentProvinceKey = addressInfo.getProvince();
            currentCityKey = addressInfo.getCity();
            currentZoneKey = addressInfo.getZone() != null ? addressInfo.getZone() : "";

            detailAddressEditText.setText(addressInfo.getAddress());

            // Depends on initIDInfoView having set this visibility. When the section is visible,
            // the stored photo values become the current paths and are displayed with memory and
            // disk caching turned off.
            if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
                iDPhotoFrontImgPath = editInfo.getIDPhotoFront();
                iDPhotoBackImgPath = editInfo.getIDPhotoBack();
                com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
                        .build();

                ImageLoaderUtil.displayImage(this, editInfo.getIDPhotoFront(), idCardPositiveImgView, displayImageOptions);
                ImageLoaderUtil.displayImage(this, editInfo.getIDPhotoBack(), idCardNegativeImgView, displayImageOptions);
            }

            if (addressInfo.isDefault()) {
                defaultAddressCheckBox.setChecked(true);
            } else {
                defaultAddressCheckBox.setChecked(false);
            }
        }
    }

    /**
     * 删除地址
     */
    void deleteAddress() {
        // commitAddressInfo is the same object as editInfo, so setActivityResult's ID fallback
        // changes nothing and the deleted address is returned as it was.
        commitAddressInfo = editInfo;
        UserRestUsage.deleteUserAddress(DELETE_ADDRESS_TASK_ID, getIdentification(), this, editInfo);
    }

    public void selectPhotoClick(View v) {
        // Closes the custom keyboard before the chooser opens; the tapped layout v is handed to
        // PhotoPickDialogListener.
        personalIdEditText.clearFocus();
        flKeybord.setVisibility(View.GONE);
        D.show(this, "", new String[]{getString(R.string.congshoujixiangchexuanzhe), getString(R.string.paizhao), getString(R.string.quxiao)}, new PhotoPickDialogListener(this, v));
    }

    /**
     * The photo area last tapped. refreshUI compares it with the front and back layouts to decide
     * which side a processed photo belongs to.
     */
    View currSelectPhotoLay;

    private void requestIDImageQueue() {
        // Sends one photo per call. Each successful upload reply in refreshUI calls back here, so
        // photos upload strictly one after another. Once the queue is empty, the form is read
        // again through getAddressInstance, which now holds the uploaded URLs, and the edit is
        // sent. Entries with an empty path are skipped by recursing.
        IDImageViewObj imgObj = idImgQueue.poll();
        if (imgObj == null) {
            editAddressInfo(getAddressInstance());
        } else {
            String imgPath = imgObj.imgPath;
            if (!Util.isEmpty(imgPath)) {
                List<String> imgList = new ArrayList<String>();
                imgList.add(imgPath);
                GoodsRestUsage.uploadProductImg(UPLOAD_ID_IMG_TASK_ID, getIdentification(), this, imgList, imgObj.imgType);
            } else {
                requestIDImageQueue();
            }
        }
    }

    private void checkUploadImg(AddressInfo addressInfo) {
        showProgressDialog();
        // Removes leftovers, because an earlier save that stopped on an empty upload reply can
        // leave entries queued.
        idImgQueue.clear();
        if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
            // positive
            if (!Util.isEmpty(addressInfo.getIDPhotoFront()) && !addressInfo.getIDPhotoFront().startsWith("http://")) {
                idImgQueue.add(new IDImageViewObj(addressInfo.getIDPhotoFront(), IDImageViewObj.POSITIVE));
            }
            // negative
            if (!Util.isEmpty(addressInfo.getIDPhotoBack()) && !addressInfo.getIDPhotoBack().startsWith("http://")) {
                idImgQueue.add(new IDImageViewObj(addressInfo.getIDPhotoBack(), IDImageViewObj.NEGATIVE));
            }
        }
        requestIDImageQueue();
    }

    private void save() {
        // Nothing is uploaded or sent unless checkSubmitInfo accepts the form; when it refuses, it
        // shows its own tip dialog.
        AddressInfo addressInfo = getAddressInstance();
        if (checkSubmitInfo(addressInfo)) {
            checkUploadImg(addressInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every click first hides the custom ID keyboard and clears the ID field's focus.
        personalIdEditText.clearFocus();
        flKeybord.setVisibility(View.GONE);

        if (viewId == R.id.save_btn) {
            save();
        } else if (viewId == R.id.ll_default_address) {
            defaultAddressCheckBox.performClick();
        } else if (viewId == R.id.tx_street) {
            if (null != selectProvinceCityWheelViewDialog) {
                // Re-reads the shown names to preset the wheel. "A B C" selects all three. "A B",
                // after the trailing space from updateProvinceCityInfo is trimmed, leaves the zone
                // empty. A single word leaves the dialog's preset unchanged.
                String[] split = provinceCityTxetView.getText().toString().trim().split(" ");
                if (split != null && split.length > 1)
                    selectProvinceCityWheelViewDialog.setProvinceCity(split[0], split[1], split.length > 2 ? split[2] : "");
                selectProvinceCityWheelViewDialog.showDialog();
            }
        } else if (viewId == R.id.choose_btn) {
            // A returned choice is handled in onActivityResult under REQUEST_CODE_CHOOSE.
            ChooseAddressActivity.startActivityFromEditAddress(EditAddressActivity.this, editInfo, identityCardInfoInt, REQUEST_CODE_CHOOSE);
        } else if (viewId == R.id.rightTxtView) {
            deleteAddress();
        } else if (viewId == R.id.idCardPositiveImgReLay
                || viewId == R.id.idCardNegativeImgReLay
                || viewId == R.id.idCardNegativeImgLinLay
                || viewId == R.id.idCardPositiveImgLinLay) {
            selectPhotoClick(v);
        }
    }

    /**
     * 获取编辑地址实例
     */
    private AddressInfo getAddressInstance() {
        // Builds a fresh AddressInfo on each call and takes only the address ID from editInfo.
        // Province, city and zone names come from splitting the shown text on spaces; the codes
        // come from the current*Key fields.
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setAddress_id(editInfo.getAddress_id());
        addressInfo.setReceiver(receiverNameEditText.getText().toString());
        addressInfo.setMobile(contactNumEditText.getText().toString());

        String[] split = provinceCityTxetView.getText().toString().trim().split(" ");
        addressInfo.setProvince(currentProvinceKey);
        addressInfo.setProvince_name(split[0]);
        addressInfo.setCity(currentCityKey);
        addressInfo.setCity_name(split[1]);
        addressInfo.setZone(currentZoneKey);
        addressInfo.setZone_name(split.length >= 3 ? split[2] : "");

        if (personalIdEditText.getVisibility() == View.VISIBLE) {
            // Spaces are stripped first. Example: "1234 **** 5678" becomes "1234****5678", which
            // contains '*', so editInfo's stored ID is used if it is non-empty and unmasked;
            // otherwise the ID becomes null.
            String personalId = personalIdEditText.getText().toString().replace(" ", "");
            // 带*号的为掩码号码，沿用原号码
            if (!personalId.contains("*")) {
                addressInfo.setId_num(personalId);
            } else if (!Util.isEmpty(editInfo.getId_num()) && !editInfo.getId_num().contains("*")) {
                addressInfo.setId_num(editInfo.getId_num());
            } else {
                addressInfo.setId_num(null);
            }
        }
        // Photo paths are copied only when the section is visible, so with it hidden both photo
        // fields stay unset.
        if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
            addressInfo.setIDPhotoFront(iDPhotoFrontImgPath);
            addressInfo.setIDPhotoBack(iDPhotoBackImgPath);
        }

        // The default flag is sent as the string "1" or "0".
        if (defaultAddressCheckBox.isChecked()) {
            addressInfo.setIs_default("1");
        } else {
            addressInfo.setIs_default("0");
        }
        addressInfo.setAddress(detailAddressEditText.getText().toString());
        return addressInfo;
    }

    /**
     * 校验提交数据是否有效，有效返回true
     */
    private boolean checkSubmitInfo(AddressInfo addressInfo) {
        // Checks run in order and only the first failure's tip is shown. The ID check fails only
        // when both the resolved ID and the raw text are empty, so a masked entry with no known
        // unmasked ID passes with a null ID.
        if (TextUtils.isEmpty(addressInfo.getReceiver().trim())) {
            showSendTipDialog("提示", "请填写收货人姓名！");
        } else if (TextUtils.isEmpty(addressInfo.getMobile().trim())) {
            showSendTipDialog("提示", "请填写联系电话！");
        } else if (TextUtils.isEmpty(addressInfo.getAddress().trim())) {
            showSendTipDialog("提示", "请填写详细地址！");
        } else if (personalIdEditText.getVisibility() == View.VISIBLE && TextUtils.isEmpty(addressInfo.getId_num())
                && Util.isEmpty(personalIdEditText.getText().toString())) {
            showSendTipDialog("提示", "请填写身份证号码！");
        } else if (idCardPhotoLinLay.getVisibility() == View.VISIBLE
                && (Util.isEmpty(addressInfo.getIDPhotoFront()) || Util.isEmpty(addressInfo.getIDPhotoBack()))) {
            showSendTipDialog("提示", "请上传身份证照片！");
        } else {
            return true;
        }
        return false;
    }

    private void showSendTipDialog(String title, String msg) {
        D.show(this, title, msg, "知道了", new DismissDialogListener2(this));
    }


    @Override
    public void refreshUI(int taskId, MSG rspMsg) {
        // Every reply goes through BaseActivity first; the task ID then selects the branch.
        super.refreshUI(taskId, rspMsg);
        if (taskId == REQUEST_USER_ADDRESS_TASK_ID) {
            // A failed reply keeps the current editInfo. The form is rebuilt if an address is
            // held; otherwise the screen closes.
            if (rspMsg.getIsSuccess()) {
                editInfo = (AddressInfo) rspMsg.getObj();
            }

            if (editInfo != null) {
                initAddressInfo();
            } else {
                showToastMsgAndFinish(null);
            }

            dismissProgressDialog();
        } else if (taskId == EDIT_ADDRESS_TASK_ID) {
            // On failure the screen stays open with the form unchanged, and only the progress
            // dialog closes.
            if (rspMsg.getIsSuccess()) {
                setActivityResult(2);
                finish();
            }
            dismissProgressDialog();
        } else if (taskId == DELETE_ADDRESS_TASK_ID) {
            // A successful delete returns action 1 and closes the screen.
            dismissProgressDialog();
            if (rspMsg.getIsSuccess()) {
                setActivityResult(1);
                finish();
            }
        } else if (taskId == HANDL_PHOTO_TASK_ID) {
            if (rspMsg.getIsSuccess()) {
                List<String> list = (List<String>) rspMsg.getObj();
                if (list != null && list.size() != 0) {
                    String pathUrl = list.get(0);
                    if (pathUrl.startsWith("/"))
                        pathUrl = pathUrl.replaceFirst("/", "");
                    pathUrl = "file:///" + pathUrl;
                    // If no tapped layout is recorded, or it matches neither side, the processed
                    // photo is not kept.
                    if (null != currSelectPhotoLay) {
                        if (currSelectPhotoLay == idCardPositiveImgReLay || currSelectPhotoLay == idCardPositiveImgLinLay) {
                            iDPhotoFrontImgPath = list.get(0);
                            ImageLoaderUtil.displayImage(EditAddressActivity.this, pathUrl, idCardPositiveImgView);
                        } else if (currSelectPhotoLay == idCardNegativeImgReLay || currSelectPhotoLay == idCardNegativeImgLinLay) {
                            iDPhotoBackImgPath = list.get(0);
                            ImageLoaderUtil.displayImage(EditAddressActivity.this, pathUrl, idCardNegativeImgView);
                        }
                    }
                }
            }
            dismissProgressDialog();

        } else if (taskId == UPLOAD_ID_IMG_TASK_ID) {
            if (rspMsg.getIsSuccess()) {
                List<String> picUrls = (List<String>) rspMsg.getObj();
                // The response's target object is compared with POSITIVE and NEGATIVE to pick
                // which current path the returned URL replaces.
                String type = String.valueOf(rspMsg.getTargetObj());
                String imgUrl = picUrls != null && picUrls.size() != 0 ? picUrls.get(0) : null;
                if (IDImageViewObj.POSITIVE.equals(type)) {
                    iDPhotoFrontImgPath = imgUrl;
                } else if (IDImageViewObj.NEGATIVE.equals(type)) {
                    iDPhotoBackImgPath = imgUrl;
                }

                // An empty URL ends the chain with the progress dialog closed. The address is not
                // sent, and the remaining queue entries stay until the next save clears them.
                if (!Util.isEmpty(imgUrl)) {
                    requestIDImageQueue();
                } else {
                    dismissProgressDialog();
                }
            } else {
                dismissProgressDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);
        // This branch processes the file named by cameraImageFileName in the CACHE_IMG directory;
        // if that file is missing, only the progress dialog closes.
        if (requestCode == 5001) {
            if (resultCode == RESULT_OK) {
                showProgressDialog();
                String fileRealPath = FileUtil.getDirectory(VKConstants.CACHE_IMG).getAbsolutePath() + "/" + cameraImageFileName;
                if (!new File(fileRealPath).exists()) {
                    dismissProgressDialog();
                } else {
                    // Processing runs as a task whose reply arrives in refreshUI under
                    // HANDL_PHOTO_TASK_ID.
                    HandlPhotoTask task = new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(new String[]{fileRealPath}), MAX_UPLOAD_SIZE);
                    execuTask(task);
                }
            }
        } else if (requestCode == 5002) {
            // This branch resolves the returned content Uri to a file path; an empty or missing
            // path shows an error toast instead.
            if (resultCode == RESULT_OK && mData != null && mData.getData() != null) {
                showProgressDialog();
                String fileRealPath = ImageUtils.getImagePathByUri(this, mData.getData(), false);
                if (!Util.isEmpty(fileRealPath) && new File(fileRealPath).exists()) {
                    HandlPhotoTask task = new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(new String[]{fileRealPath}), MAX_UPLOAD_SIZE);
                    execuTask(task);
                } else {
                    ToastUtil.showCenter(this, getString(R.string.loadimg_path_error));
                    dismissProgressDialog();
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE && mData != null) {
            // A chosen address without an ID number is loaded into the form for editing. One with
            // an ID number is returned to the caller at once with action 2, with no server call.
            AddressInfo selectedAddress = (AddressInfo) mData.getSerializableExtra(EXTRA_ADDRESS_INFO);

            if (selectedAddress != null) {
                if (TextUtils.isEmpty(selectedAddress.getId_num())) {
                    setData(selectedAddress);
                } else {
                    commitAddressInfo = selectedAddress;
                    setActivityResult(2);
                    finish();
                }
            }
        }
    }

    /**
     * Action 1 means delete; 2 means edit or choose. The order number is echoed back, and it is
     * null outside order mode because the extra was never set.
     */
    private void setActivityResult(int action) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ACTION, action);
        // 加上订单号
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        // 提交信息无身份证号时沿用原身份证号
        if (commitAddressInfo != null && editInfo != null && Util.isEmpty(commitAddressInfo.getId_num())) {
            commitAddressInfo.setId_num(editInfo.getId_num());
        }
        intent.putExtra(EXTRA_ADDRESS_INFO, commitAddressInfo);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void backClick(View view) {
        AllCityDataUtil.clear();
        super.backClick(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back presses are consumed on key down. The first press closes the custom ID keyboard if
        // it is open; otherwise the back button's own click handling runs. Other keys go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (flKeybord.getVisibility() == View.VISIBLE) {
                    personalIdEditText.clearFocus();
                    flKeybord.setVisibility(View.GONE);
                } else {
                    backBtn.performClick();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void editAddressInfo(AddressInfo addressInfo) {
        // Kept so setActivityResult can return it after the reply. Order mode sends only the ID
        // number, photos and receiver name along with the order and shop numbers. Other modes send
        // the full address, while the progress dialog opened by checkUploadImg stays up until
        // refreshUI handles the reply.
        commitAddressInfo = addressInfo;

        if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS) {
            OrderRestUsage.updateOrderIdentityInfo(EDIT_ADDRESS_TASK_ID, getIdentification(), this, orderNo, sellShopId,
                    addressInfo.getId_num(), addressInfo.getIDPhotoFront(), addressInfo.getIDPhotoBack(), addressInfo.getReceiver());
        } else {
            UserRestUsage.editUserAddressNoProgress(EDIT_ADDRESS_TASK_ID, getIdentification(), this, addressInfo);
        }
    }

    /**
     * Manager entry: it passes no identity level or order number, so the ID fields follow the
     * stored address and the result carries a null order number. The context must be an Activity,
     * because it is cast to start the screen for a result.
     */
    public static void startActivityFromManage(Context context, AddressInfo addressInfo, boolean delete, int requestCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        intent.putExtra(EXTRA_OPERATION_MODE_KEY, OperationMode.OPERATION_ADDRESS_MANAGER);
        intent.putExtra(EXTRA_DELETE, delete);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen in order mode from an activity with the order, shop and ID level.
     */
    public static void startActivityForResultByOrder(Context context, AddressInfo addressInfo, String orderNo, String sellShopId, int identityCardInfoInt,
                                                     int requestCode) {
        // The context must be an Activity, because it is cast to start the screen for a result.
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_OPERATION_MODE_KEY, OperationMode.MODIFY_ORDER_ADDRESS);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Context overload, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void startActivityForResultByOrder(Fragment fragment, AddressInfo addressInfo, String orderNo, String sellShopId, int identityCardInfoInt,
                                                     int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_OPERATION_MODE_KEY, OperationMode.MODIFY_ORDER_ADDRESS);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets no mode extra, so the screen runs in DEFAULT mode with the given identity level and
     * shows the choose button when that level is above 0.
     */
    public static void startActivityForResultById(Context context, AddressInfo addressInfo, int identityCardInfoInt, int requestCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Province, city and zone codes sent with the address; setData loads them from the address
     * being edited.
     */
    String currentProvinceKey;
    String currentCityKey;
    String currentZoneKey;

    final void updateProvinceCityInfo(String provinceName, String cityName, String zoneName) {
        // Joins the names with single spaces. For example, ("P", "C", null) gives "P C ", and
        // onClick and getAddressInstance trim that trailing space before splitting.
        String province = provinceName + " " + cityName + " " + (zoneName != null ? zoneName : "");
        provinceCityTxetView.setText(province);
    }

    /**
     * Feeds custom keyboard presses into one EditText. The delete key removes the last character
     * if there is one; any other key appends its label. The ID field's input type is TYPE_NULL, so
     * this is how its number is typed.
     */
    class KeyBoardInputListener implements CustomKeyBoardView.ClickKeyBoardListener {

        private EditText targetEditText;

        public KeyBoardInputListener(EditText editText) {
            targetEditText = editText;
        }

        @Override
        public void changeVaule(String currentKey, boolean isDelKey) {
            if (null != targetEditText) {
                if (isDelKey) {
                    if (targetEditText.length() > 0)
                        targetEditText.getText().delete(targetEditText.length() - 1, targetEditText.length());
                } else {
                    targetEditText.append(currentKey);
                }
            }
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_address_edit;
    }

}
