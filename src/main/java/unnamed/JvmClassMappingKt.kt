/*
 * Converts between Kotlin KClass and Java Class. The first two properties cast the KClass to
 * ClassBasedDeclarationContainer and read jClass, and the third asks Reflection for the KClass.
 * javaObjectType differs from java only for primitives, which it swaps for their boxed wrappers by
 * name, so Int::class gives java.lang.Integer rather than int.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

val <T : Any> KClass<T>.java: Class<T>
    @Suppress("UNCHECKED_CAST")
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<T>
    @Suppress("UNCHECKED_CAST")
    get() {
        // The cast throws ClassCastException for a KClass that is not class-based.
        val clazz = (this as ClassBasedDeclarationContainer).jClass as Class<T>

        if (!clazz.isPrimitive) {
            return clazz
        }

        // Primitive classes are mapped to their boxed counterparts
        return when (clazz.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> clazz
        } as Class<T>
    }

val <T : Any> Class<T>.kotlin: KClass<T>
    @Suppress("UNCHECKED_CAST")
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
