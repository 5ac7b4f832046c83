package unnamed

/**
 * 包装的运行时异常
 */
class WrappedRuntimeException(message: String, cause: Throwable) :
    RuntimeException(message, cause)
