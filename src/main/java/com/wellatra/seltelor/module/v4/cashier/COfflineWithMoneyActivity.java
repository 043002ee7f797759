/*
 * Shows a receipt QR code for a fixed amount. The amount comes from an intent extra in initUI or
 * onNewIntent and is shown on screen. A URL request is then sent with the amount, and refreshUI
 * handles two replies in order. The URL reply fills the logo and up to two payment entries and
 * starts QR encoding. The encoding reply closes the progress dialog and shows the bitmap. Clicks
 * lead to the scan screen once camera permission is granted, to saving the QR area as an image
 * once storage permission is granted, or to the set-amount screen.
 */
package com.wellatra.seltelor.module.v4.cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.PermissionBaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.OfflinePayItem;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.httpclient.CashierReceiptRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.BitmapUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

public class COfflineWithMoneyActivity extends PermissionBaseActivity{

	/**
	 * Task ids route asynchronous replies in refreshUI: TASK_GET_URL is the URL request,
	 * ENCODE_QRCODE_TASK_ID the QR bitmap encoding.
	 */
	private static final int REQ_ID_UNREAD_MSG = 4444;
	private static final String KEY_MONEY = "money";

	private static final int TASK_GET_URL = 6001;
	private static final int ENCODE_QRCODE_TASK_ID = 6002;
	
	private RelativeLayout mRlQr;
	private TextView mTxtMoney;
	private ImageView mImgQr;
	private ImageView mImgLogo;
	private ImageView mImgPayWechat;
	private ImageView mImgPayZfb;
	private TextView mTxtPayWechat;
	private TextView mTxtPayZfb;
	private double mMoney;

	/**
	 * The amount travels as a double extra under KEY_MONEY, and readers default to 0 when it is
	 * absent.
	 */
	public static void startActivity(Context context, double money) {
		Intent in = new Intent(context, COfflineWithMoneyActivity.class);
		in.putExtra(KEY_MONEY, money);
		context.startActivity(in);
	}

	@Override
	protected void afterGantCamera() {
		super.afterGantCamera();
		// Runs only after the camera grant; the amount is passed in the same decimalFormat form
		// used for display and for the URL request.
		COfflineScanActivity.startActivity(COfflineWithMoneyActivity.this,TextUtils.decimalFormat(mMoney));
	}

	@Override
	protected void afterGantStorage() {
		super.afterGantStorage();
		saveImg();
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_offline_with_money;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps later getIntent calls consistent with the new amount. Views are already
		// bound from initUI because the existing instance is reused, so only the text and QR code
		// are refreshed.
		setIntent(intent);
		mMoney = intent.getDoubleExtra(KEY_MONEY, 0);

		mTxtMoney.setText(TextUtils.decimalFormat(mMoney));

		getUrl();
	}

	@Override
	public void initUI() {
		super.initUI();

		// A launch without the extra gives 0, which is still formatted, shown and sent in the URL
		// request.
		mMoney = getIntent().getDoubleExtra(KEY_MONEY, 0);

		topLeft = (TextView) findViewById(R.id.txt_top_left);
		mTxtMoney = (TextView) findViewById(R.id.tv_money);
		mRlQr = (RelativeLayout) findViewById(R.id.rl_qr);
		mImgLogo = (ImageView) findViewById(R.id.img_logo);
		mImgQr = (ImageView) findViewById(R.id.img_qr);
		mImgPayWechat = (ImageView) findViewById(R.id.img_pay_wechat);
		mImgPayZfb = (ImageView) findViewById(R.id.img_pay_zfb);
		mTxtPayWechat = (TextView) findViewById(R.id.tv_pay_wechat);
		mTxtPayZfb = (TextView) findViewById(R.id.tv_pay_zfb);

		// Each clickable view routes to onClick in this activity, which dispatches on the view id.
		findViewById(R.id.ll_no_money).setOnClickListener(this);
		findViewById(R.id.ll_has_money).setOnClickListener(this);
		findViewById(R.id.btn_album).setOnClickListener(this);
		topLeft.setOnClickListener(this);
		mTxtMoney.setText(TextUtils.decimalFormat(mMoney));

		getUrl();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);

		// Any failed request closes the progress dialog; a successful URL request with a usable URL
		// leaves it open until QR encoding reports back.
		if (!msg.getIsSuccess()) {
			dismissProgressDialog();
		} else {
			if (taskId == TASK_GET_URL) {
				if (msg.getObj() != null) {
					OfflineReceiptResp resp = (OfflineReceiptResp) msg.getObj();

					// An empty URL ends the flow here: the dialog is closed and no encoding task
					// is started.
					if (Util.isEmpty(resp.getUrl())){
						dismissProgressDialog();
						D.showError(COfflineWithMoneyActivity.this, getString(R.string.qcode_err));
					}else{
						initPayItem(resp);
						ImageLoaderUtil.display(this, resp.getLogo(), mImgLogo);
						// The QR bitmap is encoded at the QR image view's current width and
						// height, read when the URL reply arrives.
						execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, resp.getUrl(), mImgQr.getWidth(), mImgQr.getHeight(), false));
					}
				}
			} else if (taskId == ENCODE_QRCODE_TASK_ID) {
				// This closes the dialog that getUrl opened. A null bitmap leaves the previous QR
				// image in place.
				dismissProgressDialog();
				Bitmap bitmap = (Bitmap) msg.getObj();
				if(bitmap != null) {
					mImgQr.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Only the first two payment entries are used: the first fills the wechat-named slots and the
	 * second the zfb-named slots. With a single entry, the second slot keeps whatever it showed
	 * before.
	 */
	private void initPayItem(OfflineReceiptResp resp) {
		if (resp != null && resp.getPayment_list() != null && !resp.getPayment_list().isEmpty()) {
			OfflinePayItem item1 = resp.getPayment_list().get(0);
			ImageLoaderUtil.display(this, item1.getLogo(), mImgPayWechat);
			mTxtPayWechat.setText(item1.getTitle());

			if (resp.getPayment_list().size() >= 2) {
				OfflinePayItem item2 = resp.getPayment_list().get(1);
				ImageLoaderUtil.display(this, item2.getLogo(),mImgPayZfb);
				mTxtPayZfb.setText(item2.getTitle());
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (R.id.txt_top_left == id) {//返回
			finish();
		} else if(R.id.ll_no_money == id){//扫码
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "scan", "tap");
			grantCamera();
		} else if (R.id.btn_album == id) {//存入相册
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "savepic", "tap");
			grantStorage();
		} else if (R.id.ll_has_money == id){
			//跳转到设置金额页面
			COfflineSetMoneyActivity.startActivity(this);
			// Finishing means the set-amount screen replaces this one in the back stack instead of
			// stacking on it.
			finish();
		}
	}

	/**
	 * Runs only after the storage grant. The whole QR container (logo, code and payment entries)
	 * is captured as a bitmap, and GenOfflineImg combines it with the amount. The listener
	 * receives the saved file path, or null on failure, and shows it.
	 */
	private void saveImg() {
		Bitmap bitmap = BitmapUtil.loadBitmapFromView(mRlQr, true);
		GenOfflineImg gen = new GenOfflineImg(this, bitmap, mMoney);
		gen.setDrawListener(new GenOfflineImg.IDrawListener() {
			@Override
			public void afterDraw(String filePath) {
				if(filePath != null) {
					D.showCenter(COfflineWithMoneyActivity.this, filePath, D.TOAST_LENGTH_LONG, -1);
				}else{
					D.showCenter(COfflineWithMoneyActivity.this, getString(R.string.qcode_save_error),D.TOAST_LENGTH_SHORT, 0);
				}
			}
		});
		gen.start();
	}
	
	private void getUrl() {
		// The progress dialog stays open until a failed reply, an empty URL, or the encoding
		// reply.
		showProgressDialog();
		CashierReceiptRestUsage.getUrlWithMoney(TASK_GET_URL,getIdentification(), this, TextUtils.decimalFormat(mMoney));
	}
}
