package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * Serializable holder of one image URL, with no accessors.
 */
public class GetImageCodeResp implements Serializable {
    private String imgUrl;
}
