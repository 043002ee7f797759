/*
 * Result type extending BaseObject that adds a public, directly writable code string.
 */
package com.wellatra.seltelor.entities;

public class GetAllMessageResult extends BaseObject {
    public String code;
}
