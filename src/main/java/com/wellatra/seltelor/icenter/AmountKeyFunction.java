/*
 * Supplies the fixed key string "amount" through one shared no-argument function, whose invoke
 * returns getKeyName.
 */
package com.wellatra.seltelor.icenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AmountKeyFunction extends Lambda implements Function0 {
    public static final AmountKeyFunction INSTANCE = new AmountKeyFunction();

    public final String getKeyName() {
        return "amount";
    }

    @Override
    public Object invoke() {
        return this.getKeyName();
    }

    AmountKeyFunction() {
        // Arity 0 matches Function0's empty parameter list.
        super(0);
    }
}
