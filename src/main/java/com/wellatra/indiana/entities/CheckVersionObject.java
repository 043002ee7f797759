/*
 * Extends BaseEntities with one private channel string that has no accessor here.
 */
package com.wellatra.indiana.entities;

public class CheckVersionObject extends BaseEntities {
    private String channel;
}
