package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable status, template id and decoration value, with no accessors.
 */
public class ShopFacade implements Serializable {
    private String status;
    private String template_id;
    private ShopDecorationValue value;
}
