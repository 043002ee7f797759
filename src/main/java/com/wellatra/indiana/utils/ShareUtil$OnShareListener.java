/*
 * Receives the share outcome code from ShareUtil.onResult: 0 finished, 1 cancelled.
 */
package com.wellatra.indiana.utils;

public interface ShareUtil$OnShareListener{
        void onResult(int error_code);
    }
