/*
 * Previews a chosen image, either as the shop cover background or as a slideshow shop-sign image,
 * laid over the decoration template pictures, and saves it to the shop decoration when the user
 * confirms. The screen is started for result with the image path, the templates and the decoration
 * info as intent extras. initUI reads these extras and loads the template picture with
 * TempPreviewImageLoadListener. initSlideShowTemplate and initBgOrSlideShowImg show the
 * surrounding templates and the chosen image. On OK, a local image is uploaded first and the
 * returned URL is saved, while an http URL is saved directly. Each save works on a Gson copy of
 * the decoration info and returns the template id and image URL as the result.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopCover;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.entities.ShopDecorationValue;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.market.task.HandlPhotoTask;
import com.wellatra.seltelor.utils.BitmapCropBottomPreProcessor;
import com.wellatra.seltelor.utils.BitmapCropTopPreProcessor;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 店招和轮播海报临时预览界面
 */
public class TempPreviewActivity extends BaseActivity {
	
	/**
	 * Intent extra keys read back in initUI; the two public keys name the result extras the caller
	 * reads.
	 */
	private final static String EXTRA_IS_SLIDE_SHOW_KEY = "isSlideshow";
	private final static String EXTRA_SHOP_DECORATION_INFO_KEY = "shopDecorationInfo";
	private final static String EXTRA_BG_IMG_URL_KEY = "bgImgUrl";
	private final static String EXTRA_SHOP_DECORATION_KEY = "shopDecoration";
	private final static String EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY = "shopDecorationResponseObj";
	public final static String EXTRA_SAVE_IMG_COVER_URL_ID_KEY = "saveImgCoverUrl";
	public final static String EXTRA_SAVE_TEMPLATE_ID_KEY = "saveTemplateId";
	
	/**
	 * Task ids passed to the requests and matched in refreshUI to route each callback.
	 */
	private final int SAVE_SHOP_COVER_TASK_ID = 1001;
	private final int UPLOAD_IMG_TASK_ID = 1002;
	private final int HANDL_PHOTO_TASK_ID = 1003;
	private final int SAVE_SHOP_SIGNS_TASK_ID = 1004;
	
	/**
	 * The context is cast to Activity to start for result, so any other context type throws
	 * ClassCastException. The template and decoration objects travel as Serializable extras.
	 */
	public static void startActivityForResult(Context context, int requestCode,String bgImgUrl,ShopDecorationTemplate shopDecoration,ShopDecorationInfo shopDecorationInfo,
			ShopDecorationTemplateResponseObj shopDecorationResponseObj, boolean isSlideshow) {
		Intent intent = new Intent(context, TempPreviewActivity.class);
		intent.putExtra(EXTRA_IS_SLIDE_SHOW_KEY, isSlideshow);
		intent.putExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY,shopDecorationResponseObj);
		intent.putExtra(EXTRA_BG_IMG_URL_KEY,bgImgUrl);
		intent.putExtra(EXTRA_SHOP_DECORATION_KEY,shopDecoration);
		intent.putExtra(EXTRA_SHOP_DECORATION_INFO_KEY,shopDecorationInfo);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	Button okBtn;
	View rootReLay;
	View topReLay;
	View coverReLay;
	View shopSignsReLay;
	TextView titleTxtView;
	boolean isSlideshow;
	String bgImgUrl;
	ShopDecorationTemplate shopDecorationTemplate;
	ShopDecorationInfo shopDecorationInfo;
	ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
	ImageView bgImgView;
	ImageView templateImgView;
	ImageView slideShowImgView;
	ImageView shopSignsTemplateImgView;
	ImageView goodsListTemplateImgView;
	ImageView navTemplateImgView;
	/**
	 * Read by initBgOrSlideShowImg as the height of the slideshow image view.
	 */
	int slideShowHeight;
	
    /**
     * URL of the image to store. It is set from the upload result or from an http background URL
     * and is returned to the caller.
     */
    private String saveImgCoverUrl;
    /**
     * image_sn of the template being saved. Both save requests set it, and it is returned in the
     * result intent.
     */
    private String saveTemplateId;

	@Override
	public void initUI() {
        rootReLay=findViewById(R.id.rootReLay);
        topReLay=findViewById(R.id.topReLay);
        coverReLay=findViewById(R.id.coverReLay);
        shopSignsReLay=findViewById(R.id.shopSignsReLay);
        okBtn=(Button) findViewById(R.id.okBtn);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        bgImgView=(ImageView) findViewById(R.id.bgImgView);
        templateImgView=(ImageView) findViewById(R.id.templateImgView);
        slideShowImgView=(ImageView) findViewById(R.id.slideShowImgView);
        
        shopSignsTemplateImgView=(ImageView) findViewById(R.id.shopSignsTemplateImgView);
        goodsListTemplateImgView=(ImageView) findViewById(R.id.goodsListTemplateImgView);
        navTemplateImgView=(ImageView) findViewById(R.id.navTemplateImgView);
        
        okBtn.setOnClickListener(this);
        
        shopDecorationTemplate=(ShopDecorationTemplate) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_KEY);
        shopDecorationInfo=(ShopDecorationInfo) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_INFO_KEY);
        shopDecorationTemplateResponseObj=(ShopDecorationTemplateResponseObj) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY);
       
        isSlideshow=getIntent().getBooleanExtra(EXTRA_IS_SLIDE_SHOW_KEY, false);
        bgImgUrl=getIntent().getStringExtra(EXTRA_BG_IMG_URL_KEY);
        
        // With no image path there is nothing to preview, so the screen closes after a toast.
        // finish does not stop initUI, but the else branch skips all loading.
        if(Util.isEmpty(bgImgUrl)){
        	ToastUtil.showCenter(TempPreviewActivity.this, "设置背景失败");
        	finish();
        }else{
            titleTxtView.setText("预览");
            // Slideshow mode shows the shop-sign layout and hides the cover layout; cover mode
            // does the reverse, and the hidden layout is set to GONE.
            if(isSlideshow){
            	coverReLay.setVisibility(View.GONE);
            	shopSignsReLay.setVisibility(View.VISIBLE);
            }else{
            	coverReLay.setVisibility(View.VISIBLE);
            	shopSignsReLay.setVisibility(View.GONE);
            }
            initTemplateImg();
		}
	}
	
	@Override
	protected int getLayoutResID() {
		return R.layout.activity_temp_preview;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// When the upload finishes, the first returned URL becomes saveImgCoverUrl and the
		// matching save request follows. A failed or empty result dismisses the dialog with an
		// upload-failure toast.
		if (taskId == UPLOAD_IMG_TASK_ID) {
			if (msg.getIsSuccess()) {
				List<String> list = (List<String>) msg.getObj();
				if (list == null || list.size() == 0) {
					dismissProgressDialog();
					ToastUtil.showCenter(this, "上传失败");
				} else {
					saveImgCoverUrl = list.get(0);
					D.updateProgressMessage(null);
					if(isSlideshow){
						requestSaveShopSignsTemplate();
					}else{
						requestSaveShopCover();
					}
				}
			} else {
				dismissProgressDialog();
				ToastUtil.showCenter(this, "上传失败");
			}
		} else if (taskId == SAVE_SHOP_COVER_TASK_ID||taskId==SAVE_SHOP_SIGNS_TASK_ID) {
			if (msg.getIsSuccess()) {
				ToastUtil.showCenterForBusiness(this, "保存成功");
				setResult(
						Activity.RESULT_OK,
						new Intent().putExtra(
								EXTRA_SAVE_TEMPLATE_ID_KEY,
								saveTemplateId)
								.putExtra(
										EXTRA_SAVE_IMG_COVER_URL_ID_KEY,
										saveImgCoverUrl));
				finish();
			}else{
				ToastUtil.showCenter(this, "保存失败");
			}
			dismissProgressDialog();
		} else if (taskId == HANDL_PHOTO_TASK_ID) {
			if (msg.getIsSuccess()) {
				List<String> list = (List<String>) msg.getObj();
				if (list.size() != 0) {
					bgImgUrl = list.get(0);
				}
			}
			if (Util.isEmpty(bgImgUrl)) {
				handlerError("设置背景失败");
			} else {
				ImageLoaderUtil.displayImage(this,"file://" + bgImgUrl, bgOrSlideShowImgView, displayImageOptions);
				dismissProgressDialog();
			}
		}
	}
	
	/**
	 * Shows the message and closes the screen without setting a result.
	 */
	final void handlerError(String showMessage){
		ToastUtil.showCenterForBusiness(TempPreviewActivity.this,showMessage);
		finish();
	}
	
	/**
	 * Sizes the template picture to the screen area below the top bar and above the OK button. For
	 * example, a 1920 px screen with a 150 px top bar and a 120 px button leaves 1650 px. Cover
	 * mode loads into templateImgView with BitmapCropTopPreProcessor at that width and height;
	 * slideshow mode loads into shopSignsTemplateImgView with BitmapCropBottomPreProcessor at the
	 * screen width and -1.
	 */
	private void initTemplateImg(){
		// The root is measured first so that topReLay has a measured height to subtract.
		ViewUtils.measureView(rootReLay);
		int height=Util.getScreenHeight(this)-topReLay.getMeasuredHeight()-okBtn.getLayoutParams().height;
		int width=Util.getScreenWidth(this);	
    	com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optBuilder=new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
    			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
    			.cacheOnDisk(true)
    			.showImageOnLoading(R.drawable.common_transparent)
				.showImageForEmptyUri(R.drawable.common_transparent);
    	ImageView templateImgViewTemp=null;
    	if(isSlideshow){
    		templateImgViewTemp=shopSignsTemplateImgView;
    		optBuilder.preProcessor(new BitmapCropBottomPreProcessor(width, -1));
    	}else{
    		templateImgViewTemp=templateImgView;
    		optBuilder.preProcessor(new BitmapCropTopPreProcessor(width, height));
    	}
    	
    	// The loader is initialised on demand, because displayImage on an uninitialised
    	// ImageLoader throws.
    	if(!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()){
    		ImageLoaderUtil.init(this);
    	}
    	// Completion of this load is handled by TempPreviewImageLoadListener, which is given this
    	// activity.
    	com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(shopDecorationTemplate.getImage_url(), templateImgViewTemp, optBuilder.build(),new TempPreviewImageLoadListener(this));
	}
	
	/**
	 * Runs only in slideshow mode. It loads the goods-list and navigation template images whose
	 * image_sn equals the template ids stored in the decoration info. The goods-list image is
	 * sized to the shop-sign layout's measured height minus topHeight; for example, 1600 − 400
	 * gives 1200.
	 */
	final void initSlideShowTemplate(int topHeight){
		if(!isSlideshow){
			return;
		}
		int width=Util.getScreenWidth(this);
    	int height=shopSignsReLay.getMeasuredHeight()-topHeight;
    	String templateUrl="";
    	
    	// The goods-list lookup runs only when the template list and a non-empty goods-list
    	// template id are present; if no template matches, loading still runs with the empty URL.
    	if(shopDecorationTemplateResponseObj!=null&&shopDecorationTemplateResponseObj.getLists()!=null&&shopDecorationInfo.getGoods_list()!=null&&!Util.isEmpty(shopDecorationInfo.getGoods_list().getTemplate_id())){
    		for(ShopDecorationTemplate template:shopDecorationTemplateResponseObj.getLists()){
    			if(shopDecorationInfo.getGoods_list().getTemplate_id().equals(template.getImage_sn())){
    				templateUrl=template.getImage_url();
    				// The first matching template wins.
    				break;
    			}
    		}
    		
        	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions=new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        			.preProcessor(new BitmapCropBottomPreProcessor(width, height))
        			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
        			.cacheOnDisk(true)
        			.showImageOnLoading(R.drawable.common_transparent)
    				.showImageForEmptyUri(R.drawable.common_transparent)
        			.build();
        	// The view is resized to the crop size so the cropped bitmap fills it.
        	goodsListTemplateImgView.getLayoutParams().width=width;
        	goodsListTemplateImgView.getLayoutParams().height=height;
        	
        	ImageLoaderUtil.displayImage(this, templateUrl, goodsListTemplateImgView, imageOptions);
    	}
    	
    	// The URL is reset so the goods-list URL is not reused when the navigation lookup finds no
    	// match.
    	templateUrl="";
    	if(shopDecorationTemplateResponseObj!=null&&shopDecorationTemplateResponseObj.getNavigatelist()!=null&&shopDecorationInfo.getShop_nav()!=null&&!Util.isEmpty(shopDecorationInfo.getShop_nav().getTemplate_id())){
    		for(ShopDecorationTemplate template:shopDecorationTemplateResponseObj.getNavigatelist()){
    			if(shopDecorationInfo.getShop_nav().getTemplate_id().equals(template.getImage_sn())){
    				templateUrl=template.getImage_url();
    				break;
    			}
    		}
    		
        	// The navigation image is cropped to the full shop-sign layout height, not reduced by
        	// topHeight.
        	com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions=new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
        			.preProcessor(new BitmapCropTopPreProcessor(width, shopSignsReLay.getMeasuredHeight()))
        			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
        			.cacheOnDisk(true)
        			.showImageOnLoading(R.drawable.common_transparent)
    				.showImageForEmptyUri(R.drawable.common_transparent)
        			.build();
        	ImageLoaderUtil.displayImage(this, templateUrl, navTemplateImgView, imageOptions);
    	}
	}
	
	/**
	 * View that shows the chosen image: slideShowImgView in slideshow mode, bgImgView otherwise.
	 * It is set by initBgOrSlideShowImg and reused by refreshUI after photo processing.
	 */
	private ImageView bgOrSlideShowImgView;
	
	//显示下载的图片
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
	
	@SuppressWarnings("deprecation")
	final void initBgOrSlideShowImg(){
        if(isSlideshow){
        	bgOrSlideShowImgView=slideShowImgView;
        	slideShowImgView.getLayoutParams().height=slideShowHeight;
        }else{
        	bgOrSlideShowImgView=bgImgView;
        }
        displayImageOptions=new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.zwtx)
				.showImageForEmptyUri(R.drawable.zwtx)
				.build();
		if(!bgImgUrl.startsWith("http://")){
			showProgressDialog();
			execuTask(new HandlPhotoTask(HANDL_PHOTO_TASK_ID, Arrays.asList(bgImgUrl)));
		}else{
			ImageLoaderUtil.displayImage(this, bgImgUrl, bgOrSlideShowImgView, displayImageOptions);
		}
	}
	
    /**
     * Uploads the local image under a progress dialog; refreshUI continues with the save once the
     * URL returns, so the dialog stays open through both steps.
     */
    private void requestUploadImg() {
    	showProgressDialog("正在上传图片...");
		GoodsRestUsage.uploadProductImg(UPLOAD_IMG_TASK_ID, getIdentification(),
				this, Arrays.asList(bgImgUrl));
	}

    /**
     * Saves on a copy so the in-memory decoration info stays unchanged if the save fails. Any
     * missing cover or value object is created, then the template id and img_cover are set.
     */
    public void requestSaveShopCover(){
    	saveTemplateId=shopDecorationTemplate.getImage_sn();
    	
    	ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
    	if(shopDecorationInfoClone==null){
    		dismissProgressDialog();
            ToastUtil.showCenter(this, "数据克隆失败");
    		return;
    	}
    	
    	ShopCover shopCover = shopDecorationInfoClone.getShop_cover();
		if (shopCover == null) {
			shopCover = new ShopCover();
			shopDecorationInfoClone.setShop_cover(shopCover);
		}
		shopCover.setTemplate_id(saveTemplateId);
		ShopDecorationValue shopDecorationValue = shopCover
				.getValue();
		if (shopDecorationValue == null) {
			shopDecorationValue = new ShopDecorationValue();
			shopCover.setValue(shopDecorationValue);
		}
		
		// A null or empty URL is stored as an empty string.
		shopDecorationValue.setImg_cover(Util.isEmpty(saveImgCoverUrl)?"":saveImgCoverUrl);//设置背景图片
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_COVER_TASK_ID,
				getIdentification(), this, shopDecorationInfoClone);
    }

	/**
	 * Sets the status of every shop facade to "0", then sets the facade whose template_id equals
	 * saveTemplateId to "1", adding a new facade if none matches. Its shop image list becomes a
	 * single-item list holding the saved URL.
	 */
	public void requestSaveShopSignsTemplate(){
		saveTemplateId=shopDecorationTemplate.getImage_sn();
		
		ShopDecorationInfo shopDecorationInfoClone = cloneShopDecorationInfo();
		
		if(shopDecorationInfoClone==null){
    		dismissProgressDialog();
            ToastUtil.showCenter(this, "数据克隆失败");
    		return;
    	}
        
        List<ShopFacade> shopFacades= shopDecorationInfoClone.getShop_facade();
		if (shopFacades == null) {
			shopFacades = new ArrayList<ShopFacade>();
			shopDecorationInfoClone.setShop_facade(shopFacades);
		}
		
		ShopFacade shopFacade=null;
		// The loop does not break, because every facade must be reset. If several facades share
		// the template id, the last match is the one chosen.
		for(ShopFacade shopFacadeTemp:shopFacades){
			shopFacadeTemp.setStatus("0");
			if(saveTemplateId.equals(shopFacadeTemp.getTemplate_id())){
				shopFacade=shopFacadeTemp;
			}
		}
		
		if (shopFacade == null) {
			shopFacade=new ShopFacade();
    		shopFacade.setTemplate_id(TempPreviewActivity.this.saveTemplateId);
    		shopFacades.add(shopFacade);
		}
		
		shopFacade.setStatus("1");
		ShopDecorationValue shopDecorationValue=shopFacade.getValue();
		if (shopDecorationValue == null) {
			shopDecorationValue = new ShopDecorationValue();
			shopFacade.setValue(shopDecorationValue);
		}
		
		shopDecorationValue.setImg_shop(Arrays.asList(saveImgCoverUrl));
		ShopRestUsage.saveShopDecoration(SAVE_SHOP_SIGNS_TASK_ID,getIdentification(), this, shopDecorationInfoClone);
    }
	
	/**
	 * Makes a deep copy by a Gson round trip. Any serialization error yields null, which both save
	 * methods report as a clone failure.
	 */
	private ShopDecorationInfo cloneShopDecorationInfo(){
		ShopDecorationInfo shopDecorationInfoClone=null;
		try{ 
			Gson gson = new Gson(); 
			shopDecorationInfoClone=gson.fromJson(gson.toJson(shopDecorationInfo), ShopDecorationInfo.class); 
		}catch (Exception e){ 
			shopDecorationInfoClone=null;
		} 
		return shopDecorationInfoClone;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.okBtn:
			// An http URL is already remote, so it is saved at once. Any other path is uploaded
			// first, and refreshUI performs the save when the upload returns.
			if (bgImgUrl.startsWith("http://")) {
				showProgressDialog();
				saveImgCoverUrl=bgImgUrl;
				if(isSlideshow){
					requestSaveShopSignsTemplate();
				}else{
					requestSaveShopCover();
				}
			} else {//本地文件
				requestUploadImg();
			}

			break;
		default:
			break;
		}
	}

}
