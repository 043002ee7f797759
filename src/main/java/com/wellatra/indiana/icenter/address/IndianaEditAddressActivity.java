/*
 * Drives one screen that edits a shipping address or, in order mode, the identity details of an
 * order's address. initUI reads the launch extras and either finishes when no address arrived or
 * builds the views. Which views show and which are locked depends on the operation mode and on
 * identityCardInfoInt: above 0 shows the ID-number field with an in-page numeric keypad, and 2 or
 * more also shows the ID photo row. Saving validates the fields, opens a progress dialog, and
 * drains idImgQueue one upload per round trip, with results coming back through refreshUI by task
 * id. It then sends the rebuilt address to the order or user endpoint, and a successful edit or
 * delete returns an action code and the committed address to the caller and finishes.
 */
package com.wellatra.indiana.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.GoodsRestUsage;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.IDSeparatedTextWatcher;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.SelectProvinceCityWheelViewDialog;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 新增和编辑地址，也包含订单地址修改的功能
 */
public class IndianaEditAddressActivity extends BaseActivity {
    /**
     * Task ids passed to the REST helpers and matched again in refreshUI; each request type needs
     * a distinct value so its result reaches the right case.
     */
    private static final int DELETE_ADDRESS_TASK_ID = 1;
    private static final int EDIT_ADDRESS_TASK_ID = 0;
    /**
     * Public keys shared with callers: on return, EXTRA_ACTION carries 1 after a delete and 2
     * after an edit, and the result also reuses EXTRA_ADDRESS_INFO and EXTRA_ORDER_NO_KEY.
     */
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ADDRESS_INFO = "addressInfo";
    public static final String EXTRA_DELETE = "delete";
    public static final String EXTRA_ORDER_NO_KEY = "orderNo";
    /**
     * These keys are written only by the static start methods below, so a launcher that sets none
     * of them leaves these extras at their defaults.
     */
    private static final String EXTRA_ADDRESS_ID_KEY = "addressId";
    private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";
    private static final String EXTRA_OPERATION_MODE_KEY = "operationMode";
    private static final String EXTRA_SELL_SHOP_ID_KEY = "sellShopId";
    /**
     * 350 * 1024 = 358,400 bytes.
     */
    private final long MAX_UPLOAD_SIZE = 350 * 1024;
    TextView rightTxtView;
    private CheckBox defaultAddressCheckBox;
    private EditText contactNumEditText;
    private EditText detailAddressEditText;
    private EditText receiverNameEditText;
    private LinearLayout defaultAddressLayout;
    private Button backBtn;
    private Button saveBtn;
    private Button chooseBtn;
    private RelativeLayout personalIdLayout;
    private TextView provinceCityTxetView;
    /**
     * Region keys last picked in the wheel dialog or read from the loaded address;
     * getAddressInstance submits these keys, while the matching names come from the displayed
     * region text.
     */
    String currentProvinceKey;
    String currentCityKey;
    String currentZoneKey;
    private TextView tv_title;
    private MoreDropDownView moreView;
    private String cameraImageFileName;
    private View currSelectPhotoLay;

    private ImageView idCardPositiveImgView;
    private ImageView idCardNegativeImgView;

    /**
     * Start as the stored photo URLs from setData and are replaced by uploaded URLs in refreshUI,
     * so an address built after an upload carries the new value.
     */
    private String iDPhotoBackImgPath;
    private String iDPhotoFrontImgPath;
    private SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog;
    LinearLayout idCardPhotoLinLay;
    LinearLayout idCardPositiveImgLinLay;
    LinearLayout idCardNegativeImgLinLay;
    RelativeLayout idCardPositiveReLay;
    RelativeLayout idCardNegativeReLay;
    RelativeLayout idCardPositiveImgReLay;
    RelativeLayout idCardNegativeImgReLay;
    EditText personalIdEditText;
    CustomKeyBoardView customKeyBoardView;

    /**
     * Hosts the form; it is scrolled to the bottom when the keypad opens so the ID field stays
     * visible above it.
     */
    protected ScrollView scrollView;
    /**
     * Container of the custom keypad; its visibility is the flag the touch, click and back-key
     * handlers test to decide whether the keypad is open.
     */
    FrameLayout flKeybord;

    /**
     * Values 2001, 2002 and 2003, kept apart from the task ids 0 and 1 above.
     */
    private final int HANDL_PHOTO_TASK_ID = 2000 + 1;
    private final int UPLOAD_ID_IMG_TASK_ID = 2000 + 2;
    private final int REQUEST_USER_ADDRESS_TASK_ID = 2000 + 3;

    /**
     * 订单地址，编辑订单地址用 非订单地址无值
     */
    protected String orderNo;
    /**
     * 1001, passed to the choose-address screen started from onClick.
     */
    private final int REQUEST_CODE_CHOOSE = 1000 + 1;

    /**
     * Overwritten in initUI by the launch extra; when the launcher put none, getSerializableExtra
     * yields null and no mode branch below matches.
     */
    protected OperationMode operationMode = OperationMode.DEFAULT;

    /**
     * Identity level as the code reads it: 0 hides all ID input, 1 or more shows the ID-number
     * field, and 2 or more also shows the front and back photo row.
     */
    protected int identityCardInfoInt;
    /**
     * 新增或则编辑前的订单地址对象
     */
    AddressInfo editInfo;
    /**
     * 需要提交的地址对象
     */
    private AddressInfo commitAddressInfo;
    private LinearLayout buttonLayout;
    protected String sellShopId;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_address_edit_indiana;
    }

    @Override
    public void initUI() {
        // Every extra is read before any view work, because initAddressInfo and the view setup
        // branch on them.
        Intent intent = getIntent();
        editInfo = (AddressInfo) intent.getSerializableExtra(EXTRA_ADDRESS_INFO);
        canDelete = intent.getBooleanExtra(EXTRA_DELETE, false);
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO_KEY);
        sellShopId = intent.getStringExtra(EXTRA_SELL_SHOP_ID_KEY);
        identityCardInfoInt = intent.getIntExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, 0);
        operationMode = (OperationMode) intent.getSerializableExtra(EXTRA_OPERATION_MODE_KEY);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        flKeybord = (FrameLayout) findViewById(R.id.flKeybord);
        flKeybord.setOnClickListener(this);
        // A touch release on the form while the keypad is open only closes it and consumes that
        // event; clearing the ID field's focus lets its focus listener reopen the keypad on the
        // next tap.
        scrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (flKeybord.getVisibility() == View.VISIBLE) {
                        personalIdEditText.clearFocus();
                        flKeybord.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });
        // Also run again from refreshUI when a requested address arrives.
        initAddressInfo();
    }

    /**
     * Without an address nothing can be shown or saved, so the screen finishes with a message;
     * views are built before the title because initTitleInfo uses views found in initView.
     */
    private void initAddressInfo() {
        if (editInfo == null) {
            showToastMsgAndFinish("收货地址数据为空");
        } else {
            initView();
            initTitleInfo();
        }
    }

    /**
     * Order matters: click listeners are registered first so initIDInfoView can clear some of them
     * for locked fields, and setData and getAddressInstance later test the visibilities
     * initIDInfoView sets to decide what to load and submit.
     */
    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        customKeyBoardView.setOnClickListener(this);
        rightTxtView = (TextView) findViewById(R.id.rightTxtView);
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

        idCardPositiveImgReLay.setOnClickListener(this);
        idCardNegativeImgReLay.setOnClickListener(this);
        idCardPositiveImgLinLay.setOnClickListener(this);
        idCardNegativeImgLinLay.setOnClickListener(this);

        idCardPositiveImgView = (ImageView) findViewById(R.id.idCardPositiveImgView);
        idCardNegativeImgView = (ImageView) findViewById(R.id.idCardNegativeImgView);

        provinceCityTxetView = (TextView) findViewById(R.id.tx_street);
        detailAddressEditText = (EditText) findViewById(R.id.et_detail_address);
        defaultAddressLayout = (LinearLayout) findViewById(R.id.ll_default_address);
        defaultAddressCheckBox = (CheckBox) findViewById(R.id.cb_default_address);
        // Keypad grid for ID numbers, three keys per row: digits 0 to 9, plus an X key and an
        // empty cell in the last row.
        String[][] numbers = {{"1", "2", "3",},
                {"4", "5", "6"},
                {"7", "8", "9",},
                {"X", "0", ""}};
        customKeyBoardView.setNumbels(numbers);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);

        saveBtn = (Button) findViewById(R.id.save_btn);
        chooseBtn = (Button) findViewById(R.id.choose_btn);

        rightTxtView.setOnClickListener(this);
        provinceCityTxetView.setOnClickListener(this);
        defaultAddressLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        chooseBtn.setOnClickListener(this);

        initIDInfoView();

        switchBottomView();

        setData(editInfo);
    }

    /**
     * Order mode shows 提交 with no choose button; otherwise an ID requirement gives 提交 plus the
     * choose button, and none gives 保存 with the button row's padding removed.
     */
    private void switchBottomView() {
        if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS) {
            saveBtn.setText("提交");
            chooseBtn.setVisibility(View.GONE);
        } else {
            if (identityCardInfoInt > 0) {
                saveBtn.setText("提交");
                chooseBtn.setVisibility(View.VISIBLE);
            } else {
                saveBtn.setText("保存");
                chooseBtn.setVisibility(View.GONE);
                buttonLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Visibilities are first set from identityCardInfoInt and then overridden by mode; for
     * example, an address-manager edit of an address with no ID number hides the ID field and
     * photos even when identityCardInfoInt is 2.
     */
    private void initIDInfoView() {

        if (identityCardInfoInt > 0) {
            defaultAddressLayout.setVisibility(View.GONE);
            personalIdEditText.setVisibility(View.VISIBLE);
            personalIdLayout.setVisibility(View.VISIBLE);

            // 禁用输入法
            personalIdEditText.setInputType(android.text.InputType.TYPE_NULL);
            // 初始化键盘
            customKeyBoardView.setClickKeyBoardListener(new OnCustomKeyBorderClick(personalIdEditText));
            // 显示输入法
            personalIdEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The keypad opens only when focus is gained, which is why every handler that
                    // closes it also clears the field's focus.
                    if (hasFocus) {
                        // 隐藏系统输入法
                        Util.hideInputMethod(IndianaEditAddressActivity.this, v);
                        // 显示软键盘
                        flKeybord.setVisibility(View.VISIBLE);
                        // The delay gives the keypad time to be laid out, so the scroll to the
                        // bottom accounts for it.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 200);// 延迟200ms
                    }
                }
            });
            if (identityCardInfoInt >= 2) {
                idCardPhotoLinLay.setVisibility(View.VISIBLE);
                // The photo cards are sized once the row has a measured width, which is only known
                // after layout.
                idCardPhotoLinLay.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new OnGlobalLayoutListener() {
                                    @Override
                                    @SuppressWarnings("deprecation")
                                    public void onGlobalLayout() {
                                        // 在此强制设置身份证照片布局的宽高
                                        int width = idCardPhotoLinLay.getWidth();
                                        // Each card takes half the row minus a 15dp gap, at an
                                        // 85:53 width-to-height ratio; a 1000px row with dp2px(15)
                                        // at 45 gives 455 wide and 455*53/85 = 283 high after
                                        // integer division.
                                        int idCardWidth = width / 2
                                                - Util.dp2px(15);
                                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                                idCardWidth, idCardWidth
                                                * 53 / 85);
                                        // The front card sits flush left; the back card gets the
                                        // 15dp left margin that forms the gap between them.
                                        lp.setMargins(0, 0, 0, 0);
                                        idCardPositiveReLay.setLayoutParams(lp);
                                        idCardPositiveImgView
                                                .setLayoutParams(lp);
                                        idCardPositiveImgReLay
                                                .setLayoutParams(lp);
                                        lp = new RelativeLayout.LayoutParams(
                                                idCardWidth, idCardWidth
                                                * 53 / 85);
                                        lp.setMargins(Util.dp2px(15), 0, 0, 0);
                                        idCardNegativeReLay
                                                .setLayoutParams(lp);
                                        idCardNegativeImgView
                                                .setLayoutParams(lp);
                                        idCardNegativeImgReLay
                                                .setLayoutParams(lp);

                                        // The listener removes itself after the first pass, so
                                        // later layouts do not reapply the sizes; the newer method
                                        // is used above JELLY_BEAN and the deprecated one
                                        // otherwise.
                                        if (Build.VERSION.SDK_INT >
                                                Build.VERSION_CODES.JELLY_BEAN) {
                                            idCardPhotoLinLay
                                                    .getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(
                                                            this);
                                        } else {
                                            idCardPhotoLinLay
                                                    .getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(
                                                            this);
                                        }
                                    }
                                });
            } else {
                idCardPhotoLinLay.setVisibility(View.GONE);
            }
        } else {
            defaultAddressLayout.setVisibility(View.VISIBLE);
            personalIdEditText.setVisibility(View.GONE);
            idCardPhotoLinLay.setVisibility(View.GONE);
            personalIdLayout.setVisibility(View.GONE);
        }

        // Address-manager mode shows ID input only when the address already has an ID number, and
        // the photo row only when both stored photos exist.
        if (operationMode == OperationMode.OPERATION_ADDRESS_MANAGER) {
            if (editInfo != null && TextUtils.isEmpty(editInfo.getId_num())) {
                personalIdEditText.setVisibility(View.GONE);
                idCardPhotoLinLay.setVisibility(View.GONE);
            } else {
                personalIdEditText.setVisibility(View.VISIBLE);
                // editInfo is non-null here because initAddressInfo builds views only for a
                // non-null address.
                if (!Util.isEmpty(editInfo.getIDPhotoFront())
                        && !Util.isEmpty(editInfo.getIDPhotoBack())) {
                    idCardPhotoLinLay.setVisibility(View.VISIBLE);
                } else {
                    idCardPhotoLinLay.setVisibility(View.GONE);
                }
            }
        } else if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS) {
            // At levels 1 and 2 with no stored ID number, phone, region and detail address are
            // locked, leaving the receiver name and ID input editable; at level 2 with a stored ID
            // number the name and ID field are locked too, and at level 1 with one nothing is
            // locked.
            if (identityCardInfoInt > 0) {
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
    }

    /**
     * Making the field unfocusable stops typing and the keypad; the text stays visible, and
     * clearing the click listener drops any tap handler.
     */
    private void disableEditText(EditText editText) {
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(null);
    }

    /**
     * The delete action in the title bar is shown only when the launcher allowed deletion; its
     * compound drawables are cleared so it appears as plain text.
     */
    private void initTitleInfo() {
        tv_title.setText(getString(R.string.title_edit_address));
        moreView.setVisibility(View.GONE);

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
     * Fills the form from an address and makes that address the current editInfo; a null address
     * leaves the form unchanged.
     */
    private void setData(AddressInfo addressInfo) {
        if (addressInfo != null) {
            if (editInfo != addressInfo) {
                editInfo = addressInfo;
            }
            receiverNameEditText.setText(addressInfo.getReceiver());
            receiverNameEditText.setSelection(receiverNameEditText.getText()
                    .length());
            contactNumEditText.setText(addressInfo.getMobile());
            // A stored display value for the ID is shown and made untouchable: the listener
            // consumes every touch, so the field never gains focus from a tap and the keypad never
            // opens for it.
            if (!TextUtils.isEmpty(addressInfo.getCodeIdName())) {
                personalIdEditText.setText(addressInfo.getCodeIdName());
                personalIdEditText.setSelection(personalIdEditText.getText()
                        .length());
                personalIdEditText.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 永远返回true,消费onTouch事件，防止获取焦点
                        return true;
                    }
                });
            } else {
                personalIdEditText.setText(null);
                personalIdEditText.setSelection(0);
            }
            // The watcher is attached after the initial setText, so the loaded value is not passed
            // through it.
            personalIdEditText
                    .addTextChangedListener(new IDSeparatedTextWatcher(
                            personalIdEditText));

            // The dialog is created once and reused; it is seeded with the address's names so its
            // wheels start at that region.
            if (selectProvinceCityWheelViewDialog == null) {
                selectProvinceCityWheelViewDialog = new SelectProvinceCityWheelViewDialog(
                        this);
            }
            selectProvinceCityWheelViewDialog.setProvinceCity(
                    addressInfo.getProvince_name(), addressInfo.getCity_name(),
                    addressInfo.getZone_name());
            selectProvinceCityWheelViewDialog
                    .setOnSelectWheelListener(new SelectProvinceCityWheelViewDialog.OnSelectWheelListener() {
                        @Override
                        public void ok(String provinceName, String provinceKey,
                                             String cityName, String cityKey, String zoneName,
                                             String zoneKey) {
                            // A choice updates the displayed names and the stored keys together,
                            // so the names and keys submitted later describe the same region.
                            updateProvinceCityInfo(provinceName, cityName, zoneName);
                            currentProvinceKey = provinceKey;
                            currentCityKey = cityKey;
                            currentZoneKey = zoneKey;
                        }
                    });

            updateProvinceCityInfo(addressInfo.getProvince_name(), addressInfo.getCity_name(), addressInfo.getZone_name());
            currentProvinceKey = addressInfo.getProvince();
            currentCityKey = addressInfo.getCity();
            // A null zone key becomes an empty string, matching the empty zone name that two-word
            // region text produces.
            currentZoneKey = addressInfo.getZone() != null ? addressInfo.getZone() : "";
            detailAddressEditText.setText(addressInfo.getAddress());
            // Photos load only when the photo row is visible, which initIDInfoView has already
            // decided.
            if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
                iDPhotoFrontImgPath = addressInfo.getIDPhotoFront();
                iDPhotoBackImgPath = addressInfo.getIDPhotoBack();
                // Memory and disk caching are off, so each display fetches the image again.
                DisplayImageOptions simpleOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
                        .cacheOnDisk(false).considerExifParams(true).build();
                ImageLoaderUtil.displayImage(this,
                        addressInfo.getIDPhotoFront(), idCardPositiveImgView,
                        simpleOptions);

                ImageLoaderUtil.displayImage(this,
                        addressInfo.getIDPhotoBack(), idCardNegativeImgView,
                        simpleOptions);
            }

            // getAddressInstance turns this checkbox back into "1" or "0".
            if (addressInfo.isDefault()) {
                defaultAddressCheckBox.setChecked(true);
            } else {
                defaultAddressCheckBox.setChecked(false);
            }
        }
    }


    /**
     * First-in, first-out list of pending ID photos; each entry is removed when polled and
     * uploaded in its own round trip.
     */
    private Queue<IDImageViewObj> idImgQueue = new LinkedBlockingQueue<IndianaEditAddressActivity.IDImageViewObj>();

    /**
     * Takes the next photo and skips entries with an empty path by recursing at once. An empty
     * queue ends the chain by building the address from the current fields and submitting it, so
     * URLs stored by refreshUI are included.
     */
    private void requestIDImageQueue() {
        IDImageViewObj imgObj = idImgQueue.poll();
        if (imgObj == null) {
            editAddressInfo(getAddressInstance());
            return;
        }

        String imgPath = imgObj.imgPath;
        if (!Util.isEmpty(imgPath)) {
            List<String> imgList = new ArrayList<String>();
            imgList.add(imgPath);
            // imgType is sent with the upload; refreshUI compares the result's target object with
            // POSITIVE and NEGATIVE to choose which stored path to replace.
            GoodsRestUsage.uploadProductImg(UPLOAD_ID_IMG_TASK_ID,
                    getIdentification(), this, imgList, imgObj.imgType);
        } else {
            requestIDImageQueue();
        }
    }

    /**
     * The progress dialog opens before the chain starts and is closed in refreshUI when an upload
     * fails or the submit result arrives; the argument is not used, since the address is rebuilt
     * at the end of the chain.
     */
    private void checkUploadImg(AddressInfo addressInfo) {
        showProgressDialog();
        requestIDImageQueue();
    }

    /**
     * The address built here is used only for validation.
     */
    private void save() {
        AddressInfo addressInfo = getAddressInstance();
        if (checkSubmitInfo(addressInfo)) {
            checkUploadImg(addressInfo);
        }
    }

    boolean canDelete;
    boolean cleanText = false;

    @Override
    public void onClick(View v) {
        // Every click first closes the keypad and drops the ID field's focus, so the keypad never
        // stays open over another action.
        int id = v.getId();
        personalIdEditText.clearFocus();
        flKeybord.setVisibility(View.GONE);
        if (id == R.id.save_btn) {
            save();
        } else if (id == R.id.ll_default_address) {
            defaultAddressCheckBox.performClick();
        } else if (id == R.id.tx_street) {
            if (selectProvinceCityWheelViewDialog != null) {
                // Re-seeds the dialog from the displayed text split on spaces: "A B C" gives A, B
                // and C, and "A B" gives an empty zone; text with fewer than two words keeps the
                // previous seed.
                String[] temp = provinceCityTxetView.getText().toString().trim().split(" ");
                if (temp != null && temp.length > 1) {
                    selectProvinceCityWheelViewDialog.setProvinceCity(temp[0], temp[1], temp.length > 2 ? temp[2] : "");
                }
                selectProvinceCityWheelViewDialog.showDialog();
            }
        } else if (id == R.id.choose_btn) {
            // Opens the choose screen with the current address and identity level under request
            // code 1001.
            IndianaChooseAddressActivity.startActivityFromEditAddress(this, editInfo,
                    identityCardInfoInt, REQUEST_CODE_CHOOSE);
        } else if (id == R.id.rightTxtView) {
            // Recorded as the committed address so the delete result built by setActivityResult
            // carries it.
            commitAddressInfo = editInfo;
            UserRestUsage.deleteUserAddress(DELETE_ADDRESS_TASK_ID,
                    getIdentification(), this, editInfo);
        } else if (id == R.id.idCardPositiveImgReLay) {
            personalIdEditText.clearFocus();
            flKeybord.setVisibility(View.GONE);


        } else if (id == R.id.idCardNegativeImgReLay) {
            personalIdEditText.clearFocus();
            flKeybord.setVisibility(View.GONE);


        } else if (id == R.id.idCardNegativeImgLinLay) {
            personalIdEditText.clearFocus();
            flKeybord.setVisibility(View.GONE);


        } else if (id == R.id.idCardPositiveImgLinLay) {
            personalIdEditText.clearFocus();
            flKeybord.setVisibility(View.GONE);


        }
    }


    /**
     * Builds a fresh address from the form; address_id is copied from editInfo so the server
     * updates the same record.
     */
    private AddressInfo getAddressInstance() {
        AddressInfo addressInfo = new AddressInfo();

        addressInfo.setAddress_id(editInfo.getAddress_id()); // 更新地址时有用
        addressInfo.setReceiver(receiverNameEditText.getText().toString());
        addressInfo.setMobile(contactNumEditText.getText().toString());
        // Names come from the displayed region text and keys from the current key fields; at least
        // two words are expected because temp[1] is read without a length check, while a missing
        // third word gives an empty zone name.
        String[] temp = provinceCityTxetView.getText().toString().trim().split(" ");
        addressInfo.setProvince(currentProvinceKey);
        addressInfo.setProvince_name(temp[0]);
        addressInfo.setCity(currentCityKey);
        addressInfo.setCity_name(temp[1]);
        addressInfo.setZone(currentZoneKey);
        addressInfo.setZone_name(temp.length >= 3 ? temp[2] : "");
        // The ID number is set only when the field is visible. After spaces are removed, a value
        // containing * is a masked display, so the stored number is used if present and unmasked,
        // else null; for example "1101 **** 1234" becomes "1101****1234", and editInfo's number is
        // sent instead.
        if (personalIdEditText.getVisibility() == View.VISIBLE) {
            String codeIdText = personalIdEditText.getText().toString()
                    .replace(" ", "");
            if (!codeIdText.contains("*")) {// 带*号的号码不提交
                addressInfo.setId_num(codeIdText);
            } else if (!Util.isEmpty(editInfo.getId_num())
                    && !editInfo.getId_num().contains("*")) {
                addressInfo.setId_num(editInfo.getId_num());
            } else {
                addressInfo.setId_num(null);
            }
        }

        // Photo URLs are included only when the row is visible; they come from the stored or
        // uploaded paths, not from the image views.
        if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
            addressInfo.setIDPhotoFront(iDPhotoFrontImgPath);
            addressInfo.setIDPhotoBack(iDPhotoBackImgPath);
        }
        if (defaultAddressCheckBox.isChecked()) {
            addressInfo.setIs_default("1");
        } else {
            addressInfo.setIs_default("0");
        }
        addressInfo.setAddress(detailAddressEditText.getText().toString());


        return addressInfo;
    }


    /**
     * Checks run in a fixed order and only the first failure is shown; true means all passed.
     * getText().toString() never yields null, so each trim runs on a real string.
     */
    private boolean checkSubmitInfo(AddressInfo addressInfo) {
        boolean commit = false;
        if (TextUtils.isEmpty(addressInfo.getReceiver().trim())) {
            showSendTipDialog("提示", "请填写收货人姓名！");
        } else if (TextUtils.isEmpty(addressInfo.getMobile().trim())) {
            showSendTipDialog("提示", "请填写联系电话！");
        } else if (TextUtils.isEmpty(addressInfo.getAddress().trim())) {
            showSendTipDialog("提示", "请填写详细地址！");
        } else if (personalIdEditText.getVisibility() == View.VISIBLE &&
                TextUtils.isEmpty(addressInfo.getId_num()) &&
                Util.isEmpty(personalIdEditText.getText().toString())) {
            // The ID check passes when either the built ID number or the raw field text is
            // non-empty, so a masked value that resolved to null still passes because the field
            // holds text.
            showSendTipDialog("提示", "请填写身份证号码！");
        } else if (idCardPhotoLinLay.getVisibility() == View.VISIBLE &&
                (Util.isEmpty(addressInfo.getIDPhotoFront()) ||
                        Util.isEmpty(addressInfo.getIDPhotoBack()))) {
            // When the photo row is visible, both front and back URLs are required.
            showSendTipDialog("提示", "请上传身份证照片！");
        } else {
            commit = true;
        }
        return commit;
    }


    /**
     * Single-button dialog that only dismisses itself; used for every validation message.
     */
    private void showSendTipDialog(String title, String tipString) {
        D.show(this, title, tipString, "知道了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void refreshUI(int taskId, MSG obj) {
        super.refreshUI(taskId, obj);
        switch (taskId) {
            case UPLOAD_ID_IMG_TASK_ID:
                if (obj.getIsSuccess()) {
                    // Only the first returned URL is used; a null or empty list leaves imgUrls
                    // null.
                    List<String> picPaths = (List<String>) obj.getObj();
                    String targetObj = String.valueOf(obj.getTargetObj());
                    String imgUrls = null;
                    if (picPaths != null && picPaths.size() != 0) {
                        imgUrls = picPaths.get(0);
                    }
                    if (IDImageViewObj.POSITIVE.equals(targetObj)) {
                        iDPhotoFrontImgPath = imgUrls;
                    } else if (IDImageViewObj.NEGATIVE.equals(targetObj)) {
                        iDPhotoBackImgPath = imgUrls;
                    }

                    // A non-empty URL moves on to the next queued photo, or to the submit when
                    // none remain; an empty URL stops the chain and closes the dialog without
                    // submitting.
                    if (!Util.isEmpty(imgUrls)) {
                        requestIDImageQueue();
                    } else {
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                }
                break;
            case REQUEST_USER_ADDRESS_TASK_ID:
                if (obj.getIsSuccess()) {
                    // Only a success replaces editInfo; on failure, an address that is already
                    // present is initialised again, and the screen finishes only when there is
                    // none.
                    editInfo = (AddressInfo) obj.getObj();
                }
                if (editInfo != null) {
                    initAddressInfo();
                } else {
                    showToastMsgAndFinish(null);
                }
                dismissProgressDialog();
                break;
            case EDIT_ADDRESS_TASK_ID:
                if (obj.getIsSuccess()) {
                    // Result action 2 marks an edit; the dialog is closed either way, and a
                    // failure keeps the screen open.
                    setActivityResult(2);
                    finish();
                }
                dismissProgressDialog();
                break;

            case DELETE_ADDRESS_TASK_ID:

                dismissProgressDialog();
                if (obj.getIsSuccess()) {
                    // Result action 1 marks a delete; the dialog is closed before the outcome is
                    // checked.
                    setActivityResult(1);
                    finish();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Packs the action code, the order number (null outside order mode) and the committed address.
     * A committed address without an ID number gets editInfo's, so a submit without a re-entered
     * ID still returns it; on delete both refer to the same object, so nothing changes.
     */
    private void setActivityResult(int code) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ACTION, code);
        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);

        if (commitAddressInfo != null && editInfo != null) {
            if (Util.isEmpty(commitAddressInfo.getId_num())) {
                commitAddressInfo.setId_num(editInfo.getId_num());
            }
        }
        intent.putExtra(EXTRA_ADDRESS_INFO, commitAddressInfo);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void backClick(View v) {
        super.backClick(v);
    }

    /**
     * 重写该方法，达到使用手机返回键返回效果
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back pressed while the keypad is open only closes it; otherwise it is routed through the
        // back button's click. Returning true consumes that key-down so the default handling does
        // not also run for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (flKeybord.getVisibility() == View.VISIBLE) {
                    personalIdEditText.clearFocus();
                    flKeybord.setVisibility(View.GONE);
                } else {
                    backBtn.performClick();
                }
                // 这里有一个判断是否有软键盘弹出，若有则先隐藏
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    final void updateProvinceCityInfo(String provinceName, String cityName, String zoneName) {
        // Joins the names with single spaces; a null zone leaves a trailing space, as in "A B ",
        // which the trim before each split removes so the split yields two words.
        provinceCityTxetView.setText(provinceName + " " + cityName + " " + (zoneName != null ? zoneName : ""));
    }

    /**
     * 编辑地址
     */
    private void editAddressInfo(AddressInfo addressInfo) {
        // Stored before the request so setActivityResult can return it when the result arrives.
        commitAddressInfo = addressInfo;
        // Order mode sends only the ID number, photo URLs and receiver name, together with the
        // order number and shop id; other modes send the whole address.
        if (operationMode == OperationMode.MODIFY_ORDER_ADDRESS) {
            OrderRestUsage.updateOrderIdentityInfo(EDIT_ADDRESS_TASK_ID,
                    getIdentification(), IndianaEditAddressActivity.this,
                    orderNo, sellShopId, addressInfo.getId_num(),
                    addressInfo.getIDPhotoFront(),
                    addressInfo.getIDPhotoBack(),
                    addressInfo.getReceiver());
        } else {
            UserRestUsage.editUserAddressNoProgress(EDIT_ADDRESS_TASK_ID,
                    getIdentification(), IndianaEditAddressActivity.this,
                    addressInfo);
        }
    }


    /**
     * Address-manager entry; the screen starts only when the context is an Activity, and any other
     * Context does nothing.
     */
    public static void startActivityFromManage(Context activity,
                                               AddressInfo addressInfo, boolean canDelete, int requestCode) {
        Intent intent = new Intent(activity, IndianaEditAddressActivity.class);

        if (addressInfo != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        }

        intent.putExtra(EXTRA_OPERATION_MODE_KEY,
                OperationMode.OPERATION_ADDRESS_MANAGER);
        intent.putExtra(EXTRA_DELETE, canDelete);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Order-mode entry carrying the identity level; the same Activity-only rule applies.
     */
    public static void startActivityForResultByOrder(Context activity,
                                               AddressInfo addressInfo, String orderNo, String sellShopId,
                                               int identityCardInfoInt, int requestCode) {
        Intent intent = new Intent(activity, IndianaEditAddressActivity.class);

        if (addressInfo != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        }

        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_OPERATION_MODE_KEY,
                OperationMode.MODIFY_ORDER_ADDRESS);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Fragment variant, so the result goes to the fragment; the intent is built from the
     * fragment's host activity.
     */
    public static void startActivityForResultByOrder(Fragment activity,
                                                     AddressInfo addressInfo, String orderNo, String sellShopId,
                                                     int identityCardInfoInt, int requestCode) {
        Intent intent = new Intent(activity.getActivity(), IndianaEditAddressActivity.class);

        if (addressInfo != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        }

        intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
        intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
        intent.putExtra(EXTRA_OPERATION_MODE_KEY,
                OperationMode.MODIFY_ORDER_ADDRESS);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets only the address and identity level, so operationMode reads as null and canDelete as
     * false; the context is cast to Activity without a check, so another Context throws
     * ClassCastException.
     */
    public static void startActivityForResultById(Context activity,
                                                  AddressInfo addressInfo,
                                                  int identityCardInfoInt, int requestCode) {
        Intent intent = new Intent(activity, IndianaEditAddressActivity.class);

        if (addressInfo != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
        }

        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    /**
     * Inner, non-static class pairing a local photo path with a front or back tag; refreshUI
     * matches POSITIVE to the front path and NEGATIVE to the back path.
     */
    public class IDImageViewObj {
        public static final String POSITIVE = "positive";
        public static final String NEGATIVE = "negative";
        public String imgPath;
        public String imgType;


        public IDImageViewObj(String imgPath, String imgType) {
            this.imgPath = imgPath;
            this.imgType = imgType;
        }
    }

    /**
     * 操作模式
     */
    public enum OperationMode {
        /**
         * 地址管理
         */
        OPERATION_ADDRESS_MANAGER,
        /**
         * 修改订单地址
         */
        MODIFY_ORDER_ADDRESS,
        /**
         * Value of the field initializer; no branch in this class tests for it, so it behaves like
         * any mode other than the two above.
         */
        DEFAULT,
    }

}
