/*
 * Serializable holder for an application id and a client configuration string. client_config is
 * kept as raw text and never parsed here.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class PartnerAttr implements Serializable {
    private String apply_id;
    private String client_config;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getClient_config() {
        return client_config;
    }

    public void setClient_config(String client_config) {
        this.client_config = client_config;
    }
}
