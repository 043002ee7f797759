/*
 * Universal Image Loader downloader that follows HTTP redirects itself and passes response headers
 * back to the caller. getStreamFromNetwork follows up to five 3xx responses through their Location
 * header and then opens the final body. When the extra object passed with the request is a List,
 * the final response's header map is appended to it. The body is buffered at 32 KB and wrapped
 * with the content length so the loader can track progress.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class HttpHeaderImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    public HttpHeaderImageDownloader(Context context) {
        super(context);
    }

    /**
     * @param connectTimeout (milliseconds)
     * @param readTimeout    (milliseconds)
     */
    public HttpHeaderImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context,connectTimeout,readTimeout);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn=createConnection(imageUri,extra);
        int redirectCount=0;
        // A 302 gives 302/100 == 3. After five redirects, the sixth connection is read as it is,
        // even if it is another 3xx.
        while (conn.getResponseCode()/100==3&&redirectCount<5){
            conn=createConnection(conn.getHeaderField("Location"),extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream=conn.getInputStream();
        }catch (Exception e){
            // On failure, the error stream is read to its end and closed before the original
            // exception is rethrown.
            com.nostra13.universalimageloader.utils.IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }

        //获取响应头
        if(extra != null && extra instanceof List&& conn.getHeaderFields()!=null ){
            ((List)extra).add(conn.getHeaderFields());
        }
        return new com.nostra13.universalimageloader.core.assist.ContentLengthInputStream(new BufferedInputStream(imageStream,32*1024),conn.getContentLength());
    }
}
