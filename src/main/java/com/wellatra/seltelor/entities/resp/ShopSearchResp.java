/*
 * Serializable response type with no fields, so an instance carries no data of its own.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class ShopSearchResp implements Serializable {
}
