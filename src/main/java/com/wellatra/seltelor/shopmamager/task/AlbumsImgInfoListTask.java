/*
 * Builds the list of image albums on external storage, each with its image count and the path of
 * its most recently modified image, and returns it in a MSG whose flag is true on every return
 * path. A first MediaStore query collects the album names, newest first. Then one more query per
 * album fills in its count and path. Any exception stops the work, and the list built so far is
 * returned unchanged.
 */
package com.wellatra.seltelor.shopmamager.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatra.seltelor.database.DBHelper;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取相册列表，以及每个相册的图片数量和最新图片路径
 */
public class AlbumsImgInfoListTask extends ITask {

    public AlbumsImgInfoListTask(int task_id) {
        super(task_id);
    }

    @Override
    public MSG doTask() {
        // Created before the try so that the null-cursor return, the normal return and the
        // exception path all hand back this same list, possibly empty or partly filled.
        List<Albums> list = new ArrayList<Albums>();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // 创建一个Uri实例 去重 bucket_display_name
            Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendQueryParameter("distinct","true").build();
            // 定义projection 只查询 相册名字
            String[] projection = {
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
            // 查询所有相册
            Cursor cur = contentResolver.query(uri, projection, null, null,
                    "date_modified desc ");
            // A missing cursor is not treated as an error; the caller gets an empty list flagged
            // as success.
            if (cur == null) {
                return new MSG(Boolean.valueOf(true),list);
            }
            int bucket_display_name = 0;
            // The column index is looked up once, inside this branch, so an empty cursor leaves
            // the list empty and the per-album loop below does nothing.
            if (cur.moveToFirst()) {
                bucket_display_name = cur
                        .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                do {
                    Albums albums = new Albums();
                    albums.setBucket_display_name(cur.getString(bucket_display_name));
                    list.add(albums);
                } while (cur.moveToNext());
            }
            cur.close();

            for(Albums albums:list)
            {
                // The album name is concatenated into the SQL text inside single quotes rather
                // than bound as a selection argument, so it first goes through
                // DBHelper.replaceSensitiveChar.
                String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "='"+ DBHelper.replaceSensitiveChar(albums.getBucket_display_name() )+ "'";
                // Rows are sorted by date_modified descending, so the first row's DATA is the
                // album's newest image; _ID and ORIENTATION are requested but only DATA is read.
                Cursor imgCur = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        , new String[] { MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.ORIENTATION },
                        selection, null, "date_modified desc");
                //设置数量
                albums.setCount(imgCur.getCount());
                //设置图片路径

                if(imgCur.moveToFirst()) {
                    int index = imgCur
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    albums.setImgPath(imgCur.getString(index));
                }
                // Each per-album cursor is closed before the next album's query is made.
                imgCur.close();
            }

        } catch (Exception e) {
        }
        return new MSG(Boolean.valueOf(true),list);
    }

}
