/*
 * Adds nothing to BaseEntities; it is only a separate named subclass.
 */
package com.wellatra.indiana.entities;

public class MasterNum  extends  BaseEntities{
}
