/*
 * Looks up customer-service accounts in the table customer_service. queryImgUrlByImucId returns
 * the headImgUrl of the first row with the given imucId, or null when no row matches.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CustomerService;

import java.util.List;

/**
 * Customer-service accounts of suppliers (table customer_service).
 */
public class CustomerServiceOperation extends BaseOperation<CustomerService> {

    public String queryImgUrlByImucId(String imucId) {
        List<String> result = queryRawArgumentsOneField("select headImgUrl from customer_service where imucId = ?", imucId);
        return result.size() > 0 ? result.get(0) : null;
    }
}
