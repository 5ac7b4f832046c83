package unnamed

/**
 * The signed-in user with their VIP state, once known; null before.
 */
typealias SelectionFlow<A, B> = Pair<A, B>?
