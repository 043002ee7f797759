/*
 * Serializable holder for one status string, readable through a getter only.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class AddressSubTask implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
