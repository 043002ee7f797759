/*
 * Read-only option with card id, key name, name and value strings, a detault flag and a list of
 * BaseItemFields under contains.
 */
package com.wellatra.seltelor.entities.Model.auth;

import com.wellatra.seltelor.entities.BaseItemFields;

import java.io.Serializable;
import java.util.List;

public class CertType implements Serializable {
    private String cardId;
    private List<BaseItemFields> contains;
    /**
     * Primitive boolean, so isDetault returns false when the field was never set.
     */
    private boolean detault;
    private String keyName;
    private String name;
    private String value;

    public String getCardId() {
        return cardId;
    }

    public List<BaseItemFields> getContains() {
        return contains;
    }

    public boolean isDetault() {
        return detault;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
