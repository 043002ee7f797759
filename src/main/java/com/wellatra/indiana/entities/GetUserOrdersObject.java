/*
 * Extends BaseEntities with user_id and yunjie_id strings, neither exposed by accessors.
 */
package com.wellatra.indiana.entities;

public class GetUserOrdersObject extends BaseEntities {
    //用户id
    private String user_id;

    private String yunjie_id;
}
