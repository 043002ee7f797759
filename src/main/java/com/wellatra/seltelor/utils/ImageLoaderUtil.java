/*
 * Static helpers around the Universal Image Loader singleton for showing, loading and looking up
 * images. Every method that uses the loader first checks whether it has been initialised and, if
 * not, calls init, so callers never need a separate setup step. The display and displayImage
 * overloads all end in the five-argument displayImage, which hands the view to the loader wrapped
 * in MDImageViewAware. displayGoodsTagImage starts one background load per tag logo, each reported
 * to a TxtImageLoadingListener, and displayGoodsForeignLay shows or hides a badge layout and lays
 * out its text. The disk-cache lookups return the cached file, or a path for it, for a URL.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.utils.imageloader.MDImageViewAware;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtil {

    /**
     * 加载图片
     */
    public static void display(Context context, String imageUri, ImageView imageView){

        // A null or empty URI, or a null view, makes this a silent no-op; otherwise the call goes
        // on with null options and no listener.
        if ((!Util.isEmpty(imageUri)) && imageView != null) {
            displayImage(context, imageUri, imageView, null);
        }
    }
    /**
     * 加载图片
     */
    public static void displayImage(Context context, final String imageUri, ImageView imageView){
        // Builds new options on each call with both memory and disk caching on, the same flags
        // that init uses for its defaults.
        displayImage(context, imageUri, imageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build());
    }

    /**
     * 加载图片
     */
    public static void displayImage(Context context, final String imageUri, ImageView imageView,
                                    DisplayImageOptions options){
    	displayImage(context, imageUri, imageView, options, null);
    }
    public static void displayImage(Context context, final String imageUri, ImageView imageView,
            DisplayImageOptions options, ImageLoadingListener listener){
		
		// Lazy initialisation keeps this usable even when nothing has called init yet.
		if(!ImageLoader.getInstance().isInited())
		    init(context);
		ImageLoader.getInstance().displayImage(imageUri, new MDImageViewAware(imageView), options, listener);
    }

    /**
     * 显示属性图片
     */
    public static void displayGoodsTagImage(Context context, TextView textView, String text1, List<String> logoList){
    	displayGoodsTagImage(context, textView, text1, null, logoList);
    }
    public static void displayGoodsTagImage(Context context,  TextView textView, String text1, String text2, List<String> logoList){
    	displayGoodsTagImage(context, textView, text1, text2, logoList, false);
    }

    /**
     * 显示属性图片
     */
    public static void displayGoodsTagImage(Context context,  TextView textView, String text1,
            String text2,  List<String> logoList, boolean isComm){
        
        // Without a target view there is nothing to fill, so the method returns before any loading
        // starts.
        if (textView == null) return;
        
        if (text1 == null) 
            text1 = "";
        
        // The view text is set here only when there is no second text; when text2 is given, this
        // method does not set the view's text at all.
        if (text2 == null){
            textView.setText(text1); 
        }
    
        //如果列表为空，则不显示logo直接返回文字
        if (logoList == null || logoList.size() == 0) {
            // With no logos, the result is just the plain text set above, or an untouched view
            // when text2 was supplied.
            return;
        }
    
    
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
        // Each logo gets its own asynchronous load and its own listener, and every listener
        // receives the whole logo list and both texts, so the loads may finish in any order.
        for (String goodTagLogoStr : logoList) {
            if (!ImageLoader.getInstance().isInited())
                init(context);
            ImageLoader.getInstance().loadImage(goodTagLogoStr, options,
                    new TxtImageLoadingListener(textView, text1, text2, 
                            logoList, isComm));
        }
    }
    
    
    /**
     * 显示商品外国标
     * @param context
     * @param isShowForeignLog
     * @param layForeignLog
     * @param txtForeignLogText
     * @param imgForeignLogLogo
     * @param foreignLogText 外标文字
     * @param foreignLogLogo 外标图片
     */
	public static void displayGoodsForeignLay(Context context, boolean isShowForeignLog
			, LinearLayout layForeignLog
			, TextView txtForeignLogText, CircleImageView imgForeignLogLogo
			, String foreignLogText, String foreignLogLogo, DisplayImageOptions options) {
		
        // The badge shows only when the flag is on and there is text; any other case hides the
        // whole layout with GONE.
        if (isShowForeignLog && !Util.isEmpty(foreignLogText)){
        	layForeignLog.setVisibility(View.VISIBLE);
        	// Text longer than two characters is split into two lines at its midpoint, for example
        	// "ABCDE" (length 5) gets a newline at index 2 and becomes "AB" over "CDE".
        	if(foreignLogText.length()>2){
        		
        		StringBuffer sb=new StringBuffer(foreignLogText);
        		sb=sb.insert(foreignLogText.length()/2, "\n");
        		txtForeignLogText.setText(sb.toString());
        	}else{
        		
        		txtForeignLogText.setText(foreignLogText);
        	}
            
			//有外标图logo时右边距较小
			boolean containTxt = !Util.isEmpty(foreignLogLogo);		
			
			// The left padding is always dp4, and the right padding is dp3 when a logo sits beside
			// the text and dp10 when there is none.
			int ps=context.getResources().getDimensionPixelSize(R.dimen.dp4);
			int pf=context.getResources().getDimensionPixelSize(containTxt ? R.dimen.dp3 : R.dimen.dp10);
            txtForeignLogText.setPadding(ps, 0, pf
            		, 0);
            displayImage(context, foreignLogLogo, imgForeignLogLogo, options);
        } else {
            
        	layForeignLog.setVisibility(View.GONE);
        }
	}
    /**
     * 加载图片
     */
    public static void loadImage(Context context, final String imageUri,DisplayImageOptions options,
            ImageLoadingListener listener){

        if (!ImageLoader.getInstance().isInited()) {
            init(context);
        }
        // Loads without a target view, so the decoded image reaches the caller only through the
        // listener.
        ImageLoader.getInstance().loadImage(imageUri, options, listener);
    }

    /**
     * 初始化图片加载library
     * @param context
     */
    public static void init(Context context){
        // The guard makes repeated calls harmless, because only the first one configures the
        // singleton.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
            // The configuration keeps a single decoded size per image in memory, names disk files
            // by hash code, caps the disk cache at 50 * 1024 * 1024 = 52,428,800 bytes, and serves
            // queued tasks newest-first (LIFO).
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                    context)
            .threadPriority(3)
            .denyCacheImageMultipleSizesInMemory()
            .defaultDisplayImageOptions(defOption)
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
            .diskCacheSize(50 * 1024 * 1024)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();
            ImageLoader.getInstance().init(configuration);
        }
    }
    
    public static String getImgPathFromDiskCache(String imgUrl) {
        File imgFile = getImgFileFromDiskCache(imgUrl);
        // Returns an empty string instead of null when the image is not on disk.
        return imgFile != null ? imgFile.getAbsolutePath() : "";  
    }
    
    public static File getImgFileFromDiskCache(String imgUrl) {
        
        File imgFile = null;
        
        if (!Util.isEmpty(imgUrl)) {
            
            // No context is passed in here, so the application instance is used to initialise the
            // loader.
            if (!ImageLoader.getInstance().isInited())
                init(MdSellerApplication.getInstance());
            
            File file = ImageLoader.getInstance().getDiskCache().get(imgUrl);
            
            // Returns null when the URL is empty, when there is no cache entry, or when the cached
            // file has since been deleted from disk.
            if (file != null && file.exists()) 
                imgFile = file;
        }
        
        return imgFile;
    }
    
    
}
