package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * Row mapper of the customer-service search: the results are buyers.
 */
class CustomerFuzzyTxtRowMapper extends FuzzyTxtRowMapper {

    CustomerFuzzyTxtRowMapper(EaseMessageOperation operation, String txt) {
        // Same mapping as the chat search; only the type set on each result differs.
        super(operation, txt, SearchMessageObject.T_BUYER);
    }
}
