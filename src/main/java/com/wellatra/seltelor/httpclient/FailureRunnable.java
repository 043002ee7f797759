/*
 * Defers an IOException to CustomResponseHandler.onFailure, with status -1 and null headers and
 * body, on whichever thread executes the runnable.
 */
package com.wellatra.seltelor.httpclient;

import java.io.IOException;

class FailureRunnable implements Runnable {

    final IOException exception;

    final CustomResponseHandler handler;

    FailureRunnable(CustomResponseHandler handler, IOException exception) {
        this.handler = handler;
        this.exception = exception;
    }

    @Override
    public void run() {
        handler.onFailure(-1, null, null, exception);
    }

}
