/*
 * Entity with a single private title field and no accessors.
 */
package com.wellatra.indiana.entities;

public class AddVirtualObject extends BaseEntities {
    private String title;
}
