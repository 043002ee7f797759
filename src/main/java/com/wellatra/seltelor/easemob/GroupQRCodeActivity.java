/*
 * Shows a QR code card for either a chat group or the logged-in shop, whichever entity was put in
 * the intent alongside the QR link. Once layout has measured the image view, the code is loaded
 * from a cached file named after the MD5 of the link's query string. If no such file exists,
 * EncodeShopQRCodeTask generates it at a square size and delivers it through refreshUI. The
 * buttons and the long-press menu act on the whole layout_qrcode card. They either save it through
 * ImageUtils or snapshot its drawing cache and pass the bitmap to ShareSDK for WeChat, WeChat
 * Moments or the send-to-friend platform.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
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
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.sendToFriend.SendToFriend;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.ChatGroupUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * 群二维码名片
 */
public class GroupQRCodeActivity extends BaseActivity {
	/**
	 * Task id matched in refreshUI for the QR generation result.
	 */
	private final int ENCODE_SHOPQRCODE_TASK_ID = 101;
	/**
	 * Each startActivity overload writes the URL and exactly one of the group and shop extras, so
	 * initUI ends up with one entity set and the other null.
	 */
	private static final String EXTRA_URL = "qrcodeUrl";
	private static final String EXTRA_CHATGROUP = "chatGroup";
	private static final String EXTRA_SHOP = "shop";
	private RelativeLayout layout_qrcode;
	private RelativeLayout layout_inner;
	private GroupIconView groupIconView;
	private TextView groupNameTxtView;
	private TextView shopNickNameTxtView;
	private TextView textView;


	private ChatGroup mChatGroup;//mChatGroup和mShop互斥
	private Shop mShop;
	String qrcodeUrl;
	ImageView qrcode_image;//二维码

	public static void startActivity(Context ctx, String url, ChatGroup chatgroup) {
		Intent intent = new Intent(ctx, GroupQRCodeActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_CHATGROUP, chatgroup);
		ctx.startActivity(intent);
	}

	public static void startActivity(Context ctx, String url, Shop shop) {
		Intent intent = new Intent(ctx, GroupQRCodeActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_SHOP, shop);
		ctx.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.shopmanager_qrcode_b;
	}

	@Override
	public void initUI() {
		super.initUI();
		// topLeft, topTitle and topRight are fields inherited from BaseActivity and are bound here
		// to this layout's title bar.
		topLeft = (TextView) findViewById(R.id.topLeft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		layout_qrcode = (RelativeLayout) findViewById(R.id.layout_qrcode);
		layout_inner = (RelativeLayout) findViewById(R.id.layout_inner);
		groupIconView = (GroupIconView) findViewById(R.id.highlight_image);
		groupNameTxtView = (TextView) findViewById(R.id.shopmanager_name);
		shopNickNameTxtView = (TextView) findViewById(R.id.shopmanager_nickname);
		qrcode_image = (ImageView) findViewById(R.id.qrcode_image);
		textView = (TextView) findViewById(R.id.textView);

		// The activity is the click listener for the back arrow and the four action buttons, and
		// onClick dispatches on the view id.
		topLeft.setOnClickListener(this);
		findViewById(R.id.sendto_sf).setOnClickListener(this);
		findViewById(R.id.shopmanager_qrcode_weixin).setOnClickListener(this);
		findViewById(R.id.shopmanager_qrcode_weixinpyq).setOnClickListener(this);
		findViewById(R.id.save_qrcode).setOnClickListener(this);

		qrcodeUrl = getIntent().getStringExtra(EXTRA_URL);//二维码链接
		mChatGroup = (ChatGroup) getIntent().getSerializableExtra(EXTRA_CHATGROUP);//与我相关的群组信息
		mShop = (Shop) getIntent().getSerializableExtra(EXTRA_SHOP);//当前登录的店铺信息实体

		// ShareSDK is initialised here, before any share action on this screen can run.
		MdSellerApplication.getApplication().initShareSDK(this);

		// Title and card texts are filled before the layout listener is set. The QR image itself
		// waits for the first layout pass in preDrawQRCode.
		initTtitleBar();

		initData();

		preDrawQRCode();

		initLongClick();
	}

	private void initTtitleBar() {
		showTopLeftArrow();
		if (mChatGroup != null) {
			topTitle.setText("群二维码名片");
		} else if (mShop != null) {
			topTitle.setText("我的二维码");
		}
	}

	private void initData() {
		if (mChatGroup != null) {  //初始化群相关信息信息
			initGruopInfo();
		} else if (mShop != null) {//初始化我的二维码相关信息数据
			initShopInfo();
		}
	}

	private void initGruopInfo() {
		//设置群头像和默认头像
		if (mChatGroup.getIconImgs() == null || mChatGroup.getIconImgs().length == 1) {
			groupIconView.setData(new int[] { R.drawable.default_shop_logo });
		} else {
			groupIconView.setData(mChatGroup.getIconImgs());
		}
		groupNameTxtView.setText(ChatGroupUtil.getGroupName(mChatGroup));
	}

	private void initShopInfo() {
		// The shop avatar is wrapped in a one-element array so it goes through the same array form
		// of setData used for group icons.
		String[] mAvatars = new String[1];
		mAvatars[0] = mShop.getAvatar();
		groupIconView.setData(mAvatars);

		// Without a nickname, the name line is removed rather than left blank.
		if (TextUtils.isEmpty(mShop.getNickname())) {
			groupNameTxtView.setVisibility(View.GONE);
		} else {
			groupNameTxtView.setText(mShop.getNickname());
		}

		// The shop key line is made visible only when a key exists. Otherwise it keeps the
		// visibility the layout gives it.
		if (!TextUtils.isEmpty(mShop.getShop_key())) {
			shopNickNameTxtView.setVisibility(View.VISIBLE);
			shopNickNameTxtView.setText("小店号：" + mShop.getShop_key());
		}

		// Only the shop card replaces the layout's hint text; a group card keeps the text from the
		// layout.
		textView.setText("打开萌小店扫一扫或长按\n识别二维码，加我为好友");
	}

	private void preDrawQRCode() {
		//布局完成后才能获得宽高
		qrcode_image.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself on its first call, so the QR image is
						// requested once, with the size measured in that pass.
						qrcode_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						setQrcodeImage(qrcode_image.getWidth(), qrcode_image.getHeight());
					}
				});
	}

	/**
	 * 加载二维码图片，如果已经存在则直接加载，如果不存在则请求接口获取图片
	 */
	final void setQrcodeImage(int xSize, int ySize) {
		// For example, a 600×480 view gives a 480-pixel square code, which fits either side.
		int size = xSize < ySize ? xSize : ySize; //二维码是正方形，取宽高最小值
		// With no URL, an error is shown and neither the cache nor the task is used.
		if (Util.isEmpty(qrcodeUrl)) {
			D.showError(this, "无效的链接！！");
		} else {
			try {
				//计算出网址查询串的md5值，查找文件,如果文件存在,加载缓存文件
				String fileName = MD5Util.md5(new URI(qrcodeUrl).getQuery());
				File file = new File(FileHelper.getBitmapPath(), fileName + ".jpg");
				if (file.exists() && file.isFile()) {
					// A cached file is displayed through the image loader, and the method returns
					// before the progress dialog or the task runs.
					ImageLoaderUtil.displayImage(GroupQRCodeActivity.this, "file://" + file.getAbsolutePath(), qrcode_image);
					return;
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			showProgressDialog();

			// Both branches request the same square size and differ only in the last flag: false
			// for a group card, true for a shop card.
			if (mChatGroup != null) {//扫码进群
				execuTask(new EncodeShopQRCodeTask(ENCODE_SHOPQRCODE_TASK_ID, qrcodeUrl, size, size, false));
			} else {//扫码加为好友
				execuTask(new EncodeShopQRCodeTask(ENCODE_SHOPQRCODE_TASK_ID, qrcodeUrl, size, size, true));
			}
		}
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
			case ENCODE_SHOPQRCODE_TASK_ID:
				if (msg.getIsSuccess()) {
					Bitmap bitmap = (Bitmap) msg.getObj();
					if (bitmap != null) {
						qrcode_image.setImageBitmap(bitmap);
					}
				}
				// Dismissed for this task whether or not generation succeeded. A null bitmap
				// leaves the image view as it was.
				dismissProgressDialog();
				break;

			default:
				break;
		}
	}


	private void initLongClick() {
		layout_qrcode.setLongClickable(true);
		layout_qrcode.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				popDialog();
				// Returning true consumes the long press, so no click is delivered for the same
				// touch.
				return true;
			}
		});
	}

	final void popDialog() {
		IosAlertDialog builder = new IosAlertDialog(this);
		builder.setBtnGruops(new String[] { "识别图中的二维码", "发送给好友", "保存图片" },
				16, R.color.ios_blue_text);
		builder.setListener(new IosAlertDialog.BtnClickListener() {
			public void onItemClick(View view, int position) {
				// Positions follow the button array above: 0 opens CaptureActivity, 1 shares to a
				// friend, and 2 saves the card.
				switch (position) {
					case 0:
						Intent intent = new Intent(GroupQRCodeActivity.this,
								CaptureActivity.class);
						startActivity(intent);
						break;
					case 1:
						qrCodeSendFriendClick();
						break;
					case 2:
						saveBitmapToAlbum();
						break;
				}
			}
		});
		builder.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.save_qrcode) {
			saveBitmapToAlbum();
		} else if (id == R.id.shopmanager_qrcode_weixin) {
			shopmanager_qrcode_weixin();
		} else if (id == R.id.shopmanager_qrcode_weixinpyq) {
			shopmanager_qrcode_weixinpyq();
		} else if (id == R.id.sendto_sf) {
			qrCodeSendFriendClick();
		} else if (id == R.id.topLeft) {
			close();
		}
	}

	final void saveBitmapToAlbum(){// 保存图片到相册
		// The dialog stays up until ImageUtils reports the save through onSaveBitmap. The whole
		// card layout is saved, not just the QR image.
		showProgressDialog();
		ImageUtils.saveBitmapToCameraByViewThread(this, layout_qrcode, new ImageUtils.onSaveBitmapListener() {
			@Override
			public void onSaveBitmap() {
				dismissProgressDialog();
			}
		});
	}

	private void shopmanager_qrcode_weixin() {// 发送好友微信
		// The drawing cache is enabled only for this capture. The cached bitmap of the card is
		// shared to WeChat and then recycled, and the cache is switched off again even when no
		// bitmap was produced.
		layout_qrcode.setDrawingCacheEnabled(true);
		Bitmap bitmap = layout_qrcode.getDrawingCache();
		if(bitmap != null && !bitmap.isRecycled()){
			ArrayList<Platform> lstPlatforms = new ArrayList<Platform>();
			lstPlatforms.add(ShareSDK.getPlatform(this, Wechat.NAME));
			ShareUtil.directShare(this, lstPlatforms, bitmap);//直接分享图片
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}

		layout_qrcode.setDrawingCacheEnabled(false);
	}

	private void shopmanager_qrcode_weixinpyq() {// 发送朋友圈
		// Same capture, share and release steps as the WeChat share, with WeChat Moments as the
		// only platform.
		layout_qrcode.setDrawingCacheEnabled(true);
		Bitmap bitmap = layout_qrcode.getDrawingCache();
		if(bitmap != null && !bitmap.isRecycled()){
			ArrayList<Platform> lstPlatforms = new ArrayList<Platform>();
			lstPlatforms.add(ShareSDK.getPlatform(this, WechatMoments.NAME));
			ShareUtil.directShare(this, lstPlatforms, bitmap);//直接分享图片
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		layout_qrcode.setDrawingCacheEnabled(false);
	}
	public void qrCodeSendFriendClick() {// 发送给好友
		// The platform is looked up by SendToFriend.NAME through ShareSDK.getPlatform in
		// shareQrCode.
		shareQrCode(SendToFriend.NAME);
	}
	/**
	 * 分享二维码
	 * @param platform  发送相对应的平台
	 */
	private void shareQrCode(String platform) {
		// General form of the two WeChat methods: the platform is looked up by name, and the card
		// snapshot is shared, recycled and its cache disabled in the same order.
		layout_qrcode.setDrawingCacheEnabled(true);
		Bitmap bitmap = layout_qrcode.getDrawingCache();
		if(bitmap != null && !bitmap.isRecycled()){
			ArrayList<Platform> lstPlatforms = new ArrayList<Platform>();
			lstPlatforms.add(ShareSDK.getPlatform(this, platform));
			ShareUtil.directShare(this, lstPlatforms, bitmap);//直接分享图片
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}

		layout_qrcode.setDrawingCacheEnabled(false);
	}
	private void close(){
		finish();
	}
}
