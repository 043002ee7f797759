/*
 * Read-only imucId and nickname pair; the class assigns neither field itself.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CustomerService implements Serializable {
    private String imucId;
    private String nickName;

    public String getImucId() {
        return imucId;
    }

    public String getNickName() {
        return nickName;
    }
}
