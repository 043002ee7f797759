/*
 * Passes a full download URL directly to YjSellerRestClient.download and leaves the binary reply
 * to the caller's handler.
 */
package com.wellatra.indiana.httpclient;

import com.loopj.android.http.BinaryHttpResponseHandler;

/**
 * 用于文件下载的api
 */
public class DownloadRestUsage extends BaseRestUsage {

    public static void downloadFile(String url, BinaryHttpResponseHandler ResponseHandler) {
        YjSellerRestClient.download(url, ResponseHandler);
    }

}
