/*
 * Returns the stored search history newest first by timestamp_col, either for all types or for a
 * single numeric type.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.model.SearchHistoryObject;
import com.wellatra.seltelor.database.operation.base.BaseOperation;

import java.util.List;

public class SearchHistoryOperation  extends BaseOperation<SearchHistoryObject> {
    @Override
    public List<SearchHistoryObject> queryAll(){
        return queryRaw("select * from "+tableName+" order by timestamp_col desc;");
    }

    public List<SearchHistoryObject> queryAllByType(int type){
        // The int type is written straight into the SQL, so it needs no quoting.
        return queryRaw("select * from "+tableName+" where type = "+type+" order by timestamp_col desc;");
    }
}
