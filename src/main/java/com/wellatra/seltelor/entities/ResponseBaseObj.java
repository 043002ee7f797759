/*
 * Read-only int total_results, which reads 0 when unset.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseBaseObj implements Serializable {
    private int total_results;

    public int getTotal_results() {
        return total_results;
    }
}
