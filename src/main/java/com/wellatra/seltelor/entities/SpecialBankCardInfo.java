/*
 * Serializable wrapper around a list of BaseItemFields, exposed through a getter only.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class SpecialBankCardInfo implements Serializable {
    private List<BaseItemFields> contains;

    public List<BaseItemFields> getContains() {
        return contains;
    }
}
