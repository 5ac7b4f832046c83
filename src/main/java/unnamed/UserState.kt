package unnamed

/**
 * The signed-in user's state while the app runs: the ids of the palettes unlocked in this drawing
 * session (the draw screen clears them when it opens).
 */
class UserState {
    val unlockedIds: MutableSet<String> = mutableSetOf()

    fun getStoredSet(): MutableSet<String> = unlockedIds
}

typealias KeyValueSettings = UserState

/**
 * Holds the signed-in user's state; get() is null while no one is signed in.
 */
class UserStateHolder<T> {
    var state: T? = null

    fun get(): T? = state
}
