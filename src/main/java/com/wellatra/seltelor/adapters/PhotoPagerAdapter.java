/*
 * Pages full-size images from a list of URLs. Each page inflates a zoomable view, shows a progress
 * bar until its image finishes loading or fails, forwards a tap to the host, and attaches a
 * long-press listener that carries the page's URL. saveToalbum writes a bitmap to the gallery and
 * reports the result in a toast.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.photoview.PhotoView;

/**
 * 查看大图adapter: 单击回调宿主, 长按可保存到相册
 */
public class PhotoPagerAdapter extends CustomPagerAdapter<String> {

    /**
     * 单击图片的回调, 由宿主实现
     */
    public interface ViewTapClick {
        void itemTapClick();
    }

    String currImgUrl;
    /**
     * A single dialog listener is shared by every page.
     */
    final DialogInterface.OnClickListener onClickListener = new SaveImageDialogListener(this);

    public PhotoPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is inflated fresh with no view reuse, and destroyItem removes it again.
        View itemView = inflater.inflate(R.layout.adapter_pager_photo, null);
        PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photoView);
        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

        String imgUrl = dataList.get(position);
        photoView.setOnViewTapListener(new PhotoTapListener(this));
        photoView.setOnLongClickListener(new ImageLongClickListener(this, imgUrl));

        // The loader is set up on first use, because displayImage requires an initialized image
        // loader.
        if (!imageLoader.isInited()) {
            ImageLoaderUtil.init(context);
        }
        progressBar.setVisibility(View.VISIBLE);
        // Both completion and failure hide the bar.
        imageLoader.displayImage(imgUrl, photoView, getDisplayImageOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }
        });

        container.addView(itemView);
        return itemView;
    }

    /**
     * 保存图片到相册, bitmap为空时提示失败
     */
    final void saveToalbum(Bitmap bitmap) {
        // A null path from saveBitmapToCamera means the save failed.
        String path = FileHelper.saveBitmapToCamera(bitmap);
        ToastUtil.show(context, path != null ? "已保存到相册" : "保存失败");
    }
}
