package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * Serializable holder of one int status, with no accessors.
 */
public class SupplierStatusResp implements Serializable {
    private int status;
}
