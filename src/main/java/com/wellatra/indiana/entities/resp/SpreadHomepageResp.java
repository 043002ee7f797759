package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * Serializable holder of one share string, with no accessors.
 */
public class SpreadHomepageResp implements Serializable {
    private String share;
}
