/*
 * Supplies a fixed key string through one shared no-argument function, whose invoke returns
 * getKeyName.
 */
package com.wellatra.seltelor.icenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConstantKeyFunction extends Lambda implements Function0 {
    public static final ConstantKeyFunction INSTANCE = new ConstantKeyFunction();

    public final String getKeyName() {
        return "REPLACE_WITH_KEY";
    }

    @Override
    public Object invoke() {
        return this.getKeyName();
    }

    ConstantKeyFunction() {
        // Arity 0 matches Function0's empty parameter list.
        super(0);
    }
}
