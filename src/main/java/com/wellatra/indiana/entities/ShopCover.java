package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable pair of a template id and a ShopDecorationValue, with no accessors.
 */
public class ShopCover implements Serializable {
    private String template_id;
    private ShopDecorationValue value;
}
