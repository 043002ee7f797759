package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Empty Serializable type used as the value field of ShopCover and ShopFacade.
 */
public class ShopDecorationValue implements Serializable {
}
