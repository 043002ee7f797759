/*
 * Deletes a batch of RbiModel rows through the dao in a single call.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.model.RbiModel;
import com.wellatra.seltelor.database.operation.base.BaseOperation;

import java.sql.SQLException;
import java.util.List;

public class RbiOperation extends BaseOperation<RbiModel> {

	public void deleteList(List<RbiModel> list) {
		try {
			dao.delete(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
