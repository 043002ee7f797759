package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * Empty Serializable type that declares no fields or methods.
 */
public class ShopSearchResp implements Serializable {
}
