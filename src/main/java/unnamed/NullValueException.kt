package unnamed

/**
 * 空引用异常
 */
open class NullValueException(message: String) :
    NullPointerException(message)
