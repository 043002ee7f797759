/*
 * Adds nothing to BaseRequest and only gives that type a distinct name.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetTotalMessageObject extends BaseRequest{
}
