/*
 * Shows a QR code for the URL passed in, optionally captioned with a shop's nickname and overlaid
 * with its avatar, and lets the user share or save the whole card. onCreate reads the extras,
 * initView binds views and clicks, and setInfo fills the caption; when online, it waits for the
 * title's first layout to learn its size. setBigIcon then sizes the views and either shows a
 * cached JPEG or runs EncodeShopQRCodeTask, whose bitmap comes back in refreshUI; both paths end
 * in setSmallIcon. Offline, NetErrorActivity is opened with request code 272, and onActivityResult
 * retries or closes.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.MD5Util;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * 我的二维码界面
 */
public class MyQRCodeActivity extends BaseActivity {
	/**
	 * Intent extra keys; each startActivity overload sets the URL plus only one of the chat group
	 * or shop, so the other reads back as null.
	 */
	private static final String EXTRA_URL = "qrcodeUrl";
	private static final String EXTRA_CHATGROUP = "chatGroup";
	private static final String EXTRA_SHOP = "shop";
    
    //群二维码
    private ChatGroup mChatGroup;
    private Shop mShop;
	/**
	 * Side length in pixels: setBigIcon sets it to the smaller of the title's width and height,
	 * and setSmallIcon then overwrites it with the avatar size, so setBigIcon must set it again
	 * before each setSmallIcon call.
	 */
	private int wh;
    
    String qrcodeUrl;
    
	RelativeLayout layout_qrcode;
	private RelativeLayout layout_qrimage;
    ImageView qrcode_smallicon;
    private LinearLayout bottomBtnLinLay;
    
    private TextView share_qrcode_weixin;
    private TextView share_qrcode_weixinpyq;
    private TextView share_qrcode_qq;
    private TextView share_qrcode_save;
    private ImageView qrcode_image;
	private TextView qrcode_name;
	//图片链接
	private String icon;
	private final int ENCODE_SHOPQRCODE_TASK_ID = 101;
    
    public static void startActivity(Context context, String qrcodeUrl, ChatGroup chatGroup) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        intent.putExtra(EXTRA_URL, qrcodeUrl);
        intent.putExtra(EXTRA_CHATGROUP, chatGroup);
        context.startActivity(intent);
    }

	public static void startActivity(Context context, String qrcodeUrl, Shop shop) {
		Intent intent = new Intent(context, MyQRCodeActivity.class);
		intent.putExtra(EXTRA_URL, qrcodeUrl);
		intent.putExtra(EXTRA_SHOP, shop);
		context.startActivity(intent);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myqrcode);

    	// Extras are read before setInfo, which needs mShop and qrcodeUrl.
    	qrcodeUrl = getIntent().getStringExtra(EXTRA_URL);
    	mChatGroup = (ChatGroup) getIntent().getSerializableExtra(EXTRA_CHATGROUP);
		mShop = (Shop)getIntent().getSerializableExtra(EXTRA_SHOP);
		initView();
		setInfo();
    }
    
    /*
     * 加载布局
     */
    private void initView() {
		// The title view is also the measuring reference that preDrawQRCode waits on.
		topTitle = (TextView)findViewById(R.id.title);
		topLeft = (TextView) findViewById(R.id.top_left);
		qrcode_name = (TextView) findViewById(R.id.qrcode_name);
		layout_qrcode = (RelativeLayout) findViewById(R.id.layout_qrcode);
		layout_qrimage = (RelativeLayout) findViewById(R.id.layout_qrimage);
		qrcode_image = (ImageView) findViewById(R.id.qrcode_image);
		qrcode_smallicon = (ImageView) findViewById(R.id.qrcode_smallicon);
		bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomLinLayout);

		share_qrcode_weixin = (TextView) findViewById(R.id.share_qrcode_weixin);
		share_qrcode_weixinpyq = (TextView) findViewById(R.id.share_qrcode_weixinpyq);
		share_qrcode_qq = (TextView) findViewById(R.id.share_qrcode_qq);
		share_qrcode_save = (TextView) findViewById(R.id.share_qrcode_save);
        
        topTitle.setText(getString(R.string.icenter_myqrcode));
        showTopLeftArrow();

        topLeft.setOnClickListener(this);
        share_qrcode_weixin.setOnClickListener(this);
        share_qrcode_weixinpyq.setOnClickListener(this);
        share_qrcode_qq.setOnClickListener(this);
        share_qrcode_save.setOnClickListener(this);
    }

	/**
	 * 初始化长按事件
	 */
	private void initLongClick(){
		//二维码图片区域监听长按
		layout_qrimage.setLongClickable(true);
		// Returning true consumes the long press, so no ordinary click follows it.
		layout_qrimage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				popDialog();
				return true;
			}
		});
	}

	/**
	 * 弹出Dialog
	 */
	final void popDialog(){
		IosAlertDialog ad = new IosAlertDialog(this);
		// The listener's position is the index into this array; only index 2, the save entry,
		// triggers an action.
		ad.setBtnGruops(new String[]{"识别图中的二维码","发送给好友","保存图片"}, 16, R.color.ink_black);
		ad.setListener(new IosAlertDialog.BtnClickListener(){
			@Override
			public void onItemClick(View view, int position) {
				switch (position) {
					case 2:
						saveBitmapToAlbum();
						break;
					default:
						break;
				}
			}
		});
		ad.show();
	}


	/**
	 * 设置信息
	 */
	private void setInfo(){
		// Without a shop, as when opened with a chat group, the caption keeps its layout
		// visibility and icon stays null, so the default icon is used.
		if (mShop != null){
			if (!Util.isEmpty(mShop.getNickname())){
				qrcode_name.setVisibility(View.VISIBLE);
				qrcode_name.setText(mShop.getNickname());
			}else{
				qrcode_name.setVisibility(View.GONE);
			}
			icon = mShop.getAvatar();
		}
		if(NetworkUtil.isNetWorking(this)){
			preDrawQRCode();
		}
		else{
			// 272 is the request code matched in onActivityResult.
			NetErrorActivity.startActivityForResult(this, 272, "我的二维码");
		}
	}

	private void preDrawQRCode() {
		//获取顶部控件的高度
		ViewTreeObserver observer = topTitle.getViewTreeObserver();
		// Sizes are zero before layout, so the work waits for the first global layout. The
		// listener removes itself first, so setBigIcon runs once per preDrawQRCode call, using the
		// title's measured width as the screen width.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ViewTreeObserver obs = topTitle.getViewTreeObserver();
				obs.removeGlobalOnLayoutListener(this);
				int topHeight = topTitle.getMeasuredHeight();
				int screenWidth = topTitle.getMeasuredWidth();
				setBigIcon(screenWidth, topHeight);
			}
		});
	}

	/**
	 * 获取控件长宽
	 */
	final void setBigIcon(int screenWidth,int topHeight){
		//保证不超过控件的长宽
		wh = screenWidth >= topHeight ? topHeight : screenWidth;
		// Example: a title measured 1080 by 144 gives wh 144, so whh and wvh are both 108.0, and
		// the button row becomes 108 by 43, from 108 times 0.4 being 43.2.
		double paddingLeftRight = 0.75;				//左右占满之后的边距
		double paddingBotton = 0.75;				//现在图片作为一个正方形来衡量，边距是宽的几分之一
		double whh = wh * paddingLeftRight;
		double wvh = wh * paddingBotton;

		ViewGroup.LayoutParams params = bottomBtnLinLay.getLayoutParams();
		// A row with no layout params gets MATCH_PARENT on both sides instead of the computed
		// size.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			params.width = (int)whh;
			params.height = (int)(wvh * 0.4);
		}
		bottomBtnLinLay.setLayoutParams(params);

		// An empty URL hands the error_input_newmobile string to D.showError and draws nothing.
		if (Util.isEmpty(qrcodeUrl)) {
			D.showError(MyQRCodeActivity.this, getString(R.string.error_input_newmobile));
		} else {
			//本地已有生成过的二维码图片则直接显示, 否则重新生成
			boolean isMkdir = false;
			try {
				// The cache file name is the MD5 of the URL's query part, so any two URLs whose
				// query is id=5 share one file. A URISyntaxException leaves isMkdir false, so the
				// code falls through to regenerate the image.
				String fileName = MD5Util.md5(new URI(qrcodeUrl).getQuery());
				File file = new File(FileHelper.getBitmapPath(), fileName + ".jpg");
				if (file.exists() && file.isFile()){
					isMkdir = true;
					params = qrcode_image.getLayoutParams();
					if (params == null) {
						params = new ViewGroup.LayoutParams(wh, wh);
					} else {
						params.width = (int)whh;
						params.height = (int)wvh;
					}
					qrcode_image.setLayoutParams(params);
					//设置小图片位置,添加icon
					ImageLoaderUtil.displayImage(MyQRCodeActivity.this, "file://" + file.getAbsolutePath(),qrcode_image);
					setSmallIcon();
				}
			}catch (URISyntaxException e1){
				e1.printStackTrace();
			}
			if (!isMkdir){
				showProgressDialog();
				// Progress shows until refreshUI handles ENCODE_SHOPQRCODE_TASK_ID; the task gets
				// the URL, the target width and height, and true.
				execuTask(new EncodeShopQRCodeTask(ENCODE_SHOPQRCODE_TASK_ID, qrcodeUrl, (int)(whh), (int)(wvh), true));
			}
		}
	}


	/**
	 * 设置小图标的大小。最小不小于50，标准为图片的大小  1/6.6
	 */
	private void setSmallIcon(){
		// Example: wh 144 gives 21, from 21.6 truncated, which is raised to the floor of 50; wh
		// 600 gives 90.
		wh = (int)(wh * (float)0.15);
		wh = wh >= 50 ? wh : 50;

		ViewGroup.LayoutParams params = qrcode_smallicon.getLayoutParams();
		if(params == null){
			params = new ViewGroup.LayoutParams(wh, wh);
		}else {
			params.width = wh;
			params.height = wh;
		}
		qrcode_smallicon.setLayoutParams(params);
		//如果url为空那么进行默认的设置
		if(Util.isEmpty(icon)){
			qrcode_smallicon.setImageResource(R.drawable.wellatra_2dcode_icon);
		}else{
			//进行图片加载
			ImageLoader.getInstance().loadImage(
				icon,
				new com.nostra13.universalimageloader.core.assist.ImageSize(wh, wh),
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(),
				new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// The avatar is requested at wh by wh with memory and disk caching. A failed
					// load falls back to the same default drawable used for an empty URL, as does
					// a completed load with a null bitmap.
					qrcode_smallicon.setImageResource(R.drawable.wellatra_2dcode_icon);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if( loadedImage!= null){
						qrcode_smallicon.setImageBitmap(loadedImage);
					}else{
						qrcode_smallicon.setImageResource(R.drawable.wellatra_2dcode_icon);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {}
			});
		}
	}

	/**
	 * 进行分享到第三方
	 */
	final void shareQrCode(String platformName){
		// The drawing cache captures the whole layout_qrcode card, caption and icon included.
		// ShareUtil.directShare must be done with the bitmap when it returns, because the bitmap
		// is recycled right after and the cache is then switched off.
		layout_qrcode.setDrawingCacheEnabled(true);
		Bitmap b = layout_qrcode.getDrawingCache();
		if (b != null && !b.isRecycled()){
			ArrayList<Platform> pl = new ArrayList<>();
			// ShareSDK is initialized before the platform is looked up by name.
			ShareSDK.initSDK(getApplicationContext());
			pl.add(ShareSDK.getPlatform(getApplicationContext(), platformName));
			//显示自定义分享界面
			ShareUtil.directShare(this, pl, b);
			if(!b.isRecycled()) {
				b.recycle();
			}
		}
		layout_qrcode.setDrawingCacheEnabled(false);
	}

	/**
	 * 进行图片保存到本地
	 */
	final void saveBitmapToAlbum(){
		showProgressDialog();
		ImageUtils.saveBitmapToCameraByViewThread(this, layout_qrcode,new ImageUtils.BitmapDelegate() {
			@Override
			public void onComplete(final boolean isSuccess) {
				// The completion callback is moved onto the UI thread before touching the dialog
				// and showing the toast.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						ToastUtil.showShort(MyQRCodeActivity.this,isSuccess ? "图片成功保存到相册" : "图片保存失败");
					}
				});
			}
		});
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId)
		{
			case ENCODE_SHOPQRCODE_TASK_ID:
				// The progress dialog is dismissed for this task whether or not a bitmap arrived;
				// only a non-null bitmap is shown and gets its small icon.
				if (msg.getIsSuccess()){
					Bitmap bitmap = (Bitmap) msg.getObj();
					if (bitmap != null) {
						qrcode_image.setImageBitmap(bitmap);
						setSmallIcon();
					}
				}
				dismissProgressDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The three share buttons capture the same card for Wechat, WechatMoments and QQ
		// respectively.
		if(id == R.id.share_qrcode_weixin){
			shareQrCode(Wechat.NAME);
		}else if(id == R.id.share_qrcode_weixinpyq){
			shareQrCode(WechatMoments.NAME);
		}else if(id == R.id.share_qrcode_qq){
			shareQrCode(QQ.NAME);
		}else if(id == R.id.share_qrcode_save){
			saveBitmapToAlbum();
		}else if(id == R.id.top_left){
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from the network error screen measures and draws again, RESULT_CANCELED closes
		// this screen, and any other result does nothing.
		if (requestCode == 272 && resultCode == RESULT_OK) {
			preDrawQRCode();
		} else if (requestCode == 272 && resultCode == RESULT_CANCELED) { //点击返回键
			finish();
		}
	}
}
