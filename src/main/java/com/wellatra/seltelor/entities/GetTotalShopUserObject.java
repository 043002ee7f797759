/*
 * Declares no members, so it behaves exactly as BaseRequest under its own type.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetTotalShopUserObject extends BaseRequest {
}
