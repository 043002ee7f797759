/*
 * Extends BaseEntities with one code string that can be set but not read.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

public class GetAdInfo extends BaseEntities {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
