/*
 * Uploads a shop's local images in one request. Both overloads put shop_id into the text
 * parameters, keep only the paths whose File exists, and pass those files with "uploadimage" to
 * the inherited execute. They differ only in the handler: one takes a caller-supplied
 * CustomResponseHandler, the other uses a GsonHttpResponseHandler that parses a list of strings.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadRestUsage extends BaseV2RestUsage {

	public static final String UPLOAD_IMAGE_RELATIVE_URL = "/uploadimage/saveimage";

	public static void uploadMultiImg(Context context, String shop_id,
			List<String> localPicPaths, CustomResponseHandler resp) {
		Map<String, String> txt_params = new HashMap<String, String>();
		ArrayList<File> file_params = new ArrayList<File>();

		txt_params.put("shop_id", shop_id);

		for (String p : localPicPaths) {
			File lPicFile = new File(p);
			// Missing paths are logged and skipped, so the upload still goes out with the
			// remaining files, or with none if every path is missing.
			if (lPicFile.exists()) {
				file_params.add(lPicFile);
			} else {
				L.e("uploadMultiImg ==> "
						+ lPicFile.getAbsolutePath() + " not found");
			}
		}

		execute(context, UPLOAD_IMAGE_RELATIVE_URL, "uploadimage", file_params,
				txt_params, resp);
	
	}

	public static void uploadMultiImg(int requestId, String methodId,
			Context context, String shop_id, List<String> localPicPaths) {
		Map<String, String> txt_params = new HashMap<String, String>();
		ArrayList<File> file_params = new ArrayList<File>();
		
		txt_params.put("shop_id", shop_id);
		
		for (String p : localPicPaths) {
			File lPicFile = new File(p);
			// Same filtering as the other overload: a path is sent only if its File exists, and
			// every other path is logged and dropped.
			if (lPicFile.exists()) {
				file_params.add(lPicFile);
			} else {
				L.e("uploadMultiImg ==> " + lPicFile.getAbsolutePath()
						+ " not found");
			}
		}
		
		execute(context, UPLOAD_IMAGE_RELATIVE_URL, "uploadimage", file_params,
				txt_params, new GsonHttpResponseHandler<List<String>>(
						requestId, methodId, new StringArrayListToken().getType()));
		
	}

}
