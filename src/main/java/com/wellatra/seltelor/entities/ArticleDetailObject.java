/*
 * Empty request type; all its fields and behavior come from BaseRequest.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ArticleDetailObject extends BaseRequest {
}
