package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Read-only holder; status is null until the object is filled from outside this class.
 */
public class BondCardSubTask implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
