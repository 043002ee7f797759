/*
 * Supplies the fixed key string "sceneId" through one shared no-argument function, whose invoke
 * returns getKeyName.
 */
package com.wellatra.seltelor.icenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SceneIdKeyFunction extends Lambda implements Function0 {
    public static final SceneIdKeyFunction INSTANCE = new SceneIdKeyFunction();

    public final String getKeyName() {
        return "sceneId";
    }

    @Override
    public Object invoke() {
        return this.getKeyName();
    }

    SceneIdKeyFunction() {
        // Arity 0 matches Function0's empty parameter list.
        super(0);
    }
}
