/*
 * Shows and edits a shop's settings screen, all read from and written back to the shop object held
 * by MdSellerApplication. Each time the screen resumes, it requests the shop detail again. The
 * reply replaces the application's shop and refills every row through refreshDataStatus and
 * refreshRights. Rows either open a dedicated settings activity or a dialog, and most REST replies
 * come back through refreshUI, dispatched by request code. Changing the head image runs a chain of
 * steps: camera permission, then image-source dialog, camera or gallery result, crop, upload, and
 * shop edit. imagePathString and shopLogo carry data from one step to the next.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.UploadRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Activity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ShopLevelView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.WebViewWithNativeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound once in initUI. Their contents are refreshed on every onResume from the server's
 * shop detail, so edits made in child activities show up when the user comes back.
 */
public class ShopManagerSettingActivity extends PermissionBaseActivity{
	
	/**
	 * Opens this screen with a plain intent and no extras; everything shown is read from the
	 * application's shop.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ShopManagerSettingActivity.class));
	}
	
	private CircleImageView circleImageView;
	private TextView nameStatus;
	private TextView trainStatus;
	private TextView agentStatus;
	private TextView wxidStatus;
	private TextView dpggStatus;
	private TextView gxymStatus;
	private TextView mjlxdhStatus;
	private TextView zdqrshStatus;
	private TextView zdgbStatus;
	private TextView wqtsStatus;
	private TextView wqStatus;
	private TextView train_Status;
	private TextView agent_Status;
	ShopLevelView shopsetting_level_label;
	//无权限退货转态
	TextView tv_no_rights_return;
	/**
	 * Filled only by refreshRights, with either R.string.yikaitong or R.string.weikaiqi depending
	 * on isRights_status.
	 */
	TextView tv_rights_open;

	private final int REQUEST_PERMISSION = 101;
	/**
	 * Request codes passed to the REST helpers and matched again in refreshUI. They must stay
	 * distinct from each other and from the literal 32769 used for the shop detail request.
	 */
	private final int REQ_ID_UPLOAD_HEAD_IMG = 1001;
	private final int REQ_ID_EDIT_LOGO = 1002;
	private final int REQ_ID_ORDER_CONFIRM = 1003;
	private final int REQ_ID_ORDER_AUTO_CLOSE = 1004;
	private TextView shopsetting_mjlxdz_txt;
	
	
	@Override
	public int getLayoutResID() {
		return R.layout.shopmanager_setting_layout;
	}

	/**
	 * Every clickable row registers this activity as its listener, and onClick then dispatches by
	 * view id. Only the fields read later are kept.
	 */
	@Override
	public void initUI() {
		this.topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		this.topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		circleImageView = (CircleImageView) findViewById(R.id.shopsetting_headdimgstatus);
		nameStatus = (TextView) findViewById(R.id.shopsetting_namestatus);
		trainStatus = (TextView) findViewById(R.id.newTab_train);
		agentStatus = (TextView) findViewById(R.id.newTab_agent);
		wxidStatus = (TextView) findViewById(R.id.shopsetting_wxidstatus);
		train_Status = (TextView) findViewById(R.id.shopsetting_trainstatus);
		agent_Status = (TextView) findViewById(R.id.shopsetting_agent_txt);
		dpggStatus = (TextView) findViewById(R.id.shopsetting_dpggstatus);
		gxymStatus = (TextView) findViewById(R.id.shopsetting_gxymstatus);
		mjlxdhStatus= (TextView) findViewById(R.id.shopsetting_mjlxdhtatus);
		shopsetting_mjlxdz_txt = (TextView) findViewById(R.id.shopsetting_mjlxdz_txt);
		zdqrshStatus = (TextView) findViewById(R.id.shopsetting_zdqrskstatus);
		zdgbStatus = (TextView) findViewById(R.id.shopsetting_zdgbstatus);
		wqtsStatus = (TextView) findViewById(R.id.shopsetting_wqtsstatus);
		wqStatus = (TextView) findViewById(R.id.shopsetting_wqstatus);
		shopsetting_level_label = (ShopLevelView) findViewById(R.id.shopsetting_level_label);
		tv_no_rights_return = (TextView) findViewById(R.id.tv_no_rights_return);
		tv_rights_open = (TextView)findViewById(R.id.tv_rights_open);
		this.findViewById(R.id.shopsetting_decoration).setOnClickListener(this);;
		this.findViewById(R.id.shopmanager_main_decorate).setOnClickListener(this);;
		this.findViewById(R.id.twoDimenCodeTxtView).setOnClickListener(this);;
		this.findViewById(R.id.shopmanager_main_share).setOnClickListener(this);;
		this.findViewById(R.id.layout_rights).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_train).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_agent).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_headimg).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_name).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_wxid).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_dpgg).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_gxym).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_mjlxdh).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_zdqrsh).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_zdgb).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_wqts).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_wq).setOnClickListener(this);
		this.findViewById(R.id.common_toplayout_left).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_level).setOnClickListener(this);
		this.findViewById(R.id.shopsetting_mjlxdz).setOnClickListener(this);
		// The statistics calls in the click handlers read this page name back through getPageName,
		// so it must be set before any of them can run.
		MdSellerApplication.getInstance().setPageName("shopset");
		init();
	}
	
	/**
	 * The credit level is drawn only here, from the shop held when the screen is created.
	 * refreshDataStatus does not redraw it.
	 */
	private void init(){
		topTitle.setText(getString(R.string.dianpushezhi));
		showTopLeftArrow();
		shopsetting_level_label.drawLevel(MdSellerApplication.getInstance().getShop().getCredit_rating(),true);
	}
	
	/**
	 * Most rows are written only when their shop field is non-empty. An empty field leaves
	 * whatever text the row already had. The exceptions are the domain, agent and address rows,
	 * which are always written.
	 */
	private void refreshDataStatus(){
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(shop != null){
			if(!Util.isEmpty(shop.getLogo())){
				ImageLoaderUtil.displayImage(this ,shop.getLogo(),circleImageView);
			}
			
			if(!Util.isEmpty(shop.getTitle())){
				nameStatus.setText(shop.getTitle());
			}
			
			if(!Util.isEmpty(shop.getWechat_id())){
				wxidStatus.setText(shop.getWechat_id());
			}
			
			if(!Util.isEmpty(shop.getConfirm_receipt_day())){
				zdqrshStatus.setText(shop.confirm_receipt_day(this,shop.confirm_receipt_day_position()));
			}
			
			if(!Util.isEmpty(shop.getOrder_closed_time())){
				zdgbStatus.setText(shop.order_closed_time_day(this,shop.order_closed_time_position()));
			}
			
			if(!Util.isEmpty(shop.getRights_days())){
				wqtsStatus.setText(shop.getRights_days());
			}

			// A value of "1" shows R.string.yikaiqi; any other non-empty value shows
			// R.string.weikaiqi.
			if(!Util.isEmpty(shop.getOpen_guarantee())){
				if(shop.getOpen_guarantee().equals("1")){
					wqStatus.setText(getString(R.string.yikaiqi));
				}else{
					wqStatus.setText(getString(R.string.weikaiqi));
				}
			}
			
			// A personalized domain gets the config suffix appended. Otherwise the plain domain is
			// shown, even if it is empty.
			if(!Util.isEmpty(shop.getPersonalized_domain())){
				gxymStatus.setText(shop.getPersonalized_domain()+MdSellerApplication.getInstance().getConfig().getSuffix_string());
			}else{
				gxymStatus.setText(shop.getDomain());
			}
			
			if(!Util.isEmpty(shop.getAnnouncement_status())){
				if(shop.getAnnouncement_status().equals("1")){
					dpggStatus.setText(getString(R.string.yikaiqi));
				}else{
					dpggStatus.setText(getString(R.string.weikaiqi));
				}
			}
			
			if(!Util.isEmpty(shop.getTraining_service())){
				if(shop.getTraining_service().equals("1")){
					train_Status.setText(getString(R.string.yikaiqi));
				}else{
					train_Status.setText(getString(R.string.weikaiqi));
				}
				
			}
			
			// The agent row only reports whether a distribution description exists, not its
			// content.
			if(!Util.isEmpty(shop.getDistribute_desc())){
				agent_Status.setText(getString(R.string.IS_Seted));
			}else{
				agent_Status.setText(getString(R.string.Not_Set));
			}
			
			if(!Util.isEmpty(shop.getContact_phone())){
				mjlxdhStatus.setText(Util.formatMobile(shop.getContact_phone_region(),shop.getContact_phone()));
			}
			
			// For the four province values listed below, the area is shown after the province; for
			// every other province, the city is shown. For example, province "上海" with area "A"
			// gives "上海 A".
			if(!TextUtils.isEmpty(shop.getProvince())){
				String province = shop.getProvince();
				String city = shop.getCity();
				String area = shop.getArea();
				
				if(province.equals("北京") || province.equals("天津") || province.equals("上海") || province.equals("重庆")){
					shopsetting_mjlxdz_txt.setText(province+" "+area);
				}else{
					shopsetting_mjlxdz_txt.setText(province+" "+city);				
				}
			}else{
				shopsetting_mjlxdz_txt.setText("未设置");	
			}
			
		}
	}
	
	/**
	 * Skipped entirely when the shop or its sale rights info is null, so both rights rows keep
	 * their previous text. The return text is the default rights days joined directly to
	 * R.string.no_rights_return; for example, 7 gives "7" followed by that string.
	 */
	private void refreshRights(){
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(shop != null && shop.getSale_rights_info() != null){
			tv_no_rights_return.setText(shop.getSale_rights_info().getDefault_rights_days()+getResources().getString(R.string.no_rights_return));
			if(shop.getSale_rights_info().isRights_status()){
				tv_rights_open.setText(getResources().getText(R.string.yikaitong));
			}else{
				tv_rights_open.setText(getResources().getText(R.string.weikaiqi));
			}
		}
	}

	
	/**
	 * The base class handles the click first. Ids not listed here are ignored by this switch.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shopsetting_decoration:
			decoraClick();
			break;
		case R.id.shopmanager_main_decorate:
			previewClick();
			break;
		case R.id.twoDimenCodeTxtView:
			codeClick();
			break;
		case R.id.shopmanager_main_share:
			shareClick();
			break;
		case R.id.layout_rights:
			rightsClick();
			break;
		case R.id.shopsetting_train:
			trainClick();
			break;
		case R.id.shopsetting_agent:
			agentClick();
			break;
		case R.id.shopsetting_headimg:
			headImg();
			break;
		case R.id.shopsetting_name:
			name();
			break;
		case R.id.shopsetting_wxid:
			wxid();
			break;
		case R.id.shopsetting_dpgg:
			shopsetting_dpgg();
			break;
		case R.id.shopsetting_gxym:
			shopsetting_gxym();
			break;
		case R.id.shopsetting_mjlxdh:
			shopsetting_mjlxdh();
			break;
		case R.id.shopsetting_mjlxdz:
			szd();
			break;
		case R.id.shopsetting_zdqrsh:
			zdqrsh();
			break;
		case R.id.shopsetting_zdgb:
			zdgb();
			break;
		case R.id.shopsetting_wqts:
			wqts();
			break;
		case R.id.shopsetting_wq:
			wq();
			break;
		case R.id.common_toplayout_left:
			close();
			break;
		case R.id.shopsetting_level:
			shopLevelClick();
			break;
		}
	}
	
	protected void decoraClick(){
		ShopDecorationV1_2Activity.startActivity(this);
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shopdecorate","tap");
	}
	
	/**
	 * Only title, location and logo are copied into a fresh Shop, so the preview receives just
	 * those three fields rather than the full shop.
	 */
	protected void previewClick(){
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(shop != null){
			Shop temp = new Shop();
			temp.setTitle(shop.getTitle());
			temp.setLocation(shop.getLocation());
			temp.setLogo(shop.getLogo());
			PreviewActivity.startActivityOnlyUrl(this, temp.getTitle(), temp.getLocation(),temp);
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shopreview","tap");
		}
	}
	
	
	/**
	 * Passes the current shop's title, location and logo to the QR code screen, then records a
	 * "shopcode" tap.
	 */
	protected void codeClick(){
		ShopManagerQRCodeActivity.startQRCode(this,MdSellerApplication.getInstance().getShop().getTitle(),MdSellerApplication.getInstance().getShop().getLocation(),MdSellerApplication.getInstance().getShop().getLogo());
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shopcode","tap");
	}
	
	protected void shareClick(){
		 ShareUtil.shareShop(this);
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shopshare","tap");
	}
	
	
	
	/**
	 * The page title is taken from the text refreshRights last put in the return row, so it
	 * reflects the most recent detail refresh.
	 */
	protected void rightsClick(){
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(shop != null && shop.getSale_rights_info() != null){
			final Intent intent = new Intent(this, WebViewWithNativeActivity.class);
			intent.putExtra("title", tv_no_rights_return.getText());
			// Both the shop and its sale rights info are checked before the page is opened.
			intent.putExtra("url", shop.getSale_rights_info().getExplain_url());
			intent.putExtra("saleRightsInfo", shop.getSale_rights_info());
			intent.putExtra("btn", 0);
			startActivity(intent);
		}
	}
	

	
	/**
	 * CHECK_TRAIN_LAYOUT is stored as false before leaving. When the user comes back,
	 * initFirstCheck then hides the training badge. The "closed" extra carries the raw
	 * training_service value.
	 */
	protected void trainClick(){
		
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(shop != null){
			Intent intent = new Intent(this, TrainServiceMengZhuActivity.class);
			intent.putExtra("url",shop.getTraining_service_url());
			intent.putExtra("title", getString(R.string.usertraining));
			intent.putExtra("closed", shop.getTraining_service());
			intent.putExtra("isHiddenMoreMenu", true);
			intent.putExtra("isHiddenShareBtn", true);
			GlobalSimpleDB.store(this, "CHECK_TRAIN_LAYOUT", false);
			startActivity(intent);
		}
	}
	
	protected void agentClick(){
		// Clears CHECK_SALE_LAYOUT so initFirstCheck hides the agent badge after the user returns.
		GlobalSimpleDB.store(this, "CHECK_SALE_LAYOUT", false);
		ShopSettingAgentActivity.startActivity(this);
	}
	
	/**
	 * Runs after every child screen closes. The shop is fetched again each time, and the badges
	 * follow the stored flags.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		shopDetail();
		initFirstCheck();
	}
	
	/**
	 * Each badge is visible only while its GlobalSimpleDB flag reads true. trainClick and
	 * agentClick set their flag to false.
	 */
	private void initFirstCheck(){
		if(GlobalSimpleDB.getBoolean(this, "CHECK_TRAIN_LAYOUT")){
			trainStatus.setVisibility(View.VISIBLE);
			
		}else{
			trainStatus.setVisibility(View.GONE);
		}
		
		if(GlobalSimpleDB.getBoolean(this, "CHECK_SALE_LAYOUT")){
			agentStatus.setVisibility(View.VISIBLE);
		}else{
			agentStatus.setVisibility(View.GONE);
		}
	}
	
	private void headImg(){
		// Only starts the permission request. The image-source dialog appears in
		// afterGrantCameraStorage.
		grantStorageCamera();
	}

	@Override
	protected void afterGrantCameraStorage() {
		super.afterGrantCameraStorage();
		String []items = {getString(R.string.congshoujixiangchexuanzhe),getString(R.string.paizhao),getString(R.string.quxiao)};
		D.show(this, getString(R.string.shezhitouxiang), items,headimgListener);
	}

	/**
	 * Built with this activity, and called by the dialog shown in afterGrantCameraStorage.
	 */
	private DialogInterface.OnClickListener headimgListener = new ImageSourceClickListener(this);
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSION) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ImageUtils.openCameraImage(ShopManagerSettingActivity.this);
			} else {
				displayFrameworkBugMessageAndExit();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Shows the app name as title, R.string.camera_permission_error as message, and a single
	 * R.string.queding button.
	 */
	protected void displayFrameworkBugMessageAndExit() {
		String message = getString(R.string.camera_permission_error);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.queding), new EmptyDialogClickListener(this));
		builder.show();
	}

	/**
	 * Created at most once per activity, because it is only built while null. It runs for 12000 ms
	 * in total, ticking every 1000 ms.
	 */
	CountDownTimer mTimer;
	/**
	 * Path of the cropped image. It is kept so refreshUI can delete the file once the upload reply
	 * arrives.
	 */
	String imagePathString;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == ImageUtils.GET_IMAGE_BY_CAMERA) {//相机
			// The camera result is read from ImageUtils.imageUriFromCamera, not from the returned
			// intent. The crop output is named from the current millisecond time plus ".jpg".
			if (ImageUtils.imageUriFromCamera != null) {
				ImageUtils.cropImage(this, ImageUtils.imageUriFromCamera, System.currentTimeMillis() + ".jpg");
			}
		} else if (requestCode == ImageUtils.GET_IMAGE_FROM_PHONE) {//相册
			if (data != null && data.getData() != null) {
				ImageUtils.cropImage(this, data.getData(), System.currentTimeMillis() + ".jpg");
			}
		} else if (requestCode == ImageUtils.CROP_IMAGE) {//裁剪以后
			// The progress dialog opened here is dismissed in refreshUI when the
			// REQ_ID_UPLOAD_HEAD_IMG reply arrives.
			showProgressDialog();
			if (ImageUtils.cropImageUri != null){
				imagePathString = ImageUtils.cropImageUri.getPath();
				File file = new File(imagePathString);
				// An absent or zero-length crop file is not uploaded here. It is instead handed,
				// with this activity, to ImageUploadTimer.
				if(file.exists() && file.length() > 0){
					uploadImage(imagePathString);
				}else{
					if(mTimer == null){
						mTimer = new ImageUploadTimer(this,12000,1000, file);
						mTimer.start();
					}
				}
				// The "shophead" tap is recorded whenever a crop URI exists, whether the upload
				// starts now or is left to the timer.
				IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "shophead","tap");

			}
		}
	}
	
	/**
	 * Wraps the single path in a list because uploadMultiImg takes a list. The
	 * REQ_ID_UPLOAD_HEAD_IMG code routes the reply to the upload branch of refreshUI. Not private,
	 * so callers outside this class can reach it.
	 */
	final void uploadImage(String imagePathString){
		final List<String> paths = new ArrayList<>();
		paths.add(imagePathString);
		UploadRestUsage.uploadMultiImg(REQ_ID_UPLOAD_HEAD_IMG, getIdentification(), this, user.wid, paths);
	}
	
	private void name(){
		ShopSettingNameActivity.startActivity(this);
	}
	
	private void wxid(){
		ShopSettingWxidActivity.startActivity(this);
	}
	
	private void shopsetting_dpgg(){
		ShopSettingDpggActivity.startActivity(this);
	}
	
	private void shopsetting_gxym(){
		ShopSettingGxymActivity.startActivity(this);
	}
	
	private void shopsetting_mjlxdh(){
		ShopSettingPhoneActivity.startActivity(this);
		}
	
	private void szd(){
		ShopSettingSzdActivity.startActivity(this);
	}
	
	private void zdqrsh(){
		// The chosen index is later passed to Shop's confirm_receipt_day_int and
		// confirm_receipt_day, so the order of these seven items must match those methods. The
		// current position is preselected.
		String []items = {getString(R.string.santian),getString(R.string.wutian),getString(R.string.qitian),getString(R.string.shiwutian),getString(R.string.sanshitian),getString(R.string.liushitian),getString(R.string.jiushitian)};
		D.showSingleChoose(this, getString(R.string.dingdanzidongqurenshouhuo), items,MdSellerApplication.getInstance().getShop().confirm_receipt_day_position(),confirm_days_onClickListener);
	}
	
	private void zdgb(){
		// Five items for the order auto-close dialog. The index is read back through
		// order_closed_time_int and order_closed_time_day, so their order must agree with those
		// Shop methods.
		String []items = {getString(R.string.yixiaoshi),getString(R.string.yitian),getString(R.string.santian),getString(R.string.qitian),getString(R.string.sanshitian)};
		D.showSingleChoose(this, getString(R.string.dingdanzidongguanbi), items,MdSellerApplication.getInstance().getShop().order_closed_time_position(),auto_close_onClickListener);
	}
	
	private void wqts(){
		ShopSettingWqtsActivity.startActivity(this);
	}
	
	private void wq(){
		ShopSettingWqActivity.startActivity(this);
	}
	
	private void close(){
		finish();
	}

	/**
	 * 请求店铺详情，结果在refreshUI(32769)中处理
	 */
	private void shopDetail(){
		// The literal 32769 here must equal the one checked in refreshUI, or the detail reply will
		// not refresh the screen.
		ShopRestUsage.detail(32769, getIdentification(), this);
	}
	
	private void shopLevelClick(){
		// Builds the shop-level URL from the configured base and the shop id. For example, base
		// "B" and id 42 give "B/seller/shoplevel?vid=42".
		Intent intent = new Intent(this, BaseWebViewActivity.class);
		intent.putExtra("url", MdSellerApplication.getInstance().getConfig().getHbase_url() + "/seller/shoplevel"+"?"+"vid="+MdSellerApplication.getInstance().getShop().getShop_id());
		startActivity(intent);
	}
	
	/**
	 * Holds the uploaded image URL between the upload reply and the edit reply, so the local shop
	 * only gets the new logo once the server accepts the edit.
	 */
	private String shopLogo = null;

	@Override
	public void refreshUI(int requestCode, MSG message) {
		super.refreshUI(requestCode, message);
		Shop shop = MdSellerApplication.getInstance().getShop();
		if(requestCode == REQ_ID_UPLOAD_HEAD_IMG){
			dismissProgressDialog();
			// The cropped file is deleted whether the upload succeeded or failed.
			File temp = new File(imagePathString);
			if(temp != null && temp.exists()){
				temp.delete();
			}
			if(message.getIsSuccess()){
				List<String> response = (List<String>)message.getObj();
				if(response != null && response.size() > 0) {
					// Only the first returned URL is used. The edit request sends a new Shop
					// carrying just the user's required fields and the new logo.
					shopLogo = response.get(0);
					Shop intent = new Shop();
					intent.setNecessary(user);
					intent.setLogo(shopLogo);
					ShopRestUsage.edit(REQ_ID_EDIT_LOGO, getIdentification(), ShopManagerSettingActivity.this, intent);
				}else{
					D.showError(this, "修改失败，请重试");
				}
			}else{
				D.showError(this, "修改失败，请重试");
			}

		}else if(requestCode == REQ_ID_EDIT_LOGO){
			if(message.getIsSuccess()){
				// Updates the logo locally only after the edit succeeds, then refills the rows
				// from the updated shop.
				shop.setLogo(shopLogo);
				refreshDataStatus();
			}
		}else if(requestCode == REQ_ID_ORDER_CONFIRM){
			if(message.getIsSuccess()){
				// The saved dialog position is converted to the stored day value. Only this row's
				// text is updated, without a full refresh.
				shop.setConfirm_receipt_day(shop.confirm_receipt_day_int(temp_confirm_days_position));
				zdqrshStatus.setText(shop.confirm_receipt_day(this,temp_confirm_days_position));
			}
		}else if(requestCode == REQ_ID_ORDER_AUTO_CLOSE){
			if(message.getIsSuccess()){
				shop.setOrder_closed_time(shop.order_closed_time_int(temp_auto_close_position));
				zdgbStatus.setText(shop.order_closed_time_day(this, temp_auto_close_position));
			}
		}else if(requestCode == 32769){
			// On failure, or when there is no object, the previous shop is kept, but the rows are
			// still refilled from it.
			if(message.getIsSuccess() && message.getObj() != null){
				MdSellerApplication.getInstance().setShop((Shop) message.getObj());
			}
			refreshDataStatus();
			refreshRights();
		}
	}
	
	/**
	 * Dialog index read by refreshUI when the REQ_ID_ORDER_CONFIRM reply succeeds. The listener
	 * below is given this activity.
	 */
	int temp_confirm_days_position;
	private DialogInterface.OnClickListener confirm_days_onClickListener = new ReceiptConfirmDaysListener(this);
	
	/**
	 * Dialog index read by refreshUI when the REQ_ID_ORDER_AUTO_CLOSE reply succeeds. The listener
	 * below is given this activity.
	 */
	int temp_auto_close_position;
	private DialogInterface.OnClickListener auto_close_onClickListener = new AutoCloseTimeListener(this);
	
}
