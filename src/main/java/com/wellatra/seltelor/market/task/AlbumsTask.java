/*
 * Loads the device's image albums from the MediaStore and returns them in a successful MSG. A
 * first query collects one Albums entry per bucket display name, ordered by most recently
 * modified. A second query per album then sets its image count and a map of its images split into
 * groups of four, keyed "0", "1" and so on. The ContentResolver comes from the context inherited
 * from ITask.
 */
package com.wellatra.seltelor.market.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatra.seltelor.database.DBHelper;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.ImageInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册加载Task
 */
public class AlbumsTask extends ITask {

    public AlbumsTask(int taskType) {
        super(taskType);
    }

    @Override
    public MSG doTask() {
        List<Albums> mDisPlayImages = new ArrayList<Albums>();
        try {
            ContentResolver mContentResolver = context.getContentResolver();
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Selects only the bucket display name, with a distinct=true parameter appended to the
            // images URI and newest modified first, so album order follows that sort.
            Cursor mCursor = mContentResolver.query(mImageUri.buildUpon().appendQueryParameter("distinct", "true").build(), new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc ");
            if (mCursor == null) {
                new MSG(true, mDisPlayImages);
            }
            if (mCursor.moveToFirst()) {
                int bucketIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                do {
                    Albums dir = new Albums();
                    String bucket_display_name = mCursor.getString(bucketIndex);
                    dir.setBucket_display_name(bucket_display_name);
                    mDisPlayImages.add(dir);
                } while (mCursor.moveToNext());
            }
            mCursor.close();

            for (Albums item : mDisPlayImages) {
                // Each album is queried again by its bucket name; the name goes through
                // DBHelper.replaceSensitiveChar before it is placed between single quotes in the
                // selection.
                Cursor mCursor1 = mContentResolver.query(
                        mImageUri,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION},
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "='" + DBHelper.replaceSensitiveChar(item.getBucket_display_name()) + "'", null, MediaStore.Images.Media.DATE_MODIFIED + " desc "
                );
                int imagescount = mCursor1.getCount();
                // The count is the number of rows the bucket query returned, taken before any
                // grouping.
                item.setCount(imagescount);

                Map<String, List<ImageInfo>> mImgInfoMap = new HashMap<String, List<ImageInfo>>();
                if (mCursor1.moveToFirst()) {
                    int photoIndex = mCursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int orientationIndex = mCursor1.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                    // i counts the images added so far, and k is the key of the group currently
                    // being filled.
                    int i = 0;
                    int k = 0;
                    do {
                        List<ImageInfo> imgInfo = mImgInfoMap.get(k + "");
                        if (imgInfo == null) {
                            imgInfo = new ArrayList<ImageInfo>();
                            mImgInfoMap.put(k + "", imgInfo);
                        }
                        ImageInfo mImage;

                        mImage = new ImageInfo(mCursor1.getString(orientationIndex), mCursor1.getString(photoIndex));
                        imgInfo.add(mImage);
                        i++;
                        // k moves on after every fourth image, so 10 images give groups "0" and
                        // "1" with four images each and "2" with two.
                        if (i != 0 && i % 4 == 0) {
                            k++;
                        }
                    } while (mCursor1.moveToNext());
                }
                item.setImgInfoMap(mImgInfoMap);
                mCursor1.close();
            }
        } catch (Exception e) {

        }
        // The list built so far is returned even when an exception stops the loops partway.
        return new MSG(true, mDisPlayImages);
    }
}
