/*
 * Adds no members; any state comes from BaseRequest alone.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class FeedbackTypeObject extends BaseRequest {
}
