/*
 * Adds no fields or methods to BaseEntities; it is only a separate subclass type.
 */
package com.wellatra.indiana.entities;

public class ListBankcardObject extends BaseEntities {
}
