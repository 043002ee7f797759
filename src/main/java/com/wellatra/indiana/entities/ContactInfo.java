/*
 * Extends BaseEntities with a readable and writable wp_aid string and a contact string list that
 * can only be read.
 */
package com.wellatra.indiana.entities;


import java.util.List;

public class ContactInfo extends BaseEntities {

    private String wp_aid;

    public String getWp_aid() {
        return wp_aid;
    }

    public void setWp_aid(String wp_aid) {
        this.wp_aid = wp_aid;
    }

    private List<String> contact;

    /**
     * Returns the stored list reference itself, which is null when never filled.
     */
    public List<String> getContact() {
        return contact;
    }
}
