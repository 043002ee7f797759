/*
 * Image downloader for Universal Image Loader that follows up to five HTTP redirects. When the
 * request's extra object is a List, it appends the final response's header map to that list before
 * returning the buffered image stream.
 */
package com.wellatra.indiana.utils;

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

    public HttpHeaderImageDownloader(Context context, int connectTimeout,
                                     int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);

        int redirectCount = 0;
        // Any 3xx status counts as a redirect; after five hops the loop stops and reads the last
        // response as it is.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (Exception e) {
            // Read all data to allow reuse connection
            com.nostra13.universalimageloader.utils.IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        // The extra object serves as an out-parameter, so the caller can read the response headers
        // after the download.
        if (extra != null && extra instanceof List && conn.getHeaderFields() != null) {
            ((List) extra).add(conn.getHeaderFields());
        }
        // A 32 KB buffer wraps the stream, which reports the server's content length, or -1 when
        // the length is unknown.
        return new com.nostra13.universalimageloader.core.assist.ContentLengthInputStream(new BufferedInputStream(imageStream, 32768),
                conn.getContentLength());
    }

}
