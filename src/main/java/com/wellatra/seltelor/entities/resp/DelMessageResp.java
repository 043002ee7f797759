/*
 * Serializable response type with no fields, so it carries no data beyond its existence.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class DelMessageResp implements Serializable {
}
