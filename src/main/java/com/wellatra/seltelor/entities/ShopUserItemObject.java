/*
 * Request type that adds no fields or methods to BaseRequest and is marked deprecated.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

@Deprecated
public class ShopUserItemObject extends BaseRequest {
}
