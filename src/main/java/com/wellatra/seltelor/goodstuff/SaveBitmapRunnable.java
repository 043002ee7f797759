/*
 * Writes the rendered share image through FileHelper when run on a background thread, then
 * broadcasts a media-scan intent for the new file so the gallery picks it up. Any failure is only
 * logged.
 */
package com.wellatra.seltelor.goodstuff;

import android.content.Intent;
import android.net.Uri;

import com.wellatra.seltelor.utils.FileHelper;

import java.io.File;

class SaveBitmapRunnable implements Runnable {
	final GenMultiView genMultiView;
	
	SaveBitmapRunnable(GenMultiView genMultiView) {
		this.genMultiView = genMultiView;
	}

	@Override
	public void run() {
		try {
			String filePath = FileHelper.saveBitmapToCamera(genMultiView.mBitmap);
			Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			scannerIntent.setData(Uri.fromFile(new File(filePath)));
			genMultiView.context.sendBroadcast(scannerIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
