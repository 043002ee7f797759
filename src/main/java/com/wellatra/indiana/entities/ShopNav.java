package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable holder of a single template id, with no accessors.
 */
public class ShopNav implements Serializable {
    private String template_id;
}
