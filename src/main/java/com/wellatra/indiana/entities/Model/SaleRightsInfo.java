/*
 * Holds one boolean, rights_status, which stays false until setRights_status or reflection changes
 * it.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class SaleRightsInfo implements Serializable {
    private boolean rights_status = false;

    public boolean isRights_status() {
        return rights_status;
    }

    public void setRights_status(boolean rights_status) {
        this.rights_status = rights_status;
    }
}
