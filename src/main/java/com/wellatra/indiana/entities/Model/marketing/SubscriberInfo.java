/*
 * Holds aid, head_img, name and status strings without any accessors.
 */
package com.wellatra.indiana.entities.Model.marketing;

import java.io.Serializable;

public class SubscriberInfo implements Serializable {
    private String aid;
    private String head_img;
    private String name;
    private String status;
}
