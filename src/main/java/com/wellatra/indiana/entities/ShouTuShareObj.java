package com.wellatra.indiana.entities;


/**
 * BaseEntities subclass carrying a share URL that can only be set.
 */
public class ShouTuShareObj extends BaseEntities {
    private String share_url;

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
