/*
 * Read-only refund status string plus a list of RefundStatusMessage entries that getMessage
 * returns as stored.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class RefundStatusInfo implements Serializable {
    private List<RefundStatusMessage> message;
    private String status;

    public List<RefundStatusMessage> getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
