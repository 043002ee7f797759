/*
 * Holds one mode string with no accessors, reachable only by reflection.
 */
package com.wellatra.indiana.entities.Model.account;

import java.io.Serializable;

public class WeikeAccount implements Serializable {
    private String mode;
}
