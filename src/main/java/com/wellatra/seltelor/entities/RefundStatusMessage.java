/*
 * Read-only refund step with address, auto_process_time, content and time, all strings, so times
 * are kept as text and not parsed here.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class RefundStatusMessage implements Serializable {
    private String address;
    private String auto_process_time;
    private String content;
    private String time;

    public String getAddress() {
        return address;
    }

    public String getAuto_process_time() {
        return auto_process_time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
