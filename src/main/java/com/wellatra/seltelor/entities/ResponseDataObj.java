/*
 * Generic wrapper holding a list of T plus an int totalNumber, both read-only.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ResponseDataObj<T> implements Serializable {
    private List<T> data;
    private int totalNumber;

    public List<T> getData() {
        return data;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
