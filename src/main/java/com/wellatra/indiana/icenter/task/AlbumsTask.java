/*
 * Collects the device's image albums for display. One query lists the distinct bucket names of
 * external images, newest modified first. Then a second query per bucket counts its images and
 * groups their paths and orientations into rows of four. Any exception stops the work silently,
 * and whatever albums were gathered so far are still returned in a success MSG.
 */
package com.wellatra.indiana.icenter.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;

import com.wellatra.indiana.database.DBHelper;
import com.wellatra.indiana.entities.Albums;
import com.wellatra.indiana.entities.ImageInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.task.ITask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumsTask extends ITask {

	public AlbumsTask(int id) {
		super(id);
	}

	@Override
	public MSG doTask() {
		List<Albums> list = new ArrayList<Albums>();
		try {
			ContentResolver cr = context.getContentResolver();
			// The distinct query parameter asks the provider for one row per bucket name rather
			// than one per image.
			Uri uri = Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true").build();
			String[] projection = { "bucket_display_name" };
			Cursor cursor = cr.query(uri, projection, null, null, "date_modified desc ");
			// A null cursor gives an empty album list, still marked successful.
			if(cursor == null){
				return new MSG(true, list);
			}
			if (cursor.moveToFirst()) {
				int bucket_display_name = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);
				do {
					Albums albums = new Albums();
					albums.setBucket_display_name(cursor.getString(bucket_display_name));
					list.add(albums);
				} while (cursor.moveToNext());
			}
			cursor.close();
			for (Albums albums : list) {
				// The bucket name is passed through DBHelper.replaceSensitiveChar before it is
				// placed inside the quoted selection string.
				Cursor cr2 = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.Media._ID, Images.Media.DATA, Images.Media.ORIENTATION },
						Images.Media.BUCKET_DISPLAY_NAME + "='" + DBHelper.replaceSensitiveChar(albums.getBucket_display_name()) + "'", null,
						Images.Media.DATE_MODIFIED + " desc ");
				// The album count is the full number of rows in this bucket's cursor, not the
				// number of rows in the map.
				albums.setCount(cr2.getCount());
				int row = 0;
				int index = 0;
				// Rows are keyed by the row number as a string: with 10 images, rows "0" and "1"
				// hold four each and "2" holds two.
				Map<String, List<ImageInfo>> imgInfoMap = new HashMap<String, List<ImageInfo>>();
				if(cr2.moveToFirst()){
					int _data = cr2.getColumnIndexOrThrow(Images.Media.DATA);
					int ORIENTATION = cr2.getColumnIndexOrThrow(Images.Media.ORIENTATION);
					do{
						List<ImageInfo> imgInfos = imgInfoMap.get(row + "");
						if(imgInfos == null){
							imgInfos = new ArrayList<ImageInfo>();
							imgInfoMap.put(row + "", imgInfos);
						}
						imgInfos.add(new ImageInfo(cr2.getString(ORIENTATION),cr2.getString(_data)));
						// 每4张图为一行
						index++;
						// index counts the images added so far, so the row advances after every
						// fourth one and the fifth image starts row "1".
						if(index%4 == 0){
							row++;
						}
					}while(cr2.moveToNext());
				}
				albums.setImgInfoMap(imgInfoMap);
				cr2.close();
			}
		} catch (Exception e) {
		}
		// Reached after success or after a swallowed exception, so the list may be only partly
		// filled.
		return new MSG(true,list);
	}

}
