/*
 * Streams a 200 response body into a file named md.apk inside destPath, reports progress after
 * each chunk and then calls onSuccess with the directory. Unlike the base class it ignores isSync
 * and runs every callback on the OkHttp thread. Non-200 responses and I/O errors go to the
 * inherited four-argument onFailure.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadResponseHandler extends CustomResponseHandler {
	private String destPath;
	private Context context;
	
	public DownloadResponseHandler(Context context,String destPath) {
		this.context = context;
		this.destPath =destPath;
 	}

	@Override
	public void onResponse(okhttp3.Call handle, okhttp3.Response res) {
		try{
			InputStream is = null;
			FileOutputStream os = null;
			if (res.code() == 200) {
				onFinish();
				// mkdir creates only the last path segment, so the parent of destPath must already
				// exist.
				File destinationDir = new File(destPath);
				if (!destinationDir.exists()) {
					destinationDir.mkdir();
				}
				// The file name is fixed and FileOutputStream truncates it, so each download
				// replaces the previous file.
				File destinationFile = new File(destinationDir.getAbsolutePath(),"md.apk");
				if (!destinationFile.exists()) {
					destinationFile.createNewFile();
				}
				byte[] b = new byte[2048];
				try {
					// contentLength is -1 when the server sends no length, and that value is
					// passed unchanged to onProgress as maxLength.
					long total = res.body().contentLength();
					Log.e("ContentValues","total------>"+total);
					long count = 0;
					int n = 0;
					is = res.body().byteStream();
					os = new FileOutputStream(destinationFile);
					// Progress is the running byte count after each read of up to 2048 bytes; a
					// 5000-byte body read in full chunks gives 2048, 4096 and 5000, though read
					// may return fewer bytes per call.
					while ((n=is.read(b)) != -1) {
						count += n;
						os.write(b, 0, n);
						onProgress(count, total);
					}
					os.flush();
					onSuccess(destinationDir);
				}
				catch (IOException e) {
					Log.e("ContentValues", e.toString());
					onFinish();
					onFailure(res.code(), res.headers().toMultimap(), null, e);
				}
				finally{
					  try {
                            if (is != null)
                                is.close();
                            if (os != null)
                                os.close();
					   } catch (IOException e) {
                            Log.e("ContentValues", e.toString());
					    }
				}
			} else {
				onFinish();
				// The outer catch also covers createNewFile and reading this error body; that path
				// reports failure without calling onFinish again.
				onFailure(res.code(), res.headers().toMultimap(), res.body().string(), null);
			}
		} catch (IOException e) {
			e.printStackTrace();
			onFailure(res.code(), res.headers().toMultimap(), null, e);
		}
	}
	
	/**
	 * Overridden as a no-op; download and write errors are reported through the status-code
	 * onFailure instead.
	 */
	@Override public void onFailure(okhttp3.Call handle,IOException e) { }
	
	/**
	 * 下载成功回调
	 */
	public void onSuccess(File file) {
		
	}
	/**
	 * 下载回调 长度回调
	 * 
	 * @param current
	 *            已经下载长度
	 * @param maxLength
	 *            最大下载长度
	 */
	public void onProgress(long current, long maxLength) {
	}
	
	/**
	 * Creates a uniquely named file in the context's cache directory and returns null if creation
	 * fails; a null context fails the check above with an AssertionError.
	 */
	private File getTemporaryFile(Context context) {
		File v = null;
		asserts(context != null, "Tried creating temporary file without having Context");
		
		try {
			assert context != null;
			v = File.createTempFile("temp_","_handled", context.getCacheDir());
		} catch (IOException ex) {
			Log.e("FileException", "Cannot create temporary file", ex);
		}
		
		return v;
	}

	private void asserts(boolean assertValue, String message) {
		if(!assertValue) {
			throw new AssertionError(message);
		}
	}
}
