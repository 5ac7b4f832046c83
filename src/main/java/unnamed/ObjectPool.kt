package unnamed

abstract class ObjectPool<S : PoolItem<*>> {
    private var count = 0 // number of taken items
    private var nextIndex = 0 // index to start searching for a free item
    private var items: Array<S?>? = null // created lazily, grows as needed

    /**
     * Creates a new item to be placed into the pool.
     */
    abstract fun createInstance(): S

    /**
     * Creates a new empty array of items with the given [size].
     */
    abstract fun createArray(size: Int): Array<S?>

    /**
     * Takes a free item from the pool, creating the storage and the items as needed.
     */
    @Suppress("UNCHECKED_CAST")
    fun acquire(): S = synchronized(this) {
        // The array starts with 2 slots and doubles whenever every slot is taken (2, 4, 8, …), so
        // a search after growth always meets at least one empty slot.
        var array = items
        if (array == null) {
            array = createArray(2)
            // There was no preallocated array, allocate a new one
            items = array
        } else if (count >= array.size) {
            // Grow array if needed
            val copy = array.copyOf(2 * array.size)
            items = copy
            array = copy
        }
        // Find the next free item, creating missing ones on the way
        var index = nextIndex
        var f: S
        do {
            // An empty slot gets a new instance stored in place; an existing item is reused only
            // if tryAllocate accepts it.
            f = array[index] ?: createInstance().also { array[index] = it }
            index++
            if (index >= array.size) index = 0 // wrap around
        } while (!(f as PoolItem<Any>).tryAllocate(this)) // slot was taken, try the next one
        nextIndex = index // we'll start searching from this position next time
        count++ // One more is taken
        f
    }

    /**
     * Returns the item to the pool and resumes the continuations it hands back.
     */
    @Suppress("UNCHECKED_CAST")
    fun release(instance: S) {
        val bs = synchronized(this) {
            --count
            if (count == 0) nextIndex = 0 // nothing is taken, search from the start again
            (instance as PoolItem<Any>).free(this)
        }
        // Continuations are resumed after the lock is released, so resumed code never runs while
        // holding this pool's monitor.
        for (k in bs) {
            k?.resumeWith(Result.success(Unit))
        }
    }

    fun countInt(): Int = count
    val items_ get() = items
}
