/*
 * Supplies the fixed key string "collection" through one shared no-argument function, whose invoke
 * returns getKeyName.
 */
package com.wellatra.seltelor.icenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CollectionKeyFunction extends Lambda implements Function0 {
    public static final CollectionKeyFunction INSTANCE = new CollectionKeyFunction();

    public final String getKeyName() {
        return "collection";
    }

    @Override
    public Object invoke() {
        return this.getKeyName();
    }

    CollectionKeyFunction() {
        // Arity 0 matches Function0's empty parameter list.
        super(0);
    }
}
