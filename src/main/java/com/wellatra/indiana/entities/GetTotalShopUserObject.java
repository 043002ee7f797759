package com.wellatra.indiana.entities;


/**
 * Has no fields beyond BaseEntities; it exists as a separate request type.
 */
public class GetTotalShopUserObject extends BaseEntities {
}
