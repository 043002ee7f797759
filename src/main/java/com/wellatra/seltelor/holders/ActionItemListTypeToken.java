/*
 * Subclasses Gson's TypeToken so the generic type List<ActionItem> survives erasure for
 * deserialization, and keeps the OrderMessageHolder passed to its constructor.
 */
package com.wellatra.seltelor.holders;

import com.google.gson.reflect.TypeToken;
import com.seltelor.library.net.bean.model.ActionItem;

import java.util.List;

/**
 * Gson type token for a list of ActionItem.
 */
class ActionItemListTypeToken extends TypeToken<List<ActionItem>> {

    final OrderMessageHolder orderMessageHolder;

    ActionItemListTypeToken(OrderMessageHolder orderMessageHolder) {
        this.orderMessageHolder = orderMessageHolder;
    }
}
