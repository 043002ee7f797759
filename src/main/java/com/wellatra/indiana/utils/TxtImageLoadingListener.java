/*
 * Rebuilds a TextView's text as an optional red prefix, a name and inline icons drawn from already
 * cached images, each time an image load finishes or is cancelled. For every URL it looks first in
 * the image loader's memory cache and then in the disk cache, and scales the found image to a
 * fixed line height. It appends an eleven-character placeholder plus a space for each found icon,
 * before or after the name. Image spans then replace those placeholders at offsets computed from
 * the same lengths, so the text layout and the offset arithmetic must change together.
 */
package com.wellatra.indiana.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.indiana.view.span.VerticalImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文本带图片时的加载监听,会直接把网络商品图标替代相应的文本位置
 *
 */
public class TxtImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    private String goodsName;
    private String preRedTxt;
    private List<String> imgUrlList ;
    private TextView txtView;
    private com.nostra13.universalimageloader.core.assist.ImageSize defaultImgSize;
    /**
     * Icon height in pixels; 25 is kept only when no TextView is given, otherwise it becomes 17dp.
     */
    private int widthHeight = 25;
    /**
     * When false, the icons come before the name.
     */
    private boolean isAddTagIconAfterName = false;

    /**
     * @param preRedTxt   在最前面的红色文字
     * @param addTagIconAfterName 图标是否插在名称后面
     */
    public TxtImageLoadingListener(TextView txtView,
                                   String goodsName, String preRedTxt, List<String> imgUrlList, boolean addTagIconAfterName) {
        this.txtView = txtView;
        this.goodsName = goodsName;
        this.preRedTxt = preRedTxt;
        this.imgUrlList = imgUrlList;
        this.isAddTagIconAfterName = addTagIconAfterName;
        //图标高度为17dp
        if (txtView != null){
            widthHeight = DensityUtil.dp2px(txtView.getContext(), 17);
            DisplayMetrics dm = txtView.getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // The memory-cache key is built from this size, so lookups only hit entries cached
            // under the same key; with no TextView, it falls back to a square of widthHeight.
            defaultImgSize = new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);
        }
        if(goodsName == null){
            this.goodsName = "";
        }
        if(defaultImgSize == null){
            defaultImgSize = new com.nostra13.universalimageloader.core.assist.ImageSize(widthHeight, widthHeight);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View viev, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
        // Rebuilds from every URL, not just imageUri, so each completion shows all the icons
        // cached so far.
        insertIconImg();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        insertIconImg();
    }

    private void insertIconImg() {
        if (txtView != null) {
            // With no URLs, the existing text is left untouched, and not even the name or prefix
            // is set.
            if (imgUrlList != null && imgUrlList.size() != 0) {
                StringBuffer sBuffer = new StringBuffer();
                final List<Drawable> drawables = new ArrayList<>();
                for (String imgUrl : imgUrlList) {
                    String newUri = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(imgUrl, defaultImgSize);
                    Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(newUri);
                    Drawable drawable = null;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        drawable = new BitmapDrawable(bitmap);
                    } else {
                        File file = ImageLoaderUtil.getImgFileFromDiskCache(imgUrl);
                        if (file != null && file.exists()) {
                            try {
                                drawable = Drawable.createFromPath(file.getAbsolutePath());
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A URL found in neither cache, or whose file fails to decode (including
                    // OutOfMemoryError), adds no drawable and no placeholder, so the drawable
                    // index i below still matches the i-th placeholder.
                    if (drawable != null) {
                        if (bitmap != null && !bitmap.isRecycled()){
                            // The width keeps the aspect ratio at height widthHeight: a 100x50
                            // bitmap with widthHeight 51 gets bounds of 102 by 51. The disk branch
                            // uses the drawable's intrinsic size the same way.
                            drawable.setBounds(0, 0, bitmap.getWidth() * widthHeight / bitmap.getHeight(), widthHeight);
                            drawables.add(drawable);
                        } else {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * widthHeight / drawable.getIntrinsicHeight(), widthHeight);
                            drawables.add(drawable);
                        }
                        sBuffer.append("[goodsIcon]").append(" ");
                    }
                }
                StringBuffer ss = new StringBuffer();
                if (preRedTxt != null)
                    ss.append(preRedTxt);
                if (isAddTagIconAfterName) {
                    ss.append(goodsName).append(sBuffer);
                } else {
                    ss.append(sBuffer).append(goodsName);
                }


                SpannableString spannableString = new SpannableString(ss.toString());
                //设置红色
                int offset = 0;
                // Colours exactly the prefix characters; offset then marks where the name or the
                // first placeholder begins.
                if (preRedTxt != null) {
                    offset = preRedTxt.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
                    spannableString.setSpan(colorSpan, 0, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //添加图标
                for (int i = 0; i < drawables.size(); i++) {
                    Drawable drawable = drawables.get(i);
                    VerticalImageSpan span = new VerticalImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    int start = 0;
                    int end = 0;
                    if (isAddTagIconAfterName) {
                        // Each placeholder is 11 characters followed by a space, so icon i starts
                        // 12*i after the prefix, plus the name length when the icons follow the
                        // name. With prefix "New" and name "Cup" and icons after the name,
                        // "NewCup[goodsIcon] [goodsIcon] " puts icon 0 at 6..17 and icon 1 at
                        // 18..29.
                        start = offset + goodsName.length() + (i * (" ".length() + "[goodsIcon]".length()));
                        end = start + "[goodsIcon]".length();
                    } else {
                        start = offset + (i * (" ".length() + "[goodsIcon]".length()));
                        end = start + "[goodsIcon]".length();
                    }
                    spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                txtView.setText(spannableString);
            }
        }
    }

    /**
     * 得到屏幕大小
     */
    private com.nostra13.universalimageloader.core.assist.ImageSize getMaxImageSize() {
        DisplayMetrics dm = txtView.getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);
    }
}
