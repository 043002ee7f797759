/*
 * Shows a QR code for a URL passed in the launching intent, together with a title, a subtitle and
 * a small icon, and lets the user save the whole block as an image. initUI reads the extras, sizes
 * the code to 80% of the screen width and starts an encode task. refreshUI receives the bitmap,
 * shows it and only then sizes and loads the icon. The save button snapshots the container layout,
 * writes it to a file and passes that file to the media scanner.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.shopmamager.task.EncodeShopQRCodeTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

public class CreatedQRCodeActivity extends BaseActivity{

	ImageView imageView;
	
	TextView create_qrcode_title;
	TextView create_qrcode_subtitle;
	ImageView create_qrcode_smallicon;
	
	LinearLayout create_qrcode_linearlayout;
	private final int ENCODE_QRCODE_TASK_ID = 101;
	private String url = null;
	private String message = null;
	private String subTitle = null;
	private String iconUrl = null;
	/**
	 * Holds the code's pixel width until setSmallIcon overwrites it with the icon's side length.
	 */
	private int qrSize;
	
	@Override
	protected int getLayoutResID() {
		return R.layout.created_qrcode_layout;
	}
	
	public void initUI(){
		super.initUI();
		create_qrcode_linearlayout = (LinearLayout) findViewById(R.id.create_qrcode_linearlayout);
		
		imageView = (ImageView) findViewById(R.id.created_qrcode_image);
		create_qrcode_title = (TextView)findViewById(R.id.create_qrcode_title);
		create_qrcode_subtitle = (TextView)findViewById(R.id.create_qrcode_subtitle);
		create_qrcode_smallicon = (ImageView)findViewById(R.id.create_qrcode_smallicon);
		
		topLeft = (TextView)this.findViewById(R.id.common_toplayout_left);
		topTitle = (TextView)this.findViewById(R.id.common_toplayout_title);
		topRight = (TextView)this.findViewById(R.id.common_toplayout_right);
		
		topLeft.setOnClickListener(this);
		topRight.setOnClickListener(this);

		showTopLeftArrow();
		topLeft.setText(getString(R.string.fanhui));
		topTitle.setText(getString(R.string.erweima));
		topRight.setText(getString(R.string.baocun));

		
		url = getIntent().getStringExtra("url");
		message = getIntent().getStringExtra("message");
		subTitle = getIntent().getStringExtra("subTitle");
		iconUrl = getIntent().getStringExtra("iconUrl");
		
		int big_layout_width = Util.getScreenWidth(this);
		
		// Example: a 1080 px wide screen gives an 864 px square code and a 108 px icon estimate.
		double qrcode_width = 0.8 * big_layout_width;
		double qrcode_height = 0.8 * big_layout_width;
		
		double small_icon_width = 0.1 * big_layout_width;
		double small_icon_height = 0.1 * big_layout_width;
		
		L.d("【qrcode_width 度】" + qrcode_width);
		L.d("【qrcode_height 度】" + qrcode_height);
		
		L.d("【small_icon_width 度】" + small_icon_width);
		L.d("【small_icon_height 度】" + small_icon_height);
		
		// When an extra is empty, the view keeps the text from the layout.
		if(!Util.isEmpty(subTitle))
		create_qrcode_title.setText(subTitle);
		if(!Util.isEmpty(message))
		create_qrcode_subtitle.setText(message);
			
		qrSize = (int) qrcode_width;
		
		encode((int)qrcode_width,(int)qrcode_height);
		
	}
	
	

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();


		if(id == R.id.common_toplayout_right){
			//保存
            L.d("void save()");
            // The drawing cache must be enabled before getDrawingCache returns a rendering, and
            // the snapshot covers the whole container, so the title, subtitle, code and icon are
            // saved as one picture.
            create_qrcode_linearlayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = create_qrcode_linearlayout.getDrawingCache();
            if (bitmap != null) {
            	String localPath = FileHelper.saveBitmapToFileSystem(bitmap);
            	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.parse("file://"+localPath)));
                ToastUtil.show(this,   getResources().getString(R.string.yibaocundao_, localPath));
            }
            create_qrcode_linearlayout.setDrawingCacheEnabled(false);
		} else if(R.id.common_toplayout_left == id) {
			this.finish();
		}
	}
	
	
	
	public void encode(int qrcode_width,int qrcode_height){
		
		// With no URL, an error is shown and no task or progress dialog is started.
		if(Util.isEmpty(url)){
			
			D.showError(this, "无效的链接！！");
			
		}else{
			
			 showProgressDialog();
			
		     // The task id is what refreshUI switches on to recognise this result.
		     execuTask(new EncodeShopQRCodeTask(ENCODE_QRCODE_TASK_ID, url, qrcode_width,qrcode_height, false));
		}

	} 
	
	private void setSmallIcon(){
		
		// Example: an 864 px code gives 86 px; a 400 px code gives 40, which is raised to the 50
		// px minimum. Because qrSize is overwritten, a second call would start from the icon size
		// (86 becomes 8, then 50).
		qrSize = (int) (qrSize * 0.1f);

		qrSize =  (qrSize >= 50) ? qrSize : 50;

		ViewGroup.LayoutParams layoutParams = create_qrcode_smallicon.getLayoutParams();

		// Builds new params when the view has none, and otherwise resizes the existing ones in
		// place.
		if(layoutParams == null){
			
			layoutParams = new ViewGroup.LayoutParams(qrSize, qrSize);
		}else{
			layoutParams.width = qrSize;
			layoutParams.height = qrSize;
		}
		create_qrcode_smallicon.setLayoutParams(layoutParams);
		// With no icon URL, the default avatar is shown. Otherwise the image loads asynchronously,
		// and only a successful load replaces the icon through the listener.
		if (Util.isEmpty(iconUrl)) {
			create_qrcode_smallicon
					.setImageResource(R.drawable.default_avatar);
		} else {
			ImageLoader.getInstance().loadImage(iconUrl,
					new SmallIconLoadingListener(this));
		}
	
	}
	
	@Override
	public void refreshUI(int requestCode, MSG msg) {
		
		super.refreshUI(requestCode, msg);
		// The dialog is dismissed for every request code before the switch.
		this.dismissProgressDialog();
		switch (requestCode) {
		
			case ENCODE_QRCODE_TASK_ID:
			
				// On failure or a null bitmap, nothing is shown and the icon is never sized or
				// loaded.
				if(msg.getIsSuccess()){
					
					Bitmap bimap = (Bitmap) msg.getObj();
					
					if(bimap != null){
								
					imageView.setImageBitmap(bimap);
										
					setSmallIcon();
					}
				}
				break;
				
		}
	}

}
