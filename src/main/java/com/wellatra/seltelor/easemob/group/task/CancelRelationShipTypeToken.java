/*
 * A Gson TypeToken subclass that captures ResponseBaseObj as the type used to parse the
 * cancel-relationship reply.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.entities.ResponseBaseObj;

/**
 * 解除关系应答的类型
 */
final class CancelRelationShipTypeToken extends TypeToken<ResponseBaseObj> {

	final CancelRelationShipTask task;

	CancelRelationShipTypeToken(CancelRelationShipTask task) {
		this.task = task;
	}
}
