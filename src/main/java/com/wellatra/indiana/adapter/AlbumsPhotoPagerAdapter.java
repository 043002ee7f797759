/*
 * Pages through an album's photos at full size, using the dataList, inflater, image loader and
 * page cache inherited from CustomPagerAdapter. destroyItem puts detached pages into a small
 * cache, and instantiateItem reuses them before inflating new ones. Each page's tag holds a
 * PhotoPagerHolder with its photo view and progress bar. Each page loads its photo from a local
 * file through the image loader, and AlbumsPhotoLoadingListener hides the progress bar when
 * loading ends.
 */
package com.wellatra.indiana.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.base.CustomPagerAdapter;
import com.wellatra.indiana.entities.ImageInfo;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册查看大图adapter
 */
public class AlbumsPhotoPagerAdapter extends CustomPagerAdapter<ImageInfo> {

    /**
     * Caps how many detached pages are kept for reuse; a page removed while three are already
     * cached is dropped.
     */
    private final int MAX_CACHE_SIZE = 3;

    /**
     * Never null, because setSelectedList swaps a null argument for an empty list.
     */
    private List<String> selectedList;

    class PhotoPagerHolder {

        PhotoView photoView;
        /**
         * 进度条
         */
        ProgressBar progressBar;
    }

    public AlbumsPhotoPagerAdapter(Context context) {
        super(context);
        setSelectedList(null);
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<String> selectedList) {
        if (selectedList != null) {
            this.selectedList = selectedList;
        } else {
            this.selectedList = new ArrayList<>();
        }
    }
    /**
     * 移除页面并缓存以便复用
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;

        container.removeView(v);
        // 缓存的页面少于MAX_CACHE_SIZE个时保留该页面供复用
        if (mCachedItemViews.size() < MAX_CACHE_SIZE) {
            mCachedItemViews.add(v);
        }
    }

    /**
     * 释放图片，并再次调用图片
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getCachedView();
        PhotoPagerHolder holder;

        // A null result means no page is available for reuse, so a new one is inflated and its
        // holder saved in the tag for later reuse.
        if (null == itemView) {
            holder = new PhotoPagerHolder();
            itemView = inflater.inflate(R.layout.adapter_pager_photo, null);
            holder.photoView = (PhotoView) itemView.findViewById(R.id.photoView);
            holder.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            itemView.setTag(holder);
        } else {
            holder = (PhotoPagerHolder) itemView.getTag();
        }

        // 释放图片: the old bitmap is only let go, not recycled, since it is the image loader's
        // (its memory cache may hand it to another page) or the loading placeholder's.
        holder.photoView.setImageBitmap(null);

        // 重新调用图片
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.init(context);
        }

        // The photo is looked up by page position, so the position has to lie within dataList.
        String mPath = dataList.get(position).getPath();

        final ProgressBar progressBar = holder.progressBar;
        // Unlike the thumbnail grid, these options keep decoded images in the memory cache and
        // show a transparent placeholder.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .showImageOnLoading(R.drawable.common_transparent)
                .showImageForEmptyUri(R.drawable.common_transparent)
                .build();
        imageLoader.displayImage("file://" + mPath, holder.photoView, options, new AlbumsPhotoLoadingListener(AlbumsPhotoPagerAdapter.this, progressBar));

        container.addView(itemView);
        return itemView;
    }

}
