/*
 * Shows a QR code for either the shop's own link or, when the intent flag bInvite is set, the
 * partner-invite link, with captions and a small avatar icon. It lets the user save or share a
 * snapshot of the whole card. initUI reads the intent extras and fills the captions. It then
 * either waits for layout through QrCodeLayoutListener or opens NetErrorActivity, whose result
 * retries or closes the page. setBigIcon sizes the code from the given width and height, then
 * either shows a cached JPEG or starts EncodeShopQRCodeTask, whose bitmap arrives in refreshUI.
 * Both paths end in setSmallIcon, which reuses the qrSize value setBigIcon left, so they must run
 * in that order.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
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
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * 店铺二维码
 */
public class ShopManagerQRCodeActivity extends BaseActivity {
	/**
	 * Identifies the encode task so refreshUI can pick out its result.
	 */
	private final int ENCODE_SHOPQRCODE_TASK_ID = 101;
	/**
	 * The text encoded into the code; when null or empty, setBigIcon shows an error instead of
	 * generating.
	 */
	private String message;
	ImageView imageView;
	/**
	 * Holds the code's edge length after setBigIcon, then the small icon's edge after
	 * setSmallIcon.
	 */
	private int qrSize;
	private String title;
	private String icon;
	RelativeLayout layout_qrcode;

	TextView qrcode_title;
	TextView qrcode_subtitle;
	TextView qrcode_text;
	ImageView qrcode_smallicon;

	RelativeLayout layout_qrimage;

	/**
	 * Starts the page in shop-link mode, since no bInvite extra is put here and it defaults to
	 * false.
	 */
	public static void startQRCode(Context context, String title, String message, String icon) {
		Intent i = new Intent(context, ShopManagerQRCodeActivity.class);
		i.putExtra("title", title);
		i.putExtra("message", message);
		i.putExtra("icon", icon);
		context.startActivity(i);
	}

	private Shop mShop = null;
	private boolean bInvite = false;

	@Override
	protected int getLayoutResID() {
		return R.layout.shopmanager_qrcode_layout;
	}

	@Override
	public void initUI() {
		super.initUI();
		MdSellerApplication.getInstance().setPageName("shopcode");
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		layout_qrcode = (RelativeLayout) findViewById(R.id.layout_qrcode);
		imageView = (ImageView) findViewById(R.id.qrcode_image);
		qrcode_title = (TextView) findViewById(R.id.qrcode_title);
		qrcode_subtitle = (TextView) findViewById(R.id.qrcode_subtitle);
		qrcode_smallicon = (ImageView) findViewById(R.id.qrcode_smallicon);
		qrcode_text = (TextView) findViewById(R.id.qrcode_text);

		layout_qrimage = (RelativeLayout) findViewById(R.id.layout_qrimage);

		topLeft.setOnClickListener(this);
		findViewById(R.id.shopmanager_qrcode_savephone).setOnClickListener(this);
		findViewById(R.id.shopmanager_qrcode_weixin).setOnClickListener(this);
		findViewById(R.id.shopmanager_qrcode_weixinpyq).setOnClickListener(this);
		bInvite = getIntent().getBooleanExtra("bInvite", false);
		title = getIntent().getStringExtra("title");
		message = getIntent().getStringExtra("message");
		icon = getIntent().getStringExtra("icon");
		// Initialises ShareSDK before the share buttons, which look up platforms through
		// ShareSDK.getPlatform, can be tapped.
		MdSellerApplication.getInstance().initShareSDK(MdSellerApplication.getInstance());
		showTopLeftArrow();
		topLeft.setText(getString(R.string.fanhui));

		if (bInvite) {
			topTitle.setText(R.string.invite_qrcode);
			// In invite mode the shop comes from the application and must be non-null, since the
			// link, avatar and title below read it.
			mShop = MdSellerApplication.getInstance().getShop();
		} else {
			topTitle.setText(getString(R.string.erweima));
		}

		if (bInvite) {
			// Invite mode ignores the message and icon extras, encoding the holder's URL with a
			// channel parameter and using the shop avatar as the small icon.
			message = OtherHolder.getHolder().getUrl() + "&channelInfo=appewm";
			icon = mShop.getAvatar();
		}

		if (bInvite) {
			setTitle();
			qrcode_subtitle.setText("长按二维码识别或直接扫码进入哦~");
			String activeRule = OtherHolder.getHolder().getActiveRule();
			if (!Util.isEmpty(activeRule)) {
				qrcode_text.setText(activeRule);
				qrcode_text.setTextColor(getResources().getColor(R.color.common_orange));
				qrcode_text.setVisibility(View.VISIBLE);
			} else {
				qrcode_text.setVisibility(View.GONE);
			}
		} else {
			if (!Util.isEmpty(title)) {
				qrcode_title.setText(title + " 好货多多");
			}
			qrcode_subtitle.setText("长按识别图中二维码或直接扫码进入哦~");
			// The address shows the personalised domain plus the config suffix when one is set,
			// otherwise the plain domain.
			if (Util.isEmpty(MdSellerApplication.getInstance().getShop().getPersonalized_domain())) {
				qrcode_text.setText("店铺网址:" + MdSellerApplication.getInstance().getShop().getDomain());
			} else {
				qrcode_text.setText("店铺网址:" + MdSellerApplication.getInstance().getShop().getPersonalized_domain()
						+ MdSellerApplication.getInstance().getConfig().getSuffix_string());

			}
		}

		if (NetworkUtil.isNetWorking(getApplicationContext())) {
			preDrawQRCode();
		} else {
			// Request code 272 is matched in onActivityResult: RESULT_OK retries drawing,
			// RESULT_CANCELED closes this page.
			NetErrorActivity.startActivityForResult(ShopManagerQRCodeActivity.this, 272, "二维码");
		}
	}

	/**
	 * 设置招商二维码标题
	 */
	private void setTitle() {
		// Shortens the nickname so the sentence fits the screen width at 18 sp. Example: text
		// measuring 1200 px on a 1080 px screen with a 54 px character gives 120 / 54 = 2, plus 3,
		// so five characters are cut and an ellipsis is inserted.
		int screenWidth = Util.getScreenWidth(this);
		String result = "我是" + mShop.getNickname() + ",我在招募合伙人";
		Paint paint = new Paint();
		paint.setTextSize(Util.sp2px(this, 18));
		float size = paint.measureText(result);

		if (size > screenWidth) {
			int count = (int) ((size - screenWidth) / paint.measureText("我")) + 3;
			result = "我是" + mShop.getNickname().substring(0, mShop.getNickname().length() - count) + "...我在招募合伙人";
		}
		qrcode_title.setText(result);
	}

	private void preDrawQRCode() {
		// Generation is deferred to a global layout callback on the view tree, after the views
		// have been measured.
		ViewTreeObserver observer = topTitle.getViewTreeObserver();
		// 实现OnGlobalLayoutListener接口，回调onGlobalLayout()方法
		observer.addOnGlobalLayoutListener(new QrCodeLayoutListener(this));
	}

	//生成二维码
	final void setBigIcon(int width, int height) {
		// Uses the smaller dimension so the square code fits: 600 x 800 gives qrSize 600 and a
		// requested size of 420 px.
		qrSize = width < height ? width : height;
		double bigIconSize = 0.7 * qrSize;

		double smallIconSize = 0.7 * qrSize;

		if (Util.isEmpty(message)) {
			D.showError(this, "无效的链接！！");
		} else {

			try {
				URI uri = new URI(message);

				// 这里判断是否存在此文件
				String bitmapFileName = MD5Util.md5(uri.getQuery());
				File file = new File(FileHelper.getBitmapPath(), bitmapFileName + ".jpg");
				if (file.exists() && file.isFile()) {
					ImageLoaderUtil.displayImage(this, "file://" + file.getAbsolutePath(), imageView);
					setSmallIcon();
					return;
				}

			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Reached on a cache miss or when the message is not a valid URI; refreshUI dismisses
			// the dialog whether the task succeeds or not.
			showProgressDialog();
			execuTask(new EncodeShopQRCodeTask(ENCODE_SHOPQRCODE_TASK_ID, message, (int) bigIconSize, (int) smallIconSize,
					true));
		}
	}

	//设置小图标
	private void setSmallIcon() {
		// Reads qrSize as setBigIcon left it: 600 gives 60, while 400 gives 40, which is raised to
		// 50; a second call would shrink it again.
		qrSize = (int) (0.1f * qrSize); // smallicon为二维码尺寸的十分之一，最小50
		qrSize = qrSize >= 50 ? qrSize : 50;
		// Existing params are edited in place to keep the parent's layout-specific type; plain
		// params are created only when none exist.
		ViewGroup.LayoutParams layoutParams = qrcode_smallicon.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(qrSize, qrSize);
		} else {
			layoutParams.width = qrSize;
			layoutParams.height = qrSize;
		}
		qrcode_smallicon.setLayoutParams(layoutParams);
		if (Util.isEmpty(icon)) {
			qrcode_smallicon.setImageResource(R.drawable.default_avatar);
		} else {
			ImageLoaderUtil.displayImage(this, icon, qrcode_smallicon);
		}
	}

	@Override
	public void refreshUI(int requestId, MSG msg) {
		super.refreshUI(requestId, msg);
		switch (requestId) {
			case ENCODE_SHOPQRCODE_TASK_ID: {
				if (msg.getIsSuccess()) {
					Bitmap result = (Bitmap) msg.getObj();
					// A failed or null result leaves the image empty and skips the small icon.
					if (result != null) {
						imageView.setImageBitmap(result);
						setSmallIcon();
					}
				}
				dismissProgressDialog();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.shopmanager_qrcode_savephone) {
			showProgressDialog();
			// Saves a snapshot of the whole card, captions and icon included, not only the code
			// image; SaveBitmapListener receives the outcome.
			ImageUtils.saveBitmapToCameraByViewThread(this, layout_qrcode, new SaveBitmapListener(this));
			IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "phonesave", "tap");
		} else if (id == R.id.shopmanager_qrcode_weixin) { // 微信好友
			// Enabling the drawing cache makes getDrawingCache return the card as drawn; it is
			// turned off again below whether or not a bitmap was produced.
			layout_qrcode.setDrawingCacheEnabled(true);
			Bitmap bitmap = layout_qrcode.getDrawingCache();
			if (bitmap != null && !bitmap.isRecycled()) {
				ArrayList<Platform> selectOthers = new ArrayList<>();
				selectOthers.add(ShareSDK.getPlatform(this, Wechat.NAME));
				// The friends share passes an extra true argument that the moments share below
				// does not.
				ShareUtil.directShare(this, true, selectOthers, bitmap, null);
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			layout_qrcode.setDrawingCacheEnabled(false);

			IStatistics.getInstance(this).pageStatisticWithShopId(MdSellerApplication.getInstance().getPageName(), "sharew", "tap");
		} else if (R.id.shopmanager_qrcode_weixinpyq == id) { // 朋友圈
			layout_qrcode.setDrawingCacheEnabled(true);
			Bitmap bitmap = layout_qrcode.getDrawingCache();
			if (bitmap != null && !bitmap.isRecycled()) {
				ArrayList<Platform> selectOthers = new ArrayList<>();
				selectOthers.add(ShareSDK.getPlatform(this, WechatMoments.NAME));
				ShareUtil.directShare(this, selectOthers, bitmap, null);
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			layout_qrcode.setDrawingCacheEnabled(false);

			IStatistics.getInstance(this).pageStatisticWithShopId(MdSellerApplication.getInstance().getPageName(), "sharewfriends", "tap");
		} else if (R.id.common_toplayout_left == id) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 272 from NetErrorActivity is handled here; other results go only to
		// the superclass call above.
		if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
			preDrawQRCode();
		} else if (requestCode == 272 && resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
	}
}
