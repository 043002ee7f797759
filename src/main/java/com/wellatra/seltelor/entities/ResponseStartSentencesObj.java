/*
 * Read-only id and value string pair, both null by default.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseStartSentencesObj implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
