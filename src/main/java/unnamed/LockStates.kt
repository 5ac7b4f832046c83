@file:JvmName("LockStates")

package unnamed

/**
 * These sentinels are compared by identity, and the two states are shared wrappers.
 */
internal val LOCK_FAIL = Symbol("LOCK_FAIL")

/**
 * Indicates that [unlock] failed.
 */
internal val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")

// Represents internal mutex state when it is locked
internal val LOCKED = Symbol("LOCKED")

// Represents internal mutex state when it is unlocked
internal val UNLOCKED = Symbol("UNLOCKED")

// Cached wrapper for locked mutex
internal val LOCKED_STATE =
    LockState(
        LOCKED
    )

// Cached wrapper for unlocked mutex
internal val UNLOCKED_STATE =
    LockState(
        UNLOCKED
    )

/**
 * The mutex starts held when locked is true and is unlocked by default.
 */
fun createLock(locked: Boolean = false): Mutex = MutexImpl(locked)
