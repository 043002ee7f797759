/*
 * Activity that shows the user's QR code page and lets it be shared to Wechat or WechatMoments, or
 * saved as an image. onCreate builds the screen, sends a request tagged MY_QRCODE and registers
 * click handlers. The response comes back through refreshUI, and initData then fills the images
 * and switches between two layouts based on isOfficial. Share and save render qrcodeReLay to a
 * bitmap with the share button bar hidden, so the bar is left out of the image. initData and
 * gotoWeb share the seg field, so the bottom button does nothing until a response that carries an
 * action has arrived.
 */
package com.wellatra.seltelor.module.menghead.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.Action;
import com.wellatra.seltelor.entities.resp.BottomObject;
import com.wellatra.seltelor.entities.resp.MyQrCodeResp;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MyQRCodeShareDialog;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MengHeadQRCodeActivity extends BaseActivity{

	private Button backBtn = null;

	private CircleImageView qrcodeHeadImgs = null;

	private LinearLayout qrcodeNoLinLay = null;
	private ImageView qrcodeImgView = null;
	LinearLayout qrcodeLinLay = null;
	private ImageView qrcodeQuanImgView = null;
	private ImageView qrcodeWeiXinImgView = null;
	private ImageView qrcodeSaveImgView = null;

	/**
	 * Request id passed to getQrcode; refreshUI matches reqId against it, so responses to other
	 * requests are ignored here.
	 */
	private final int MY_QRCODE = 1001;
	
	private ImageView qrcodeFrontgroudImgView = null;
	
	private TextView qrcodeTxtView = null;
	private ImageView qrcodeIconView = null;
	private ImageView qrcodeLogoImgView = null;

	private ImageView qrcodeNoTopBgImgView = null;
	private ImageView qrcodeSloganImgView = null;

	private ImageView qrcodeNoBottomImg = null;
	
	private FrameLayout qrcodeMengFraLay = null;

	private TextView expHintTxtView = null;
	
	private ImageView whitebgImgView = null;
	private ImageView graygbImgView = null;

	private ImageView qarrowImgView = null;
	private ImageView fingerprintImgView = null;
	
	private ImageView qrcodeBackgroundImgView = null;
	private RelativeLayout qrcodeReLay = null;
	
	private LinearLayout qrcodeContentLinLay = null;
	
	/**
	 * Target page for the bottom button shown when isOfficial is false. Only initData sets it, and
	 * only when the response's action is non-null; otherwise it stays null and gotoWeb does
	 * nothing.
	 */
	private GlobalPageSegue seg = null;

	MyQRCodeShareDialog dialog = null;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MengHeadQRCodeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menghead_qrcode);
		// The share SDK is set up here, before any click handler that calls ShareSDK.getPlatform
		// can run.
		MdSellerApplication.getInstance().initShareSDK(this);
		initView();
		// The progress dialog raised by this request is dismissed only when refreshUI handles
		// MY_QRCODE.
		requestMyQrcode();
		setListener();
	}

	/**
	 * 初始化界面的视图
	 */
	private void initView() {
		backBtn = (Button) findViewById(R.id.bank_bt);
		TextView titleTxtView = (TextView) findViewById(R.id.qrcode_txtview);
		LinearLayout rightLinLay = (LinearLayout) findViewById(R.id.right_linear);

		qrcodeFrontgroudImgView = (ImageView) findViewById(R.id.qrcode_frontgroud_img);

		qrcodeLogoImgView = (ImageView) findViewById(R.id.qrcode_logo_img);

		qrcodeNoTopBgImgView = (ImageView) findViewById(R.id.qrcode_toppic_img);
		qrcodeSloganImgView = (ImageView) findViewById(R.id.qrcode_slogan_img);
		
		qrcodeBackgroundImgView = (ImageView) findViewById(R.id.qrcode_backimg_img);
		qrcodeReLay = (RelativeLayout) findViewById(R.id.qrcode_rebg_relay);
		qrcodeContentLinLay = (LinearLayout) findViewById(R.id.qrcode_content_linlay);
		
		qrcodeHeadImgs = (CircleImageView) findViewById(R.id.qrcode_head_img);

		qrcodeNoLinLay = (LinearLayout) findViewById(R.id.qrcode_nofollow_linearlayout);
		qrcodeTxtView = (TextView) findViewById(R.id.qrcode_bottom_text);
		qrcodeIconView = (ImageView) findViewById(R.id.qrcode_bottom_icon);
		qrcodeNoBottomImg = (ImageView) findViewById(R.id.qrcode_nofollow_bottom_img);

		qrcodeImgView = (ImageView) findViewById(R.id.qrcode_img);
		qrcodeLinLay = (LinearLayout) findViewById(R.id.qrcode_follow_linearlayout);
		qrcodeQuanImgView = (ImageView) findViewById(R.id.qrcode_friends_img);
		qrcodeWeiXinImgView = (ImageView) findViewById(R.id.qrcode_weixin_img);
		qrcodeSaveImgView = (ImageView) findViewById(R.id.qrcode_save_img);
		qrcodeMengFraLay = (FrameLayout) findViewById(R.id.qrcode_menghead_img);

		expHintTxtView = (TextView) findViewById(R.id.qrcode_exp_hint);
		
		whitebgImgView = (ImageView) findViewById(R.id.qrcode_head_img_whitebg);
		graygbImgView = (ImageView) findViewById(R.id.qrcode_head_img_graybg);
		qarrowImgView = (ImageView) findViewById(R.id.qrcode_nofollow_bottom_arrowimg);
		fingerprintImgView = (ImageView) findViewById(R.id.qrcode_nofollow_bottom_fingerprintimg);
		
		// One dialog instance is created per activity and reused on every shareAction call.
		dialog = new MyQRCodeShareDialog(this);
		
		titleTxtView.setText("我的二维码");
		titleTxtView.setTextColor(getResources().getColor(
				R.color.menghead_commonuse_title));
		
		rightLinLay.setVisibility(View.GONE);

	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		qrcodeNoLinLay.setOnClickListener(this);
		qrcodeQuanImgView.setOnClickListener(this);
		qrcodeWeiXinImgView.setOnClickListener(this);
		qrcodeSaveImgView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; ids not listed in the switch fall through without any
		// further action.
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.bank_bt:
			finish();
			break;

		case R.id.qrcode_nofollow_linearlayout:
			gotoWeb();
			break;

		case R.id.qrcode_friends_img:
			shareFriendCircle();
			break;

		case R.id.qrcode_weixin_img:
			shareWeiXin();
			break;

		case R.id.qrcode_save_img:
			saveImg();
			break;
		}
	}

	/**
	 * The dialog is shown first and its share type listener is attached afterwards.
	 */
	final void shareAction() {
		dialog.show();
		dialog.setOnShareTypeListener(new ShareTypeListener(this));
	}



	final void shareFriendCircle() {
		WebViewNativeHelperController.INSTANCE.releaseShare();
		// 截图前隐藏分享按钮栏
		qrcodeLinLay.setVisibility(View.GONE );
		final Bitmap bitmap = ImageUtils.convertViewToBitmap(qrcodeReLay);
		if(bitmap != null && !bitmap.isRecycled()){
			ArrayList<Platform> platforms = new ArrayList<Platform>();
			platforms.add(ShareSDK.getPlatform(this, WechatMoments.NAME));
			ShareUtil.directShare(this ,platforms, bitmap, null);
			// The bitmap is recycled once it has been handed to ShareUtil.directShare, unless it
			// is already recycled.
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		qrcodeLinLay.setVisibility(View.VISIBLE );
		
	}

	final void shareWeiXin() {
		WebViewNativeHelperController.INSTANCE.releaseShare();
		qrcodeLinLay.setVisibility(View.GONE );
		final Bitmap bitmap = ImageUtils.convertViewToBitmap(qrcodeReLay);
		if(bitmap != null && !bitmap.isRecycled()){
			ArrayList<Platform> platforms = new ArrayList<Platform>();
			platforms.add(ShareSDK.getPlatform(this, Wechat.NAME));
			// Unlike shareFriendCircle, this uses the directShare overload that takes an extra
			// boolean argument.
			ShareUtil.directShare(this ,true ,platforms, bitmap,null);
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		qrcodeLinLay.setVisibility(View.VISIBLE );
	}

	final void saveImg() {
		IStatistics.getInstance(this).shareStatistic("Preservation",	new HashMap<String, String>());
		this.showProgressDialog();
		// Unlike the share methods, this one neither makes the bar visible again nor dismisses the
		// progress dialog; the save result goes to SaveImgCallback.
		qrcodeLinLay.setVisibility(View.GONE );
		ImageUtils.saveBitmapToCameraByViewThread(this ,qrcodeReLay ,new SaveImgCallback(this));
	}
	
	private void gotoWeb() {
		// The tap is recorded even when seg is null and no navigation follows.
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "button", "tap");
		if (seg != null) {
			new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(seg);
		}
	}
	
	private void requestMyQrcode() {
		showProgressDialog();
		// This activity is passed as the callback, so the result arrives in refreshUI with reqId
		// MY_QRCODE.
		SuggestRestUsage.getQrcode(MY_QRCODE ,getIdentification() , this);
	}
	
	@Override
	public void refreshUI(int reqId, MSG msg) {
		super.refreshUI(reqId, msg);
		switch (reqId) {
		case MY_QRCODE:
			// On failure no data is applied and the layout keeps its inflated state, but the
			// progress dialog is still dismissed below.
			if(msg.getIsSuccess()) {
				initData((MyQrCodeResp)msg.getObj());
			}
			dismissProgressDialog();
			break;

		default:
			break;
		}
	}

	@TargetApi(16)
	private void initData(MyQrCodeResp data) {

		//背景图、logo图、slogan图
		ImageLoaderUtil.displayImage(this, data.getBackground(),qrcodeBackgroundImgView);
		ImageLoaderUtil.displayImage(this, data.getLogo(), qrcodeLogoImgView);
		ImageLoaderUtil.displayImage(this, data.getSlogan(), qrcodeSloganImgView);

		//前景图、顶部图
		ImageLoaderUtil.displayImage(this, data.getFrontgroud(), qrcodeFrontgroudImgView);
		ImageLoaderUtil.displayImage(this, data.getTopBackground(), qrcodeNoTopBgImgView);
		
		ImageLoaderUtil.displayImage(this, data.getMwhitebackgroud(), whitebgImgView);

		//头像为空,加载本地图
		if(!Util.isEmpty(data.getAvatar())) {
			ImageLoaderUtil.display(this, data.getAvatar(), qrcodeHeadImgs);
		}else{
			qrcodeHeadImgs.setImageResource(R.drawable.mdmember_head_default_sys);
		}

		//关注与未关注时底部那一块的显示
		if (data.isOfficial() ) {
			qrcodeNoLinLay.setVisibility(View.GONE);
			qrcodeLinLay.setVisibility(View.VISIBLE);
			qrcodeNoBottomImg.setVisibility(View.GONE);
			qrcodeContentLinLay.setVisibility(View.VISIBLE);
			// The long-click listener is attached only in this branch, so the QR image has none
			// while isOfficial is false.
			qrcodeImgView.setOnLongClickListener(new QrcodeLongClickListener(this));
			ImageLoaderUtil.displayImage(this, data.getQrcode(), qrcodeImgView);
			expHintTxtView.setText(data.getExpHint());
		} else {
			qrcodeNoLinLay.setVisibility(View.VISIBLE);
			qrcodeLinLay.setVisibility(View.GONE);
			qrcodeNoBottomImg.setVisibility(View.VISIBLE);
			qrcodeContentLinLay.setVisibility(View.GONE);
			ImageLoaderUtil.displayImage(this, data.getGuideImage(), qrcodeNoBottomImg);
			BottomObject bottomObject = data.getBottomButton();
			ImageLoaderUtil.displayImage(this, bottomObject.getIconUrl(), qrcodeIconView);
			qrcodeTxtView.setText(bottomObject.getText());
			Action localAction = bottomObject.getAction();
			// A null action leaves seg unchanged, so any earlier value is kept.
			if (localAction != null) {
				seg = localAction.getSegue();
			}
		}
	}
}
