/*
 * Subclass of BaseEntities adding no fields or methods of its own.
 */
package com.wellatra.indiana.entities;

public class GetArticeObject extends BaseEntities {
}
