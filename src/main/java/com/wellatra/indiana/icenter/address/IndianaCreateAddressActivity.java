/*
 * Collects a new delivery address from a form, checks it, optionally uploads ID-card images one at
 * a time, and then posts the address; on success it hands the address, with its server-issued id,
 * back to the caller as the activity result. identityCardInfoInt, read from the launch intent
 * before the views are set up, decides whether the ID number field and the photo section are
 * shown. The region text view and the currentProvinceKey, currentCityKey and currentZoneKey fields
 * are shared state: they are filled either from a location fix in handleMessage or through the
 * wheel dialog. getAddressInstance reads them back when the address is built. The order is save,
 * then checkSubmitInfo, then requestIDImageQueue draining idImgQueue, then saveAddressInfo, and
 * finally refreshUI with SAVE_ADDRESS_TASK_ID.
 */
package com.wellatra.indiana.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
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

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.GoodsRestUsage;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.AllCityDataUtil;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.IDSeparatedTextWatcher;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.LocationUtil;
import com.wellatra.indiana.utils.SelectProvinceCityWheelViewDialog;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 夺宝 添加新地址。
 */
public class IndianaCreateAddressActivity extends BaseActivity {

	/**
	 * Keys of the result intent built in refreshUI; EXTRA_ACTION carries SAVE_ADDRESS_TASK_ID,
	 * which is 0.
	 */
	public static final String EXTRA_ADDRESS_INFO = "addressInfo";
	public static final String EXTRA_ACTION = "action";
	/**
	 * Written by startActivityForResult and read back in initUI.
	 */
	private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";

	/** 保存地址的任务ID */
    private static final int SAVE_ADDRESS_TASK_ID = 0;
    
    /** 百度定位的任务ID */
    static final int BD_LOCATION_TASK_ID = 1002;

    /**
     * At 0 or below the ID fields are hidden. At 1 the ID number field and its tip are shown. At 2
     * or more the photo section is also shown.
     */
    protected int identityCardInfoInt;

	/**
	 * Kept across initUI calls: an existing handler is re-pointed at this activity with
	 * updateActivity rather than replaced.
	 */
	AddressHandler handler;

	protected ScrollView scrollView;
	/** 返回 */
	private Button backBtn;
	/** 标题 */
	private TextView tv_title;
	/** 更多 */
	private MoreDropDownView moreView;
	/** 收货人*/
	private EditText receiverNameEditText;
	/** 数字键盘布局 */
	FrameLayout flKeybord;
	/** 身份证输入 数字键盘*/
	CustomKeyBoardView customKeyBoardView;
	/** 身份证输入框 */
	EditText personalIdEditText;

	/** 保存按钮 */
	private Button saveBtn;
	/** 联系电话*/
	private EditText contactNumEditText;
	/** 所在地区*/
	TextView provinceCityTxetView;
	/** 街道 */
	private EditText detailAddressEditText;
	/** 位置*/
	private TextView locationTextView;
	/** 设为默认地址容器*/
	private LinearLayout defaultAddressLayout;
	/** 设为默认地址*/
	private CheckBox defaultAddressCheckBox;
	/** 上传身份证布局容器*/
	LinearLayout idCardPhotoLinLay;
	/** 拍摄正面身份证布局容器*/
	LinearLayout idCardPositiveImgLinLay;
	/** 拍摄反面身份证布局容器*/
	LinearLayout idCardNegativeImgLinLay;
	/** 照片屏幕方向，正面*/
	RelativeLayout idCardPositiveReLay;
	/** 照片屏幕方向，反面*/
	RelativeLayout idCardNegativeReLay;
	/** 显示照片布局，正面*/
	RelativeLayout idCardPositiveImgReLay;
	/** 显示照片布局，反面*/
	RelativeLayout idCardNegativeImgReLay;
	/** 身份证正面照*/
	private ImageView idCardPositiveImgView;
	/** 身份证反面照*/
	private ImageView idCardNegativeImgView;
	/** 是否上传身份信息提示 */
	private RelativeLayout personalIDTipReLay;
	
	/** 最近一次修改的省份码 */
	String currentProvinceKey;
	/** 最近一次修改的城市码 */
	String currentCityKey;
	/** 最近一次修改的地区码 */
	String currentZoneKey;
	/** 省份城市区域 选择*/
	private SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog;
	/** 新增的一个地址 */
	private AddressInfo commitAddressInfo;
	
	/** 当前选中的是按钮视图，正面1还是反面2的显示 */
	private View currSelectPhotoLay;
	
	private final long MAX_UPLOAD_SIZE = 350*1024;
	private final int HANDL_PHOTO_TASK_ID = 2001; 
	/**
	 * Task id passed with each ID image upload started in requestIDImageQueue.
	 */
	private final int UPLOAD_ID_IMG_TASK_ID = 2002; 
	/**
	 * Copied into the AddressInfo only while the photo section is visible; checkSubmitInfo then
	 * requires both to be non-empty.
	 */
	private String iDPhotoFrontImgPath;
	private String iDPhotoBackImgPath;

	/** 照相 图片名称*/
	private String cameraImageFileName;

	/**
	 * Pending ID images, taken one per requestIDImageQueue call; an empty queue sends the flow
	 * straight to saving the address.
	 */
	private Queue<IDImageViewObj> idImgQueue = new LinkedBlockingQueue<IDImageViewObj>();

	/**
	 * The launch only happens when context is an Activity, because a result is expected; any other
	 * context leaves this method doing nothing.
	 */
	public static void startActivityForResult(Context context, int identityCardInfoInt, int requestCode) {
		Intent startIntent = new Intent(context, IndianaCreateAddressActivity.class);
		startIntent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
		if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(startIntent,requestCode);
        }
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	protected int getLayoutResID() {
		return R.layout.activity_address_create_indiana;
	}

	@Override
	public void initUI() {
		// Must be read before initView, because initIDInfoView inside it branches on this value;
		// the current field value, 0 by default, is the fallback.
		identityCardInfoInt = getIntent().getIntExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
		initView();
		initTitleInfo();

		if (handler == null) {
			handler = new AddressHandler(this);
		} else {
			handler.updateActivity(this);
		}
    }

	private void initView() {
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));  
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_title = (TextView) findViewById(R.id.titleTxtView);
		moreView = (MoreDropDownView)findViewById(R.id.moreDropDownView);
		receiverNameEditText = (EditText)findViewById(R.id.et_receiver_name);
		flKeybord = (FrameLayout) findViewById(R.id.fl_keybord);
		customKeyBoardView = (CustomKeyBoardView)findViewById(R.id.customKeyBoardView);
		// Four rows of three keys for ID entry; the bottom row holds X for the ID check character,
		// then 0, then a blank key.
		String numbels[][] = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"},{"X", "0", ""}};
		customKeyBoardView.setNumbels(numbels);
		
		saveBtn = (Button) findViewById(R.id.save_btn);
		contactNumEditText = (EditText) findViewById(R.id.et_contact_num);
		provinceCityTxetView = (TextView) findViewById(R.id.tx_street);
		detailAddressEditText = (EditText) findViewById(R.id.et_detail_address);
		personalIdEditText = (EditText) findViewById(R.id.et_personal_id);
		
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
		
		//格式化身份证
		personalIdEditText.addTextChangedListener(new IDSeparatedTextWatcher(personalIdEditText));
		// Runs only after the ID views and customKeyBoardView above are bound, since it uses all
		// of them.
		initIDInfoView();
		
		locationTextView = (TextView) findViewById(R.id.tv_location);
		defaultAddressLayout = (LinearLayout) findViewById(R.id.ll_default_address);
		defaultAddressCheckBox = (CheckBox) findViewById(R.id.cb_default_address);
		
		initProvinceCityDialog();

		provinceCityTxetView.setOnClickListener(this);
		locationTextView.setOnClickListener(this);
		defaultAddressLayout.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	private void initIDInfoView() {
		// Example: a value of 1 shows the number field with the custom keypad and hides the
		// photos; a value of 3 shows both.
		if (identityCardInfoInt > 0) {
			personalIdEditText.setVisibility(View.VISIBLE);
			personalIDTipReLay.setVisibility(View.VISIBLE);
			// TYPE_NULL keeps the system keyboard away, so ID digits come only from
			// customKeyBoardView through KeyBoardListener.
			personalIdEditText.setInputType(android.text.InputType.TYPE_NULL);   // 没有获取焦点时禁用输入法
			customKeyBoardView.setClickKeyBoardListener(new KeyBoardListener(this, personalIdEditText));
			personalIdEditText.setOnFocusChangeListener(new FocusChangeListener(this));
			if (identityCardInfoInt >= 2) {
				idCardPhotoLinLay.setVisibility(View.VISIBLE);
				// The layout listener is registered only in this branch, so it never runs while
				// the photo section is hidden.
				idCardPhotoLinLay.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
			} else {
				idCardPhotoLinLay.setVisibility(View.GONE);
			}
		} else {
			//隐藏身份证编辑区域
			personalIdEditText.setVisibility(View.GONE);
			idCardPhotoLinLay.setVisibility(View.GONE);
			personalIDTipReLay.setVisibility(View.GONE);
		}
	}

	private void initTitleInfo() {
		tv_title.setText(getString(R.string.title_create_new_address));
		moreView.setVisibility(View.INVISIBLE);;
	}

	/**
	 * 获取收款人的信息。
	 */
	private AddressInfo getAddressInstance() {
		// Region names come from splitting the region text, while region codes come from the
		// current*Key fields, so the two sources must be kept in step. For example, the text "A B
		// C" gives names A, B and C, and "A B" gives a zone name of "".
		AddressInfo addressInfo = new AddressInfo();
		addressInfo.setReceiver(receiverNameEditText.getText().toString());
		addressInfo.setMobile(contactNumEditText.getText().toString());
		String[] provinceCity = getProvinceCity();
		// A null result means the text has fewer than two parts; every region field is then left
		// unset.
		if (provinceCity != null) {
			addressInfo.setProvince(currentProvinceKey);
			addressInfo.setProvince_name(provinceCity[0]);
			addressInfo.setCity(currentCityKey);
			addressInfo.setCity_name(provinceCity[1]);
			addressInfo.setZone(currentZoneKey);
			addressInfo.setZone_name(provinceCity.length >= 3 ? provinceCity[2] : "");
		}
		if (defaultAddressCheckBox.isChecked()) {
			addressInfo.setIs_default("1");
		} else {
			addressInfo.setIs_default("0");
		}
		addressInfo.setAddress(detailAddressEditText.getText().toString());
		if (personalIdEditText.getVisibility() == View.VISIBLE) {
			// The ID number is set only when its field is shown, with spaces removed, so any
			// grouping shown in the field is not sent.
			addressInfo.setId_num(personalIdEditText.getText().toString().replace(" ", ""));
		}
		if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
			addressInfo.setIDPhotoFront(iDPhotoFrontImgPath);
			addressInfo.setIDPhotoBack(iDPhotoBackImgPath);
		}
		return addressInfo;
	}
	
	/**
	 * Each call takes one queued image. A non-empty path starts an upload and returns; an empty
	 * path recurses to the next item. Once the queue is empty, a fresh AddressInfo is built and
	 * saved. Example: with a queue of front (empty path) then back (path), the front is skipped
	 * and only the back upload starts in this call.
	 */
	private void requestIDImageQueue() {
		IDImageViewObj idVO = idImgQueue.poll();

		if (idVO == null) {
			// Builds the address again from the current form instead of reusing the instance that
			// save validated.
			saveAddressInfo(getAddressInstance());
		} else {
			String imgPath =  idVO.imgPath;
			if (!Util.isEmpty(imgPath)) {
				List<String> imgL = new ArrayList<String>();
				imgL.add(imgPath);
				GoodsRestUsage.uploadProductImg(UPLOAD_ID_IMG_TASK_ID, getIdentification(), this, imgL, idVO.imgType);
			} else {
				requestIDImageQueue();
			}
		}
	}

	private void checkUploadImg(AddressInfo addressInfo) {
		// The progress dialog shown here is dismissed in refreshUI once the save task reports
		// back.
		showProgressDialog();
		requestIDImageQueue();
	}
	
	private void save() {
		// Validation runs before any upload, so an invalid form starts no network work.
		AddressInfo addressInfo = getAddressInstance();
		if (checkSubmitInfo(addressInfo)) {
			checkUploadImg(addressInfo);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the region text view, which onClick disables when it opens the wheel dialog.
		provinceCityTxetView.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click first clears ID focus, hides the custom keypad and shows the save button,
		// before dispatching on the view id.
		personalIdEditText.clearFocus();
		flKeybord.setVisibility(View.GONE);
		saveBtn.setVisibility(View.VISIBLE);
		if (id == R.id.save_btn) { //  保存按钮
			save();
		} else if (id == R.id.ll_default_address) {  // 设为默认地址布局
			defaultAddressCheckBox.performClick();
		} else if (id == R.id.tx_street) { // 街道地址
			if (selectProvinceCityWheelViewDialog != null) {
				String[] provinceCityStrings = getProvinceCity();
				// The dialog is prefilled only when both province and city exist; a missing zone
				// is passed as "".
				if (provinceCityStrings != null && provinceCityStrings.length > 1) {
					selectProvinceCityWheelViewDialog.setProvinceCity(provinceCityStrings[0], provinceCityStrings[1], provinceCityStrings.length > 2 ? provinceCityStrings[2] : "");
				}
				selectProvinceCityWheelViewDialog.showDialog();
				selectProvinceCityWheelViewDialog.setOnDismissListener(new DismissListener(this));
				// Disabled while the dialog is up so repeated taps cannot reopen it.
				provinceCityTxetView.setEnabled(false);
			}
		} else if (id == R.id.tv_location) {
			L.i("location===", "click location");
			initLBS();
		} else if (id == R.id.idCardPositiveImgReLay  
				|| id == R.id.idCardNegativeImgReLay  
				|| id == R.id.idCardNegativeImgLinLay 
				|| id == R.id.idCardPositiveImgLinLay ) {  
			personalIdEditText.clearFocus();
			flKeybord.setVisibility(View.GONE);
			//摄像头选项选择
			String[] buttonTextStrings = new String[] { getString(R.string.congshoujixiangchexuanzhe), getString(R.string.paizhao), getString(R.string.quxiao) };
		}
	}

	private boolean checkSubmitInfo(AddressInfo addressInfo) {
		boolean precond = false;
		// Checks run in order, and only the first failure shows its tip, returning false. Example:
		// a receiver of "  " trims to empty and stops here.
		if (TextUtils.isEmpty(addressInfo.getReceiver().trim())) {
			showSendTipDialog("提示", "请填写收货人姓名！");
		} else if (TextUtils.isEmpty(addressInfo.getMobile().trim())) {
			showSendTipDialog("提示", "请填写联系电话！");
		} else if (TextUtils.isEmpty(addressInfo.getAddress().trim())) {
			showSendTipDialog("提示", "请填写详细地址！");

		} else if (personalIdEditText.getVisibility() == View.VISIBLE 
				&& TextUtils.isEmpty(addressInfo.getId_num().trim())) {
			showSendTipDialog("提示", "请填写身份证号码！");

		} else if (idCardPhotoLinLay.getVisibility() == View.VISIBLE) {
			if (Util.isEmpty(addressInfo.getIDPhotoFront()) 
					|| Util.isEmpty(addressInfo.getIDPhotoBack())) {
				showSendTipDialog("提示", "请上传身份证照片！");
			} else {
				precond = true;
			}
		} else {
			precond = true;
		}
		return precond;
	}
	
	private void showSendTipDialog(String title, String msg) {
		D.show(this, title, msg, "知道了", new TipDialogListener(this));
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Only the save task is handled; on failure the dialog is closed and the form stays open
		// for another try.
		switch (taskId) {
		case SAVE_ADDRESS_TASK_ID:
			dismissProgressDialog();
			if (msg.getIsSuccess()) {
				//返回地址信息，增加地址id
			    Map<String, String> srcHeader = (Map<String, String>) msg.getObj();
			    if (srcHeader != null) {
        		    Iterator<Map.Entry<String, String>> iterator = srcHeader.entrySet().iterator();  
        	        // Only the first header entry's value is used as the address id; a null or
        	        // empty map leaves the id unset.
        	        if (iterator.hasNext()) {  
        	        	Map.Entry<String, String> entry = iterator.next();
        	        	commitAddressInfo.setAddress_id(entry.getValue());
        	        }
    	        }
				
				// Returns RESULT_OK with the action and the same AddressInfo object that was
				// posted, now carrying its id.
				Intent returnIntent = new Intent();
				returnIntent.putExtra(EXTRA_ACTION, SAVE_ADDRESS_TASK_ID);
				returnIntent.putExtra(EXTRA_ADDRESS_INFO, commitAddressInfo);
				setResult(RESULT_OK, returnIntent);
				finish();
			}
			break;
		default:
			break;
		} 
	}

	@Override
	public void backClick(View v) {
		super.backClick(v);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 监听返回键是否按下
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// Back closes the custom keypad first if it is open; otherwise it acts as the back
			// button. In both cases the event is consumed and never reaches super.
			if (flKeybord.getVisibility() == View.VISIBLE) {
				personalIdEditText.clearFocus();
				flKeybord.setVisibility(View.GONE);
			} else {
				backBtn.performClick();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Commits the address after the ID images have been uploaded.
	 */
	private void saveAddressInfo(AddressInfo addressInfo) {
		// Kept so that refreshUI can attach the server id to the object that was sent.
		this.commitAddressInfo = addressInfo;
		UserRestUsage.addUserAddress(SAVE_ADDRESS_TASK_ID, getIdentification(), this, addressInfo);
	}

	private String[] getProvinceCity() {
		String[] provinceCity = null;
		// Splits the trimmed text on single spaces; fewer than two parts gives null. Example: "A B
		// C" gives three parts, "A" gives null, and "A  B" gives ["A", "", "B"].
		String provinceCityText = provinceCityTxetView.getText().toString().trim();
		if (!TextUtils.isEmpty(provinceCityText)) {
			provinceCity = provinceCityText.split(" ");
			provinceCity = provinceCity.length >= 2 ? provinceCity : null;
		}
		return provinceCity;
	}
	
	final void updateProvinceCityInfo(String province, String city, String zone) {
		// Joins the parts with single spaces in the format getProvinceCity splits back apart.
		String provinceCityText = province + " " + city + " " + zone;
		provinceCityTxetView.setText(provinceCityText);
	}
	
	private void initProvinceCityDialog() {
		// The dialog is created once, while its wheel listener is set again on every call.
		if (selectProvinceCityWheelViewDialog == null) {
			selectProvinceCityWheelViewDialog = new SelectProvinceCityWheelViewDialog(this);
		}
		selectProvinceCityWheelViewDialog.setOnSelectWheelListener(new SelectWheelListener(this));
	}
	
	private void initLBS() {
		// Starts a location request whose listener is bound to this activity.
		LocationUtil.getInstace(this).startLocation(new LocationListener(this));
	}

	/**
	 * 处理定位结果。
	 */
	final void handleMessage(Message msg) {
		// For BD_LOCATION_TASK_ID, an empty province in the bundle counts as a failed fix;
		// otherwise the province, city, district and street fill the form and the current region
		// codes.
		switch (msg.what) {
		case BD_LOCATION_TASK_ID: { // 定位的状态
			dismissProgressDialog();
			if (Util.isEmpty(msg.getData().getString("province"))) {
				showSendTipDialog("定位", "定位失败了");
			} else {
				String province = msg.getData().getString("province");
				if (province != null) {
					// Strips that character from the province before the name is shown and looked
					// up, so a name ending in it is matched without it.
					province = province.replace("市", "");
				}
				String city = msg.getData().getString("city");
				String zone = msg.getData().getString("district");
				String street = msg.getData().getString("street");
				updateProvinceCityInfo(province, city, zone);
				detailAddressEditText.setText(street);
				/* 设置省份 */
				currentProvinceKey = AllCityDataUtil.getProvinceKeyByName(province);
				if (TextUtils.isEmpty(currentProvinceKey)) {
					// When the province name is not found, fixed fallback codes are used: a
					// province code, a city code and an empty zone code.
					currentProvinceKey = "990000";
					currentCityKey = "990100";
					currentZoneKey = "";
				} else {
					/* 设置城市 */
					currentCityKey = AllCityDataUtil.getCityKeyByName(city);
					/* 设置地区 */
					currentZoneKey = AllCityDataUtil.getAreaKeyByName(zone);
				}
				//更新定位的省份城市区域信息
				if (selectProvinceCityWheelViewDialog != null && !TextUtils.isEmpty(currentProvinceKey)) {
					selectProvinceCityWheelViewDialog.setProvinceCity(province, city, zone);
				}
				if (!Util.isEmpty(province)) {
					showSendTipDialog("定位", "您的地址为: " + province + " " + city + " " + zone + " " + street);
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * One queued ID image: imgPath is the local file, and imgType, POSITIVE for the front or
	 * NEGATIVE for the back, is passed to the upload call as its type.
	 */
	public class IDImageViewObj {
		public static final String NEGATIVE = "negative";
		public static final String POSITIVE = "positive";
		public String imgPath;
		public String imgType;
		
		public IDImageViewObj(String imgPath, String imgType) {
			this.imgPath = imgPath;
			this.imgType = imgType;
		}
	}
}
