/*
 * Extends BaseEntities with a validType string and an ids array, both write-only through their
 * setters.
 */
package com.wellatra.indiana.entities;

public class CheckMobileIsRegisterParam extends BaseEntities {
    private String validType;
    private String[] ids;

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }
}
