/*
 * Looks up a push record by its message id, reading only the messageId and pushTime columns of the
 * PUSHS table.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.push.PushInfo;

public class PushIdsOperation extends BaseOperation<PushInfo> {
	@Override
	public PushInfo queryObjArguments(String arguments) {
		// The argument is taken as the message id, not as SQL, with its single quotes doubled.
		return super.queryObjArguments("select messageId,pushTime from PUSHS where messageId = '"+String.valueOf(arguments).replace("'", "''")+"'");
	}
}
