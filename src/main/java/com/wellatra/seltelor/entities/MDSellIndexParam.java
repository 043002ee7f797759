/*
 * Request parameter type that adds no fields to BaseRequest.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class MDSellIndexParam extends BaseRequest {
}
