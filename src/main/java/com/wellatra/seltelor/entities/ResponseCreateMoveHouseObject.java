/*
 * Read-only count held as a String, not a number.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseCreateMoveHouseObject implements Serializable {
    private String count;

    public String getCount() {
        return count;
    }
}
