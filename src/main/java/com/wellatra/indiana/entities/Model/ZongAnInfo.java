/*
 * Holds one content string with no accessors, so only reflection reaches it.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class ZongAnInfo implements Serializable {
    private String content;
}
