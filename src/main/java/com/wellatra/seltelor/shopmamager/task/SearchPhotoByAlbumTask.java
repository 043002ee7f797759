package com.wellatra.seltelor.shopmamager.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatra.seltelor.entities.ImageInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * 按相册查询图片Task
 */
public class SearchPhotoByAlbumTask extends ITask {

    private String bucketDisplayName;

    public SearchPhotoByAlbumTask(int taskType, String bucketDisplayName) {
        super(taskType);
        this.bucketDisplayName = bucketDisplayName;
    }

    @Override
    public MSG doTask() {
        List<ImageInfo> imageList = new ArrayList<ImageInfo>();
        try {
            ContentResolver mContentResolver = context.getContentResolver();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor mCursor = mContentResolver.query(
                    mImageUri,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION},
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{bucketDisplayName},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc ");
            if (mCursor == null) {
                return new MSG(true, imageList);
            }
            if (mCursor.moveToFirst()) {
                int photoIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int orientationIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                do {
                    imageList.add(new ImageInfo(mCursor.getString(orientationIndex), mCursor.getString(photoIndex)));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception e) {
            return new MSG(false, imageList);
        }
        return new MSG(true, imageList);
    }
}
