package unnamed

/**
 * Creates a channel for the given capacity:
 * - `0`: rendezvous channel, or a channel with a buffer of 1 when [onBufferOverflow] is not SUSPEND;
 * - `-1`: conflated channel, only allowed with SUSPEND;
 * - `-2`: buffered channel with the default capacity, or a buffer of 1 when [onBufferOverflow] is not SUSPEND;
 * - [Int.MAX_VALUE]: unlimited channel;
 * - `1` with DROP_OLDEST: conflated channel;
 * - any other value: buffered channel of that capacity.
 */
fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // A rendezvous channel has no buffer to drop from, so overflow policies other than SUSPEND
        // get one slot.
        0 -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                RendezvousChannel(onUndeliveredElement)
            else
                BufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        -1 -> {
            // Throws IllegalArgumentException for a conflated channel with DROP_OLDEST or
            // DROP_LATEST.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        Int.MAX_VALUE -> UnlimitedChannel(onUndeliveredElement)
        -2 -> BufferedChannel(
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                Channel.CHANNEL_DEFAULT_CAPACITY
            } else {
                1
            },
            onBufferOverflow,
            onUndeliveredElement,
        )
        // One slot that drops the oldest element keeps only the latest value, which is conflation.
        1 -> {
            if (onBufferOverflow == BufferOverflow.DROP_OLDEST)
                ConflatedChannel(onUndeliveredElement)
            else
                BufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
        else -> BufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
