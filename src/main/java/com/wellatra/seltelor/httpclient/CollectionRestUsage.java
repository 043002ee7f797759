/*
 * Posts a caller-built AddVirtualObject to the add-virtual-goods path through the inherited post.
 * The caller's handler receives the reply.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.AddVirtualObject;

public class CollectionRestUsage extends BaseRestUsage {

	private static final String GOODS_ADD_VIRTUAL_RELATIVE_URL = "/goods/addVirtual";

	public static void addVirtual(Context context, AddVirtualObject req,CustomResponseHandler handler){
		post(context, GOODS_ADD_VIRTUAL_RELATIVE_URL, req, handler);
	}
}
