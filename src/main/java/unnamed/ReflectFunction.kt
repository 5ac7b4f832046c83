package unnamed

/**
 * Reflective view of a function. call takes the arguments positionally, and the flags report which
 * modifiers the declaration carries.
 */
interface ReflectFunction<out R : Any?> : ReflectCallable<R>, Function<R> {

    /**
     * Calls the function with the given arguments.
     */
    override fun call(vararg args: Any?): R

    /**
     * Returns true if the function is declared `infix`, `false` otherwise.
     */
    val isInfix: Boolean

    /**
     * Returns true if the function is declared with the `inline` modifier, `false` otherwise.
     */
    val isInline: Boolean

    /**
     * Returns true if the function is declared with the `operator` modifier, `false` otherwise.
     */
    val isOperator: Boolean

    /**
     * Returns `true` if the function is declared with the `suspend` modifier, `false` otherwise.
     */
    override val isSuspend: Boolean

    /**
     * Returns `true` if the function is declared with the `external` modifier, `false` otherwise.
     */
    val isExternal: Boolean

}
