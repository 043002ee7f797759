/*
 * Extends BaseEntities with a single message_type string that callers can only set.
 */
package com.wellatra.indiana.entities;


public class GetAllMessageObject extends BaseEntities {
    private String message_type;

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
