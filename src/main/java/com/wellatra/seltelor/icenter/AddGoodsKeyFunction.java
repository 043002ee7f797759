/*
 * Supplies the fixed key string "addGoods" through one shared no-argument function, whose invoke
 * simply returns getKeyName.
 */
package com.wellatra.seltelor.icenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AddGoodsKeyFunction extends Lambda implements Function0 {
    public static final AddGoodsKeyFunction INSTANCE = new AddGoodsKeyFunction();

    public final String getKeyName() {
        return "addGoods";
    }

    @Override
    public Object invoke() {
        return this.getKeyName();
    }

    AddGoodsKeyFunction() {
        // Arity 0 matches Function0's empty parameter list.
        super(0);
    }
}
