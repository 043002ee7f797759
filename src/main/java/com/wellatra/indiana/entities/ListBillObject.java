/*
 * Declares nothing of its own, so it carries only what BaseEntities defines.
 */
package com.wellatra.indiana.entities;

public class ListBillObject extends BaseEntities {
}
