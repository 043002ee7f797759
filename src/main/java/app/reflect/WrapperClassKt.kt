/*
 * Maps a Kotlin class to its boxed Java class: if the underlying Java class is a primitive, the
 * matching java.lang wrapper is returned, otherwise the class comes back unchanged.
 */
package app.reflect

import kotlin.reflect.KClass

fun <T : Any> wrapperClass(clazz: KClass<T>): Class<T> {
    if (clazz.java.isPrimitive) {
        return when(clazz.java.name) {
            "double"->java.lang.Double::class.java as Class<T>
            "int"->java.lang.Integer::class.java as Class<T>
            "byte"->java.lang.Byte::class.java as Class<T>
            "char"->java.lang.Character::class.java as Class<T>
            "long"->java.lang.Long::class.java as Class<T>
            "boolean"->java.lang.Boolean::class.java as Class<T>
            "float"->java.lang.Float::class.java as Class<T>
            "short"->java.lang.Short::class.java as Class<T>
            else->clazz.java
        }
    }
    return clazz.java
}
