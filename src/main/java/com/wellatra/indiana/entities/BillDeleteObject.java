package com.wellatra.indiana.entities;

/**
 * Declares no members of its own; everything it carries comes from BaseEntities.
 */
public class BillDeleteObject extends BaseEntities {
}
