/*
 * Holds an OkHttp Response together with its already-read body bytes, and hands both to
 * CustomResponseHandler.responseStright on whatever thread runs it.
 */
package com.wellatra.seltelor.httpclient;

import okhttp3.Response;

class ResponseRunnable implements Runnable {
    final Response response;

    final byte[] bytes;

    final CustomResponseHandler handler;

    ResponseRunnable(CustomResponseHandler handler, Response response, byte[] bytes) {
        this.handler = handler;
        this.response = response;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        handler.responseStright(response, bytes);
    }
}
