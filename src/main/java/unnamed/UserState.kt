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
 * Holds the signed-in user's state, begun when first asked for after [signedIn] turns true; get()
 * is null while no one is signed in.
 */
class UserStateHolder<T>(private val signedIn: () -> Boolean, private val newState: () -> T) {
    private var state: T? = null

    fun get(): T? {
        if (!signedIn()) state = null else if (state == null) state = newState()
        return state
    }
}
