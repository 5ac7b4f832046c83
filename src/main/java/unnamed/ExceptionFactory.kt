/*
 * Builds functions that create a new exception of the same class as a given one. unwrapException
 * asks a CopyableThrowable for its own copy; for other exceptions it looks a factory up in the
 * cache chosen at load time, FallbackConstructorCache on Android or when that check throws, and
 * DefaultConstructorCache elsewhere. createFactory gives up when the class has a different
 * instance field count than Throwable, because a constructor copy would leave extra fields at
 * their defaults.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

private val factory: ExceptionConstructorCache = runCatching {
    when {
        AndroidPresence.isAndroid() -> FallbackConstructorCache
        else -> DefaultConstructorCache
    }
}.getOrDefault(FallbackConstructorCache)

private val THROWABLE_ARG_COUNT = safeFieldCount(Throwable::class.java, -1)

@Suppress("UNCHECKED_CAST")
fun getFactory(clazz: Class<*>): ((Throwable) -> Throwable?) {
    return createFactory(clazz as Class<Throwable>)
}

fun <E : Throwable> createFactory(clazz: Class<E>): (Throwable) -> Throwable? {
    val nullFactory = NullExceptionFactory
    // If counting Throwable's own fields failed, THROWABLE_ARG_COUNT is -1, which no count ever
    // equals, so every class gets the null factory; a subclass adding one field also gets it.
    if (THROWABLE_ARG_COUNT != safeFieldCount(clazz, 0)) return nullFactory

    //从最长的构造函数里寻找
    clazz.constructors.sortedWith(Comparator { o1, o2 ->
        o2.parameterTypes.size.compareTo(o1.parameterTypes.size)
    }).forEach { constructor ->
        val factory = makeFactory(constructor)
        // Constructors are tried from most to fewest parameters, so a (String, Throwable)
        // constructor wins over the one-argument and no-argument forms.
        if (factory != null) return factory
    }

    return nullFactory
}


/**
 * Only (), (String), (Throwable) and (String, Throwable) are accepted; any other signature returns
 * null. Each function returns null if construction throws.
 */
private fun makeFactory(constructor: Constructor<*>): ((Throwable) -> Throwable?)? {
    val parameterTypes = constructor.parameterTypes
    when (parameterTypes.size) {
        0 -> {
            // initCause attaches the original as the cause; if the new instance already has a
            // cause, initCause throws and runCatching turns that into null.
            return { e ->
                runCatching {
                    (constructor.newInstance() as Throwable).apply { initCause(e) }
                }.getOrNull()
            }
        }

        1 -> {
            when (parameterTypes[0]) {
                String::class.java -> return { e ->
                    runCatching {
                        (constructor.newInstance(e.message) as Throwable).apply { initCause(e) }
                    }.getOrNull()
                }

                Throwable::class.java -> return { e ->
                    runCatching {
                        constructor.newInstance(e) as Throwable
                    }.getOrNull()
                }
            }
            return null
        }

        2 -> {
            if (parameterTypes[0] == String::class.java && parameterTypes[1] == Throwable::class.java) {
                return { e ->
                    runCatching {
                        constructor.newInstance(e.message, e) as Throwable
                    }.getOrNull()
                }
            }

            return null
        }

        else -> return null
    }
}

/**
 * @return 计算实例字段数量
 */
fun countInstanceFields(clazz: Class<*>, defValue: Int = 0): Int {
    // Starts from defValue and adds every non-static declared field of the class and each
    // superclass up to Object.
    var value = defValue
    var c: Class<*>? = clazz
    do {
        c!!.declaredFields.forEach {
            if (!Modifier.isStatic(it.modifiers)) {
                value++
            }
        }
        c = c.superclass
    } while (c != null)

    return value
}

fun safeFieldCount(clazz: Class<*>, defValue: Int): Int {
    // countInstanceFields always starts from 0 here; defValue is returned only when reflection
    // throws.
    return kotlin.runCatching {
        countInstanceFields(clazz)
    }.getOrDefault(defValue)
}

@Suppress("UNCHECKED_CAST")
fun <E : Throwable> unwrapException(exception: E): E? {
    if (exception is CopyableThrowable<*>) {
        return runCatching {
            exception.createCopy() as E?
        }.getOrNull()
    }

    return factory.lookup(exception.javaClass)(exception) as E?
}
