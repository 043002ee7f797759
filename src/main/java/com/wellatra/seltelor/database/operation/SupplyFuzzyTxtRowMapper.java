package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * Row mapper of the supplier chat search.
 */
class SupplyFuzzyTxtRowMapper extends FuzzyTxtRowMapper {

    SupplyFuzzyTxtRowMapper(EaseMessageOperation operation, String txt) {
        super(operation, txt, SearchMessageObject.T_CHAT);
    }
}
