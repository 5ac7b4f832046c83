package unnamed

/*
 * Other names the code gives [Result]: each is the same sealed Success/Failure type.
 */
typealias Outcome<T> = Result<T>
typealias UseCaseResult<T> = Result<T>
typealias CallResult<T> = Result<T>
typealias TypedResult<T> = Result<T>
typealias DataResult<T> = Result<T>
typealias a30<T> = Result<T>
