package com.wellatra.indiana.entities;


/**
 * BaseEntities subclass that adds no fields or methods of its own.
 */
public class ShopDetailObject extends BaseEntities {
}
